/*
 * Shows a teacher's class schedule: a month grid that marks the days with classes and, below it,
 * the course list for one selected day, from which the teacher can enter a live room or a playback
 * room. Two string fields carry the state that is posted to the server: currentMonth for the grid
 * marks and currentTime for the day list. The month response fills the grid and the day response
 * fills the list. Resuming, tapping a day and picking a month each start these requests, and the
 * shared loading dialog is dismissed by whichever callback runs. Course rows call back into onLive
 * or onHf, which fetch room credentials and then hand off to the classroom SDKs.
 */
package com.priralix.teacher.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baijiayun.groupclassui.InteractiveClassUI;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.videoplayer.ui.playback.PBRoomUI;
import com.bigkoo.pickerview.TimePickerView;
import com.bunny.android.library.LoadDataLayout;
import com.priralix.teacher.R;
import com.priralix.teacher.adapter.MyYuYueAdapter;
import com.priralix.teacher.calendar.CalendarDay;
import com.priralix.teacher.calendar.CalendarMonth;
import com.priralix.teacher.calendar.MyConfig;
import com.priralix.teacher.calendar.ViewCalendarDayWithActivity;
import com.priralix.teacher.calendar.ViewCalendarWeekWithActivity;
import com.priralix.teacher.mode.LiveDataResponse;
import com.priralix.teacher.mode.LiveOrHfResponse;
import com.priralix.teacher.mode.MyYuYueListResponse;
import com.priralix.teacher.mode.YuYueKeiShiResponse;
import com.priralix.teacher.utils.DateTimeUtils;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.utils.Util;
import com.priralix.teacher.widget.MyListView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.joda.time.LocalDate;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's ShangKeListener so that each course row's live and playback actions
 * come back to onLive and onHf here; initData registers this activity as that listener.
 */
