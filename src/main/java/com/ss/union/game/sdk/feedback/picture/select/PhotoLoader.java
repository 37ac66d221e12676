package com.ss.union.game.sdk.feedback.picture.select;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.util.MainThreadUtils;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a picture from a local path, a file URL or a web address, read off the main thread; one
 * that cannot be read leaves the view as it was.
 */
public class PhotoLoader implements Runnable {

    /**
     * A cached pool, so several pictures may load at once on separate threads.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    final ImageView view;
    final String path;
    private Bitmap bitmap;

    private PhotoLoader(ImageView view, String path) {
        this.view = view;
        this.path = path;
    }

    public static void load(ImageView view, String path) {
        EXECUTOR.execute(new PhotoLoader(view, path));
    }

    /**
     * Run twice: off the main thread it reads, then on the main thread it shows.
     */
    @Override
    public void run() {
        // Set only by a successful read, so this is the second pass, on the main thread.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            return;
        }
        String local = path.startsWith("file://") ? path.substring("file://".length()) : path;
        if (!local.contains("://")) {
            bitmap = ImageLoader.decodeSampled(local, ImageLoader.MAX_SIDE);
        } else {
            try (InputStream in = new URL(local).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        // On failure nothing is posted and the view keeps what it had.
        if (bitmap != null) {
            MainThreadUtils.post(this);
        }
    }
}
