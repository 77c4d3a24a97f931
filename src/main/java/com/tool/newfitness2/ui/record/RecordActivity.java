/*
 * Collects either a meal entry or a body-weight entry for one date, checks the inputs, writes the
 * entry through the data-record DAO and returns it to the caller. The "label" extra picks the
 * mode: 1 to 3 set a meal title, and 4 switches the form to the weight layout. A tap on confirm
 * goes through I1I.I丨L().lIi丨I, and add() runs only from that call's callback. add() then finishes
 * the activity with RESULT_OK and puts the saved entity under "data".
 */
package com.tool.newfitness2.ui.record;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.canyang.ysqyd.R;
import com.tool.newfitness2.dao.DatabaseManager;
import com.tool.newfitness2.databinding.ActivityRecordBinding;
import com.tool.newfitness2.entitys.DataRecordEntity;
import com.viterbi.basecore.I1I;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RecordActivity extends BaseActivity<ActivityRecordBinding, BasePresenter> {
    /**
     * Chosen day in epoch milliseconds, read from the "date" extra; 0 means no day was given, and
     * add() refuses to save.
     */
    private long dateTime;
    /**
     * Entry mode: 1, 2 and 3 give the three meal titles and the calorie slots T1, T2 and T3; 4 is
     * the weight diary. It defaults to 1 when the extra is missing.
     */
    private int label = 1;

    /**
     * The checks depend on the mode. Weight needs only the weight field, while meals need name,
     * weight text and calories. Both modes need a non-zero date, and each failed check shows a
     * toast and returns without saving.
     */
    private void add() {
        String name = binding.etTitle.getText().toString().trim();
        String text = binding.et01.getText().toString().trim();
        String calories = binding.et02.getText().toString().trim();
        String weight = binding.etWeight.getText().toString().trim();

        if (label == 4) {
            if (TextUtils.isEmpty(weight)) {
                ToastUtils.showShort("请输入体重");
                return;
            }
        } else {
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShort("请输入食品名称");
                return;
            }

            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("请输入食品重量");
                return;
            }

            if (TextUtils.isEmpty(calories)) {
                ToastUtils.showShort("请输入食品热量");
                return;
            }
        }
        if (dateTime == 0) {
            ToastUtils.showShort("请选择日期");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTime);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so a date in March yields 2 here and is stored as month 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DataRecordEntity entity;
        boolean isUpdate = false;
        // Weight entries are always inserted as new records of type 1, so one day can hold several
        // of them.
        if (label == 4) {
            entity = new DataRecordEntity();
            entity.setType(1);
            // The weight text must parse as a float; a lone "." does not, and is asked for again.
            try {
                entity.setValue(Float.parseFloat(weight));
            } catch (NumberFormatException e) {
                ToastUtils.showShort("请输入体重");
                return;
            }
        } else {
            // Meals share one type-5 record per calendar day. A record found for this year, month
            // and day is loaded and updated, so breakfast, lunch and dinner calories go into
            // separate slots of the same row, while name and text take the latest meal's values.
            entity = DatabaseManager.getInstance(getApplicationContext()).getDataRecordDao().getRecord(year, month, day, 5);
            if (entity != null) {
                isUpdate = true;
            } else {
                entity = new DataRecordEntity();
            }
            entity.setType(5);
            entity.setName(name);
            entity.setText(text);
            // Calories must be an integer string. The slot follows the label: label 2 writes T2
            // and leaves T1 and T3 as they were loaded.
            if (label == 1) {
                entity.setT1(Integer.parseInt(calories));
            } else if (label == 2) {
                entity.setT2(Integer.parseInt(calories));
            } else if (label == 3) {
                entity.setT3(Integer.parseInt(calories));
            }
        }
        // Both the raw timestamp and the split year, month and day are stored, and getRecord looks
        // records up by the split fields.
        entity.setDate(dateTime);
        entity.setDate(year, month, day);

        if (isUpdate) {
            // 更新
            DatabaseManager.getInstance(getApplicationContext()).getDataRecordDao().update(entity);
        } else {
            // 添加
            DatabaseManager.getInstance(getApplicationContext()).getDataRecordDao().insert(entity);
        }

        ToastUtils.showShort("保存成功");

        Intent intent = new Intent();
        intent.putExtra("data", entity);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setDateTime(long dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * Moves a timestamp to the start of its day in the default time zone by zeroing hour, minute
     * and second, so 14:35:20 becomes 00:00:00 on the same date.
     */
    public static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    @Override
    public void initView() {
        dateTime = getIntent().getLongExtra("date", 0);
        // Label is read before the title is set because it decides both the title and which layout
        // rows are shown.
        label = getIntent().getIntExtra("label", 1);

        setDateTime(dateTime);

        if (label == 1) {
            binding.includeTitleBar.setTitleStr("记早餐");
        } else if (label == 2) {
            binding.includeTitleBar.setTitleStr("记午餐");
        } else if (label == 3) {
            binding.includeTitleBar.setTitleStr("记晚餐");
        } else if (label == 4) {
            binding.includeTitleBar.setTitleStr("体重日记");
            // Weight mode hides ll01 and shows ll02 in its place.
            binding.ll01.setVisibility(View.GONE);
            binding.ll02.setVisibility(View.VISIBLE);
        }

        I1I.I丨L().ILL(this);
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            I1I.I丨L().lIi丨I(this, new I1I.Lu4e281u4e281u4e28I() {
                @Override
                public void IL1Iii() {
                    add();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_record);
    }
}
