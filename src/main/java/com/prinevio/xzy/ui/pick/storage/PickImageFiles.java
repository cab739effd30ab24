/*
 * Builds a timestamped .jpg path for a new picture, in the shared Pictures directory when external
 * storage is mounted and in the app cache directory otherwise. Nothing is written to disk here.
 */
package com.prinevio.xzy.ui.pick.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 这里是文件相关的方法的工具类
 */
public class PickImageFiles {


    /**
     * 创建一个文件
     *
     * @return 这个文件的句柄
     */
    public static File createImageFile(Context context) {

        // 使用日期给文件命名
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());

        File storageDir;
        File imageFile;

        // The name is "multi_image_", then a 15-character stamp (8 date digits, an underscore and
        // 6 time digits), then ".jpg". Two calls within the same second give the same path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储设备
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String imageFileName = "multi_image_" + timeStamp;
            imageFile = new File(storageDir, imageFileName + ".jpg");
        } else {
            // 沒有外部存储设备
            storageDir = context.getCacheDir();
            String imageFileName = "multi_image_" + timeStamp;
            imageFile = new File(storageDir, imageFileName + ".jpg");
        }
        return imageFile;
    }

}
