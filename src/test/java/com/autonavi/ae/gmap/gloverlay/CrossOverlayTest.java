/*
 * Renders a cross view through CrossOverlay with overlay id 7 on a 1080 by 1100 map view whose
 * texture calls are overridden to record into a list. The tests then check the style, visibility
 * and textures the overlay leaves behind.
 */
package com.autonavi.ae.gmap.gloverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.amap.api.mapcore.util.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrossOverlayTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<OverlayTexture> textures = new ArrayList<>();
    /**
     * addOverlayTexture appends and clearOverlayTexture empties the list, whatever the overlay id,
     * so tests see exactly what is currently uploaded.
     */
    private final n mapView = new n(1080, 1100) {
        @Override
        public void addOverlayTexture(int overlayId, OverlayTexture texture) {
            textures.add(texture);
        }

        @Override
        public void clearOverlayTexture(int overlayId) {
            textures.clear();
        }
    };
    private final CrossOverlay overlay = new CrossOverlay(7, context, mapView);

    @Test
    @Config(qualifiers = "xhdpi")
    public void renderCrossUploadsWithTheDefaultStyle() {
        // Null data is refused with −1; three bytes are accepted with 1 and kept whole in the
        // vector.
        assertEquals(-1, overlay.renderCross(null));
        byte[] data = {1, 2, 3};
        assertEquals(1, overlay.renderCross(data));
        GLCrossVector vector = overlay.crossVector;
        // The default style spans the view's full 1080 width and is 400 high; the text sizes are
        // those under the xhdpi qualifier set above.
        assertEquals(new Rect(0, 0, 1080, 400), vector.style.bounds);
        assertEquals(44, vector.style.textSize);
        assertEquals(36, vector.style.subTextSize);
        assertEquals(3, vector.data.length);
        assertTrue(vector.visible);
        assertEquals(22, overlay.dpToPx(null, 22));
    }

    @Test
    public void nightBackgroundLiesUnderTheCrossAndResetClearsIt() {
        Bitmap cross = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        overlay.showNightBackground(cross);
        // Two uploads arrive in order: the cross at layer 4, then the night background at layer 0
        // beneath it, with a non-empty bitmap of its own.
        assertEquals(2, textures.size());
        assertEquals(12345, textures.get(0).textureId);
        assertEquals(4, textures.get(0).layer);
        assertEquals(54321, textures.get(1).textureId);
        assertEquals(0, textures.get(1).layer);
        assertTrue(textures.get(1).bitmap.getWidth() > 0);
        assertTrue(overlay.crossVector.hiddenTextures.contains(12345));
        assertEquals(12345, overlay.crossVector.boundTexture);
        assertEquals(54321, overlay.crossVector.backgroundTexture);

        overlay.renderCross(new byte[1]);
        // Reset hides the vector and empties the recorded textures, including the cross rendered
        // just before.
        overlay.reset();
        assertFalse(overlay.crossVector.visible);
        assertTrue(textures.isEmpty());
    }
}
