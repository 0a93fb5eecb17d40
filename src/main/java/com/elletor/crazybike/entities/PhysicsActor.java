/*
 * Base actor that draws an optional Image at its position, shifted by minus half of the image's
 * i_2 and j_2 plus a caller-set extra offset. The update method a(float) resets visible and clears
 * it when the actor lies more than cullMargin past either horizontal edge of the camera view. The
 * draw method and subclasses such as CoinEntity read visible, so the update must run before
 * drawing. Subclasses override createBody to build their physics body; the default returns null.
 */
package com.elletor.crazybike.entities;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PhysicsActor extends Actor {
    protected Body body;
    protected Image region;
    protected Vector2 offset = new Vector2();
    protected float cullMargin = 100.0f;
    protected float regionOffsetX;
    protected float regionOffsetY;
    protected float extraX;
    protected float extraY;
    protected boolean visible = true;

    public PhysicsActor() {
    }

    public PhysicsActor(Image region) {
        setRegion(region);
    }

    public final void setRegion(Image region) {
        this.region = region;
        // For i_2 and j_2 of 64, both offsets become -32.
        regionOffsetX = -region.i_2 / 2.0F;
        regionOffsetY = -region.j_2 / 2.0F;
    }

    public final void setOffset(float offsetX, float offsetY) {
        extraX = offsetX;
        extraY = offsetY;
    }

    public final Body getBody() {
        return body;
    }

    public Body createBody(World world, String tags) {
        return null;
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        // Reset on every update, so a hidden actor shows again once it returns into range; only
        // horizontal bounds are checked.
        visible = true;

        // Hide the actor when it is horizontally outside the camera view
        OrthographicCamera cam = (OrthographicCamera) a_4.b.a;
        // The right edge is cam.a.a plus half of cam.m * cam.j. With cam.a.a at 400 and a product
        // of 800, the edge is 800, so an actor at g_3 = 901 is hidden because 901 - 100 > 800.
        float camRight = cam.a.a + (cam.m * cam.j) / 2;
        if (g_3 - cullMargin > camRight) {
            visible = false;
            return;
        }

        float camLeft = cam.a.a - (cam.m * cam.j) / 2;
        if (g_3 + cullMargin < camLeft) {
            visible = false;
            return;
        }

    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        if (visible && region != null) {
            // offset is rebuilt from the stored shifts on every draw before c(o) is applied, so
            // results never accumulate across frames.
            offset.a(regionOffsetX + extraX, regionOffsetY + extraY);
            offset.c(o);

            float regionX = offset.d;
            float regionY = offset.e;

            region.f(o);
            region.b(regionX + g_3);
            region.c(regionY + h_2);
            region.a(batch, (p.L * parentAlpha));
        }
    }

}
