/*
 * Shows this fragment in a bottom dialog that can be cancelled, and turns the user's tap into a
 * call on the PickerCallback. The layout's three buttons are looked up by name.
 */
package com.ss.union.game.sdk.feedback.picture.select;

import android.view.View;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;

/**
 * A sheet at the bottom: take a photo, choose one from the album, or cancel.
 */
public class PicturePickerFragment extends BaseFragment implements View.OnClickListener {

    private PickerCallback callback;
    private View cameraView;
    private View albumView;

    public static void show(PickerCallback cb) {
        PicturePickerFragment fragment = new PicturePickerFragment();
        fragment.callback = cb;
        // The callback is kept only in this field and is set before show; it is not stored in the
        // fragment's arguments.
        new FragmentDialogHost(fragment).setPosition(FragmentDialogHost.DialogPosition.BOTTOM).setCancelable(true).show();
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_picture_picker";
    }

    @Override
    protected void initViews() {
        cameraView = findViewByName("lg_picture_picker_camera");
        albumView = findViewByName("lg_picture_picker_album");
    }

    @Override
    protected void initListeners() {
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        findViewByName("lg_picture_picker_cancel").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the sheet first. The cancel view matches neither branch below, so it
        // only closes. With a null callback, every button acts as cancel.
        close();
        if (callback == null) {
            return;
        }
        if (v == cameraView) {
            callback.onCamera();
        } else if (v == albumView) {
            callback.onAlbum();
        }
    }
}
