/*
 * Drives one time-based animation. Each applyTransformation call turns the current time into a
 * fraction of the duration, runs it through the interpolator and passes it to applyInterpolation,
 * which subclasses override to fill a Transformation. Start and end listener callbacks fire from
 * inside that call, either directly or posted through a handler. A repeat restarts timing by
 * setting startTime back to -1. The boolean result tells the caller whether another frame is
 * wanted.
 */
package com.autonavi.amap.mapcore.animation;

import android.graphics.RectF;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.animation.Animation;

public class BaseAnimation implements Cloneable {
	boolean ended = false;
    boolean started = false;
    boolean reversing = false;
    boolean fillEnabled = false;
    boolean fillBefore = true;
    boolean fillAfter = false;
    boolean clamp = false;
    /**
     * -1 means start on the first frame: applyTransformation then takes that frame's time as the
     * start.
     */
    long startTime = -1L;
    long duration = 500L;
    /**
     * repeatCount is the number of extra passes. repeated only counts up for positive counts, so a
     * negative repeatCount never equals it and repeats forever. repeatMode 2 flips direction on
     * each repeat.
     */
    int repeatCount = 0;
    int repeated = 0;
    int repeatMode = 1;
    long startOffset;
    Interpolator interpolator;
    /**
     * Stores the fraction passed in by getTransformation; an AnimationSet reads its own value here
     * to hand to its children.
     */
    private float normalizedTime = 1.0F;
    private boolean initialized = false;
    private boolean moreToGo = true;
    /**
     * Allows one extra true result after the animation runs out; cancel clears it so that frame is
     * not reported.
     */
    private boolean endPending = true;
    Animation.AnimationListener listener;
    RectF bounds = new RectF();
    RectF tempBounds = new RectF();
    Transformation transformation = new Transformation();
    Transformation tempTransformation = new Transformation();
    private Handler handler;
    private Runnable endRunnable;
    private Runnable startRunnable;

