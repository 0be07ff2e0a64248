package com.priralix.teacher.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.fragment.MyKeShiFragment;

import org.joda.time.LocalDate;

/**
 * 我的课时：本月的课时
 */
public class MyKeShiActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int setContent() {
        return R.layout.activity_mykeshi;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的课时");
        MyKeShiFragment myKeShiFragment = new MyKeShiFragment();
        // 月份 "1".."12"，须在 fragment 加载前给出
        myKeShiFragment.setMonth(new LocalDate().getMonthOfYear() + "");
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, myKeShiFragment)
                .commit();
    }

    @Override
    protected void setListener() {

    }
}
