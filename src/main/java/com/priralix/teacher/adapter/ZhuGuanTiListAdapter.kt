/*
 * Binds each subjective question in a list to a grading card with a collapsible question title,
 * the student's answer, a score box and a text-or-voice comment area, and passes every user action
 * to a host-supplied ItemListenerCallback. mType chooses between a read-only layout (1) and a
 * grading layout (any other value). setFilePath and setDel store state that controls whether the
 * recorded-clip row shows, then rebind every row. Recording starts and stops the TimeUtil
 * singleton, and the host hears about it through startRecording and stopRecoding. All rows read
 * the same adapter-level fields, so a change affects every card, not just one.
 */
package com.priralix.teacher.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.priralix.teacher.R
import com.priralix.teacher.mode.SubjectivityResponse
import com.priralix.teacher.utils.TimeUtil
import com.priralix.teacher.widget.ExpandableTextView
import com.luck.picture.lib.tools.ToastUtils

class ZhuGuanTiListAdapter(context: Activity, data: List<SubjectivityResponse.DataBean.TmsBean>) : QuickAdapter<SubjectivityResponse.DataBean.TmsBean>(data) {
    private var mContext: Context? = null
    private var mItemListenerCallback: ItemListenerCallback? = null
    /**
     * 1 hides the score input and the bottom comment bar; any other value shows them and lets
     * mFileLength and mDel decide whether the clip row appears.
     */
    private var mType = 0;
    /**
     * Used three times per row: the title prompt, the total label and the score input hint.
     */
    private var mTotalScore = 0;
    /**
     * Passed to the ExpandableTextView's initWidth, which it receives before any text is set.
     */
    private var mViewWidth = 0;
    /**
     * The recording length last given to setFilePath; only a value above 1 shows the clip and
     * delete controls.
     */
    private var mFileLength: Int = 0;
    private var mFilePath: String = "";
    private var mDel: Boolean = false;
    /**
     * One flag for the whole adapter: toggling on one row flips it for all rows, so the next tap
     * on a different row takes the opposite branch.
     */
    var mFlag = true
    init {
        this.mContext = context;
    }

    /**
     * Does not call notifyDataSetChanged, so only rows bound afterwards show the new total; the
     * same holds for setType and setViewWidth.
     */
    fun setTotalScore(totalScore: Int) {
        this.mTotalScore = totalScore
    }

    fun setType(type: Int) {
        this.mType = type
    }

    fun setViewWidth(viewWidth: Int) {
        this.mViewWidth = viewWidth
    }

    /**
     * Unlike the plain setters, this rebinds every row at once, so the clip row appears or
     * disappears everywhere.
     */
    fun setFilePath(fileLength: Int, filePath: String) {
        this.mFileLength = fileLength
        this.mFilePath = filePath;
        notifyDataSetChanged();
    }

    /**
     * When true, the grading layout hides the clip row and delete button even if mFileLength is
     * above 1.
     */
    fun setDel(del: Boolean) {
        this.mDel = del
        notifyDataSetChanged();
    }

