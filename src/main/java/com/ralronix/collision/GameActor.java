/*
 * A scene actor with its own collision shape, velocity integration, neighbour list and culling.
 * Overrides of b, a and c forward to Actor, then update position and call syncBounds, which
 * recomputes bounds from g_3 and h_2. updatePhysics turns pendingVelocity into a per-frame step,
 * caps it and moves the actor through b and c, while refreshNeighbors collects bodies from
 * world.bodyIndex within cullDistance for overlaps and containsPoint. Drawing goes through
 * a(Batch, float), which skips culled actors unless alwaysDraw is set and calls drawLayers for
 * effect, animation and group.
 */
package com.ralronix.collision;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralronix.storage.AdErrorEvent;
import com.ralronix.engine.SpriteAnimation;
import com.ralronix.b.render.tile.AnimatedTileMap;

/**
 * Acteur du jeu en 2D avec la physique.
 */
public class GameActor extends Actor {

	/**
	 * Static, so one pool is shared by every GameActor and subclass; its a() builds each new
	 * object as AdErrorEvent(0).
	 */
	protected static Pool<AdErrorEvent> poolFactory = new Pool<AdErrorEvent>() {
		@Override
		protected final AdErrorEvent a() {
			return new AdErrorEvent(0);
		}
	};
	protected float offsetX;
	protected float offsetY;
	protected float extraOffsetX;
	protected float angularVelocity;
	protected GameActor parent;
	protected boolean active = true;
	protected boolean wasActive;

	private boolean previousCulled;
	protected boolean alwaysDraw;
	public float extraOffsetY;
	public boolean selected;

	/**
	 * width and height are rewritten by c(width, height) on every size change; radius feeds only
	 * the shapeType 1 tests, the extents and the debug circle.
	 */
	public float width = 32, height = 32, radius = 32;

	public boolean selectable = false;
	public boolean flagged = false;
	public boolean skipNeighbours = false;
	boolean deactivated = false;
	/**
	 * Propriétés visuelles et physiques.
	 */
	public float restitution = 0.5f;
	public float dragX = 0.0f, dragY = 0.0f, angularDrag = 0f;
	public boolean enabled = true;
	public boolean inView, outOfView, disabled, isStatic, ignoresGravity;
	public Object physicsBody;
	protected float forceScale = 1.0f;
	protected float maxSpeedX = 0.0f;
	protected float maxSpeedY = 0.0f;
	protected float maxFallSpeed = 0.0f;
	protected float timeScale = 1.0f;
	protected boolean carried = false;

	// Texture de la forme de collision, dessinée en mode debug.
	protected Texture shadowTexture;
	protected boolean rebuilt = false;
	public boolean culled;
	private Image effect;
	private Vector2 tmpVector = new Vector2();
	/**
	 * shapeType selects every shape rule below: 0 uses the bounds rectangle, 1 uses radius around
	 * g_3 and h_2, and 2, set by markStatic, falls back to g_3, h_2 or the superclass for its
	 * extents and has no overlap test of its own.
	 */
	protected int shapeType = 0; // 0 = rectangle, 1 = cercle, 2 = autre
	public float padding = 0.0f;
	public float overlapPadding = 0.0f;

	public SpriteAnimation animation;
	public Array<GameActor> neighbours = new Array<GameActor>();
	protected Group group;
	public PhysicsWorld world;
	protected Rectangle bounds;
	public Vector2 lastNeighbourPos = new Vector2(-99999, -99999);

	/**
	 * With the defaults, neighbours covers bodies within 300 units per axis and is rebuilt once
	 * g_3 or h_2 has drifted more than 300 - 64 = 236 units from lastNeighbourPos.
	 */
	protected float cullDistance = 300;
	protected float cullMargin = 64;
	public boolean blocked = false;
	public boolean dirty = true;
	protected Vector2 targetPoint = new Vector2(0,1);
	public Vector2 velocity = new Vector2();
	/**
	 * Vélocité modifiée par les forces et l'amortissement.
	 */
	public Vector2 pendingVelocity = new Vector2();
	/**
	 * Position mise à jour à chaque frame selon la vélocité.
	 */
	public Vector2 position = new Vector2(0,0);
	protected Vector2 frameVelocity = new Vector2();
	public Vector2 smoothedVelocity = new Vector2();

