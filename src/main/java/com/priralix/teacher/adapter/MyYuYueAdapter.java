/*
 * Fills a ListView with booked courses, showing name, date, time and an optional code, plus a
 * button whose label, background and enabled state follow the course's statusX and has_hf.
 * Pressing the button sends statusX 1 or 2 to onLive and statusX 3 to onHf on the listener given
 * to setListener. setData supplies the list and redraws.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priralix.teacher.R;
import com.priralix.teacher.mode.MyYuYueListResponse;

import java.util.List;

public class MyYuYueAdapter extends BaseAdapter{
    private Context context;
    /**
     * Null until setData; getCount then reports zero rows.
     */
    private List<MyYuYueListResponse.DataBean.CourseBean> course;
    private ShangKeListener listener;
    public MyYuYueAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return course==null?0:course.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyYuYueListResponse.DataBean.CourseBean courseBean = course.get(position);
        final int statusX = courseBean.statusX;
        final String has_hf = courseBean.has_hf;
        // Reuses a recycled row when one is offered and looks up its views on each call, since no
        // holder is kept.
        if (convertView==null){
            convertView = View.inflate(context, R.layout.item_yuyue_list,null);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_year_month = convertView.findViewById(R.id.tv_year_month);
        TextView tv_time = convertView.findViewById(R.id.tv_time);
        TextView tv_teacher_code = convertView.findViewById(R.id.tv_teacher_code);
        final TextView tv_shangke = convertView.findViewById(R.id.tv_shangke);

        tv_name.setText(courseBean.course_name);
        tv_year_month.setText(courseBean.date);
        tv_time.setText(courseBean.time);

        // A null or empty code hides the field and clears its text, so a recycled row shows no
        // earlier code.
        if (TextUtils.isEmpty(courseBean.teacher_code)){
            tv_teacher_code.setVisibility(View.GONE);
            tv_teacher_code.setText("");
        } else {
            tv_teacher_code.setVisibility(View.VISIBLE);
            tv_teacher_code.setText("参加码："+courseBean.teacher_code);
        }

        // statusX 0 disables the button in gray; 1 and 2 enable it in blue; 3 enables it with a
        // label chosen by has_hf. Other statusX values leave the button as the recycled view had
        // it.
        if (statusX==0){
            tv_shangke.setText("未开始");
            tv_shangke.setBackgroundResource(R.drawable.solid_2radius_gray);
            tv_shangke.setEnabled(false);
        } else if (statusX==1){
            tv_shangke.setText("即将开始");
            tv_shangke.setBackgroundResource(R.drawable.solid_3radius_blue);
            tv_shangke.setEnabled(true);
        } else if (statusX==2){
            tv_shangke.setText("直播中");
            tv_shangke.setBackgroundResource(R.drawable.solid_3radius_blue);
            tv_shangke.setEnabled(true);
        }else if (statusX==3){
            // has_hf is compared as the strings "0" and "1"; any other value keeps the previous
            // label.
            if ("0".equals(has_hf)){
                tv_shangke.setText("已结束");
            } else if ("1".equals(has_hf)){
                tv_shangke.setText("查看回放");
            }
            tv_shangke.setBackgroundResource(R.drawable.solid_3radius_blue);
            tv_shangke.setEnabled(true);
        }
        // statusX is captured per row, and the listener is read at click time, so a setListener
        // call made after binding still applies; statusX 0 sends nothing.
        tv_shangke.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    if (statusX==1||statusX==2){
                        listener.onLive(courseBean);
                    } else if (statusX==3){
                        listener.onHf(courseBean);
                    }
                }
            }
        });
        return convertView;
    }
    public void setData(List<MyYuYueListResponse.DataBean.CourseBean> course){
        this.course = course;
        notifyDataSetChanged();
    }

    public void setListener(ShangKeListener listener) {
        this.listener = listener;
    }

    public interface ShangKeListener{
        void onLive(MyYuYueListResponse.DataBean.CourseBean courseBean);
        void onHf(MyYuYueListResponse.DataBean.CourseBean courseBean);
    }
}
