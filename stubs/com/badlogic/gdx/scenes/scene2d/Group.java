// Stand-in for libGDX's scene2d Group (renamed build): only what the game calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Group extends Actor {
	public final Array<Actor> children = new Array<Actor>();
	/** transform */
	public boolean r_3 = true;
	/** cullingArea (in this group's coordinates): children wholly outside it are not drawn */
	public Rectangle s;

	/** act: the actions, then every child */
	@Override
	public void a(float delta) {
		super.a(delta);
		for (Actor child : snapshot(children)) child.a(delta);
	}

	/**
	 * draw: the visible children, with this group's alpha. Without transform the children are drawn
	 * moved by this group's position (their x/y are shifted for the draw and put back).
	 */
	@Override
	public void a(Batch batch, float parentAlpha) {
		parentAlpha *= p.L;
		float offsetX = r_3 ? 0 : g_3, offsetY = r_3 ? 0 : h_2;
		for (Actor child : snapshot(children)) {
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
	public void b(Actor actor) {
		if (actor.b_3 == this) return;
		if (actor.b_3 != null) actor.b_3.removeActor(actor);
		children.add(actor);
		adopt(actor);
	}

	/** adds the actor (as addActor) */
	public void c(Actor actor) { b(actor); }

	/** addActorAfter: the actor goes just above actorAfter (at the top if actorAfter is not a child) */
	public void a(Actor actorAfter, Actor actor) {
		if (actor.b_3 != null) actor.b_3.removeActor(actor);
		int index = children.indexOf(actorAfter, true) + 1;
		if (index == 0) index = children.size;
		java.util.List<Actor> tail = new java.util.ArrayList<Actor>();
		while (children.size > index) tail.add(children.removeIndex(index));
		children.add(actor);
		for (Actor child : tail) children.add(child);
		adopt(actor);
	}

	private void adopt(Actor actor) {
		actor.attachActors(this);
		actor.setStage(a_4);
	}

	public boolean removeActor(Actor actor) {
		if (!children.removeValue(actor, true)) return false;
		actor.attachActors(null);
		actor.setStage(null);
		return true;
	}

	@Override
	void setStage(Stage stage) {
		super.setStage(stage);
		for (Actor child : children) child.setStage(stage);
	}

	/** hit: the top-most child hit, else this group itself (if it is touchable) */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && this.touchable == Touchable.disabled) return null;
		if (!e) return null;
		Vector2 point = new Vector2();
		for (int n = children.size - 1; n >= 0; n--) {
			Actor child = children.get(n);
			if (!child.e) continue;
			child.parentToLocalCoordinates(point.a(x, y));
			Actor hit = child.hit(point.d, point.e, touchable);
			if (hit != null) return hit;
		}
		return super.hit(x, y, touchable);
	}
}
