/*
 * Shows a dialog with a name field and an ID field and reports to an LGRealNameCallback. Submit
 * sends both trimmed values to LoginRequester.verifyRealName, with this object as the data
 * callback. The reply's push_info and pay_info flags go to onSuccess, while a server failure is
 * toasted and passed on. Cancel fails with RealNameManager.CANCELLED.
 */
package com.ss.union.game.sdk.realname;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.ToastManager;

import org.json.JSONObject;

/**
 * The real-name dialog: name and ID number, sent to the server on submit.
 */
final class RealNameDialog implements DialogInterface.OnClickListener, LoginRequester.DataCallback {

    final Activity activity;
    final LGRealNameCallback callback;
    final EditText name;
    final EditText idNumber;

    RealNameDialog(Activity activity, LGRealNameCallback callback) {
        this.activity = activity;
        this.callback = callback;
        name = new EditText(activity);
        name.setHint(LocalizedStrings.getString("lg_real_name_name_hint"));
        idNumber = new EditText(activity);
        idNumber.setHint(LocalizedStrings.getString("lg_real_name_id_hint"));
        // TYPE_CLASS_TEXT keeps letters typeable in the ID field, and the caps flag asks the
        // keyboard to capitalize them.
        idNumber.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
    }

    void show() {
        // The fields are stacked in one vertical layout because the dialog takes a single content
        // view.
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(idNumber);
        // Not cancelable, so back and an outside touch do not close it; only the buttons do, and
        // each one reaches the callback.
        new AlertDialog.Builder(activity)
                .setTitle(LocalizedStrings.getString("lg_real_name_title"))
                .setView(form)
                .setCancelable(false)
                .setPositiveButton(LocalizedStrings.getString("lg_submit"), this)
                .setNegativeButton(LocalizedStrings.getString("lg_cancel"), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LoginRequester.verifyRealName(name.getText().toString().trim(), idNumber.getText().toString().trim(), this);
        } else {
            callback.onFail(RealNameManager.CANCELLED, "用户取消实名认证");
        }
    }

    @Override
    public void onData(JSONObject data) {
        // A flag missing from the reply reads as false through optBoolean.
        callback.onSuccess(data.optBoolean("push_info"), data.optBoolean("pay_info"));
    }

    @Override
    public void onFail(int code, String msg) {
        ToastManager.getInstance().show(msg);
        callback.onFail(code, msg);
    }
}
