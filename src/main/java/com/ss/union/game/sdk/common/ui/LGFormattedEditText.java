/*
 * Re-formats the field's whole text after each change. Spaces are stripped, then the remaining
 * characters are laid back into the mask's slots, with a space wherever the mask has one.
 */
package com.ss.union.game.sdk.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A number field that groups its digits as it is typed. The format style is a mask: each space in
 * it is a separator between digit slots, so "333 3333 3333" shows 13800000000 as 138 0000 0000.
 */
public class LGFormattedEditText extends EditText implements TextWatcher {

    private String formatStyle = "333 3333 3333";
    /**
     * Set while this class rewrites the text, so the afterTextChanged that the rewrite triggers
     * returns at once instead of looping.
     */
    private boolean formatting;

    public LGFormattedEditText(Context context) {
        this(context, null);
    }

    public LGFormattedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public void setFormatStyle(String style) {
        formatStyle = style;
        // Sets the current text again so that it is formatted with the new mask.
        setText(getText());
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        int next = 0;
        // Stops as soon as the characters run out, so no separator trails. With the default mask,
        // 1380 becomes 138 0, but 138 stays 138.
        for (int i = 0; i < formatStyle.length() && next < digits.length(); i++) {
            if (formatStyle.charAt(i) == ' ') {
                formatted.append(' ');
            } else {
                formatted.append(digits.charAt(next++));
            }
        }
        // Characters beyond the mask's slots are appended with no separators.
        formatted.append(digits.substring(next));
        // Replaces the text only when it differs, avoiding a needless edit.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
