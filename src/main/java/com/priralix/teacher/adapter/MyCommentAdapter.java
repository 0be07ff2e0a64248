/*
 * Lists comments with nickname, time and content. Content longer than 52 characters starts
 * collapsed to two ellipsized lines with the ic_zhankai icon. Tapping that icon toggles between
 * two lines and up to 100 lines, and the icon swaps to ic_shouqi when expanded. The state lives in
 * each comment's isExpend field and is reset to collapsed on every bind.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralix.teacher.R;
import com.priralix.teacher.mode.MyCommentResponse;

import java.util.List;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setData; getItemCount then reports zero.
     */
    private List<MyCommentResponse.DataBean.CommentsBean> datas;
    public MyCommentAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (datas!=null){
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycomment,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the click listener flips isExpend on this same comment object.
        final MyCommentResponse.DataBean.CommentsBean comment = this.datas.get(position);
        holder.tv_content.setText(comment.content);
        holder.tv_time.setText(comment.add_time);
        holder.tv_name.setText(comment.nickname);

        // Counts characters: 53 or more collapse, while 52 or fewer show in full with the icon
        // hidden.
        if (holder.tv_content.getText().length()>52){
            holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_content.setMaxLines(2);
            holder.iv_isexpend.setVisibility(View.VISIBLE);
            holder.iv_isexpend.setImageResource(R.mipmap.ic_zhankai);
            comment.isExpend = false;
        } else {
            holder.iv_isexpend.setVisibility(View.GONE);
            comment.isExpend = true;
        }
        // The listener sits on the icon itself, which is gone for short content, so only long
        // content can be toggled.
        holder.iv_isexpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means the text is fully shown, so a tap folds it back to two lines.
                if (comment.isExpend){
                    holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    holder.tv_content.setMaxLines(2);
                    holder.iv_isexpend.setVisibility(View.VISIBLE);
                    holder.iv_isexpend.setImageResource(R.mipmap.ic_zhankai);
                    comment.isExpend = false;
                } else {
                    holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    // 100 lines acts as the expanded height.
                    holder.tv_content.setMaxLines(100);
                    holder.iv_isexpend.setVisibility(View.VISIBLE);
                    holder.iv_isexpend.setImageResource(R.mipmap.ic_shouqi);
                    comment.isExpend = true;
                }
            }
        });
    }
    /**
     * Keeps the given list object and redraws every row.
     */
    public void setData(List<MyCommentResponse.DataBean.CommentsBean> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_content,tv_time,tv_name;
        public ImageView iv_isexpend;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_isexpend = itemView.findViewById(R.id.iv_isexpend);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }


}
