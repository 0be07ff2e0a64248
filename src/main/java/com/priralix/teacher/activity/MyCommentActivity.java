/*
 * Shows the teacher's comments as a paged list with pull-to-refresh and load-more. initData sets
 * up the list and requests page 1; the refresh listener resets the page and the load-more listener
 * advances it, and both call the same request method. That method's callback ends both refresh
 * animations and merges the reply into one accumulated list that is handed to the adapter. The
 * page counter is shared state: it is changed before a request is sent and stepped back when a
 * later page fails.
 */
package com.priralix.teacher.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bunny.android.library.LoadDataLayout;
import com.priralix.teacher.R;
import com.priralix.teacher.adapter.MyCommentAdapter;
import com.priralix.teacher.mode.MyCommentResponse;
import com.priralix.teacher.utils.Url;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MyCommentActivity extends BaseActivity {

    @BindView(R. id.iv_back)
    ImageView ivBack;
    @BindView(R. id.tv_right)
    TextView tvRight;
    @BindView(R. id.iv_rightimg)
    ImageView ivRightimg;
    @BindView(R. id.ll_rightimg)
    LinearLayout llRightimg;
    @BindView(R. id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private MyCommentAdapter myCommentAdapter;
    /**
     * Holds every page loaded so far in order; the adapter is always given this same list, not
     * just the latest page.
     */
    private List<MyCommentResponse.DataBean.CommentsBean> datas=new ArrayList<>();
    /**
     * One-based number of the page most recently requested; it goes up before a load-more request
     * and back down if that request fails.
     */
    private int page=1;

    @Override
    protected int setContent() {
        return R.layout.activity_mycomment;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initData() {
        tvTitle.setText("我的点评");
        myCommentAdapter = new MyCommentAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
     rv.setAdapter(myCommentAdapter);
     // The load-state layout is linked to the RecyclerView here, before the first request can call
     // showEmpty or showSuccess.
     ldl.setBindView(rv);
     // The loading dialog shows only for the first load. Any response or failure dismisses it.
     loadingDialog.show();
     getcommentList();
    }

    @Override
    protected void setListener() {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to page 1, so the answer replaces the saved comments instead of being
                // appended; a failed refresh keeps them.
                page=1;
                getcommentList();
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, page becomes 3 and page 3 is
                // requested; if that fails, page goes back to 2.
                page++;
                getcommentList();
            }
        });
    }
    /**
     * The request sends the current page, so callers must set page before calling; the reply is
     * parsed by hand with Gson instead of a typed callback.
     */
    public void   getcommentList(){
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        // The page number travels as a decimal string, like every other request parameter.
        map.put("page", page + "");
        OkGo.<String>post(Url.TEACHER_COMMENTS)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        // Both finish calls are made because one callback serves refresh and
                        // load-more alike, and it cannot tell which gesture started the request.
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        MyCommentResponse myCommentResponse = new Gson().fromJson(s, MyCommentResponse.class);
                        // Any status other than 1 leaves datas and the list unchanged, and the
                        // next load-more asks for the same page again.
                        if (myCommentResponse.status==1){
                            List<MyCommentResponse.DataBean.CommentsBean> comments = myCommentResponse.data.comments;
                            // Only page 1 clears the list: a refresh returning three comments
                            // leaves exactly three rows, while a page 2 reply is appended after
                            // the rows already shown.
                            if (page == 1) {
                                datas.clear();
                            }
                             datas.addAll(comments);
                            myCommentAdapter.setData(datas);
                            // The empty state can appear only after a page-1 reply with no
                            // comments, because later pages are added to a list that already holds
                            // rows.
                            if (datas.size()<=0){
                                ldl.showEmpty();
                            }else {
                                ldl.showSuccess();
                            }
                        } else if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        // a page that did not arrive is asked for again by the next load-more
                        if (page > 1) {
                            page--;
                        }
                    }
                });

    }
}
