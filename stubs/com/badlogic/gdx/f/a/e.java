// Stand-in for libGDX's scene2d Group (renamed build): only what the game calls. Its real name,
// scenes.scene2d.Group, is an empty subclass.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.o;
import com.badlogic.gdx.utils.Array;

public class e extends b_2 {
	/** children */
	public final Array<b_2> q = new Array<b_2>();
	/** transform */
	public boolean r_3 = true;
	/** cullingArea (in this group's coordinates): children wholly outside it are not drawn */
	public Rectangle s;

	/** act: the actions, then every child */
	@Override
	public void a(float delta) {
		super.a(delta);
		for (b_2 child : snapshot(q)) child.a(delta);
	}

	/**
	 * draw: the visible children, with this group's alpha. Without transform the children are drawn
	 * moved by this group's position (their x/y are shifted for the draw and put back).
	 */
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		parentAlpha *= p.L;
		float offsetX = r_3 ? 0 : g_3, offsetY = r_3 ? 0 : h_2;
		for (b_2 child : snapshot(q)) {
			if (!child.e) continue;
			float cx = child.g_3, cy = child.h_2;
			if (s != null && (cx > s.c + s.e || cy > s.d + s.f || cx + child.i_2 < s.c || cy + child.j_2 < s.d)) continue;
			child.g_3 = cx + offsetX;
			child.h_2 = cy + offsetY;
			child.a(batch, parentAlpha);
			child.g_3 = cx;
			child.h_2 = cy;
		}
	}

	/** addActor */
	public void b(b_2 actor) {
		if (actor.b_3 == this) return;
		if (actor.b_3 != null) actor.b_3.removeActor(actor);
		q.add(actor);
		adopt(actor);
	}

	/** adds the actor (as addActor) */
	public void c(b_2 actor) { b(actor); }

	/** addActorAfter: the actor goes just above actorAfter (at the top if actorAfter is not a child) */
	public void a(b_2 actorAfter, b_2 actor) {
		if (actor.b_3 != null) actor.b_3.removeActor(actor);
		int index = q.indexOf(actorAfter, true) + 1;
		if (index == 0) index = q.size;
		java.util.List<b_2> tail = new java.util.ArrayList<b_2>();
		while (q.size > index) tail.add(q.removeIndex(index));
		q.add(actor);
		for (b_2 child : tail) q.add(child);
		adopt(actor);
	}

	private void adopt(b_2 actor) {
		actor.attachActors(this);
		actor.setStage(a_4);
	}

	public boolean removeActor(b_2 actor) {
		if (!q.removeValue(actor, true)) return false;
		actor.attachActors(null);
		actor.setStage(null);
		return true;
	}

	@Override
	void setStage(h stage) {
		super.setStage(stage);
		for (b_2 child : q) child.setStage(stage);
	}

	/** hit: the top-most child hit, else this group itself (if it is touchable) */
	@Override
	public b_2 a(float x, float y, boolean touchable) {
		if (touchable && d_3 == i.b) return null;
		if (!e) return null;
		o point = new o();
		for (int n = q.size - 1; n >= 0; n--) {
			b_2 child = q.get(n);
			if (!child.e) continue;
			child.parentToLocalCoordinates(point.a(x, y));
			b_2 hit = child.a(point.d, point.e, touchable);
			if (hit != null) return hit;
		}
		return super.a(x, y, touchable);
	}
}
