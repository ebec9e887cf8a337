/*
 * Single-method boolean query that a caller can consult before starting a load.
 */
package com.bradatra.tangyoubang.ui.view;

public interface LoadReadyCheck {
	public boolean canLoad();
}
