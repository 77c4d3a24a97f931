/*
 * Holds the record screen's views, found by id, and one click listener. The listener goes on the
 * confirm button and is passed into the nested title-bar binding. Setting it marks this binding
 * and the title bar dirty and asks for a rebind. executeBindings then pushes the listener down and
 * runs the title bar's bindings in the same pass.
 */
package com.tool.newfitness2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canyang.ysqyd.R;

/**
 * Binding of activity_record, as the data-binding compiler gives it: onClickListener is set on
 * btn_confirm and handed to the included title bar.
 */
public class ActivityRecordBinding extends ViewDataBinding {
    public final Button btnConfirm;
    public final EditText et01;
    public final EditText et02;
    public final EditText etTitle;
    public final EditText etWeight;
    public final LayoutTitleBarBinding includeTitleBar;
    public final LinearLayout ll01;
    public final LinearLayout ll02;
    private View.OnClickListener mOnClickListener;
    private boolean mDirty;

    public ActivityRecordBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        et01 = root.findViewById(R.id.et_01);
        et02 = root.findViewById(R.id.et_02);
        etTitle = root.findViewById(R.id.et_title);
        etWeight = root.findViewById(R.id.et_weight);
        // The title bar is bound over the included layout's root and registered as a child, so
        // this binding's passes reach it.
        includeTitleBar = new LayoutTitleBarBinding(bindingComponent, root.findViewById(R.id.include_title_bar));
        setContainedBinding(includeTitleBar);
        ll01 = root.findViewById(R.id.ll_01);
        ll02 = root.findViewById(R.id.ll_02);
        setRootTag(root);
        // The first pass applies the listener, which stays null until setOnClickListener is
        // called.
        invalidateAll();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        btnConfirm.setOnClickListener(mOnClickListener);
        // Set before executeBindingsOn, so the title bar's back and right views get the same
        // listener in this pass.
        includeTitleBar.setOnClickListener(mOnClickListener);
        executeBindingsOn(includeTitleBar);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Still pending while either this binding or the title bar has not run its pass.
        return mDirty || includeTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are recognised; the listener can only be set through setOnClickListener.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
