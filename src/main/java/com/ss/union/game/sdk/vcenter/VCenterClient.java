/*
 * Holds the binder interface of the game-center service, set by attach and cleared when a call
 * throws RemoteException. Each public call forwards to the service only while it is set and its
 * binder is alive. Otherwise, or after a remote failure, it answers the caller's callback itself:
 * fetchAccount gets the no-account JSON, and the three sign-in calls get UNAVAILABLE. The caller
 * is reached on every path unless that local answer itself throws, which is only printed.
 */
package com.ss.union.game.sdk.vcenter;

import android.os.RemoteException;

import com.ss.union.game.sdk.common.util.log.Logger;

/**
 * The IPC client of the game-center app's service. Every call gets an answer: while the app is not
 * bound, or a call to it fails, the client answers itself, with no account or with UNAVAILABLE.
 */
public class VCenterClient {

    public static final int UNAVAILABLE = -2;
    private static final String NO_ACCOUNT = "{\"accountType\":\"none\"}";
    private static final VCenterClient INSTANCE = new VCenterClient();

    /**
     * Volatile because attach and lost may run on threads other than the callers'. Each method
     * reads it once into a local, so a concurrent clear cannot null it mid-call.
     */
    private volatile IVCenterService service;

    public static VCenterClient getInstance() {
        return INSTANCE;
    }

    void attach(IVCenterService vCenterService) {
        service = vCenterService;
    }

    boolean isConnected() {
        IVCenterService current = service;
        return current != null && current.asBinder().isBinderAlive();
    }

    private IVCenterService connected() {
        return isConnected() ? service : null;
    }

    private void lost(RemoteException e) {
        Logger.log("VCenter", "game-center app lost: " + e);
        service = null;
    }

    public void fetchAccount(IFetchCallback callback) {
        IVCenterService current = connected();
        try {
            if (current != null) {
                current.fetchAccount(callback);
                return;
            }
        } catch (RemoteException e) {
            // Dropping the reference makes later calls answer locally until attach sets a service
            // again; this call then falls through to its own local answer.
            lost(e);
        }
        try {
            callback.onFetchSuccess(NO_ACCOUNT);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void login(String type, ILoginListener listener) {
        IVCenterService current = connected();
        try {
            if (current != null) {
                current.login(type, listener);
                return;
            }
        } catch (RemoteException e) {
            lost(e);
        }
        try {
            listener.onAuthorizationFail(UNAVAILABLE, "vcenter unavailable", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void loginWithGuest(String type, IGuestLoginListener listener) {
        IVCenterService current = connected();
        try {
            if (current != null) {
                current.loginWithGuest(type, listener);
                return;
            }
        } catch (RemoteException e) {
            lost(e);
        }
        try {
            listener.onAuthorizationFail(UNAVAILABLE, "vcenter unavailable", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void authorize(String type, IAuthorizationListener listener) {
        IVCenterService current = connected();
        try {
            if (current != null) {
                current.authorize(type, listener);
                return;
            }
        } catch (RemoteException e) {
            lost(e);
        }
        try {
            listener.onAuthorizationFail(UNAVAILABLE, "vcenter unavailable", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
