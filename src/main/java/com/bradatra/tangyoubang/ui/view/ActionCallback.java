/*
 * Single-method callback with no arguments and no result, used to notify a listener.
 */
package com.bradatra.tangyoubang.ui.view;

public interface ActionCallback {
	public void onTriggered();
}
