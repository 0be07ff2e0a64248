/*
 * Shows a centered, full-width form for adding a chapter to the given course and submits it to the
 * server. Construction applies the window theme and stores the course id; onCreate inflates the
 * layout and wires the online/offline radio group and the submit button. Submitting closes the
 * form, shows a LoadingDialog and calls addCourse, which signs the fields and posts them with
 * OkGo. On status 1 a MessageEvent(1) goes out through EventBusUtil; otherwise, or on network
 * failure, a toast is shown.
 */
package com.priralix.teacher.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.priralix.teacher.R
import com.priralix.teacher.dialog.LoadingDialog
import com.priralix.teacher.mode.CoursesResponse
import com.priralix.teacher.mode.MessageEvent
import com.priralix.teacher.utils.EventBusUtil
import com.priralix.teacher.utils.SignUtil
import com.priralix.teacher.utils.Url
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback

import es.dmoral.prefs.Prefs

import okhttp3.Call
import okhttp3.Response

class AddChapterDialog(private val mContext: Context, courseid: String) :
    Dialog(mContext) {
    protected var loadingDialog: LoadingDialog? = null
    /**
     * Sent as the open field: 1 for the online option, 0 for the offline one; it stays 1 if the
     * radio group never reports a change.
     */
    private var ifOnline = 1
    private var mCourseId = ""
    private fun setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(mContext)
        setContentView(R.layout.layout_dialog_add_chapter)
        if (window != null) {
            window!!.setGravity(Gravity.CENTER)
        }
        if (window != null) {
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val rgIfOnline = findViewById<RadioGroup>(R.id.rg_if_online)
        // Any checked id other than these two buttons leaves ifOnline unchanged.
        rgIfOnline.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_online) {
                ifOnline = 1
            } else if (checkedId == R.id.rb_under_line) {
                ifOnline = 0
            }
        })
        val tvSubmit = findViewById<AppCompatTextView>(R.id.tv_add_course_submit)
        tvSubmit.setOnClickListener {
            val etTitle =
                findViewById<EditText>(R.id.et_addcourse_title)
            val course_title = etTitle.text.toString()
            val et_sub_title =
                findViewById<EditText>(R.id.et_addcourse_subtitle)
            val sub_title = et_sub_title.text.toString()
            // The text is read before the form is dismissed; after this only the loading dialog
            // stays visible until a callback closes it.
            dismiss()
            loadingDialog!!.show()
            addCourse(mCourseId, course_title, sub_title, ifOnline.toString())
        }
    }

    fun addCourse(course_id: String, title: String, sub_title: String, open: String) {
        val map = HashMap<String, String>()
        val teacher_id = Prefs.with(mContext).read("teacherId")
        map["teacher_id"] = teacher_id
        map["course_id"] = course_id
        map["title"] = title
        map["sub_title"] = sub_title
        map["open"] = open
        // The signature covers the five fields before sign itself is added, so it is not part of
        // its own input.
        val sign = SignUtil.sign(map, mContext)
        map["sign"] = sign
        OkGo.post(Url.TEACHER_ADD_CHAPTER)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(s: String, call: Call, response: Response) {
                    loadingDialog?.dismiss()
                    val data = Gson().fromJson(s, CoursesResponse::class.java)
                    // Only status 1 notifies subscribers with MessageEvent(1); any other shows the
                    // server's message.
                    if (data.status == 1) {
                        val event = MessageEvent(1)
                        EventBusUtil.getInstance().post(event)
                    } else {
                        Toast.makeText(mContext, data.msg, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)
                    loadingDialog?.dismiss()
                    Toast.makeText(mContext, "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Runs after the property initializers above, so mCourseId keeps the constructor value instead
     * of the empty default. setDialogTheme runs here because requestWindowFeature must come before
     * onCreate sets the content view.
     */
    init {
        mCourseId = courseid
        setDialogTheme()
    }
}
