package com.tool.newfitness2.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * The count-down before a run: 3, 2, 1 on the text view, one a second, each shrinking into place.
 */
public class CountTimerUtil {
    private static final int COUNT = 3;

    public interface AnimationState {
        void start();

        void end();

        void repeat();
    }

    /**
     * Starts the count-down; state hears its start, each next number and its end. The end is not
     * told once the view has left its window (the screen has closed).
     */
    public static void start(TextView view, AnimationState state) {
        ValueAnimator animator = ValueAnimator.ofFloat(2f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(COUNT - 1);
        animator.addUpdateListener(animation -> {
            float scale = (float) animation.getAnimatedValue();
            view.setScaleX(scale);
            view.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private int number = COUNT;

            @Override
            public void onAnimationStart(Animator animation) {
                view.setText(String.valueOf(number));
                state.start();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                view.setText(String.valueOf(--number));
                state.repeat();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view.isAttachedToWindow()) {
                    state.end();
                }
            }
        });
        animator.start();
    }
}
