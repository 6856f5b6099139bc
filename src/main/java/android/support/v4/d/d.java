package android.support.v4.d;

import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

public final class d {

	private final boolean b;

	OverScroller a;

	d(boolean velocitySupported, Context context,
			Interpolator interpolator) {
		// Set once from the platform level at creation; when false, f returns 0 without reading
		// the scroller.
		b = velocitySupported;
		// A null interpolator uses the OverScroller default.
		a = (interpolator != null) ? new OverScroller(context,
				interpolator) : new OverScroller(context);
	}

	public static d a(Context context,
			Interpolator interpolator) {
		return new d(Build.VERSION.SDK_INT >= 14, context,
				interpolator);
	}

	public void a(int startX, int startY, int dx, int dy,
			int duration) {
		this.a.startScroll(startX, startY, dx, dy, duration);
	}

	public void a(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {
		this.a.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	public boolean a() {
		return this.a.isFinished();
	}

	public int b() {
		return this.a.getCurrX();
	}

	public int c() {
		return this.a.getCurrY();
	}

	// Velocity is only read when supported, otherwise 0
	public float f() {
		return b ? e.a(a) : 0.0F;
	}

	/**
	 * Must be called each frame before b or c so the current position advances; returns false once
	 * the scroll is done.
	 */
	public boolean g() {
		return this.a.computeScrollOffset();
	}

	public void h() {
		this.a.abortAnimation();
	}

	public int d() {
		return this.a.getFinalX();
	}

	public int e() {
		return this.a.getFinalY();
	}

}
