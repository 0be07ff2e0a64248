/*
 * Runs a form for adding a new section to a chapter or editing an existing one, switching to edit
 * mode when a serialized section arrives in the intent. On start it loads the teacher list, and
 * only after that request succeeds does it fill the teacher spinner and, when editing, copy the
 * section's fields into the form. Start and end times come from a wheel picker in a bottom popup,
 * and isBeginTime decides which of the two fields receives the pick. Saving posts the form to the
 * add or edit endpoint, then on success posts a MessageEvent and closes.
 */
package com.priralix.teacher.activity

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.priralix.teacher.R
import com.priralix.teacher.mode.BaseMode
import com.priralix.teacher.mode.MessageEvent
import com.priralix.teacher.mode.SectionsResponse
import com.priralix.teacher.mode.TeachersResponse
import com.priralix.teacher.utils.EventBusUtil
import com.priralix.teacher.utils.SignUtil
import com.priralix.teacher.utils.Url
import com.priralix.teacher.widget.wheelview.DateUtils
import com.priralix.teacher.widget.wheelview.JudgeDate
import com.priralix.teacher.widget.wheelview.ScreenInfo
import com.priralix.teacher.widget.wheelview.WheelWeekMain
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

import okhttp3.Call
import okhttp3.Response

/**
 *添加或者修改节
 */
class AddSectionsActivity : BaseActivity() {
    private var mContext: Context? = null
    /**
     * Null in add mode; non-null means edit mode, which changes the title, the endpoint, the
     * success toast and whether section_id is sent.
     */
    private var mSection: SectionsResponse.DataBean.Bean? = null
    private var wheelWeekMainDate: WheelWeekMain? = null
    /**
     * Sent as start_time exactly as held: empty until a time is picked or loaded from the edited
     * section.
     */
    private var strBeginTime = ""
    private var strEndTime = ""
    /**
     * Raw string from the wheel picker; the ensure handler trims it before formatting.
     */
    private var pickedTime: String? = null
    /**
     * Set by whichever time row was tapped, just before the popup opens; the ensure handler reads
     * it to choose the start or the end field.
     */
    private var isBeginTime = false
    private var mChapterId = ""
    /**
     * Sent as "open": 0 for the rb_online button and 1 for rb_under_line; the default of 1 matches
     * the under-line choice.
     */
    private var open = 1
    /**
     * Indexes match the spinner's positions, because initSpinner builds the spinner's titles from
     * this list in order.
     */
    private var mListTeachers = ArrayList<TeachersResponse.DataBean.Bean>()
    /**
     * Sent as zb_teacher_id; set to the first teacher by initSpinner and updated by the spinner's
     * selection listener.
     */
    private var zb_teacher_id = ""

    override fun setContent(): Int = R.layout.activity_add_sections

