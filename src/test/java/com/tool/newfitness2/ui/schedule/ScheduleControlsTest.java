/*
 * Checks two schedule views placed directly in a plain Robolectric activity. ScheduleCalendarView
 * lists entry titles in colours taken from XML attributes. ScheduleCalendar is a calendar layout
 * whose first two children are a month view and a week view. drag turns a list of y positions into
 * one touch gesture. The fold test reads positions after each gesture to see how far the added
 * content and the month have moved.
 */
package com.tool.newfitness2.ui.schedule;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyang.ysqyd.R;
import com.necer.calendar.MiuiCalendar;
import com.tool.newfitness2.entitys.ScheduleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The schedule card and the folding calendar as controls on a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleControlsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static ScheduleEntity entry(String title) {
        ScheduleEntity entity = new ScheduleEntity();
        entity.setTitle(title);
        return entity;
    }

    @Test
    public void cardListsTitlesInTheXmlColoursAndClearsOnEmptyList() {
        // The attributes give a black background and a red text colour, which the card applies as
        // the root's background tint and as each title's colour.
        ScheduleCalendarView card = new ScheduleCalendarView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.background, "@android:color/black")
                .addAttribute(R.attr.textColor, "#FFFF0000")
                .build());
        card.setTitle("Today");
        card.setData(Arrays.asList(entry("Run"), entry("Swim")));

        LinearLayout content = card.findViewById(R.id.ll_content);
        assertEquals("Today", card.<TextView>findViewById(R.id.tv_title).getText().toString());
        // One TextView per entry, in list order.
        assertEquals(2, content.getChildCount());
        TextView second = (TextView) content.getChildAt(1);
        assertEquals("Swim", second.getText().toString());
        assertEquals(0xFFFF0000, second.getCurrentTextColor());
        assertEquals(0xFF000000, card.findViewById(R.id.root_view).getBackgroundTintList().getDefaultColor());

        // An empty list removes every title left by the previous call.
        card.setData(new ArrayList<>());
        assertEquals(0, content.getChildCount());
    }

    /**
     * The first y is ACTION_DOWN, the last ACTION_UP, and any in between ACTION_MOVE, all at x 100
     * and 10 ms apart. Repeating the last y puts the final move and the up at the same spot.
     */
    private static void drag(View view, float... ys) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, action, 100, ys[i], 0));
        }
    }

    @Test
    public void dragFoldsTheMonthToItsWeekAndBackByTheHooksOffsets() {
        ScheduleCalendar calendar = new ScheduleCalendar(activity, null);
        View child = new View(activity);
        // The child added here lands after the month and week views, which the calendar itself
        // holds at indices 0 and 1.
        calendar.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        activity.setContentView(calendar);
        MiuiCalendar.MonthCalendar month = (MiuiCalendar.MonthCalendar) calendar.getChildAt(0);
        View week = calendar.getChildAt(1);
        // Before any drag the child sits just below the month, so its y equals the month's full
        // height.
        float monthHeight = child.getY();
        float weekHeight = week.getLayoutParams().height;
        // pivot is the month's upward travel at full fold, as the far-up assertions show.
        float pivot = month.getPivotDistanceFromTop();

        // Up 100: the child follows the finger, the month by pivot * 100 / (monthHeight - weekHeight).
        drag(calendar, 400, 300, 300);
        assertEquals(monthHeight - 100, child.getY(), 0.01);
        // For example, with a month height of 300 and a week of 50, a 100 drag moves the month up
        // by pivot * 100 / 250, two fifths of pivot.
        assertEquals(-pivot * 100 / (monthHeight - weekHeight), month.getY(), 0.01);

        // Far up: both stop where the fold ends.
        drag(calendar, 400, -400, -400);
        // Past the end of the fold the child stops at the week height and the month at -pivot,
        // however far the finger goes.
        assertEquals(weekHeight, child.getY(), 0.01);
        assertEquals(-pivot, month.getY(), 0.01);

        // Far down: back to the month.
        drag(calendar, 0, 1000, 1000);
        // Dragging down past the start restores the child to the month height and the month to 0.
        assertEquals(monthHeight, child.getY(), 0.01);
        assertEquals(0, month.getY(), 0.01);
    }
}
