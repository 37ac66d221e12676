/*
 * Shows a row of square image slots for a feedback form, where an unselected slot at the end acts
 * as the add button, and tracks each slot's loading and compression state. Tapping the add slot
 * opens the picture picker. The loader then reports through CompressLoadCallback, which marks the
 * slot selected and calls addPhotoView for the next add slot. Tapping a selected slot opens the
 * picture wall, whose onResult rebuilds the row from the paths kept. Callers read the outcome
 * through getCompressResult, getCompressFiles and getCompressExceptions, or wait for it with
 * asyncWaitCompressResult.
 */
package com.ss.union.game.sdk.feedback.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.shared.utils.CheckBoxStyler;
import com.ss.union.game.sdk.shared.utils.DeviceUtils;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.shared.utils.ToastManager;
import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.common.ui.BorderImageView;
import com.ss.union.game.sdk.core.base.view.CardView;
import com.ss.union.game.sdk.feedback.picture.select.ImageLoader;
import com.ss.union.game.sdk.feedback.picture.select.PicturePickerFragment;
import com.ss.union.game.sdk.feedback.picture.select.PickerCallback;
import com.ss.union.game.sdk.feedback.picture.wall.PictureWallCallback;
import com.ss.union.game.sdk.feedback.picture.wall.PictureWallFragment;
import com.ss.union.game.sdk.feedback.picture.wall.WallConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 反馈的添加图片框
 */
@Keep
public class AddPhotoCard extends CardView implements PictureWallCallback {

    public AddPhotoCard(Context context) {
        this(context, null);
    }

    public AddPhotoCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddPhotoCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Gap in dp before each slot except the first; setMarginStart converts it to pixels.
     */
    protected static final int MARGIN_START_OF_PHOTO = 8;
    /**
     * 图片总数
     */
    protected static final int MAX_PHOTO_COUNT = 3;

    /**
     * 数据
     */
    /**
     * 支持的最大图片数量
     */
    protected int maxPhotoCount = MAX_PHOTO_COUNT;
    /**
     * Slots in the same order as their views in mllContainer; addPhotoView appends the unselected
     * add slot after the selected ones.
     */
    private List<ImageInfo> imageInfos = new CopyOnWriteArrayList<>();
    /**
     * 视图
     */
    protected LinearLayout mllContainer;

