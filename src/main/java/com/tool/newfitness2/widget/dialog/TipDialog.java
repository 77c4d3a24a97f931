package com.tool.newfitness2.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A question with a title and message; confirming tells the listener, cancelling only closes.
 */
public class TipDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public TipDialog(Context context, String title, String message, OnConfirmListener listener) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, "取消", (dialog, which) -> dismiss());
    }
}
