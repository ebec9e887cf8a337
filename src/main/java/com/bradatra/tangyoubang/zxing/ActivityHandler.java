/*
 * Handler that keeps its activity only through a weak reference, so users must check get() for
 * null before using it.
 */
package com.bradatra.tangyoubang.zxing;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;

public class ActivityHandler<T extends Activity> extends Handler 
{
	public WeakReference<T> activity;
	
	public ActivityHandler(T activity)
	{
		this.activity = new WeakReference<T>(activity);
	}
}
