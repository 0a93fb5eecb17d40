/*
 * Box actor that keeps its own copy of its bounds and shows the box image. createBody builds a
 * dynamic box with density 0.5 and tags it with an EntityData for this actor.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.elletor.crazybike.MainGame;

public final class BoxObject extends PhysicsActor {
    private Rectangle position;

    public BoxObject(Rectangle bounds) {
        position = new Rectangle(bounds);
        setRegion(MainGame.createImage("box"));
        c(64f, 64f);
    }

    @Override public final Body createBody(World world, String tags) {
        BodyFactory.FixtureParams fp = new BodyFactory.FixtureParams();
        fp.density = 0.5f;
        // o is the angle; createRotatedBox skips rotation when it is exactly 0.
        Body body = BodyFactory.createRotatedBox(world, position, fp, o);
        body.d = new EntityData(this, tags);
        return body;

    }


}
