/*
 * Shows recommended search terms as square grid cells, each with a background colour chosen by its
 * position. The constructor sizes the cells from the screen width and fills a fixed colour
 * sequence. getView reuses a RecommendHolder, applies that size and the term text, then picks the
 * colour for the position.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐搜索
 */
public class RecommendGridAdapter extends BaseListAdapter<String> {
    /**
     * Sixteen colours, indexed directly by grid position. They are drawn from four resource
     * colours in a fixed order in which no two consecutive entries share a colour.
     */
    private List<Integer> colors;
    /**
     * One square size shared by every cell's text view and applied again on each bind.
     */
    private LinearLayout.LayoutParams itemParams;
    private Context context;

    public RecommendGridAdapter(Activity activity) {
        super(activity);
        context = activity;
        // Four cells share the screen width minus 32 dp, and integer arithmetic drops any
        // remainder. On a 1080 px screen where 32 dp is 96 px, each cell is (1080 - 96) / 4 = 246
        // px square.
        float width = (DisplayUtils.getScreenWidth(activity) - (int) DisplayUtils.dpToPx(activity, 32f)) / 4;
        itemParams = new LinearLayout.LayoutParams((int) width, (int) width);
        initColors();
    }

    /**
     * The order of these sixteen entries is the colour order of the first sixteen cells. Adding
     * entries extends colouring to further positions.
     */
    private void initColors() {
        colors = new ArrayList<Integer>();
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_1));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_2));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_3));
        colors.add(getActivity().getResources().getColor(R.color.bg_search_4));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_search_recomend_grid, null);
            holder = new RecommendHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (RecommendHolder) convertView.getTag();
        }

        // Applied on every bind, whether the row is new or recycled, so each cell takes the square
        // size computed in the constructor.
        holder.text.setLayoutParams(itemParams);
        holder.text.setText(this.getItem(position));
        // Only positions within the colour list get a background; the check keeps colors.get
        // inside its range, and a recycled cell past it loses the colour it had.
        if (position < CollectionUtils.getSize(colors))
            holder.text.setBackgroundColor(colors.get(position));
        else
            holder.text.setBackgroundColor(Color.TRANSPARENT);
        return convertView;
    }

    private class RecommendHolder {
        TextView text;
    }
}
