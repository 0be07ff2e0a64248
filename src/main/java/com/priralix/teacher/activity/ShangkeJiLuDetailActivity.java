package com.priralix.teacher.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.adapter.ShangKeJiLuDetailAdapter;
import com.priralix.teacher.mode.ShangKeDetailResponse;
import com.priralix.teacher.mode.ShangKeJiLuListResponse;
import com.priralix.teacher.utils.Url;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * One lesson of the class record: attendance and interaction figures, and the students' comments.
 */
public class ShangkeJiLuDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_total_student)
    TextView tvTotalStudent;
    @BindView(R.id.tv_watch_count)
    TextView tvWatchCount;
    @BindView(R.id.tv_watch_rate)
    TextView tvWatchRate;
    @BindView(R.id.tv_hudong_count)
    TextView tvHudongCount;
    @BindView(R.id.tv_hudong_rate)
    TextView tvHudongRate;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ShangKeJiLuListResponse.DataBean.CourseBean courseBean;
    private ShangKeJiLuDetailAdapter shangKeJiLuDetailAdapter;

    @Override
    protected int setContent() {
        return R.layout.activity_shangke_detail;
    }

    @Override
    protected void initData() {
        tvTitle.setText("上课详情");
        courseBean = (ShangKeJiLuListResponse.DataBean.CourseBean) getIntent().getSerializableExtra("courseBean");
        tvCourseName.setText(courseBean.course_name);
        shangKeJiLuDetailAdapter = new ShangKeJiLuDetailAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(shangKeJiLuDetailAdapter);
        loadingDialog.show();
        getShangKeDetail();
    }

    @Override
    protected void setListener() {

    }

    public void getShangKeDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        map.put("section_id", courseBean.section_id);
        OkGo.<String>post(Url.SHANGKE_DETAIL)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        ShangKeDetailResponse shangKeDetailResponse = new Gson().fromJson(s, ShangKeDetailResponse.class);
                        if (shangKeDetailResponse.status == 1) {
                            ShangKeDetailResponse.DataBean data = shangKeDetailResponse.data;
                            tvTotalStudent.setText(data.total_student + "");
                            tvWatchCount.setText(data.watch_count + "");
                            tvWatchRate.setText(data.watch_rate + "%");
                            tvHudongCount.setText(data.hudong_count + "");
                            tvHudongRate.setText(data.hudong_rate + "%");
                            shangKeJiLuDetailAdapter.setData(data.comments);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
