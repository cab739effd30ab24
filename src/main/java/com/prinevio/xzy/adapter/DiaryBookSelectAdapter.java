/*
 * Backs a single-choice list of diary books, where each row shows a cover image, label and count
 * plus a selected or unselected circle marker. The selected index lives in one field that getCount
 * keeps inside the current rows, so anything that reads the selection through getCount sees either
 * a valid index or -1. setSelectedPosition and selectDiaryById change that index and redraw the
 * list. getView compares the index with each row's position to pick the marker.
 */
package com.prinevio.xzy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinevio.xzy.R;
import com.prinevio.xzy.bean.DiaryBookBean;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.DisplayUtils;
import com.prinevio.xzy.handler.ImageLoader;

public class DiaryBookSelectAdapter extends BaseListAdapter<DiaryBookBean> {
    /**
     * -1 means no selection. getCount resets it to -1 for an empty list and to 0 when it falls
     * outside the rows; with three rows, for example, 5 becomes 0.
     */
    private int selectedPosition = -1;// 选中的位置

    private int imageSize ;// 图像尺寸
    
    public DiaryBookSelectAdapter(Activity activity) {
        super(activity);
        // Cover images are requested as a square of 72 dp converted to pixels for this screen.
        imageSize = (int)DisplayUtils.dip2px(activity, 72.0F) ;
    }

    @Override
    public int getCount() {
        // The normalizing runs whenever the list view or getSelectedDiaryId asks for the count, so
        // the selection follows item changes without a separate hook.
        if (CollectionUtils.isEmpty(getItems())) {
            selectedPosition = -1;
        } else if (selectedPosition < 0 || selectedPosition >= super.getCount()) {
            // 没有有效选中项时默认选中第一项
            selectedPosition = 0;
        }
        return super.getCount();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public String getSelectedDiaryId() {
        // Returns null only when the list is empty; getCount first normalizes the selection to
        // the current rows.
        return getCount() == 0 ? null : getItem(selectedPosition).diary_id;
    }
    
    public void selectDiaryById(String diary_id) {
        if (getCount() > 0) {
            final int c = getCount() ;
            // Linear scan using TextUtils.equals, so a null id matches a row whose diary_id is
            // null. The first match wins, and no match leaves the selection unchanged.
            for(int i = 0 ; i < c ; i++) {
                if (TextUtils.equals(diary_id, getItem(i).diary_id)) {
                    setSelectedPosition(i) ;
                    return ;
                }
            }
        }
        
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so the findViewById lookups happen
        // once per created row.
        BookViewHolder holder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_book_list, null);
            holder = new BookViewHolder();
            holder.imageView = (ImageView)convertView.findViewById(R.id.image);
            holder.titleView = (TextView)convertView.findViewById(R.id.title);
            holder.numberView = (TextView)convertView.findViewById(R.id.number);
            holder.selectView = (ImageView)convertView.findViewById(R.id.select);
            convertView.setTag(holder);
        } else {
            holder = (BookViewHolder)convertView.getTag();
        }

        // The marker is set on every bind because recycled rows keep the drawable of their
        // previous position.
        if (selectedPosition == position) {
            holder.selectView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.shape_circle_book_sel));
        } else {
            holder.selectView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.shape_circle_book_unsel));
        }

        DiaryBookBean item = getItem(position);
        if (item != null) {
            // 显示图片
            ImageLoader.display(getActivity(), holder.imageView, item.img,  imageSize,  imageSize);

            // 其他数据
            holder.titleView.setText(item.label_name);
            holder.numberView.setText(item.acount);
        }
        return convertView;
    }

    private class BookViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView numberView;
        ImageView selectView;
    }
}
