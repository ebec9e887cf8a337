/*
 * Checks external storage state, path and free space through Environment; isStorageWritable and
 * getAvailableMegabytes rest on isStorageAvailable(true), which also needs a writable DCIM folder.
 */
package com.bradatra.tangyoubang.util;

import com.bradatra.tangyoubang.error.ErrorUtility;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtils {

	/**
	 * Get the external storage path
	 * @return Returns the external storage path if it exists, else returns null.
	 */
	public static String getExternalStoragePath() {
        String path = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)
                && Environment.getExternalStorageDirectory().canWrite()) {
            path = Environment.getExternalStorageDirectory().getPath();
        }
        return path;
    }

    private static boolean canWriteDcim() {
        String dcimDir = Environment.getExternalStorageDirectory().toString() +
                "/DCIM";
        File dcim = new File(dcimDir);
        // Creates DCIM when missing, so this check can change the storage; it fails when the
        // folder is absent and cannot be made.
        if (!dcim.isDirectory() && !dcim.mkdirs()) return false;
        return dcim.canWrite();
    }

    public static boolean isStorageWritable() {
        return isStorageAvailable(true);
    }

    public static boolean isStorageAvailable(boolean requireWritable) {
        boolean result = true;
        // Mounted gives true, or DCIM writability when writing is required; read-only gives true
        // only when writing is not required; any other state gives false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            result = !requireWritable || canWriteDcim();
        } else if (requireWritable
                || !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            result = false;
        }
        return result;
    }

    public static int getAvailableMegabytes() {
        int ret = 0;
        try {
            if (isStorageWritable()) {
                String path = Environment.getExternalStorageDirectory().toString();
                StatFs stat = new StatFs(path);
                float bytesAvailable =
                        (float) stat.getAvailableBlocks() * (float) stat.getBlockSize();
                // Bytes divided by 1500000 and truncated: 3,000,000 available bytes gives 2,
                // anything under 1,500,000 gives 0. Not writable gives -1, an exception gives -2.
                ret = (int) (bytesAvailable / 1500000f);
            } else {
                ret = -1;
            }
        } catch (Exception e) {
            ErrorUtility.log("MenuHelper", "Fail to access sdcard" + ": " + e);
            ret = -2;
        }
        return ret;
    }

    public static boolean hasFreeSpace() {
        // True only for a positive count, so 0, -1 and -2 all mean no free space.
        return getAvailableMegabytes() > 0 ? true : false;
    }
}
