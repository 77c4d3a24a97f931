/*
 * Shows a junction vector image on the map. renderCross fills in a default style sized to the map
 * if none was set, uploads the byte data through crossVector and makes it visible. Textures are
 * registered with the map view under this overlay's id and then referenced by texture id in
 * crossVector calls. reset hides the overlay and clears its textures.
 */
package com.autonavi.ae.gmap.gloverlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;

import com.amap.api.mapcore.util.n;
import com.amap.api.maps.model.BitmapDescriptorFactory;

/**
 * 路口矢量图覆盖物
 */
public class CrossOverlay extends BaseOverlay<GLCrossVector,Object> {

    /**
     * Stays null until setStyle or the first renderCross; after that, renderCross keeps reusing
     * the same style.
     */
    GLCrossVector.CrossStyle style = null ;
    int mode = 0 ;

    /**
     * 构造函数
     *
     * @param overlayId
     * @param context
     * @param mapView
     */
    public CrossOverlay(int overlayId, Context context, n mapView) {
        super(overlayId, context, mapView);
    }

    @Override
    protected void initOverlay() {
        // The vector is keyed by this overlay's id and its hashCode.
        crossVector = new GLCrossVector(overlayId,mapView,hashCode()) ;
    }

    /**
     * Every texture added here is visible and unoffset. textureId is the key that later
     * bindTexture, setTextureVisible and setBackgroundTexture calls use.
     */
    public void addTexture(Bitmap bitmap, int textureId, int layer){
        OverlayTexture stretchTexture = new OverlayTexture();
        stretchTexture.textureId = textureId;
        stretchTexture.layer = layer;
        stretchTexture.bitmap = bitmap;
        stretchTexture.offsetX = 0f;
        stretchTexture.offsetY = 0f;
        stretchTexture.visible = true;
        mapView.addOverlayTexture(overlayId, stretchTexture);
    }

    public void showNightBackground(Bitmap bitmap){
        // The ids 12345 and 54321 tie each addTexture call to the crossVector calls that follow
        // it. The given bitmap goes on layer 4, hidden and bound, and the asset goes on layer 0.
        addTexture(bitmap, 12345, 4);
        crossVector.setTextureVisible(false,12345);
        crossVector.bindTexture(12345);

        // The asset bitmap is loaded again on each call.
        Bitmap bitmapbg = BitmapDescriptorFactory.fromAsset("cross/crossing_nigth_bk.png").getBitmap();
        addTexture(bitmapbg, 54321, 0);
        crossVector.setBackgroundTexture(54321);
    }


    public void setStyle(GLCrossVector.CrossStyle style) {
        this.style = style;
    }

    public void reset(){
        // Hides the overlay before its textures are removed.
        setVisible(false);
        clearTextures();
    }

    /**
     * Scales dp by the display density. With a null context or any exception it returns dp
     * unchanged. For example, 22 dp at density 2.0 gives 44 px.
     */
    public int dpToPx(Context context, int dp) {
        if(context == null) return dp ;
        int px ;
        try {
             px = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    dp,
                    context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            return dp ;
        }
        return px;
    }


    public int renderCross(byte[] datas){
        if(style == null){
            style = new GLCrossVector.CrossStyle() ;
            // Spans the full map width and 4/11 of its height, using integer division. For
            // example, a height of 1100 gives a bottom of 400.
            style.bounds = new Rect(0,0,mapView.getMapWidth(),mapView.getMapHeight() * 4 / 11) ;
            style.backgroundColor = Color.argb(217,95,95,95) ;
            style.textSize = dpToPx(context,22) ;
            style.outlineColor = Color.argb(0,0,50,20) ;
            style.subTextSize = dpToPx(context,18) ;
            style.textColor = Color.argb(255,255,253,65) ;
            style.enabled = false ;
        }
        // Null data returns -1 without uploading or changing visibility.
        if(datas == null || style == null) return -1 ;
        // Passes the full array length. The id from uploadCross is returned after the overlay is
        // shown.
        int id = crossVector.uploadCross(style,datas,datas.length) ;
        crossVector.setVisible(true);
        return id ;
    }
}
