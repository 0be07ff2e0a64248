/*
 * Binds one graded question per row. Each row shows a right-or-wrong label with the score, the
 * title, a nested option list driven by ChooseAdapter, the student's answer and the correct
 * answer. Under these sits an explanation block that opens and closes when its header is tapped.
 * The open or closed state lives in the shared mFlag, and each bind resets it to closed.
 */
package com.priralix.teacher.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priralix.teacher.R
import com.priralix.teacher.mode.SubjectivityResponse

class KeGuanTiListAdapter(context: Context, data: List<SubjectivityResponse.DataBean.TmsBean>) : QuickAdapter<SubjectivityResponse.DataBean.TmsBean>(data) {
    private var mAdapter: ChooseAdapter? = null
    /**
     * A single flag for the whole adapter, not one per row: the screen shows one question at a
     * time, and each bind closes that row's explanation and sets the flag back.
     */
    private var mFlag: Boolean = true

    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_zhuguanti_list
    }

    override fun convert(vh: VH, bean: SubjectivityResponse.DataBean.TmsBean, position: Int) {
        val tvIsRight = vh.getView(R.id.tv_is_right) as TextView
        val tvTitle = vh.getView(R.id.tvTitle) as TextView
        val lvChoose = vh.getView(R.id.lv_choose) as RecyclerView?
        val tvMyAnswer = vh.getView(R.id.tv_my_answer) as TextView
        val tvRightAnswer = vh.getView(R.id.tv_right_answer) as TextView
        val tvAnswerExplain = vh.getView(R.id.tv_answer_explain) as TextView
        val llAnswerExplain = vh.getView(R.id.ll_answer_explain) as LinearLayout
        val ivAnswerExplain = vh.getView(R.id.iv_answer_explain) as ImageView
        // Only a right_false value of 1 gets the correct label. Any other value, 0 included, gets
        // the wrong label, and both labels append my_score.
        if (bean.right_false == 1) {
            tvIsRight.text = "回答正确 得分：" + bean.my_score
        } else {
            tvIsRight.text = "回答错误 得分：" + bean.my_score

        }

        tvTitle.text = bean.title
        val linearLayoutManager = LinearLayoutManager(mContext).apply {
            //设置为竖直方向
            orientation = RecyclerView.VERTICAL
        }
        // The options must be an ArrayList at runtime or this cast throws.
        val options = bean.options as ArrayList<SubjectivityResponse.DataBean.TmsBean.OptionsBean>
        // ChooseAdapter receives the whole bean along with its options; mAdapter keeps only the
        // adapter from the latest bind.
        mAdapter = ChooseAdapter(bean, options)
        lvChoose?.layoutManager = linearLayoutManager
        lvChoose?.setHasFixedSize(true)
        lvChoose?.isNestedScrollingEnabled = false
        lvChoose?.layoutManager = linearLayoutManager
        lvChoose?.adapter = mAdapter
        tvMyAnswer.text = bean.my_answer
        tvRightAnswer.text = bean.right_answer
        // A row bound to another question starts with its explanation closed.
        tvAnswerExplain.visibility = View.GONE
        ivAnswerExplain.setImageResource(R.mipmap.icon_not_open)
        mFlag = true
        // The listener captures this bind's views and bean, so a rebind replaces it with one for
        // the new question.
        llAnswerExplain.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // With mFlag true, the first tap fills in answer_explain, shows it and swaps to
                // the open icon. The next tap hides the explanation, restores the closed icon and
                // sets mFlag back to true.
                if (mFlag) {
                    mFlag = false
                    tvAnswerExplain.visibility = View.VISIBLE
                    tvAnswerExplain.text = bean.answer_explain
                    ivAnswerExplain.setImageResource(R.mipmap.icon_open)
                } else {
                    tvAnswerExplain.visibility = View.GONE
                    mFlag = true
                    ivAnswerExplain.setImageResource(R.mipmap.icon_not_open)
                }
            }
        })
    }

}
