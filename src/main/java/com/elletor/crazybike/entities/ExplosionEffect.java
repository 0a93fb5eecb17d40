/*
 * Pooled one-shot explosion: a non-looping 150 by 150 animation at 12 frames per second starts
 * whenever a non-null world is set. When the animation finishes, the listener queues the effect on
 * that world's removeQueue, marks it not alive and hands it back to its pool. The constructor and
 * the listener both use the world field from GameActor.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.utils.Pool;
import com.ralronix.engine.SpriteAnimation;
import com.ralronix.collision.GameActor;
import com.ralronix.collision.PhysicsWorld;
import com.elletor.crazybike.MainGame;

public final class ExplosionEffect extends GameActor implements Pool.Poolable {
    private final SpriteAnimation explosionAnimation;
    private Pool<ExplosionEffect> pool;
    private boolean inUse, registered, inSpatialIndex, alive;
    private int priority;

    public ExplosionEffect(Pool<ExplosionEffect> pool) {
        this.pool = pool;
        inUse = true;
        
        // registered and inSpatialIndex start false in each new instance, so both blocks run
        // during construction; each adds the actor only if world is already set.
        if (!registered) {
            registered = true;
            if (world != null) world.addBody(this);
        }
        
        if (!inSpatialIndex) {
            inSpatialIndex = true;
            if (world != null) world.addBody(this);
        }
        
        // Initialize animation
        explosionAnimation = new SpriteAnimation(
            MainGame.getRegion("explosion"), 150, 150);
        explosionAnimation.setFrameRate(12);
        explosionAnimation.addListener(new SpriteAnimation.AnimationListener() {
            @Override
            public void onFinished() {
                // Return to pool when animation finishes
                PhysicsWorld owner = ExplosionEffect.this.world;
                ExplosionEffect effect = ExplosionEffect.this;
                if (!owner.removeQueue.a(effect, true)) {
                    owner.removeQueue.a(effect);
                    effect.alive = false;
                }

                if (effect.b_3 != null) {
                    effect.b();
                }

                if (owner.useRegionCulling) {
                    owner.stepTimer = 0.0F;
                }

                // The effect goes back to the pool last, after the world has been updated.
                pool.a(ExplosionEffect.this);
            }
        });
        
        priority = 50;
        animation = explosionAnimation;
    }
    
    @Override
    public void setWorld(final PhysicsWorld world) {
        super.setWorld(world);
        if (world != null) {
            // Start animation without looping
            explosionAnimation.play(false);
        }
    }


    @Override
    public void a() {

    }
}
