/*
 * Exercises the game-center login jobs of AccountManager and VCenterManager against an SdkRun,
 * whose gameCenter signs accounts in, sends requests and records the replies it gets, and whose
 * server issues tokens. Each test starts its own run, with or without the game center, and
 * tearDown closes it. The game's side is the Heard listener, which turns each callback into a
 * short string so that whole sequences can be compared.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Process;

import com.ss.union.game.sdk.SdkRun;
import com.ss.union.game.sdk.account.request.LoginCallback;
import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.VCenterManager;
import com.ss.union.game.sdk.vcenter.login.listener.GuestLoginListener;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import bridge.GameHarness;
import standin.SdkServer;

/**
 * The game-center login jobs, from AccountManager through the IPC stubs, the sign-in client and
 * both stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    /**
     * Assigned as the first step of every test and closed after it.
     */
    private SdkRun run;
    private final Heard heard = new Heard();

    @After
    public void tearDown() {
        run.close();
    }

    /**
     * The game-center app's user signs in with a phone account of the SDK's server.
     */
    private String phoneAccount() {
        // The token comes from the server's sign-up, so the account carries a token the server
        // knows, with the openId o1 that later assertions compare.
        String token = run.server.signUp("gamecenter", "13800000000");
        return "{\"accountType\":\"phone\",\"token\":\"" + token + "\",\"openId\":\"o1\"}";
    }

    /**
     * Logs in a visitor, blocks until the success callback has stored the user, then makes that
     * user the session's user, so later calls act for a guest.
     */
    private void signInAsGuest() throws InterruptedException {
        List<User> users = new ArrayList<>();
        LoginRequester.visitorLogin(new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                users.add(user);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        SdkRun.await(() -> !users.isEmpty());
        UserSession.setUser(users.get(0));
    }

    @Test
    public void accountTypeIsTrueOnlyForARealAccount() throws Exception {
        // Three sign-ins in turn (no account, a guest, a phone account) give false, false, true;
        // the answers are read with no wait, so each one arrives before checkAccountType returns.
        run = SdkRun.start(true);
        List<Boolean> answers = new ArrayList<>();
        String[] accounts = {null, "{\"accountType\":\"guest\"}", phoneAccount()};
        for (String account : accounts) {
            run.gameCenter.signIn(account);
            AccountManager.getInstance().checkAccountType(answers::add);
        }
        assertEquals(List.of(false, false, true), answers);
    }

    @Test
    public void withoutTheGameCenterEveryAnswerSaysSo() throws Exception {
        // With the game center off, only the intercept check answers true, and the login fails
        // with error -2; the failure carries kind 2, not the "1" passed in.
        run = SdkRun.start(false);
        assertFalse(VCenterManager.getInstance().isEnabled());
        List<Boolean> answers = new ArrayList<>();
        AccountManager.getInstance().checkAccountType(answers::add);
        VCenterManager.getInstance().checkInterceptAutoLogin(answers::add);
        AccountManager.getInstance().fetchAccountInfo(info -> answers.add(info.accountType.equals("none")));
        AccountManager.getInstance().loginWithAccount("1", heard);
        SdkRun.await(() -> answers.size() == 3 && heard.events.size() == 1);
        assertEquals(List.of(false, true, false), answers);
        assertEquals("fail2:-2:vcenter unavailable", heard.events.get(0));
    }

    @Test
    public void interceptAnswersOnceOnTheMainThreadAndFalseWhenTheAccountIsUnreadable() throws Exception {
        run = SdkRun.start(true);
        run.gameCenter.signIn(phoneAccount());
        VCenterManager.getInstance().checkInterceptAutoLogin(heard::intercept);
        GameHarness.idle(Duration.ofSeconds(5));
        run.gameCenter.signIn("{}");
        VCenterManager.getInstance().checkInterceptAutoLogin(heard::intercept);
        GameHarness.idle(Duration.ofSeconds(2));
        assertEquals(List.of("intercept:true"), heard.events);
        GameHarness.idle(Duration.ofSeconds(2));
        assertEquals(List.of("intercept:true", "intercept:false"), heard.events);
        assertTrue(heard.onMainThread);
    }

    @Test
    public void accountInfoIsTheGameCentersAccount() throws Exception {
        run = SdkRun.start(true);
        String account = phoneAccount();
        run.gameCenter.signIn(account);
        List<AccountInfo> infos = new ArrayList<>();
        AccountManager.getInstance().fetchAccountInfo(infos::add);
        assertEquals("phone", infos.get(0).accountType);
        assertEquals(AccountInfo.parse(account).token, infos.get(0).token);
        assertEquals("o1", infos.get(0).openId);
        assertEquals("", AccountInfo.parse("not json").token);
    }

    @Test
    public void loginAndBindWithTheGameCentersAccount() throws Exception {
        run = SdkRun.start(true);
        run.gameCenter.signIn(phoneAccount());
        AccountManager.getInstance().loginWithAccount("1", heard);
        SdkRun.await(() -> heard.events.size() == 1);
        assertEquals("ok1:phone:138****0000", heard.events.get(0));

        signInAsGuest();
        String guest = UserSession.getUser().open_id;
        AccountManager.getInstance().loginWithAccount("2", heard);
        SdkRun.await(() -> heard.events.size() == 2);
        assertEquals("ok2:phone:138****0000", heard.events.get(1));
        assertEquals(guest, heard.users.get(1).open_id);
        assertEquals(List.of("true:0:", "true:0:"), run.gameCenter.replies);
        assertTrue(heard.onMainThread);
    }

    @Test
    public void aGuestFollowsTheGameCentersLaterRequests() throws Exception {
        run = SdkRun.start(true);
        run.gameCenter.signIn(phoneAccount());
        signInAsGuest();
        AccountManager.getInstance().loginWithGuest("1", heard);
        run.gameCenter.guestNormalLogin();
        run.gameCenter.continueAutoLogin();
        SdkRun.await(() -> heard.events.size() == 2);
        assertEquals(List.of("normal", "continue"), heard.events);

        run.gameCenter.bindGuest();
        SdkRun.await(() -> heard.events.size() == 3);
        assertEquals("ok1:phone:138****0000", heard.events.get(2));
        assertEquals("true:0:", run.gameCenter.replies.get(0));

        // Now that the game's account is no guest, a second bind is refused, and the game is not
        // told.
        UserSession.setUser(heard.users.get(2));
        run.gameCenter.bindGuest();
        SdkRun.await(() -> run.gameCenter.replies.size() == 2);
        // The idle second gives any late callback time to reach the listener before the count is
        // checked.
        GameHarness.idle(Duration.ofSeconds(1));
        assertEquals("false:" + SdkServer.NOT_A_GUEST + ":当前账号不是游客，无需绑定", run.gameCenter.replies.get(1));
        assertEquals(3, heard.events.size());
        assertTrue(heard.onMainThread);
    }

    @Test
    public void authorizeSignsInWithKindThreeOrFails() throws Exception {
        // Before any sign-in, kind 3 fails with 20001 and the game center gets no reply; after the
        // phone sign-in it succeeds, so there is one success reply.
        run = SdkRun.start(true);
        AccountManager.getInstance().authorize("3", heard);
        run.gameCenter.signIn(phoneAccount());
        AccountManager.getInstance().authorize("3", heard);
        SdkRun.await(() -> heard.events.size() == 2);
        assertEquals(List.of("fail3:20001:no account in the game center", "ok3:phone:138****0000"), heard.events);
        assertEquals(Collections.singletonList("true:0:"), run.gameCenter.replies);
    }

    @Test
    public void aDifferentAccountForcesTheGameToQuit() throws Exception {
        // A forced exit from the game center, once the guest listener is registered, kills the
        // game's own process, which ShadowProcess records.
        run = SdkRun.start(true);
        AccountManager.getInstance().loginWithGuest("1", heard);
        run.gameCenter.forceExit();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Records what the game is told. events and users grow together for every callback except
     * intercept, so users.get(i) belongs to events.get(i) when no intercept answers are mixed in.
     */
    static class Heard extends GuestLoginListener {
        final List<String> events = new ArrayList<>();
        final List<User> users = new ArrayList<>();
        boolean onMainThread = true;

        private void heard(String event) {
            // Starts true and can only drop, so it stays true only if every callback ran on the
            // main looper.
            onMainThread &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        void intercept(boolean result) {
            heard("intercept:" + result);
        }

        @Override
        public void onSuccess(int what, User user) {
            users.add(user);
            heard("ok" + what + ":" + user.login_type + ":" + user.mobile);
        }

        @Override
        public void onFailure(int what, int error, String message, String ext) {
            // A null entry keeps users aligned with events when a callback carries no user.
            users.add(null);
            heard("fail" + what + ":" + error + ":" + message);
        }

        @Override
        public void onGuestNormalLogin(IResultCallback callback) {
            users.add(null);
            heard("normal");
        }

        @Override
        public void onContinueAutoLogin(IResultCallback callback) {
            users.add(null);
            heard("continue");
        }
    }
}
