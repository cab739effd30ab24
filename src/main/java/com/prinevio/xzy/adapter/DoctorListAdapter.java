/*
 * Binds doctor search results to list rows. getView inflates a row or reuses one through its
 * DoctorHolder, then fills the avatar, the name and a second line from the DoctorBean at that
 * position. formatPositionHospital builds that second line, and the avatar request size is
 * computed once in the constructor and reused for every row.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DoctorBean;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;
import com.hyphenate.easeui.widget.CircleImageView;

/**
 * 医生列表
 */
public class DoctorListAdapter extends BaseListAdapter<DoctorBean> {
    /**
     * Avatar edge in pixels: 62.5 dp is converted once for the activity's display and passed as
     * both width and height of each avatar load.
     */
    private int avatarSize;

    public DoctorListAdapter(Activity activity) {
        super(activity);
        avatarSize = (int) DisplayUtils.dpToPx(activity, 62.5f);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DoctorHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_doctor_list, null);
            holder = new DoctorHolder();
            holder.image = (CircleImageView) convertView.findViewById(R.id.image);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.desc = (TextView) convertView.findViewById(R.id.desc);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (DoctorHolder) convertView.getTag();
        }

        // Rows are recycled, so the divider is set both ways on every bind. Only the last position
        // hides it, which also covers a list with a single item.
        if (position == this.getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        final DoctorBean bean = this.getItem(position);

        if (bean != null) {
            ImageLoader.loadAvatar(getActivity(), holder.image, bean.head_img, avatarSize, avatarSize);
            holder.name.setText(bean.name);
            holder.desc.setText(formatPositionHospital(bean.position, bean.hospital));
        }

        return convertView;
    }

    private class DoctorHolder {
        CircleImageView image;
        TextView name;
        TextView desc;
        View divider;
    }

    /**
     * 拼接职位和医院，以"/"分隔
     */
    private String formatPositionHospital(String position, String hospital) {
        // Empty or null parts are skipped, and the slash goes in only between two present parts.
        // Position "A" with hospital "B" gives "A/B", only "B" gives "B", and neither gives an
        // empty string.
        StringBuilder str = new StringBuilder();

        if (!TextUtils.isEmpty(position)) {
            str.append(position);
        }

        if (!TextUtils.isEmpty(hospital)) {
            if (str.length() > 0)
                str.append("/");
            str.append(hospital);
        }

        return str.toString();
    }
}
