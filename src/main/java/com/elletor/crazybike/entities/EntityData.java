package com.elletor.crazybike.entities;

import com.badlogic.gdx.f.a.b_2;

/**
 * Links a physics body to its actor and tag.
 */
public final class EntityData
{
    public b_2 actor;

    public String tag = "";

    public boolean enabled = false;

    public EntityData(b_2 actor, String tag)
    {
        this.actor = actor;
        // The argument replaces the "" default, so a null tag stays null.
        this.tag = tag;
    }

    public EntityData (String tag)
    {
        this.tag = tag;
    }
}
