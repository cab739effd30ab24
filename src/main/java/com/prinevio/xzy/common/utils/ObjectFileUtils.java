/*
 * Saves and loads one Java-serialized object per file path and reports failure as false or null
 * instead of throwing. The object and everything it references must be Serializable, and the
 * caller of readObject must cast the result.
 */
package com.prinevio.xzy.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象序列化到文件
 */
public class ObjectFileUtils {

    /**
     * 写入对象，失败时返回false
     */
    public static boolean writeObject(String path, Object object) {
        // Try-with-resources closes the stream on success and on failure. An existing file is
        // overwritten.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 读出对象，文件不存在或读不了时返回null
     */
    public static Object readObject(String path) {
        if (!new File(path).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean deleteObject(String path) {
        // Returns false when the file does not exist or cannot be removed.
        return new File(path).delete();
    }
}
