package com.priralix.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priralix.teacher.R;
import com.priralix.teacher.activity.login.LoginActivity;
import com.priralix.teacher.activity.setting.SetUserInfoActivity;
import com.priralix.teacher.calendar.CalendarDay;
import com.priralix.teacher.calendar.CalendarMonth;
import com.priralix.teacher.calendar.MyConfig;
import com.priralix.teacher.calendar.ViewCalendarDayWithHomeActivity;
import com.priralix.teacher.calendar.ViewCalendarWeekWithHomeActivity;
import com.priralix.teacher.dialog.UpdateDialog;
import com.priralix.teacher.mode.CheckUpdateResponse;
import com.priralix.teacher.mode.UnReadMsReponse;
import com.priralix.teacher.mode.UserResponse;
import com.priralix.teacher.mode.YuYueKeiShiResponse;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.utils.Util;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import es.dmoral.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.LocalDate;

/**
 * 首页：教师名片、未读消息、本月课程日历和各功能入口
 */
public class HomeActivity extends BaseActivity {
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_ms_count)
    TextView tvMsCount;
    @BindView(R.id.ll_message)
    RelativeLayout llMessage;
    @BindView(R.id.iv_headimg)
    RoundedImageView ivHeadimg;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.iv_register)
    ImageView ivRegister;
    @BindView(R.id.ll_nologin)
    LinearLayout llNologin;
    @BindView(R.id.tv_myyuyue)
    TextView tvMyyuyue;
    @BindView(R.id.tv_shangkejilu)
    TextView tvShangkejilu;
    @BindView(R.id.tv_mypigai)
    TextView tvMypigai;
    @BindView(R.id.tv_mykeshi)
    TextView tvMykeshi;
    @BindView(R.id.tv_mycomment)
    TextView tvMycomment;
    @BindView(R.id.tv_mysetting)
    TextView tvMysetting;
    @BindView(R.id.tv_daban_count)
    TextView tvDabanCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.ll_choose_month)
    LinearLayout llChooseMonth;
    @BindView(R.id.fragment_calendar_base_day_index_1)
    TextView fragmentCalendarBaseDayIndex1;
    @BindView(R.id.fragment_calendar_base_day_index_2)
    TextView fragmentCalendarBaseDayIndex2;
    @BindView(R.id.fragment_calendar_base_day_index_3)
    TextView fragmentCalendarBaseDayIndex3;
    @BindView(R.id.fragment_calendar_base_day_index_4)
    TextView fragmentCalendarBaseDayIndex4;
    @BindView(R.id.fragment_calendar_base_day_index_5)
    TextView fragmentCalendarBaseDayIndex5;
    @BindView(R.id.fragment_calendar_base_day_index_6)
    TextView fragmentCalendarBaseDayIndex6;
    @BindView(R.id.fragment_calendar_base_day_index_7)
    TextView fragmentCalendarBaseDayIndex7;
    @BindView(R.id.fragment_calendar_base_week_0)
    ViewCalendarWeekWithHomeActivity fragmentCalendarBaseWeek0;
    @BindView(R.id.fragment_calendar_base_week_1)
    ViewCalendarWeekWithHomeActivity fragmentCalendarBaseWeek1;
    @BindView(R.id.fragment_calendar_base_week_2)
    ViewCalendarWeekWithHomeActivity fragmentCalendarBaseWeek2;
    @BindView(R.id.fragment_calendar_base_week_3)
    ViewCalendarWeekWithHomeActivity fragmentCalendarBaseWeek3;
    @BindView(R.id.fragment_calendar_base_week_4)
    ViewCalendarWeekWithHomeActivity fragmentCalendarBaseWeek4;
    @BindView(R.id.fragment_calendar_base_week_5)
    ViewCalendarWeekWithHomeActivity fragmentCalendarBaseWeek5;
    @BindView(R.id.fragment_calendar_base)
    LinearLayout fragmentCalendarBase;

    private ViewCalendarDayWithHomeActivity.DayOnClickListener dayOnClickListener;
    /**
     * 本月有课的日期，"yyyy-M-d"（不补零）
     */
    private List<String> date;

    private int year_int;   //当前年
    private int mouth_int;  //当前月
    /**
     * 当前显示的月份 "yyyy-M"（不补零），既是请求参数也是月份标题
     */
    private String currentMonth;

    CalendarMonth calendarMonth;
    CalendarDay daySelected = new CalendarDay(null);

    @Override
    protected int setContent() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        /** 选择具体时间*/
        dayOnClickListener = new ViewCalendarDayWithHomeActivity.DayOnClickListener() {
            @Override
            public void dayOnClicked(CalendarDay day) {
                daySelected.copy(day);
                updateCalendarPage();
            }
        };
        calendarMonth = MyConfig.getMonthIncludeThisDay(new LocalDate());
        setCurrentMonth();
        if (TextUtils.isEmpty(teacherId)) {
            llLogin.setVisibility(View.GONE);
            llNologin.setVisibility(View.VISIBLE);
        } else {
            llLogin.setVisibility(View.VISIBLE);
            llNologin.setVisibility(View.GONE);
        }
        updateCalendarPage();
        checkUpdate();
    }

    @Override
    protected void onResume() {
        // 从其他页面返回时刷新名片和未读消息数
        super.onResume();
        if (!TextUtils.isEmpty(teacherId)) {
            loadingDialog.show();
            getUserInfo();
            getUnReadCount();
            getYuYueInfo();
        }
    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.ll_message, R.id.iv_login, R.id.iv_register, R.id.tv_myyuyue, R.id.tv_shangkejilu, R.id.tv_mypigai, R.id.tv_mykeshi, R.id.tv_mycomment, R.id.tv_mysetting, R.id.ll_choose_month, R.id.tv_zuoyeben})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_message:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.iv_login:
            case R.id.iv_register:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.tv_myyuyue:
                startActivity(new Intent(context, MyYuYueActivity.class));
                break;
            case R.id.tv_shangkejilu:
                startActivity(new Intent(context, ShangKeJiLuActivity.class));
                break;
            case R.id.tv_mypigai:
                startActivity(new Intent(context, MyCorrectionListctivity.class));
                break;
            case R.id.tv_mykeshi:
                startActivity(new Intent(context, MyKeShiActivity.class));
                break;
            case R.id.tv_mycomment:
                startActivity(new Intent(context, MyCommentActivity.class));
                break;
            case R.id.tv_mysetting:
                startActivity(new Intent(context, SetUserInfoActivity.class));
                break;
            case R.id.ll_choose_month:
                chooseMonth();
                break;
            case R.id.tv_zuoyeben:
                startActivity(new Intent(context, ZuoYeBenActivity.class));
                break;
        }
    }

    /**
     * 记下显示的月份，并把它的年份写入 Prefs "selectYear"（日历的日期格子读取）
     */
    private void setCurrentMonth() {
        currentMonth = calendarMonth.firstDayOfCurrentMonth.getYear() + "-" + calendarMonth.firstDayOfCurrentMonth.getMonthOfYear();
        Prefs.with(this).write("selectYear", calendarMonth.firstDayOfCurrentMonth.getYear() + "");
    }

    /**
     * 选择月份
     */
    public void chooseMonth() {
        Date date = new Date(System.currentTimeMillis()); // 获取当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        year_int = (int) Double.parseDouble(formatter.format(date));
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM ");
        mouth_int = (int) Double.parseDouble(formatter1.format(date));
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd ");
        int date_int = (int) Double.parseDouble(formatter2.format(date));

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(year_int, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(year_int + 10, mouth_int + 10, date_int);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String iimes = Util.getIimes(date);
                LocalDate time = new LocalDate()
                        .plusMonths(Integer.valueOf(iimes.split("-")[1]) - mouth_int)//加月份
                        .plusYears(Integer.valueOf(iimes.split("-")[0]) - year_int);
                calendarMonth = MyConfig.getMonthIncludeThisDay(time);
                setCurrentMonth();
                updateCalendarPage();
                getYuYueInfo();
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年和月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间的label
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTextColorOut(Color.GRAY) //设置没有被选中项文字的颜色
                .setContentSize(20)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    /**
     * 教师名片
     */
    public void getUserInfo() {
        OkGo.<String>post(Url.MY_INFO).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                UserResponse userResponse = new Gson().fromJson(s, UserResponse.class);
                if (userResponse.status == 1) {
                    UserResponse.UserBean data = userResponse.data;
                    Glide.with(HomeActivity.this)
                            .load(data.avatar)
                            .apply(new RequestOptions()
                                    .error(R.mipmap.ic_default_header)
                                    .placeholder(R.mipmap.ic_default_header))
                            .into(ivHeadimg);
                    tvNickname.setText(data.nickname);
                    tvId.setText(data.id + "");
                    tvInviteCode.setText(data.invite_code);
                    tvDabanCount.setText(data.big_class_time);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 未读消息数
     */
    public void getUnReadCount() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        OkGo.post(Url.UNREAD_COUNT)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnReadMsReponse unReadMsReponse = new Gson().fromJson(s, UnReadMsReponse.class);
                        if (unReadMsReponse.status == 1) {
                            int no_read = unReadMsReponse.data.no_read;
                            tvMsCount.setText(no_read + "");
                            tvMsCount.setVisibility(no_read > 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    /**
     * 获得本月有课的日期
     */
    public void getYuYueInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("month", currentMonth);
        OkGo.post(Url.GETLIVEDATA_BYMONTH)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        YuYueKeiShiResponse yuYueKeiShiResponse = new Gson().fromJson(s, YuYueKeiShiResponse.class);
                        if (yuYueKeiShiResponse.status == 1) {
                            date = yuYueKeiShiResponse.data.date;
                            updateCalendarPage();
                        }
                    }
                });
    }

    /**
     * 检查更新：服务器的最新版本与本机版本不同时提示
     */
    public void checkUpdate() {
        Map<String, String> map = new HashMap<>();
        map.put("version", Util.getAppVersionName(this));
        OkGo.post(Url.CHECK_UPDATE)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CheckUpdateResponse checkUpdateResponse = new Gson().fromJson(s, CheckUpdateResponse.class);
                        if (checkUpdateResponse.status == 1) {
                            final CheckUpdateResponse.DataBean.VersionBean version = checkUpdateResponse.data.version;
                            if (!version.version.equals(Util.getAppVersionName(HomeActivity.this))) {
                                UpdateDialog updateDialog = new UpdateDialog(HomeActivity.this);
                                updateDialog.setTitle(version.title);
                                updateDialog.setMessage(version.intro);
                                updateDialog.setUpdateListener(new UpdateDialog.UpdateListener() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.url)));
                                    }
                                });
                                updateDialog.show();
                            }
                        }
                    }
                });
    }

    /**
     * 刷新六行日历（做法同 MyYuYueActivity）
     */
    public void updateCalendarPage() {
        tvName.setText(currentMonth);
        int monthOfYear = calendarMonth.firstDayOfCurrentMonth.getMonthOfYear();
        fragmentCalendarBaseWeek0.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(0), monthOfYear, daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek1.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(1), monthOfYear, daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek2.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(2), monthOfYear, daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek3.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(3), monthOfYear, daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek4.setViewCalendarWeek(date, calendarMonth.calendarWeeks.size() > 4 ? calendarMonth.calendarWeeks.get(4) : null, monthOfYear, daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek5.setViewCalendarWeek(date, calendarMonth.calendarWeeks.size() > 5 ? calendarMonth.calendarWeeks.get(5) : null, monthOfYear, daySelected, dayOnClickListener);
    }
}
