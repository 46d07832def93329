/*
 * Drives CustomDialog inside a running MainActivity and records the btnType codes it reports. The
 * cases cover the text dialog's content and buttons and the image dialog's image tap. They also
 * check that an image id of -1 hides the image and that a dialog without a listener closes itself.
 * They check that a tag holds one dialog, that a null title hides the title bar, and that type,
 * texts and image survive activity recreation.
 */
package com.soldavio.apps.magnifier.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldavio.apps.magnifier.MainActivity;
import com.soldavio.apps.magnifier.R;
import com.soldavio.apps.magnifier.listener.ICustomDialogBtnListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

	/**
	 * Kept as a controller, not just the activity, so a test can recreate the activity.
	 */
	private ActivityController<MainActivity> mController;
	/**
	 * btnType codes in the order the dialog reported them.
	 */
	private final ArrayList<Integer> mReported = new ArrayList<Integer>();
	private final ICustomDialogBtnListener mListener = new ICustomDialogBtnListener() {
		@Override
		public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean isChecked,
				int listPosition, Object data) {
			mReported.add(btnType);
		}
	};

	@Before
	public void setUp() {
		mController = Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * show commits asynchronously; without idling, getView would still be null.
	 */
	private View show(CustomDialog dialog, String tag) {
		dialog.show(mController.get().getSupportFragmentManager(), tag);
		shadowOf(Looper.getMainLooper()).idle();
		return dialog.getView();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void textDialogShowsItsContentAndReportsItsButtons() {
		CustomDialog dialog = new CustomDialog();
		// The cast picks the list overload of setTypeWithData for a null argument; image dialogs
		// use the int overload.
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, "Title", "Body", (ArrayList<String>) null,
				"No", "Yes");
		dialog.setBtnListener(mListener);
		View view = show(dialog, "text");
		assertEquals("Title", text(view, R.id.custom_dialog_title_textview));
		assertEquals("Body", text(view, R.id.include_custom_dialog_default_textview));
		assertEquals("No", text(view, R.id.custom_dialog_bottom_left_btn));
		assertEquals(View.VISIBLE, view.findViewById(R.id.custom_dialog_bottom_left_btn).getVisibility());
		view.findViewById(R.id.custom_dialog_bottom_right_btn).performClick();
		// The back key is reported as BACK, and neither it nor the right button closes the dialog
		// while a listener is set.
		dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(dialog.BTN_TYPE_RIGHT, (int) mReported.get(0));
		assertEquals(dialog.BACK, (int) mReported.get(1));
		assertTrue(dialog.isAdded());
	}

	@Test
	public void imageDialogReportsItsImageOrHidesIt() {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.IMAGE_TEXTVIEW, "Title", "Body", R.drawable.banner_1, null, null);
		dialog.setBtnListener(mListener);
		show(dialog, "image").findViewById(R.id.include_custom_dialog_image_and_text_imageview)
				.performClick();
		assertEquals(dialog.BTN_TYPE_IMAGE, (int) mReported.get(0));

		CustomDialog noImage = new CustomDialog();
		// An image id of -1 makes the dialog hide its image view.
		noImage.setTypeWithData(noImage.IMAGE_TEXTVIEW, "Title", "Body", -1, null, null);
		assertEquals(View.GONE, show(noImage, "no_image")
				.findViewById(R.id.include_custom_dialog_image_and_text_imageview).getVisibility());
	}

	@Test
	public void withoutAListenerAClickDismissesAndOneTagHoldsOneDialog() {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, "Title", "Body", (ArrayList<String>) null,
				null, "Yes");
		View view = show(dialog, "same");
		// A second dialog shown with the same tag does not add a second fragment.
		show(new CustomDialog(), "same");
		FragmentActivity activity = mController.get();
		assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

		// With no listener set, the title's cancel button dismisses the dialog by itself.
		view.findViewById(R.id.custom_dialog_title_cancel_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("same"));
	}

	@Test
	public void recreatedDialogKeepsItsContentAndTitleBar() {
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.DEFAULT_TEXTVIEW, null, "Body", (ArrayList<String>) null,
				"", "Yes");
		// The second call replaces the first one's type and title; the empty left text hides the
		// left button, as checked below.
		dialog.setTypeWithData(dialog.IMAGE_TEXTVIEW, "Title", "Body", R.drawable.banner_2, "", "Yes");
		show(dialog, "kept");
		// The activity and its fragments are destroyed and rebuilt, so the dialog's content must
		// come back from saved state.
		mController.recreate();
		shadowOf(Looper.getMainLooper()).idle();

		View view = mController.get().getSupportFragmentManager().findFragmentByTag("kept").getView();
		assertEquals(View.VISIBLE, view.findViewById(R.id.custom_dialog_title_layout).getVisibility());
		assertEquals("Title", text(view, R.id.custom_dialog_title_textview));
		assertEquals("Body", text(view, R.id.include_custom_dialog_image_and_text_textview));
		assertEquals(R.drawable.banner_2, shadowOf(view.findViewById(
				R.id.include_custom_dialog_image_and_text_imageview).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, view.findViewById(R.id.custom_dialog_bottom_left_btn).getVisibility());
		assertEquals("Yes", text(view, R.id.custom_dialog_bottom_right_btn));

		// A null title, unlike "Title" above, leaves the title bar GONE.
		CustomDialog noTitle = new CustomDialog();
		noTitle.setTypeWithData(noTitle.DEFAULT_TEXTVIEW, null, "Body", (ArrayList<String>) null,
				null, null);
		assertEquals(View.GONE, show(noTitle, "no_title")
				.findViewById(R.id.custom_dialog_title_layout).getVisibility());
	}
}
