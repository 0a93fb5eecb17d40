/*
 * Moves registered bodies each frame and separates actors from whatever they overlap. update walks
 * bodies together with the parallel sleeping list, steps each awake, in-view actor, probes it
 * against the statics and marks touched statics dirty. resolveBody gathers up to four overlapping
 * neighbours of one actor, picks an order for them from how their faces line up, and passes each
 * pair to resolveAgainst, which pushes the actor out and returns true for a landing-style contact;
 * a false result is answered with GameActor.revertMove. The scratch vectors, segments and the
 * triple array are fields reused by every call, so any value left in them is overwritten by the
 * next call.
 */
package com.ralronix.collision;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public final class CollisionResolver {
	
	private PhysicsWorld world;
	
	/**
	 * Factor of 0.3 applied while building the back-off step in resolveAgainst's non-polygon
	 * branch.
	 */
	private float stepLength;
    /**
     * Push step for one resolveAgainst call: the polygon branch derives it from the rotated
     * collider edge normal, the other branch from pendingVelocity, and the actor is moved by it
     * repeatedly until the pair stops overlapping.
     */
    private Vector2 step;

    private Vector2 tmpOffset;
    /**
     * Snapshot taken before the first collider is tried in the ordered two- and three-collider
     * cases, restored when another collider still overlaps afterwards.
     */
    private Vector2 savedPosition;
    private Vector2 savedVelocity;
    /**
     * Probe move reused by update for each static the actor overlaps.
     */
    private Vector2 impulse;
    
    /**
     * Reused three-slot array; resolveBody fills it with the three colliders and then rewrites it
     * as highest, middle, lowest.
     */
    private GameActor[] triple;
    /**
     * Scratch edges for the crossing search; afterwards otherEdge holds the collider edge whose
     * crossing was found, or the last collider edge tried when none crossed, and the normal is
     * built from it in both cases.
     */
    private Segment currentEdge;
    private Segment otherEdge;
    private Vector2 normal;
    private Vector2 tmpContact;
    private Polygon tmpPolygon;
    
    /**
     * update reads both lists at the same index i for every i below bodies.size, so sleeping must
     * hold at least that many entries.
     */
    Array<GameActor> bodies;
    Array<Boolean> sleeping;
	
	public CollisionResolver(PhysicsWorld world) {
		this.stepLength = 0.3f;
		this.step = new Vector2();
		this.tmpOffset = new Vector2();
		this.savedPosition = new Vector2();
		this.savedVelocity = new Vector2();
		this.impulse = new Vector2();
		this.triple = new GameActor[3];
		this.currentEdge = new Segment(new Vector2(), new Vector2());
		this.otherEdge = new Segment(new Vector2(), new Vector2());
		this.normal = new Vector2();
	    this.tmpContact = new Vector2();
	    this.tmpPolygon = new Polygon();
		
	    this.world = world;

	    bodies = new Array<GameActor>();
	    sleeping = new Array<Boolean>();
	    new Array<>();
	}
	
	/**
	 * updateCulled runs for every body. Only bodies that are not sleeping and are inside the
	 * viewport get slide, physics and static checks.
	 */
	public final void update(float delta, Array<GameActor> statics, Rectangle viewport) {
		// The count is read once, so bodies appended during this pass are not visited until the
		// next update.
		int count = bodies.size;
		for (int i = 0; i < count; i++) {
			GameActor actor = bodies.a(i);
			actor.updateCulled(viewport);
			if (!sleeping.a(i) && PhysicsWorld.isInViewport(actor, viewport)) {
				// Slide runs before physics, so a SlidingBody's change to pendingVelocity is
				// already made when updatePhysics is called.
				actor.updateSlide(delta);
				actor.updatePhysics(delta);
				
				for (int collisionId = 0; collisionId < statics.size; collisionId++) {
                    GameActor collidedWith = statics.a(collisionId);
                    // For each overlapped static, a probe move is built from the actor's
                    // pendingVelocity, -1 and delta, and the actor is moved by it.
                    if (actor.overlaps(collidedWith)) {
                        impulse.a(actor.pendingVelocity).a(-1).a(delta);
                        actor.moveBy(impulse);
                        // If that probe alone clears the overlap, impulse gets a(-1) and both the
                        // actor and the static are moved by it before GameActor.snapBack();
                        // otherwise only the actor is moved by it.
                        if (!actor.overlaps(collidedWith)) {
                        	impulse.a(-1);
                            actor.moveBy(impulse);
                            collidedWith.moveBy(impulse);
                            GameActor.snapBack();
                        }
                        else {
                        	impulse.a(-1);
                        	actor.moveBy(impulse);
                        }
                        // The static is flagged dirty on either path as soon as any overlap was
                        // seen.
                        collidedWith.dirty = true;
                    }
                }
				
			}
		}
	}

	/**
	 * Separates dirtyActor from its overlapping neighbours. The actor is first forced active with
	 * no parent and a reset target point, so resolveAgainst can deactivate and reparent it on
	 * landing; the number of overlapping neighbours found, from none to four, picks the strategy
	 * below.
	 */
	public final void resolveBody(GameActor dirtyActor) {
    	boolean oldActive = dirtyActor.isActive();
        dirtyActor.setActive(true);
        dirtyActor.setParent(null);
        dirtyActor.setTargetPoint(0, 1);
        
        GameActor col1 = null;
        GameActor col2 = null;
        GameActor col3 = null;
        GameActor col4 = null;
        
        // Neighbours are taken in list order and the slots fill from col1, so a non-null col2
        // implies col1 and col3 implies col2; scanning stops at the fourth overlap, leaving later
        // neighbours unexamined in this call.
        int collisions = 0;
        
        Array neighbours = dirtyActor.neighbours;
        int neighbourCount = neighbours.size;
        for (int i = 0; i < neighbourCount; i++) {
            GameActor neighbour = (GameActor) neighbours.a(i);
            if (neighbour.overlaps(dirtyActor)) {
                collisions++;
                if (collisions == 4)
                    col4 = neighbour;
                else if (collisions == 3)
                    col3 = neighbour;
                else if (collisions == 2)
                    col2 = neighbour;
                else if (collisions == 1)
                    col1 = neighbour;
                if (collisions == 4)
                    break;
            }
        }
        
        boolean bounce4 = false;
        boolean bounce3 = false;
        boolean bounce2 = false;
        // No overlap: an actor that is not moving and whose pendingVelocity e is not positive
        // probes two points 3 below getMinY(), at getMinX() and getMaxX(); if either lies outside
        // its culling area it is deactivated.
        if (col1 == null) {
            if (!dirtyActor.isMoving() && dirtyActor.pendingVelocity.e <= 0) {
                boolean checkLeft = dirtyActor.isInsideCulling(dirtyActor.getMinX(), dirtyActor.getMinY() - 3);
                boolean checkRight = dirtyActor.isInsideCulling(dirtyActor.getMaxX(), dirtyActor.getMinY() - 3);
                if (!checkLeft || !checkRight) {
                	dirtyActor.setActive(false);
                }
            }
        }
        else if (col1 != null && col2 == null && col3 == null) {
            // Single collider: the result is kept when resolveAgainst reports a bounce, otherwise
            // the move is reverted.
            if (!resolveAgainst(dirtyActor, col1))
                GameActor.revertMove();
        } else if (col1 != null && col2 != null && col3 == null) {
            // Two colliders: g_3 greater than both getMaxX() values selects face 1 and less than
            // both getMinX() face 3; h_2 greater than both getMaxY() selects face 0 and less than
            // both getMinY() face 2. Only the first matching condition is tested.
            boolean onIsland = false;
            float x = dirtyActor.g_3;
            float y = dirtyActor.h_2;
            if (x > col1.getMaxX() && x > col2.getMaxX())
                onIsland = isNearFace(col1, col2, 1);
            else if (x < col1.getMinX() && x < col2.getMinX())
                onIsland = isNearFace(col1, col2, 3);
            else if (y > col1.getMaxY() && y > col2.getMaxY())
                onIsland = isNearFace(col1, col2, 0);
            else if (y < col1.getMinY() && y < col2.getMinY())
                onIsland = isNearFace(col1, col2, 2);

            // Two colliders whose faces line up on the actor's side
            if (onIsland) {
                // Snapshot before col1 is resolved, so the actor can be put back if col2 still
                // overlaps.
                savedVelocity.a(dirtyActor.pendingVelocity);
                savedPosition.a(dirtyActor.position);

                // col1 is tried first; if col2 still overlaps afterwards, col1's result is
                // discarded: the snapshot is restored, the actor re-activated because
                // resolveAgainst may have deactivated it, and col2 alone decides whether to
                // revert.
                boolean col1Bounced = resolveAgainst(dirtyActor, col1);

                if (col2.overlaps(dirtyActor)) {
                    dirtyActor.setVelocity(savedVelocity);
                    dirtyActor.setPosition(savedPosition.d, savedPosition.e);
                    dirtyActor.setActive(true);

                    if (!resolveAgainst(dirtyActor, col2)) {
                        GameActor.revertMove();
                    }

                } else {
                    if (!col1Bounced)
                        GameActor.revertMove();
                }
            } else {
                // Faces not aligned: both colliders are resolved in order and revertMove runs once
                // for each that did not bounce, so up to twice.
                boolean col1Bounced = resolveAgainst(dirtyActor, col1);
                boolean col2Bounced = resolveAgainst(dirtyActor, col2);
                
                if (!col1Bounced)
                    GameActor.revertMove();
                if (!col2Bounced)
                    GameActor.revertMove();
            }
        } else if (col1 != null && col2 != null && col3 != null) {
            boolean verticalFace = false;
            boolean horizontalFace = false;
            float x = dirtyActor.g_3;
            float y = dirtyActor.h_2;
            // The horizontal and vertical alignment tests are independent and both may pass; the
            // vertical case is checked first below and wins.
            if (y > col1.getMaxY() && y > col2.getMaxY() && y > col3.getMaxY()) {
                horizontalFace = isNearFaces(col1, col2, col3, 0);
            } else if (y < col1.getMinY() && y < col2.getMinY() && y < col3.getMinY()) {
                horizontalFace = isNearFaces(col1, col2, col3, 2);
            }

            if (x > col1.getMaxX() && x > col2.getMaxX() && x > col3.getMaxX()) {
                verticalFace = isNearFaces(col1, col2, col3, 1);
            } else if (x < col1.getMinX() && x < col2.getMinX() && x < col3.getMinX()) {
                verticalFace = isNearFaces(col1, col2, col3, 3);
            }
            
            // Three colliders with lined-up vertical faces beside the actor
            if (verticalFace) {
                savedVelocity.a(dirtyActor.pendingVelocity);
                savedPosition.a(dirtyActor.position);
                // The colliders are ranked by h_2 with strict comparisons, so the first one seen
                // wins a tie. Example: h_2 of 5, 9 and 1 for col1 to col3 gives highest col2,
                // lowest col3, middle col1. If all three share h_2, highest and lowest are both
                // col1 and middle ends as col3.
                GameActor highest = null;
                this.triple[0] = col1;
                this.triple[1] = col2;
                this.triple[2] = col3;
                float highestValue = -Float.MAX_VALUE;
                for (GameActor body: triple) {
                    if (body.h_2 > highestValue) {
                        highestValue = body.h_2;
                        highest = body;
                    }
                }
                GameActor lowest = null;
                float lowestValue = Float.MAX_VALUE;
                for (GameActor body: triple) {
                    if (body.h_2 < lowestValue) {
                        lowestValue = body.h_2;
                        lowest = body;
                    }
                }
                GameActor middle = null;
                for (GameActor body: triple) {
                    if (body == highest || body == lowest)
                        continue;
                    middle = body;
                }
                this.triple[0] = highest;
                this.triple[1] = middle;
                this.triple[2] = lowest;

                GameActor[] list = this.triple;
                GameActor midBody = list[1];
                GameActor highBody = list[0];
                GameActor lowBody = list[2];
                
                // The middle collider is resolved first; if the highest, or failing that the
                // lowest, still overlaps, the snapshot is restored and that collider alone is
                // resolved instead.
                boolean midBounced = resolveAgainst(dirtyActor, midBody);

                if (highBody.overlaps(dirtyActor)) {
                    dirtyActor.setVelocity(savedVelocity);
                    dirtyActor.setPosition(savedPosition.d, savedPosition.e);
                    dirtyActor.setActive(true);

                    if (!resolveAgainst(dirtyActor, highBody)) {
                        GameActor.revertMove();
                    }
                } else if (lowBody.overlaps(dirtyActor)) {
                    dirtyActor.setVelocity(savedVelocity);
                    dirtyActor.setPosition(savedPosition.d, savedPosition.e);
                    dirtyActor.setActive(true);

                    if (!resolveAgainst(dirtyActor, lowBody)) {
                        GameActor.revertMove();
                    }
                } else {
                    if (!midBounced) {
                        GameActor.revertMove();
                    }
                }

                // A fourth collider is resolved only while pendingVelocity is still nonzero and it
                // still overlaps; its result never triggers revertMove.
                if (col4 != null && (dirtyActor.pendingVelocity.d != 0 || dirtyActor.pendingVelocity.e != 0)) {
                    if (col4.overlaps(dirtyActor)) {
                        resolveAgainst(dirtyActor, col4);
                    }
                }
            }
            // Three colliders with lined-up horizontal faces above or below the actor
            else if (horizontalFace) {
                savedVelocity.a(dirtyActor.pendingVelocity);
                savedPosition.a(dirtyActor.position);
                // Same ranking as the vertical case but by g_3, so highest means the greatest g_3.
                GameActor highest = null;
                this.triple[0] = col1;
                this.triple[1] = col2;
                this.triple[2] = col3;
                float highestValue = -Float.MAX_VALUE;
                for (GameActor body: triple) {
                    if (body.g_3 > highestValue) {
                        highestValue = body.g_3;
                        highest = body;
                    }
                }
                GameActor lowest = null;
                float lowestValue = Float.MAX_VALUE;
                for (GameActor body: triple) {
                    if (body.g_3 < lowestValue) {
                        lowestValue = body.g_3;
                        lowest = body;
                    }
                }
                GameActor middle = null;
                for (GameActor body: triple) {
                    if (body == highest || body == lowest)
                        continue;
                    middle = body;
                }
                this.triple[0] = highest;
                this.triple[1] = middle;
                this.triple[2] = lowest;

                GameActor[] list = this.triple;
                GameActor midBody = list[1];
                GameActor highBody = list[0];
                GameActor lowBody = list[2];
                
                boolean midBounced = resolveAgainst(dirtyActor, midBody);

                if (highBody.overlaps(dirtyActor)) {
                    dirtyActor.setVelocity(savedVelocity);
                    dirtyActor.setPosition(savedPosition.d, savedPosition.e);
                    dirtyActor.setActive(true);

                    if (!resolveAgainst(dirtyActor, highBody)) {
                        GameActor.revertMove();
                    }
                } else if (lowBody.overlaps(dirtyActor)) {
                    dirtyActor.setVelocity(savedVelocity);
                    dirtyActor.setPosition(savedPosition.d, savedPosition.e);
                    dirtyActor.setActive(true);

                    if (!resolveAgainst(dirtyActor, lowBody)) {
                        GameActor.revertMove();
                    }
                } else {
                    if (!midBounced) {
                        GameActor.revertMove();
                    }
                }

                if (col4 != null && (dirtyActor.pendingVelocity.d != 0 || dirtyActor.pendingVelocity.e != 0)) {
                    if (col4.overlaps(dirtyActor)) {
                        resolveAgainst(dirtyActor, col4);
                    }
                }
            }
            else {
            	// No aligned faces: col1 is always resolved; col2, col3 and col4 are each reached
            	// only while pendingVelocity stays nonzero and resolved only if still overlapping,
            	// and the continueTest flags record which steps were reached.
            	boolean continueTest2 = false;
            	boolean continueTest3 = false;
            	boolean continueTest4 = false;
                boolean bounce1 = resolveAgainst(dirtyActor, col1);
                if (dirtyActor.pendingVelocity.d != 0 || dirtyActor.pendingVelocity.e != 0) {
                    continueTest2 = true;
                    if (col2.overlaps(dirtyActor))
                        bounce2 = resolveAgainst(dirtyActor, col2);
                }
                if (dirtyActor.pendingVelocity.d != 0 || dirtyActor.pendingVelocity.e != 0) {
                    continueTest3 = true;
                    if (col3.overlaps(dirtyActor))
                        bounce3 = resolveAgainst(dirtyActor, col3);
                }
                if (col4 != null && (dirtyActor.pendingVelocity.d != 0 || dirtyActor.pendingVelocity.e != 0)) {
                    continueTest4 = true;
                    if (col4.overlaps(dirtyActor)) {
                        bounce4 = resolveAgainst(dirtyActor, col4);
                    }
                }
                // revertMove runs for col1 if it did not bounce and for every reached later step
                // that did not bounce, including one whose collider no longer overlapped, since
                // its bounce flag stays false.
                if (!bounce1)
                    GameActor.revertMove();
                if (continueTest2 && !bounce2)
                    GameActor.revertMove();
                if (continueTest3 && !bounce3)
                    GameActor.revertMove();
                if (continueTest4 && !bounce4)
                    GameActor.revertMove();
            }
        }

        // Compares the final state with the one saved before the forced setActive(true), so
        // refreshStatics runs only when this call turned an inactive actor active.
        if (dirtyActor.isActive() && !oldActive) {
        	GameActor.refreshStatics();
        }
    }

    /**
     * Face 0 compares getMaxY(), 1 getMaxX(), 2 getMinY(), 3 getMinX(); any other value returns
     * false. The two range checks together accept any difference strictly between -2 and 2, so
     * 10.5 against 9 passes and 12 against 9 fails.
     */
    private static boolean isNearFace(GameActor col1, GameActor col2, int face) {
        if (face == 0) {
            if ((col1.getMaxY() - col2.getMaxY()) >= 0 && (col1.getMaxY() - col2.getMaxY()) < 2) {
                return true;
            } else if ((col1.getMaxY() - col2.getMaxY()) <= 0 && (col1.getMaxY() - col2.getMaxY()) > -2) {
                return true;
            }
        } else if (face == 2) {
            if ((col1.getMinY() - col2.getMinY()) >= 0 && (col1.getMinY() - col2.getMinY()) < 2) {
                return true;
            } else if ((col1.getMinY() - col2.getMinY()) <= 0 && (col1.getMinY() - col2.getMinY()) > -2) {
                return true;
            }
        } else if (face == 3) {
            if ((col1.getMinX() - col2.getMinX()) >= 0 && (col1.getMinX() - col2.getMinX()) < 2) {
                return true;
            } else if ((col1.getMinX() - col2.getMinX()) <= 0 && (col1.getMinX() - col2.getMinX()) > -2) {
                return true;
            }
        } else if (face == 1) {
            if ((col1.getMaxX() - col2.getMaxX()) >= 0 && (col1.getMaxX() - col2.getMaxX()) < 2) {
                return true;
            } else if ((col1.getMaxX() - col2.getMaxX()) <= 0 && (col1.getMaxX() - col2.getMaxX()) > -2) {
                return true;
            }
        }
        return false;
    }

    /**
     * col2 and col3 are each compared with col1 only, so they may differ from each other by almost
     * 4: col1 10, col2 8.5 and col3 11.5 passes.
     */
    private static boolean isNearFaces(GameActor col1, GameActor col2, GameActor col3, int face) {
        return isNearFace(col1, col2, face) && isNearFace(col1, col3, face);
    }

    /**
     * Returns true when the contact lands in the vertically resolved case (normal in the first
     * angle range, or the standing probe overlapping) and false otherwise; it also returns true
     * early for unhandled actor states and when the back-off stops after its step limit.
     */
    private boolean resolveAgainst(GameActor dirtyActor, GameActor collidedWith) {
    	GameActor.resetStatics();
    	
        boolean bounce = false;
        // A state 2 collider is read as a PolygonBody through a cast and resolved by edge
        // geometry; every other state takes the step-back branch below.
        if (collidedWith.getState() == 2) {
            if (dirtyActor.isActive()) {
                dirtyActor.onHit(collidedWith);
            }
            Polygon colPoly = ((PolygonBody)collidedWith).polygon;
            Polygon actPoly = tmpPolygon;

            // Angle threshold: 45 by default, 90 - slopeAngle for a SlidingBody, which is 40 with
            // its default slopeAngle of 50.
            float slope = 45;

            if (dirtyActor instanceof SlidingBody) {
                slope = 90 - ((SlidingBody)dirtyActor).slopeAngle;
            }

            // A state 0 actor becomes a four-corner polygon built from its getBounds() fields and
            // written into the reused tmpPolygon; a state 2 actor uses its own polygon.
            if (dirtyActor.getState() == 0) {
                Rectangle rect = dirtyActor.getBounds();
                float[] verts2 = new float[] {
                        (rect.c), (rect.d),
                        (rect.c), (rect.d + rect.f),
                        (rect.c + rect.e), (rect.d + rect.f),
                        (rect.c + rect.e), (rect.d),
                };
                
                actPoly.a = verts2;
                actPoly.b = true;
                
            } else if (dirtyActor.getState() == 2) {
                actPoly = ((PolygonBody) dirtyActor).polygon;
            } else {
                // Any other actor state is not pushed here and counts as a bounce.
                return true;
            }

            // In this branch resolveCollision runs before the push-out, whereas the step-back
            // branch calls it after moving the actor.
            dirtyActor.resolveCollision(collidedWith);
            
            float[] colVerts = colPoly.a();
            float[] popVerts = actPoly.a();
            
            // Find the first collider edge that crosses an edge of the actor
            intersectTest:
            for (int i = 0; i < popVerts.length; i += 2) {
                this.currentEdge.start.d = popVerts[i];
                this.currentEdge.start.e = popVerts[i + 1];
                // Vertices are flat coordinate pairs, so the closing edge wraps from the last pair
                // back to the first.
                if (i == popVerts.length - 2) {
                    this.currentEdge.end.d = popVerts[0];
                    this.currentEdge.end.e = popVerts[1];
                } else {
                    this.currentEdge.end.d = popVerts[i + 2];
                    this.currentEdge.end.e = popVerts[i + 3];
                }
                for (int j = 0; j < colVerts.length; j += 2) {
                    this.otherEdge.start.d = colVerts[j];
                    this.otherEdge.start.e = colVerts[j + 1];
                    if (j == colVerts.length - 2) {
                        this.otherEdge.end.d = colVerts[0];
                        this.otherEdge.end.e = colVerts[1];
                    } else {
                        this.otherEdge.end.d = colVerts[j + 2];
                        this.otherEdge.end.e = colVerts[j + 3];
                    }
                    
                    Segment line1 = this.otherEdge;
                    Segment line2 = this.currentEdge;
                    Vector2 intersectsAt = this.tmpContact;
                    Vector2 intersection = line1.intersection;

                    // Both lines in the form a*x + b*y = c
                    float line1A = line1.end.e - line1.start.e;
                    float line1B = line1.start.d - line1.end.d;
                    // C is the line equation evaluated at the start point: line1 from (0,0) to
                    // (4,4) gives A 4, B -4, C 0, and line2 from (0,4) to (4,0) gives A -4, B -4,
                    // C -16.
                    float line1C = line1.start.d * line1A + line1.start.e * line1B;
                    float line2A = line2.end.e - line2.start.e;
                    float line2B = line2.start.d - line2.end.d;
                    float line2C = line2.start.d * line2A + line2.start.e * line2B;
                    // For those lines det is -32; a zero det means parallel or collinear edges, so
                    // the pair is skipped.
                    float det = line1A * line2B - line2A * line1B;
                    // Make sure the lines aren't parallel
                    if (det == 0)
                        continue;
                    // Cramer's rule: for the example, x = (0 - 64) / -32 = 2 and y = (-64 - 0) /
                    // -32 = 2, giving (2, 2), stored in otherEdge's own intersection vector.
                    intersection.d = (line2B * line1C - line1B * line2C) / det;
                    intersection.e = (line1A * line2C - line1C * line2A) / det;

                    // The crossing point has to lie on both segments
                    if (Math.abs(line1.end.d - line1.start.d) > Math.abs(line1.end.e - line1.start.e)) {
                        // Each segment is range-checked only along the component it spans more of,
                        // since a segment flat in one component cannot bound the point in it;
                        // strict comparisons let endpoints count as on the segment.
                        if (intersection.d > line1.start.d && intersection.d > line1.end.d)
                            continue;
                        if (intersection.d < line1.start.d && intersection.d < line1.end.d)
                            continue;
                    } else {
                        if (intersection.e > line1.start.e && intersection.e > line1.end.e)
                            continue;
                        if (intersection.e < line1.start.e && intersection.e < line1.end.e)
                            continue;
                    }

                    if (Math.abs(line2.end.d - line2.start.d) > Math.abs(line2.end.e - line2.start.e)) {
                        if (intersection.d > line2.start.d && intersection.d > line2.end.d)
                            continue;
                        if (intersection.d < line2.start.d && intersection.d < line2.end.d)
                            continue;
                    } else {
                        if (intersection.e > line2.start.e && intersection.e > line2.end.e)
                            continue;
                        if (intersection.e < line2.start.e && intersection.e < line2.end.e)
                            continue;
                    }
                    
                    intersectsAt.a(intersection);
                    break intersectTest;
                }
            }
            
            // The normal is the collider edge direction turned a quarter turn, first component
            // becoming minus the second and second the old first, so (1, 0) gives (0, 1); which
            // side it faces follows the collider's vertex order.
            this.normal.a(this.otherEdge.end.d - this.otherEdge.start.d,  this.otherEdge.end.e - this.otherEdge.start.e);
            Vector2 permutatedNormal = this.normal;
            float oldX = permutatedNormal.d;
            permutatedNormal.d = -permutatedNormal.e;
            permutatedNormal.e = oldX;
            step.a(this.normal);
            step.b(0.1f);

            // With slope 45, c() values strictly between 45 and 135 bounce; otherwise values up to
            // 225 or from 315 take the side branch, and values strictly between 225 and 315 leave
            // step whole with bounce false.
            if (this.normal.c() > slope && this.normal.c() < 180 - slope) {
                bounce = true;
                // On a bounce the step keeps only its e component; when that is positive the actor
                // is parented to the collider, deactivated, and its target point set to the
                // normal.
                step.d = 0;
                if (step.e > 0) {
                    dirtyActor.setParent(collidedWith);
                    dirtyActor.setActive(false);
                    dirtyActor.setTargetPoint(this.normal.d, this.normal.e);
                }
            } else if (this.normal.c() <= 180 + slope || this.normal.c() >= 360 - slope) {
                // A side contact only moves the actor horizontally. A contact from below keeps the
                // whole step, so a horizontal underside pushes the actor down.
                bounce = false;
                step.e = 0;
            }
            if (bounce) {
                // The rebound is pendingVelocity's e negated and scaled by restitution, so a
                // SlidingBody, whose restitution is set to 0, gets zero.
                dirtyActor.bounceY(-dirtyActor.pendingVelocity.e * dirtyActor.restitution);
            }

            // The actor then moves by step repeatedly until collidedWith no longer reports an
            // overlap.
            while (collidedWith.overlaps(dirtyActor))
                dirtyActor.moveBy(step);

        } else {


            // Running totals of the back-off movement, used afterwards to undo one component of
            // it.
            float totalX = 0;
            float totalY = 0;

            this.tmpOffset.a(dirtyActor.position);

            boolean revertStop = false;
            // With no pending velocity there is no direction to back along, so a unit direction
            // comes from comparing g_3 and h_2: actor g_3 3 against collider 5 gives d = 1, actor
            // h_2 8 against 6 gives e = -1. revertStop cancels the resulting rebounds at the end.
            if (dirtyActor.pendingVelocity.d == 0 && dirtyActor.pendingVelocity.e == 0) {
                revertStop = true;
                if (dirtyActor.g_3 < collidedWith.g_3)
                    dirtyActor.pendingVelocity.d = 1;
                else
                    dirtyActor.pendingVelocity.d = -1;
                if (dirtyActor.h_2 > collidedWith.h_2)
                    dirtyActor.pendingVelocity.e = -1;
                else
                    dirtyActor.pendingVelocity.e = 1;
            }

            // The back-off step is built from pendingVelocity, a(-1) and stepLength.
            step.a(dirtyActor.pendingVelocity);
            step.a(-1);
            step.b().a(this.stepLength);

            // Step back along the velocity until the bodies no longer overlap
            int maxSteps = 20000;
            while (collidedWith.overlaps(dirtyActor)) {
                dirtyActor.moveBy(step);
                totalX += step.d;
                totalY += step.e;
                // Past 20000 steps the method returns true, but only when pendingVelocity's e is
                // 0; otherwise the loop keeps going.
                if (maxSteps-- < 0) {
                    if (dirtyActor.pendingVelocity.e == 0) {
                        return true;
                    }
                }
            }

            // Probes one step back in e: h_2 is shifted by -step.e, tested and shifted back; still
            // overlapping there counts as standing on the collider.
            dirtyActor.setY(dirtyActor.h_2 - step.e);
            boolean standingOn = collidedWith.overlaps(dirtyActor);
            dirtyActor.setY(dirtyActor.h_2 + step.e);
            bounce = standingOn;
            
            if (standingOn) {
            	// Standing: the g_3 part of the back-off is undone, bounceY applies the rebound
            	// and velocity's e is cleared; a positive step e also parents and deactivates the
            	// actor.
            	dirtyActor.setX(dirtyActor.g_3 - totalX);
                dirtyActor.bounceY(-dirtyActor.pendingVelocity.e * dirtyActor.restitution);
                dirtyActor.velocity.e = 0;
                if (step.e > 0) {
                    dirtyActor.setParent(collidedWith);
                    dirtyActor.setActive(false);
                }
            } else {
                // Side contact: the h_2 part of the back-off is undone instead and bounceX applies
                // the rebound.
                dirtyActor.setY(dirtyActor.h_2 - totalY);
                dirtyActor.bounceX(-dirtyActor.pendingVelocity.d * dirtyActor.restitution);
            }

            dirtyActor.resolveCollision(collidedWith);

            // Zero bounces cancel any rebound caused by the synthesised unit direction.
            if (revertStop) {
                dirtyActor.bounceX(0);
                dirtyActor.bounceY(0);
            }

        }
        
        return bounce;
    }

}
