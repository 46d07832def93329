/*
 * Scales each page about its center as it nears the current position, and hides pages more than
 * one page away.
 */
package com.soldavio.apps.magnifier.custom.viewpagertransforms;

import android.view.View;

public class ZoomInTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		// Position -0.5 gives 0.5, position 0.5 gives 0.5, and position 0 gives full size.
		final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
		view.setScaleX(scale);
		view.setScaleY(scale);
		view.setPivotX(view.getWidth() * 0.5f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setAlpha((position < -1f || position > 1f) ? 0f : 1f - (scale - 1f));
	}
}
