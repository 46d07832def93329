/*
 * Counts each launch in the app database, shows two banner images in a swiping pager and opens an
 * image dialog for whichever banner is tapped. onCreate raises the stored use count by one, then
 * hands mBannerData and this activity, as click listener, to the adapter and gives the pager a
 * cube transition. onClick reads the tapped page's Integer tag as an index into mBannerData and
 * parses that entry back into a drawable id for the dialog. The dialog reports every button, image
 * tap or back key to onDialogBtnClick.
 */
package com.soldavio.apps.magnifier;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldavio.apps.magnifier.adapters.BannerViewPagerAdapter;
import com.soldavio.apps.magnifier.custom.CustomDialog;
import com.soldavio.apps.magnifier.custom.viewpagertransforms.CubeOutTransformer;
import com.soldavio.apps.magnifier.database.DatabaseManager;
import com.soldavio.apps.magnifier.listener.ICustomDialogBtnListener;

import java.util.ArrayList;

/**
 * Launcher: a banner pager whose pages open a CustomDialog with that banner's image.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener,
		ICustomDialogBtnListener {

	/**
	 * Fragment tag of the banner dialog; the tests look the dialog up by this same string.
	 */
	private static final String DIALOG_TAG = "banner_dialog";

	/**
	 * Holds drawable ids as strings because the adapter's data set is a list of strings; onClick
	 * turns them back into ints with Integer.parseInt.
	 */
	private ArrayList<String> mBannerData = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// 앱 사용 횟수
		DatabaseManager db = DatabaseManager.getSingleton(this);
		// Read-then-write, so each onCreate, including one after recreation, adds exactly one.
		db.setApplicationUseCount(db.getApplicationUseCount() + 1);

		mBannerData.add(String.valueOf(R.drawable.banner_1));
		mBannerData.add(String.valueOf(R.drawable.banner_2));
		BannerViewPagerAdapter adapter = new BannerViewPagerAdapter(this);
		adapter.setDataSet(mBannerData);
		adapter.setOnClickListener(this);

		ViewPager pager = (ViewPager) findViewById(R.id.main_banner_viewpager);
		pager.setPageTransformer(true, new CubeOutTransformer());
		pager.setAdapter(adapter);
	}

	@Override
	public void onClick(View page) {
		// The adapter tags each page with its Integer position, so a tag of 1 selects banner_2.
		int position = (Integer) page.getTag();
		CustomDialog dialog = new CustomDialog();
		dialog.setTypeWithData(dialog.IMAGE_TEXTVIEW, getString(R.string.main_banner_dialog_title),
				getString(R.string.main_banner_dialog_body),
				Integer.parseInt(mBannerData.get(position)),
				getString(R.string.main_banner_dialog_left),
				getString(R.string.main_banner_dialog_right));
		dialog.setBtnListener(this);
		dialog.show(getSupportFragmentManager(), DIALOG_TAG);
	}

	@Override
	public void onDialogBtnClick(CustomDialog dialog, int btnType, boolean isChecked,
			int listPosition, Object data) {
		// Closes the dialog whatever was pressed, since btnType is not checked.
		dialog.dismiss();
	}
}
