/*
 * Keeps a newest-first list of tags, at most MAX entries, and stores it as one serialized object
 * in the file history_tags. addItem and deleteAll change only memory, so saveObject must follow
 * for the file to change. readObject never returns null; it gives a new empty bean when nothing is
 * read.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.utils.ObjectFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class HistoryTagBean implements Serializable {
    private static final String FILE_NAME = "history_tags";
    public static final int MAX = 15;
    public ArrayList<TagBean> list;

    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Tags match by name, and a repeat is dropped rather than moved to the front.
     */
    public void addItem(TagBean item) {
        if (!CollectionUtils.isEmpty(list)) {
            for (TagBean str : list) {
                if (TextUtils.equals(str.name, item.name)) {
                    return;
                }
            }
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        // With 14 items the new tag is prepended; with 15, the last item (index 14) is removed
        // first, so the size stays 15; a list already longer than MAX is left unchanged.
        if (size < MAX) {
            list.add(0, item);
        } else if (size == MAX) {
            list.remove(MAX - 1);
            list.add(0, item);
        }
        LogUtils.debug(list + "");
    }

    public void deleteAll(Context context) {
        if (!CollectionUtils.isEmpty(list)) {
            list.clear();
        }
    }

    public void saveObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        ObjectFileUtils.writeObject(file.getPath(), this);

    }

    public static HistoryTagBean readObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        HistoryTagBean bean = (HistoryTagBean) ObjectFileUtils.readObject(file.getPath());
        if (bean != null) {
            return bean;
        } else {
            return new HistoryTagBean();
        }
    }

    public static void deleteObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        ObjectFileUtils.deleteObject(file.getPath());
    }
}
