package com.autonavi.amap.mapcore.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LabelPaintTest {

    @Test
    public void baselineCentresTheTextInTheLabel() {
        LabelPaint label = new LabelPaint();
        Paint paint = ReflectionHelpers.getField(label, "paint");
        int textSize = ReflectionHelpers.getField(label, "textSize");
        Paint.FontMetrics metrics = paint.getFontMetrics();
        assertEquals(Paint.Align.LEFT, paint.getTextAlign());
        assertEquals(0xFFFFFFFF, paint.getColor());
        float baseline = ReflectionHelpers.getField(label, "baseline");
        assertEquals((textSize - (metrics.descent + metrics.ascent)) / 2 + 1.5f, baseline, 1e-4);
    }
}
