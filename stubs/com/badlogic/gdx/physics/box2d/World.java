// Stand-in for libGDX's Box2D World (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

public final class World {
    private final org.jbox2d.dynamics.World world;

    public World(Vector2 gravity) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.d, gravity.e));
    }

    public Body a(BodyDef def) {
        org.jbox2d.dynamics.BodyDef jdef = new org.jbox2d.dynamics.BodyDef();
        // Any non-static type becomes dynamic here, so a kinematic BodyDef gives a dynamic body,
        // unlike libGDX, which keeps it kinematic.
        jdef.type = def.a_4 == BodyDef.BodyType.StaticBody
                ? org.jbox2d.dynamics.BodyType.STATIC : org.jbox2d.dynamics.BodyType.DYNAMIC;
        jdef.angle = def.f;
        return new Body(world.createBody(jdef));
    }

    public Joint a(JointDef def) {
        return def.create(world);
    }

    public void a(Joint joint) {
        world.destroyJoint(joint.jbox);
    }

    public void a(Body body) {
        world.destroyBody(body.jbox);
    }

    public void a(final ContactListener listener) {
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
                // A new Contact wraps each callback here, where libGDX reuses one Contact object.
                listener.a(new Contact(contact));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.b(new Contact(contact));
            }

            public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, Manifold oldManifold) {
            }

            public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, ContactImpulse impulse) {
            }
        });
    }

    /** Fills the array with every body in the world. */
    public void a(Array<Body> bodies) {
        bodies.clear();
        for (org.jbox2d.dynamics.Body b = world.getBodyList(); b != null; b = b.getNext()) {
            bodies.add((Body) b.getUserData());
        }
    }

    public void a(float timeStep) {
        world.step(timeStep, 8, 3);
    }

    /** Dispose: the Java world holds no native memory. */
    public void c() {
    }
}
