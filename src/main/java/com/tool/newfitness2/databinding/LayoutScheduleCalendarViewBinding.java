/*
 * Finds the calendar view's three child views by id and binds nothing else. It has no variables
 * and no listener. So executeBindings does nothing, hasPendingBindings is always false and
 * invalidateAll never asks for a rebind.
 */
package com.tool.newfitness2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canyang.ysqyd.R;

/**
 * Binding of layout_schedule_calendar_view, as the data-binding compiler gives it: views only.
 */
public class LayoutScheduleCalendarViewBinding extends ViewDataBinding {
    public final LinearLayout llContent;
    public final LinearLayout rootView;
    public final TextView tvTitle;

    public LayoutScheduleCalendarViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        llContent = root.findViewById(R.id.ll_content);
        rootView = root.findViewById(R.id.root_view);
        tvTitle = root.findViewById(R.id.tv_title);
        // No invalidateAll follows, since there is nothing to apply in a first pass.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, as no value is ever waiting to be bound.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setting a layout variable on this binding has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
