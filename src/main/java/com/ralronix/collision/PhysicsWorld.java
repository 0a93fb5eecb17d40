package com.ralronix.collision;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.ralronix.engine.ActorFactory;
import com.ralronix.engine.BaseScreen;

/**
 * Base screen that keeps the game actors, culls them against the camera viewport and runs the broadphase checks.
 */
public abstract class PhysicsWorld extends BaseScreen {

	public static boolean debugMode = false;
	private String lastSelection;
	public CameraController scene;
	public QuadTree quadTree;

	/** Number of frames between quad tree rebuilds. */
	private int		rebuildInterval;

	public int			rebuildCountdown;

	public Group			group;

	public float							stepTimer;

	/** Bodies that are inserted into the quad tree. */
	public final Array<GameActor>	indexedBodies	= new Array<GameActor>();

	public final Array<GameActor>	sleepingBodies	= new Array<GameActor>();

	/** Bodies waiting to be sorted into the indexed and sleeping lists. */
	private Array<GameActor>			addQueue		= new Array<GameActor>();

	/** While positive, logic and physics updates are paused and the world is shown as a still image. */
	private float							freezeTimer		= -1;

	protected Vector2					velocityBuffer	= new Vector2();

	protected Vector2					positionBuffer	= new Vector2();

	private boolean							frozen			= false;

	/** Number of frames between broadphase checks. */
	protected int								updateInterval	= 0;

	/** Frames left until the next broadphase check. */
	private int								updateCounter	= 0;

	private boolean							broadphaseEnabled	= true;

	private final Rectangle			viewport2		= new Rectangle();

	private final Rectangle			expandedViewport		= new Rectangle();

	private Array<GameActor>			nearbyBodies	= new Array<GameActor>();

	private Array<GameActor>			activeBodies	= new Array<GameActor>();

	/** Seconds between refreshes of the active body list while region culling is on. */
	private float						stepInterval	= 1.0f;

	/** When set, the active body list is rebuilt periodically from the bodies near an enlarged viewport. */
	public boolean							useRegionCulling	= false;

	public final Array<GameActor>	bodies			= new Array<GameActor>();

	public Array<GameActor>			removeQueue			= new Array<GameActor>();

	/** Bodies waiting to be removed from their stage and from the collision resolver. */
	private Array<GameActor>			unregisterQueue		= new Array<GameActor>();

	protected Vector2	gravity		= new Vector2(0, -1000f);

	CollisionResolver					bodyIndex			= new CollisionResolver(this);

	/**
	 * The shared pool is emptied before refilling, so each world starts with exactly five pooled
	 * actors.
	 */
	public PhysicsWorld () {
		GameActor.poolFactory.freeObjects.clear();
		ActorFactory.fillPool(5, GameActor.poolFactory);
		activateBodies();

	}

	@Override
	public final void initCamera () {
		super.initCamera();
		scene = new CameraController(camera);
	}

	@Override
	public void release () {
		super.release();
		GameActor.poolFactory.freeObjects.clear();
		for (GameActor b : bodies) {
			b.dispose();
		}

		if (quadTree != null) quadTree.removeChildren();
	}

	@Override
	public final void start () {
		super.start();
		// Reset the buffers of buffered actors
		for (GameActor body : bodies) {
			if (body instanceof BufferedActor) (( BufferedActor) body).resetBuffer();
		}
	}

	public final void freezeBodies () {
		lastSelection = null;
		// Float.MAX_VALUE minus a frame time of at most 0.1 is still Float.MAX_VALUE, so the
		// freeze only ends through activateBodies.
		freezeTimer = Float.MAX_VALUE;
		for (GameActor b : bodies) {
			b.deactivated = true;
		}
		for (GameActor b : bodyIndex.bodies) {
			b.deactivated = true;
		}
	}

	public final void activateBodies () {
		// Any value of zero or below means not frozen; render only counts down while the timer is
		// positive.
		freezeTimer = -1f;
		lastSelection = null;
		frozen = false;
		for (GameActor b : bodies) {
			b.deactivated = false;
		}
		for (GameActor b : bodyIndex.bodies) {
			b.deactivated = false;
		}
	}

	/** Hook for subclasses, called on every frame that is not frozen. */
	@Override
	public void onUpdate (float pDeltaSeconds) {

	}

