/*
 * Lists messages with title, time and content, and collapses content longer than 52 characters to
 * two ellipsized lines under a down arrow. Tapping the row container switches such content between
 * two lines and up to 100 lines and flips the arrow, keeping the state in the message's isExpend
 * field. Each bind resets long content to collapsed, so an expanded row folds again when it is
 * rebound.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralix.teacher.R;
import com.priralix.teacher.mode.MessageListResponse;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setData, which getItemCount reports as zero rows.
     */
    private List<MessageListResponse.DataBean.Messages> datas;
    public MessageListAdapter(Context context){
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
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list,parent,false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Final so the click listener below toggles this same message object.
        final MessageListResponse.DataBean.Messages message = this.datas.get(position);
        holder.tv_content.setText(message.content);
        holder.tv_time.setText(message.create_time);
        holder.tv_name.setText(message.title);

        // The limit counts characters, not lines: 60 characters collapse, 52 do not.
        if (holder.tv_content.getText().length()>52){
            holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_content.setMaxLines(2);
            holder.iv_isexpend.setVisibility(View.VISIBLE);
            holder.iv_isexpend.setImageResource(R.mipmap.ic_arrow_bottom);
            message.isExpend = false;
        } else {
            holder.iv_isexpend.setVisibility(View.GONE);
            // Short content counts as already fully shown.
            message.isExpend = true;
        }
        // The listener is set on the whole container, which short rows also have, hence the length
        // check inside.
        holder.ll_isexpend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // short content has no arrow and nothing to expand
                if (holder.tv_content.getText().length() <= 52) return;
                // isExpend true means the content is fully shown, so this branch collapses it
                // again.
                if (message.isExpend){
                    holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    holder.tv_content.setMaxLines(2);
                    holder.iv_isexpend.setVisibility(View.VISIBLE);
                    holder.iv_isexpend.setImageResource(R.mipmap.ic_arrow_bottom);
                    message.isExpend = false;
                } else {
                    holder.tv_content.setEllipsize(TextUtils.TruncateAt.END);
                    // Up to 100 lines serves as the expanded height, so longer content is still
                    // cut at 100 lines.
                    holder.tv_content.setMaxLines(100);
                    holder.iv_isexpend.setVisibility(View.VISIBLE);
                    holder.iv_isexpend.setImageResource(R.mipmap.ic_arrow_top);
                    message.isExpend = true;
                }
            }
        });
    }
    /**
     * Keeps the given list object and redraws every row.
     */
    public void setData(List<MessageListResponse.DataBean.Messages> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_content,tv_name,tv_time;
        public ImageView iv_isexpend;
        private LinearLayout ll_isexpend;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_isexpend = itemView.findViewById(R.id.iv_isexpend);
            ll_isexpend = itemView.findViewById(R.id.ll_isexpend);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }


}
