/*
 * Builds the rider as a ragdoll: a torso box plus a circular head and box arms and legs, joined by
 * limited hinges, each tagged with its sprite actor. The sprite actors are chained into the group
 * in head, legs, arms order. While the rider is alive, each update checks a body value every 0.3
 * seconds. It shows one face while that value exceeds 400, then restores the default face and
 * plays a laugh sound when it falls back. crash stops these swaps and shows a third face.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elletor.crazybike.MainGame;

public final class Rider extends PhysicsActor
{
    boolean isDead = false;

    PhysicsActor upperLeg;
    PhysicsActor lowerLeg;
    Body lowerLegBody;

    RevoluteJoint kneeJoint;
    RevoluteJoint elbowJoint;
    PhysicsActor head;
    Body headBody;
    /**
     * A separate image with the same region name the head starts with; the update uses it to
     * restore the head after the laughing face.
     */
    private Image headDefault;
    Image headVariantA;
    Image headVariantB;
    Body lowerArmBody;
    private final LevelScreen game;
    private final Bike bike;
    private boolean laughing = false;
    /**
     * Counts down from 0.3. Because it starts at 0, the first update makes the check at once.
     */
    private float laughTimer;
    private RevoluteJoint neckJoint;
    private PhysicsActor upperArm;
    private PhysicsActor lowerArm;

    public Rider(LevelScreen game, Bike bike)
    {
        this.game = game;
        this.bike = bike;
        setRegion(MainGame.createImage("rider_body"));
        setOffset(0, -1);
        upperLeg = new PhysicsActor(MainGame.createImage("rider_leg_upper"));
        lowerLeg = new PhysicsActor(MainGame.createImage("rider_leg_lower"));
        lowerLeg.setOffset(3, 0);
        upperArm = new PhysicsActor(MainGame.createImage("rider_arm_upper"));
        lowerArm = new PhysicsActor(MainGame.createImage("rider_arm_lower"));
        head = new PhysicsActor(MainGame.createImage("rider_head"));
        head.setOffset(0, 3);

        headDefault = MainGame.createImage("rider_head");
        headVariantA = MainGame.createImage("rider_head2");
        headVariantB = MainGame.createImage("rider_head3");
   }

    @Override
    protected void attachActors(Group actors)
    {
        super.attachActors(actors);

        if (actors != null)
        {
            // Each call pairs the new actor with the one attached just before it, giving the chain
            // this, head, upper leg, lower leg, upper arm, lower arm.
            actors.a(this, head);
            actors.a(head, upperLeg);
            actors.a(upperLeg, lowerLeg);
            actors.a(lowerLeg, upperArm);
            actors.a(upperArm, lowerArm);
            lowerLeg.e = false;
            upperLeg.e = false;
        }
    }

    @Override
    public Body createBody(World world, String tag)
    {
        // starting position
        float spawnX = g_3, spawnY = h_2;

        BodyFactory.FixtureParams p_1 = new BodyFactory.FixtureParams();
        // The torso is category 8 and its mask leaves out 8 and 2. It therefore meets the bike
        // chassis (category 4) but not its own limbs or the bike's wheel parts.
        p_1.categoryBits = 0x0008;
        p_1.maskBits = 0xFFFF - 0x0008 - 0x0002; // collide with everything except categories 2 and 8

        body = BodyFactory.createBox(world, new Rectangle(0f, 0, 18f, 24f), false, p_1);
        body.a(spawnX / 30.0f, spawnY / 30.0f, -0.17444445f);
        body.d = new EntityData(this, tag);

        // Head
        BodyFactory.FixtureParams p_2 = new BodyFactory.FixtureParams();
        p_2.categoryBits = 0x0002;
        // Head, arms and legs use category 2 with 2, 4 and 8 masked out. They collide with none of
        // the rider's parts, the bike chassis or the bike's wheel parts.
        p_2.maskBits = 0xFFFF - 0x0002 - 0x0004 - 0x0008; // collide with everything except categories 2, 4 and 8

        // Each limb body starts at an offset from spawnX and spawnY divided by 30, with its own
        // starting angle. Its EntityData links it to its own sprite actor rather than to the
        // rider.
        headBody = BodyFactory.createCircle(world, 10f, false, p_2);
        headBody.a((spawnX + 5) / 30.0f, (spawnY + 25) / 30.0f, -0.17444445f);
        headBody.d = new EntityData(head, tag);

        // Arms
        Body upperArmBody = BodyFactory.createBox(world, new Rectangle(0f, 0, 20f, 7f), false, p_2);
        upperArmBody.a((spawnX + 10) / 30.0f, (spawnY + 4) / 30.0f, -0.7326667f);
        upperArmBody.d = new EntityData(upperArm, tag);

        lowerArmBody = BodyFactory.createBox(world, new Rectangle(0f, 0, 20f, 7f), false, p_2);
        lowerArmBody.a((spawnX + 25) / 30.0f, (spawnY - 5) / 30.0f, -0.41866666f);
        lowerArmBody.d = new EntityData(lowerArm, tag);

        // Legs
        Body upperLegBody = BodyFactory.createBox(world, new Rectangle(0f, 0, 8f, 24f), false, p_2);
        upperLegBody.a((spawnX + 6) / 30.0f, (spawnY - 19) / 30.0f, 1.2211112f);
        upperLegBody.d = new EntityData(upperLeg, tag);

        lowerLegBody = BodyFactory.createBox(world, new Rectangle(0f, 0, 8f, 24f), false, p_2);
        lowerLegBody.a((spawnX + 10) / 30.0f, (spawnY - 33) / 30.0f, -0.2616667f);
        lowerLegBody.d = new EntityData(lowerLeg, tag);

        // Joints (hinges)
        BodyFactory.createHinge(world, body, upperLegBody, new Vector2((spawnX - 2) / 30.0f, (spawnY - 16) / 30.0f), -79, 43); // hip
        // The knee joins the upper and lower leg with range arguments -45 and 88; it is kept in a
        // field, unlike the hip hinge.
        kneeJoint = BodyFactory.createHinge(world, upperLegBody, lowerLegBody, new Vector2((spawnX + 13.5f) / 30.0f, (spawnY - 20) / 30.0f), -45, 88); // knee
        kneeJoint.a(true);
        kneeJoint.b(3f);
        kneeJoint.a(-3f);

        // The shoulder joins the torso and upper arm with the widest range here, -121 to 92.
        BodyFactory.createHinge(world, body, upperArmBody, new Vector2((spawnX + 3) / 30.0f, (spawnY + 10) / 30.0f), -121, 92);
        // The elbow bends one way only, from 0 to 123.
        elbowJoint = BodyFactory.createHinge(world, upperArmBody, lowerArmBody, new Vector2((spawnX + 16) / 30.0f, (spawnY - 2) / 30.0f), 0, 123);

        // Neck
        neckJoint = BodyFactory.createHinge(world, body, headBody, new Vector2((spawnX + 2.5f) / 30.0f, (spawnY + 14) / 30.0f), -6, 0);

        return body;
    }

    @Override
    public void a(float deltaTime)
    {
        super.a(deltaTime);

        if (!isDead)
        {
            // With deltaTime at 1/60 the timer falls below zero after about 18 to 19 frames, so
            // the check runs roughly every 0.3 seconds rather than every frame.
            laughTimer -= deltaTime;
            if (laughTimer < 0)
            {
                laughTimer = 0.3f;
                // Above 400 the head switches to variant B only on the first check that crosses
                // the threshold; later checks above 400 change nothing.
                if (body.e().a() > 400)
                {
                    if (!laughing)
                    {
                        laughing = true;
                        head.setRegion(headVariantB);
                    }
                }
                else if (laughing)
                {
                    laughing = false;
                    head.setRegion(headDefault);
                    // The laugh plays when the value drops back to 400 or below, not when it first
                    // rises.
                    MainGame.sound.play("laugh.ogg", 1.0f);
                }
            }
        }
    }

    // The bike and rider have come apart: the rider stops updating and shows the crash head.
    void crash()
    {
        isDead = true;
        head.setRegion(headVariantA);
    }
}
