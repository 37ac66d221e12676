/*
 * Limits the text to the configured code length, styles the field from a Builder, and draws a
 * GradientDrawable box whose stroke colour follows focus. The Builder's defaults are applied in
 * the constructor, and setConfig applies a new Builder each time it is called; focus changes read
 * whichever Builder is current. Every text change ends in afterTextChanged, which hands the text
 * to the listener once it reaches full length.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

/**
 * A code field of a fixed length, in a box that takes the focus colour while typing. When the
 * last digit is typed, the whole code goes to the OnTextFinishListener.
 */
public class VerifyCodeEditText extends EditText implements TextWatcher {

    public interface OnTextFinishListener {
        void onCodeFinished(String code);
    }

    /**
     * The active settings. onFocusChanged and afterTextChanged read this field, and setConfig
     * replaces it before restyling.
     */
    private Builder config = new Builder();
    private OnTextFinishListener listener;
    /**
     * The background; only its stroke is ever changed, by setConfig and on focus changes.
     */
    private final GradientDrawable box = new GradientDrawable();

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackground(box);
        addTextChangedListener(this);
        // Applies the Builder defaults, so a field that is never configured still has a length of
        // 4 and a box.
        setConfig(config);
    }

    public void setConfig(Builder builder) {
        config = builder;
        // Replaces any earlier filters. LengthFilter keeps only what fits, so pasting six digits
        // into a field of length 4 keeps the first four, which then completes the code.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.codeLength)});
        // Input type 0 is digits only; any other value is taken as an InputType.
        setInputType(builder.inputType == 0 ? InputType.TYPE_CLASS_NUMBER : builder.inputType);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize);
        setTextColor(builder.textColor);
        setCursorVisible(builder.cursorVisible);
        // Letter spacing is in ems; a value of 1 puts a full em between characters to spread the
        // code out.
        setLetterSpacing(1f);
        // setTextCursorDrawable exists from API 29; on older versions the cursor keeps its default
        // drawable.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(builder.cursorColor);
            cursor.setSize(4, 1);
            setTextCursorDrawable(cursor);
        }
        // Uses the focus colour if the field already has focus, so changing the config while
        // typing keeps the right colour. With showBox false, the stroke width is 0.
        box.setStroke(builder.showBox ? builder.boxBorderWidth : 0, hasFocus() ? builder.focusColor : builder.boxColor);
    }

    public void setOnTextFinishListener(OnTextFinishListener textFinishListener) {
        listener = textFinishListener;
    }

    public void focusInput() {
        requestFocus();
    }

    public void clearCode() {
        setText("");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        box.setStroke(config.showBox ? config.boxBorderWidth : 0, focused ? config.focusColor : config.boxColor);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires every time the text reaches full length, including when it is set to another full
        // code. clearCode empties the text and does not fire. With no listener, nothing happens.
        if (s.length() == config.codeLength && listener != null) {
            listener.onCodeFinished(s.toString());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * How the field looks and how long a code is. A single field has no dividers and no hint, so
     * their colour and size are only kept.
     */
    public static class Builder {
        boolean cursorVisible = true;
        boolean showBox = true;
        /**
         * Colours are ARGB ints; 0xFF in the top byte means opaque.
         */
        int focusColor = 0xFF000000;
        int textSize = 20;
        int textColor = 0xFF000000;
        int boxColor = 0xFF999999;
        int cursorColor = 0xFF000000;
        int hintSize = 13;
        /**
         * Both the input cap and the length at which the listener fires.
         */
        int codeLength = 4;
        int inputType;
        /**
         * Passed to GradientDrawable.setStroke, so it is in pixels.
         */
        int boxBorderWidth = 2;
        int dividerColor = 0xFF999999;

        public Builder setCursorVisible(boolean visible) {
            cursorVisible = visible;
            return this;
        }

        public Builder setShowBox(boolean show) {
            showBox = show;
            return this;
        }

        public Builder setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public Builder setTextSize(int size) {
            textSize = size;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setBoxColor(int color) {
            boxColor = color;
            return this;
        }

        public Builder setCursorColor(int color) {
            cursorColor = color;
            return this;
        }

        public Builder setHintSize(int size) {
            hintSize = size;
            return this;
        }

        public Builder setCodeLength(int length) {
            codeLength = length;
            return this;
        }

        public Builder setInputType(int type) {
            inputType = type;
            return this;
        }

        public Builder setBoxBorderWidth(int width) {
            boxBorderWidth = width;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }
    }
}
