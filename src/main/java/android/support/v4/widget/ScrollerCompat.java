/*
 * Wraps a platform OverScroller for scroll and fling animations, passing each call straight
 * through. A caller starts motion with startScroll or fling, then on each frame calls
 * computeScrollOffset and reads getCurrX and getCurrY until it returns false or isFinished is
 * true. create decides velocity support from the platform level once; the constructor is
 * package-private, so code outside the package goes through create.
 */
package android.support.v4.widget;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

public final class ScrollerCompat {

	private final boolean mIsIcsOrNewer;

	OverScroller mScroller;

	ScrollerCompat(boolean velocitySupported, Context context,
			Interpolator interpolator) {
		// Set once from the platform level at creation; when false, getCurrVelocity returns 0
		// without reading the scroller.
		mIsIcsOrNewer = velocitySupported;
		// A null interpolator uses the OverScroller default.
		mScroller = (interpolator != null) ? new OverScroller(context,
				interpolator) : new OverScroller(context);
	}

	public static ScrollerCompat create(Context context,
			Interpolator interpolator) {
		return new ScrollerCompat(
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH, context,
				interpolator);
	}

	/**
	 * Duration is in milliseconds and the end point is start plus delta, so startScroll(0, 0, 300,
	 * 600, 1000) ends at (300, 600), which getFinalX and getFinalY report at once.
	 */
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		this.mScroller.startScroll(startX, startY, dx, dy, duration);
	}

	/**
	 * The min and max values bound where the fling may come to rest on each axis; equal bounds,
	 * such as 0 and 0, keep that axis still.
	 */
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		this.mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	public boolean isFinished() {
		return this.mScroller.isFinished();
	}

	public int getCurrX() {
		return this.mScroller.getCurrX();
	}

	public int getCurrY() {
		return this.mScroller.getCurrY();
	}

	// Velocity is only read when supported, otherwise 0
	public float getCurrVelocity() {
		// Goes through ScrollerCompatIcs so the OverScroller velocity call sits in a class marked
		// for level 14.
		return mIsIcsOrNewer ? ScrollerCompatIcs.getCurrVelocity(mScroller) : 0.0F;
	}

	/**
	 * Must be called each frame before getCurrX or getCurrY so the current position advances;
	 * returns false once the scroll is done.
	 */
	public boolean computeScrollOffset() {
		return this.mScroller.computeScrollOffset();
	}

	/**
	 * Stops the motion and moves the current position to the final one, so isFinished then returns
	 * true.
	 */
	public void abortAnimation() {
		this.mScroller.abortAnimation();
	}

	public int getFinalX() {
		return this.mScroller.getFinalX();
	}

	public int getFinalY() {
		return this.mScroller.getFinalY();
	}

}
