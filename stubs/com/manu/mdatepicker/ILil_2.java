/* Stand-in for the date picker library com.manu.mdatepicker (not served): a builder whose ILil()
 * gives the platform's date picker dialog; the picked day reaches the listener in millis. */
package com.manu.mdatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.Calendar;

public class ILil_2 {
    private final Context context;
    private boolean canceledOnTouchOutside = true;
    private int gravity = Gravity.CENTER;
    private int confirmTextColor = 0xFF333333;
    private I1I listener;

    private ILil_2(Context context) {
        this.context = context;
    }

    public static ILil_2 iIlLiL(Context context) {
        return new ILil_2(context);
    }

    /**
     * Whether a touch outside the picker closes it.
     */
    public ILil_2 I1I(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public ILil_2 l丨Li1LL(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * I丨iL, L丨1丨1丨I and Ilil set looks of the library's own wheel view, which the platform picker
     * does not have; they are taken and left unused.
     */
    public ILil_2 I丨iL(boolean value) {
        return this;
    }

    public ILil_2 L丨1丨1丨I(boolean value) {
        return this;
    }

    public ILil_2 Ilil(String value) {
        return this;
    }

    /**
     * Colour of the confirm button.
     */
    public ILil_2 I丨L(int color) {
        confirmTextColor = color;
        return this;
    }

    public ILil_2 iI丨LLL1(I1I listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the picker, opened at today; confirming hands the picked day's midnight in millis.
     */
    public Dialog ILil() {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(year, month, day);
            if (listener != null) {
                listener.IL1Iii(picked.getTimeInMillis());
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.getWindow().setGravity(gravity);
        dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(confirmTextColor));
        return dialog;
    }

    public interface I1I {
        void IL1Iii(long timestamp);
    }
}
