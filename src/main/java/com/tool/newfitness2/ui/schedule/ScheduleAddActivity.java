/*
 * Creates or edits a schedule item made of a title, a day and a label, and can delete an existing
 * item. initView reads the date, label, edit flag and an optional entity from the intent, and the
 * entity's values replace the extras. The date picker and the label dialog update dateTime and
 * label, and addSchedule writes both into the entity before inserting or updating it through the
 * schedule DAO. Saving and deleting both finish with RESULT_OK, carrying the entity under "data"
 * or a true "isDelete" flag.
 */
package com.tool.newfitness2.ui.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.canyang.ysqyd.R;
import com.manu.mdatepicker.ILil_2;
import com.tool.newfitness2.dao.DatabaseManager;
import com.tool.newfitness2.databinding.ActivityScheduleAddBinding;
import com.tool.newfitness2.entitys.ScheduleEntity;
import com.viterbi.basecore.I1I;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日程
 */
public class ScheduleAddActivity extends BaseActivity<ActivityScheduleAddBinding, BasePresenter> {
    /**
     * Chosen day, held at midnight by setDateTime once initView has run.
     */
    private long dateTime;
    private int scheduleType;
    /**
     * Label 1 to 4, each with its own icon in setLabel; any other value leaves the icon unchanged.
     */
    private int label = 1;
    /**
     * Entity passed in for editing, or null for a new item; addSchedule writes its fields onto
     * this same object when it is present.
     */
    private ScheduleEntity entity;
    /**
     * Picks update over insert in addSchedule and shows the delete button. It comes from its own
     * extra, independent of whether an entity was passed.
     */
    private boolean isEdit;

    /**
     * Requires non-empty title text and a non-zero date, otherwise it shows a toast and returns.
     * With no passed entity, a new one is created and inserted unless isEdit is set.
     */
    private void addSchedule() {
        String content = binding.etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入日程内容");
            return;
        }

        if (dateTime == 0) {
            ToastUtils.showShort("请选择日期");
            return;
        }

        ScheduleEntity entity = this.entity;
        if (entity == null) {
            entity = new ScheduleEntity();
        }

        entity.setTitle(content);
        entity.setDate(dateTime);
        entity.setType(scheduleType);
        entity.setLabel(label);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        // Calendar.MONTH is 0-based, so the +1 stores December as 12.
        entity.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        if (isEdit) {
            // 更新
            DatabaseManager.getInstance(getApplicationContext()).getScheduleDao().update(entity);
        } else {
            // 添加
            DatabaseManager.getInstance(getApplicationContext()).getScheduleDao().insert(entity);
        }

        ToastUtils.showShort("保存成功");

        Intent intent = new Intent();
        intent.putExtra("data", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void delete() {
        // Deletes the entity from the intent; this is reached only through the delete button,
        // which is visible only when isEdit is set.
        DatabaseManager.getInstance(mContext.getApplicationContext()).getScheduleDao().delete(entity);
        ToastUtils.showShort(getString(R.string.toast_03));
        Intent intent = new Intent();
        intent.putExtra("isDelete", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setDateTime(long dateTime) {
        // Normalizes the value before it is shown and stored, so a picker timestamp of 15:20 is
        // saved as 00:00 of the same day.
        this.dateTime = startOfDay(dateTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        binding.tvDate.setText(simpleDateFormat.format(new Date(this.dateTime)));
    }

    private void setLabel() {
        if (label == 1) {
            binding.ivLabel.setImageResource(R.mipmap.ic_label_01);
        } else if (label == 2) {
            binding.ivLabel.setImageResource(R.mipmap.ic_label_02);
        } else if (label == 3) {
            binding.ivLabel.setImageResource(R.mipmap.ic_label_03);
        } else if (label == 4) {
            binding.ivLabel.setImageResource(R.mipmap.ic_label_04);
        }
    }

    private void showDatePicker() {
        // The picker calls back with the chosen timestamp, which goes through setDateTime.
        ILil_2.iIlLiL(this)
                .I1I(true)
                .l丨Li1LL(Gravity.CENTER)
                .I丨iL(false)
                .L丨1丨1丨I(true)
                .Ilil("medium")
                .I丨L(0xFF4B3425)
                .iI丨LLL1(new ILil_2.I1I() {
                    @Override
                    public void IL1Iii(long timestamp) {
                        setDateTime(timestamp);
                    }
                })
                .ILil()
                .show();
    }

    private void showLabelDialog() {
        // The dialog's callback hands back the picked label; the field is set first because
        // setLabel reads it.
        LabelDialog labelDialog = new LabelDialog(mContext, label -> {
            ScheduleAddActivity.this.label = label;
            setLabel();
        });
        labelDialog.show();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button's selected state follows whether etContent holds non-blank
                // text.
                binding.btnConfirm.setSelected(!TextUtils.isEmpty(binding.etContent.getText().toString().trim()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Zeroes hour, minute, second and millisecond in the default time zone, so 09:45:12.345
     * becomes 00:00:00.000 of the same day.
     */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void initView() {
        dateTime = getIntent().getLongExtra("date", 0);
        label = getIntent().getIntExtra("label", 1);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        entity = (ScheduleEntity) getIntent().getSerializableExtra("data");

        // A missing date extra falls back to the start of today.
        if (dateTime == 0) {
            dateTime = startOfDay(System.currentTimeMillis());
        }

        binding.includeTitleBar.setTitleStr(isEdit ? "编辑日程" : "新建日程");

        // A passed entity overrides the extras for date and label, fills the title field and
        // preselects the confirm button.
        if (entity != null) {
            dateTime = entity.getDate();
            label = entity.getLabel();
            binding.etTitle.setText(entity.getTitle());
            binding.btnConfirm.setSelected(true);
            selectedScheduleTypeView(entity.getType());
        }

        binding.btnDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);

        // Runs after all the overrides above, so the final date is normalized and shown and the
        // icon matches the final label.
        setDateTime(dateTime);
        setLabel();

        I1I.I丨L().ILL(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            // addSchedule runs only from the callback given to I1I.I丨L().lIi丨I.
            I1I.I丨L().lIi丨I(this, new I1I.Lu4e281u4e281u4e28I() {
                @Override
                public void IL1Iii() {
                    addSchedule();
                }
            });
        } else if (id == R.id.iv_label) {
            showLabelDialog();
        } else if (id == R.id.tv_date) {
            showDatePicker();
        } else if (id == R.id.btn_delete) {
            // Deletion waits for the confirm dialog, and cancel does nothing.
            DialogUtil.showConfirmRreceiptDialog(mContext, "",
                    "是否确认删除？", new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            delete();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_schedule_add);
    }

    private void selectedScheduleTypeView(int type) {

    }

    private void selectedScheduleTypeView(View view) {

    }
}
