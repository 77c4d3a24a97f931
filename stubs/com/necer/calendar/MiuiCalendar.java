/* Stand-in for the calendar library com.necer (not served, and a whole calendar would outgrow its
 * one caller): a month view over a content child. A vertical drag folds the month up to the row
 * of the selected day, showing the week view, and unfolds it again; the subclass's four hooks
 * give how far the month view and the child move on each step. Days are not drawn. */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.necer.I1I.ILil_2;

import java.time.LocalDate;

public abstract class MiuiCalendar extends FrameLayout {
    private static final int ROWS = 6;

    protected int monthHeight;
    protected int weekHeight;
    protected MonthCalendar monthCalendar;
    protected WeekCalendar weekCalendar;
    /**
     * The content below the calendar: the first view added besides the month and week views.
     */
    protected View childView;
    protected ILil_2 calendarState = ILil_2.MONTH;
    private final int touchSlop;
    private float downY;
    private float lastY;

    public MiuiCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekHeight = Math.round(50 * getResources().getDisplayMetrics().density);
        monthHeight = weekHeight * ROWS;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LocalDate today = LocalDate.now();
        monthCalendar = new MonthCalendar(context, today, weekHeight);
        weekCalendar = new WeekCalendar(context, monthCalendar.firstDateOfRow(monthCalendar.rowOf(today)));
        weekCalendar.setVisibility(INVISIBLE);
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, monthHeight));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, weekHeight));
    }

    protected abstract float getGestureChildDownOffset(float distance);

    protected abstract float getGestureChildUpOffset(float distance);

    protected abstract float getGestureMonthDownOffset(float distance);

    protected abstract float getGestureMonthUpOffset(float distance);

    /**
     * The step, cut to what is left of the way.
     */
    protected float getOffset(float offset, float maxOffset) {
        return Math.min(offset, maxOffset);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (childView == null && child != monthCalendar && child != weekCalendar) {
            childView = child;
            childView.setY(monthHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = lastY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && childView != null) {
            scroll(lastY - event.getY());
            lastY = event.getY();
        }
        return true;
    }

    /**
     * Moves the month view and the child by the hooks' offsets; dy above 0 is a drag up.
     */
    private void scroll(float dy) {
        if (dy > 0) {
            float month = getGestureMonthUpOffset(dy);
            float child = getGestureChildUpOffset(dy);
            monthCalendar.setY(monthCalendar.getY() - month);
            childView.setY(childView.getY() - child);
        } else if (dy < 0) {
            float month = getGestureMonthDownOffset(dy);
            float child = getGestureChildDownOffset(dy);
            monthCalendar.setY(monthCalendar.getY() + month);
            childView.setY(childView.getY() + child);
        }
        if (childView.getY() <= weekHeight) {
            calendarState = ILil_2.WEEK;
        } else if (childView.getY() >= monthHeight) {
            calendarState = ILil_2.MONTH;
        }
        weekCalendar.setVisibility(calendarState == ILil_2.WEEK ? VISIBLE : INVISIBLE);
    }

    /**
     * The month's days in rows of a week starting on Sunday; the pivot is the selected day's row.
     */
    public static class MonthCalendar extends View {
        private final LocalDate firstShown;
        private final LocalDate selected;
        private final int rowHeight;

        MonthCalendar(Context context, LocalDate selected, int rowHeight) {
            super(context);
            LocalDate first = selected.withDayOfMonth(1);
            this.firstShown = first.minusDays(first.getDayOfWeek().getValue() % 7);
            this.selected = selected;
            this.rowHeight = rowHeight;
            setBackgroundColor(0xFFF5F5F5);
        }

        int rowOf(LocalDate date) {
            return (int) ((date.toEpochDay() - firstShown.toEpochDay()) / 7);
        }

        LocalDate firstDateOfRow(int row) {
            return firstShown.plusDays(row * 7L);
        }

        public int getPivotDistanceFromTop() {
            return getDistanceFromTop(selected);
        }

        public int getDistanceFromTop(LocalDate date) {
            return rowOf(date) * rowHeight;
        }
    }

    /**
     * The one week shown while folded.
     */
    public static class WeekCalendar extends View {
        private final LocalDate firstDate;

        WeekCalendar(Context context, LocalDate firstDate) {
            super(context);
            this.firstDate = firstDate;
            setBackgroundColor(0xFFE0E0E0);
        }

        public LocalDate getFirstDate() {
            return firstDate;
        }
    }
}
