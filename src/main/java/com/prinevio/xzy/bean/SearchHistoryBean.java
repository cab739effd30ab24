/*
 * Keeps recent search terms, newest first and at most MAX_SIZE, as one serialized object in the
 * file search_history. Unlike HistoryTagBean, each mutating method (empty, addHistory,
 * removeHistory) writes the file itself. readObject gives a new empty bean when nothing is read,
 * so callers never get null.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.utils.ObjectFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryBean implements Serializable {
    private static final String FILE_NAME = "search_history";
    public List<String> search;

    public static final int MAX_SIZE = 15;

    public SearchHistoryBean() {
        search = new ArrayList<>();
    }

    public SearchHistoryBean(List<String> search) {
        this.search = search;
    }

    /**
     * Clears the list and saves at once, so the file then holds an empty list; deleteObject is
     * what removes the file itself.
     */
    public void empty(Context context) {
        search.clear();
        saveObject(context);
    }

    /**
     * Uses an exact match via TextUtils.equals; an empty tag, as CollectionUtils.isEmpty judges
     * it, returns false.
     */
    public boolean isContain(String tag) {
        if (CollectionUtils.isEmpty(tag)) {
            return false;
        }
        if (!CollectionUtils.isEmpty(search)) {
            for (String str : search) {
                if (TextUtils.equals(tag, str)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void addHistory(Context context, String tag) {
        // A term that is already present keeps its place and causes no write.
        if (!isContain(tag)) {
            if (search == null) {
                search = new ArrayList<>();
            }
            // With 14 terms the new one is prepended; with 15, the oldest (index 14) is dropped
            // first, so the count stays 15; above 15 nothing is added, but the file is still
            // written.
            if (CollectionUtils.size(search) < MAX_SIZE) {
                search.add(0, tag);
            } else if (CollectionUtils.size(search) == MAX_SIZE) {
                search.remove(MAX_SIZE - 1);
                search.add(0, tag);
            }
            saveObject(context);
        }
    }
    public void removeHistory(Context context, String tag) {
        if (isContain(tag)) {

            // Removes only the first equal string.
            search.remove(tag);
            saveObject(context);
        }
    }

    public static SearchHistoryBean readObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        SearchHistoryBean bean = (SearchHistoryBean) ObjectFileUtils.readObject(file.getPath());
        if (bean != null) {
            return bean;
        } else {
            return new SearchHistoryBean();
        }
    }

    public void saveObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        ObjectFileUtils.writeObject(file.getPath(), this);

    }

    public static void deleteObject(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        ObjectFileUtils.deleteObject(file.getPath());
    }
    @Override
    public String toString() {
        return "FocusUserBean{" +
                "search=" + search +
                '}';
    }
}
