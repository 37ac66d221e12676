/*
 * Drives the feedback pages through their views in a Robolectric activity, against the server that
 * SdkRun starts. The pages covered are the form, its photo picker and picture wall, the record
 * list and the record detail. Helpers type into fields, pick a feedback type and press submit
 * after idling past its debounce. They also lay out list views so that rows exist, and answer the
 * gallery picker with a real JPEG. Network loss is simulated by clearing the active network, and
 * an unreachable server by pointing the domain setting at a stopped server's URL. Outcomes are
 * read from toasts, the server's feedback store and feedback events logged under the AppLog tag.
 */
package com.ss.union.game.sdk.feedback.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.union.game.sdk.SdkRun;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/**
 * The feedback pages, driven by their views against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPagesTest {

    private SdkRun run;

    @Before
    public void setUp() throws Exception {
        run = SdkRun.start(false);
    }

    @After
    public void tearDown() {
        run.close();
    }

    private void online(boolean online) {
        // A connected Wi-Fi NetworkInfo counts as online, and null leaves no active network, which
        // the pages treat as offline.
        shadowOf(run.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    private static void type(String name, String text) {
        ((EditText) SdkRun.view(name)).setText(text);
    }

    private static String text(String name) {
        return ((TextView) SdkRun.view(name)).getText().toString();
    }

    private static void toast(String stringName) throws InterruptedException {
        // Resolves the expected text by resource name and waits for the latest toast to match;
        // String.valueOf turns a missing toast into the text null instead of throwing.
        String expected = LocalizedStrings.getString(stringName);
        SdkRun.await(() -> expected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Submit, pressed after the half second its debounce wants.
     */
    private static void submit() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SdkRun.click("lg_user_feedback_submit_btn");
    }

    private static void pickType(int position) {
        SdkRun.click("lg_user_feedback_type_anchor");
        ListView options = (ListView) SdkRun.view("lg_user_feedback_type_list");
        // Passing the position as both position and id selects the option at that index; position
        // 0 appears as 游戏问题 and position 1 as 充值问题.
        options.performItemClick(null, position, position);
    }

    private static ListView layOut(String name) {
        ListView list = (ListView) SdkRun.view(name);
        // ListView creates its row views only during layout, so it is measured and laid out at
        // 1080x1920 before getChildAt can return a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Opens the form and sends one feedback without photos; the success page is then in front.
     */
    private void sendFeedback(String content) throws Exception {
        LGUserFeedbackFragment.show();
        SdkRun.awaitView("lg_user_feedback_submit_btn");
        pickType(0);
        type("lg_user_feedback_et_content", content);
        submit();
        // Waiting for the record link marks the submit as done before the caller talks to the
        // server.
        SdkRun.awaitView("lg_view_record");
    }

    /**
     * A gallery picture, as the gallery app hands it back to the open picker.
     */
    private void answerThePicker() throws Exception {
        // Writes a real 400x300 JPEG so the picker has decodable content to load.
        File picture = new File(run.activity.getCacheDir(), "gallery.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picker starts its activity asynchronously; the helper waits for it, checks that it
        // is a GET_CONTENT request and returns the file's Uri as a successful result.
        SdkRun.await(() -> shadowOf(run.activity).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(run.activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        shadowOf(run.activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void theFormWaitsForTheNetworkThenShowsTheRecordEntry() throws Exception {
        online(false);
        LGUserFeedbackFragment.show();
        // Offline, the form shows the retry card; going online and retrying loads the form.
        SdkRun.awaitView("lg_no_network_retry");
        online(true);
        SdkRun.click("lg_no_network_retry");
        SdkRun.awaitView("lg_user_feedback_submit_btn");
        // No feedback has been sent yet, so the header's record entry is invisible.
        assertEquals(View.INVISIBLE, SdkRun.view("lg_user_feedback_header")
                .findViewById(LocalizedStrings.getViewId("lg_user_feedback_record")).getVisibility());

        SdkRun.click("lg_user_feedback_back");
        sendFeedback("游戏启动就闪退");
        // The server replies to feedback 1, the one just sent; on reopening, the header shows the
        // record entry, its red dot and the tip message.
        run.server.feedback.reply(1, "请更新到最新版本");
        SdkRun.click("lg_user_feedback_back");
        LGUserFeedbackFragment.show();
        SdkRun.awaitView("lg_user_feedback_record_reddot");
        assertTrue(SdkRun.view("lg_user_feedback_record").isShown());
        assertTrue(SdkRun.view("lg_user_feedback_tip_message").isShown());
    }

    @Test
    public void theFormChecksTypeLengthAndNetworkBeforeSending() throws Exception {
        LGUserFeedbackFragment.show();
        SdkRun.awaitView("lg_user_feedback_submit_btn");
        type("lg_user_feedback_et_content", "游戏卡顿");
        submit();
        // Content without a type is refused first.
        toast("lg_user_feedback_choose_type");
        pickType(1);
        assertEquals("充值问题", text("lg_user_feedback_type_text"));
        // A single character padded with spaces is refused as too short.
        type("lg_user_feedback_et_content", " 卡 ");
        submit();
        toast("lg_feedback_min_input_num");
        type("lg_user_feedback_et_content", "游戏卡顿");
        online(false);
        submit();
        // While offline, submit only shows a toast and the server receives nothing.
        toast("error_no_network");
        assertTrue(run.server.feedback.sent().isEmpty());
    }

    /**
     * Opens the form and attaches a gallery picture; returns the photo row.
     */
    private ViewGroup attachAPhoto() throws Exception {
        LGUserFeedbackFragment.show();
        View card = SdkRun.awaitView("lg_user_feedback_add_photo_card");
        // The photo row starts with one add slot; clicking it and choosing the album opens the
        // picker.
        ViewGroup slots = card.findViewById(LocalizedStrings.getViewId("lg_feedback_photo_container"));
        slots.getChildAt(0).performClick();
        SdkRun.click("lg_picture_picker_album");
        answerThePicker();
        // A picked photo fills the first slot and a second slot is added, so the row has two
        // children and the first one has a drawable.
        SdkRun.await(() -> slots.getChildCount() == 2);
        assertTrue(((ImageView) slots.getChildAt(0)).getDrawable() != null);
        return slots;
    }

    /**
     * Whether a feedback event with all these parameters ("key":"value") went to the event sink.
     */
    private static boolean reported(String... params) {
        // Scans log lines under AppLog; a line matches when it has the feedback event prefix and
        // contains every given param, so with no params any feedback event matches.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            boolean all = item.msg.startsWith("ohayoo_sdk_feedback ");
            for (String param : params) {
                all &= item.msg.contains(param);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aSubmitTheServerCannotTakeIsReportedAndTheFormStaysUsable() throws Exception {
        LGUserFeedbackFragment.show();
        SdkRun.awaitView("lg_user_feedback_submit_btn");
        pickType(0);
        type("lg_user_feedback_et_content", "游戏启动就闪退");
        // A server that is started and then stopped gives a URL nothing answers, and pointing the
        // domain at it makes the submit fail.
        SdkServer gone = SdkServer.start();
        gone.stop();
        ConfigManager.getSettings().put("domain", gone.url());
        submit();
        // The failure is logged as feedback_fail with error -1, and the user sees the no-network
        // toast.
        SdkRun.await(() -> reported("\"feedback_result\":\"feedback_fail\"", "\"feedback_error\":\"-1\""));
        toast("error_no_network");
        // Restoring the domain and submitting again must succeed, which shows the form still works
        // after a failed submit.
        ConfigManager.getSettings().put("domain", run.server.url());
        submit();
        SdkRun.awaitView("lg_view_record");
    }

    @Test
    public void aFeedbackWithAPhotoIsUploadedAndSent() throws Exception {
        attachAPhoto();
        pickType(0);
        type("lg_user_feedback_et_content", "游戏启动就闪退");
        type("lg_user_feedback_et_contact", "qq 10001");
        submit();
        SdkRun.awaitView("lg_view_record");
        List<String> sent = run.server.feedback.sent();
        assertEquals(1, sent.size());
        String[] fields = sent.get(0).split("\\|");
        assertEquals("游戏问题", fields[0]);
        assertEquals("游戏启动就闪退", fields[1]);
        assertEquals("qq 10001", fields[2]);
        assertTrue(fields[3].startsWith("file://") && new File(fields[3].substring(7)).length() > 0);
    }

    @Test
    public void aPhotoDeletedOnThePictureWallLeavesTheCard() throws Exception {
        ViewGroup slots = attachAPhoto();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        slots.getChildAt(0).performClick();
        // Tapping the filled slot opens the picture wall at photo 1 of 1; deleting the photo
        // leaves only the empty add slot.
        assertEquals("1/1", text("lg_picture_wall_index"));
        SdkRun.click("lg_picture_wall_delete");
        SdkRun.await(() -> slots.getChildCount() == 1);
        assertEquals(null, ((ImageView) slots.getChildAt(0)).getDrawable());
    }

    @Test
    public void recordsOpenTheDetailWhereTheUserVotesAndLeavesAMessage() throws Exception {
        sendFeedback("游戏启动就闪退");
        run.server.feedback.reply(1, "请更新到最新版本");
        SdkRun.click("lg_view_record");
        SdkRun.awaitView("lg_feedback_record_title");
        // The server's reply marks the first record row with the new-reply badge.
        View row = layOut("lg_feedback_record_list").getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(LocalizedStrings.getViewId("lg_feedback_record_new_reply")).getVisibility());
        row.performClick();

        SdkRun.awaitView("lg_feedback_detail_tools_layout");
        // The detail list holds the feedback and its reply, two items in all.
        assertEquals(2, layOut("user_feedback_detail_list_view").getAdapter().getCount());
        SdkRun.click("user_feedback_detail_thumb_up_layout");
        toast("lg_feedback_thanks");
        // A vote disables the thumb-up control, and a thumb-down a second later is answered with
        // the too-frequent toast.
        assertFalse(SdkRun.view("user_feedback_detail_thumb_up_layout").isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SdkRun.click("user_feedback_detail_thumb_down_layout");
        toast("lg_common_operating_frequency");
        // The server's record must end with |1 once the vote has been stored.
        SdkRun.await(() -> run.server.feedback.sent().get(0).endsWith("|1"));

        SdkRun.click("user_feedback_detail_leave_a_message");
        type("lg_feedback_leave_message_et", "更新后还是闪退");
        // The counter shows the typed length over 50; the message typed here is 7 characters long.
        assertEquals("7/50", text("lg_feedback_leave_message_text_num"));
        SdkRun.click("lg_feedback_leave_message_submit_btn");
        toast("lg_feedback_leave_message_success");
        // A message that is sent successfully adds a third item to the detail list.
        SdkRun.await(() -> layOut("user_feedback_detail_list_view").getAdapter().getCount() == 3);
    }

    @Test
    public void theRecordPageShowsTheCardWhenTheServerIsOutOfReachThenAnEmptyList() throws Exception {
        // Against an unreachable server the record page shows the retry card; after the domain is
        // restored, retry shows the empty list and the record-show event is logged.
        SdkServer gone = SdkServer.start();
        gone.stop();
        ConfigManager.getSettings().put("domain", gone.url());
        new FragmentDialogHost(LGFeedbackRecordFragment.newInstance()).show();
        SdkRun.awaitView("lg_no_network_retry");
        ConfigManager.getSettings().put("domain", run.server.url());
        SdkRun.click("lg_no_network_retry");
        SdkRun.awaitView("lg_feedback_record_empty");
        assertTrue(reported("\"feedback_show\":\"feedback_record_show\""));
    }
}
