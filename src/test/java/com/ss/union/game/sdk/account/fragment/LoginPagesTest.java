/*
 * Drives the login box's pages through their views inside a Robolectric activity. Each test starts
 * its own SdkRun and either opens the box with loginNormal or first signs the game-center side in.
 * The tests cover the phone page's area picker, agreement link, guest button and dy button, and
 * the SMS code page's handling of a wrong code and of a resend. They also cover the one-key page's
 * close button, and game-center sign-in, including a close while the server is held. Results are
 * read from run.results in the same string form as the account tests.
 */
package com.ss.union.game.sdk.account.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.union.game.sdk.SdkRun;
import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The login box's pages, driven by their views: without a SIM line the phone page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPagesTest {

    private SdkRun run;

    @After
    public void tearDown() {
        run.close();
    }

    private void openTheBox(boolean withGameCenter) throws Exception {
        run = SdkRun.start(withGameCenter);
        AccountServiceImpl.getInstance().loginNormal(run.activity);
    }

    @Test
    public void thePhonePageSwitchesAreasOpensTheAgreementAndSignsInAGuest() throws Exception {
        openTheBox(false);
        SdkRun.awaitView("lg_btn_next");
        SdkRun.click("lg_btn_input_phone_select");
        // Choosing the Hong Kong entry sets the +852 area code and hides the area list.
        SdkRun.click("lg_ll_area_select_hk");
        assertEquals("+852", ((TextView) SdkRun.view("lg_tv_phone_area")).getText().toString());
        assertEquals(View.GONE, SdkRun.view("lg_btn_next").getRootView()
                .findViewById(LocalizedStrings.getViewId("lg_ll_area_select_root")).getVisibility());

        TextView privacy = (TextView) SdkRun.view("lg_tt_ss_login_phone_privacy_container");
        // The agreement text carries ClickableSpans, and the first one must open the user
        // agreement URL as a started activity.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        links[0].onClick(privacy);
        assertEquals(LGUris.getUserAgreementUrl(),
                shadowOf(run.activity.getApplication()).getNextStartedActivity().getDataString());

        SdkRun.click("lg_privacy_checkbox");
        // With the agreement ticked, the guest button signs in as a guest.
        SdkRun.click("lg_login_visitor_view");
        assertEquals("ok1:guest:", run.results.next());
    }

    @Test
    public void douyinSignsIn() throws Exception {
        openTheBox(false);
        SdkRun.awaitView("lg_login_dy_view");
        SdkRun.click("lg_privacy_checkbox");
        SdkRun.click("lg_login_dy_view");
        assertEquals("ok1:douyin:", run.results.next());
    }

    @Test
    public void aWrongCodeIsClearedAndATooEarlyResendLocksFor30Seconds() throws Exception {
        openTheBox(false);
        SdkRun.awaitView("lg_et_input_phone");
        ((EditText) SdkRun.view("lg_et_input_phone")).setText("13911112222");
        SdkRun.click("lg_privacy_checkbox");
        SdkRun.click("lg_btn_next");
        EditText code = (EditText) SdkRun.awaitView("sms_code_et");
        String right = run.server.smsInbox("13911112222");
        // Picks whichever of 0000 and 1111 differs from the real code, so the entry is always
        // wrong.
        code.setText(right.equals("0000") ? "1111" : "0000");
        SdkRun.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A wrong code empties the field so the user can type it again.
        assertEquals("", code.getText().toString());

        // The page's 60 s pass on the main looper, not on the server's clock, which still refuses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        TextView resend = (TextView) SdkRun.view("lg_sms_code_resend_btn");
        assertTrue(resend.isEnabled());
        resend.performClick();
        // After the resend, the button must read 30s followed by the resend label.
        SdkRun.await(() -> "30s重发".equals(resend.getText().toString()));
        code.setText(right);
        // The original code still signs in, reported as a cloud_phone account with a masked
        // number.
        assertEquals("ok1:cloud_phone:139****2222", run.results.next());
    }

    @Test
    public void inTheGameCenterTheBoxSignsInWithItsAccount() throws Exception {
        run = SdkRun.start(true);
        // signUp creates a phone account on the server for the gamecenter channel and returns its
        // token, and the game-center side then signs in with that token.
        String token = run.server.signUp("gamecenter", "13800000000");
        run.gameCenter.signIn("{\"accountType\":\"phone\",\"token\":\"" + token + "\",\"openId\":\"o1\"}");
        // With the game center already signed in, loginNormal completes without showing a page.
        AccountServiceImpl.getInstance().loginNormal(run.activity);
        assertEquals("ok1:phone:138****0000", run.results.next());
    }

    @Test
    public void theOneKeyPageShowsItsCloseButtonAndClosingCancels() throws Exception {
        run = SdkRun.start(false);
        TelephonyManager tm = run.activity.getSystemService(TelephonyManager.class);
        // A SIM line makes the one-key page open first.
        shadowOf(tm).setLine1Number("13800000000");
        shadowOf(tm).setSimOperator("46000");
        AccountServiceImpl.getInstance().loginNormal(run.activity);
        SdkRun.awaitView("lg_one_key_login_btn");
        SdkRun.click("lg_btn_close");
        assertEquals(List.of("fail1:-1004"), run.results.heard);
    }

    @Test
    public void aGameCenterLoginClosedWhileItRunsReportsOnlyTheCancel() throws Exception {
        run = SdkRun.start(true);
        String token = run.server.signUp("gamecenter", "13800000000");
        run.gameCenter.signIn("{\"accountType\":\"phone\",\"token\":\"" + token + "\",\"openId\":\"o1\"}");
        // The server answers only once the page is closed.
        synchronized (run.server) {
            AccountServiceImpl.getInstance().loginNormal(run.activity);
            SdkRun.click("lg_btn_close");
        }
        // Once the monitor is released the server answers and the game center gets its reply;
        // idling the main looper then runs anything posted there, so any late success would show
        // before the checks.
        SdkRun.await(() -> !run.gameCenter.replies.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Only the cancel reaches the game, and no user is stored even though the server answered.
        assertEquals("true:0:", run.gameCenter.replies.get(0));
        assertNull(UserSession.getUser());
        assertEquals(List.of("fail1:-1004"), run.results.heard);
    }
}
