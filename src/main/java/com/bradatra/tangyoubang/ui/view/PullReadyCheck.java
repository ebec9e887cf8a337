/*
 * Single-method boolean query that a caller can consult before allowing a pull.
 */
package com.bradatra.tangyoubang.ui.view;

public interface PullReadyCheck {
	public boolean canPull();
}
