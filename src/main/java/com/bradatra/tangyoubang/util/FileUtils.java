/*
 * File helpers for cache locations and saving bitmaps. Cache paths prefer the package cache on
 * external storage when media is mounted and fall back to the internal cache otherwise. saveBitmap
 * relies on createFile to remove any old file and create missing parent directories before
 * writing.
 */
package com.bradatra.tangyoubang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件处理工具类
 */
public class FileUtils {

    /**
     * 判断sd卡是存在
     *
     * @return 存在true, 反之false
     */
    public static boolean isExternalStorageMounted() {
        // Compares the storage state string with MEDIA_MOUNTED. A read-only mount reports a
        // different state and gives false.
        return Boolean.valueOf(Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED));
    }

    public static String getCacheDirPath(Context context, String dirName) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED
                .equals(Environment.getExternalStorageState())) {
            cachePath = getExternalCacheDir(context).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        if (dirName != null) {
            // With a dirName the path ends in a slash, as in cache/images/; without one it has no
            // trailing separator.
            cachePath = cachePath + File.separator + dirName + '/';
        }
        return cachePath;
    }

    /**
     * The path is built by hand under external storage, and the directory is not created here.
     */
    public static File getExternalCacheDir(Context context) {
        final String cacheDir = "/Android/data/" + context.getPackageName()
                + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath()
                + cacheDir);
    }

    public static void saveBitmap(Bitmap bitmap, String path) {
        if (null == path) {
            return;
        }
        FileOutputStream fileOutputStream = null;
        try {
            // Stops without writing when the file cannot be created; a null path returns even
            // earlier.
            if (!createFile(path)) {
                return;
            }

            fileOutputStream = new FileOutputStream(new File(path));
            // PNG ignores the quality argument, so 50 does not shrink the output.
            if (null != fileOutputStream) {
                // 压缩图片   参数一为图片格式  参数二为压缩质量
                bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The stream is flushed and closed whether or not compress succeeded; compress
            // failures are printed, not thrown.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    fileOutputStream = null;
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
    }

    //创建文件
    public static boolean createFile(String destFileName) {
        File file = new File(destFileName);
        // An existing file is deleted first, even before the directory check below, so a
        // successful call always starts from an empty file.
        if (file.exists()) {
            System.out.println("创建单个文件" + destFileName + "失败，目标文件已存在！");
            file.delete();
        }
        // A path ending in the separator names a directory and is refused.
        if (destFileName.endsWith(File.separator)) {
            System.out.println("创建单个文件" + destFileName + "失败，目标不能是目录！");
            return false;
        }
        //判断目标文件所在的目录是否存在
        if (!file.getParentFile().exists()) {
            //如果目标文件所在的目录不存在，则创建父目录
            System.out.println("目标文件所在路径不存在，准备创建。。。");
            // mkdirs creates every missing level of the parent path; if it returns false, creation
            // stops.
            if (!file.getParentFile().mkdirs()) {
                System.out.println("创建目录文件所在的目录失败！");
                return false;
            }
        }
        //创建目标文件
        try {
            // createNewFile returns false when a file of that name already exists.
            if (file.createNewFile()) {
                System.out.println("创建单个文件" + destFileName + "成功！");
                return true;
            } else {
                System.out.println("创建单个文件" + destFileName + "失败！");
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("创建单个文件" + destFileName + "失败！");
            return false;
        }
    }
}
