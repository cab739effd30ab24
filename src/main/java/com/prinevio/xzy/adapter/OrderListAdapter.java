/*
 * Renders order rows with a half-height product image, name, status text and price, plus an action
 * button whose label and visibility come from the numeric order status. getView binds the data,
 * then updateActions decides whether the action area shows. bindPayClick then attaches a
 * PayClickListener that reads the same status again at click time to decide what the tap does.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.OrderBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

public class OrderListAdapter extends BaseListAdapter<OrderBean> {
	/**
	 * Order status codes as parsed from OrderBean.status. Only 0 and 1 show an action button;
	 * codes 2 to 6 are handled the same as any unknown value.
	 */
	public static final int STATUS_UNPAID = 0;//未支付
	public static final int STATUS_RESERVED = 1;
	public static final int STATUS_CODE_2 = 2;
	public static final int STATUS_CODE_3 = 3;
	public static final int STATUS_CODE_4 = 4;
	public static final int STATUS_CODE_5 = 5;
	public static final int STATUS_CODE_6 = 6;
	private int itemWidth;
	private int itemHeight;
	private LinearLayout.LayoutParams imageLayoutParams;
	private int topMargin;

	public OrderListAdapter(Activity activity) {
		super(activity);
		this.itemWidth = DisplayUtils.getScreenWidth(activity);
		this.itemHeight = itemWidth / 2;
		this.imageLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		// Gap in pixels placed above every row except the first, 10dp converted once.
		this.topMargin = (int) DisplayUtils.dp2px(activity, 10);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderBean item = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_order_list, null);
			holder = new ViewHolder();
			holder.topLayout = convertView.findViewById(R.id.layout);
			holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.statusText = (TextView) convertView.findViewById(R.id.order_status);
			holder.priceText = (TextView) convertView.findViewById(R.id.order_price);
			holder.actionContainer = convertView.findViewById(R.id.rl_action);
			holder.actionLayout = convertView.findViewById(R.id.ll_action);
			holder.payButton = (TextView) convertView.findViewById(R.id.order_pay);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.topLayout.getLayoutParams();
		// The first row sits flush with the top of the list and every later row is pushed down by
		// topMargin. The value is reassigned on each bind because a recycled row keeps its
		// previous margin.
		if (position == 0){
			layoutParams.topMargin = 0;
		}else {
			layoutParams.topMargin = topMargin;
		}
		holder.topLayout.setLayoutParams(layoutParams);

		holder.image.setLayoutParams(imageLayoutParams);
		// Requests the image at the same width and half-width height set on the view, e.g. 1080 by
		// 540 px.
		ImageLoader.displayImage(convertView.getContext(), holder.image, item.shopImg, itemWidth, itemHeight);
		holder.title.setText(item.shopName);
		holder.statusText.setText(item.statusText);
		holder.priceText.setText(item.price);
		updateActions(item, holder);
		bindPayClick(item, holder);

		holder.image.setBackgroundColor(getActivity().getResources().getColor(R.color.color_cc));
		return convertView;
	}

	private void bindPayClick(OrderBean bean, ViewHolder holder) {
		holder.payButton.setOnClickListener(new PayClickListener(this, bean, holder));
	}

	private void updateActions(OrderBean bean, ViewHolder holder) {
		// status must be a decimal integer string. A non-numeric or null value makes parseInt
		// throw NumberFormatException, which propagates out of getView.
		int status = Integer.parseInt(bean.status);
		switch (status){
			// Status 0 shows the action with the pay label and status 1 with the booking label.
			// Both set VISIBLE explicitly because a recycled row may have been hidden by the
			// default branch.
			case STATUS_UNPAID:
				holder.divider.setVisibility(View.VISIBLE);
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.payButton.setText("去付款");
				break;
			case STATUS_RESERVED:
				holder.divider.setVisibility(View.VISIBLE);
				holder.actionLayout.setVisibility(View.VISIBLE);
				holder.payButton.setText("去预约");
				break;
			case STATUS_CODE_2:
			case STATUS_CODE_3:
			case STATUS_CODE_4:
			case STATUS_CODE_5:
			case STATUS_CODE_6:
			default:
				holder.divider.setVisibility(View.GONE);
				holder.actionLayout.setVisibility(View.GONE);
				break;
		}
	}

	class ViewHolder {
		View topLayout;
		RecycleImageView image;
		TextView title;
		TextView statusText;
		TextView priceText;
		View actionContainer;
		View actionLayout;
		TextView payButton;
		View divider;

		private ViewHolder() {}
	}
}
