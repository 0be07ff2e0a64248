/*
 * Binds each section row with its title and a review badge chosen from is_yue, and opens
 * StudentsActivity when that badge is tapped. "1" shows a green 已批阅 (reviewed) badge and "0" a
 * blue 未批阅 (not reviewed) one. Any other value, null included, hides the badge.
 */
package com.priralix.teacher.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.priralix.teacher.R
import com.priralix.teacher.activity.StudentsActivity
import com.priralix.teacher.mode.SectionsResponse

class CorrectSectionListAdapter(sectionList: ArrayList<SectionsResponse.DataBean.Bean>, context: Context): QuickAdapter<SectionsResponse.DataBean.Bean>(
    sectionList
) {
    /**
     * Starts null, but the init block sets it from the constructor argument; init runs after this
     * initializer because it is declared later.
     */
    private var mContext: Context?= null
    /**
     * 每个条目要显示的内容
     *
     * @param vh       万能ViewHolder
     * @param data     条目对应的bean
     * @param position 当前条目的index
     */
    override fun convert(vh: VH?, data: SectionsResponse.DataBean.Bean?, position: Int) {
        val tv_sections_pyyes = vh?.getView<AppCompatTextView>(R.id.tv_sections_pyyes)
        vh?.setText(R.id.tv_sections_title,data?.title)
        val is_yue = data?.is_yue
        if (is_yue == "1"){
            tv_sections_pyyes?.setBackgroundResource(R.drawable.bg_correntc_green)
            tv_sections_pyyes?.setText("已批阅")
            vh?.setVisible(R.id.tv_sections_pyyes,View.VISIBLE)
        }else if(is_yue == "0") {
            tv_sections_pyyes?.setBackgroundResource(R.drawable.solid_3radius_blue)
            tv_sections_pyyes?.setText("未批阅")
            vh?.setVisible(R.id.tv_sections_pyyes,View.VISIBLE)
        }else{
            vh?.setVisible(R.id.tv_sections_pyyes,View.GONE)
        }
        // The badge is GONE for other values, so a launch only comes from reviewed or unreviewed
        // rows.
        tv_sections_pyyes?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (mContext != null) {
                    val bundle = Bundle()
                    val intent = Intent(mContext,StudentsActivity::class.java)
                    // StudentsActivity receives the section id, plus the raw is_yue string under
                    // the key index.
                    intent.putExtra("section_id",data?.id)
                    intent.putExtra("index",data?.is_yue)
                    ContextCompat.startActivity(mContext!!, intent, bundle)
                }
            }
        })
    }

    /**
     * 每个条目对应的布局id
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_correntc_section_list_item
    }

    init {
        this.mContext = context
    }
}