	/**
	 * initialize runs before c(width, height), so a subclass can set width, height, shapeType or
	 * radius there and have bounds and the debug texture built from those values.
	 */
	public GameActor() {
		touchable = Touchable.disabled;
		initialize();
		c(width, height);
	}

	@Override
	public final Actor hit(float x, float y, boolean touchable) {
		// Only answers when touchable is enabled, and the constructor sets disabled, so an actor left as
		// built is never hit. Group children are tested first. The box is centred on the local
		// origin, and its edges count as hits.
		if (this.touchable != Touchable.enabled) return null;
		if (group != null) {
			Actor r = group.hit(x, y, touchable);
			if (r != null) return r;
		}
		float hitW = i_2 / 2f;
		float hitH = j_2 / 2f;
		if (x < -hitW) return null;
		if (x > hitW) return null;
		if (y > hitH) return null;
		if (y < -hitH) return null;
		return this;
	}

	public void setWorld(PhysicsWorld world) {
		this.world = world;
	}

	protected void initialize() {
	}

	public void dispose() {
		if (shadowTexture != null) shadowTexture.c();
		if (animation != null) animation.dispose();
	}

	public final boolean isActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final void setParent(GameActor parent) {
		this.parent = parent;
	}

	@Override
	public final void b(float x, float y) {
		super.b(x, y);
		// Adds x and y to position instead of setting it, while a(x, y) below sets it.
		position.d += x;
		position.e += y;
		syncBounds();
	}

	@Override
	public final void a(float x, float y) {
		super.a(x, y);
		position.d = x;
		position.e = y;
		syncBounds();
	}

	@Override
	public final void a(float x, float y, int offsetY) {
		super.a(x, y, offsetY);
		// Calls a(x, y) again with the aligned position so that position and bounds follow.
		a(g_3, h_2);
	}

	@Override
	public final void b(float x) {
		super.b(x);
		position.d = x;
		syncBounds();
	}

	@Override
	public final void c(float y) {
		super.c(y);
		position.e = y;
		syncBounds();
	}

	@Override
	public final void c(float width, float height) {
		super.c(width, height);
		this.width = width;
		this.height = height;
		// bounds is replaced with a new Rectangle on each size change and offset by half the size
		// from g_3 and h_2; e.g. g_3 100 and width 32 give bounds.c 84.
		if (shapeType == 0) {
			bounds = new Rectangle(0f, 0f, width, height);
			bounds.c = g_3 - width / 2f;
			bounds.d = h_2 - height / 2f;
		}
		// In debugMode a fresh outline texture replaces the old one, which is released first; the
		// pixmap is released once the Texture has been built from it.
		if (PhysicsWorld.debugMode && shapeType != 2) {
			Pixmap tmpPixmap = null;
			if (shapeType == 0) {
				tmpPixmap = new Pixmap((int)this.width, (int)this.height, Pixmap.Format.RGBA8888);
				tmpPixmap.a(1f);
				int rectWidth = (int)this.width;
				int height2 = (int)this.height;
				Gdx2DPixmap.drawRect(tmpPixmap.a_4.a, 0, 0, rectWidth, height2, tmpPixmap.color);
			}
			if (shapeType == 1) {
				tmpPixmap = new Pixmap((int)this.radius * 2, (int)this.radius * 2, Pixmap.Format.RGBA8888);
				tmpPixmap.a(1f);
				int x = (int)this.radius;
				int y = (int)this.radius;
				int circleRadius = (int)this.radius;
				Gdx2DPixmap.drawCircle(tmpPixmap.a_4.a, x, y, circleRadius, tmpPixmap.color);
			}
			if (shadowTexture != null) shadowTexture.c();
			shadowTexture = new Texture(tmpPixmap);
			shadowTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

			tmpPixmap.c();
		}
	}

