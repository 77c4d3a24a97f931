/*
 * Sets how far the month grid and the child view below it move during a vertical drag in a
 * MiuiCalendar. It uses the heights, views and state inherited from that class. Each method works
 * out a distance and a limit and hands both to getOffset.
 */
package com.tool.newfitness2.ui.schedule;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.necer.I1I.ILil_2;
import com.necer.calendar.MiuiCalendar;

public class ScheduleCalendar extends MiuiCalendar {

    public ScheduleCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected float getGestureChildDownOffset(float distance) {
        // The child can move down until its top reaches monthHeight, the bottom of a full month.
        float maxDistance = monthHeight - childView.getY();
        return getOffset(Math.abs(distance), maxDistance);
    }

    @Override
    protected float getGestureChildUpOffset(float distance) {
        // Upward room ends when the child's top sits at weekHeight, the height of one week row.
        float maxMoveUp = childView.getY() - weekHeight;
        return getOffset(distance, maxMoveUp);
    }

    @Override
    protected float getGestureMonthDownOffset(float distance) {
        // The limit passed on is the month view's current upward shift, the most it can come back
        // down.
        float maxDownDistance = Math.abs(monthCalendar.getY());

        float pivotDistanceFromTop;
        // In the ILil_2.MONTH state the pivot is the month view's own pivot row; otherwise it is
        // the row that holds the week view's first date.
        if (calendarState == ILil_2.MONTH) {
            pivotDistanceFromTop = monthCalendar.getPivotDistanceFromTop();
        } else {
            pivotDistanceFromTop = monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate());
        }

        // The month moves in proportion to the pivot row's distance from the top. With monthHeight
        // 300, weekHeight 50 and a pivot at 100, a 50 px drag moves it 100*50/250 = 20 px.
        float moveDistance = (Math.abs(pivotDistanceFromTop * distance / (monthHeight - weekHeight)));
        return getOffset(moveDistance, maxDownDistance);
    }


    @Override
    protected float getGestureMonthUpOffset(float distance) {
        float maxUp;
        float pivotDistanceFromTop;
        if (calendarState == ILil_2.MONTH) {
            // Upward room is the pivot's distance minus the shift already applied.
            maxUp = monthCalendar.getPivotDistanceFromTop() - Math.abs(monthCalendar.getY());
            pivotDistanceFromTop = monthCalendar.getPivotDistanceFromTop();
        } else {
            maxUp = monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate()) - Math.abs(monthCalendar.getY());
            pivotDistanceFromTop = monthCalendar.getDistanceFromTop(weekCalendar.getFirstDate());

        }
        float moveDistance = pivotDistanceFromTop * distance / (monthHeight - weekHeight);
        return getOffset(moveDistance, maxUp);
    }



}
