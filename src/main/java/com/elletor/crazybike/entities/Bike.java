/*
 * Builds the player bike and checks it each update. createBody makes a chassis from a centred,
 * simplified and triangulated outline. It adds two angled wheel boxes, two circular hubs that
 * carry the wheel sprites' EntityData, and a small steering circle, joined by prismatic and
 * revolute joints. Each update reapplies and scales the front suspension value and sets the
 * animation speed from the rear hub. It calls explode once the front travel or the rear hinge
 * angle passes its limit. Until createBody has set frontSuspension, the update does nothing beyond
 * super.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.geometry.LineSimplifier;
import com.ralronix.b.render.tile.AnimatedTileMap;
import com.elletor.crazybike.MainGame;

public final class Bike extends PhysicsActor
{
    Body steering;
    Body rearMount;
    int  state = 0;
    AnimatedTileMap animation;

    private PhysicsActor frontWheelSprite;
    private PhysicsActor rearWheelSprite;
    /**
     * Copy of the suspension def's m value (100). The update passes it to the joint each step and
     * scales it when the suspension is pushed far in.
     */
    private float motorForce;
    private World world;
    private Body rearWheel;
    private PrismaticJoint frontSuspension;
    private RevoluteJoint rearWheelJoint;
    private Body frontWheel;
    private Joint frontMountJoint;
    private Joint rearMountJoint;
    /**
     * Set by explode so that the teardown runs at most once.
     */
    private boolean destroyed;

    public Bike()
    {
        setOffset(-8, -9);
        animation = new AnimatedTileMap("scml/player.scml", MainGame.getAtlas());
        animation.setAnimation("run");
        // The animation starts still; the update sets its speed from the rear hub once the body
        // exists.
        animation.speed = 0;

        frontWheelSprite = new PhysicsActor();
        frontWheelSprite.setRegion(MainGame.createImage("player_front_wheel"));
        rearWheelSprite = new PhysicsActor();
        rearWheelSprite.setRegion(MainGame.createImage("player_rear_wheel"));
    }

    @Override
    public void a(Batch batch, float parentAlpha)
    {
        super.a(batch, parentAlpha);

        // The offset built from the region and extra offsets is passed through c(o), and its d and
        // e parts are added to g_3 and h_2 to place the animation. The animation is rendered with
        // the frame delta from Gdx rather than the update's deltaTime.
        if (visible && animation != null)
        {
            offset.a(regionOffsetX + extraX, regionOffsetY + extraY);
            offset.c(o);
            float x = offset.d;
            float y = offset.e;

            animation.setRotation(o);
            animation.setPosition(x + g_3, y + h_2);
            animation.render(batch, Gdx.graphics.getDeltaTime(), parentAlpha);
        }
    }

    @Override
    protected void attachActors(Group actors)
    {
        super.attachActors(actors);

        // With a null group the wheel sprites are not attached, and nothing fails.
        if (actors != null)
        {
            actors.a(this, frontWheelSprite);
            actors.a(this, rearWheelSprite);
        }
    }

    public void accelerate(float delta)
    {
        // At a delta of 1/60 this passes 50/60 ≈ 0.83 to body.b; brake passes the negative of the
        // same amount.
        body.b(50.0f * delta);
    }

    public void brake(float delta)
    {
        body.b(-50.0f * delta);
    }

    @Override
    public Body createBody(World world, String tag)
    {
        this.world = world;

        // Load model outline (body)
        float[] data = BodyFactory.loadOutline("player_body_model", 10);
        Vector2 center = BodyFactory.centroid(data);
        // Subtracts the centroid from every x,y pair, so the outline is centred on (0,0) before it
        // is simplified and scaled.
        for (int i = 0; i < data.length; i+=2)
        {
            data[i] -= center.d;
            data[i+1] -= center.e;
        }
        // Simplified with tolerance 3, then triangulated, so the fixtures are triangles, which
        // Box2D accepts as convex polygons.
        data = LineSimplifier.simplify(data, 3.0f);
        BodyFactory.scaleToWorld(data);

        // Create new fixture from triangulated data
        Array<Polygon> triangles = BodyFactory.triangulate(new Polygon(data));
        BodyFactory.FixtureParams p = new BodyFactory.FixtureParams();
        // The chassis is category 4 and the rider torso is category 8, and each mask includes the
        // other's category, so the two collide. Wheel parts in category 2 exclude 4 and never
        // touch the chassis.
        p.categoryBits = 0x0004;
        p.maskBits = 0xFFFF - 0x0004 - 0x0002; // collide with everything except categories 2 and 4
        body = BodyFactory.createDynamicPolygons(world, triangles, p);
        // Every part is placed at an offset from g_3 and h_2 divided by 30, so the parts keep
        // their layout relative to each other wherever the bike starts.
        body.a((g_3 - 7) / 30.0f, (h_2 - 2) / 30.0f, 0);
        body.d = new EntityData(this, tag);

        // Front wheel
        BodyFactory.FixtureParams p1 = new BodyFactory.FixtureParams();
        p1.categoryBits = 0x0002;
        p1.maskBits = 0xFFFF - 0x0002 - 0x0004 - 0x0008; // collide with everything except categories 2, 4 and 8
        // Both wheel boxes, both hubs and the steering circle share p1, so none of them collide
        // with one another, the chassis or the rider torso.
        frontWheel = BodyFactory.createBox(world, new Rectangle(0f, 0, 20f, 6f), false, p1);
        frontWheel.a((g_3 + 43) / 30.0f, (h_2 - 20) / 30.0f, 2.0235558f);

        // Suspension between front wheel and body
        PrismaticJointDef wheelSuspensionDef = new PrismaticJointDef();
        wheelSuspensionDef.d = false;
        wheelSuspensionDef.i = true;
        wheelSuspensionDef.k = 0.0f;
        wheelSuspensionDef.j = -7.0f / 15;
        wheelSuspensionDef.m = 100;
        wheelSuspensionDef.n = 5.0f;
        wheelSuspensionDef.l = true;
        wheelSuspensionDef.d = false;
        motorForce = wheelSuspensionDef.m;

        Vector2 wheelAxis = new Vector2(1, 0);
        wheelAxis.d(frontWheel.c());

        // Create prismatic joint along the front wheel axis
        Vector2 anchor = frontWheel.b();
        wheelSuspensionDef.a(frontWheel, body, anchor, wheelAxis);

        frontSuspension = (PrismaticJoint) world.a(wheelSuspensionDef);

        // Rear wheel + suspension
        rearWheel = BodyFactory.createBox(world, new Rectangle(0f, 0, 50f, 6f), false, p1);
        rearWheel.a((g_3 - 24) / 30.0f, (h_2 - 24) / 30.0f, 0.17444445f);
        // This is the hinge between the chassis and the rear wheel. The update trips explode once
        // its angle exceeds 15 degrees.
        rearWheelJoint = BodyFactory.createHinge(world, body, rearWheel, new Vector2((g_3 - 4) / 30.0f, (h_2 - 20) / 30.0f), -10, 0);
        RevoluteJoint limitJoint = rearWheelJoint;
        limitJoint.jniEnableLimit(limitJoint.a_4, true);
        rearWheelJoint.a(true);
        rearWheelJoint.a(5f);
        rearWheelJoint.b(100);

        // Wheel hubs
        float y = (h_2 - 28) / 30.0f;

        // Front
        Body frontMount = BodyFactory.createCircle(world, 23f, false, p1);
        frontMount.a((g_3 + 50) / 30.0f, y, 0);
        frontMount.b.a(0).f();
        frontMount.b.a(0).e();

        // The hub body, not the wheel box, carries the front sprite's EntityData; the wheel box
        // has none.
        frontMount.d = new EntityData(frontWheelSprite, tag);

        RevoluteJointDef frontWheelJoint = new RevoluteJointDef();
        frontWheelJoint.a(frontMount, frontWheel, frontMount.b());
        frontMountJoint = world.a(frontWheelJoint);

        // Rear
        float hubRadius = 23f;
        rearMount = BodyFactory.createCircle(world, hubRadius, false, p1);
        rearMount.a((g_3 - 45) / 30.0f, y, 0);
        rearMount.b.a(0).f();
        rearMount.b.a(0).e();

        rearMount.d = new EntityData(rearWheelSprite, tag);

        // This local def shares its name with the rearWheelJoint field. The field still holds the
        // createHinge result that the update reads.
        RevoluteJointDef rearWheelJoint = new RevoluteJointDef();
        rearWheelJoint.a(rearMount, rearWheel, rearMount.b());
        rearMountJoint = world.a(rearWheelJoint);

        // Axis
        steering = BodyFactory.createCircle(world, 5f, false, p1);
        // The steering circle uses the same p1 filter and is joined to the chassis by a prismatic
        // joint whose axis is (1,0) passed through d with 0.33144447.
        steering.a((g_3 + 12) / 30.0f, (h_2 + 18) / 30.0f, 0);

        PrismaticJointDef j1 = new PrismaticJointDef();
        j1.d = false;
        Vector2 axis = new Vector2(1, 0);
        axis.d(0.33144447f);
        j1.a(steering, body, steering.b(), axis);
        j1.i = true;
        j1.k = 0;
        j1.j = -8f / 30;
        j1.m = 5;
        j1.n = 5f;
        j1.l = true;

        world.a(j1);
        return body;
    }

    @Override
    public void a(float deltaTime)
    {
        super.a(deltaTime);

        if (frontSuspension != null)
        {
            // The translation is multiplied by 30; a raw value of -0.35 gives -10.5.
            float position = 30 * frontSuspension.jniGetJointTranslation(frontSuspension.a_4);

            frontSuspension.a(motorForce);
            // Below -7 the value passed grows with the travel. At -10.5 it is 10.5 / 3 * 100 = 350
            // instead of 100.
            if (position < -7)
            {
                float len = -position;
                float factor = 3.f;
                float force = len / factor * motorForce;
                frontSuspension.a(force);
            }

            // Clamped to [-2, 2]. A hub value of -45 gives 3, which becomes 2; a value of 15 gives
            // -1, which is kept.
            float angularSpeed = -rearMount.f() / 15.f;
            float max = 2.0f;
            float speed = angularSpeed > 0 ? (angularSpeed > max ? max : angularSpeed) : (angularSpeed < 0 ? (angularSpeed < -max ? -max : angularSpeed) : angularSpeed);

            animation.speed = speed;

            // Front wheel stress
            if (position < -50 || position > 50)
                explode();

            // The Box2D joint angle in radians is converted with 3.14 for pi. For example, 0.3
            // gives about 17.2 degrees, which is above 15 and calls explode.
            RevoluteJoint j = rearWheelJoint;
            float angleInDegrees = j.jniGetJointAngle(j.a_4) * 180.0f / 3.14f;
            if (angleInDegrees > 15)
                explode();
        }
    }

    private void explode()
    {
        // Both stress checks can fire in the same update; this guard makes the second call do
        // nothing.
        if (!destroyed)
        {
            world.a(frontMountJoint);
            world.a(frontSuspension);
            world.a(frontWheel);

            // Nulling the field makes the update's null check skip all later suspension, speed and
            // stress work, so the removed joint is never read again.
            frontSuspension = null;

            animation.setAnimation("destroyed");
            a(new AdErrorEvent(1));

            destroyed = true;
        }
    }
}
