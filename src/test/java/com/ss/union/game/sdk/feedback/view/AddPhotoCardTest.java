/*
 * Checks how the feedback page's photo card reports compression results to a submit that waits on
 * them. The test inflates the leave-message layout, reaches the card's private slot list by
 * reflection and drives two slots through their callbacks by hand. The listener hears nothing
 * while a slot is still compressing. Once both have finished, one success is enough for onSuccess,
 * which gets only the compressed files.
 */
package com.ss.union.game.sdk.feedback.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bridge.GameHarness;

/**
 * The photo card's compression state, which a submit waits on.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoCardTest {

    @Test
    public void aSubmitWaitsForEveryPhotoAndOneCompressedPhotoIsEnough() throws Exception {
        Activity activity = GameHarness.launch().get();
        View page = View.inflate(activity, LocalizedStrings.getLayoutId("lg_fragment_feedback_leave_message"), null);
        AddPhotoCard card = page.findViewById(LocalizedStrings.getViewId("lg_feedback_leave_message_add_photo_card"));
        // The slot list is private, hence getDeclaredField and setAccessible; the test needs at
        // least two slots in it.
        Field field = AddPhotoCard.class.getDeclaredField("imageInfos");
        field.setAccessible(true);
        List<?> slots = (List<?>) field.get(card);

        // Both slots are shown and marked as compressing before the wait begins, so the card
        // starts with two pending results.
        CompressLoadCallback first = new CompressLoadCallback(card, (AddPhotoCard.ImageInfo) slots.get(0));
        first.onShown();
        first.onCompressStart();
        CompressLoadCallback second = new CompressLoadCallback(card, (AddPhotoCard.ImageInfo) slots.get(1));
        second.onShown();
        second.onCompressStart();

        List<String> heard = new ArrayList<>();
        card.asyncWaitCompressResult(new AddPhotoCard.CompressResultListener() {
            @Override
            public void onSuccess(List<File> files) {
                heard.add("ok " + files);
            }

            @Override
            public void onFail(List<Throwable> exceptions) {
                heard.add("fail " + exceptions);
            }
        });
        File compressed = new File(activity.getCacheDir(), "first_c.jpg");
        first.onCompressed(compressed);
        // Idling the main looper runs anything the card posted; the empty list shows that the
        // first result alone does not end the wait.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);

        // With one success and one failure, the listener gets onSuccess holding just the first
        // file, and onFail is not called.
        second.onCompressFail(new IOException("bad picture"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok " + List.of(compressed)), heard);
    }
}
