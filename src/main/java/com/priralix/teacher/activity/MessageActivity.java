/*
 * Shows the logged-in teacher's messages in a vertical list. initData sets the title, attaches a
 * MessageListAdapter to the RecyclerView and makes one request; the server's reply fills the
 * adapter and switches the load-state layout to content or empty. The remaining view fields are
 * bound and unused here.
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
import com.priralix.teacher.adapter.MessageListAdapter;
import com.priralix.teacher.callback.JsonCallback;
import com.priralix.teacher.callback.LzyResponse;
import com.priralix.teacher.mode.MessageListResponse;
import com.priralix.teacher.utils.Url;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MessageActivity extends BaseActivity {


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
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ldl)
    LoadDataLayout ldl;
    private MessageListAdapter messageListAdapter;

    @Override
    protected int setContent() {
        return R.layout.activity_message;
    }

    @Override
    protected void initData() {
        tvTitle.setText("消息");
        messageListAdapter = new MessageListAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(messageListAdapter);
        // Messages are fetched only once, when the screen is set up; there is no refresh or paging
        // on this screen.
        getmessageList();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Posts the teacher id to the message endpoint; JsonCallback parses the reply into an
     * LzyResponse whose data holds the message list.
     */
    public void getmessageList() {
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        OkGo.<LzyResponse<MessageListResponse.DataBean>>post(Url.TEACHER_MESSAGE).params(map)
                .execute(new JsonCallback<LzyResponse<MessageListResponse.DataBean>>(this) {
                    @Override
                    public void onSuccess(LzyResponse<MessageListResponse.DataBean> response, Call call, Response httpResponse) {
                        // Any status other than 1 changes nothing, so the adapter and the
                        // load-state layout keep whatever state they already had.
                        if (response.status == 1) {
                            List<MessageListResponse.DataBean.Messages> messages = response.data.messages;
                            messageListAdapter.setData(messages);
                            // An empty list still reaches the adapter before the empty state is
                            // shown, so old rows are replaced rather than kept.
                            if (messages.size() > 0) {
                                ldl.showSuccess();
                            } else {
                                ldl.showEmpty();
                            }
                        }
                    }
                });
    }
}
