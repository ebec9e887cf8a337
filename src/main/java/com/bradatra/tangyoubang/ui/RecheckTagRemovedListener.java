/*
 * Image delete callback that removes the deleted path from the recheck activity's image list and
 * hides the image list view once that list is empty.
 */
package com.bradatra.tangyoubang.ui;

import android.view.View;

import com.bradatra.tangyoubang.adapter.RecheckImageAdapter;

class RecheckTagRemovedListener implements RecheckImageAdapter.ImageDeleteCallback {
    final RecheckActivity activity;

    RecheckTagRemovedListener(RecheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageDeleted(String imagePath) {
        if (activity.imagePaths != null && activity.imagePaths.size() > 0) {
            activity.imagePaths.remove(imagePath);
        }

        // Checked after each removal, so deleting the last remaining path hides the list view.
        if (activity.imagePaths.size() == 0) {
            activity.imageListView.setVisibility(View.GONE);
        }
    }
}
