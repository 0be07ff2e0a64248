/*
 * Lists sections, each with a name, a delete action and an edit action. Edit starts
 * AddSectionsActivity with the section bean. Delete first asks for confirmation in a custom dialog
 * (showOkDialog). Only the sure button then calls deleteSectionsList, which posts a signed request
 * with the teacher and section ids. On success it shows a toast and broadcasts MessageEvent(1)
 * through EventBusUtil. The adapter never removes the row itself, so the list changes only when
 * some subscriber reloads it.
 */
package com.priralix.teacher.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.priralix.teacher.R
import com.priralix.teacher.activity.AddSectionsActivity
import com.priralix.teacher.mode.MessageEvent
import com.priralix.teacher.mode.SectionsResponse
import com.priralix.teacher.utils.EventBusUtil
import com.priralix.teacher.utils.SignUtil
import com.priralix.teacher.utils.Url
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import es.dmoral.prefs.Prefs
import okhttp3.Call
import okhttp3.Response

class SectionsAdapter(sectionList: ArrayList<SectionsResponse.DataBean.Bean>, context: Context) : QuickAdapter<SectionsResponse.DataBean.Bean>(sectionList) {


    private var mContext: Context? = null
    private var teacherId: String = ""

    init {
        mContext = context
        // Read once at construction and later sent as teacher_id in the delete request.
        teacherId = Prefs.with(mContext!!).read("teacherId")
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_sections_list_item
    }

    override fun convert(vh: VH?, data: SectionsResponse.DataBean.Bean?, position: Int) {
        vh?.setText(R.id.tv_sections_name, data?.title)

        (vh?.getView(R.id.tv_sections_delete) as AppCompatTextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The context is cast to Activity for the dialog. With a null data or id, Kotlin's
                // toString on null passes the string "null".
                showOkDialog(mContext as Activity?, data?.id.toString())
            }
        })
        (vh?.getView(R.id.tv_sections_edit) as AppCompatTextView?)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                mContext?.let {
                    val intent = Intent(mContext, AddSectionsActivity::class.java)
                    // The bean is passed as Serializable under "Section".
                    intent.putExtra("Section", data)
                    // Started with no options bundle, using the non-null context captured by let.
                    ContextCompat.startActivity(it, intent, null)
                }
            }
        })
    }

    fun showOkDialog(context: Activity?, section_id: String) {
        // A null activity returns before any dialog is created.
        if (context == null) return
        val dlg = Dialog(context)
        val window = dlg.window
        // A transparent window background leaves only the inflated layout visible.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Touching outside does not close the dialog, but the back key still can.
        dlg.setCanceledOnTouchOutside(false)
        dlg.setCancelable(true)
        dlg.show()
        // The cast to LayoutInflater throws if mContext is null.
        val inflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.show_okmessage_dialog, null, false)
        // The window content is replaced after show(), so the dialog displays this layout.
        dlg.window!!.setContentView(layout)
        val ok_message_title = layout.findViewById(R.id.tv_ok_dialog_tip) as AppCompatTextView
        val rl_ok_dialog_cancel = layout.findViewById(R.id.rl_ok_dialog_cancel) as AppCompatTextView
        val rl_ok_dialog_sure = layout.findViewById(R.id.rl_ok_dialog_sure) as AppCompatTextView

        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v != null) {
                    // The view id picks the action: cancel dismisses the dialog, and sure starts
                    // the deletion. Either way the code then reaches dlg.cancel(), so the dialog
                    // closes without waiting for the request.
                    when (v.id) {
                        R.id.rl_ok_dialog_cancel -> {
                            dlg.dismiss()
                        }
                        R.id.rl_ok_dialog_sure -> {
                            deleteSectionsList(section_id)
                        }
                    }
                    dlg.cancel()
                }
            }

        }

        rl_ok_dialog_sure.setOnClickListener(listener)
        rl_ok_dialog_cancel.setOnClickListener(listener)


    }

    fun deleteSectionsList(section_id: String) {
        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("teacher_id", teacherId)
        params.put("section_id", section_id)
        // The sign is computed over teacher_id and section_id before "sign" is added, so it is not
        // part of the signed set.
        val sign = SignUtil.sign(params, mContext)
        params.put("sign", sign)
        OkGo.post(Url.TEACHER_DELETE_SECTIONS)
                .params(params).execute(object : StringCallback() {
            // Only the success path is handled in this callback.
            override fun onSuccess(s: String, call: Call, response: Response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show()
                // Event code 1 tells subscribers that a section was deleted; this adapter's list
                // is left unchanged.
                val messageEvent = MessageEvent(1)
                EventBusUtil.getInstance().post(messageEvent)
            }
        })


    }

}
