/*
 * Holds the home page lists and caches them as one serialized object in the app's private files
 * directory; saveObject writes the whole object, and readObject reads it back and casts it to this
 * type.
 */
package com.prinevio.xzy.bean;

import android.content.Context;

import com.prinevio.xzy.common.utils.ObjectFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 首页数据，缓存在文件中，下次打开先显示
 */
public class IndexDataBean implements Serializable {
    /**
     * File name under getFilesDir(); saveObject and readObject must both use it, or the saved
     * cache is never found.
     */
    private static final String FILE = "IndexDataBean";

    public List<AdBean> ad;
    public List<BeautyClubBean> club;
    public List<BeautySelectionBean> medical;
    public List<IndexDiaryBean> diary;

    public void saveObject(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        ObjectFileUtils.writeObject(file.getPath(), this);
    }

    public static IndexDataBean readObject(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        return (IndexDataBean) ObjectFileUtils.readObject(file.getPath());
    }
}
