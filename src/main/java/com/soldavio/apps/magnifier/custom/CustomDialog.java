/*
 * Shows a dialog with an optional title row, a text or image-and-text body and up to two bottom
 * buttons, all configured by one of the setTypeWithData overloads before the dialog is shown.
 * Button, image and back-key events are reported to the ICustomDialogBtnListener with a code
 * saying which control fired, and the listener decides whether to dismiss. With no listener set,
 * each of these events simply dismisses the dialog. The configured fields survive recreation
 * through onSaveInstanceState and loadInstance, and both show overloads swallow
 * IllegalStateException.
 */
package com.soldavio.apps.magnifier.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavio.apps.magnifier.R;
import com.soldavio.apps.magnifier.adapters.BannerViewPagerAdapter;
import com.soldavio.apps.magnifier.listener.ICustomDialogBtnListener;

import java.util.ArrayList;

public class CustomDialog extends DialogFragment implements View.OnClickListener,
		DialogInterface.OnKeyListener, DialogInterface.OnCancelListener {

	// 텍스트 타입
	public final int DEFAULT_TEXTVIEW = 100;
	/**
	 * Body types stored in mType and matched by the switch in onCreateView.
	 */
	public final int IMAGE_TEXTVIEW = 101;
	public final int IMAGES_TEXTVIEW = 102;
	public final int VIEW_TYPE_LIST = 103;

	// 공통
	private final int ROTATE_EVENT_BANNER = 0;
	private final int EVENT_BANNER_FIRST = 0;

	// 버튼 타입
	public final int BTN_TYPE_CANCEL = 0;
	/**
	 * Button codes, set as view tags and passed to the listener as the second argument of
	 * onDialogBtnClick.
	 */
	public final int BTN_TYPE_LEFT = 1;
	public final int BTN_TYPE_RIGHT = 2;
	public final int BTN_TYPE_IMAGE = 3;

	// 기타
	public final int BACK = 100;
	public static final String DIALOG_TYPE_EVALUATE_APP = "evaluate_app";

	private Context mContext;
	private ICustomDialogBtnListener mListener;

	/**
	 * -1 matches no case in onCreateView, so a dialog shown without setTypeWithData gets an empty
	 * body.
	 */
	private int mType = -1;
	private int mCurrentPosition;
	/**
	 * Passed as the position argument for non-banner clicks and for back; only loadInstance
	 * changes it from -1.
	 */
	private int mListPosition = -1; // for sending listview position
	/**
	 * Passed to every listener call; no code here sets it to true.
	 */
	private boolean isChecked = false; // for sending checked status

	// DefaultTextView, ImageAndTextView
	private String mTitle = "";
	private String mBody = "";
	private ArrayList<String> mStrArr = null;
	private Bundle mSimpleData;
	/**
	 * -1 means no image, and IMAGE_TEXTVIEW then hides its ImageView.
	 */
	private int mImageResId = -1; // for imageview image resid

	// 아래 공통 버튼
	private String mBottomLeftBtnTitle = "";
	private String mBottomRightBtnTitle = "";
	private boolean isDoubleBottomBtn = false;
	private boolean isNoneTitle = false;

	private Button bottomLeftButton, bottomRightButton;

	// for EventBannerViewPager
	private BannerViewPagerAdapter mBannerViewPagerAdapter;

	private GestureDetector mGesture;
	private boolean mEventBannerStateScrolling = false;
	private DialogInterface.OnCancelListener mOnCancelListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs again in onCreateDialog. Everything onSaveInstanceState wrote comes back from the
		// bundle, so a recreated dialog shows what it showed.
		loadInstance(savedInstanceState);
		mContext = this.getActivity();
		View view = inflater.inflate(R.layout.custom_dialog_layout, container, false);

		LinearLayout bgLayout = (LinearLayout) view.findViewById(R.id.custom_dialog_bg_layout);

		// 타이틀
		LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.custom_dialog_title_layout);
		TextView titleTextView = (TextView) view.findViewById(R.id.custom_dialog_title_textview);
		Button closeButton = (Button) view.findViewById(R.id.custom_dialog_title_cancel_button);
		closeButton.setOnClickListener(this);
		// Tag 0 reaches the listener as BTN_TYPE_CANCEL through onClick.
		closeButton.setTag(BTN_TYPE_CANCEL);
        // A null title in setTypeWithData hides the whole title row, close button included; an
        // empty string keeps the row with blank text.
        if (isNoneTitle) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleTextView.setText(mTitle);
		}

		// 아래 확인, 취소 버튼을 만들어보자
		bottomLeftButton = (Button) view.findViewById(R.id.custom_dialog_bottom_left_btn);
		bottomRightButton = (Button) view.findViewById(R.id.custom_dialog_bottom_right_btn);

		// An empty title leaves the button as the layout defines it, with no text, tag or click
		// listener from here, so callers get a one-button dialog by passing "" for the other side.
		if (!TextUtils.isEmpty(mBottomLeftBtnTitle)) {
			bottomLeftButton.setText(mBottomLeftBtnTitle);
			bottomLeftButton.setVisibility(View.VISIBLE);
			bottomLeftButton.setOnClickListener(this);
			bottomLeftButton.setTag(BTN_TYPE_LEFT);
		}
		if (!TextUtils.isEmpty(mBottomRightBtnTitle)) {
			bottomRightButton.setText(mBottomRightBtnTitle);
			bottomRightButton.setVisibility(View.VISIBLE);
			bottomRightButton.setOnClickListener(this);
			bottomRightButton.setTag(BTN_TYPE_RIGHT);
		}

		// 내용
		LinearLayout bodyLayout = (LinearLayout) view.findViewById(R.id.custom_dialog_body_layout);
		// Only the two text types add a body view; IMAGES_TEXTVIEW, VIEW_TYPE_LIST and -1 leave
		// bodyLayout empty.
		switch (mType) {
			case DEFAULT_TEXTVIEW: {
				View defaultTextView = inflater.inflate(R.layout.include_custom_dialog_default_text, null);
				TextView textView = (TextView) defaultTextView
						.findViewById(R.id.include_custom_dialog_default_textview);
				textView.setText(mBody);
				bodyLayout.addView(defaultTextView);

                break;
			}
			case IMAGE_TEXTVIEW: {
				View imageAndTextView = inflater.inflate(R.layout.include_custom_dialog_image_and_text, null);
				ImageView customImageView = (ImageView) imageAndTextView
						.findViewById(R.id.include_custom_dialog_image_and_text_imageview);
				TextView customTextView = (TextView) imageAndTextView.findViewById(R.id.include_custom_dialog_image_and_text_textview);

				// With an image, tapping it reports BTN_TYPE_IMAGE through its tag; without one,
				// the text stands alone.
				if (mImageResId != -1) {
					customImageView.setBackgroundResource(mImageResId);
					customImageView.setOnClickListener(this);
					customImageView.setTag(BTN_TYPE_IMAGE);
				} else {
					customImageView.setVisibility(View.GONE);
				}

				customTextView.setText(mBody);
				bodyLayout.addView(imageAndTextView);
				break;
			}
			case IMAGES_TEXTVIEW:
				break;
		}

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		loadInstance(savedInstanceState);
		mOnCancelListener = this;
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window, so only the inflated layout's own background shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Outside touches don't cancel, and onKey consumes every key, so the dialog closes only
		// through dismiss here or in the listener.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(this);
		return dialog;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// A fragment already registered under the tag blocks a second show, so repeated calls with
		// one tag open one dialog. IllegalStateException, which a commit throws after the activity
		// has saved its state, is dropped and the dialog just does not appear.
		if (manager.findFragmentByTag(tag) == null) {
			try {
				super.show(manager, tag);
			} catch (IllegalStateException ignore) {

			}
		}
	}

	@Override
	public int show(FragmentTransaction transaction, String tag) {
		// Returns -1 when the show fails with IllegalStateException, otherwise the committed
		// transaction's id; unlike the manager overload, it does not check the tag.
		int transactionId = -1;
		try {
			transactionId = super.show(transaction, tag);
		} catch (IllegalStateException ignore) {

		}
		return transactionId;
	}

	/**
	 * 실제 데이터에 사용할 커스텀 다이얼로그
	 * @param type
	 * @param title
	 * @param body
	 * @param strArray
	 * @param bottomLeftBtnTitle
	 * @param bottomRightBtnTitle
	 */
	public void setTypeWithData(int type, String title, String body,
			ArrayList<String> strArray, String bottomLeftBtnTitle, String bottomRightBtnTitle) {
		// For example, (DEFAULT_TEXTVIEW, null, "Hi", null, "", "OK") gives no title row, the body
		// "Hi" and only the right button.
		isDoubleBottomBtn = false;
		mType = type;
		
		if (title == null) {
			isNoneTitle = true;
		} else {
			mTitle = title;
			isNoneTitle = false;
		}
		
		// A null list keeps the one from an earlier call; onCreateView never reads it, but
		// onSaveInstanceState stores it.
		if (strArray != null) {
			mStrArr = strArray;
		}
		
		// Nulls become "" so the TextUtils.isEmpty checks in onCreateView skip the matching
		// buttons and setText never gets null.
		mBody = body == null ? "" : body;
		mBottomLeftBtnTitle = bottomLeftBtnTitle == null ? "" : bottomLeftBtnTitle;
		mBottomRightBtnTitle = bottomRightBtnTitle == null ? "" : bottomRightBtnTitle;
	}
	
	/**
	 * 이미지가 포함된 다이얼로그
	 * @param type
	 * @param title
	 * @param body
	 * @param imageResId
	 * @param bottomLeftBtnTitle
	 * @param bottomRightBtnTitle
	 */
	public void setTypeWithData(int type, String title, String body, int imageResId,
			String bottomLeftBtnTitle, String bottomRightBtnTitle) {
		isDoubleBottomBtn = false;
		mType = type;
		
		if (title == null) {
			isNoneTitle = true;
		} else {
			mTitle = title;
			isNoneTitle = false;
		}
		
		// -1 keeps any earlier id, so passing -1 after an image was set does not remove it.
		if (imageResId != -1) {
			mImageResId = imageResId;
		}
		
		mBody = body == null ? "" : body;
		mBottomLeftBtnTitle = bottomLeftBtnTitle == null ? "" : bottomLeftBtnTitle;
		mBottomRightBtnTitle = bottomRightBtnTitle == null ? "" : bottomRightBtnTitle;
	}
	
	@Override
	public void onClick(View v) {
		// Without a listener, every click, the close button included, just dismisses.
		if (mListener == null) {
			dismiss();
			return;
		}

		// Untagged views report -1.
		int tag = -1;
		if (v.getTag() != null) {
			tag = (Integer) v.getTag();
		}

		if (mListener != null) {
			// A view with the banner item's id reports BTN_TYPE_IMAGE and puts its tag, the page
			// position, in the position argument. Every other view reports its tag as the button
			// code along with mListPosition. The dialog stays open until the listener dismisses
			// it.
			if (v.getId() == R.id.include_banner_layout_viewpager_item_layout) {
				mListener.onDialogBtnClick(this, BTN_TYPE_IMAGE, isChecked, tag, null);
				
			} else {
				mListener.onDialogBtnClick(this, tag, isChecked, mListPosition, null);
			}
		} else {
			dismiss();
		}

	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Acts only on key release, so one press gives one call; returning true for every key,
		// down and up, keeps the default back handling from cancelling the dialog.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK: {
					if (mListener != null) {
						// BACK (100) goes out as the button code, which keeps it apart from the
						// button codes 0 to 3.
						mListener.onDialogBtnClick(this, BACK, isChecked, mListPosition, null);
					} else {
						dismiss();
					}
					break;
				}
				default:
					break;
			}
		}
		return true;
	}

	private void loadInstance(Bundle savedInstance) {
		// A null bundle, as on first creation, keeps what setTypeWithData stored; a missing key
		// comes back as 0, null or false from the Bundle getters.
		if (savedInstance != null) {
			mType = savedInstance.getInt("mType");
			mListPosition = savedInstance.getInt("mListPosition");
			mTitle = savedInstance.getString("mTitle");
			mBottomLeftBtnTitle = savedInstance.getString("mBottomLeftBtnTitle");
			mBottomRightBtnTitle = savedInstance.getString("mBottomRightBtnTitle");
			mStrArr = savedInstance.getStringArrayList("mStrArr");
			mBody = savedInstance.getString("mBody");
			mImageResId = savedInstance.getInt("mImageResId");
			isNoneTitle = savedInstance.getBoolean("isNoneTitle");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Keys must match loadInstance one to one. mListener, mSimpleData and isDoubleBottomBtn
		// are not written.
		super.onSaveInstanceState(outState);
		outState.putInt("mType", mType);
		outState.putInt("mListPosition", mListPosition);
		outState.putString("mTitle", mTitle);
		outState.putString("mBottomLeftBtnTitle", mBottomLeftBtnTitle);
		outState.putString("mBottomRightBtnTitle", mBottomRightBtnTitle);
		outState.putStringArrayList("mStrArr", mStrArr);
		outState.putString("mBody", mBody);
		outState.putInt("mImageResId", mImageResId);
		outState.putBoolean("isNoneTitle", isNoneTitle);
	}

	/**
	 * After recreation the listener is null until this is called again, and clicks and back then
	 * only dismiss.
	 */
	public void setBtnListener(ICustomDialogBtnListener listener) {
		mListener = listener;
	}

	public Bundle getSimpleData() {
		return mSimpleData;
	}

	/**
	 * Holds a Bundle for callers to read back through getSimpleData, for example from the dialog
	 * passed to onDialogBtnClick; nothing else in this class reads it.
	 */
	public void setSimpleData(Bundle simpleData) {
		mSimpleData = simpleData;
	}

}
