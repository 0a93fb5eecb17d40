/*
 * Links a left and a right BodyGroup. Once both are set, in either order, false is passed to every
 * body of the right group.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

public final class BodyGroupLink extends PhysicsActor {
    public boolean enabled = false;
    public int index;

    BodyGroup leftGroup;
    BodyGroup rightGroup;

    public BodyGroupLink(int index) {
        this.index = index;
    }

    public final void setLeftGroup(BodyGroup group) {
        leftGroup = group;
        if (rightGroup != null) sleepBodies();
    }

    public final void setRightGroup(BodyGroup group) {
        rightGroup = group;
        if (leftGroup != null) sleepBodies();
    }

    /**
     * Runs only after both groups are set. It touches rightGroup only, so leftGroup's bodies are
     * left as they were.
     */
    private void sleepBodies() {
        for (Body body : rightGroup.bodies) {
            body.a(false);
        }
    }

    /**
     * PhysicsActor's createBody returns null, so a link has no body.
     */
    @Override public final Body createBody(World world, String tags) {
        return super.createBody(world, tags);
    }

}