    public BaseAnimation() {
        // Interpolator setup failures are printed rather than thrown, so a failure there does not
        // abort construction.
        try {
        this.initInterpolator();

        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * While handler is null, the listener is called on the current thread; otherwise the runnable
     * is posted to the front of the handler's queue.
     */
    private void dispatchEnd(){
        if(listener!=null){
            if(handler==null){
                listener.onAnimationEnd();
            }else{
                handler.postAtFrontOfQueue(endRunnable);
            }
        }
    }
    private void dispatchStart(){
        if(listener!=null){
            if(handler==null){
                listener.onAnimationStart();
            }else{
                handler.postAtFrontOfQueue(startRunnable);
            }
        }
    }
    protected void initInterpolator() {
        // An interpolator already set is kept; otherwise accelerate-decelerate easing is the
        // default.
        if(interpolator!=null){
            return ;
        }
        interpolator=new AccelerateDecelerateInterpolator();
    }

    /**
     * scale is only stored for getNormalizedTime; the frame's own progress still comes from
     * currentTime.
     */
    public boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.normalizedTime = scale;
        return this.applyTransformation(currentTime, outTransformation);
    }

    @Override
    public BaseAnimation clone() throws CloneNotSupportedException {
    	// The copy gets its own bounds and transformation scratch objects, while the listener and
    	// interpolator references are shared.
    	BaseAnimation animation = (BaseAnimation)super.clone();
        animation.bounds = new RectF();
        animation.tempBounds = new RectF();
        animation.transformation = new Transformation();
        animation.tempTransformation = new Transformation();
        return animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.listener = listener;
    }

    protected float getNormalizedTime() {
        return this.normalizedTime;
    }

    public void setDuration(long durationMillis) {
        // Negative durations clamp to 0.
        this.duration = durationMillis < 0L ? 0L : durationMillis;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public boolean hasEnded() {
        return this.ended;
    }

    public long getStartOffset() {
        return this.startOffset;
    }

    public void cancel() {
        // The end callback fires only if the animation had started and had not already ended.
        if(this.started && !this.ended) {
            this.dispatchEnd();
            this.ended = true;
        }

        this.startTime = Long.MIN_VALUE;
        // Clearing endPending stops the trailing extra frame from being reported.
        this.endPending = false;
        this.moreToGo = false;
    }

    public void startNow() {
        this.startAt(AnimationUtils.currentAnimationTimeMillis());
    }

    public long getDuration() {
        return this.duration;
    }

    protected boolean hasStarted() {
        return this.started;
    }

    public void start() {
        // Passing -1 defers the real start time to the first applyTransformation call.
        this.startAt(-1L);
    }

    public void startAt(long startTimeMillis) {
        // Resets progress state so the object can run again; endPending is left as it is.
        this.startTime = startTimeMillis;
        this.ended = false;
        this.started = false;
        this.reversing = false;
        this.repeated = 0;
        this.moreToGo = true;
    }

    public boolean applyTransformation(long currentTime, Transformation t) {
        if(this.startTime == -1L) {
            this.startTime = currentTime;
        }

        long startOffset = this.getStartOffset();
        float normalizedTime;
        // Example: startTime 1000, offset 0, duration 500 and currentTime 1250 give 0.5. A zero
        // duration jumps straight to 0 or 1.
        if(this.duration != 0L) {
            normalizedTime = (float)(currentTime - (this.startTime + startOffset)) / this.duration;
        } else {
            normalizedTime = currentTime < this.startTime ? 0.0F : 1.0F;
        }

        // expired is decided before clamping, so a time past the end still counts as expired.
        boolean expired = normalizedTime >= 1.0F;
        this.moreToGo = !expired;
        // Without clamp, the fraction is limited to 0..1 here, so the fill check below always
        // passes. With clamp, the raw value is tested first and only limited inside the check.
        if(!this.clamp) {
            normalizedTime = Math.max(Math.min(normalizedTime, 1.0F), 0.0F);
        }

        if((normalizedTime >= 0.0F || this.fillBefore) && (normalizedTime <= 1.0F || this.fillAfter)) {
            // onAnimationStart fires once, on the first frame that is applied; listener errors are
            // printed and ignored.
            if(!this.started) {
                try {
                    this.dispatchStart();
                }catch (Throwable e){
                    e.printStackTrace();
                }
                this.started = true;
            }

            if(this.clamp) {
                normalizedTime = Math.max(Math.min(normalizedTime, 1.0F), 0.0F);
            }

            // reversing is toggled by repeatMode 2 and runs the fraction backwards before
            // interpolation.
            if(this.reversing) {
                normalizedTime = 1.0F - normalizedTime;
            }

            normalizedTime = this.interpolator.getInterpolation(normalizedTime);
            this.applyInterpolation(normalizedTime, t);
        }

        if(expired) {
            // Another pass remains: startTime goes back to -1 so the next frame becomes the new
            // start, and moreToGo is forced true.
            if(this.repeatCount != this.repeated) {
                if(this.repeatCount > 0) {
                    ++this.repeated;
                }

                if(this.repeatMode == 2) {
                    this.reversing = !this.reversing;
                }

                this.startTime = -1L;
                this.moreToGo = true;
                this.onFinished();
            } else if(!this.ended) {
                this.ended = true;
                this.dispatchEnd();

            }
        }

        // report one more frame right after the animation has run out
        if(!this.moreToGo && this.endPending) {
            this.endPending = false;
            return true;
        } else {
            return this.moreToGo;
        }
    }
    private void onFinished() {
    }
    /**
     * Subclasses write their values into t here; the base version changes nothing.
     */
    protected void applyInterpolation(float normalizedTime, Transformation t) {
    }

    /**
     * Both methods default to true; AnimationSet ORs these answers into its flag bits when a child
     * is added.
     */
    public boolean willChangeTransformationMatrix() {
        return true;
    }

    public boolean willChangeBounds() {
        return true;
    }

}