	/**
	 * Must follow every change of g_3, h_2 or size, since overlaps, containsPoint and the extent
	 * getters read bounds directly; shapeType 1 and 2 have no bounds to update here.
	 */
	protected void syncBounds() {
		if (shapeType == 0) {
			bounds.c = g_3 - width / 2f;
			bounds.d = h_2 - height / 2f;
		}
	}

	/**
	 * culled is set when the actor's extent lies wholly beyond one side of view grown by
	 * overlapPadding; e.g. view.c 0, view.e 800, padding 0 and getMinX 810 mark it culled.
	 */
	protected final void updateCulled(Rectangle view) {
		previousCulled = culled;
		culled = false;
		if (getMinX() > view.c + view.e + overlapPadding) {
			culled = true;
		} else if (f() < view.c - overlapPadding) {
			culled = true;
		} else if (getMinY() > view.d + view.f + overlapPadding) {
			culled = true;
		} else if (e() < view.d - overlapPadding) {
			culled = true;
		}

		// When the actor turns visible again, an AnimatedTileMap gets elapsed2 set to 0.
		if (previousCulled && !culled) {
			if (animation != null) {
				if (animation instanceof AnimatedTileMap) {
					AnimatedTileMap tiles = (AnimatedTileMap) animation;
					tiles.elapsed2 = 0;
				}
			}
		}
		previousCulled = culled;
	}

	/**
	 * effect, animation and group are each placed at g_3 and h_2 plus offsetX and extraOffsetX, or
	 * offsetY and extraOffsetY, and are handed to the batch in that order.
	 */
	protected void drawLayers(Batch batch, float parentAlpha) {
		if (effect != null) {
			effect.b(g_3 + offsetX + extraOffsetX);
			effect.c(h_2 + offsetY + extraOffsetY);
			effect.e(m_2, n_2);
			effect.d(-(offsetX + extraOffsetX), -(offsetY + extraOffsetY));
			effect.f(o);
			effect.g(p.L * parentAlpha);
			effect.a(batch, parentAlpha);
		}

		// Dessine la texture de l'animation.
		if (animation != null) {
			animation.setRotation(o);
			animation.setScale(m_2, n_2);
			// When o is nonzero and an extra offset exists, the offset vector is first rotated by
			// o, with its first part scaled by m_2, so the animation keeps its place relative to
			// the actor as o changes.
			if (o != 0 && (extraOffsetX != 0 || extraOffsetY != 0)) {
				tmpVector.a((offsetX + extraOffsetX) * m_2, offsetY + extraOffsetY);
				tmpVector.c(o);
				animation.setPosition(g_3 + tmpVector.d, h_2 + tmpVector.e);
			} else {
				animation.setPosition(g_3 + offsetX + extraOffsetX, h_2 + offsetY + extraOffsetY);
			}
			float alpha;
			// A deactivated actor passes 0 where others pass Gdx.graphics.getDeltaTime().
			if (deactivated) {
				alpha = 0;
			} else {
				alpha = Gdx.graphics.getDeltaTime();
			}
			Color color = p;
			animation.render(batch, alpha, color.L * parentAlpha);
		}
		// Dessine le groupe, placé à la position de l'acteur.
		if (group != null) {
			group.b(g_3 + offsetX + extraOffsetX);
			group.c(h_2 + offsetY + extraOffsetY);
			// Sans transformation du groupe, rotation et échelle sont appliquées aux enfants.
			if (!group.r_3) {
				if (o != 0) {
					float groupRotation = o;
					for (Actor child : group.children) {
						child.f(groupRotation);
					}
				}
				float groupScaleX = m_2;
				float groupScaleY = n_2;
				for (Actor child : group.children) {
					child.m_2 = groupScaleX;
					child.n_2 = groupScaleY;
				}
			} else {
				group.f(o);
				group.e(m_2, n_2);
			}
			group.g(p.L * parentAlpha);
			group.a(batch, parentAlpha);
		}
	}

	@Override
	public final void a(float delta) {
		super.a(delta);
		if (effect != null) {
			effect.a(delta);
		}
		if (group != null) {
			group.a(delta);
		}
	}

