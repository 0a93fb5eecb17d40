/*
 * Pairs an actor with a tag for bodies to carry; the tag-only constructor leaves actor null, and
 * enabled starts false.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class EntityData
{
    public Actor actor;

    public String tag = "";

    public boolean enabled = false;

    public EntityData(Actor actor, String tag)
    {
        this.actor = actor;
        this.tag = tag;
    }

    public EntityData (String tag)
    {
        this.tag = tag;
    }
}
