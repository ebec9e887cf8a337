/*
 * Builds a titleless dialog anchored to the bottom of the screen from picture_select_way_layout,
 * with take-photo, album and cancel buttons. A caller supplies a PictureSelectListener with one
 * callback for each choice. toggleDialog wires the three buttons to click handlers built with this
 * object, then shows the dialog if hidden or dismisses it if shown.
 */
package com.bradatra.tangyoubang.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bradatra.tangyoubang.R;

public class PictureSelectDialog {
    /**
     * Package-private, so other classes in this package can reach the dialog and listener.
     */
    Dialog dialog;
    PictureSelectListener listener;
    private Context context;
    private View view;
    private Button takePhotoButton;
    private Button photoAlbumButton;
    private Button cancelButton;

    public PictureSelectDialog(Context context, PictureSelectListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        LayoutInflater inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.picture_select_way_layout, null);
        takePhotoButton = (Button) view.findViewById(R.id.take_photo_btn);
        photoAlbumButton = (Button) view.findViewById(R.id.photo_album_btn);
        cancelButton = (Button) view.findViewById(R.id.cancel);
        dialog = new Dialog(context);
        // Full width and content height, passed to addContentView so the button panel spans the
        // screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Android requires window features to be requested before content is added, so this runs
        // before addContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.anim.push_bottom_in);
        window.setGravity(Gravity.BOTTOM);
        // The window keeps only the last animation resource set, so this style is the one in
        // effect.
        window.setWindowAnimations(R.style.mystyle);
        dialog.addContentView(view, params);
    }

    /**
     * Implemented by the caller; one method for each picture source.
     */
    public interface PictureSelectListener {
        void onTakePhoto();

        void onPhotoAlbum();
    }

    public void toggleDialog() {
        // New handlers are made on every toggle, so each call replaces the buttons' previous
        // listeners.
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        photoAlbumButton.setOnClickListener(new PhotoAlbumClickListener(this));
        cancelButton.setOnClickListener(new DismissClickListener(this));
        if (dialog != null) {
            // Acts as a toggle: a hidden dialog is shown and a visible one is dismissed.
            if (!dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
            }
        }
    }
}
