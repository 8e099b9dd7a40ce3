package com.nordedor.feature_editor_impl.presentation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.noteeditor.ColorPalette;

/**
 * The editor's save button: draws the note colours side by side in equal bands. Touching a band
 * picks its colour; releasing clicks the button.
 */
public final class GradientButton extends View {

    private final Paint paint = new Paint();
    private int[] colorArray = new int[0];

    public GradientButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    /**
     * The colour of the band under x, the same bands onDraw paints.
     */
    public int getColorAt(int x) {
        return ColorPalette.INSTANCE.pickColor(colorArray, getWidth(), x);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colorArray.length == 0) {
            return;
        }
        int band = getWidth() / colorArray.length;
        for (int i = 0; i < colorArray.length; i++) {
            paint.setColor(colorArray[i]);
            int right = i == colorArray.length - 1 ? getWidth() : (i + 1) * band;
            canvas.drawRect(i * band, 0, right, getHeight(), paint);
        }
    }
}
