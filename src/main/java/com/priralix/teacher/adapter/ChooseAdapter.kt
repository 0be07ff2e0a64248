/*
 * Styles each answer option of one question by comparing it with that question's recorded answers.
 * When right_false is 1, only the chosen option is highlighted. Otherwise the chosen option and
 * the correct option are each marked with their own drawable. A single-answer question is matched
 * by string equality on the option letter, while a multiple-answer one relies on the per-option
 * choose and errorChoose flags.
 */
package com.priralix.teacher.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.priralix.teacher.R
import com.priralix.teacher.mode.SubjectivityResponse

class ChooseAdapter(tms: SubjectivityResponse.DataBean.TmsBean, options: ArrayList<SubjectivityResponse.DataBean.TmsBean.OptionsBean>): QuickAdapter<SubjectivityResponse.DataBean.TmsBean.OptionsBean>(
    options
) {
    /**
     * Holds the question whose my_answer, right_answer and right_false drive every row's styling.
     * The constructor value replaces this placeholder in init.
     */
    private var mTms: SubjectivityResponse.DataBean.TmsBean = SubjectivityResponse.DataBean.TmsBean()
    private var mData: ArrayList<SubjectivityResponse.DataBean.TmsBean.OptionsBean> = ArrayList()

    init {
        mTms = tms
        mData = options
    }
    /**
     * 每个条目要显示的内容
     *
     * @param vh       万能ViewHolder
     * @param bean     条目对应的bean
     * @param position 当前条目的index
     */
    override fun convert(vh: VH, bean: SubjectivityResponse.DataBean.TmsBean.OptionsBean, position: Int) {
        val tvOption = vh.getView<TextView>(R.id.tvOption)
        val llOption = vh.getView<LinearLayout>(R.id.llOption)
        val tvContent = vh.getView<TextView>(R.id.tvContent)
        tvOption.text = bean.option
        tvContent.text = bean.title

        val myAnswer = mTms.my_answer.split(",")
        val rightAnswer = mTms.right_answer.split(",")
        // Every path in this branch sets both the background and the text colour, so a reused row
        // never keeps an earlier style.
        if (mTms.right_false == 1){
            // "B" splits into one element and takes the string match, while "A,C" splits into two
            // and takes the flag-based path.
            if (rightAnswer.size == 1){
                if (mTms.my_answer == bean.option){
                    llOption.setBackgroundResource(R.drawable.shape_subject_right)
                    tvOption.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    llOption.setBackgroundResource(R.drawable.shape_subject_normal)
                    tvOption.setTextColor(Color.parseColor("#262626"))
                }
            } else {
                if (bean.choose){
                    llOption.setBackgroundResource(R.drawable.shape_subject_right)
                    tvOption.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    llOption.setBackgroundResource(R.drawable.shape_subject_normal)
                    tvOption.setTextColor(Color.parseColor("#262626"))
                }
            }
        } else {
            // A rebound row starts plain; the picks below restyle their options.
            llOption.setBackgroundResource(R.drawable.shape_subject_normal)
            tvOption.setTextColor(Color.parseColor("#262626"))
            if (rightAnswer.size == 1){
                // Example: with my_answer "B" and right_answer "C", row B gets
                // shape_subject_right, row C gets shape_subject_error, and the rest stay normal.
                // The right_answer check runs second, so if both match the same option the error
                // drawable shows.
                if (mTms.my_answer == bean.option){
                    llOption.setBackgroundResource(R.drawable.shape_subject_right)
                    tvOption.setTextColor(Color.parseColor("#FFFFFF"))
                }
                if (mTms.right_answer == bean.option){
                    llOption.setBackgroundResource(R.drawable.shape_subject_error)
                    tvOption.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } else {
                if (bean.choose){
                    llOption.setBackgroundResource(R.drawable.shape_subject_right)
                    tvOption.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // errorChoose is applied after choose, so it wins when an option carries both
                // flags.
                if (bean.errorChoose){
                    llOption.setBackgroundResource(R.drawable.shape_subject_error)
                    tvOption.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
    }

    /**
     * 每个条目对应的布局id
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_choose
    }
}
