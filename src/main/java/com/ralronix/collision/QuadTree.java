package com.ralronix.collision;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

/** QuadTree for 2D games. Each node splits into four quadrants once it holds too many bodies. */
public final class QuadTree {

	protected int	maxObjects	= 5;

	protected int	maxLevels	= 5;

	public boolean			divided		= false;

	private final Array<GameActor>	objects		= new Array<GameActor>();

	protected final Rectangle	bounds;

	protected final int						level;

	protected QuadTree[]					children;

	/**
	 * Every node owns a four-slot children array, so the loops below always run four times and
	 * check each slot for null. A root tree is built at level 0 with the world's bounds.
	 */
	public QuadTree (int pLevel, float pX, float pY, float pWidth, float pHeight) {
		this.bounds = new Rectangle(pX, pY, pWidth, pHeight);
		this.level = pLevel;
		this.children = new QuadTree[4];
	}

	public final void clear () {
		this.objects.clear();
		for (int i = 0; i < this.children.length; i++) {
			if (this.children[i] != null) {
				this.children[i].clear();
			}
		}
		// The child nodes stay allocated; insert reuses them on the next split because children[0]
		// is no longer null.
		this.divided = false;
	}

	/** Get Index in Children Array for AABB Quadrant. Returns -1 if body is not contained, or must be managed by this node */
	private int quadrantOf (GameActor pRect) {
		// Only a body strictly on one side of both midlines fits a child. A body touching or
		// crossing a midline stays in this node. The slots are 0 right/upper, 1 left/upper, 2
		// left/lower and 3 right/lower, which matches the child origins set in insert.
		int index = -1;
		if (this.divided) {
			float midPointX = this.bounds.c + this.bounds.e / 2;
			float midPointY = this.bounds.d + this.bounds.f / 2;
			boolean top = pRect.getMinY() > midPointY;
			boolean bottom = pRect.getMaxY() < midPointY;
			if (pRect.getMaxX() < midPointX) { // Left
				if (top) {
					index = 1;
				} else if (bottom) {
					index = 2;
				}
			} else if (pRect.getMinX() > midPointX) { // Right
				if (top) {
					index = 0;
				} else if (bottom) {
					index = 3;
				}
			}
		}
		return index;
	}

	public final void insert (GameActor pRect) {
		QuadTree root = this;
		int index;
		while (root.divided) {
			index = root.quadrantOf(pRect);
			if (index != -1) {
				root = root.children[index];
			} else {
				break;
			}
		}

		root.objects.add(pRect);

		// A node splits only once it holds more than maxObjects bodies and is below maxLevels.
		// Nodes at maxLevels keep every body they are given.
		if (root.objects.size > root.maxObjects && root.level < root.maxLevels) {
			if (!root.divided) {
				if (root.children[0] == null) {
					final int width = (int)(root.bounds.e / 2);
					final int height = (int)(root.bounds.f / 2);
					final int x = (int)root.bounds.c;
					final int y = (int)root.bounds.d;
					root.children[0] = new QuadTree(root.level + 1, x + width, y + height, width, height);
					root.children[1] = new QuadTree(root.level + 1, x, y + height, width, height);
					root.children[2] = new QuadTree(root.level + 1, x, y, width, height);
					root.children[3] = new QuadTree(root.level + 1, x + width, y, width, height);
				}
				root.divided = true;
			}
			int i = 0;
			// The index advances only when a body stays here, because removeIndex shifts the later
			// bodies down one slot.
			while (i < root.objects.size) {
				final int destIndex = root.quadrantOf(root.objects.get(i));
				if (destIndex != -1) {
					root.children[destIndex].insert(root.objects.removeIndex(i));
				} else {
					i++;
				}
			}
		}
	}

	/** Adds all bodies that may share a partition with pRect to returnList and returns it. Do not assume any ordering in the
	 * returned values. */
	public final Array<GameActor> retrieve (Array<GameActor> returnList, GameActor pRect) {
		// A body that fits one quadrant only needs that child. A straddling body may touch any
		// child, so all four are searched. This node's own bodies are always added.
		final int index = quadrantOf(pRect);
		if (index != -1) {
			this.children[index].retrieve(returnList, pRect);
		} else if (this.divided) {
			for (int i = 0; i < this.children.length; i++) {
				this.children[i].retrieve(returnList, pRect);
			}
		}
		returnList.addAll(this.objects);
		return returnList;
	}

	/**
	 * The children are set to null so that the next split builds fresh nodes.
	 */
	public final void removeChildren () {
		this.clear();
		for (int i = 0; i < this.children.length; i++) {
			if (this.children[i] != null) {
				this.children[i].removeChildren();
				this.children[i] = null;
			}
		}
	}

}
