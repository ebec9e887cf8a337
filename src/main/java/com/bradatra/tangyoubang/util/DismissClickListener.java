/*
 * Click handler that closes the owning PictureSelectDialog's dialog and does nothing else.
 */
package com.bradatra.tangyoubang.util;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final PictureSelectDialog owner;

	DismissClickListener(PictureSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}
