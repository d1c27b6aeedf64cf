/*
 * Converts between dp and pixels and resizes views relative to a reference length. The first two
 * converters use the given context's densityDpi. Density, dpToPx and pxToDp use the system-wide
 * metrics instead, and truncate to int. GetScreenSize reports the screen in portrait order. The
 * SetViewSize methods divide a reference size by a factor, add a gap, and can apply padding
 * proportional to the result.
 */
package com.elnoro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

public class util_screen {

	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// The scale is densityDpi / DENSITY_DEFAULT (160), so at 480 dpi 10dp becomes 30px.
		float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return px;
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// This is the inverse of convertDpToPixel. At 480 dpi the divisor is 3, so 30px becomes
		// 10dp.
		float dp = px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		return dp;
	}

	public static float Density() {
		return Resources.getSystem().getDisplayMetrics().density;
	}

	public static int dpToPx(int dp) {
		// The cast truncates rather than rounds. At density 2.75, 10dp gives 27.5 and returns 27.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static int pxToDp(int px) {
		// Truncates as well. At density 2.75, 100px gives 36.36 and returns 36.
		return (int) (px / Resources.getSystem().getDisplayMetrics().density);
	}

	static public Point GetScreenSize(Activity context) {

		Point result = new Point();
		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();

		// The short side always goes into x and the long side into y, whatever the orientation. A
		// landscape 1920x1080 display returns x=1080, y=1920.
		result.x = Math.min(metrics.widthPixels, metrics.heightPixels);
		result.y = Math.max(metrics.widthPixels, metrics.heightPixels);

		return result;

	}

	// ********************************************************************

	// Set view Size By X with Respect to Y - like image View with Position Size
	// ********************************************************************
	public static void SetViewSizeXY(View v, int refX, int refY, float factor,
			int gap) {
		// Passing 0 as paddingFactor leaves the view's existing padding untouched.
		SetViewSizeXY(v, refX, refY, factor, gap, 0);
	}// --------------------------------------------------------------------------

	public static void SetViewSizeXY(View v, int refX, int refY, float factor,
			int gap, float paddingFactor) {
		// Integer divided by float gives float division. With refX=1080, factor=4 and gap=10, the
		// width becomes 280.
		float size_w = refX / factor;
		float size_h = refY / factor;

		// The view must already have LayoutParams, or getLayoutParams() returns null and this line
		// throws.
		v.getLayoutParams().width = (int) (gap + size_w);
		v.getLayoutParams().height = (int) (gap + size_h);

		if (paddingFactor > 0) {
			// Padding is a fraction of the final size, gap included. A width of 280 with
			// paddingFactor 0.1 gives 28 on the left and right.
			int padding_w = (int) ((gap + size_w) * paddingFactor);
			int padding_h = (int) ((gap + size_h) * paddingFactor);
			v.setPadding(padding_w, padding_h, padding_w, padding_h);
		}
	}

	// ********************************************************************

	// ********************************************************************
	// for Square - make View Width And its Height With Same Value
	public static void SetViewSizeXX(View v, int refX, float factor, int gap,
			float paddingFactor) {
		// Only refX is used, so width and height come out equal and the view is square.
		float size_w = refX / factor;

		v.getLayoutParams().width = (int) (gap + size_w);
		v.getLayoutParams().height = (int) (gap + size_w);

		if (paddingFactor > 0) {
			int padding = (int) ((gap + size_w) * paddingFactor);
			v.setPadding(padding, padding, padding, padding);
		}
	}

	// ********************************************************************

	// ********************************************************************
	public static void SetViewSizeY(View v, int ref, float factor, int gap) {

		float size = ref / factor;

		// Only the height is changed; the width keeps whatever the layout params already hold.
		v.getLayoutParams().height = (int) (gap + size);
	}

	// ********************************************************************

}
