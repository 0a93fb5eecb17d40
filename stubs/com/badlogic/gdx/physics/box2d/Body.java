// Stand-in for libGDX's Box2D Body (renamed build): only what the game calls, worked by jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import org.jbox2d.common.Vec2;

public class Body {
    /** The fixtures and the user data. */
    public final Array<Fixture> b = new Array<Fixture>();
    public Object d;
    final org.jbox2d.dynamics.Body jbox;

    Body(org.jbox2d.dynamics.Body jbox) {
        this.jbox = jbox;
        jbox.setUserData(this);
    }

    public void a(float x, float y, float angle) {
        jbox.setTransform(new Vec2(x, y), angle);
    }

    public Fixture a(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef jdef = new org.jbox2d.dynamics.FixtureDef();
        jdef.shape = def.a.jbox;
        jdef.friction = def.b;
        jdef.restitution = def.c;
        jdef.density = def.d;
        jdef.filter.categoryBits = def.f.a & 0xFFFF;
        jdef.filter.maskBits = def.f.b & 0xFFFF;
        Fixture fixture = new Fixture(jbox.createFixture(jdef), this);
        b.add(fixture);
        return fixture;
    }

    public void a(boolean active) {
        jbox.setActive(active);
    }

    public void a(float angularVelocity) {
        jbox.setAngularVelocity(angularVelocity);
    }

    public void a(Vector2 impulse, Vector2 point) {
        jbox.applyLinearImpulse(new Vec2(impulse.d, impulse.e), new Vec2(point.d, point.e));
    }

    public void b(float torque) {
        jbox.applyTorque(torque);
    }

    public Vector2 b() {
        return vector(jbox.getPosition());
    }

    public float c() {
        return jbox.getAngle();
    }

    public Vector2 d() {
        return vector(jbox.getWorldCenter());
    }

    public Vector2 e() {
        return vector(jbox.getLinearVelocity());
    }

    public float f() {
        return jbox.getAngularVelocity();
    }

    /**
     * Each getter call builds a new Vector2, unlike libGDX, whose getters hand back one reused
     * vector per body, so a kept result here stays as it was when read.
     */
    private static Vector2 vector(Vec2 v) {
        return new Vector2(v.x, v.y);
    }
}
