/*
 * Drives animations at explicit frame times: a set of alpha, scale, rotate, translate and point
 * children, and a lone alpha that repeats in reverse. The tests check the transformation values
 * and how often the listener hears start and end.
 */
package com.autonavi.amap.mapcore.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.animation.Animation;

import org.junit.Test;

public class AnimationSetTest {

    /** Counts start and end calls. */
    static class Calls implements Animation.AnimationListener {
        int starts;
        int ends;

        @Override
        public void onAnimationStart() {
            starts++;
        }

        @Override
        public void onAnimationEnd() {
            ends++;
        }
    }

    @Test
    public void setCombinesItsChildrenOverTime() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new Animation(new AlphaAnimation(0, 1)));
        set.addAnimation(new Animation(new ScaleAnimation(1, 2, 1, 3)));
        set.addAnimation(new Animation(new RotateAnimation(0, 90, 0, 0, 0)));
        set.addAnimation(new Animation(new TranslateAnimation(new LatLng(1, 2))));
        set.addAnimation(new Animation(new PointAnimation(new LatLng(1, 2))));
        for (BaseAnimation child : set.getAnimations()) {
            child.setDuration(400);
        }
        // Once each child has 400 ms, the set reports 400 as well.
        assertEquals(400, set.getDuration());
        Calls calls = new Calls();
        set.setAnimationListener(calls);
        set.startAt(1000);

        Transformation t = new Transformation();
        assertTrue(set.getTransformation(1200, t, 1));
        // At 1200, 200 of 400 ms after the start at 1000, the alpha, scale and rotate children sit
        // at their midpoints: 0.5, 1.5 of 1 to 2, 2 of 1 to 3, and 45 of 0 to 90.
        assertEquals(0.5, t.alpha, 1e-6);
        assertEquals(1.5, t.scaleX, 1e-6);
        assertEquals(2, t.scaleY, 1e-6);
        assertEquals(45, t.rotation, 1e-4);
        assertEquals(1, t.translationX, 1e-6);
        assertEquals(0.5, t.translationY, 1e-6);
        assertEquals(1, calls.starts);
        assertEquals(0, calls.ends);

        // one more frame is asked for after the end, then none
        assertTrue(set.getTransformation(1400, t, 1));
        assertEquals(1, t.alpha, 1e-6);
        // At 1500 no more frames are asked for, and the end has been reported just once.
        assertFalse(set.getTransformation(1500, t, 1));
        assertEquals(1, calls.starts);
        assertEquals(1, calls.ends);
    }

    @Test
    public void reverseRepeatRunsBackOnce() {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(100);
        alpha.repeatCount = 1;
        alpha.repeatMode = 2;
        Calls calls = new Calls();
        alpha.setAnimationListener(calls);
        alpha.startAt(0);
        Transformation t = new Transformation();

        assertTrue(alpha.getTransformation(100, t, 1));
        assertEquals(1, t.alpha, 1e-6);
        assertEquals(0, calls.ends);
        // the next frame starts the reversed cycle's clock
        alpha.getTransformation(150, t, 1);
        alpha.getTransformation(175, t, 1);
        // 25 ms into the reversed cycle begun at 150 is fraction 0.25, run backwards to 0.75, and
        // 0.5 + cos((1 + 0.75)π) ÷ 2 is the value expected there.
        assertEquals(0.5 + Math.cos(1.75 * Math.PI) / 2, t.alpha, 1e-5);
        alpha.getTransformation(250, t, 1);
        assertEquals(0, t.alpha, 1e-6);
        // At 250 the reversed cycle's 100 ms are up, alpha is back at 0, and start and end each
        // fired once over both cycles.
        assertTrue(alpha.hasEnded());
        assertEquals(1, calls.starts);
        assertEquals(1, calls.ends);
    }
}
