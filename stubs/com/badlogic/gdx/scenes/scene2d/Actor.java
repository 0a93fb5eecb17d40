// Stand-in for libGDX's scene2d Actor under its real name (renamed build): the members are in f.a.b_2.
package com.badlogic.gdx.scenes.scene2d;

public class Actor extends com.badlogic.gdx.f.a.b_2 {
}