    /**
     * Reads the maxPhotoCount XML attribute through styleable ids looked up by name. It keeps
     * MAX_PHOTO_COUNT (3) when attrs is null, the attribute is absent or the lookup throws, and
     * the TypedArray is recycled in finally either way.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = context.obtainStyledAttributes(attrs, LocalizedStrings.getStyleableArray("styleable", "AddPhotoCard"), defStyleAttr, 0);
            maxPhotoCount = a.getInt(LocalizedStrings.getStyleableIndex("styleable", "AddPhotoCard_maxPhotoCount"), MAX_PHOTO_COUNT);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    public String getLayoutName() {
        return "lg_feedback_card_add_photo";
    }

    @Override
    public void initData() {
        super.initData();
        imageInfos = new CopyOnWriteArrayList<>();
    }

    @Override
    public void initView() {
        super.initView();
        mllContainer = findViewById(LocalizedStrings.getViewId("lg_feedback_photo_container"));
        addPhotoView();
    }

    /**
     * Applies the dp margin only when the view's layout params support margins, as the
     * LinearLayout.LayoutParams from getImageView do; setting the params again makes the change
     * take effect.
     */
    protected void setMarginStart(final View view, final int margin) {
        if (view == null) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart(CheckBoxStyler.dpToPx(margin));
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 添加添加图片按钮
     */
    final void addPhotoView() {
        // A full row has no add slot: with maxPhotoCount 3 and three slots present, nothing is
        // appended.
        if (imageInfos.size() >= maxPhotoCount) {
            return;
        }
        final int oldSize = imageInfos.size();
        final ImageView imageView = getImageView(getContext(), true);
        if (oldSize != 0) {
            setMarginStart(imageView, MARGIN_START_OF_PHOTO);
        }
        final ImageInfo info = new ImageInfo(imageView);
        imageInfos.add(info);
        mllContainer.addView(imageView);
        notifyDataChanged();
    }

    /**
     * Called after each image finishes compressing, whether it succeeded or failed. It reports
     * nothing while a selected image is still compressing, then success or failure.
     */
    final void checkCompressFinished() {
        CompressState result = getCompressResult();
        if (result == CompressState.COMPRESSING) {
            return;
        }
        // A listener added directly with addCompressListener is notified each time a compression
        // finishes while no other selected slot is still compressing, so it can receive several
        // results.
        if (result == CompressState.SUCCESS) {
            // 压缩成功
            onCompressSuccess(getCompressFiles());
        } else {
            // 压缩失败
            onCompressFail(getCompressExceptions());
        }
    }

    final void logFeedback(String msg) {
        Logger.log("feedback", msg);
    }

    final ImageLoader getCommonLoader(ImageInfo info) {
        return ImageLoader.with(info.imageView).callback(new CompressLoadCallback(this, info));
    }

    private int getImageInfoIndex(ImageInfo info) {
        for (int i = 0; i < imageInfos.size(); i++) {
            if (imageInfos.get(i) == info) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds the wall's path list, preferring each slot's compressed file over its original and
     * skipping slots with neither, such as an add slot that has not loaded anything.
     */
    private ArrayList<String> getPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageInfo imageInfo : imageInfos) {
            if (imageInfo.compressedFile != null) {
                paths.add(imageInfo.compressedFile.getAbsolutePath());
            } else if (imageInfo.originalFile != null) {
                paths.add(imageInfo.originalFile.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * 为每张图片绑定点击事件
     */
    private void notifyDataChanged() {
        for (int i = 0; i < imageInfos.size(); i++) {
            final ImageInfo imageInfo = imageInfos.get(i);
            imageInfo.imageView.setOnClickListener(antiShake(new ImageClickListener(this, imageInfo)));
        }
    }

    /**
     * Hides the soft keyboard through the root view's focused child. It then opens the picture
     * wall with deletion enabled for a selected slot, or the picker for an add slot.
     */
    final void onImageInfoClick(ImageInfo imageInfo) {
        View view = getRootView();
        if (view instanceof ViewGroup) {
            AgreementHelper.hideKeyboard(getContext(), ((ViewGroup) view).getFocusedChild());
        }
        if (imageInfo.selected) {
            // 点击了图片
            final ArrayList<String> paths = getPaths();
            if (paths.isEmpty()) {
                ToastManager.getInstance().show("请先选择图片");
                return;
            }
            final WallConfig config = new WallConfig();
            config.picturePaths = paths;
            // Index in the slot list, which matches the position in paths only when every slot
            // before it has a file.
            config.initPosition = getImageInfoIndex(imageInfo);
            config.showDelete = true;
            if (DeviceUtils.getActivity(getContext()) != null) {
                showPictureWallDialog(config, this);
            }
        } else {
            // 点添加
            showPictureSelectDialog(new PickerActionListener(this, imageInfo));
        }
    }

    /**
     * allSelected is read before removal: a selected last slot means the row was full with no add
     * slot. So after one of three selected slots (max 3) is removed, addPhotoView appends a new
     * add slot, and the new first slot loses its start margin.
     */
    private void removePhotoView(ImageInfo imageInfo) {
        mllContainer.removeView(imageInfo.itemView);
        boolean allSelected = imageInfos.size() > 0 && imageInfos.get(imageInfos.size() - 1).selected;
        imageInfos.remove(imageInfo);
        if (imageInfos.size() > 0) {
            setMarginStart(imageInfos.get(0).itemView, 0);
        }
        if (allSelected) {
            addPhotoView();
        }
    }

    public static void showPictureSelectDialog(PickerCallback actionListener) {
        PicturePickerFragment.show(actionListener);
    }

    /**
     * Passes the config as Bundle arguments under show_delete, init_position and picture_paths,
     * and shows the wall as a cancelable dialog on the right; callback receives its onResult.
     */
    public static void showPictureWallDialog(WallConfig config, PictureWallCallback callback) {
        Bundle args = new Bundle();
        args.putBoolean("show_delete", config.showDelete);
        args.putInt("init_position", config.initPosition);
        args.putStringArrayList("picture_paths", config.picturePaths);
        final PictureWallFragment fragment = PictureWallFragment.newInstance(args);
        fragment.setCallback(callback);
        FragmentDialogHost dialogHost = new FragmentDialogHost(fragment);
        dialogHost.setPosition(FragmentDialogHost.DialogPosition.RIGHT)
                .build()
                .setCancelable(true)
                .show();
    }

    /**
     * Replaces the slot list and rebuilds the container: the first kept slot gets no start margin
     * and the rest get 8 dp. addPhotoView then appends an add slot if there is room and rebinds
     * all click listeners. An empty list leaves only one add slot.
     */
    private void updateData(List<ImageInfo> newImageInfos) {
        this.imageInfos = newImageInfos;
        mllContainer.removeAllViews();
        if (newImageInfos == null || newImageInfos.isEmpty()) {
            addPhotoView();
            return;
        }
        for (int i = 0; i < imageInfos.size(); i++) {
            ImageInfo imageInfo = imageInfos.get(i);
            if (i == 0) {
                setMarginStart(imageInfo.itemView, 0);
            } else {
                setMarginStart(imageInfo.itemView, MARGIN_START_OF_PHOTO);
            }
            mllContainer.addView(imageInfo.itemView);
        }
        addPhotoView();
    }

    /**
     * Per-slot state: selected turns true once an image is shown, and compressing is true from
     * compression start until success or failure, which compressSuccess and compressError record.
     * itemView and imageView are the same view.
     */
    class ImageInfo {
        File originalFile;
        File compressedFile;
        boolean compressing = false;
        boolean compressSuccess = false;
        boolean selected = false;
        private View itemView;
        private ImageView imageView;
        Throwable compressError = null;

        ImageInfo(View itemView) {
            this.itemView = itemView;
            this.imageView = (ImageView) itemView;
        }
    }

    public interface CompressResultListener {
        void onSuccess(List<File> files);

        void onFail(List<Throwable> exceptions);
    }

    /**
     * 添加图片压缩结果监听
     */
    List<CompressResultListener> compressResultListeners = new ArrayList<>();

    public void addCompressListener(CompressResultListener compressResultListener) {
        if (compressResultListener != null) {
            compressResultListeners.add(compressResultListener);
        }
    }

    /**
     * A settled state is reported at once on the caller's thread. Otherwise a one-shot
     * CompressListenerWrapper is registered and the answer arrives on the main thread. With no
     * selected images the state is FAIL, so the listener gets onFail with an empty list
     * immediately.
     */
    public void asyncWaitCompressResult(@NonNull CompressResultListener compressResultListener) {
        CompressState compressResult = getCompressResult();
        if (compressResult == CompressState.SUCCESS) {
            compressResultListener.onSuccess(getCompressFiles());
        } else if (compressResult == CompressState.FAIL) {
            compressResultListener.onFail(getCompressExceptions());
        } else {
            addCompressListener(new CompressListenerWrapper(this, compressResultListener));
        }
    }


    public boolean containsPicture() {
        for (ImageInfo imageInfo : imageInfos) {
            if (imageInfo != null && imageInfo.selected) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty unless the state is FAIL. In that state no selected slot succeeded or is still
     * compressing, so each selected slot adds its compressError, which is null for a slot that
     * never reported a failure.
     */
    public List<Throwable> getCompressExceptions() {
        final List<Throwable> throwables = new ArrayList<>();
        if (getCompressResult() != CompressState.FAIL) {
            return throwables;
        }
        for (ImageInfo info : imageInfos) {
            if (!info.selected) {
                // 跳过未选中
                continue;
            }
            if (info.compressSuccess || info.compressing) {
                // 跳过正在压缩和压缩成功的
                continue;
            }
            throwables.add(info.compressError);
        }
        return throwables;
    }

    /**
     * Empty unless the state is SUCCESS. Then each selected slot gives its compressed file, or,
     * when compressSuccess is false, its original if that is under 5 MiB (5,242,880 bytes); a slot
     * with a 6 MiB original and no compressed file is left out.
     */
    public List<File> getCompressFiles() {
        final List<File> files = new ArrayList<>();
        if (getCompressResult() != CompressState.SUCCESS) {
            return files;
        }
        for (ImageInfo info : imageInfos) {
            if (!info.selected) {
                // 跳过未选中
                continue;
            }
            if (info.compressSuccess) {
                files.add(info.compressedFile);
            } else if (info.originalFile != null && info.originalFile.length() < 5 * 1024 * 1024) {
                files.add(info.originalFile);
            }
        }
        return files;
    }

    /**
     * Only selected slots count: any one still compressing gives COMPRESSING, otherwise a single
     * success gives SUCCESS. Two selected slots, one failed and one succeeded, give SUCCESS; no
     * selected slots give FAIL.
     */
    public CompressState getCompressResult() {
        boolean success = false;
        for (ImageInfo info : imageInfos) {
            if (!info.selected) {
                // 跳过未选中的
                continue;
            }
            // 一但有正在压缩的，直接返回正在压缩中
            if (info.compressing) {
                return CompressState.COMPRESSING;
            }
            // 只要有一个压缩成功的即可
            success |= info.compressSuccess;
        }
        if (success) {
            return CompressState.SUCCESS;
        } else {
            return CompressState.FAIL;
        }
    }

    /**
     * Makes a 59 dp square, center-cropped tile with LinearLayout params so setMarginStart can
     * adjust it; isAdd picks the add background, otherwise a border is shown.
     */
    public ImageView getImageView(Context context, boolean isAdd) {
        final LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(CheckBoxStyler.dpToPx(59.0F), CheckBoxStyler.dpToPx(59.0F));
        final BorderImageView imageView = new BorderImageView(context);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isAdd) {
            imageView.setBackgroundResource(LocalizedStrings.getDrawableId("lg_feedback_image_add"));
        } else {
            imageView.showBorder();
        }
        return imageView;
    }

    @Override
    public void onResult(List<String> outputChosenPaths, List<String> pictureFiles) {
        List<ImageInfo> newImageInfos = new CopyOnWriteArrayList<>();
        if (outputChosenPaths != null && !pictureFiles.isEmpty()) {
            for (ImageInfo info : imageInfos) {
                final String oriPath = info.originalFile != null ? info.originalFile.getAbsolutePath() : "";
                final String compressPath = info.compressedFile != null ? info.compressedFile.getAbsolutePath() : "";
                if (outputChosenPaths.contains(oriPath) || outputChosenPaths.contains(compressPath)) {
                    newImageInfos.add(info);
                }
            }
            updateData(newImageInfos);
        }
    }

    public void onCompressFail(List<Throwable> exceptions) {
        // Listener notification is posted to the main thread rather than run on the caller's
        // thread.
        MainThreadUtils.post(new CompressFailNotifier(this, exceptions));
    }

    public void onCompressSuccess(List<File> files) {
        MainThreadUtils.post(new CompressSuccessNotifier(this, files));
    }

    /**
     * Runs on the main thread and leaves a single add slot.
     */
    public void reset() {
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                updateData(new ArrayList<ImageInfo>());
            }
        });
    }

    enum CompressState {
        COMPRESSING,
        SUCCESS,
        FAIL
    }
}
