/*
 * Drives RecordActivity through its confirm button for meal and weight entries, then checks the
 * DataRecordEntity table and the result intent. open builds the screen with a label extra and an
 * optional date extra. confirm types into fields and clicks the button. rows counts the table's
 * rows. Each test compares the count taken before it with the count after, so rows already in the
 * table do not affect the result.
 */
package com.tool.newfitness2.ui.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.canyang.ysqyd.R;
import com.tool.newfitness2.dao.DatabaseManager;
import com.tool.newfitness2.entitys.DataRecordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    /** 2024-03-05 10:15, local time. */
    private static final long DAY = new GregorianCalendar(2024, 2, 5, 10, 15).getTimeInMillis();

    private static RecordActivity open(Long date, int label) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class).putExtra("label", label);
        // A null date leaves the extra out entirely, which the missing-date test relies on.
        if (date != null) {
            intent.putExtra("date", date);
        }
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        // Idling runs the work that setup posted to the main looper before the test touches any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types texts into fields (pairs of id, text), then confirms. */
    private static RecordActivity confirm(RecordActivity activity, Object... idsAndTexts) {
        // Arguments alternate an Integer view id and a String text; an odd count throws on
        // idsAndTexts[i + 1].
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
        activity.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static DatabaseManager db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private static int rows() {
        try (Cursor cursor = db().query("SELECT COUNT(*) FROM DataRecordEntity", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void breakfastThenLunchFillOneRowOfTheDay() {
        int before = rows();
        // Labels 1 and 2 on the same day, an hour apart, must merge into one row: 250 in t1, 600
        // in t2, and the name from the later entry.
        confirm(open(DAY, 1), R.id.et_title, "面包", R.id.et_01, "100g", R.id.et_02, "250");
        RecordActivity lunch = confirm(open(DAY + 3_600_000L, 2), R.id.et_title, "米饭", R.id.et_01, "200g", R.id.et_02, "600");

        // Looks the row up by year, month, day and a type of 5; months here are one-based.
        DataRecordEntity row = db().getDataRecordDao().getRecord(2024, 3, 5, 5);
        assertEquals(250, row.getT1());
        assertEquals(600, row.getT2());
        assertEquals("米饭", row.getName());
        assertEquals(before + 1, rows());
        // The activity also returns the saved entity in its result intent under "data", already
        // holding the lunch value.
        assertEquals(600, ((DataRecordEntity) shadowOf(lunch).getResultIntent().getSerializableExtra("data")).getT2());
    }

    @Test
    public void weightGivesTypeOneRow() {
        int before = rows();
        // Label 4 shows the weight field, and 61.5 must be stored as the value of a type 1 row for
        // that day.
        confirm(open(DAY, 4), R.id.et_weight, "61.5");

        assertEquals(61.5f, db().getDataRecordDao().getRecord(2024, 3, 5, 1).getValue(), 0f);
        assertEquals(before + 1, rows());
    }

    @Test
    public void emptyFieldShowsToastAndSavesNothing() {
        int before = rows();
        // The next day keeps this test away from the row the other tests fill.
        long otherDay = DAY + 86_400_000L;
        // et_01 is left empty while the title and et_02 are filled, so the weight prompt must
        // show.
        RecordActivity meal = confirm(open(otherDay, 3), R.id.et_title, "面条", R.id.et_02, "400");
        assertEquals("请输入食品重量", toast());
        // Confirming the weight screen with nothing typed shows its own prompt.
        confirm(open(otherDay, 4));
        assertEquals("请输入体重", toast());

        assertEquals(before, rows());
        // A rejected entry keeps the screen open.
        assertFalse(meal.isFinishing());
    }

    @Test
    public void missingDateShowsToastAndSavesNothing() {
        int before = rows();
        // Without a date extra the date prompt is shown, even though a weight was typed.
        RecordActivity activity = confirm(open(null, 4), R.id.et_weight, "60");

        assertEquals("请选择日期", toast());
        assertEquals(before, rows());
        assertFalse(activity.isFinishing());
    }
}
