/*
 * User data that Gson reads by explicit keys, kept between runs as a serialized object in the file
 * UserBean under getFilesDir(). readObject returns whatever ObjectFileUtils reads, cast to
 * UserBean, with no fallback to a new bean. deleteObject also removes the FocusUserBean file.
 */
package com.prinevio.xzy.bean;

import android.content.Context;

import com.prinevio.xzy.common.utils.ObjectFileUtils;
import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.io.Serializable;

public class UserBean implements Serializable {
    private static final String FILE="UserBean";
    @SerializedName("token")
    public String token;
    @SerializedName("uid")
    public int uid;
    @SerializedName("phone")
    public String phone;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("head_img")
    public String headImgUrl;
    @SerializedName("city")
    public String city;//城市

    @SerializedName("accredit_pwd")
    public String accreditPwd;// 备用密码

    public void saveObject(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        ObjectFileUtils.writeObject(file.getPath(), this);

    }

    public static UserBean readObject(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        return (UserBean) ObjectFileUtils.readObject(file.getPath());
    }

    /**
     * FocusUserBean.deleteObject acts only while AppUtils.isLogin() holds and takes its file name
     * from the current uid, so this must run before the login state is cleared or the focus file
     * remains.
     */
    public static void deleteObject(Context context) {
        File file = new File(context.getFilesDir(), FILE);
        ObjectFileUtils.deleteObject(file.getPath());
        FocusUserBean.deleteObject(context);
    }

    /**
     * Prints only token, uid, phone and nickname.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "token='" + token + '\'' +
                ", uid=" + uid +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
