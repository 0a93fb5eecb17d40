// Stand-in for libGDX's Gdx under its real name (renamed build): the statics are in f_2.
package com.badlogic.gdx;

public class Gdx extends f_2 {
}