    /**
     * Every view type uses the same layout, so all the view ids looked up in convert must exist in
     * it.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_keguanti_list;
    }

    /**
     * Fetches every child view first, then sets visibility by mode, fills the text, and reattaches
     * click and touch listeners on each bind.
     */
    override fun convert(vh: QuickAdapter.VH, bean: SubjectivityResponse.DataBean.TmsBean, position: Int) {
        val tv_title_text: TextView = vh.getView<TextView>(R.id.tv_title_text);
        val tv_title: ExpandableTextView = vh.getView<ExpandableTextView>(R.id.tv_title);
        val tv_my_answer: TextView = vh.getView<TextView>(R.id.tv_my_answer);
        val tv_teacher_remark: TextView = vh.getView<TextView>(R.id.tv_teacher_remark);
        val tv_total: TextView = vh.getView<TextView>(R.id.tv_total);
        val et_input: EditText = vh.getView<EditText>(R.id.et_input);
        val ll_bottom: LinearLayout = vh.getView<LinearLayout>(R.id.ll_bottom);
        val ll_voice: LinearLayout = vh.getView<LinearLayout>(R.id.ll_voice);
        val iv_voice: ImageView = vh.getView<ImageView>(R.id.iv_voice);
        val tv_delete: TextView = vh.getView<TextView>(R.id.tv_delete);
        val iv_record_label: ImageView = vh.getView<ImageView>(R.id.iv_record_label);
        val et_comment: EditText = vh.getView<EditText>(R.id.et_comment);
        val tv_record: TextView = vh.getView<TextView>(R.id.tv_record);
        val ll_record_label: LinearLayout = vh.getView<LinearLayout>(R.id.ll_record_label);
        val tv_send_comment: TextView = vh.getView<TextView>(R.id.tv_send_comment);

        // In read-only mode, a non-empty teacher_remark shows the text remark; an empty one ("")
        // shows the voice row instead.
        if (mType == 1) {
            ll_bottom.visibility = View.GONE;
            et_input.visibility = View.GONE;

            val teacher_remark: String = bean.teacher_remark;
            if (teacher_remark.isNotEmpty()) {
                tv_teacher_remark.visibility = View.VISIBLE;
                ll_voice.visibility = View.GONE;
            } else {
                tv_teacher_remark.visibility = View.GONE;
                ll_voice.visibility = View.VISIBLE;
            }
        } else {
            ll_bottom.visibility = View.VISIBLE;
            et_input.visibility = View.VISIBLE;

            tv_teacher_remark.visibility = View.GONE;
            Log.e("mFileLength", mFileLength.toString());
            // For example, mFileLength 0 or 1 hides both controls, while 3 with mDel false shows
            // the clip row and its delete button.
            if (mFileLength > 1) {
                if (mDel) {
                    ll_voice.visibility = View.GONE;
                    tv_delete.visibility = View.GONE;
                } else {
                    ll_voice.visibility = View.VISIBLE;
                    tv_delete.visibility = View.VISIBLE;
                }
            } else {
                ll_voice.visibility = View.GONE;
                tv_delete.visibility = View.GONE;
            }
        }

        // With mTotalScore 10 the prompt ends in "（10分）", and the total label and input hint use
        // the same value.
        tv_title_text.text = "根据以下材料，回答下列问题（" + mTotalScore + "分）";
        tv_my_answer.text = bean.my_answer;
        tv_teacher_remark.text = bean.teacher_remark;
        tv_total.text = "总分 " + mTotalScore;

        et_input.hint = "本题总分" + mTotalScore + "分 请直接输入分数";

        tv_title.initWidth(mViewWidth)
        tv_title.setMaxLines(3)
        tv_title.setHasAnimation(true)
        tv_title.setCloseInNewLine(true)
        tv_title.setOpenSuffix("详情")
        tv_title.setCloseSuffix("收起")
        // The suffix colours are set only when mContext is non-null; otherwise the title keeps the
        // widget's own suffix colours.
        mContext?.resources?.let { tv_title.setOpenSuffixColor(it.getColor(R.color.plan_text_color)) }
        mContext?.resources?.let { tv_title.setCloseSuffixColor(it.getColor(R.color.plan_text_color)) }
        tv_title.setOriginalText(bean.title)

        /**播放语音**/
        iv_voice.setOnClickListener {
            // The host receives the bean and the position captured at bind time, and does the
            // playback itself.
            if (mItemListenerCallback != null) {
                mItemListenerCallback!!.itemVoiceListenerCallback(bean, position);
            }
        }

        /**删除语音**/
        tv_delete.setOnClickListener {
            if (mItemListenerCallback != null) {
                mItemListenerCallback!!.itemDeleteListenerCallback(bean, position);
            }
        }

        //布局 语音/文字切换事件
        ll_record_label.setOnClickListener {
            // true means the text comment box is showing; a tap switches to the hold-to-record
            // button and back.
            if (mFlag) {
                mFlag = false;
                iv_record_label.setImageResource(R.mipmap.ic_record_label)//切换布局 语音
                tv_record.visibility = View.VISIBLE;
                et_comment.visibility = View.GONE;
            } else {
                mFlag = true;
                iv_record_label.setImageResource(R.mipmap.icon_voice)//切换布局 文字
                tv_record.visibility = View.GONE;
                et_comment.visibility = View.VISIBLE;
            }
        }

        //录音
        tv_record.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("WrongConstant")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Returning true on ACTION_DOWN is what keeps the UP and CANCEL events coming to
                // this listener.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN//开始录制语音
                    -> {
                        // The host is told before TimeUtil starts, and if either one throws, the
                        // button is shown as not pressed.
                        try {
                            v!!.isPressed = true;
                            if (mItemListenerCallback != null) {
                                mItemListenerCallback!!.startRecording();
                            }
                            TimeUtil.getInstance()
                                    .startRecording();
                        } catch (e: Exception) {
                            v!!.isPressed = false;
                        }
                        return true;
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> //结束录制语音
                    {
                        v!!.isPressed = false;
                        // releasing above the button, or a gesture taken away (by the list's
                        // scroll), drops the recording: it stops with no length
                        if (event!!.action == MotionEvent.ACTION_UP && !(event.y < 0)) {
                            try {
                                // A length below 1, e.g. a quick tap giving 0, shows the "too
                                // short" toast but is still passed to the host.
                                val fileLength = TimeUtil.getInstance()
                                        .stopRecording();
                                Log.e("fileLength >>>>>", fileLength.toString())
                                if (fileLength < 1) {
                                    ToastUtils.s(mContext, "录音时间太短");
                                }
                                if (mItemListenerCallback != null) {
                                    mItemListenerCallback!!.stopRecoding(fileLength);
                                }
                            } catch (e: Exception) {
                                e.printStackTrace();
                            }
                        } else {
                            mItemListenerCallback?.stopRecoding(0)
                        }
                        return true;
                    }
                }
                // Other actions such as ACTION_MOVE are not consumed.
                return false;
            }
        })

        //提交
        tv_send_comment.setOnClickListener {
            if (mItemListenerCallback != null) {
                // The remark and score are trimmed but not checked, so the host may receive an
                // empty string or a score that is not a number.
                var remark = et_comment.text.toString().trim();
                val score = et_input.text.toString().trim();
                mItemListenerCallback!!.itemSendListenerCallback(bean, position, remark, score);
            }
        }
    }

    /**
     * Until this is called, every tap, the submit button and the record gesture's host calls do
     * nothing, though TimeUtil recording still runs.
     */
    fun setItemListenerCallback(callback: ItemListenerCallback) {
        this.mItemListenerCallback = callback;
    }

    /**
     * Implemented by the host to play, delete, record and submit; the method name stopRecoding is
     * used as it stands.
     */
    interface ItemListenerCallback {
        fun itemVoiceListenerCallback(item: SubjectivityResponse.DataBean.TmsBean, position: Int);
        fun itemDeleteListenerCallback(item: SubjectivityResponse.DataBean.TmsBean, position: Int);
        fun itemSendListenerCallback(item: SubjectivityResponse.DataBean.TmsBean, position: Int, input: String, score: String);
        fun startRecording()
        fun stopRecoding(fileLength: Int);
    }

}
