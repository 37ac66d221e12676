/*
 * Shows a dialog with one text field and reports through an INickNameUpdate. Submit sends the
 * trimmed text and the scene to LoginRequester.updateNickName, with this object as the data
 * callback. The server's reply then either updates the session user and reports success, or is
 * toasted and reported as failure. The cancel button fails with RealNameManager.CANCELLED instead.
 */
package com.ss.union.game.sdk.logincheck;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ss.union.game.sdk.account.callback.INickNameUpdate;
import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.realname.RealNameManager;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.ToastManager;

import org.json.JSONObject;

/**
 * The nickname dialog; the server's accepted nickname goes into the session's user.
 */
final class NickNameDialog implements DialogInterface.OnClickListener, LoginRequester.DataCallback {

    final Activity activity;
    final int scene;
    final INickNameUpdate callback;
    final EditText nickName;

    NickNameDialog(Activity activity, int scene, INickNameUpdate callback) {
        this.activity = activity;
        this.scene = scene;
        this.callback = callback;
        nickName = new EditText(activity);
        nickName.setHint(LocalizedStrings.getString("lg_nick_name_hint"));
    }

    void show() {
        // Not cancelable, so back and an outside touch do not close it; the two buttons are the
        // way out, and each one reaches the callback.
        new AlertDialog.Builder(activity)
                .setTitle(LocalizedStrings.getString("lg_nick_name_title"))
                .setView(nickName)
                .setCancelable(false)
                .setPositiveButton(LocalizedStrings.getString("lg_submit"), this)
                .setNegativeButton(LocalizedStrings.getString("lg_cancel"), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The text is trimmed and sent without a check here, so a blank field goes to the
            // server as an empty string.
            LoginRequester.updateNickName(nickName.getText().toString().trim(), scene, this);
        } else {
            callback.onFail(RealNameManager.CANCELLED, "用户取消设置昵称");
        }
    }

    @Override
    public void onData(JSONObject data) {
        User user = UserSession.getUser();
        if (user != null) {
            // The nickname comes from the reply, not the typed text, and setUser stores the
            // changed user back into the session; with no session user only the callback is told.
            user.nick_name = data.optString("nick_name");
            UserSession.setUser(user);
        }
        callback.onSuccess(data.optString("nick_name"));
    }

    @Override
    public void onFail(int code, String msg) {
        ToastManager.getInstance().show(msg);
        callback.onFail(code, msg);
    }
}
