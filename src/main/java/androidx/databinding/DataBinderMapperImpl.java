/*
 * Maps a layout resource id to a new binding over an already inflated root view. Only the
 * single-view getDataBinder finds anything: it builds the binding class that matches one of five
 * layouts and returns null for any other id. The other three lookups answer nothing: the
 * view-array overload and the BR-id name lookup return null, and the tag lookup returns 0.
 */
package androidx.databinding;

import android.view.View;

import com.canyang.ysqyd.R;
import com.tool.newfitness2.databinding.ActivityRecordBinding;
import com.tool.newfitness2.databinding.ActivityRunnerMapBinding;
import com.tool.newfitness2.databinding.ActivityScheduleAddBinding;
import com.tool.newfitness2.databinding.LayoutScheduleCalendarViewBinding;
import com.tool.newfitness2.databinding.LayoutTitleBarBinding;

/**
 * The app's layout-to-binding map that DataBindingUtil loads, as the data-binding compiler gives
 * it: one case per layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_record: return new ActivityRecordBinding(component, view);
            case R.layout.activity_runner_map: return new ActivityRunnerMapBinding(component, view);
            case R.layout.activity_schedule_add: return new ActivityScheduleAddBinding(component, view);
            case R.layout.layout_schedule_calendar_view: return new LayoutScheduleCalendarViewBinding(component, view);
            case R.layout.layout_title_bar: return new LayoutTitleBarBinding(component, view);
            // Null here means this mapper has no binding for the layout.
            default: return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 for every tag, so no layout is ever found by its tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