	/** Sets the actor's inView flag and returns false once the actor is farther outside the viewport than its cull margin
	 * allows. */
	public static boolean isInViewport (GameActor a, Rectangle viewport) {
		// inView becomes false as soon as any edge lies outside. The method returns false only
		// past the margin. For example, with a width of 800 and a cullMargin of 0.5, a gap of 300
		// keeps the actor, while a gap of 500 culls it.
		boolean inside = true;
		a.inView = true;
		float distance;
		// It is too far to the right or left of the screen for the
		// camera to see.
		distance = a.getMinX() - (viewport.c + viewport.e);
		if (distance > 0) {
			a.inView = false;
			if (distance > viewport.e * a.cullMargin) {
				inside = false;
				return inside;
			}
		}
		distance = viewport.c - a.getMaxX();
		if (distance > 0) {
			a.inView = false;
			if (distance > viewport.e * a.cullMargin) {
				inside = false;
				return inside;
			}
		}
		distance = a.getMinY() - (viewport.d + viewport.f);
		if (distance > 0) {
			a.inView = false;
			if (distance > viewport.f * a.cullMargin) {
				inside = false;
				return inside;
			}
		}
		distance = viewport.d - a.getMaxY();
		if (distance > 0) {
			a.inView = false;
			if (distance > viewport.f * a.cullMargin) {
				inside = false;
				return inside;
			}
		}
		return inside;
	}

