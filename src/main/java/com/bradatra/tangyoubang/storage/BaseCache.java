package com.bradatra.tangyoubang.storage;

import android.content.Context;

import java.io.Serializable;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Single shared instance. Each call opens the database and closes it before returning, so no
 * handle is left open between calls; the calls take turns, as they share SnappyDb's one handle.
 */
@EBean(scope = EBean.Scope.Singleton)
public class BaseCache {

	@Bean
	public SnappyDb store;

	/**
	 * save object according to key(the value of enum CacheKey)
	 * @param context the context used to open the database
	 * @param key the enum CacheKey whose value is the storage key
	 * @param object the object you want to save(must satisfy the serializable)
	 */
	public synchronized void putObject(Context context, CacheKey key, Serializable object) {
		// A null object is not written, so it can never clear an existing entry; remove does that.
		// An existing key is deleted before the new value is put.
		if (object != null) {
			if (store.open(context).exists(key.value)) {
				store.delete(key.value);
			}
			store.put(key.value, object).close();
		}
	}

	/**
	 * get object according to key(the value of enum CacheKey)
	 * @param context the context used to open the database
	 * @param key the enum CacheKey whose value is the storage key
	 * @param objClass the object class
	 */
	public synchronized <T extends Serializable> T getObject(Context context, 
			CacheKey key, Class<T> objClass) {
		store = store.open(context);
		T object = null;
		// A missing key yields null rather than a lookup error.
		if (store.exists(key.value))
			object = store.get(key.value, objClass);
		store.close();
		return object;
	}

	/**
	 * save string according to key
	 * @param context the context used to open the database
	 * @param key the key of the string
	 * @param str The string you want to save
	 */
	public synchronized void putString(Context context, String key, String str) {
		// A null string is ignored, leaving any stored value in place.
		if (str != null) {
			if (store.open(context).exists(key)) {
				store.delete(key);
			}
			store.put(key, str).close();
		}
	}

	/**
	 * get the string according to the key
	 * @param context the context used to open the database
	 * @param key the key of the string
	 */
	public synchronized String getString(Context context, String key) {
		store = store.open(context);
		String str = null;
		if (store.exists(key)) {
			str = store.get(key);
		}
		store.close();
		return str;
	}

	/**
	 * remove the String according to the key
	 * @param cxt the context used to open the database
	 * @param key the key of the string
	 */
	public synchronized void remove(Context cxt, String key) {
		if (store.open(cxt).exists(key)) {
			store.delete(key);
		}
		store.close();
	}

	/**
	 * Each value is the real database key. Renaming a value leaves data stored under the old key
	 * unreachable.
	 */
	public static enum CacheKey {
		DIABETESPROFILE("DiabetesProfile"),
		LOGINUSERS("LoginUsers");

		public String value;

		private CacheKey(String str) {
			this.value = str;
		}
	}
}
