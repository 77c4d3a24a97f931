/* Stand-in for the map SDK (a native renderer that is not rebuilt): wraps the map core's animation. */
package com.amap.api.maps.model.animation;

import com.autonavi.amap.mapcore.animation.BaseAnimation;

public class Animation {
    public BaseAnimation glAnimation;

    public Animation(BaseAnimation glAnimation) {
        this.glAnimation = glAnimation;
    }

    /** Told when an animation starts and ends. */
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }
}
