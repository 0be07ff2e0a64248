/*
 * Builds a dialog with no title bar and a transparent window background that dims the screen
 * behind it, showing the chat_dialog layout once it is created. The window setup runs from the
 * constructor, so it is always in place before onCreate sets the content view. A listener with
 * start and stop recording hooks can be attached through setCallBack.
 */
package com.priralix.teacher.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.priralix.teacher.R

class VoiceDialog(private val mContext: Context) : Dialog(mContext) {

    private var mCallback: VoiceInterface? = null

    /**
     * The window features must be requested before onCreate calls setContentView, which is why
     * this runs at construction.
     */
    init {
        setDialogTheme()
    }

    private fun setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)  //去掉dialog的标题，需要在setContentView()之前
        getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getWindow()!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    /**
     * Returns the dialog itself, so the callback can be set in the same expression that creates
     * it.
     */
    public fun setCallBack(callback: VoiceInterface): VoiceDialog {
        mCallback = callback
        return this
    }

    interface VoiceInterface {
        fun startRecording()
        fun stopRecoding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_dialog)
    }

}
