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
    private var mRmsData: List<SubjectivityResponse.DataBean.TmsBean> = ArrayList()
    private var mIndex: Int = 0
    private var mLogId: Int = 0
    private var mMemberId: Int = 0

    override fun setContent(): Int {
        return R.layout.activity_zhuguanti_list
    }

    override fun initData() {
        tv_title.text = "客观题"
        mLogId = intent.getIntExtra("log_id",0)
        mMemberId = intent.getIntExtra("member_id",0)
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
        OkGo.post<String>(Url.YJ_TM_LIST).params(map)
            .execute(object  : StringCallback() {
                override fun onSuccess(s: String, call: Call, response: Response) {
                    var response = Gson().fromJson(s, SubjectivityResponse::class.java)
                    if (response.status == 1) {
                        if (response.data.member_info != null)
                            mMemberInfo = response.data.member_info
                        if (response.data.result != null){
                            mResult = response.data.result
                            val dataBean = response.data.result
                            tvTotalCount.text = "共"+ dataBean.total_count.toString()+"题"
                            tvTotalScore.text = "总分"+ dataBean.total_score.toString()+"分"
                            tvUseTime.text = dataBean.use_time
                            tvRightCount.text = dataBean.right_count.toString()
                            tvMyScore.text = dataBean.my_score.toString()
                        }

                        if (response.data.tms.isNotEmpty()){
                            mRmsData = response.data.tms
                            for (i in mRmsData){
                                val toList = i.my_answer.split(",")
                                val toList1 = i.right_answer.split(",")
                                // Flag the options the student picked, then the options of the right answer
                                i.options.apply{
                                    for (item in this){
                                        for (it in toList){
                                            if (it == item.option)
                                                item.choose = true
                                        }
                                    }
                                    for (item in this){
                                        for (it in toList1){
                                            if (it == item.option)
                                                item.errorChoose = true
                                        }
                                    }
                                }
                            }
                            // Only the current question is shown
                            val smslist: List<SubjectivityResponse.DataBean.TmsBean> = mRmsData.slice(listOf(mIndex))
                            mAdapter?.addData(smslist)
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
                if (mIndex + 1 >= mRmsData.size)
                    return
                mIndex ++
                val slice = mRmsData.slice(listOf(mIndex))
                mAdapter?.updateData(slice)
            }

            R.id.tv_last ->{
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