	@Override
	public void a(Batch batch, float alpha) {
		// culled changes only in updateCulled, so an actor never passed through it keeps the
		// default false and is drawn.
		if (alwaysDraw || !culled) {
			drawLayers(batch, alpha);

			// Dessine la forme de collision en mode debug.
			if (PhysicsWorld.debugMode && shadowTexture != null) {
				Color c = p;
				batch.a(c.I, c.J, c.K, c.L * alpha);
				if (shapeType == 0) {
					batch.a(shadowTexture, g_3 - width / 2f, h_2 - height / 2f);
				} else if (shapeType == 1) {
					batch.a(shadowTexture, g_3 - radius, h_2 - radius);
				}
			}
		}
	}

	/**
	 * Returns false as soon as any neighbour contains the point, and true when neighbours is
	 * empty.
	 */
	public final boolean isInsideCulling(float x, float y) {
		for (int i = 0; i < neighbours.size; i++) {
			if (neighbours.a(i).containsPoint(x, y)) return false;
		}
		return true;
	}

	/**
	 * shapeType 1 measures from position rather than from g_3 and h_2, and uses a strict
	 * less-than; shapeType 2 always returns false.
	 */
	public boolean containsPoint(float x, float y) {
		if (shapeType == 0) {
			return bounds.a(x, y);
		} else if (shapeType == 1) {
			return PhysicsWorld.distanceSquared(position.d, position.e, x, y) < (radius * radius);
		}
		return false;
	}

	/**
	 * E.g. force (0, -980), delta 1/60 and forceScale 1 add about -16.3 to pendingVelocity.e;
	 * nothing moves until updatePhysics runs.
	 */
	public final void applyForce(Vector2 force, float delta) {
		pendingVelocity.d += force.d * delta * forceScale;
		pendingVelocity.e += force.e * delta * forceScale;
	}

	public final void moveBy(Vector2 offset) {
		b(g_3 + offset.d);
		c(h_2 + offset.e);
	}
	/**
	 * Needs world to be set, which updateNeighbors checks. Every entry of world.bodyIndex.bodies
	 * is cast to GameActor, and a body is kept when its extent comes within cullDistance of g_3
	 * and h_2 on both axes, which includes this actor if it is listed.
	 */
	public final void refreshNeighbors() {
		PhysicsWorld world = this.world;
		float cullDist = this.cullDistance;
		Array<GameActor> neighbours = this.neighbours;

		neighbours.d();

		// Iterate over bodies directly
		Array bodies = world.bodyIndex.bodies;
		int count = bodies.size;
		for (int i = 0; i < count; i++) {
			GameActor actor = (GameActor) bodies.a(i);
			if (actor.getMinX() - g_3 > cullDist) continue;
			if (g_3 - actor.f() > cullDist) continue;
			if (h_2 - actor.e() > cullDist) continue;
			if (actor.getMinY() - h_2 > cullDist) continue;
			neighbours.a(actor);
		}
		lastNeighbourPos.a(position);
		dirty = false;
	}

	public void updateSlide(float delta) {
	}

	public final void updateNeighbors() {
		if (world == null || skipNeighbours) return;
		if (dirty) {
			refreshNeighbors();
			return;
		}
		// Any check that fires refreshes once and returns; lastNeighbourPos is copied from
		// position during the refresh.
		if (g_3 - lastNeighbourPos.d > cullDistance - cullMargin) {
			refreshNeighbors();
			return;
		} else if (g_3 - lastNeighbourPos.d < -cullDistance + cullMargin) {
			refreshNeighbors();
			return;
		}

		if (h_2 - lastNeighbourPos.e < -cullDistance + cullMargin) {
			refreshNeighbors();
		} else if (h_2 - lastNeighbourPos.e > cullDistance - cullMargin) {
			refreshNeighbors();
		}
	}

	protected final boolean isMoving() {
		return wasActive;
	}

