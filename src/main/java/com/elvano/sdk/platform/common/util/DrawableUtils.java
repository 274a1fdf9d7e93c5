/*
 * Builds Drawables from files in the app's assets folder and from color ints. The single loaders
 * decode plain, scaled or nine-patch images. The state helpers load or wrap one drawable per state
 * and pass them to buildStateDrawable, which adds only the non-null ones to a StateListDrawable in
 * a fixed order.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public final class DrawableUtils {

	/**
	 * Returns null when the asset cannot be opened or read; the path also serves as the drawable's
	 * source name.
	 */
	public static Drawable loadDrawable(Context context, String path) {
		Drawable drawable = null;
		try {
			InputStream is = context.getAssets().open(path);
			drawable = Drawable.createFromResourceStream(
					context.getResources(), null, is, path);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return drawable;
	}

	/**
	 * Scales each axis by target size over source size. A 200x100 image with newX 100 and newY 50
	 * uses factors 0.5 and 0.5 and comes out 100x50. Failures to open the asset are thrown, not
	 * caught.
	 */
	public static Drawable loadScaledDrawable(Context context, String path,
			float newX, float newY) throws IOException {
		InputStream is = context.getAssets().open(path);

		Bitmap map = BitmapFactory.decodeStream(is);
		int width = map.getWidth();
		int height = map.getHeight();
		Matrix matrix = new Matrix();
		matrix.postScale(newX / width, newY/ height);
		map = Bitmap.createBitmap(map, 0, 0, width, height, matrix, true);
		is.close();

		return new BitmapDrawable(context.getResources(), map);
	}

	/**
	 * Sets only the normal and pressed colors; focus and checkable are passed as -1, which leaves
	 * them out.
	 */
	public static StateListDrawable createColorStateDrawable(int normal,
			int pressed) {
		return createColorStateDrawable(normal, pressed, -1, -1);
	}

	/**
	 * A value of -1 leaves that state out. Opaque white, 0xFFFFFFFF, is also -1 as an int, so it
	 * is left out as well.
	 */
	public static StateListDrawable createColorStateDrawable(int normal,
			int pressed, int focus, int checkable) {
		return buildStateDrawable(
				normal == -1 ? null : new ColorDrawable(normal),
				pressed == -1 ? null : new ColorDrawable(pressed),
				focus == -1 ? null : new ColorDrawable(focus),
				checkable == -1 ? null : new ColorDrawable(checkable));
	}

	/**
	 * Empty focus and checkable paths make those states null, so they are skipped.
	 */
	public static StateListDrawable createStateDrawable(Context context,
			String normalPath, String pressedPath) {
		return createStateDrawableFromAssets(context, normalPath, pressedPath,
				"", "");
	}

	/**
	 * Scales both images to newX by newY, then binds the off image to not-checked and the on image
	 * to checked. Any load failure is thrown.
	 */
	public static StateListDrawable createCheckableDrawable(Context context,
			String checkedOff, String checkedOn, int newX, int newY)
			throws IOException {
		Drawable iconOff = loadScaledDrawable(context, checkedOff, newX, newY);
		Drawable iconOn = loadScaledDrawable(context, checkedOn, newX, newY);

		StateListDrawable drawable = new StateListDrawable();
		if (iconOff != null) {
			drawable.addState(new int[] { -android.R.attr.state_checked }, iconOff);
		}

		if (iconOn != null) {
			drawable.addState(new int[] { android.R.attr.state_checked }, iconOn);
		}
		return drawable;
	}

	/**
	 * An empty or null path skips that state without reading assets. A path that fails to load
	 * also yields null and is skipped.
	 */
	public static StateListDrawable createStateDrawableFromAssets(
			Context context, String normalPath, String pressedPath,
			String focusPath, String checkablePath) {
		return buildStateDrawable(
				TextUtils.isEmpty(normalPath) ? null : loadDrawable(
						context, normalPath),
				TextUtils.isEmpty(pressedPath) ? null : loadDrawable(
						context, pressedPath),
				TextUtils.isEmpty(focusPath) ? null : loadDrawable(context,
						focusPath),
				TextUtils.isEmpty(checkablePath) ? null : loadDrawable(
						context, checkablePath));
	}

	public static StateListDrawable createStateDrawable(Drawable normal,
			Drawable pressed) {
		return buildStateDrawable(normal, pressed, null, null);
	}

	/**
	 * StateListDrawable shows the first added entry whose states all match, so the adding order
	 * sets priority: focused, then pressed, then the checkable drawable under state_enabled, then
	 * normal. The empty state set given to normal matches any state.
	 */
	public static StateListDrawable buildStateDrawable(Drawable normal,
			Drawable pressed, Drawable focus, Drawable checkable) {
		StateListDrawable drawable = new StateListDrawable();

		if (focus != null) {
			drawable.addState(new int[] { android.R.attr.state_focused }, focus);
		}

		if (pressed != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed },
					pressed);
		}

		if (checkable != null) {
			drawable.addState(new int[] { android.R.attr.state_enabled },
					checkable);

		}

		if (normal != null) {
			drawable.addState(new int[] {}, normal);
			drawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		}
		return drawable;
	}

	/**
	 * Returns null if the asset cannot be read or decoded, or if its bitmap has no nine-patch
	 * chunk; the stream is closed in every case.
	 */
	public static Drawable loadNinePatchDrawable(Context context, String path) {
		NinePatchDrawable result = null;
		InputStream is = null;

		try {
			is = context.getAssets().open(path);
			Bitmap bmp = BitmapFactory.decodeStream(is);
			byte[] np_chunk = bmp.getNinePatchChunk();

			if (NinePatch.isNinePatchChunk(np_chunk)) {
				result = new NinePatchDrawable(bmp, np_chunk, new Rect(), null);
			}
		} catch (Exception e) {
			// failures are ignored; whatever was built so far is returned
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
}
