package com.ss.union.game.sdk.account.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.ss.union.game.sdk.SdkRun;
import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.SdkServer;

/**
 * The sign-in client against the server stand-in: the answers the account jobs branch on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequesterTest {

    private SdkRun run;
    private final Answers answers = new Answers();

    @Before
    public void setUp() throws Exception {
        run = SdkRun.start(false);
    }

    @After
    public void tearDown() {
        run.close();
    }

    private String next() throws InterruptedException {
        int seen = answers.list.size();
        SdkRun.await(() -> answers.list.size() > seen);
        return answers.list.get(seen);
    }

    @Test
    public void refusedTokensCarryTheCodeOfTheirReason() throws Exception {
        LoginRequester.autoLogin("", answers);
        assertEquals("fail " + SdkServer.TOKEN_EMPTY, next());
        LoginRequester.autoLogin("unknown", answers);
        assertEquals("fail " + SdkServer.TOKEN_UNKNOWN, next());
        LoginRequester.autoLogin(run.server.signUp("another_app", "13900000000"), answers);
        assertEquals("fail " + SdkServer.TOKEN_OTHER_APP, next());

        String token = run.server.signUp(AppIdManager.appId(), "13900000000");
        LoginRequester.autoLogin(token, answers);
        assertEquals("user phone 139****0000", next());
        UserSession.setUser(answers.user);
        LoginRequester.closeAccount(answers);
        assertEquals("done", next());
        assertNull(UserSession.getUser());
        LoginRequester.autoLogin(token, answers);
        assertEquals("fail " + SdkServer.TOKEN_LOGGED_OUT, next());
    }

    @Test
    public void aDeviceHasOneGuestThatMayFirstNeedRealName() throws Exception {
        LoginRequester.visitorLogin(answers);
        assertEquals("user guest ", next());
        String guest = answers.user.open_id;
        LoginRequester.visitorLogin(answers);
        next();
        assertEquals(guest, answers.user.open_id);

        run.server.setRealNameRequired(true);
        UserSession.clear();
        run.activity.getSharedPreferences("lg_applog", 0).edit().clear().commit();
        AppLogManager.getInstance().init(run.activity);
        LoginRequester.visitorLogin(answers);
        assertEquals("fail " + SdkServer.REAL_NAME_NEEDED, next());
    }

    @Test
    public void accountInfoAndUnbindActOnTheSession() throws Exception {
        LoginRequester.autoLogin(run.server.signUp(AppIdManager.appId(), "13700001111"), answers);
        next();
        UserSession.setUser(answers.user);
        LoginRequester.queryAccountInfo(answers);
        assertEquals("user phone 137****1111", next());

        LoginRequester.unbindAccount(answers);
        assertEquals("done", next());
        assertEquals("guest", UserSession.getLoginType());
        LoginRequester.unbindAccount(answers);
        assertEquals("fail " + SdkServer.GUEST_HAS_NO_PHONE, next());
    }

    @Test
    public void aServerThatCannotBeReachedFailsWithTheNetworkCode() throws Exception {
        run.server.stop();
        LoginRequester.visitorLogin(answers);
        assertEquals("fail " + ServerCall.NETWORK_ERROR, next());
        assertFalse(UserSession.isLoggedIn());
    }

    static class Answers implements LoginCallback, IQueryAccountInfoCallback, ICloseAccountCallback, IUnbindAccountCallback {
        final List<String> list = new ArrayList<>();
        User user;

        @Override
        public void onSuccess(User info) {
            user = info;
            list.add("user " + info.login_type + " " + info.mobile);
        }

        @Override
        public void onSuccess() {
            list.add("done");
        }

        @Override
        public void onFail(int code, String msg) {
            list.add("fail " + code);
        }
    }
}
