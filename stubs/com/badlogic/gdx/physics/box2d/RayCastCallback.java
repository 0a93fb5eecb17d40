// Stand-in for libGDX's Box2D RayCastCallback (renamed build): the game's callback shape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public interface RayCastCallback {
    float reportRayFixture(Fixture fixture, Vector2 point);
}
