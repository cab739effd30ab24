/*
 * Image viewer screen launched with a list of paths and a start index packed into the intent.
 * initViews wires the pager, then initData reads the extras, hands the paths to the adapter and
 * jumps to the index. The activity itself listens both for page changes, to update the counter,
 * and for image taps from the adapter, to close.
 */
package com.prinevio.xzy.ui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.adapter.BigPicPageAdapter;
import com.prinevio.xzy.base.BaseActivity;
import com.prinevio.xzy.callback.ExitListener;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.view.photoview.HackyViewPager;

import java.util.ArrayList;

/**
 * Full-screen pager over image paths. It shows a "current/total" counter and closes when the
 * adapter reports a tap.
 */
public class LookBigPicActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ExitListener {

	private HackyViewPager pager;
	private ArrayList<String> paths;
	private int position;
	private BigPicPageAdapter adapter;
	// 显示当前图片的位置
	private TextView positionText;
	/**
	 * Size of the path list, fixed once in initData and used as the counter's denominator.
	 */
	private int total;

	/**
	 * The extras keys "paths" and "pos" must match the ones read back in initData.
	 */
	public static void start(Context context, ArrayList<String> paths, int position) {
		Intent intent = new Intent(context, LookBigPicActivity.class);
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("paths", paths);
		bundle.putInt("pos", position);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_look_big_pic);
		positionText = (TextView) findViewById(R.id.tv_pos);
		pager = (HackyViewPager) findViewById(R.id.viewpager);
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		Bundle bundle = getIntent().getExtras();
		// Started without extras, the screen closes at once instead of showing an empty pager.
		if (bundle == null) {
			finish();
			return;
		}
		position = bundle.getInt("pos");
		paths = bundle.getStringArrayList("paths");

		total = CollectionUtils.getSize(paths);
		adapter = new BigPicPageAdapter(this);
		adapter.setListener(this);
		adapter.setData(paths);
		pager.setAdapter(adapter);
		pager.setCurrentItem(position);

		// Called directly so the counter is filled before any swipe; for example pos 2 with 5
		// paths shows "3/5".
		onPageSelected(position);
	}

	@Override
	protected void onResume() {
		super.onResume();
		setFadeTransition(true);
	}

	// ViewPager scroll

	@Override
	public void onPageScrollStateChanged(int pos) {

	}

	@Override
	public void onPageScrolled(int pos, float offset, int movePixels) {

	}

	@Override
	public void onPageSelected(int pos) {
		// Pages are zero-based, so one is added for display: page 0 of 4 reads "1/4".
		positionText.setText((pos + 1) + "/" + total);
	}

	@Override
	public void onImageTap() {
		finish();
	}

}
