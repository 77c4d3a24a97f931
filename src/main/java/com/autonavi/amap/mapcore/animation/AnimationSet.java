/*
 * Groups child animations so they are started together and stepped together. applyTransformation
 * writes every child's output into one Transformation and merges the children's started, ended and
 * more-frames states into the group's own listener callbacks. addAnimation keeps the flags
 * bitmask, the group's duration and endTime current as children are added. getDuration reports
 * either an explicit duration or the longest child.
 */
package com.autonavi.amap.mapcore.animation;

import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends BaseAnimation {
    private boolean started2;
    private long endTime;
    // bits: 16 share interpolator, 32 duration set, 64 changes matrix, 128 changes bounds
    private int flags = 0;
    /**
     * Children are kept in insertion order; applyTransformation walks them from last to first.
     */
    private ArrayList<BaseAnimation> animations = new ArrayList();
    private Transformation transformation2 = new Transformation();

    public AnimationSet(boolean shareInterpolator) {
        this.setFlag(16, shareInterpolator);
        this.reset();
    }

    private void setFlag(int mask, boolean value) {
        if(value) {
            this.flags |= mask;
        } else {
            this.flags &= ~mask;
        }

    }

    private void reset() {
        super.startTime = 0L;
    }

    public void clearAnimations() {
        this.animations.clear();
    }

    @Override
    public boolean willChangeTransformationMatrix() {
        return (this.flags & 64) == 64;
    }

    @Override
    public void setDuration(long durationMillis) {
        this.flags |= 32;
        super.setDuration(durationMillis);
        // endTime is startOffset plus duration, e.g. offset 100 and duration 400 give 500.
        this.endTime = super.startOffset + super.duration;
    }

    @Override
    public boolean willChangeBounds() {
        return (this.flags & 128) == 128;
    }

    @Override
    public long getDuration() {
        int count = this.animations.size();
        long duration = 0L;
        boolean durationSet = (this.flags & 32) == 32;
        // An explicit setDuration wins; otherwise the longest child duration is used, and an empty
        // set reports 0.
        if(durationSet) {
            duration = super.duration;
        } else {
            for(int i = 0; i < count; ++i) {
                duration = Math.max(duration, this.animations.get(i).getDuration());
            }
        }

        return duration;
    }

    @Override
    public AnimationSet clone() throws CloneNotSupportedException {
        AnimationSet animationSet = (AnimationSet)super.clone();
        // super.clone copies references, so the clone is given its own scratch Transformation and
        // a list of cloned children instead of sharing them.
        animationSet.transformation2 = new Transformation();
        animationSet.animations = new ArrayList();
        int count = this.animations.size();

        for(int i = 0; i < count; ++i) {
            animationSet.animations.add(this.animations.get(i).clone());
        }

        return animationSet;
    }

    @Override
    public void startAt(long startTimeMillis) {
        // Every child is restarted with the same start time, so all of them measure elapsed time
        // from one origin.
        super.startAt(startTimeMillis);
        int count = this.animations.size();

        for(int i = 0; i < count; ++i) {
            this.animations.get(i).startAt(startTimeMillis);
        }

    }

    @Override
    public boolean applyTransformation(long currentTime, Transformation t) {
        int count = this.animations.size();
        Transformation temp = this.transformation2;
        // All children write into t after this single reset. Because the loop runs from the last
        // child to the first, a field set by several children ends with the value from the one
        // added first. Fields no child touches stay NaN.
        t.reset();
        boolean ended = true;
        boolean started = false;
        boolean more = false;

        // more becomes true once any child asks for another frame, started once any child has
        // started, and ended stays true only while every child seen so far has ended.
        for(int i = count - 1; i >= 0; --i) {
            BaseAnimation child = this.animations.get(i);
            temp.reset();
            if(!child.getTransformation(currentTime, t, this.getNormalizedTime()) && !more) {
                more = false;
            } else {
                more = true;
            }

            if(!started && !child.hasStarted()) {
                started = false;
            } else {
                started = true;
            }

            if(!child.hasEnded() || !ended) {
                ended = false;
            } else {
                ended = true;
            }
        }

        try {
            // The group fires onAnimationStart once, the first time any child reports it has
            // started.
            if(started && !super.started) {
                if(super.listener != null) {
                    super.listener.onAnimationStart();
                }
                super.started = true;
            }

            // onAnimationEnd fires whenever the merged ended value differs from the stored one.
            // Listener exceptions are caught and printed so stepping continues.
            if(ended != super.ended) {
                if(super.listener != null) {
                    super.listener.onAnimationEnd();
                }
                super.ended = ended;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return more;
    }

    public void addAnimation(Animation animation) {
        this.animations.add(animation.glAnimation);
        // Bits 64 and 128 are sticky: each is set once any added child reports it changes the
        // matrix or bounds, and nothing here clears them.
        boolean noMatrix = (this.flags & 64) == 0;
        if(noMatrix && animation.glAnimation.willChangeTransformationMatrix()) {
            this.flags |= 64;
        }

        boolean changeBounds = (this.flags & 128) == 0;
        if(changeBounds && animation.glAnimation.willChangeBounds()) {
            this.flags |= 128;
        }

        // With an explicit duration, endTime just follows it. The first child sets the group
        // duration to its offset plus duration. Later children can only extend endTime, e.g.
        // endTime 500 plus a child at offset 200 with duration 400 gives endTime 600 and duration
        // 600 minus startOffset.
        if((this.flags & 32) == 32) {
            this.endTime = super.startOffset + super.duration;
        } else if(this.animations.size() == 1) {
             super.duration = animation.glAnimation.getStartOffset() +animation.glAnimation.getDuration();
            this.endTime = super.startOffset +  super.duration;
        } else {

            this.endTime = Math.max(this.endTime, animation.glAnimation.getStartOffset() + animation.glAnimation.getDuration());
            super.duration = this.endTime - super.startOffset;

        }

        this.started2 = true;
    }

    public List<BaseAnimation> getAnimations() {
        return this.animations;
    }
}
