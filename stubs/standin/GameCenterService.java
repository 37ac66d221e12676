/*
 * Stand-in for the game-center app, which hosts games and is reached over IPC; it is not rebuilt
 * here. It is the app's service as the game binds it: it answers from the account its user signed
 * in with, and its user's later actions towards a guest game are the public methods below. Runs
 * and tests register it with Robolectric under the component the SDK settings name. Each answer
 * the game sends back is kept in replies, as "success:code:message".
 */
package standin;

import android.os.RemoteException;

import com.ss.union.game.sdk.vcenter.IAuthorizationListener;
import com.ss.union.game.sdk.vcenter.IFetchCallback;
import com.ss.union.game.sdk.vcenter.IGuestLoginListener;
import com.ss.union.game.sdk.vcenter.ILoginListener;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.IVCenterService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameCenterService extends IVCenterService.Stub {

    public static final int NO_ACCOUNT = 20001;

    public final List<String> replies = Collections.synchronizedList(new ArrayList<String>());

    private String account;
    private IGuestLoginListener guestGame;

    /**
     * The user signs in to the game-center app; the JSON is what the app hands to games, e.g.
     * {"accountType":"phone","token":"...","openId":"..."}. Null signs out.
     */
    public void signIn(String accountJson) {
        account = accountJson;
    }

    @Override
    public void fetchAccount(IFetchCallback callback) throws RemoteException {
        callback.onFetchSuccess(account == null ? "{\"accountType\":\"none\"}" : account);
    }

    /**
     * type "2" asks to bind the game's guest; any other type, to sign the game in.
     */
    @Override
    public void login(String type, ILoginListener listener) throws RemoteException {
        if (account == null) {
            listener.onAuthorizationFail(NO_ACCOUNT, "no account in the game center", type);
        } else if ("2".equals(type)) {
            listener.onBindRequest(account, new Reply());
        } else {
            listener.onLoginRequest(account, new Reply());
        }
    }

    /**
     * Keeps the guest game, for the user's later actions.
     */
    @Override
    public void loginWithGuest(String type, IGuestLoginListener listener) {
        guestGame = listener;
    }

    @Override
    public void authorize(String type, IAuthorizationListener listener) throws RemoteException {
        if (account == null) {
            listener.onAuthorizationFail(NO_ACCOUNT, "no account in the game center", type);
        } else {
            listener.onAuthorizationSuccess(account, new Reply());
        }
    }

    public void guestNormalLogin() throws RemoteException {
        guestGame.onGuestNormalLogin(new Reply());
    }

    public void continueAutoLogin() throws RemoteException {
        guestGame.onContinueAutoLogin(new Reply());
    }

    /**
     * The user binds the guest game to the app's account.
     */
    public void bindGuest() throws RemoteException {
        guestGame.onBindAuthorization(account, new Reply());
    }

    /**
     * The game is signed in with another account than the app's: it must quit.
     */
    public void forceExit() throws RemoteException {
        guestGame.onForceExit();
    }

    class Reply extends IResultCallback.Stub {
        @Override
        public void onResult(boolean success, int code, String message) {
            replies.add(success + ":" + code + ":" + message);
        }
    }
}
