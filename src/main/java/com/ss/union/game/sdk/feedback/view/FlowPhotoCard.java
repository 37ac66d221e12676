/*
 * Read-only variant of the photo row that shows up to MAX_PHOTO_COUNT images from given paths and
 * has no add slot. initView is overridden without calling super, so only the container is looked
 * up and the first add slot is never created. setData clips and copies the paths, then rebuilds
 * bordered tiles; an empty list hides the card. Tapping a tile opens the picture wall at that
 * index with deletion off.
 */
package com.ss.union.game.sdk.feedback.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.ss.union.game.sdk.shared.utils.DeviceUtils;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.feedback.picture.select.PhotoLoader;
import com.ss.union.game.sdk.feedback.picture.wall.PictureWallFragment;
import com.ss.union.game.sdk.feedback.picture.wall.WallConfig;

import java.util.ArrayList;
import java.util.List;

@Keep
public class FlowPhotoCard extends AddPhotoCard {

    public FlowPhotoCard(Context context) {
        this(context, null);
    }

    public FlowPhotoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Clipped copy of the last paths given to setData; jumpToDetail hands it to the wall so tile
     * indexes match wall positions.
     */
    private ArrayList<String> mPaths = new ArrayList<>();

    public FlowPhotoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr){

    }

    @Override
    public void initView() {
        mllContainer = findViewById(LocalizedStrings.getViewId("lg_feedback_photo_container"));
    }

    public void setData(List<String> paths) {
        mPaths.clear();
        mPaths.addAll(clipData(paths));
        updateData(mPaths);
    }

    /**
     * Uses MAX_PHOTO_COUNT rather than maxPhotoCount: five paths give a subList view of the first
     * three, which setData then copies into mPaths.
     */
    public List<String> clipData(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return paths;
        }
        if (paths.size() > MAX_PHOTO_COUNT) {
            paths = paths.subList(0, MAX_PHOTO_COUNT);
        }
        return paths;
    }

    /**
     * A private method of this class, separate from AddPhotoCard's private updateData, which it
     * does not override.
     */
    private void updateData(List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            mllContainer.removeAllViews();
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        mllContainer.removeAllViews();
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            final ImageView imageView = getImageView(getContext(), false);
            imageView.setOnClickListener(antiShake(new PhotoItemClickListener(this, i)));
            PhotoLoader.load(imageView, path);
            if (i != 0) {
                setMarginStart(imageView, MARGIN_START_OF_PHOTO);
            }
            mllContainer.addView(imageView);
        }
    }

    final void jumpToDetail(int position) {
        WallConfig config = new WallConfig();
        config.picturePaths = mPaths;
        config.initPosition = position;
        config.showDelete = false;
        if (DeviceUtils.getActivity(getContext()) != null) {
            showPictureWallDialog(config, this);
        }
    }
}
