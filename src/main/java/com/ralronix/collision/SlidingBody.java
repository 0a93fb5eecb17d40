/*
 * Adds slope tolerance and a decaying slide to an actor. CollisionResolver uses 90 - slopeAngle as
 * its landing threshold, onHit clears slideSpeed, and updateSlide reduces pendingVelocity's d
 * while the slide lasts. Restitution is set to 0, so rebounds computed for it are zero.
 */
package com.ralronix.collision;

import com.badlogic.gdx.math.Vector2;

public abstract class SlidingBody extends GameActor {

    public float slopeAngle;

    private float slideSpeed;
    private boolean rotating;
    private boolean dragged;
    
    protected float moveSpeed;
    protected float jumpSpeed;

    private Vector2 tempVector;
    private Vector2 tempVector2;

    public SlidingBody() {
        this.slopeAngle = 50;
        this.moveSpeed = 300;
        this.jumpSpeed = 800;
        this.restitution = 0;
        this.tempVector = new Vector2();
        this.tempVector2 = new Vector2();
    }

    @Override
    protected final void onHit(GameActor actor) {
    	super.onHit(actor);
        slideSpeed = 0;
    }

    @Override
    public final void updateSlide(float delta) {
    	super.updateSlide(delta);
        if (isActive() && !dragged && !rotating) {
            if (slideSpeed > 0.1f || slideSpeed < -0.1f) {
                // With slideSpeed 50 and delta 0.1, d drops by 10 each frame: 25 goes to 15, then
                // 5, and the next step would pass zero, so d and slideSpeed are both set to 0.
                pendingVelocity.d -= slideSpeed * 2 * delta;
                if (slideSpeed > 0 && pendingVelocity.d <= 0) {
                    slideSpeed = 0;
                    pendingVelocity.d = 0;
                } else if (slideSpeed < 0 && pendingVelocity.d >= 0) {
                    slideSpeed = 0;
                    pendingVelocity.d = 0;
                }
            }
        }
    }
}
