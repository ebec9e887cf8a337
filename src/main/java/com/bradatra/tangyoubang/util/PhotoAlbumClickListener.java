/*
 * On click, tells the owning PictureSelectDialog's listener the photo album was chosen, then
 * dismisses that dialog.
 */
package com.bradatra.tangyoubang.util;

import android.view.View;

class PhotoAlbumClickListener implements View.OnClickListener {
	final PictureSelectDialog owner;

	PhotoAlbumClickListener(PictureSelectDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.listener.onPhotoAlbum();
		owner.dialog.dismiss();
	}
}
