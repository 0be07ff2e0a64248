/*
 * Lists class-session records (CourseBean) in item_shangkejilu rows showing course name, time,
 * date, expected and actual attendance counts and the msgX text. setData swaps in the list and
 * redraws all rows. Tapping a row opens ShangkeJiLuDetailActivity with the whole CourseBean as an
 * extra.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.ShangkeJiLuDetailActivity;
import com.priralix.teacher.mode.ShangKeJiLuListResponse;

import java.util.List;

public class ShangKeJiLuAdapter extends RecyclerView.Adapter<ShangKeJiLuAdapter.ViewHolder> {


    private Context context;

    public ShangKeJiLuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list stays null until setData, which shows as no rows.
        return course == null ? 0 : course.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shangkejilu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ShangKeJiLuListResponse.DataBean.CourseBean courseBean = this.course.get(position);
        holder.tv_name.setText(courseBean.course_name);
        holder.tv_time.setText(courseBean.time);
        holder.tv_year_month.setText(courseBean.date);
        // The expected count comes from total_student and the actual count from watch_count, each
        // after its label, e.g. total_student 30 gives "应到：30".
        holder.tv_yingdao_count.setText("应到："+courseBean.total_student);
        holder.tv_shidao_count.setText("实到："+courseBean.watch_count);
        holder.tv_isend.setText(courseBean.msgX);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShangkeJiLuDetailActivity.class);
                // The bean travels inside the Intent, so CourseBean must be Serializable or
                // Parcelable for this putExtra call to compile.
                intent.putExtra("courseBean",courseBean);
                context.startActivity(intent);
            }
        });

    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        private TextView tv_shidao_count;
        private TextView tv_yingdao_count;
        public TextView tv_time;
        private TextView tv_year_month;
        private TextView tv_isend;

        /**
         * Views are found once per holder here and reused on every later bind of this row.
         */
        public ViewHolder(View v) {
            super(v);
            this.tv_name = v.findViewById(R.id.tv_name);
            this.tv_shidao_count = v.findViewById(R.id.tv_shidao_count);
            this.tv_yingdao_count = v.findViewById(R.id.tv_yingdao_count);
            this.tv_time = v.findViewById(R.id.tv_time);
            this.tv_year_month = v.findViewById(R.id.tv_year_month);
            this.tv_isend = v.findViewById(R.id.tv_isend);
        }
    }

    private List<ShangKeJiLuListResponse.DataBean.CourseBean> course;

    /**
     * Keeps the caller's list by reference; later changes to it show only after another notify.
     */
    public void setData(List<ShangKeJiLuListResponse.DataBean.CourseBean> course){
        this.course = course;
        notifyDataSetChanged();
    }


}