	/**
	 * smoothedVelocity takes pendingVelocity before this step, then velocity times delta is added
	 * to pendingVelocity, so velocity acts as a steady change per second.
	 */
	public final void updatePhysics(float delta) {
		smoothedVelocity.a(pendingVelocity);
		tmpVector.a(velocity).a(delta);
		pendingVelocity.c(tmpVector);

		wasActive = active;

		// When active is false, only dragX is applied, and only to the first component; when
		// active, dragY damps both components. Factors scale by delta * 60, e.g. dragY 0.1 at
		// delta 1/60 multiplies by 0.9.
		if (!active) {
			if (dragX > 0) {
				pendingVelocity.d *= 1.0f - dragX * delta * 60f;
			}
		} else {
			if (dragY > 0) {
				pendingVelocity.d *= 1.0f - dragY * delta * 60f;
				pendingVelocity.e *= 1.0f - dragY * delta * 60f;
			}
		}

		tmpVector.a(pendingVelocity).a(delta);
		frameVelocity.a(tmpVector);

		// A maxFallSpeed of 0 or above turns this cap off; e.g. -500 at delta 1/60 limits the step
		// to about -8.33 and sets pendingVelocity.e to -500.
		if (pendingVelocity.e < 0 && maxFallSpeed < 0) {
			if (frameVelocity.e < 0 && frameVelocity.e < maxFallSpeed * delta) {
				frameVelocity.e = maxFallSpeed * delta;
				pendingVelocity.e = maxFallSpeed;
			}
		}

		// A zero maxSpeedY or maxSpeedX disables its cap; otherwise both the step and
		// pendingVelocity are clamped the same way in each direction.
		if (maxSpeedY != 0) {
			if (frameVelocity.e > 0) {
				if (frameVelocity.e > maxSpeedY * delta) {
					frameVelocity.e = maxSpeedY * delta;
					pendingVelocity.e = maxSpeedY;
				}
			} else if (frameVelocity.e < 0) {
				if (frameVelocity.e < -maxSpeedY * delta) {
					frameVelocity.e = -maxSpeedY * delta;
					pendingVelocity.e = -maxSpeedY;
				}
			}
		}

		if (maxSpeedX != 0) {
			if (frameVelocity.d > 0) {
				if (frameVelocity.d > maxSpeedX * delta) {
					frameVelocity.d = maxSpeedX * delta;
					pendingVelocity.d = maxSpeedX;
				}
			} else if (frameVelocity.d < 0) {
				if (frameVelocity.d < -maxSpeedX * delta) {
					frameVelocity.d = -maxSpeedX * delta;
					pendingVelocity.d = -maxSpeedX;
				}
			}
		}

		// A carried, inactive actor adds the parent's first-component step, and its
		// second-component step only when parent.pendingVelocity.e is negative.
		if (parent != null) {
			if (carried && !active) {
				tmpVector.a(parent.pendingVelocity).a(delta);
				if (parent.pendingVelocity.e < 0) {
					tmpVector.e = parent.pendingVelocity.e * delta;
				} else {
					tmpVector.e = 0;
				}
				frameVelocity.c(tmpVector);
			}
		}

		// position moves first, then b and c reapply it so the superclass state and bounds match.
		position.c(frameVelocity);
		b(position.d);
		c(position.e);


		float angleDelta = angularVelocity * delta;
		if (angleDelta != 0) {
			o += angleDelta;
		}

		// angularDrag removes a fixed fraction on each call, not scaled by delta.
		angularVelocity *= 1.0f - angularDrag;

		syncBounds();
	}

	/**
	 * For shapeType 0 this is bounds.d + bounds.f, for 1 it is h_2 + radius; getMaxY returns the
	 * same value.
	 */
	@Override
	public float e() {
		if (shapeType == 0) {
			return bounds.d + bounds.f;
		} else if (shapeType == 1) {
			return h_2 + radius;
		}
		return super.e();
	}
	@Override
	public float f() {
		if (shapeType == 0) {
			return bounds.c + bounds.e;
		} else if (shapeType == 1) {
			return g_3 + radius;
		}
		return super.f();
	}
	public final float getMaxX() { return f(); }
	public final float getMaxY() { return e(); }
	/**
	 * shapeType 2 falls back to h_2 itself.
	 */
	public float getMinY() {
		if (shapeType == 0) return bounds.d;
		if (shapeType == 1) return h_2 - radius;
		return h_2;
	}

