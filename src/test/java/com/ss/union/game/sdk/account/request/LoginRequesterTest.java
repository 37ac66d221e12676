/*
 * Checks LoginRequester's guest sign-in against a server that is stopped before the call. Answers
 * records each callback as a string, and next() blocks until a new answer arrives.
 */
package com.ss.union.game.sdk.account.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ss.union.game.sdk.SdkRun;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign-in client when the server cannot be reached.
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

    /**
     * Notes how many answers exist, waits until one more arrives and returns that new one, so
     * earlier answers are skipped; the wait is needed because the requester answers
     * asynchronously.
     */
    private String next() throws InterruptedException {
        int seen = answers.list.size();
        SdkRun.await(() -> answers.list.size() > seen);
        return answers.list.get(seen);
    }

    @Test
    public void aServerThatCannotBeReachedFailsWithTheNetworkCode() throws Exception {
        run.server.stop();
        // A stopped server must fail the call with ServerCall.NETWORK_ERROR and leave no session
        // behind.
        LoginRequester.visitorLogin(answers);
        assertEquals("fail " + ServerCall.NETWORK_ERROR, next());
        assertFalse(UserSession.isLoggedIn());
    }

    /**
     * Records onSuccess as user, login type and mobile, and onFail as fail followed by the code.
     */
    static class Answers implements LoginCallback {
        final List<String> list = new ArrayList<>();

        @Override
        public void onSuccess(User info) {
            list.add("user " + info.login_type + " " + info.mobile);
        }

        @Override
        public void onFail(int code, String msg) {
            list.add("fail " + code);
        }
    }
}
