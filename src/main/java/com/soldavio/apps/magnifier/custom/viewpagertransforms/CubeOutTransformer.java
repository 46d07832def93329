/*
 * Rotates each page about its vertical edge so neighbouring pages turn like faces of a cube.
 */
package com.soldavio.apps.magnifier.custom.viewpagertransforms;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View view, float position) {
		// Pages to the left pivot on their right edge.
		view.setPivotX(position < 0f ? view.getWidth() : 0f);
		view.setPivotY(view.getHeight() * 0.5f);
		view.setRotationY(90f * position);
	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}

}
