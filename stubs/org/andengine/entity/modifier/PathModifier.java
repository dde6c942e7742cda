// A plain stand-in for AndEngine (GLES2) and its Box2D extension, which no registry serves: see README.md.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

/**
 * Stands in for AndEngine's PathModifier: moves the entity's top-left corner along the path's
 * waypoints at one speed over pDuration. Waypoint i is the segment from point i to point i + 1.
 */
public class PathModifier extends EntityModifier {

	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private int mWaypointIndex = -1;

	/**
	 * pEntityModifierListener is ignored in this stub. AndEngine's PathModifier calls it when the
	 * modifier starts and finishes.
	 */
	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener) {
		super(pDuration);
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
	}

	public Path getPath() {
		return this.mPath;
	}

	@Override
	protected void onModifierStarted(final Entity pEntity) {
		this.mPathModifierListener.onPathStarted(this, pEntity);
	}

	@Override
	protected void onManagedUpdate(final Entity pEntity, final float pPercentageDone) {
		final float[] coordinatesX = this.mPath.getCoordinatesX();
		final float[] coordinatesY = this.mPath.getCoordinatesY();
		final int lastWaypointIndex = this.mPath.getSize() - 2;
		// A path of one point only sets the position here. AndEngine's PathModifier throws
		// IllegalArgumentException for a path of fewer than two points.
		if (lastWaypointIndex < 0) {
			pEntity.setPosition(coordinatesX[0], coordinatesY[0]);
			return;
		}
		float distance = pPercentageDone * this.mPath.getLength();
		int waypointIndex = 0;
		while (waypointIndex < lastWaypointIndex && distance > this.mPath.getSegmentLength(waypointIndex)) {
			distance -= this.mPath.getSegmentLength(waypointIndex);
			waypointIndex++;
		}
		while (this.mWaypointIndex < waypointIndex) {
			if (this.mWaypointIndex >= 0) {
				this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypointIndex);
			}
			this.mWaypointIndex++;
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mWaypointIndex);
		}
		final float segmentLength = this.mPath.getSegmentLength(waypointIndex);
		final float done = segmentLength == 0 ? 1 : Math.min(1, distance / segmentLength);
		pEntity.setPosition(coordinatesX[waypointIndex] + (coordinatesX[waypointIndex + 1] - coordinatesX[waypointIndex]) * done, coordinatesY[waypointIndex] + (coordinatesY[waypointIndex + 1] - coordinatesY[waypointIndex]) * done);
	}

	@Override
	protected void onModifierFinished(final Entity pEntity) {
		if (this.mWaypointIndex >= 0) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypointIndex);
		}
		this.mPathModifierListener.onPathFinished(this, pEntity);
	}

	public static class Path {

		private final float[] mCoordinatesX;
		private final float[] mCoordinatesY;

		/**
		 * Arrays of different lengths are not rejected here. AndEngine's Path throws
		 * IllegalArgumentException for them.
		 */
		public Path(final float[] pCoordinatesX, final float[] pCoordinatesY) {
			this.mCoordinatesX = pCoordinatesX;
			this.mCoordinatesY = pCoordinatesY;
		}

		public int getSize() {
			return this.mCoordinatesX.length;
		}

		public float[] getCoordinatesX() {
			return this.mCoordinatesX;
		}

		public float[] getCoordinatesY() {
			return this.mCoordinatesY;
		}

		public float getLength() {
			float length = 0;
			for (int i = 0; i < this.getSize() - 1; i++) {
				length += this.getSegmentLength(i);
			}
			return length;
		}

		public float getSegmentLength(final int pSegmentIndex) {
			return (float) Math.hypot(this.mCoordinatesX[pSegmentIndex + 1] - this.mCoordinatesX[pSegmentIndex], this.mCoordinatesY[pSegmentIndex + 1] - this.mCoordinatesY[pSegmentIndex]);
		}
	}

	public interface IPathModifierListener {
		public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity);

		public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex);

		public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity);
	}
}
