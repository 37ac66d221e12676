/*
 * Drives AccountServiceImpl's sign-in, bind, switch and account-query calls inside a Robolectric
 * activity that SdkRun starts, against the server that run starts. Each test gets a fresh run and
 * the singleton AccountServiceImpl. It steers the flow through the login setting's mode and the
 * phone's SIM line, then clicks the SDK's pages by view name. Results the game would hear arrive
 * in run.results as strings such as ok1:guest: or fail1:-1004. The digit after ok or fail matches
 * the entry point used: 1 for loginNormal, 2 for visitorBindAccount and 3 for switchAccount. The
 * four account queries report to one AccountService collector instead.
 */
package com.ss.union.game.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.SdkRun;
import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.INickNameUpdate;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.session.UserSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/**
 * The game's account jobs, through AccountServiceImpl, its pages and the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {

    private SdkRun run;
    /**
     * One collector serves every account-query test; JUnit builds a new test instance for each
     * test, so heard starts empty every time.
     */
    private final AccountService service = new AccountService();
    private AccountServiceImpl account;

    @Before
    public void setUp() throws Exception {
        // Passes false, the flag that the game-center tests in LoginPagesTest set to true before
        // they use run.gameCenter.
        run = SdkRun.start(false);
        account = AccountServiceImpl.getInstance();
    }

    @After
    public void tearDown() {
        run.close();
    }

    private void mode(String mode) throws Exception {
        // Writes straight into the login object of ConfigManager's settings, so the next
        // loginNormal reads the new mode; the values used here are silent, dialog and no_user.
        ConfigManager.getSettings().getJSONObject("login").put("mode", mode);
    }

    private void sim(String number) {
        // A line-1 number and operator on the shadow TelephonyManager bring up the one-key page
        // instead of the phone-entry page; the number comes back masked, so 13800000000 is shown
        // as 138****0000.
        TelephonyManager tm = run.activity.getSystemService(TelephonyManager.class);
        shadowOf(tm).setLine1Number(number);
        shadowOf(tm).setSimOperator("46000");
    }

    /**
     * Signs in as this device's guest, silently.
     */
    private void signInAsGuest() throws Exception {
        mode("silent");
        // The refusal test shows that an immediate repeat of loginNormal adds no report, so a call
        // is allowed before each account call that closely follows another.
        run.allowNextCall();
        account.loginNormal(run.activity);
        assertEquals("ok1:guest:", run.results.next());
        // Returns to dialog mode so later loginNormal calls take the box path, and allows the
        // caller's own next call.
        mode("dialog");
        run.allowNextCall();
    }

    /**
     * Types a number on the phone page, asks for the code and types the code the phone got.
     */
    private void signInOnThePhonePages(String mobile) throws Exception {
        SdkRun.awaitView("lg_et_input_phone");
        ((EditText) SdkRun.view("lg_et_input_phone")).setText(mobile);
        SdkRun.click("lg_privacy_checkbox");
        SdkRun.click("lg_btn_next");
        EditText code = (EditText) SdkRun.awaitView("sms_code_et");
        // No click follows: the page finishes once the code from the server's inbox for this
        // number is entered, as the callers' result checks show.
        code.setText(run.server.smsInbox(mobile));
    }

    /**
     * Fills the latest dialog's fields in order, then submits it.
     */
    private static void fillIn(String... values) {
        // Uses only the most recent AlertDialog; if there are more values than EditTexts,
        // fields.get throws IndexOutOfBoundsException, and any extra fields keep their text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<EditText> fields = new ArrayList<>();
        // Starting at the decor view reaches fields inside any custom content layout, and their
        // depth-first order is the order in which values are matched.
        collect(dialog.getWindow().getDecorView(), fields);
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Pre-order depth-first walk that adds EditTexts as it meets them and descends only into
     * ViewGroups, so a dialog with a name field followed by an ID field yields [name, ID].
     */
    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void silentLoginUsesTheSessionElseTheGuest() throws Exception {
        signInAsGuest();
        // After a first silent guest sign-in, a second silent call must reuse the stored session,
        // so the guest's open_id must not change.
        String guest = run.results.user.open_id;
        mode("silent");
        account.loginNormal(run.activity);
        assertEquals("ok1:guest:", run.results.next());
        assertEquals(guest, run.results.user.open_id);
    }

    @Test
    public void aTokenTheServerNoLongerTakesOpensTheLoginBox() throws Exception {
        mode("silent");
        User gone = new User();
        gone.token = "gone";
        gone.login_type = "cloud_phone";
        UserSession.setUser(gone);
        // setUser followed by clear leaves no current user, yet the toast's server code shows the
        // silent path still sent this token; the server rejects it, the box opens, the game hears
        // nothing and the account cache is left empty.
        UserSession.clear();
        account.loginNormal(run.activity);
        SdkRun.awaitView("lg_btn_next");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("(" + SdkServer.TOKEN_UNKNOWN + ")"));
        assertTrue(run.results.heard.isEmpty());
        assertNull(UserSession.loadAccountCache(run.activity));
    }

    @Test
    public void aGuestNeedingRealNameIsAskedForItThenSignedIn() throws Exception {
        // When the server demands real-name verification, the silent guest sign-in waits on a
        // dialog and reports success only after a name and an ID number are submitted.
        run.server.setRealNameRequired(true);
        mode("silent");
        account.loginNormal(run.activity);
        SdkRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        fillIn("张三", "110105199003070017");
        assertEquals("ok1:guest:", run.results.next());
    }

    @Test
    public void aGuestWhoCancelsTheRealNameCheckIsToldTheLoginFailed() throws Exception {
        run.server.setRealNameRequired(true);
        mode("silent");
        account.loginNormal(run.activity);
        SdkRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The negative button cancels; -1004 is the code these tests expect for each user cancel,
        // including closing the one-key page and turning down a switch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("fail1:-1004", run.results.next());
    }

    @Test
    public void loginNormalIsRefusedBeforeInitAndInNoUserModeAndOncePerSecond() throws Exception {
        // The init flag is a private static field on LGSDKCore, so reflection clears it to
        // simulate an SDK that has not been initialised and restores it before the next calls.
        Field init = LGSDKCore.class.getDeclaredField("sdkInitSuccess");
        init.setAccessible(true);
        init.set(null, false);
        account.loginNormal(run.activity);
        init.set(null, true);
        mode("no_user");
        account.loginNormal(run.activity);
        account.loginNormal(run.activity);
        // Three calls yield exactly two reports: -204 while the flag is false, then -203 in
        // no_user mode; the immediate repeat adds nothing.
        assertEquals(List.of("fail1:-204", "fail1:-203"), run.results.heard);
    }

    @Test
    public void dialogLoginWithTheCarriersNumber() throws Exception {
        List<String> pops = new ArrayList<>();
        // The box-pop callback is registered before loginNormal and must fire exactly once, when
        // the box opens.
        account.registerLoginBoxPopCallBack(() -> pops.add("pop"));
        sim("13800000000");
        account.loginNormal(run.activity);
        SdkRun.awaitView("lg_one_key_login_btn");
        assertEquals("138****0000", ((android.widget.TextView) SdkRun.view("lg_one_key_phone")).getText().toString());
        // The first click comes with the agreement unticked and produces only the toast asking the
        // user to read and agree to the agreements; the second click, after ticking, signs in.
        SdkRun.click("lg_one_key_login_btn");
        assertEquals("阅读并同意底部相关协议才可登录", ShadowToast.getTextOfLatestToast());
        SdkRun.click("lg_privacy_checkbox");
        SdkRun.click("lg_one_key_login_btn");
        assertEquals("ok1:phone:138****0000", run.results.next());
        assertEquals(List.of("pop"), pops);
        // A phone sign-in is not a visitor, unlike the guest in the bind test.
        assertFalse(account.isVisitor());
    }

    @Test
    public void dialogLoginWithASessionSignsInAgainWithItsToken() throws Exception {
        signInAsGuest();
        // In dialog mode, a stored guest session signs in again without any page and gives the
        // same guest report.
        account.loginNormal(run.activity);
        assertEquals("ok1:guest:", run.results.next());
    }

    @Test
    public void aGuestBindsAPhone() throws Exception {
        // With nobody signed in, a bind fails at once with -4001, the same code that switchAccount
        // gives.
        account.visitorBindAccount(run.activity);
        assertEquals("fail2:-4001", run.results.last());
        signInAsGuest();
        assertTrue(account.isVisitor());
        account.visitorBindAccount(run.activity);
        signInOnThePhonePages("13911112222");
        // The bind turns the guest into a cloud_phone account, and the report carries its masked
        // number.
        assertEquals("ok2:cloud_phone:139****2222", run.results.next());
        run.allowNextCall();
        // The account is no longer a visitor, so a second bind is refused with -4002.
        account.visitorBindAccount(run.activity);
        assertEquals("fail2:-4002", run.results.last());
    }

    @Test
    public void aGuestIsWarnedBeforeSwitching() throws Exception {
        account.switchAccount(run.activity);
        assertEquals("fail3:-4001", run.results.last());
        signInAsGuest();
        account.switchAccount(run.activity);
        // btn_un_switch dismisses the guest's warning and reports the cancel code on the switch
        // channel.
        SdkRun.click("btn_un_switch");
        assertEquals("fail3:-1004", run.results.last());

        // With a SIM line, the confirmed switch lands on the one-key page, and that page's phone
        // sign-in becomes the switch result.
        sim("13800000000");
        run.allowNextCall();
        account.switchAccount(run.activity);
        SdkRun.click("btn_switch");
        SdkRun.awaitView("lg_one_key_login_btn");
        SdkRun.click("lg_privacy_checkbox");
        SdkRun.click("lg_one_key_login_btn");
        assertEquals("ok3:phone:138****0000", run.results.next());
    }

    @Test
    public void accountCallsCheckTheSdkTheNetworkAndTheSession() throws Exception {
        // With no session, each of the four calls fails with -206; once the network is also
        // removed the query fails with 100, so the network is checked before the session.
        account.queryAccountInfo(service);
        account.updateNickName(service);
        account.closeAccount(service);
        account.unBind(service);
        shadowOf(run.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        account.queryAccountInfo(service);
        // Codes are appended with no separator, which is why a negative code reads fail-206.
        assertEquals(List.of("fail-206", "fail-206", "fail-206", "fail-206", "fail100"), service.heard);
    }

    @Test
    public void accountCallsReachTheServer() throws Exception {
        signInAsGuest();
        account.updateNickName(service);
        // The first nickname update fails with -3 because the login settings do not yet have
        // nickname_system.
        assertEquals("fail-3", service.heard.get(0));
        ConfigManager.getSettings().getJSONObject("login").put("nickname_system", true);
        account.updateNickName(service);
        fillIn("小鱼");
        // Replies arrive asynchronously, so each step waits for the list to grow before reading
        // its new entry.
        SdkRun.await(() -> service.heard.size() == 2);
        assertEquals("nick 小鱼", service.heard.get(1));

        account.queryAccountInfo(service);
        SdkRun.await(() -> service.heard.size() == 3);
        // The query already shows the nickname that was just set.
        assertEquals("info guest 小鱼", service.heard.get(2));
        account.unBind(service);
        SdkRun.await(() -> service.heard.size() == 4);
        // A guest has no phone to unbind, and the server's GUEST_HAS_NO_PHONE code is passed
        // through to onFail.
        assertEquals("fail" + SdkServer.GUEST_HAS_NO_PHONE, service.heard.get(3));
        account.closeAccount(service);
        SdkRun.await(() -> service.heard.size() == 5);
        assertEquals("done", service.heard.get(4));
        // Closing the account also ends the session.
        assertFalse(UserSession.isLoggedIn());
    }

    /**
     * One object for all four account callbacks: the onSuccess overloads are told apart by
     * parameter type, and each outcome becomes one string in heard, in the order it arrives.
     */
    static class AccountService implements IQueryAccountInfoCallback, INickNameUpdate, ICloseAccountCallback,
            IUnbindAccountCallback {
        final List<String> heard = new ArrayList<>();

        @Override
        public void onSuccess(User info) {
            heard.add("info " + info.login_type + " " + info.nick_name);
        }

        @Override
        public void onSuccess(String nickName) {
            heard.add("nick " + nickName);
        }

        @Override
        public void onSuccess() {
            heard.add("done");
        }

        @Override
        public void onFail(int code, String msg) {
            heard.add("fail" + code);
        }
    }
}