	public float getMinX() {
		if (shapeType == 0) return bounds.c;
		if (shapeType == 1) return g_3 - radius;
		return g_3;
	}

	public final Rectangle getBounds() { return bounds; }

	public final void markStatic() { shapeType = 2; }
	public final int getState() { return shapeType; }

	public final void bounceX(float velocityX) {
		this.pendingVelocity.d = velocityX;
	}

	public final void bounceY(float velocityY) {
		this.pendingVelocity.e = velocityY;
		// Sets active to true when velocityY exceeds 100, but never sets it to false.
		if (velocityY > 100) this.active = true;
	}

	public final void setVelocity(Vector2 velocity) {
		bounceX(velocity.d);
		bounceY(velocity.e);
	}

	/**
	 * After the box rejection, the test depends on the shape pair; a shapeType 2 other gets the
	 * call reversed, so its own override of overlaps decides, and the base version returns false
	 * for a shapeType 2 actor.
	 */
	public boolean overlaps(GameActor other) {
		// Rejet précoce: test AABB sur la box de délimitation universelle
		if (other.getMinX() > f() || other.f() < getMinX() || other.getMinY() > e() || other.e() < getMinY()) {
			return false;
		}
		if (shapeType == 0 && other.shapeType == 0) {
			return bounds.a(other.bounds);
		} else if (shapeType == 1 && other.shapeType == 1) {
			float sum = radius + other.radius;
			return sum * sum > PhysicsWorld.distanceSquared(g_3, h_2, other.g_3, other.h_2);
		} else if (shapeType == 0 && other.shapeType == 1) {
			return circleRectOverlap(this, other);
		} else if (shapeType == 1 && other.shapeType == 0) {
			return circleRectOverlap(other, this);
		} else if (other.shapeType == 2 && shapeType != 2) {
			// Le test est délégué à l'autre forme.
			return other.overlaps(this);
		}
		// Reached when this actor is shapeType 2.
		return false;
	}

	public static void snapBack() {}

	/**
	 * onHit runs only when actor.e() lies below getMinY() and wasActive was true at the last
	 * updatePhysics; in every other case nothing is changed.
	 */
	public final void resolveCollision(GameActor actor) {

		if (actor.e() < getMinY()) {
			if (g_3 > actor.g_3) {
				getMinX();
				actor.f();
			} else {
				actor.getMinX();
				f();
			}
			if (wasActive) {
				onHit(actor);
			}
			return;
		}

		actor.getMinY();
		e();
	}

	protected void onHit(GameActor actor) {

	}

	protected static void revertMove() {}

	public static void refreshStatics() {}

	/**
	 * Teste l'intersection du cercle et du rectangle (en utilisant rectActor.bounds).
	 */
	private static boolean circleRectOverlap(GameActor rectActor, GameActor circleActor) {
		float closestX = circleActor.g_3;
		float closestY = circleActor.h_2;
		Rectangle b = rectActor.bounds;

		// Cherche le point du rectangle le plus proche du centre du cercle.
		if (circleActor.g_3 < b.c) {
			closestX = b.c;
		} else if (circleActor.g_3 > b.c + b.e) {
			closestX = b.c + b.e;
		}
		if (circleActor.h_2 > b.d + b.f) {
			closestY = b.d + b.f;
		} else if (circleActor.h_2 < b.d) {
			closestY = b.d;
		}

		float dist = PhysicsWorld.distanceSquared(closestX, closestY, circleActor.g_3, circleActor.h_2);
		return dist < circleActor.radius * circleActor.radius;
	}

	@Override
	public final void d(float newWidth) {
		super.d(newWidth);
		c(newWidth, height);
	}

	@Override
	public final void e(float newHeight) {
		super.e(newHeight);
		c(width, newHeight);
	}

	public final void setTargetPoint(float x, float y) {
		targetPoint.d = x;
		targetPoint.e = y;
	}

	public static void recordCulled() {
	}


	protected static void resetStatics() {}
}