    override fun setListener() {
        //选择开始时间
        findViewById<LinearLayoutCompat>(R.id.tv_select_start_time)
                .setOnClickListener {
                    isBeginTime = true
                    showWeekBottoPopupWindow()
                }
        //选择结束时间
        findViewById<LinearLayoutCompat>(R.id.tv_select_end_time)
                .setOnClickListener {
                    isBeginTime = false
                    showWeekBottoPopupWindow()
                }
        //开课开关
        findViewById<RadioGroup>(R.id.rg_if_star_time_add_section).setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb_online -> {
                    open = 0
                }
                R.id.rb_under_line -> {
                    open = 1
                }
            }
        }
        //保存
        findViewById<AppCompatTextView>(R.id.tv_add_sections_submit).setOnClickListener {
            addSections()
        }
    }

    override fun initData() {
        mContext = this
        // A missing "Section" extra yields null here, which selects add mode.
        mSection = intent.getSerializableExtra("Section") as SectionsResponse.DataBean.Bean?
        queryTeacherList()
        if (mSection != null) {
            findViewById<TextView>(R.id.tv_title).text = "编辑节"
            mChapterId = mSection!!.chapter_id
        } else {
            findViewById<TextView>(R.id.tv_title).text = "添加节"
            // Add mode expects a "ChapterId" extra. Edit mode takes it from the section.
            mChapterId = intent.getStringExtra("ChapterId")
        }
    }

    /**
     * Runs only from the teacher-list callback, after initSpinner, so the spinner already has an
     * adapter when its selection is set here.
     */
    private fun initSectionDetail() {
        findViewById<EditText>(R.id.et_sections_title).setText(mSection?.title)
        findViewById<EditText>(R.id.et_sections_sub_title).setText(mSection?.sub_title)
        // A missing time becomes an empty string, so the form sends an empty start_time rather
        // than a null.
        strBeginTime = mSection?.start_time ?: ""
        findViewById<TextView>(R.id.tv_start_time).text = strBeginTime
        findViewById<TextView>(R.id.tv_start_time).setTextColor(mContext!!.resources.getColor(R.color.black))
        strEndTime = mSection?.end_time ?: ""
        findViewById<TextView>(R.id.tv_end_time).text = strEndTime
        findViewById<TextView>(R.id.tv_end_time).setTextColor(mContext!!.resources.getColor(R.color.black))
        var position = 0
        for ((index, item) in mListTeachers.withIndex()) {
            // Compares each teacher's id with the section's; when several match, the last match
            // wins because the loop never stops early.
            if (item.id == mSection?.zb_teacher_id ?: "") {
                // If no id matches, position stays 0 and the first teacher is selected.
                position = index
            }
        }
        findViewById<AppCompatSpinner>(R.id.mSpinnerSelectTeacher)
                .setSelection(position)
        // Null open falls back to 1; a value that is not a number would make toInt throw.
        open = mSection?.open?.toInt() ?: 1
        // Only the exact string "1" checks rb_under_line, and anything else checks rb_online;
        // checking a button also fires the group listener, which sets open to the same 1 or 0.
        if ((mSection?.open ?: "") == "1") {
            (findViewById<RadioButton>(R.id.rb_under_line)).isChecked = true
        } else {
            (findViewById<RadioButton>(R.id.rb_online)).isChecked = true
        }

    }

    /**
     * 关闭输入法
     */
    fun closeInputMethod(act: Activity?) {
        if (act == null) return
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm != null) {
            //当输入法处于激活状态时
            val isActive = imm.isActive
            if (isActive) {
                // Returns without hiding anything when the activity has no focused view, since
                // there is no window token to pass.
                imm?.hideSoftInputFromWindow(if (act.currentFocus == null) return else act.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * Builds a new popup and picker on every call, replacing wheelWeekMainDate, so only the latest
     * popup's picker is read.
     */
    fun showWeekBottoPopupWindow() {
        // 隐藏软键盘
        closeInputMethod(mContext as Activity?)
        val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager// 获取窗口管理器
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val view = LayoutInflater.from(this).inflate(R.layout.show_week_popup_window, null)
        // Spans the full screen width from the display metrics, with height fitted to the inflated
        // layout.
        val mPopupWindow = PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val screenInfo = ScreenInfo(this)
        wheelWeekMainDate = WheelWeekMain(view, true)
        wheelWeekMainDate?.screenheight = screenInfo.height
        val time = DateUtils.currentMonth().toString()
        val calendar = Calendar.getInstance()
        // The calendar starts at the current time and is replaced only if the string passes the
        // date check and parses; a parse failure is logged and the current time is kept.
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.time = Date(time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DATE)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Seeds the wheels with the calendar's fields; Calendar.MONTH is zero-based, so January is
        // passed as 0.
        wheelWeekMainDate?.initDateTimePicker(year, month, day, hour, minute)
        wheelWeekMainDate?.getTime().toString()

        mPopupWindow.isTouchable = true
        mPopupWindow.isFocusable = true
        // A background drawable is set together with focusable and touchable so that touches
        // outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(BitmapDrawable())

        mPopupWindow.showAtLocation(findViewById<TextView>(R.id.tv_tip), Gravity.BOTTOM, 0, 0)

        // Restores full window opacity however the popup closes, undoing the 0.6 dimming applied
        // just below.
        mPopupWindow.setOnDismissListener {
            Log.i("mPopupWindow", "setOnDismissListener")
            backgroundAlpha(1f)
        }
        backgroundAlpha(0.6f)
        view.findViewById<TextView>(R.id.tv_ensure).setOnClickListener {
            // 得到所选时间，处理后刷新ui
            pickedTime = wheelWeekMainDate?.getTime().toString()
            // Keeps the first ten characters and the last six of the picker's string and joins
            // them; for a picker string of the form "yyyy-MM-dd … HH:mm" that gives "yyyy-MM-dd
            // HH:mm", and the string must be at least ten characters long.
            var dateTime = pickedTime!!.substring(0, 10) + pickedTime!!.substring(pickedTime!!.length - 6, pickedTime!!.length)
            if (isBeginTime) {
                // The formatted value is both shown and stored, so what the user sees is what
                // addSections sends.
                strBeginTime = DateUtils.formateStringH(dateTime, "yyyy-MM-dd HH:mm")
                findViewById<TextView>(R.id.tv_start_time).text = strBeginTime
                findViewById<TextView>(R.id.tv_start_time).setTextColor(mContext!!.resources.getColor(R.color.black))

            } else {
                strEndTime = DateUtils.formateStringH(dateTime, "yyyy-MM-dd HH:mm")
                findViewById<TextView>(R.id.tv_end_time).text = strEndTime
                findViewById<TextView>(R.id.tv_end_time).setTextColor(mContext!!.resources.getColor(R.color.black))

            }

            mPopupWindow.dismiss()
            backgroundAlpha(1f)
        }

    }

    /**
     * 背景透明度
     */
    fun backgroundAlpha(bgAlpha: Float) {
        // Changes the alpha of the whole activity window; 0.6 dims it behind the popup and 1
        // restores it.
        val lp = window.attributes
        lp.alpha = bgAlpha
        window.attributes = lp
    }

    /**
     * Reads the title fields straight from the views but the times, teacher and open flag from
     * fields that the picker, spinner and radio group keep up to date.
     */
    fun addSections() {
        loadingDialog.show()
        val params = HashMap<String, String>()
        params["teacher_id"] = teacherId
        params["chapter_id"] = mChapterId
        params["title"] = findViewById<EditText>(R.id.et_sections_title).text.toString()
        params["sub_title"] = findViewById<EditText>(R.id.et_sections_sub_title).text.toString()
        params["start_time"] = strBeginTime
        params["end_time"] = strEndTime
        params["zb_teacher_id"] = zb_teacher_id
        params["open"] = open.toString()
        // section_id is sent only when editing, which tells the edit endpoint which section to
        // change.
        mSection?.let { params["section_id"] = it.id }
        // The same params, with the section's id when editing, go to the edit or the add endpoint,
        // chosen by whether a section was passed in.
        OkGo.post(if (mSection != null) Url.TEACHER_EDIT_SECTIONS else Url.TEACHER_ADD_SECTIONS).params(params)
                .execute(object : StringCallback() {

                    // Closes the loading dialog first, so it is gone on both the refused and the
                    // accepted path.
                    override fun onSuccess(s: String, call: Call, response: Response) {
                        loadingDialog.dismiss()
                        // A refusal shows the server's message and keeps the form open.
                        val mBean = Gson().fromJson(s, BaseMode::class.java)
                        if (mBean.status != 1) {
                            Toast.makeText(mContext, mBean.msg, Toast.LENGTH_SHORT).show()
                            return
                        }
                        if (mSection != null) {
                            Toast.makeText(mContext, "修改成功", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show()
                        }
                        // Posts event code 1 before finishing so listeners learn the section list
                        // changed.
                        EventBusUtil.getInstance().post(MessageEvent(1))
                        finish()
                    }

                    // Any network failure shows a generic message and keeps the form open so the
                    // user can retry.
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        loadingDialog.dismiss()
                        Toast.makeText(mContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show()
                    }
                })
    }

    //查询教师列表
    fun queryTeacherList() {
        // The loading dialog shown here is dismissed in both callbacks, whatever the response
        // status.
        loadingDialog.show()
        val params = HashMap<String, String>()
        params["teacher_id"] = teacherId
        // The signature is computed over the teacher_id entry alone, before "sign" itself is added
        // to the map.
        val sign = SignUtil.sign(params, mContext)
        params["sign"] = sign

        OkGo.post(Url.TEACHER_QUERY_TEACHERLIST)
                .params(params)
                .execute(object : StringCallback() {
                    override fun onSuccess(s: String, call: Call, response: Response) {
                        loadingDialog.dismiss()
                        val mBean = Gson().fromJson<TeachersResponse>(s, TeachersResponse::class.java)
                        // The spinner and section details are filled only when status is 1.
                        if (mBean.status == 1) {
                            // Replaces the whole list, so spinner positions always line up with
                            // this response's teachers.
                            mListTeachers = mBean.data.teachers as ArrayList<TeachersResponse.DataBean.Bean>
                            initSpinner()
                            if (mSection != null) {
                                initSectionDetail()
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
     * Reads mListTeachers[0] at the end, so it needs at least one teacher; an empty list throws
     * there.
     */
    private fun initSpinner() {
        val mStringList = mutableListOf<String>()//先创建要被转化的list
        mListTeachers.forEach { bean ->
            mStringList.add(bean.title)
        }

        val adapter = ArrayAdapter(mContext!!, android.R.layout.simple_spinner_item, mStringList)//创建适配器

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<AppCompatSpinner>(R.id.mSpinnerSelectTeacher)?.adapter = adapter

        findViewById<AppCompatSpinner>(R.id.mSpinnerSelectTeacher)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            //选择事件的处理方法，其中position代表选择项的序号
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                // Maps the spinner position straight back to the teacher list to record that
                // teacher's id.
                zb_teacher_id = mListTeachers[position].id
            }

            //没有选中时的处理方法
            override fun onNothingSelected(parent: AdapterView<*>) {
            }

        }
        //默认选中第一个
        findViewById<AppCompatSpinner>(R.id.mSpinnerSelectTeacher)?.setSelection(0)
        // Sets the id directly instead of waiting for the listener, so a save made before any
        // selection event still sends the first teacher.
        zb_teacher_id = mListTeachers[0].id
    }

}
