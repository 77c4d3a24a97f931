/*
 * Shows a titled card that lists schedule titles as rows, each one a TextView with a tinted left
 * drawable. Colors come from the ScheduleCalendarView XML attributes in the three-argument
 * constructor, which every constructor reaches. Rows take these colors when they are built.
 * init(String, int, int) changes the title, the card tint and the drawable used for rows added
 * later, so it must be called before setData.
 */
package com.tool.newfitness2.ui.schedule;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.canyang.ysqyd.R;
import com.tool.newfitness2.databinding.LayoutScheduleCalendarViewBinding;
import com.tool.newfitness2.entitys.ScheduleEntity;

import java.util.List;

public class ScheduleCalendarView extends ConstraintLayout {
    private LayoutScheduleCalendarViewBinding binding;
    private final Context context;

    /**
     * Drawable shown left of each row; only rows added after a change pick up a new value.
     */
    private int leftDrawableId = R.drawable.shape_bg_white_oval_14;
    private int textColor = 0xFF333333;
    private int darkTextColor = 0xFF333333;
    private int background = 0xFFFFFFFF;
    /**
     * Tint for each row's drawable; it stays 0 when the attribute is absent or no attrs were
     * given.
     */
    private int leftDrawableColor;

    public ScheduleCalendarView(@NonNull Context context) {
        this(context, null);
    }

    public ScheduleCalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScheduleCalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views created in code pass null attrs and keep the field defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScheduleCalendarView, defStyleAttr, 0);

            textColor = typedArray.getColor(R.styleable.ScheduleCalendarView_textColor, textColor);
            darkTextColor = typedArray.getColor(R.styleable.ScheduleCalendarView_darkTextColor, darkTextColor);
            background = typedArray.getColor(R.styleable.ScheduleCalendarView_background, background);
            leftDrawableColor = typedArray.getColor(R.styleable.ScheduleCalendarView_leftDrawableColor, leftDrawableColor);

            // Recycling is safe here because all values have already been copied into fields.
            typedArray.recycle();
        }
        init();
    }

    private void init() {
        // Inflates with attachToRoot set to true, so the layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_schedule_calendar_view, this, true);
        // Tints the background rather than replacing it, so the layout's own background drawable
        // is kept.
        binding.rootView.setBackgroundTintList(ColorStateList.valueOf(background));
    }

    /**
     * The background parameter only tints the card; the background field keeps the XML value.
     */
    public void init(String title, int background, int leftDrawableId) {
        this.leftDrawableId = leftDrawableId;
        binding.tvTitle.setText(title);
        binding.rootView.setBackgroundTintList(ColorStateList.valueOf(background));
    }

    public void setBackground(int background) {
        binding.rootView.setBackgroundTintList(ColorStateList.valueOf(background));
    }

    /**
     * Clears the list first, so each call replaces it; null or empty input leaves the list empty.
     */
    public void setData(List<ScheduleEntity> list) {
        binding.llContent.removeAllViews();
        if (list != null && list.size() > 0) {
            for (ScheduleEntity entity : list) {
                addScheduleItem(entity);
            }
        }
    }

    public void setTitle(String title) {
        binding.tvTitle.setText(title);
    }

    /**
     * Each row shows 12 sp text in textColor, at most two lines ending in an ellipsis. Its left
     * drawable is tinted with leftDrawableColor and sits 6 dp from the text, and each row has 5 dp
     * of space below it.
     */
    private void addScheduleItem(ScheduleEntity entity) {
        TextView textView = new TextView(context);
        textView.setText(entity.getTitle());
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setMaxLines(2);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        Drawable drawable = AppCompatResources.getDrawable(context, leftDrawableId);
        drawable.setTintList(ColorStateList.valueOf(leftDrawableColor));
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        textView.setCompoundDrawablePadding(SizeUtils.dp2px(6));
        // Rows wrap their content and stack in llContent in list order.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(5));
        binding.llContent.addView(textView, layoutParams);
    }
}
