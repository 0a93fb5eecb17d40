/*
 * Creates a TNT crate: a sprite plus a 46 by 42 box body, tagged and placed at g_3 and h_2 divided
 * by 30, with no collision filter passed.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.elletor.crazybike.MainGame;

public final class Tnt extends PhysicsActor
{
    public Tnt()
    {
        setRegion(MainGame.createImage("tnt"));
    }

    @Override
    public Body createBody(World world, String tag)
    {
        body = BodyFactory.createBox(world, new Rectangle(0f, 0, 46f, 42f), false);
        body.d = new EntityData(this, tag);
        body.a(g_3 / 30.0f, h_2 / 30.0f, 0);
        return body;
    }
}
