/*
 * Opens a detail screen for a tapped banner ad. The screen is chosen from the ad's type string,
 * the ad's pid is passed to it, and the adapter supplies the host activity at click time.
 */
package com.prinevio.xzy.adapter;

import android.text.TextUtils;
import android.view.View;

import com.prinevio.xzy.bean.AdBean;
import com.prinevio.xzy.common.IntentUtils;
import com.prinevio.xzy.ui.group.PostDetailActivity;
import com.prinevio.xzy.ui.index.MedicalDetailActivity;
import com.prinevio.xzy.ui.shop.GoodDetailActivity;

class BannerClickListener implements View.OnClickListener {

	final BannerPageAdapter adapter;

	final AdBean bean;

	BannerClickListener(BannerPageAdapter adapter, AdBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// Types "1", "2" and "3" pick post, medical and goods detail. Any other value, including
		// null, falls through and the tap does nothing.
		if (TextUtils.equals("1", bean.type)){
			PostDetailActivity.startPostDetail(adapter.getActivity(), bean.pid);
		}else if (TextUtils.equals("2", bean.type)){
			MedicalDetailActivity.start(adapter.getActivity(), "", bean.pid);
		}else if (TextUtils.equals("3", bean.type)){
			IntentUtils.startActivity(adapter.getActivity(), GoodDetailActivity.class, GoodDetailActivity.createArguments(bean.pid, 2));
		}
	}
}
