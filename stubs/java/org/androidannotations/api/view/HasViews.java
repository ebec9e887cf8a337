/*
 * Stands in for androidannotations-api 3.3.2's org.androidannotations.api.view.HasViews, the same
 * one-method interface with findViewById made generic, as Activity and View declare it since
 * Android 8: with the library's plain version, no generated `_` class compiles against SDK 35.
 * It comes before the library's jar on the class path; its erasure is the library's.
 */
package org.androidannotations.api.view;

import android.view.View;

public interface HasViews {

	<T extends View> T findViewById(int id);
}
