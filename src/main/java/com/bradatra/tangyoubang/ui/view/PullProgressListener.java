/*
 * Listener with two callbacks: one when a pull starts, one reporting progress as a float.
 */
package com.bradatra.tangyoubang.ui.view;

public interface PullProgressListener {
	public void onStart();
	public void onProgress(float value);
}
