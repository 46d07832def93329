/*
 * Checks that BannerViewPagerAdapter builds one page per drawable-id string. Each page is tagged
 * with its Integer position and shows that drawable as the image's background. A page click
 * reaches the listener with the page itself as the view. A second case checks that an adapter
 * never given a data set yields zero pages instead of failing.
 */
package com.soldavio.apps.magnifier.adapters;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldavio.apps.magnifier.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BannerViewPagerAdapterTest {

	@Test
	public void onePagePerDrawableAndAClickNamesThePage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final ArrayList<View> clicked = new ArrayList<View>();
		BannerViewPagerAdapter adapter = new BannerViewPagerAdapter(activity);
		adapter.setDataSet(new ArrayList<String>(Arrays.asList(String.valueOf(R.drawable.banner_1),
				String.valueOf(R.drawable.banner_2))));
		adapter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clicked.add(v);
			}
		});
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(adapter);
		activity.setContentView(pager);
		// Idling lets the pager lay out and instantiate its pages before they are counted.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, pager.getChildCount());
		for (int i = 0; i < 2; i++) {
			// Page i must carry the Integer tag i; MainActivity relies on this to index its data.
			View page = pager.findViewWithTag(i);
			View image = page.findViewById(R.id.include_banner_layout_viewpager_item_layout_imageView);
			assertEquals(i == 0 ? R.drawable.banner_1 : R.drawable.banner_2,
					shadowOf(image.getBackground()).getCreatedFromResId());
		}
		pager.findViewWithTag(1).performClick();
		assertEquals(1, clicked.size());
		// The view passed to the listener is the page itself, so its tag is the Integer 1.
		assertEquals(1, clicked.get(0).getTag());
	}

	@Test
	public void noDataSetGivesNoPages() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ViewPager pager = new ViewPager(activity);
		// setDataSet is never called, so getCount must cope with no list and return 0.
		pager.setAdapter(new BannerViewPagerAdapter(activity));
		activity.setContentView(pager);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pager.getAdapter().getCount());
		assertEquals(0, pager.getChildCount());
	}
}
