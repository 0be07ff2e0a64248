/*
 * Shows the comments of one class session in item_shangkedetail rows: a masked nickname, the
 * creation time, a star rating, a relative time computed from the same creation time, and an
 * avatar loaded with Glide. The comment list arrives through setData; until then there are no
 * rows.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priralix.teacher.R;
import com.priralix.teacher.mode.ShangKeDetailResponse;
import com.priralix.teacher.utils.DateTimeUtils;
import com.priralix.teacher.widget.BeautyRatingBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ShangKeJiLuDetailAdapter extends RecyclerView.Adapter<ShangKeJiLuDetailAdapter.ViewHolder> {


    private Context context;

    public ShangKeJiLuDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangkedetail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShangKeDetailResponse.DataBean.CommentsBean commentsBean = this.comments.get(position);

        String nickname = commentsBean.nickname;
        // Masks the name to three asterisks plus its last character, e.g. "Anna" has length 4,
        // substring(3,4) is "a", giving "***a"; a null or empty name shows "***" alone.
        if (!TextUtils.isEmpty(nickname)){
            int length = nickname.length();
            holder.tv_nickname.setText("***"+nickname.substring(length-1,length));
        }else{
            holder.tv_nickname.setText("***");
        }
        holder.tv_time.setText(commentsBean.create_time);
        holder.rbScore.setRating(commentsBean.stars);
        // tv_point is bound to the tv_time_point view and gets DateTimeUtils.getTimeDiffent of
        // create_time, while tv_time shows create_time unchanged.
        holder.tv_point.setText(DateTimeUtils.getTimeDiffent(commentsBean.create_time));

        // The default header image shows while the avatar loads and stays in place if loading
        // fails.
        Glide.with(context).load(commentsBean.avatar)
                .apply(new RequestOptions().error(R.mipmap.ic_default_header).placeholder(R.mipmap.ic_default_header))
                .into(holder.headimg);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_nickname;
        private TextView tv_point;
        private BeautyRatingBar rbScore;
        private TextView tv_time;
        private RoundedImageView headimg;

        /**
         * Each view is looked up once when the holder is created and reused for every comment
         * later bound to it.
         */
        public ViewHolder(View v) {
            super(v);
            this.tv_nickname = v.findViewById(R.id.tv_nickname);
            this.tv_point = v.findViewById(R.id.tv_time_point);
            this.rbScore = v.findViewById(R.id.rb_score);
            this.tv_time = v.findViewById(R.id.tv_time);
            this.headimg = v.findViewById(R.id.headimg);
        }
    }

    private List<ShangKeDetailResponse.DataBean.CommentsBean> comments;

    /**
     * Stores the comment list. The reference is kept and every row is redrawn.
     */
    public void setData(List<ShangKeDetailResponse.DataBean.CommentsBean> comments){
        this.comments = comments;
        notifyDataSetChanged();
    }


}
