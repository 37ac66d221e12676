/*
 * Draws the image as usual, then, once showBorder has been called, strokes a rounded rectangle
 * along its edges. Nothing turns the border off again.
 */
package com.ss.union.game.sdk.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import android.widget.ImageView;

import com.ss.union.game.sdk.shared.utils.CheckBoxStyler;

/**
 * An image with an optional thin light-grey rounded frame.
 */
public class BorderImageView extends ImageView {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBorder;

    public BorderImageView(Context context) {
        super(context);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.parseColor("#FFE5E5E5"));
        border.setStrokeWidth(CheckBoxStyler.dpToPx(1));
    }

    public void showBorder() {
        showBorder = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBorder) {
            // Half the stroke width, because a stroke is centred on its path: without the inset,
            // half the line would fall outside the view and be clipped. A 3 px stroke gives an
            // inset of 1.5.
            float inset = border.getStrokeWidth() / 2;
            float radius = CheckBoxStyler.dpToPx(4);
            canvas.drawRoundRect(inset, inset, getWidth() - inset, getHeight() - inset, radius, radius, border);
        }
    }
}
