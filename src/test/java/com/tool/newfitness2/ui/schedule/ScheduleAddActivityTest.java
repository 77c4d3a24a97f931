/*
 * Exercises ScheduleAddActivity creating, editing and deleting schedule entries, checking the
 * ScheduleEntity rows, the toasts and the result intent. Every test starts from empty tables, so
 * rows returns the whole table as "title label year-month-day" lines ordered by id. start sets the
 * activity class on whatever intent a test builds. saved inserts a fixed entry, and edit opens the
 * screen on it with the isEdit and data extras. After each click the main looper is idled, so
 * dialog and database callbacks have run before the asserts.
 */
package com.tool.newfitness2.ui.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.canyang.ysqyd.R;
import com.tool.newfitness2.dao.DatabaseManager;
import com.tool.newfitness2.entitys.ScheduleEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * ScheduleAddActivity as the app starts it: the plain "new" screen, and the edit screen with
 * isEdit and the entry in data.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAddActivityTest {

    private ScheduleAddActivity start(Intent intent) {
        // setClass lets callers pass a bare Intent that carries only extras.
        intent.setClass(RuntimeEnvironment.getApplication(), ScheduleAddActivity.class);
        return Robolectric.buildActivity(ScheduleAddActivity.class, intent).setup().get();
    }

    /**
     * Without clearing, rows from earlier tests would appear in the exact rows() comparisons.
     */
    @Before
    public void emptyDatabase() {
        // The database is one instance for the whole run.
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title, label and year-month-day of every row, one line each. */
    private static String rows() {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = DatabaseManager.getInstance(RuntimeEnvironment.getApplication())
                .query("SELECT title, label, year, month, day FROM ScheduleEntity ORDER BY id", null)) {
            // Months print as stored, one-based: a picker month of 4 shows up as 5.
            while (cursor.moveToNext()) {
                text.append(cursor.getString(0)).append(' ').append(cursor.getInt(1)).append(' ')
                        .append(cursor.getInt(2)).append('-').append(cursor.getInt(3)).append('-')
                        .append(cursor.getInt(4)).append('\n');
            }
        }
        return text.toString();
    }

    /** ToastUtils shows its text in its own view. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static ScheduleEntity saved(String title, int label) {
        ScheduleEntity entity = new ScheduleEntity();
        // A fixed id lets the edit screen update this same row instead of adding one.
        entity.setId(7);
        entity.setTitle(title);
        entity.setLabel(label);
        // Calendar.Builder months are zero-based, so this is 9 March at midnight.
        entity.setDate(new Calendar.Builder().setDate(2024, 2, 9).build().getTimeInMillis());
        // This overload takes a one-based month, matching the 2024-3-9 that rows() prints.
        entity.setDate(2024, 3, 9);
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getScheduleDao().insert(entity);
        return entity;
    }

    private ScheduleAddActivity edit(ScheduleEntity entity) {
        return start(new Intent().putExtra("isEdit", true).putExtra("data", entity));
    }

    @Test
    public void createSavesTitlePickedDateAndLabel() {
        ScheduleAddActivity activity = start(new Intent());
        activity.findViewById(R.id.tv_date).performClick();
        // DatePickerDialog months are zero-based, so updateDate(2024, 4, 20) picks 20 May.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        activity.findViewById(R.id.iv_label).performClick();
        Dialog labels = ShadowDialog.getLatestDialog();
        // The label dialog's content holds a row of choices; per the assertion below, the child at
        // index 2 gives label 3.
        ViewGroup row = (ViewGroup) ((ViewGroup) labels.findViewById(android.R.id.content)).getChildAt(0);
        row.getChildAt(2).performClick();
        // The spaces are typed on purpose; the stored title is "Run", so it is trimmed.
        activity.<EditText>findViewById(R.id.et_title).setText(" Run ");
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();

        // Picker month 4 is saved as month 5 and shown as 2024-05-20.
        assertEquals("Run 3 2024-5-20\n", rows());
        assertEquals("2024-05-20", activity.<TextView>findViewById(R.id.tv_date).getText().toString());
        assertTrue(activity.isFinishing());
        ScheduleEntity result = (ScheduleEntity) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        // The returned entity's date is midnight of the picked day.
        assertEquals(new Calendar.Builder().setDate(2024, 4, 20).build().getTimeInMillis(), result.getDate());
    }

    @Test
    public void dateAndLabelExtrasAreSavedAtTheStartOfThatDay() {
        // A date extra at 15:30:12.345 on 31 January, passed with label 4.
        long afternoon = new Calendar.Builder().setDate(2024, 0, 31).setTimeOfDay(15, 30, 12, 345).build().getTimeInMillis();
        ScheduleAddActivity activity = start(new Intent().putExtra("date", afternoon).putExtra("label", 4));
        activity.<EditText>findViewById(R.id.et_title).setText("Walk");
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals("Walk 4 2024-1-31\n", rows());
        ScheduleEntity result = (ScheduleEntity) shadowOf(activity).getResultIntent().getSerializableExtra("data");
        // The saved date is cut back to 00:00 on the same day.
        assertEquals(new Calendar.Builder().setDate(2024, 0, 31).build().getTimeInMillis(), result.getDate());
    }

    @Test
    public void emptyTitleShowsToastAndSavesNothing() {
        ScheduleAddActivity activity = start(new Intent());
        // A title of only spaces counts as empty.
        activity.<EditText>findViewById(R.id.et_title).setText("  ");
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();

        assertEquals("请输入日程内容", toast());
        assertEquals("", rows());
    }

    @Test
    public void editUpdatesThatRowKeepingDayAndLabel() {
        ScheduleAddActivity activity = edit(saved("Swim", 2));
        // Edit mode fills the title from the entity in the data extra.
        assertEquals("Swim", activity.<EditText>findViewById(R.id.et_title).getText().toString());
        activity.<EditText>findViewById(R.id.et_title).setText("Swim 1km");
        activity.findViewById(R.id.btn_confirm).performClick();
        idle();

        // Still one row: the edit updated id 7 and kept label 2 and the day.
        assertEquals("Swim 1km 2 2024-3-9\n", rows());
    }

    @Test
    public void deleteRemovesTheRowOnlyAfterConfirm() {
        ScheduleAddActivity activity = edit(saved("Yoga", 4));
        // The first delete is declined with the negative button, so the row stays; the second is
        // confirmed.
        activity.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Yoga 4 2024-3-9\n", rows());

        activity.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("", rows());
        assertEquals("删除成功", toast());
        // The result intent flags the deletion with isDelete.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isDelete", false));
    }
}
