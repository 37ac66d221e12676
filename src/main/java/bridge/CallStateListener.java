package bridge;

import android.telephony.PhoneStateListener;

/**
 * Keeps Bridge.callState at the phone's call state, registered by Bridge.init.
 */
class CallStateListener extends PhoneStateListener {

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        // The state is stored alone; the phone number is dropped.
        Bridge.callState = state;
    }
}
