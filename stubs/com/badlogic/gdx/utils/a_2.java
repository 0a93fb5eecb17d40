// Stand-in for libGDX's Array under its short name (renamed build): the members are in Array.
package com.badlogic.gdx.utils;

public class a_2<T> extends Array<T> {
}
