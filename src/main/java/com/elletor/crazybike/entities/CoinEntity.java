/*
 * Coin actor with a looping 36 by 36 sprite animation at 16 frames per second. It is drawn at its
 * position only while PhysicsActor's culling marks it visible, and its body is a static circle of
 * 18 pixels.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.ralronix.engine.SpriteAnimation;
import com.elletor.crazybike.MainGame;

public final class CoinEntity extends PhysicsActor {
    private SpriteAnimation coinAnimation;

    public CoinEntity() {
        coinAnimation = new SpriteAnimation(MainGame.getRegion("coin"), 36, 36);
        coinAnimation.play(true);
        coinAnimation.setFrameRate(16);
    }

    @Override public final Body createBody(World world, String tags) {
        Body body = BodyFactory.createCircle(world, 18, true, null);
        body.d = new EntityData(this, tags);
        // g_3 and h_2 are divided by 30, the same factor createCircle applies to the radius.
        body.a(g_3 / 30.0f, h_2 / 30.0f, 0.0f);
        body.b.a(0).c();

        return body;
    }

    @Override public final void a(Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);

        if (visible) {
            coinAnimation.setPosition(g_3, h_2);
            coinAnimation.render(batch, (Gdx.graphics.getDeltaTime()), parentAlpha);
        }
    }

}
