/*
 * Moves an OrthographicCamera toward a followed actor on each update, by a step that grows with
 * distance, optionally tweens or auto-adjusts camera.m, and then pushes the view back inside
 * bounds. startZoom loads a moveTo action into a helper actor, and update steps that actor and
 * copies its g_3 into camera.m and minZoom, so the tween advances only while update is being
 * called.
 */
package com.ralronix.collision;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Caméra qui suit une cible avec lissage, zoom automatique et limites.
 */
public final class CameraController {
	public OrthographicCamera camera;
	private Actor target;
	private float offsetX = 0, offsetY = 0;
	private float minZoom = 1;
	private boolean locked = false;
	private float maxDistance = 100;
	private boolean autoZoom = false;
	public float smoothing = 6;
	public Rectangle bounds;
	private Actor tweenGroup = new Actor();
	private boolean tweening = false;
	private Vector2 delta;
	private float maxSpeed;
	private float followRadius;

	public CameraController(OrthographicCamera camera) {
		this.camera = camera;
		this.delta = new Vector2(1,1);
		this.maxSpeed = 1000;
		this.followRadius = 5;
	}

	/**
	 * Définit la cible suivie par la caméra et son décalage horizontal.
	 */
	public final void setTarget(Actor target, float offsetX) {
		this.target = target;
		this.offsetX = offsetX;
		this.offsetY = 0.0f;
	}

	public final void startZoom(float to, Interpolation fn) {
		tweenGroup.c();
		tweenGroup.b(camera.m);
		tweenGroup.addAction(Actions.moveTo(to, 0, 1, fn));
		tweening = true;
	}

	public final void update(float delta) {
		// Interpole le zoom.
		if (tweening) {
			tweenGroup.a(delta);
			float zoom = tweenGroup.g_3;
			camera.m = zoom;
			minZoom = zoom;
			clampToBounds();
			if (tweenGroup.actions.size == 0) {
				tweening = false;
			}
		}
		if (target != null) {
			if (!locked) {
				float x = camera.a.a;
				float y = camera.a.b;
				float targetX = target.g_3 + offsetX;
				float targetY = target.h_2 + offsetY;
				// Vérifie si la cible se trouve en dehors du rayon.
				float dist2 = PhysicsWorld.distanceSquared(x, y, targetX, targetY) - followRadius * followRadius;

				if (dist2 < 0) {
					return;
				}
				// Déplacement de la caméra vers la cible, en fonction du smoothing.
				float speed = (float)(Math.sqrt(dist2) * delta) * smoothing;

				this.delta.d = targetX - x;
				this.delta.e = targetY - y;

				if (speed > maxSpeed) {
					speed = maxSpeed;
				}
				// Applique une vélocité à la caméra.
				if (!(speed > 0 && speed < 0.1) && !(speed < 0 && speed > -.1)) {
					this.delta.b().a(speed);

					camera.a.a += this.delta.d;
					camera.a.b += this.delta.e;

					if (autoZoom) {
						if (camera.m > minZoom) {
							camera.m -= 0.5 * camera.m * delta;
							if (camera.m < minZoom) {
								camera.m = minZoom;
							}
						}
						float d = PhysicsWorld.distanceSquared(camera.a.a, camera.a.b, target.g_3, target.h_2);
						if (d < maxDistance * maxDistance) {
							if (camera.m > minZoom) {
								camera.m -= 0.2 * camera.m * delta;
								if (camera.m <= minZoom) {
									camera.m = minZoom;
								}
							}
						} else {
							// acc grows with d over (maxDistance * camera.m) squared and is capped
							// at 5; e.g. camera.m 1, maxDistance 100 and d 40000 give acc 1.6, and
							// since d exceeds 10000, camera.m rises by 1.6 * delta up to 100,
							// while a d below 0.49 of that square lowers it.
							float acc = 0.4f * d / (maxDistance * camera.m * maxDistance * camera.m);
							if (acc > 5.0f) {
								acc = 5.0f;
							}
							if (d > maxDistance * maxDistance * camera.m * camera.m) {
								camera.m += acc * delta;
								if (camera.m > 100) {
									camera.m = 100;
								}
							}
							if (d < 0.7 * 0.7 * maxDistance * maxDistance * camera.m * camera.m) {
								camera.m -= acc * delta;
							}
						}
					}
					clampToBounds();
				}
			}
		}
	}

	/**
	 * Applique les limites de la caméra.
	 */
	public final boolean clampToBounds() {
		// Returns true when any side was moved; the far-side checks apply only when camera.m times
		// camera.j or camera.k is smaller than bounds.e or bounds.f, and they run after the
		// near-side checks, so they win when both fire.
		boolean b = false;
		if (bounds != null) {
			float cl = camera.a.a - camera.m * camera.j / 2;
			float cr = camera.a.a + camera.m * camera.j / 2;
			float ct = camera.a.b + camera.m * camera.k / 2;
			float cb = camera.a.b - camera.m * camera.k / 2;

			if (cl - bounds.c < 0) {
				camera.a.a = bounds.c + camera.m * camera.j / 2;
				b = true;
			}
			if ((camera.m * camera.j) < bounds.e && bounds.c + bounds.e - cr < 0) {
				camera.a.a = (bounds.c + bounds.e) -camera.m * camera.j / 2;
				b = true;
			}
			if (cb - bounds.d < 0) {
				camera.a.b = bounds.d + camera.m * camera.k / 2;
				b = true;
			}
			if ((camera.m * camera.k) < bounds.f && bounds.d + bounds.f - ct < 0) {
				camera.a.b = (bounds.d + bounds.f) -camera.m * camera.k / 2;
				b = true;
			}
		}
		return b;
	}
}
