/*
 * Builds a white, anti-aliased, left-aligned text paint sized from a line height and computes
 * where the text baseline falls within that line.
 */
package com.autonavi.amap.mapcore.util;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * 标注文字画笔，并计算文字基线位置。
 */
public class LabelPaint {

    /**
     * Java runs the field initializers below before this body, so computeLayout sees height as -1
     * whatever their position in the file.
     */
    public LabelPaint() {
        computeLayout();
    }


    private int height = -1;
    private int textSize = -1;
    private float baseline = 0f;
    private float padding = 0f;

    private Paint paint = null;

    private void computeLayout() {
        // Text is two pixels smaller than the line, which leaves one pixel of padding above and
        // below.
        textSize = height - 2;
        paint = createPaint(null, textSize, 49);
        padding = (height - textSize) / 2f;
        float descent = 7.3242188f;
        float ascent = -27.832031f;
        // If getFontMetrics throws, the fixed fallback metrics above are kept.
        try {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            descent = fontMetrics.descent;
            ascent = fontMetrics.ascent;
        } catch (Exception e) {
        }
        float interval = descent + ascent;
        // Centers the glyph box vertically: with textSize 30, ascent -28 and descent 7, interval
        // is -21 and baseline is (30 + 21) / 2 + 1 + 0.5 = 27.
        baseline = (textSize - interval) / 2 + padding + 0.5f;
    }

    // align: 49 左对齐，50 右对齐，51 居中，其他值左对齐
    private static Paint createPaint(String name, int textSize, int align) {
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setTypeface(Typeface.DEFAULT);
        switch (align) {
            case 49:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
            case 51:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            case 50:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            default:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
        }

        return paint;
    }
}
