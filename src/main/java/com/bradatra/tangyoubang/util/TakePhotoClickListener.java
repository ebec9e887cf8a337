/*
 * On click, tells the owning PictureSelectDialog's listener that taking a photo was chosen, then
 * dismisses that dialog.
 */
package com.bradatra.tangyoubang.util;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
	final PictureSelectDialog owner;

	TakePhotoClickListener(PictureSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onTakePhoto();
		owner.dialog.dismiss();
	}
}
