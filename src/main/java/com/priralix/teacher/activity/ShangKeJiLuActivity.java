package com.priralix.teacher.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bunny.android.library.LoadDataLayout;
import com.priralix.teacher.R;
import com.priralix.teacher.adapter.ShangKeJiLuAdapter;
import com.priralix.teacher.mode.ShangKeJiLuListResponse;
import com.priralix.teacher.utils.Url;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上课记录: the teacher's finished lessons; a row opens ShangkeJiLuDetailActivity.
 */
public class ShangKeJiLuActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    private ShangKeJiLuAdapter shangKeJiLuAdapter;

    @Override
    protected int setContent() {
        return R.layout.activity_shangkejilu;
    }

    @Override
    protected void initData() {
        tvTitle.setText("上课记录");
        shangKeJiLuAdapter = new ShangKeJiLuAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(shangKeJiLuAdapter);
        loadingDialog.show();
        getShangKeList();
    }

    @Override
    protected void setListener() {

    }

    public void getShangKeList() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        OkGo.<String>post(Url.SHANGKE_LIST)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        ShangKeJiLuListResponse shangKeJiLuListResponse = new Gson().fromJson(s, ShangKeJiLuListResponse.class);
                        if (shangKeJiLuListResponse.status == 1) {
                            List<ShangKeJiLuListResponse.DataBean.CourseBean> course = shangKeJiLuListResponse.data.course;
                            shangKeJiLuAdapter.setData(course);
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
                        loadingDialog.dismiss();
                    }
                });
    }
}
