/*
 * Converts dp to pixels with the system display density, rounded to the nearest pixel, and uses
 * that for even padding and for sizing a check box's button drawable.
 */
package com.ss.union.game.sdk.shared.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

public class CheckBoxStyler {

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setPaddingDp(View view, int dp) {
        int px = dpToPx(dp);
        view.setPadding(px, px, px, px);
    }

    /**
     * Draws the check box's button at size x size dp.
     */
    public static void applyStyle(CheckBox checkBox, int size) {
        Drawable button = checkBox.getButtonDrawable();
        if (button != null) {
            // At density 2.0, size 20 gives 40 px bounds and a 40 px minimum height.
            button.setBounds(0, 0, dpToPx(size), dpToPx(size));
            checkBox.setMinimumHeight(dpToPx(size));
        }
    }
}
