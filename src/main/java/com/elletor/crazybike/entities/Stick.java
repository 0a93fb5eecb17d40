/*
 * Renders a stretchable stick from a nine-patch image inside a group, and gives it a rotated
 * physics box from the bounds given at construction. The bounds are copied, and the draw places
 * the group from the same offset and rotation the other entities use.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elletor.crazybike.MainGame;

public final class Stick extends PhysicsActor
{
    private Group stickActor;
    private Rectangle bounds;

    public Stick(Rectangle bounds)
    {
        // The nine-patch keeps 5 units on the left and right and 2 on the top and bottom, so only
        // the middle of the image stretches.
        NinePatch ds = new NinePatch(
                MainGame.getRegion("stick"),
                5,
                5,
                2,
                2
        );

        Image image = new Image(ds);
        image.d(bounds.e);
        image.e(bounds.f);
        image.b(-image.i_2 / 2);
        image.c(-image.j_2 / 2);

        stickActor = new Group();
        stickActor.b(image);

        cullMargin = 500;
        // A copy, so later changes to the caller's rectangle do not move or resize the body.
        this.bounds = new Rectangle(bounds);
    }

    @Override
    public void a(Batch batch, float parentAlpha)
    {
        // super.a is not called here, so the group is the only thing this method draws. Its alpha
        // is parentAlpha multiplied by p.L.
        if (visible && stickActor != null)
        {
            offset.a(regionOffsetX + extraX, regionOffsetY + extraY);
            offset.c(o);
            float x = offset.d;
            float y = offset.e;

            stickActor.f(o);
            stickActor.b(x + g_3);
            stickActor.c(y + h_2);
            stickActor.a(batch, p.L * parentAlpha);
        }
    }

    @Override
    public Body createBody(World world, String tag)
    {
        BodyFactory.FixtureParams fixtureDef = new BodyFactory.FixtureParams();
        fixtureDef.density = 0.3f;
        // The box is built from the copied bounds, turned by o, with density 0.3 and no collision
        // filter set.
        Body body = BodyFactory.createRotatedBox(world, bounds, fixtureDef, o);
        body.d = new EntityData(this, tag);
        return body;
    }
}
