/*
 * Shows a teacher's class-hour totals for one month. The host sets the month, and init then posts
 * teacher_id and month to the server. A response with status 1 writes the two totals into the text
 * views.
 */
package com.priralix.teacher.fragment;

import android.widget.TextView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.mode.MonthKeShiResponse;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.widget.chat.FancyChart;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class MyKeShiFragment extends BaseFragment {
    /**
     * Must be set through setMonth before init runs, because init sends whatever this holds at
     * that moment.
     */
    private String month;

    @BindView(R.id.tv_daban_keshi)
    TextView tvDabanKeshi;
    @BindView(R.id.tv_ydy_keshi)
    TextView tvYdyKeshi;
    @BindView(R.id.chat)
    FancyChart chat;

    @Override
    protected void addListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mykeshi;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    protected void init() {
        getKeShiByMonth();
    }

    /**
     * Can be called again after setMonth to load a different month. The texts are not cleared
     * first, so they keep the previous values until a successful reply arrives.
     */
    public void getKeShiByMonth() {
        HashMap<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("month", month);
        OkGo.<String>post(Url.TEACHER_KESHI_MONTH)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MonthKeShiResponse monthKeShiResponse = new Gson().fromJson(body, MonthKeShiResponse.class);
                        // Any other status leaves the texts unchanged.
                        if (monthKeShiResponse.status == 1){
                            // Appending an empty string converts each total to text, so a value of
                            // 12 is shown as "12".
                            tvDabanKeshi.setText(monthKeShiResponse.data.big_class_time+"");
                            tvYdyKeshi.setText(monthKeShiResponse.data.small_class_time+"");
                        }
                    }
                });
    }
}
