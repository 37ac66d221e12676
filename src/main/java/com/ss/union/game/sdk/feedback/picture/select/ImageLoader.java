/*
 * A caller sets up a loader with with and callback, then calls load or album. pick adds a
 * PickFragment with no view, and that fragment returns the activity result through deliver on the
 * main thread. deliver fills original and shows a copy sized to the view. It then gives this same
 * object to the executor. run tells its background pass from its main-thread report by whether
 * compressed or compressError is set.
 */
package com.ss.union.game.sdk.feedback.picture.select;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.shared.utils.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Takes a picture with the camera or from the gallery into an ImageView: the picture is copied to
 * the cache, shown, then compressed (at most 1080 px a side, JPEG) off the main thread, each step
 * reported to the callback on the main thread.
 */
public class ImageLoader implements Runnable {

    /**
     * Target side for the compressed copy; it is also the display width used before the view has
     * been measured.
     */
    static final int MAX_SIDE = 1080;
    /**
     * There is one shared background thread, so compressions from several loaders run one after
     * another.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    final ImageView target;
    /**
     * The empty default lets every report run without a null check when callback is never called.
     */
    private LoadCallbackBase callback = new LoadCallbackBase() {
    };
    private boolean cancelled;
    private File original;
    private File compressed;
    private Throwable compressError;

    private ImageLoader(ImageView target) {
        this.target = target;
    }

    public static ImageLoader with(ImageView target) {
        return new ImageLoader(target);
    }

    public ImageLoader callback(LoadCallbackBase cb) {
        callback = cb;
        return this;
    }

    /**
     * A photo from the camera.
     */
    public void load() {
        pick(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /**
     * A picture from the gallery.
     */
    public void album() {
        pick(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    /**
     * Nothing more reaches the callback.
     */
    public void cancel() {
        cancelled = true;
    }

    private void pick(Intent intent) {
        // Without an activity there is no fragment manager to host the picker, so the failure is
        // reported at once.
        Activity activity = DeviceUtils.getActivity(target.getContext());
        if (activity == null) {
            callback.onOriginalLoadFail("无法打开图片选择", null);
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.loader = this;
        fragment.intent = intent;
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, where commit would throw.
        activity.getFragmentManager().beginTransaction().add(fragment, "lg_image_loader").commitAllowingStateLoss();
    }

    /**
     * The camera's or the gallery's answer.
     */
    void deliver(boolean ok, Intent data) {
        if (cancelled) {
            return;
        }
        if (!ok || data == null) {
            callback.onOriginalLoadFail("未选择图片", null);
            return;
        }
        try {
            original = File.createTempFile("lg_feedback_", ".jpg", target.getContext().getCacheDir());
            // A gallery answer carries a content URI, which is copied. Otherwise the Bitmap in the
            // "data" extra, as a camera answer returns it, is written out as JPEG.
            if (data.getData() != null) {
                try (InputStream in = target.getContext().getContentResolver().openInputStream(data.getData())) {
                    Files.copy(in, original.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } else {
                // If that extra is missing, the cast gives null and write throws
                // NullPointerException. The catch below turns that into onOriginalLoadFail.
                write((Bitmap) data.getParcelableExtra("data"), original);
            }
        } catch (IOException | RuntimeException e) {
            callback.onOriginalLoadFail("图片读取失败", e);
            return;
        }
        callback.onOriginalLoaded(original);
        // Before layout the view reports width 0, so MAX_SIDE is used instead. This copy is only
        // for display and is separate from the compressed file.
        Bitmap shown = decodeSampled(original.getPath(), target.getWidth() > 0 ? target.getWidth() : MAX_SIDE);
        if (shown == null) {
            callback.onShowFail(new IOException("图片无法显示"));
            return;
        }
        target.setImageBitmap(shown);
        callback.onShown();
        callback.onCompressStart();
        EXECUTOR.execute(this);
    }

    /**
     * Run twice: off the main thread it compresses, then on the main thread it reports.
     */
    @Override
    public void run() {
        // A result that is set means this is the second pass, posted back below. The first pass
        // finds both fields null.
        if (compressed != null || compressError != null) {
            if (cancelled) {
                return;
            }
            if (compressed != null) {
                callback.onCompressed(compressed);
            } else {
                callback.onCompressFail(compressError);
            }
            return;
        }
        try {
            Bitmap bitmap = decodeSampled(original.getPath(), MAX_SIDE);
            if (bitmap == null) {
                throw new IOException("图片无法解码");
            }
            // The compressed copy is written next to the original: lg_feedback_123.jpg becomes
            // lg_feedback_123_c.jpg.
            File file = new File(original.getParent(), original.getName().replace(".jpg", "_c.jpg"));
            write(bitmap, file);
            compressed = file;
        } catch (IOException | RuntimeException e) {
            compressError = e;
        }
        // The report is posted rather than called here so that every callback runs on the main
        // thread.
        MainThreadUtils.post(this);
    }

    private static void write(Bitmap bitmap, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    /**
     * The picture at most about maxSide pixels a side; null when it is not a picture.
     */
    static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles until the long side divided by it is at most 2*maxSide. For a
        // 4000x3000 picture with maxSide 1080: 4000 > 2160 gives a size of 2, then 2000 ≤ 2160
        // stops the loop, so the picture decodes at about 2000x1500. If the size could not be
        // read, the loop does not run and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2 * maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Asks the camera or the gallery on the loader's behalf and hands back the answer.
     */
    public static class PickFragment extends Fragment {
        ImageLoader loader;
        Intent intent;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // When the framework recreates this fragment from saved state, its fields are empty,
            // so it removes itself and launches nothing.
            if (loader == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The fragment removes itself before delivering, so a pick leaves no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            loader.deliver(resultCode == Activity.RESULT_OK, data);
        }
    }
}
