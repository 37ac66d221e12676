package com.ss.union.game.sdk.core.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

/**
 * Shown instead of a page's content while there is no network, with a retry button.
 */
public class NoNetWorkCard extends CardView {

    /**
     * Only the layout constructor exists, so this card is made by inflation, not in code.
     */
    public NoNetWorkCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getLayoutName() {
        return "lg_card_no_network";
    }

    public void listenRetryClick(View.OnClickListener listener) {
        // The button exists only once the card's layout is in, so call this after inflation; taps
        // go through antiShake.
        findViewById(LocalizedStrings.getViewId("lg_no_network_retry")).setOnClickListener(antiShake(listener));
    }
}
