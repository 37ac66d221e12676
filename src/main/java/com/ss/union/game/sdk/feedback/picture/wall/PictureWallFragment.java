/*
 * readArguments copies the paths into original and remaining, and initViews shows the starting
 * picture. From then on, position indexes remaining, which shrinks with each delete, while
 * original keeps the list the wall opened with. showPicture clamps position and starts a
 * PhotoLoader for the current path. onDestroy compares the sizes of the two lists to decide
 * whether to report.
 */
package com.ss.union.game.sdk.feedback.picture.wall;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.feedback.picture.select.PhotoLoader;

import java.util.ArrayList;

/**
 * The pictures one at a time, swiped left and right, with "i/n" and, when asked for, delete. When
 * it closes after a delete, the callback gets the pictures left.
 */
public class PictureWallFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {

    private ArrayList<String> original = new ArrayList<>();
    private final ArrayList<String> remaining = new ArrayList<>();
    private boolean showDelete;
    private int position;
    private PictureWallCallback callback;
    private ImageView imageView;
    private TextView indexView;
    private View deleteView;
    private float downX;

    public static PictureWallFragment newInstance(Bundle args) {
        PictureWallFragment fragment = new PictureWallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(PictureWallCallback cb) {
        callback = cb;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // With no bundle or no path list, both lists stay empty, and the method returns false.
        if (bundle != null && bundle.getStringArrayList("picture_paths") != null) {
            original = new ArrayList<>(bundle.getStringArrayList("picture_paths"));
            showDelete = bundle.getBoolean("show_delete");
            position = bundle.getInt("init_position");
        }
        remaining.addAll(original);
        return !remaining.isEmpty();
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_picture_wall";
    }

    @Override
    protected void initViews() {
        imageView = (ImageView) findViewByName("lg_picture_wall_image");
        indexView = (TextView) findViewByName("lg_picture_wall_index");
        deleteView = findViewByName("lg_picture_wall_delete");
        deleteView.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        showPicture(position);
    }

    @Override
    protected void initListeners() {
        deleteView.setOnClickListener(this);
        findViewByName("lg_picture_wall_back").setOnClickListener(this);
        imageView.setOnTouchListener(this);
    }

    private void showPicture(int index) {
        // The index is clamped, so a swipe past either end stays put: with 3 pictures, 3 becomes 2
        // and -1 becomes 0.
        position = Math.max(0, Math.min(index, remaining.size() - 1));
        // Clearing first keeps the previous picture from showing while the new one loads.
        imageView.setImageDrawable(null);
        PhotoLoader.load(imageView, remaining.get(position));
        indexView.setText((position + 1) + "/" + remaining.size());
    }

    @Override
    public void onClick(View v) {
        if (v == deleteView) {
            // Deleting the last of 3 pictures at position 2 calls showPicture(2), which clamps to
            // the new last index, 1. Deleting the only picture falls through to close.
            remaining.remove(position);
            if (!remaining.isEmpty()) {
                showPicture(position);
                return;
            }
        }
        close();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(event.getX() - downX) > v.getWidth() / 5f) {
            showPicture(event.getX() < downX ? position + 1 : position - 1);
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view deliver the matching
        // ACTION_UP here.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports only when delete was offered and at least one picture was removed. The callback
        // gets a copy of remaining and is then cleared, so it fires once.
        if (showDelete && callback != null && remaining.size() < original.size()) {
            callback.onResult(new ArrayList<>(remaining), original);
            callback = null;
        }
    }
}
