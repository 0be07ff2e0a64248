/*
 * Loads one student's objective-question record for a log, fills the score summary and shows the
 * questions one at a time. initData reads the log and member ids from the intent, attaches the
 * adapter and calls subjectData. The response callback marks each option's flags and keeps the
 * full list in mRmsData. It then hands the adapter a one-item slice at mIndex. onViewClick moves
 * mIndex within the list's bounds and replaces the adapter contents with the slice at the new
 * position. Before the response arrives mRmsData is empty, so both buttons return without doing
 * anything.
 */
package com.priralix.teacher.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import com.priralix.teacher.R
import com.priralix.teacher.adapter.KeGuanTiListAdapter
import com.priralix.teacher.mode.SubjectivityResponse
import com.priralix.teacher.utils.Url
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import kotlinx.android.synthetic.main.activity_zhuguanti_list.*

import okhttp3.Call
import okhttp3.Response

class KeGuanTiListActivity : BaseActivity() {

    private var mMemberInfo: SubjectivityResponse.DataBean.MemberInfoBean? = null
    private var mResult: SubjectivityResponse.DataBean.ResultBean? = null
    private var mData: ArrayList<SubjectivityResponse.DataBean.TmsBean> = ArrayList()
    /**
     * Full question list from the last successful response; it starts empty, which makes
     * navigation a no-op until data loads.
     */
    private var mRmsData: List<SubjectivityResponse.DataBean.TmsBean> = ArrayList()
    /**
     * Zero-based position of the shown question; onViewClick keeps it within 0 until
     * mRmsData.size.
     */
    private var mIndex: Int = 0
    private var mLogId: Int = 0
    private var mMemberId: Int = 0

    override fun setContent(): Int {
        return R.layout.activity_zhuguanti_list
    }

    override fun initData() {
        tv_title.text = "客观题"
        // Missing extras default to 0 and are then sent to the server as "0".
        mLogId = intent.getIntExtra("log_id",0)
        mMemberId = intent.getIntExtra("member_id",0)
        // The adapter starts on the empty mData list; its rows come only from addData and
        // updateData.
        mAdapter = KeGuanTiListAdapter(this,mData)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
        subjectData()
    }

    private var mAdapter: KeGuanTiListAdapter? = null


    private fun subjectData() {
        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId
        map["member_id"] = mMemberId.toString()
        map["log_id"] = mLogId.toString()
        map["type"] = "kg"
        // Posts teacher_id, member_id, log_id and type "kg" as form parameters.
        OkGo.post<String>(Url.YJ_TM_LIST).params(map)
            .execute(object  : StringCallback() {
                override fun onSuccess(s: String, call: Call, response: Response) {
                    var subjectivityResponse = Gson().fromJson(s, SubjectivityResponse::class.java)
                    // Any status other than 1 leaves every view and list untouched.
                    if (subjectivityResponse.status == 1) {
                        if (subjectivityResponse.data.member_info != null)
                            mMemberInfo = subjectivityResponse.data.member_info
                        if (subjectivityResponse.data.result != null){
                            mResult = subjectivityResponse.data.result
                            val dataBean = subjectivityResponse.data.result
                            // For example, total_count 10 and total_score 100 give "共10题" and
                            // "总分100分".
                            tvTotalCount.text = "共"+ dataBean.total_count.toString()+"题"
                            tvTotalScore.text = "总分"+ dataBean.total_score.toString()+"分"
                            tvUseTime.text = dataBean.use_time
                            tvRightCount.text = dataBean.right_count.toString()
                            tvMyScore.text = dataBean.my_score.toString()
                        }

                        if (subjectivityResponse.data.tms.isNotEmpty()){
                            mRmsData = subjectivityResponse.data.tms
                            for (tmsBean in mRmsData){
                                // Both answers are comma-separated option labels, so "A,C" becomes
                                // ["A", "C"].
                                val myAnswers = tmsBean.my_answer.split(",")
                                val rightAnswers = tmsBean.right_answer.split(",")
                                // Flag the options the student picked, then the options of the right answer
                                tmsBean.options.apply{
                                    for (item in this){
                                        for (answer in myAnswers){
                                            if (answer == item.option)
                                                // Flags are only ever set to true here, never
                                                // cleared.
                                                item.choose = true
                                        }
                                    }
                                    for (item in this){
                                        for (answer in rightAnswers){
                                            if (answer == item.option)
                                                // errorChoose is set on every option listed in
                                                // right_answer. If the student picked "B" and the
                                                // right answer is "A", B gets choose and A gets
                                                // errorChoose.
                                                item.errorChoose = true
                                        }
                                    }
                                }
                            }
                            // Only the current question is shown
                            val list = mRmsData.slice(listOf(mIndex))
                            // On first load mIndex is 0 and tms is non-empty, so this adds a
                            // one-element list holding the first question.
                            mAdapter?.addData(list)
                        }
                    }
                }
            }
            )
    }

    @OnClick(R.id.tv_next,R.id.tv_last)
    fun onViewClick(view: View){
        when(view.id){
            R.id.tv_next ->{
                // With 5 questions and mIndex 4, 4 + 1 >= 5 holds, so the last question stays
                // shown.
                if (mIndex + 1 >= mRmsData.size)
                    return
                mIndex ++
                val slice = mRmsData.slice(listOf(mIndex))
                // updateData receives a one-element list, so only the question at mIndex is
                // displayed.
                mAdapter?.updateData(slice)
            }

            R.id.tv_last ->{
                // Stops at the first question, so mIndex never goes negative.
                if (mIndex ==0)
                    return
                mIndex --
                val slice = mRmsData.slice(listOf(mIndex))
                mAdapter?.updateData(slice)
            }
        }
    }

    override fun setListener() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
