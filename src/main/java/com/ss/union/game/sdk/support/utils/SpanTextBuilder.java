/*
 * Wraps a string in a SpannableString and adds highlight colour and click spans by index in a
 * fluent chain. build returns that same spannable, so later calls on the builder still change it.
 */
package com.ss.union.game.sdk.support.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text with highlighted and clickable ranges (start inclusive, end exclusive).
 */
public class SpanTextBuilder {

    static final int HIGHLIGHT = Color.parseColor("#FFFFB200");

    private final SpannableString text;

    private SpanTextBuilder(String text) {
        this.text = new SpannableString(text);
    }

    public static SpanTextBuilder of(String text) {
        return new SpanTextBuilder(text);
    }

    public SpanTextBuilder highlight(int start, int end) {
        // With exclusive-exclusive spans, text inserted at either edge does not join the span.
        text.setSpan(new ForegroundColorSpan(HIGHLIGHT), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanTextBuilder setClickSpan(ClickableSpan span, int start, int end) {
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        return text;
    }
}
