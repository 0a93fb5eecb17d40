// Stand-in for libGDX's scene2d Actions factory (renamed build): only the actions the game makes. Each runs
// over its duration from the actor's values when it first acts.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.math.Interpolation;

public class Actions {
	/** Duration of the scale action, which the callers give no duration. */
	private static final float SCALE_DURATION = 0.1f;

	/** alpha: fades the actor's colour alpha to the value */
	public static Action alpha(final float alpha, float duration) {
		return new Temporal(duration, null) {
			float start;

			void begin() { start = actor.p.L; }

			void update(float percent) { actor.p.L = start + (alpha - start) * percent; }
		};
	}

	public static Action scaleTo(final float scaleX, final float scaleY, Interpolation interpolation) {
		return new Temporal(SCALE_DURATION, interpolation) {
			float startX, startY;

			void begin() {
				startX = actor.m_2;
				startY = actor.n_2;
			}

			void update(float percent) {
				actor.e(startX + (scaleX - startX) * percent, startY + (scaleY - startY) * percent);
			}
		};
	}

	public static Action moveTo(final float x, final float y, float duration, Interpolation interpolation) {
		return new Temporal(duration, interpolation) {
			float startX, startY;

			void begin() {
				startX = actor.g_3;
				startY = actor.h_2;
			}

			void update(float percent) {
				actor.a(startX + (x - startX) * percent, startY + (y - startY) * percent);
			}
		};
	}

	private abstract static class Temporal extends Action {
		private final float duration;
		private final Interpolation interpolation;
		private float time;
		private boolean began;

		Temporal(float duration, Interpolation interpolation) {
			this.duration = duration;
			this.interpolation = interpolation;
		}

		abstract void begin();

		abstract void update(float percent);

		@Override
		public boolean act(float delta) {
			if (!began) {
				began = true;
				begin();
			}
			time += delta;
			boolean done = time >= duration;
			float percent = done ? 1 : time / duration;
			update(interpolation == null ? percent : interpolation.apply(percent));
			return done;
		}
	}
}
