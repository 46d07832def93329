/*
 * Puts each page transformer on a two-page banner pager, drags it half a page and reads back the
 * transforms on both pages. CubeOut and RotateDown leave the pages scrolling. ZoomIn holds both
 * pages in place.
 */
package com.soldavio.apps.magnifier.custom.viewpagertransforms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldavio.apps.magnifier.R;
import com.soldavio.apps.magnifier.adapters.BannerViewPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Each transformer on a ViewPager dragged half a page to the left: page 0 sits at -0.5, page 1
 * at 0.5.
 */
@RunWith(RobolectricTestRunner.class)
public class TransformerTest {

	/**
	 * The transformer is set before the adapter, so it runs on the pages as they are created; both
	 * pages are returned for inspection.
	 */
	private View[] dragHalfAPage(ViewPager.PageTransformer transformer) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BannerViewPagerAdapter adapter = new BannerViewPagerAdapter(activity);
		adapter.setDataSet(new ArrayList<String>(Arrays.asList(String.valueOf(R.drawable.banner_1),
				String.valueOf(R.drawable.banner_2))));
		ViewPager pager = new ViewPager(activity);
		pager.setPageTransformer(true, transformer);
		pager.setAdapter(adapter);
		activity.setContentView(pager);
		shadowOf(Looper.getMainLooper()).idle();

		pager.beginFakeDrag();
		// Half a width to the left places page 0 at -0.5 and page 1 at 0.5.
		pager.fakeDragBy(-pager.getWidth() / 2f);
		return new View[] { pager.findViewWithTag(0), pager.findViewWithTag(1) };
	}

	@Test
	public void cubeOutSwingsPagesThatScroll() {
		View[] pages = dragHalfAPage(new CubeOutTransformer());
		// Zero translation shows paging is enabled; the rotation is 90 degrees times position, so
		// -0.5 gives -45, pivoting on the page's right edge.
		assertEquals(0f, pages[0].getTranslationX(), 0.01f);
		assertEquals(-45f, pages[0].getRotationY(), 0.01f);
		assertEquals(pages[0].getWidth(), pages[0].getPivotX(), 0.01f);
		assertEquals(45f, pages[1].getRotationY(), 0.01f);
		// The right-hand page pivots on its left edge, so the two pages meet like cube faces.
		assertEquals(0f, pages[1].getPivotX(), 0.01f);
	}

	@Test
	public void rotateDownTiltsPagesThatScroll() {
		View[] pages = dragHalfAPage(new RotateDownTransformer());
		assertEquals(0f, pages[0].getTranslationX(), 0.01f);
		// The tilt is 18.75 degrees times position: -0.5 gives -9.375 and 0.5 gives 9.375.
		assertEquals(-9.375f, pages[0].getRotation(), 0.01f);
		assertEquals(9.375f, pages[1].getRotation(), 0.01f);
		// The pivot is at the bottom edge, so the page swings about its base.
		assertEquals(pages[1].getHeight(), pages[1].getPivotY(), 0.01f);
	}

	@Test
	public void zoomInHoldsPagesInPlaceAndScalesThem() {
		View[] pages = dragHalfAPage(new ZoomInTransformer());
		float width = pages[0].getWidth();
		// Held in place: -width × -0.5 gives +width/2 for page 0, and -width × 0.5 gives -width/2
		// for page 1.
		assertEquals(width / 2f, pages[0].getTranslationX(), 0.01f);
		assertEquals(-width / 2f, pages[1].getTranslationX(), 0.01f);
		// At half a page away both pages are scaled to 0.5.
		assertEquals(0.5f, pages[0].getScaleX(), 0.01f);
		assertEquals(0.5f, pages[1].getScaleY(), 0.01f);
	}
}
