package com.tool.newfitness2.utils;

import android.widget.TextView;

/**
 * The count-down before a run: 3, 2, 1 on the text view, one a second.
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
        state.start();
        show(view, state, COUNT);
    }

    private static void show(TextView view, AnimationState state, int number) {
        if (number == 0) {
            if (view.isAttachedToWindow()) {
                state.end();
            }
            return;
        }
        if (number < COUNT) {
            state.repeat();
        }
        view.setText(String.valueOf(number));
        view.postDelayed(() -> show(view, state, number - 1), 1000);
    }
}
