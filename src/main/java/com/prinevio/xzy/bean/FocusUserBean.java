/*
 * Keeps the followed user ids for the current login and persists them as a serialized object in a
 * per-user file. Callers load with readObject, then change the list through addFocus or
 * removeFocus; these test membership with isContain and call saveObject only when something
 * changes. The three file methods act only while AppUtils.isLogin() holds.
 */
package com.prinevio.xzy.bean;

import android.content.Context;
import android.text.TextUtils;

import com.prinevio.xzy.base.BaseApp;
import com.prinevio.xzy.common.AppUtils;
import com.prinevio.xzy.common.util.CollectionUtils;
import com.prinevio.xzy.common.util.LogUtils;
import com.prinevio.xzy.common.utils.ObjectFileUtils;
import com.sina.weibo.sdk.utils.MD5;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class FocusUserBean implements Serializable {
    public List<String> focus;

    /**
     * Starts with an empty list; the List constructor keeps whatever it is given, including null.
     */
    public FocusUserBean() {
        focus = new ArrayList<>();
    }

    public FocusUserBean(List<String> focus) {
        this.focus = focus;
    }

    /**
     * Runs a linear scan with TextUtils.equals; it returns false for an empty user_id (as
     * CollectionUtils.isEmpty judges it) or for an empty list.
     */
    public boolean isContain(String user_id) {
        if (CollectionUtils.isEmpty(user_id)) {
            return false;
        }
        if (!CollectionUtils.isEmpty(focus)) {
            LogUtils.debug("focus-------------------:" + focus);
            for (String str : focus) {
                if (TextUtils.equals(user_id, str)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A duplicate is skipped, so the file is written only when the id is new.
     */
    public void addFocus(Context context, String user_id) {
        if (!isContain(user_id)) {
            // Covers a bean that was built with a null list.
            if (focus == null) {
                focus = new ArrayList<>();
            }
            focus.add(user_id);
            saveObject(context);
        }
    }

    public void removeFocus(Context context, String user_id) {
        if (isContain(user_id)) {

            // List.remove(Object) drops the first element equal to user_id.
            focus.remove(user_id);
            saveObject(context);
        }
    }

    public static FocusUserBean readObject(Context context) {
        FocusUserBean bean = null;
        if (AppUtils.isLogin()) {
            // The file name is the MD5 hex digest of "USER" plus the uid; for example, uid 42
            // hashes "USER42", which gives each user a separate file under getFilesDir().
            String name = MD5.hexdigest("USER" + BaseApp.currentUser.uid);

            File file = new File(context.getFilesDir(), name);
            bean = (FocusUserBean) ObjectFileUtils.readObject(file.getPath());
            if (bean != null) {
                LogUtils.debug("focus:" + bean);
            }
        }
        return bean;
    }

    public void saveObject(Context context) {
        if (AppUtils.isLogin()) {
            String name = MD5.hexdigest("USER" + BaseApp.currentUser.uid);
            File file = new File(context.getFilesDir(), name);
            ObjectFileUtils.writeObject(file.getPath(), this);
        }
    }

    public static void deleteObject(Context context) {
        if (AppUtils.isLogin()) {
            String name = MD5.hexdigest("USER" + BaseApp.currentUser.uid);
            File file = new File(context.getFilesDir(), name);
            ObjectFileUtils.deleteObject(file.getPath());
        }
    }


    @Override
    public String toString() {
        return "FocusUserBean{" +
                "focus=" + focus +
                '}';
    }
}
