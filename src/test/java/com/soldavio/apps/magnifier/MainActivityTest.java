/*
 * Starts MainActivity under Robolectric and checks the whole launch path. It checks that the
 * stored use count rises by one, that both banner pages exist, and that tapping the second page
 * opens the tagged dialog with banner_2, the body text and the right button label. It then checks
 * that the left button closes the dialog through the activity's listener.
 */
package com.soldavio.apps.magnifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.soldavio.apps.magnifier.custom.CustomDialog;
import com.soldavio.apps.magnifier.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsBannersAndABannerClickOpensTheDialog() {
		// The count is read before launch because the database is not reset, so only the increase
		// can be asserted.
		int count = DatabaseManager.getSingleton(RuntimeEnvironment.getApplication())
				.getApplicationUseCount();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(count + 1, (int) DatabaseManager.getSingleton(activity).getApplicationUseCount());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.main_banner_viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		// Both pages are attached at once: the second page sits within the pager's default
		// offscreen range.
		assertEquals(2, pager.getChildCount());

		// Tag 1 is the second page's index, so the activity must pick mBannerData.get(1).
		View page = pager.findViewWithTag(1);
		page.performClick();
		// Running the main looper commits the dialog's fragment transaction; before that,
		// findFragmentByTag would find nothing.
		shadowOf(Looper.getMainLooper()).idle();
		CustomDialog dialog = (CustomDialog) activity.getSupportFragmentManager()
				.findFragmentByTag("banner_dialog");
		View content = dialog.getView();
		assertEquals(R.drawable.banner_2, shadowOf(content
				.findViewById(R.id.include_custom_dialog_image_and_text_imageview).getBackground())
				.getCreatedFromResId());
		assertEquals(activity.getString(R.string.main_banner_dialog_body), ((TextView) content
				.findViewById(R.id.include_custom_dialog_image_and_text_textview)).getText().toString());
		assertEquals(activity.getString(R.string.main_banner_dialog_right), ((TextView) content
				.findViewById(R.id.custom_dialog_bottom_right_btn)).getText().toString());

		// The left button goes to MainActivity.onDialogBtnClick, which dismisses, so after idling
		// the tag is free.
		content.findViewById(R.id.custom_dialog_bottom_left_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("banner_dialog"));
	}
}