	@Override
	public void a (float pSecondsElapsed) {
		// After a long stall, the simulation advances at most 100 ms in one frame.
		if (pSecondsElapsed > 0.10f) pSecondsElapsed = 0.10f; // Cap the time step
		drawScreen();
		// The visible area in world units at the current zoom, with x and y at its lower-left
		// corner.
		viewport2.e = scene.camera.j * scene.camera.m;
		viewport2.f = scene.camera.k * scene.camera.m;
		viewport2.c = scene.camera.a.a - scene.camera.j * scene.camera.m / 2;
		viewport2.d = scene.camera.a.b - scene.camera.k * scene.camera.m / 2;

		// Queued bodies are sorted here, before any list is iterated. Disabled bodies leave
		// indexedBodies, and non-static bodies go into sleepingBodies once each.
		if (addQueue.size > 0) {
			GameActor b;
			for (int i = 0, n = addQueue.size; i < n; i++) {
				b = addQueue.get(i);
				if (b.disabled) indexedBodies.removeValue(b, true);
				else if (!indexedBodies.contains(b, true)) {
					indexedBodies.add(b);
				}
				if (b.isStatic) sleepingBodies.removeValue(b, true);
				else if (!sleepingBodies.contains(b, true)) {
					sleepingBodies.add(b);
				}
			}
			addQueue.clear();
		}

		int removeQueueSize = removeQueue.size;
		if (removeQueueSize != 0) {
			for (int i = 0; i < removeQueueSize; i++) {
				GameActor cm = removeQueue.get(i);
				bodies.removeValue(cm, true);
				activeBodies.removeValue(cm, true);
				cm.setWorld(null);
				indexedBodies.removeValue(cm, true);
				sleepingBodies.removeValue(cm, true);
			}
			removeQueue.clear();
		}

		updateScheduler(pSecondsElapsed);

		// While frozen, only the overlay stage may act. Game logic, the camera and physics all
		// wait.
		if (freezeTimer > 0) {
			freezeTimer -= pSecondsElapsed;
			if (freezeTimer <= 0) activateBodies();
			if (!frozen) overlayStage.act(pSecondsElapsed);
		} else {

			onUpdate(pSecondsElapsed);
			scene.update(pSecondsElapsed);
			gameStage.act(pSecondsElapsed);
			overlayStage.act(pSecondsElapsed);

			if (quadTree != null) {
				// Setting rebuildCountdown to zero forces the tree to be rebuilt from
				// indexedBodies on the next frame.
				if (--rebuildCountdown <= 0) {
					quadTree.clear();
					for (int i = 0; i < indexedBodies.size; i++) {
						quadTree.insert(indexedBodies.get(i));
					}
					rebuildCountdown = rebuildInterval;
				}
			}

			bodyIndex.update(pSecondsElapsed, sleepingBodies, viewport2);

			if (useRegionCulling) {
				// The region is twice the viewport, centred on it. An 800x600 view at (0,0)
				// becomes 1600x1200 at (-400,-300).
				expandedViewport.set(viewport2);
				expandedViewport.c -= viewport2.e / 2;
				expandedViewport.d -= viewport2.f / 2;
				expandedViewport.e *= 2;
				expandedViewport.f *= 2;

				stepTimer -= pSecondsElapsed;
				// The active list changes only every stepInterval seconds, so a body entering the
				// region waits until the next refresh.
				if (stepTimer < 0f) {
					stepTimer = stepInterval;
					activeBodies.clear();
					for (int i = 0, n1 = bodies.size; i < n1; i++) {
						GameActor a = bodies.get(i);
						if (a.enabled) a.updateCulled(viewport2);
						if (isInViewport(a, expandedViewport)) activeBodies.add(a);
					}
				}
			} else {
				activeBodies.clear();
				activeBodies.addAll(bodies);
			}
			for (int i = 0, n1 = activeBodies.size; i < n1; i++) {
				GameActor a = activeBodies.get(i);
				if (a.enabled) a.updateCulled(viewport2);
				// Bodies outside the margin skip gravity, timers and physics, and only refresh
				// their neighbours when dirty.
				if (!isInViewport(a, viewport2)) {
					a.outOfView = true;
					GameActor.recordCulled();
					if (a.dirty) a.refreshNeighbors();
				} else {
					a.outOfView = false;
					if (!a.ignoresGravity) a.applyForce(gravity, pSecondsElapsed);
					a.updateNeighbors();
					a.updateSlide(pSecondsElapsed);
					a.updatePhysics(pSecondsElapsed);
					if (!a.isStatic) {
						if (a.blocked) {
							notifyNeighbours(a);
						} else bodyIndex.resolveBody(a);
					} else if (a.blocked) {
						notifyNeighbours(a);
					}

				}

				if (a.physicsBody != null && broadphaseEnabled && quadTree != null && !a.disabled && a.enabled && !a.outOfView) {
					nearbyBodies.clear();
					// Gather local neighbors
					quadTree.retrieve(nearbyBodies, a);
					for (int index1 = 0; index1 < nearbyBodies.size; index1++) {
						GameActor b = nearbyBodies.get(index1);
						// Both bodies have a physics body at this point, so the last check never passes; only the overlap test has an effect
						if (a != b && b.enabled && b.physicsBody != null && !a.disabled && !b.disabled && a.overlaps(b)
							&& (a.physicsBody == null || b.physicsBody == null)) {
							rebuildCountdown = 0;
						}
					}
				}
			}

			if (quadTree == null) if (broadphaseEnabled) {
				// Without a tree, each pair is tested once because j starts after x. For example,
				// 100 bodies give 4950 tests.
				for (int x = 0, num = indexedBodies.size; x < num; x++) {
					GameActor a = indexedBodies.get(x);
					if (!a.enabled) continue;
					for (int j = x + 1; j < indexedBodies.size; j++) {
						GameActor b = indexedBodies.get(j);
						if ((!a.outOfView || !b.outOfView) && b.enabled && !a.disabled && !b.disabled) {
							a.overlaps(b);
						}
					}
				}
			}

			// bodyIndex.bodies and bodyIndex.entries are parallel, so both must lose the same
			// index.
			int unregisterQueueSize = unregisterQueue.size;
			if (unregisterQueueSize != 0) {

				for (int i = 0; i < unregisterQueueSize; i++) {
					GameActor actor = unregisterQueue.get(i);
					actor.remove();
					int index = bodyIndex.bodies.indexOf(actor, true);
					if (index != -1) {
						bodyIndex.bodies.removeIndex(index);
						bodyIndex.sleeping.removeIndex(index);
					}
					unregisterQueue.get(i).setWorld(null);
				}
				unregisterQueue.clear();

				// Any removal marks every body dirty, so neighbour lists are rebuilt.
				for (int i = 0, n1 = bodies.size; i < n1; i++) {
					bodies.get(i).dirty = true;
				}
			}
			// The flag set here applies to the next frame. With updateInterval 2, the broadphase
			// runs on one frame in three.
			if (--updateCounter < 0) {
				updateCounter = updateInterval;
				broadphaseEnabled = true;
			} else {
				broadphaseEnabled = false;
			}
		}
	}

	@Override
	public final void drawGameStage () {
		super.drawGameStage();
	}

	/** Lets the actor's neighbours, or every body of the resolver when it has none, run their overlap test against it. */
	private void notifyNeighbours (GameActor a) {
		// A body with no known neighbours is tested against every body of the resolver.
		final Array<GameActor> n = a.neighbours.size > 0 ? a.neighbours : bodyIndex.bodies;
		final int nNumNeighbours = n.size;
		for (int n1 = 0; n1 < nNumNeighbours; n1++) {
			final GameActor b = n.get(n1);
			b.overlaps(a);
		}
	}

	// Basic minimum squared distance check
	public static float distanceSquared (float x1, float y1, float x2, float y2) {
		// Comparing squared values avoids a square root. For example, (0,0) to (3,4) gives 25.
		final float dx = x2 - x1;
		final float dy = y2 - y1;
		return dx * dx + dy * dy;
	}

	public final void addBody (GameActor actor) {
		// The actor joins the lists at the start of the next render. Queue it again after changing
		// disabled or isStatic.
		addQueue.add(actor);
	}
}
