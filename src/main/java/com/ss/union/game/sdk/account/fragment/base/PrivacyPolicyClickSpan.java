/*
 * Clickable span that opens the privacy-policy URL from LGUris in a viewer app. It uses an
 * ACTION_VIEW intent started from the tapped widget's context.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ss.union.game.sdk.core.base.constant.LGUris;

/**
 * The privacy policy, opened in the browser.
 */
final class PrivacyPolicyClickSpan extends ClickableSpan {
    final BaseNormalLoginFragment fragment;

    PrivacyPolicyClickSpan(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        // The URL is fetched on each tap, not when the span is built.
        widget.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LGUris.getPrivacyPolicyUrl())));
    }
}
