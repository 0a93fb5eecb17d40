/*
 * Creates a stone whose sprite and collision outline both come from variant 1. The outline is
 * centred on its centroid, simplified, scaled and triangulated into dynamic polygons.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.ralronix.geometry.LineSimplifier;
import com.elletor.crazybike.MainGame;

public final class Stone extends PhysicsActor
{
    private int variant = 1;

    public Stone()
    {
        // variant is always 1 here, so the names used are "stone1" and "stone1_model".
        setRegion(MainGame.createImage("stone" + variant));
    }

    @Override
    public Body createBody(World world, String tag)
    {
        float[] model = BodyFactory.loadOutline("stone" + variant + "_model", 3);
        Vector2 center = BodyFactory.centroid(model);
        for (int i = 0; i < model.length; i+=2)
        {
            model[i] -= center.d;
            model[i+1] -= center.e;
        }
        // The tolerance is 2 here, compared with 3 for the bike chassis, so more of the outline's
        // detail is kept.
        model = LineSimplifier.simplify(model, 2.0f);
        BodyFactory.scaleToWorld(model);

        Array<Polygon> triangles = BodyFactory.triangulate(new Polygon(model));
        body = BodyFactory.createDynamicPolygons(world, triangles);
        body.a(g_3 / 30.0f, h_2 / 30.0f, 0);
        body.d = new EntityData(this, tag);
        return body;
    }
}
