/*
 * Shows a teacher's courses in a vertical list, with a dropdown popup of course categories that
 * filters the list. initData reads teacherId from Prefs, builds the popup and the list, then sends
 * two POST requests: one for categories, which fills the popup's grid, and one for courses with
 * cate_id "0". Tapping ll_solt opens the popup over a fading dim layer. Picking a category closes
 * the popup and reloads the list for that category's id. Tapping a course toggles its expanded
 * state, and any MessageEvent on the EventBus reloads the list with "0".
 */
package com.priralix.teacher.activity

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.priralix.teacher.R
import com.priralix.teacher.adapter.CourseAdapter
import com.priralix.teacher.adapter.QuickAdapter
import com.priralix.teacher.dialog.MyPopupWindow
import com.priralix.teacher.mode.CourseCate
import com.priralix.teacher.mode.CoursesResponse
import com.priralix.teacher.mode.MessageEvent
import com.priralix.teacher.utils.EventBusUtil
import com.priralix.teacher.utils.Url
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import es.dmoral.prefs.Prefs

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_creating_courses.*

import okhttp3.Call
import okhttp3.Response

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreatingCoursesActivity : BaseActivity() {

    private var mRecyclerViewSolt: RecyclerView? = null

    /**
     * Replaced by every successful course response. The item click handler indexes into this list,
     * so it has to be the list the adapter was last given through updateData.
     */
    private var mListCourse: ArrayList<CoursesResponse.DataBean.Bean> = ArrayList()
    /**
     * Replaced by each category response that carries course_cate, then handed to initSoltRv.
     */
    private var mListCourseCate: ArrayList<CourseCate.DataBean.Bean> = ArrayList()

    private var mSoltWindow: MyPopupWindow? = null
    /**
     * Built lazily by the first category response. Later responses only pass new data to it
     * through updateData.
     */
    private var mSoltAdapter: QuickAdapter<CourseCate.DataBean.Bean>? = null

    /**
     * The dim layer inside the popup layout. It fades in when the popup opens and has its
     * animation cleared when the popup closes.
     */
    private var mBgView: View? = null

    private var mCoursesListAdapter: CourseAdapter? = null
    private var mAlphaAnimation: AlphaAnimation? = null
    private var mContext: Context? = null

    override fun setContent(): Int {
        return R.layout.activity_creating_courses
    }

    override fun setListener() {
        ll_solt.setOnClickListener { showSoltPopu() }
    }

    /**
     * The order of steps matters here. initSoltPopu sets mRecyclerViewSolt, which initSoltRv needs
     * when the categories arrive. initCoursesRv creates the adapter that the course callback
     * updates.
     */
    override fun initData() {
        EventBusUtil.getInstance().register(this)
        mContext = this
        teacherId = Prefs.with(mContext).read("teacherId")
        initSoltPopu()
        initCoursesRv()

        loadingDialog.show()
        getCoursesType()
        getCoursesList("0")
    }

    private fun initClick() {
        mCoursesListAdapter?.setOnItemClickListener(object : QuickAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Each course toggles independently, so several can be expanded at once.
                val expand = mListCourse[position].isExpand
                mListCourse[position].isExpand = !expand
                mCoursesListAdapter!!.updateData(mListCourse)
            }

            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
    }

    /**
     * 初始化学科选择弹框
     */
    private fun initSoltPopu() {
        val layoutInflater = application.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.layout_create_course_solt, null, false)

        mBgView = view.findViewById(R.id.view_bg)

        //解决弹框 可以获取焦点
        mSoltWindow = MyPopupWindow(this, view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        mSoltWindow!!.isFocusable = true
        mSoltWindow!!.isOutsideTouchable = true

        mRecyclerViewSolt = view.findViewById(R.id.rv_solt)
        // Dismissal can happen by an outside touch or by the back key as well as by the dim layer.
        // Clearing the animation here drops the 0.5 alpha that fillAfter keeps.
        mSoltWindow!!.setOnDismissListener {
            //设置PopuWindow各种回调事件之OnDismis消失
            mBgView!!.clearAnimation()
        }

        // Tapping the dim area closes the popup. Its dismiss listener clears the animation too.
        mBgView!!.setOnClickListener {
            mSoltWindow!!.dismiss()
            mBgView!!.clearAnimation()
        }
    }

    /**
     * 初始化选择学科的RecycleView
     */
    private fun initSoltRv(mListDatas: ArrayList<CourseCate.DataBean.Bean>) {
        if (mSoltAdapter == null) {
            // The adapter, its item count and its click handler all read the mListDatas passed on
            // this first call.
            mSoltAdapter = object : QuickAdapter<CourseCate.DataBean.Bean>(mListDatas) {
                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.layout_create_course_item
                }

                override fun convert(vh: VH?, data: CourseCate.DataBean.Bean?, position: Int) {
                    vh?.setText(R.id.tv_sorl_value, data?.name)
                }

                override fun getItemCount(): Int {
                    return mListDatas.size
                }
            }
            // Three columns per row, so seven categories take three rows.
            val mlayoutManager = GridLayoutManager(this, 3)
            mlayoutManager.isAutoMeasureEnabled = true

            mRecyclerViewSolt?.layoutManager = mlayoutManager
            mRecyclerViewSolt?.setHasFixedSize(true)
            mRecyclerViewSolt?.isNestedScrollingEnabled = false
            mRecyclerViewSolt?.layoutManager = mlayoutManager
            mRecyclerViewSolt?.adapter = mSoltAdapter

            mSoltAdapter?.setOnItemClickListener(object : QuickAdapter.OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    mSoltWindow?.dismiss()
                    // The chosen category's id becomes cate_id for the course request.
                    val id = mListDatas[position].id
                    getCoursesList(id)
                }

                override fun onItemLongClick(view: View?, position: Int) {
                }
            })
        } else {
            mSoltAdapter!!.updateData(mListDatas)
        }
    }

    /**
     * 初始化课程列表
     */
    private fun initCoursesRv() {
        // 实例化Adapter
        mCoursesListAdapter = CourseAdapter(mListCourse, this)

        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mLayoutManager.isAutoMeasureEnabled = true
        rvCourses?.layoutManager = mLayoutManager
        rvCourses?.setHasFixedSize(true)
        rvCourses?.isNestedScrollingEnabled = false

        rvCourses?.layoutManager = mLayoutManager
        rvCourses?.adapter = mCoursesListAdapter
        initClick()
    }

    /**
     * Answers on success with a JSON status. The popup's data changes only when status is 1 and
     * course_cate is present. Other answers change nothing except the dialog.
     */
    fun getCoursesType() {
        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId

        OkGo.post(Url.TEACHER_COURSES_TYPE).params(map).execute(object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                // Both requests started in initData dismiss the same loading dialog, so it closes
                // when the first one answers or fails, whatever its status.
                loadingDialog.dismiss()
                val courseTypeResponse = Gson().fromJson(s, CourseCate::class.java)
                if (courseTypeResponse.status == 1) {
                    if (courseTypeResponse.data?.course_cate != null) {
                        // The parsed course_cate list is cast to ArrayList so it matches the
                        // field's type.
                        mListCourseCate = courseTypeResponse.data?.course_cate as ArrayList<CourseCate.DataBean.Bean>
                        initSoltRv(mListCourseCate)
                    }
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                loadingDialog.dismiss()
            }
        })
    }

    /**
     * Called with "0" from initData and from onEvent, and with a category id from the popup.
     */
    fun getCoursesList(cate_id: String) {
        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId
        map["cate_id"] = cate_id

        OkGo.post(Url.TEACHER_COURSES_LIST).params(map).execute(object : StringCallback() {
            override fun onSuccess(s: String, call: Call, response: Response) {
                loadingDialog.dismiss()
                val coursesResponse = Gson().fromJson(s, CoursesResponse::class.java)
                if (coursesResponse.status == 1) {
                    if (coursesResponse.data?.course != null) {
                        // The adapter's list is swapped, so the expand flags of earlier courses
                        // are not carried over.
                        mListCourse = coursesResponse.data?.course as ArrayList<CoursesResponse.DataBean.Bean>
                        // With three courses, only the first shows expanded. An empty list hides
                        // rvCourses and shows ll_nodata. A null course list or a status other than
                        // 1 leaves both views as they were.
                        if (mListCourse.size > 0) {
                            mListCourse[0].isExpand = true
                            mCoursesListAdapter?.updateData(mListCourse)
                            ll_nodata.visibility = View.GONE
                            rvCourses.visibility = View.VISIBLE
                        } else {
                            ll_nodata.visibility = View.VISIBLE
                            rvCourses.visibility = View.GONE
                        }
                    }
                }
            }

            override fun onError(call: Call?, response: Response?, e: Exception?) {
                super.onError(call, response, e)
                loadingDialog.dismiss()
            }
        })
    }

    private fun showSoltPopu() {
        // Does nothing before initSoltPopu has run or while the popup is open, so the fade is not
        // restarted.
        if (mSoltWindow != null) {
            if (!mSoltWindow!!.isShowing) {
                alphaAnimation()
                // The popup opens just below the line view, with no offset.
                mSoltWindow!!.showAsDropDown(line, 0, 0, Gravity.BOTTOM)
            }
        }
    }

    /**
     * 弹出蒙层
     */
    private fun alphaAnimation() {
        // The layer fades from 0.1 to 0.5 alpha over 300 ms. fillAfter holds it at 0.5 until
        // clearAnimation is called.
        mAlphaAnimation = AlphaAnimation(0.1f, 0.5f)
        mAlphaAnimation!!.duration = 300
        mAlphaAnimation!!.fillAfter = true
        mBgView!!.visibility = View.VISIBLE
        mBgView!!.animation = mAlphaAnimation
        mBgView!!.startAnimation(mAlphaAnimation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mSoltWindow is force-unwrapped here, so this relies on initData having run initSoltPopu.
        mSoltWindow!!.closePopupWindow()
        EventBusUtil.getInstance().unregister(this)
    }

    /**
     * Events are delivered on the main thread. Each MessageEvent, whatever it holds, reloads the
     * list with cate_id "0", dropping any category the user picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        getCoursesList("0")
    }
}
