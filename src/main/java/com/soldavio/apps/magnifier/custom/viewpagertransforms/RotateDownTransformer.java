/*
 * Tilts each page about its bottom-center point, in proportion to its offset from the current
 * page.
 */
package com.soldavio.apps.magnifier.custom.viewpagertransforms;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {
	private static final float ROT_MOD = -15f;

	@Override
	protected void onTransform(View view, float position) {
		final float width = view.getWidth();
		final float height = view.getHeight();
		// The net factor is 18.75 degrees per page, so position 1 gives 18.75 and -1 gives -18.75.
		final float rotation = ROT_MOD * position * -1.25f;

		view.setPivotX(width * 0.5f);
		view.setPivotY(height);
		view.setRotation(rotation);
	}

	@Override
	protected boolean isPagingEnabled() {
		return true;
	}
}
