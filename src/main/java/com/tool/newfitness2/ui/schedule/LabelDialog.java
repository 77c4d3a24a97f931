/*
 * Builds a dialog in code whose content is one horizontal row of four label images. Tapping an
 * image hands its 1-based label to the listener and then closes the dialog.
 */
package com.tool.newfitness2.ui.schedule;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.canyang.ysqyd.R;

/**
 * Label dialog: shows the four labels in a row and hands the chosen one (1-4) to the listener.
 */
public class LabelDialog extends Dialog {
    /**
     * The order fixes the label numbers: the image at index i is label i+1.
     */
    private static final int[] LABELS = {R.mipmap.ic_label_01, R.mipmap.ic_label_02, R.mipmap.ic_label_03, R.mipmap.ic_label_04};

    public LabelDialog(Context context, OnLabelListener listener) {
        super(context);
        setTitle("选择标签");
        LinearLayout row = new LinearLayout(context);
        // 12 dp converted to pixels for this screen's density, used around the row and between the
        // images.
        int padding = SizeUtils.dp2px(12);
        row.setPadding(padding, padding, padding, padding);
        for (int i = 0; i < LABELS.length; i++) {
            // Copied into a local that each lambda captures, because i changes and cannot be
            // captured; index 0 gives label 1.
            int label = i + 1;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(LABELS[i]);
            imageView.setPadding(padding, 0, padding, 0);
            imageView.setOnClickListener(v -> {
                listener.onLabel(label);
                // Runs after the listener returns, so the listener sees the dialog still showing.
                dismiss();
            });
            row.addView(imageView);
        }
        setContentView(row);
    }

    public interface OnLabelListener {
        void onLabel(int label);
    }
}
