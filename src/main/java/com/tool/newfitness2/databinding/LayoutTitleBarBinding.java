/*
 * Binds the shared title bar: a title, a right-side text and one click listener, each kept in a
 * field until the next binding pass. Every setter stores its value, marks the binding dirty and
 * asks for a rebind. executeBindings then writes both texts and sets the listener on the back
 * image and the right text. Each screen binding shown here holds its own instance and pushes its
 * listener in.
 */
package com.tool.newfitness2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.canyang.ysqyd.R;

/**
 * Binding of layout_title_bar, as the data-binding compiler gives it: titleStr shows in tv_title,
 * titleRight in tv_title_right, and onClickListener is set on the back and right views.
 */
public class LayoutTitleBarBinding extends ViewDataBinding {
    public final ImageView ivTitleBack;
    public final TextView tvTitle;
    public final TextView tvTitleRight;
    private String mTitleStr;
    private String mTitleRight;
    private View.OnClickListener mOnClickListener;
    private boolean mDirty;

    public LayoutTitleBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        ivTitleBack = root.findViewById(R.id.iv_title_back);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTitleRight = root.findViewById(R.id.tv_title_right);
        setRootTag(root);
        // The first pass sets both texts to null, which a TextView shows as empty, until titles
        // are set.
        invalidateAll();
    }

    public void setTitleStr(String titleStr) {
        mTitleStr = titleStr;
        invalidateAll();
    }

    public void setTitleRight(String titleRight) {
        mTitleRight = titleRight;
        invalidateAll();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Cleared first, so a setter called during the pass leaves the next pass pending.
        mDirty = false;
        tvTitle.setText(mTitleStr);
        tvTitleRight.setText(mTitleRight);
        ivTitleBack.setOnClickListener(mOnClickListener);
        tvTitleRight.setOnClickListener(mOnClickListener);
    }

    @Override
    public void invalidateAll() {
        // One flag covers all three values, so any setter rebinds both texts and the listener
        // together.
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
