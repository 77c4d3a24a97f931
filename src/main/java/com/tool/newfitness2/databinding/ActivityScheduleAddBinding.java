/*
 * Holds the schedule-edit screen's views and one click listener. The listener goes on both
 * buttons, the label image and the date text, and is passed into the nested title-bar binding.
 * Setting it marks this binding and the title bar dirty and asks for a rebind. One executeBindings
 * pass then applies it everywhere and runs the title bar's bindings. The text fields are only
 * found by id; their text is left to the screen's own code.
 */
package com.tool.newfitness2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canyang.ysqyd.R;

/**
 * Binding of activity_schedule_add, as the data-binding compiler gives it: onClickListener is set
 * on btn_confirm, btn_delete, iv_label and tv_date and handed to the included title bar.
 */
public class ActivityScheduleAddBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final Button btnDelete;
    public final EditText etContent;
    public final EditText etTitle;
    public final LayoutTitleBarBinding includeTitleBar;
    public final ImageView ivLabel;
    public final TextView tvDate;
    private View.OnClickListener mOnClickListener;
    private boolean mDirty;

    public ActivityScheduleAddBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        btnDelete = root.findViewById(R.id.btn_delete);
        etContent = root.findViewById(R.id.et_content);
        etTitle = root.findViewById(R.id.et_title);
        // Bound over the included layout's root and registered as a child, so this binding's
        // passes reach it.
        includeTitleBar = new LayoutTitleBarBinding(bindingComponent, root.findViewById(R.id.include_title_bar));
        setContainedBinding(includeTitleBar);
        ivLabel = root.findViewById(R.id.iv_label);
        tvDate = root.findViewById(R.id.tv_date);
        setRootTag(root);
        // The first pass sets a null listener on all five targets until a real one is given.
        invalidateAll();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before any work, so an invalidate during the pass still leaves a
        // pass pending.
        mDirty = false;
        btnConfirm.setOnClickListener(mOnClickListener);
        btnDelete.setOnClickListener(mOnClickListener);
        ivLabel.setOnClickListener(mOnClickListener);
        tvDate.setOnClickListener(mOnClickListener);
        // Set before executeBindingsOn, so the title bar uses the new listener in this pass.
        includeTitleBar.setOnClickListener(mOnClickListener);
        executeBindingsOn(includeTitleBar);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        includeTitleBar.invalidateAll();
        // The title bar is invalidated too, so a changed listener also rebinds it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending while either this binding or its title bar is dirty.
        return mDirty || includeTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused; use setOnClickListener instead.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
