// Stand-in for SnappyDB's DBFactory (SnappyDB's native store can't load on the JVM): opens the
// named store, a folder under the context's files dir.
package com.snappydb;

import android.content.Context;

import java.io.File;

public class DBFactory {
    private DBFactory() {
    }

    public static DB open(Context context, String dbName) throws SnappydbException {
        File dir = new File(context.getFilesDir(), dbName);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SnappydbException("Cannot create database folder " + dir);
        }
        return new DB(dir);
    }
}
