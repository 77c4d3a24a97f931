/* Stand-in for the viterbi base library's dialog helper (not served). */
package com.viterbi.common.widget.dialog;

import android.content.Context;

public class DialogUtil {

    /**
     * Shows a ConfirmDialog asking the given question.
     */
    public static void showConfirmRreceiptDialog(Context context, String title, String message,
                                                 ConfirmDialog.OnDialogClickListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
