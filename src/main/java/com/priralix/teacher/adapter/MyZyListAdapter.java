/*
 * Shows a list of assignments (ZyListBean) in a RecyclerView, one item_myzy_list row each, with
 * course, teacher and time, title, description and a nested three-column grid of its photos. Data
 * arrives through setData, which redraws all rows; until then the list shows no rows. Tapping a
 * photo hands that row's photo list and the tapped index to the CLickListener given to
 * setListener. Tapping elsewhere on the row opens ExChangeZyActivity for that assignment's zy_id.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.ExChangeZyActivity;
import com.priralix.teacher.mode.MyZyListResponse;
import com.priralix.teacher.widget.FullyGridLayoutManager;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MyZyListAdapter extends RecyclerView.Adapter<MyZyListAdapter.ViewHolder> {


    private Context context;
    /**
     * Held by reference from setData; null counts as zero rows.
     */
    private List<MyZyListResponse.DataBean.ZyListBean> datas;

    public MyZyListAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myzy_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MyZyListResponse.DataBean.ZyListBean zyListBean = datas.get(position);
        List<MyZyListResponse.DataBean.ZyListBean.PhotoBean> photos = zyListBean.photos;
        holder.tvName.setText(zyListBean.course_name);
        // Puts teacher_name and add_time on one line, with four spaces and a published-at label
        // between them.
        holder.tvTeacherName.setText(zyListBean.teacher_name+"    发布于"+zyListBean.add_time);
        holder.tvTimuName.setText(zyListBean.timu_title);
        holder.tvDes.setText(zyListBean.description);
        // Each photo URL becomes a LocalMedia whose path is that URL, kept in the same order as
        // photos, so grid index i matches photos.get(i).
        final List<LocalMedia> timuList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            String photo = photos.get(i).photo;
            LocalMedia media = new LocalMedia();
            media.setPath(photo);
            timuList.add(media);
        }

        // A new layout manager and grid adapter are made on every bind, so a recycled row never
        // keeps the previous assignment's photos.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        holder.rvTiPhoto.setLayoutManager(gridLayoutManager);
        CourseJieXiGridImageAdapter mAdapter = new CourseJieXiGridImageAdapter(context, null, timuList);
        holder.rvTiPhoto.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new CourseJieXiGridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick1(int position, View v, int type) {
                // Without a listener, photo taps do nothing.
                if (listener != null){
                    listener.clickTobig(timuList,position);
                }
            }
        }, 0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExChangeZyActivity.class);
                // zy_id is passed as a String extra by joining it to an empty string.
                intent.putExtra("zy_id",""+zyListBean.zy_id);
                context.startActivity(intent);
            }
        });

    }

    private CLickListener listener;


    public void setListener(CLickListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @BindView(R.id.tv_des)
        TextView tvDes;
        @BindView(R.id.tv_timu_name)
        TextView tvTimuName;
        @BindView(R.id.rv_ti_photo)
        RecyclerView rvTiPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setData(List<MyZyListResponse.DataBean.ZyListBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }



    public interface CLickListener
    {
        void clickTobig(List<LocalMedia> list, int position);
    }



}
