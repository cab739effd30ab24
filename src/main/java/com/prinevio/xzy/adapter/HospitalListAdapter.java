/*
 * Binds hospital search results to list rows. Each call reuses or inflates a row via
 * HospitalHolder and loads the logo at a size fixed in the constructor. It then shows the name,
 * plus a line that setNatureText builds from nature and pap.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.HospitalBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.RecycleImageView;

/**
 * 医院列表
 */
public class HospitalListAdapter extends BaseListAdapter<HospitalBean> {
    /**
     * Logo edge in pixels: 62.5 dp is converted once and used for both sides of every logo
     * request.
     */
    private int imageSize;

    public HospitalListAdapter(Activity activity) {
        super(activity);
        imageSize = (int) DisplayUtils.dpToPx(activity, 62.5f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HospitalHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_hospital_list, null);
            holder = new HospitalHolder();
            holder.image = (RecycleImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.type = (TextView) convertView.findViewById(R.id.type);
            convertView.setTag(holder);
        } else {
            holder = (HospitalHolder) convertView.getTag();
        }

        final HospitalBean hospital = this.getItem(position);

        if (hospital != null) {
            ImageLoader.loadLogo(getActivity(), holder.image, hospital.logo, imageSize, imageSize);
            holder.name.setText(hospital.name);
            setNatureText(holder.type, hospital.nature, hospital.pap);
        }

        return convertView;
    }

    private class HospitalHolder {
        RecycleImageView image;
        TextView name;
        TextView type;
    }

    /**
     * 设置类型和级别
     */
    private void setNatureText(TextView textView, String nature, String pap) {
        // Non-empty parts are joined with "/". Nature "A" with pap "B" gives "A/B", and a single
        // present part appears without a slash.
        StringBuilder builder = new StringBuilder();

        if (!CollectionUtils.isEmptyText(nature)) {
            builder.append(nature);
        }

        if (!CollectionUtils.isEmptyText(pap)) {
            if (builder.length() > 0) {
                builder.append("/");
            }
            builder.append(pap);
        }

        // An empty result still calls setText with "", which clears any text a recycled row showed
        // for an earlier hospital.
        if (builder.length() > 0) {
            textView.setText(builder.toString());
        } else {
            textView.setText("");
        }
    }
}
