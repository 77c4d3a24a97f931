/*
 * Holds the run screen's views and one click listener. The listener goes on the start image and
 * the three text views and is passed into the nested title-bar binding. Setting it marks this
 * binding and the title bar dirty and asks for a rebind. One executeBindings pass then sets all
 * four views and runs the title bar's bindings. Only the listener is bound here; every text and
 * the chronometer are left to the screen's own code.
 */
package com.tool.newfitness2.databinding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.canyang.ysqyd.R;

/**
 * Binding of activity_runner_map, as the data-binding compiler gives it: onClickListener is set on
 * iv_start, tv1, tv2, tv3 and handed to the included title bar.
 */
public class ActivityRunnerMapBinding extends ViewDataBinding {
    public final Chronometer cmPasstime;
    public final FrameLayout flCountTimer;
    public final LayoutTitleBarBinding includeTitleBar;
    public final ImageView ivStart;
    public final MapView mapView;
    public final RelativeLayout rlMap;
    public final LinearLayout sportContent;
    public final TextView tv1;
    public final TextView tv2;
    public final TextView tv3;
    public final TextView tvCalorie;
    public final TextView tvMileage;
    public final TextView tvNumberAnim;
    public final TextView tvSpeed;
    private View.OnClickListener mOnClickListener;
    private boolean mDirty;

    public ActivityRunnerMapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        cmPasstime = root.findViewById(R.id.cm_passtime);
        flCountTimer = root.findViewById(R.id.fl_count_timer);
        // Bound over the included layout's root and registered as a child binding, so each rebind
        // here carries on into the title bar.
        includeTitleBar = new LayoutTitleBarBinding(bindingComponent, root.findViewById(R.id.include_title_bar));
        setContainedBinding(includeTitleBar);
        ivStart = root.findViewById(R.id.iv_start);
        // Only found by id here; nothing in this binding passes lifecycle calls on to the map
        // view.
        mapView = root.findViewById(R.id.map_view);
        rlMap = root.findViewById(R.id.rl_map);
        sportContent = root.findViewById(R.id.sport_content);
        tv1 = root.findViewById(R.id.tv1);
        tv2 = root.findViewById(R.id.tv2);
        tv3 = root.findViewById(R.id.tv3);
        tvCalorie = root.findViewById(R.id.tv_calorie);
        tvMileage = root.findViewById(R.id.tv_mileage);
        tvNumberAnim = root.findViewById(R.id.tv_number_anim);
        tvSpeed = root.findViewById(R.id.tv_speed);
        setRootTag(root);
        // The initial pass sets the click listener to null on every view until a real one is
        // given.
        invalidateAll();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared first, so an invalidate that arrives during the pass leaves it set
        // for the next pass.
        mDirty = false;
        ivStart.setOnClickListener(mOnClickListener);
        tv1.setOnClickListener(mOnClickListener);
        tv2.setOnClickListener(mOnClickListener);
        tv3.setOnClickListener(mOnClickListener);
        // Set before executeBindingsOn, so the title bar applies this listener in the same pass
        // and not the one after.
        includeTitleBar.setOnClickListener(mOnClickListener);
        executeBindingsOn(includeTitleBar);
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        includeTitleBar.invalidateAll();
        // The title bar is invalidated together with this binding, so a new listener reaches both.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Still pending while either this binding or the title bar has work left.
        return mDirty || includeTitleBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled, so generic setVariable calls have no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
