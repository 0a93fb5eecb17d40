// Stand-in for libGDX's Box2D ContactListener (renamed build): begin and end of a contact.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void a(Contact contact);

    void b(Contact contact);
}
