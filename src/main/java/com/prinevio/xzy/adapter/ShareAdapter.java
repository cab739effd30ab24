/*
 * Adapter for the share panel that inflates a fresh icon-and-name cell for each position and tags
 * the cell with its item's name.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.ui.other.share.ShareItem;

public class ShareAdapter extends BaseListAdapter<ShareItem> {
    
    public ShareAdapter(Activity activity) {
        super(activity);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new view.
        View view = getInflater().inflate(R.layout.item_share_ciecle, null , false);
        ImageView imageView = (ImageView) view.findViewById(R.id.image);
        TextView textView = (TextView) view.findViewById(R.id.name);
        ShareItem item = getItem(position);
        if (item != null) {
            // 图标
            imageView.setImageResource(item.iconResId);
            // 名称
            textView.setText(item.name);
            // The tag carries the item name so code can read it back from the clicked cell. It
            // stays unset when the item is null.
            view.setTag(item.name);
        }
        return view;
    }
}
