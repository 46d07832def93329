/*
 * Supplies banner pages to a ViewPager from a list of strings, each of which must hold a drawable
 * resource id written as a decimal integer. Every page's root view is tagged with its position and
 * sends its clicks through this adapter to the listener set by setOnClickListener.
 */
package com.soldavio.apps.magnifier.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.soldavio.apps.magnifier.R;

import java.util.ArrayList;

public class BannerViewPagerAdapter extends PagerAdapter implements OnClickListener {
	public final String STATISTIC_EVENT_BANNER_POS = "40";

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<String> mData;
	private Handler mHandler = new Handler();
	private OnClickListener mOnClickListener;

	public BannerViewPagerAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * Keeps the given list itself; getCount reads its size on each call, so after the list changes
	 * the pager needs notifyDataSetChanged to see it.
	 */
	public void setDataSet(ArrayList<String> data) {
		mData = data;
	}

	public void setOnClickListener(OnClickListener listener) {
		mOnClickListener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager can be attached before setDataSet is
		// called.
		return mData != null ? mData.size() : 0;
	}

	@Override
	public void destroyItem(View pager, int position, Object v) {
		((ViewPager) pager).removeView((View) v);
	}

	@Override
	public boolean isViewFromObject(View pager, Object o) {
		return pager == o;
	}

	@Override
	public Object instantiateItem(View pager, int position) {
		View v = mInflater.inflate(R.layout.include_banner_layout_viewpager_item_layout, null);
		ImageView bannerImage = (ImageView) ViewHolder.get(v, R.id.include_banner_layout_viewpager_item_layout_imageView);
		bannerImage.setTag(position);
		v.setOnClickListener(this);
		v.setTag(position);
		// Integer.parseInt throws NumberFormatException for an entry that is not a decimal
		// integer: "12" gives 12, but "banner" fails.
		bannerImage.setBackgroundResource(Integer.parseInt(mData.get(position)));
		((ViewPager) pager).addView(v, 0);
		return v;
	}

	@Override
	public void onClick(View v) {
		if (mOnClickListener != null) {
			// The listener receives the page's root view, whose tag holds the page position.
			mOnClickListener.onClick(v);
		}
		Object tag = v.getTag();
		if (tag != null) {
			switch (((Integer) tag).intValue()) {
			default:
				break;
			}
		}
	}

}
