package com.bradatra.tangyoubang.storage;

import android.content.Context;

import com.snappydb.DB;
import com.snappydb.DBFactory;
import com.snappydb.SnappydbException;

import java.io.Serializable;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class SnappyDb {

    /**
     * Static, so every SnappyDb instance shares whichever handle was opened last. open must run
     * before any other call.
     */
    private static DB db;

    /**
     * If opening fails, the error is printed and the previous handle, if any, stays in place. This
     * instance is returned for chaining.
     */
    public SnappyDb open(Context cxt) {
        try {
            db = DBFactory.open(cxt, "tybdb");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * store a key/value pair in the database.
     * @param key The key of the string
     * @param str The value you want to store.
     */
    public SnappyDb put(String key, String str) {
        // On a database error the handle is closed and the error printed. The caller gets no
        // signal and the chain continues.
        try {
            db.put(key, str);
        } catch (SnappydbException e) {
            close();
            e.printStackTrace();
        }
        return this;
    }

    /**
     * save a serialize object.
     * @param key the key to reference this particluar item
     * @param object the object you want to store
     */
    public SnappyDb put(String key, Serializable object) {
        try {
            db.put(key, object);
        } catch (SnappydbException e) {
            close();
            e.printStackTrace();
        }
        return this;
    }

    /**
     * get the String according to the key
     */
    public String get(String key) {
        // Returns null both for a failed read and for no value.
        String str = null;
        try {
            str = db.get(key);
        } catch (SnappydbException e) {
            close();
            e.printStackTrace();
        }
        return str;
    }

    /**
     * get the object according to the key
     */
    public <T extends Serializable> T get(String key, Class<T> objectClass) {
        T t = null;
        try {
            t = db.get(key, objectClass);
        } catch (SnappydbException e) {
            close();
            e.printStackTrace();
        }
        return t;
    }

    /**
     * check if a key exists in the database
     */
    public boolean exists(String key) {
        // A failed lookup reports false, the same as a missing key.
        boolean result = false;
        try {
            result = db.exists(key);
        } catch (SnappydbException e) {
            close();
            e.printStackTrace();
        }
        return result;
    }

    /**
     * delete a key
     */
    public SnappyDb delete(String key) {
        try {
            db.del(key);
        } catch (SnappydbException e) {
            close();
            e.printStackTrace();
        }
        return this;
    }
    
    /**
     * Ends every unit of work in BaseCache. An error while closing is only printed.
     */
    public void close(){
    	try {
			db.close();
		} catch (SnappydbException e) {
			e.printStackTrace();
		}
    }

}
