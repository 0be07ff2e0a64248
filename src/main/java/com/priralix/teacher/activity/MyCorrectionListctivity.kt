/*
 * Shows the list of courses the teacher has to correct and reloads it on request. initData
 * registers the activity with EventBus, sets up the RecyclerView and calls queryCorrectList.
 * Posting the string event "refreshMyPg" triggers the same query again. Each query shows the
 * loading dialog, posts teacher_id and, on status 1 with a non-null course list, replaces the
 * adapter data and switches ldl to its success or empty state. onDestroy undoes the EventBus
 * registration made in initData and resets the stored "expendId" preference.
 */
package com.priralix.teacher.activity

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.priralix.teacher.R
import com.priralix.teacher.adapter.CorrectCourseListAdapter
import com.priralix.teacher.mode.CorretCoursesResponse
import com.priralix.teacher.utils.Url
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import es.dmoral.prefs.Prefs

import kotlinx.android.synthetic.main.activity_corre_list_courses.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyCorrectionListctivity : BaseActivity() {

    private var mListCourse: ArrayList<CorretCoursesResponse.DataBean.Bean> =  ArrayList()
    private var mContext: Context = this
    private var mCoursesListAdapter: CorrectCourseListAdapter? = null

    override fun setContent(): Int {
        return R.layout.activity_corre_list_courses
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        mCoursesListAdapter = CorrectCourseListAdapter(mListCourse,this)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        manager.isAutoMeasureEnabled = true
        rvCorreList?.layoutManager = manager
        rvCorreList?.setHasFixedSize(true)
        rvCorreList?.isNestedScrollingEnabled = false
        rvCorreList?.layoutManager = manager
        rvCorreList?.adapter = mCoursesListAdapter
        queryCorrectList()
    }

    /**
     * Receives every String posted on the default bus, but only "refreshMyPg" causes a reload.
     */
    @Subscribe
    fun refresh(refreshMyPg: String) {
        if ("refreshMyPg".equals(refreshMyPg)){
            queryCorrectList()
        }
    }

    private fun queryCorrectList() {
        // The dialog is dismissed in both onSuccess and onError, so it closes whichever way the
        // request ends.
        loadingDialog.show()
        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId
        OkGo.post<String>(Url.TEACHER_MY_CORRECT_LIST).params(map)
            .execute(object  : StringCallback() {
                override fun onSuccess(s: String, call: Call, response: Response) {
                    loadingDialog.dismiss()
                    val correctCoursesResponse =
                        Gson().fromJson(s, CorretCoursesResponse::class.java)
                    if (correctCoursesResponse.status == 1) {
                        if (correctCoursesResponse.data.courses!=null){
                            // The parsed list object itself becomes mListCourse and is then passed
                            // to the adapter.
                            mListCourse =  correctCoursesResponse.data.courses as ArrayList<CorretCoursesResponse.DataBean.Bean>
                            mCoursesListAdapter?.updateData(mListCourse)
                            // Zero courses shows the empty state. A non-1 status or a null course
                            // list leaves ldl in whatever state it had.
                            if (correctCoursesResponse.data.courses.size>0){
                                ldl.showSuccess()
                            }else {
                                ldl.showEmpty()
                            }

                        }
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    loadingDialog.dismiss()
                }
            }
            )
    }

    override fun setListener() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stores -1 under "expendId" every time this screen is destroyed.
        Prefs.with(this).writeInt("expendId",-1)
    }

}