public class MyYuYueActivity extends BaseActivity implements MyYuYueAdapter.ShangKeListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_rightimg)
    ImageView ivRightimg;
    @BindView(R.id.ll_rightimg)
    LinearLayout llRightimg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.lv_yuyue)
    MyListView lvYuyue;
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
    ViewCalendarWeekWithActivity fragmentCalendarBaseWeek0;
    @BindView(R.id.fragment_calendar_base_week_1)
    ViewCalendarWeekWithActivity fragmentCalendarBaseWeek1;
    @BindView(R.id.fragment_calendar_base_week_2)
    ViewCalendarWeekWithActivity fragmentCalendarBaseWeek2;
    @BindView(R.id.fragment_calendar_base_week_3)
    ViewCalendarWeekWithActivity fragmentCalendarBaseWeek3;
    @BindView(R.id.fragment_calendar_base_week_4)
    ViewCalendarWeekWithActivity fragmentCalendarBaseWeek4;
    @BindView(R.id.fragment_calendar_base_week_5)
    ViewCalendarWeekWithActivity fragmentCalendarBaseWeek5;
    @BindView(R.id.fragment_calendar_base)
    LinearLayout fragmentCalendarBase;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;

    /**
     * Holds the selected day's courses; each successful day request replaces its data with the
     * server's course list.
     */
    private MyYuYueAdapter myYuYueAdapter;
    /**
     * Created in setListener and handed to every week row on each redraw. A tap updates the
     * selection, redraws the grid and reloads only the day list, so the month marks are kept.
     */
    private ViewCalendarDayWithActivity.DayOnClickListener dayOnClickListener;
    /**
     * Days with classes in the shown month, as returned by getYuYueInfo. It is null until the
     * first successful month response, and it is passed unchanged to every week row.
     */
    private List<String> date;

    /**
     * Read from the clock each time the picker opens; the picker callback measures the chosen year
     * against this value.
     */
    private int year_int;   //当前年
    /**
     * Holds a 1-based month ("MM" pattern). The picker callback subtracts it from the chosen
     * month.
     */
    private int mouth_int;  //当前月
    /**
     * Sent as the "date" parameter of the course-list request. After a tap or a month pick it is
     * built as year-month-day without zero padding, so the first day of month 3 ends in "-3-1".
     */
    private String currentTime;
    /**
     * Sent as the "month" parameter and written into tvName on each redraw. It is year-month
     * without zero padding.
     */
    private String currentMonth; //当前显示的月份

    /**
     * The month grid currently shown. calendarWeeks holds its week rows, and
     * firstDayOfCurrentMonth supplies both the month number and the header text.
     */
    CalendarMonth calendarMonth;
    /**
     * The selected day shared with all week rows. It is changed only through copy and never
     * reassigned, so every redraw passes the same object.
     */
    CalendarDay daySelected = new CalendarDay(null);


    @Override
    protected int setContent() {
        return R.layout.activity_myyuyue;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的课表");
        calendarMonth = MyConfig.getMonthIncludeThisDay(new LocalDate());
        currentTime = DateTimeUtils.getCurrentTime();
        // Built from the grid's first day rather than from the clock, so the header and the
        // request always name the month being shown.
        currentMonth = calendarMonth.firstDayOfCurrentMonth.getYear() + "-" + calendarMonth.firstDayOfCurrentMonth.getMonthOfYear();
        daySelected.copy(new CalendarDay(new LocalDate()));
        myYuYueAdapter = new MyYuYueAdapter(this);
        lvYuyue.setAdapter(myYuYueAdapter);
        myYuYueAdapter.setListener(this);
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, so returning to the screen refreshes the marks and
        // the list. The dialog is dismissed by whichever response arrives or fails first.
        super.onResume();
        loadingDialog.show();
        getYuYueInfo();
        getShangkeData();
    }

    @Override
    protected void setListener() {

        /** 选择具体时间*/
        dayOnClickListener = new ViewCalendarDayWithActivity.DayOnClickListener() {
            @Override
            public void dayOnClicked(CalendarDay day) {
                // The selection is copied before updateCalendarPage so the redraw highlights the
                // tapped day. currentTime is set before the request because getShangkeData reads
                // it when it builds the parameters.
                daySelected.copy(day);
                updateCalendarPage();
                currentTime = day.day.getYear() + "-" + day.day.getMonthOfYear()+"-"+day.day.getDayOfMonth();
                loadingDialog.show();
                getShangkeData();
            }
        };

        llChooseMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseMonth();
            }
        });
    }

    /**
     * 选择月份
     */
    public void chooseMonth() {
        // Takes today's year, month and day by formatting the date. The trailing space in each
        // pattern does no harm, because Double.parseDouble trims surrounding whitespace.
        Date date = new Date(System.currentTimeMillis()); // 获取当前日期
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy ");
        year_int = (int) Double.parseDouble(formatter.format(date));
        SimpleDateFormat formatter1 = new SimpleDateFormat("MM ");
        mouth_int = (int) Double.parseDouble(formatter1.format(date));
        SimpleDateFormat formatter2 = new SimpleDateFormat("dd ");
        int date_int = (int) Double.parseDouble(formatter2.format(date));

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // The picker range starts in January of the current year, because Calendar months are
        // 0-based and 0 is January.
        startDate.set(year_int, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar.set is lenient by default, so a month value above 11 rolls over into the
        // following year.
        endDate.set(year_int + 10, mouth_int + 10, date_int);
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String iimes = Util.getIimes(date);
                // Shifts today by the difference between the picked year and month and the values
                // read when the picker opened. For example, picking month 5 of year_int + 1 while
                // mouth_int is 3 gives today plus 2 months and 1 year, which lands in the chosen
                // month.
                LocalDate time = new LocalDate()
                        .plusMonths(Integer.valueOf(iimes.split("-")[1]) - mouth_int)//加月份
                        .plusYears(Integer.valueOf(iimes.split("-")[0]) - year_int);
                // The fields change at once, but the grid and header are redrawn only when
                // getYuYueInfo succeeds. The day list reloads for the first day of the chosen
                // month, and daySelected keeps its earlier day.
                calendarMonth = MyConfig.getMonthIncludeThisDay(time);
                currentMonth = calendarMonth.firstDayOfCurrentMonth.getYear() + "-" + calendarMonth.firstDayOfCurrentMonth.getMonthOfYear();
                currentTime = calendarMonth.firstDayOfCurrentMonth.getYear() + "-" + calendarMonth.firstDayOfCurrentMonth.getMonthOfYear() + "-" + "1";
                getYuYueInfo();
                getShangkeData();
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
     * 获得本月有课的日期
     */
    public void getYuYueInfo() {
        // Posts teacherId and currentMonth. The month marks therefore follow whatever month was
        // stored last, whether it came from initData or the picker.
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("month", currentMonth);
        OkGo.post(Url.GETLIVEDATA_BYMONTH)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Dismissed before parsing, so the dialog closes whatever the status turns
                        // out to be.
                        loadingDialog.dismiss();
                        Gson gson = new Gson();
                        YuYueKeiShiResponse yuYueKeiShiResponse = gson.fromJson(s, YuYueKeiShiResponse.class);
                        // Only status 1 replaces the marked days and redraws. Any other status
                        // leaves the grid as it was.
                        if (yuYueKeiShiResponse.status == 1) {
                            YuYueKeiShiResponse.DataBean data = yuYueKeiShiResponse.data;
                            date = data.date;
                            updateCalendarPage();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure only the dialog closes. The date field and the grid keep
                        // their previous state.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * 获得所选日期的课程列表
     */
    public void getShangkeData() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        // currentTime must be set before this call. A tap and a month pick both assign it first.
        map.put("date", currentTime);
        OkGo.post(Url.GETLIVEDATA_BYDATE)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        Gson gson = new Gson();
                        MyYuYueListResponse myYuYueListResponse = gson.fromJson(s, MyYuYueListResponse.class);
                        if (myYuYueListResponse.status == 1) {
                            // The adapter gets the new list. The load layout switches to its empty
                            // state when the list has no courses and to its success state
                            // otherwise.
                            List<MyYuYueListResponse.DataBean.CourseBean> course = myYuYueListResponse.data.course;
                            myYuYueAdapter.setData(course);
                            if (course.size() > 0) {
                                ldl.showSuccess();
                            } else {
                                ldl.showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On failure the list and the load layout keep what they last showed.
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Redraws the header and all six week rows from calendarMonth, date and daySelected. Rows 0 to
     * 3 always read calendarWeeks, so the month must have at least four weeks. A missing fifth or
     * sixth week is passed as null: with five weeks, row 4 gets week 4 and row 5 gets null from
     * the second check; with four weeks, both rows get null in the first branch and row 5 gets
     * null again in the second.
     */
    public void updateCalendarPage() {
        tvName.setText(currentMonth);
        fragmentCalendarBaseWeek0.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(0), calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek1.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(1), calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek2.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(2), calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        fragmentCalendarBaseWeek3.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(3), calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        if (calendarMonth.calendarWeeks.size() > 4) {
            fragmentCalendarBaseWeek4.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(4), calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        } else {
            fragmentCalendarBaseWeek4.setViewCalendarWeek(date, null, calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
            fragmentCalendarBaseWeek5.setViewCalendarWeek(date, null, calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        }

        if (calendarMonth.calendarWeeks.size() > 5) {
            fragmentCalendarBaseWeek5.setViewCalendarWeek(date, calendarMonth.calendarWeeks.get(5), calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        } else {
            fragmentCalendarBaseWeek5.setViewCalendarWeek(date, null, calendarMonth.firstDayOfCurrentMonth.getMonthOfYear(), daySelected, dayOnClickListener);
        }
    }

    /**
     * 进入直播间
     */
    @Override
    public void onLive(MyYuYueListResponse.DataBean.CourseBean bean) {
        // The dialog is shown before the request; getLiveData's callbacks dismiss it.
        loadingDialog.show();
        getLiveData(bean);
    }

    /**
     * 进入回放间
     */
    @Override
    public void onHf(MyYuYueListResponse.DataBean.CourseBean bean) {
        loadingDialog.show();
        getHfData(bean);
    }

    /**
     * 获取直播数据并进入直播间
     */
    public void getLiveData(MyYuYueListResponse.DataBean.CourseBean bean) {
        Map<String, String> map = new HashMap<>();
        // Numeric ids are turned into strings by concatenating them with "".
        map.put("section_id", bean.section_id + "");
        map.put("room_id", bean.room_id + "");
        OkGo.post(Url.TEACHER_GET_LIVE_DATA)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The status is read with JSONObject before Gson runs. If the key is
                            // missing, the JSONException is caught and logged, and no room opens.
                            int status = jsonObject.getInt("status");
                            if (status == 1) {
                                Gson gson = new Gson();
                                LiveDataResponse liveDataResponse = gson.fromJson(s, LiveDataResponse.class);
                                LiveDataResponse.DataBean.LiveDataBean live_data = liveDataResponse.data.live_data;

                                // A null live_data with status 1 ends silently, with no toast.
                                if (live_data != null) {
                                    String roomID = live_data.roomID;
                                    // An empty roomID enters no room: the teacher is told it is
                                    // missing.
                                    if(TextUtils.isEmpty(roomID)){
                                        showToast("直播间不存在");
                                        return;
                                    }
                                    long roomId = Long.valueOf(roomID).longValue();
                                    // Enters the interactive class as a teacher with the server's
                                    // sign and user details. SDK errors reach the teacher as a
                                    // toast.
                                    InteractiveClassUI.enterRoom(MyYuYueActivity.this, roomId, live_data.apiSign,
                                            new InteractiveClassUI.LiveRoomUserModel(live_data.userName, live_data.userAvatar,
                                                    String.valueOf(live_data.userNumber), LPConstants.LPUserType.Teacher),
                                            new InteractiveClassUI.InteractiveClassEnterRoomListener() {
                                                @Override
                                                public void onError(String msg) {
                                                    showToast(msg);
                                                }
                                            });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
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
     * 获取回放数据并进入回放间
     */
    public void getHfData(MyYuYueListResponse.DataBean.CourseBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("section_id", bean.section_id + "");
        map.put("room_id", bean.room_id + "");
        OkGo.post(Url.TEACHER_GET_HF_DATA)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.getInt("status");
                            // The message is read before the status check so that both failure
                            // branches can show it. If "msg" is missing, a JSONException skips
                            // everything, with no toast.
                            String msg = jsonObject.getString("msg");
                            if (status == 1) {
                                Gson gson = new Gson();
                                LiveOrHfResponse hfResponse = gson.fromJson(s, LiveOrHfResponse.class);
                                // When hf_data is null nothing is shown, even though the status is
                                // 1.
                                if (hfResponse.data.hf_data != null) {
                                    LiveOrHfResponse.DataBean.HfDataBean hf_data = hfResponse.data.hf_data;
                                    int hf_status = hf_data.hf_status;
                                    String hf_room_id = hf_data.hf_room_id;
                                    // Playback opens only when hf_status is exactly 100 and a room
                                    // id is present. Any other case shows the server's message.
                                    if (hf_status == 100 && !TextUtils.isEmpty(hf_room_id)) {
                                        // Passes the playback room id and token from the response;
                                        // a failure to enter is shown as a toast.
                                        PBRoomUI.enterPBRoom(MyYuYueActivity.this, hf_room_id, hf_data.hf_token, "-1", new PBRoomUI.OnEnterPBRoomFailedListener() {
                                            @Override
                                            public void onEnterPBRoomFailed(String s) {
                                                showToast(s);
                                            }
                                        });
                                    } else {
                                        showToast(msg);
                                    }
                                }
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport failure only closes the dialog, so no message is shown.
                        loadingDialog.dismiss();
                    }
                });

    }
}
