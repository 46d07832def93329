/*
 * Base for the pager's page transitions: transformPage first sets the page's horizontal offset,
 * then passes the same page and position to the subclass's onTransform.
 */
package com.soldavio.apps.magnifier.custom.viewpagertransforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the page transitions. Unless paging is enabled, each page is held in place so that the
 * transform plays over the page beneath it.
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

	protected abstract void onTransform(View view, float position);

	@Override
	public void transformPage(View page, float position) {
		// With paging off, a 1000px page at position 0.5 is shifted by -500, which cancels the
		// pager's own scroll.
		page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
		onTransform(page, position);
	}

	/**
	 * Subclasses return true to let pages slide normally.
	 */
	protected boolean isPagingEnabled() {
		return false;
	}
}
