/*
 * Shows the list of assignments fetched from the server. init sets up the RecyclerView with a
 * MyZyListAdapter, shows the loading dialog and requests the list. The response then either fills
 * the adapter or swaps in the empty-state layout. The adapter calls clickTobig when an image is
 * tapped, which opens a full-screen preview, and setRefresh repeats the request.
 */
package com.priralix.teacher.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.adapter.MyZyListAdapter;
import com.priralix.teacher.mode.MyZyListResponse;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MZYFragment extends BaseFragment implements MyZyListAdapter.CLickListener{
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.rv)
    RecyclerView rv;
    private MyZyListAdapter myZyListAdapter;

    @Override
    protected void addListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myzy;
    }

    @Override
    protected void init() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myZyListAdapter=new MyZyListAdapter(getActivity());
        rv.setAdapter(myZyListAdapter);
        // Registers this fragment as the adapter's CLickListener so that image taps reach
        // clickTobig.
        myZyListAdapter.setListener(this);
        // The dialog is dismissed once a response arrives or the request fails.
        loadingDialog.show();
        getZyList();
    }
    public void getZyList(){

        // The request is posted with no parameters.
        OkGo.<String>post(Url.MY_PUBLISH)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        loadingDialog.dismiss();
        MyZyListResponse myZyListResponse=new Gson().fromJson(body,MyZyListResponse.class);
        // A status other than 1 leaves both the list and the empty layout exactly as they were.
        if (myZyListResponse.status==1){
            List<MyZyListResponse.DataBean.ZyListBean> zyListBeans=myZyListResponse.data.zy_list;
            // A null or empty list shows the empty-state layout and hides rv. For example, a
            // zy_list of size 0 ends up in the else branch.
            if (zyListBeans!=null&&zyListBeans.size()>0){

        rlEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        myZyListAdapter.setData(zyListBeans);

            }else {
                rlEmpty.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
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

    @Override
    public void clickTobig(List<LocalMedia> selectList, int position) {
        if (selectList != null && selectList.size() > 0) {
            PictureSelector.create(MZYFragment.this)
                    .themeStyle(R.style.picture_default_style)// xml设置主题
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, selectList);
        }
    }
    /**
     * Reloads the list. Unlike init, it does not show the loading dialog, although the callbacks
     * still call dismiss on it.
     */
    public void setRefresh(){
        getZyList();
    }
}
