/*
 * Shows one subjective question at a time from a student's answer log and lets the teacher record
 * or play a voice remark, then submit a score with either that recording or a text remark.
 * initData reads the intent extras, wires the adapter, clears any stored recording path and starts
 * the fetch. subjectData keeps the whole question list in mRmsData, and the prev/next buttons move
 * mIndex through it, handing the adapter one item at a time. The SharedPreferences file
 * "sp_name_audio" is shared state: this activity reads "audio_path" and removes it but never
 * writes it, and whether that path is empty decides if a send uploads audio or text. Recording
 * runs as startRecording, then permission, then onRecord, then stopRecoding; playback is a single
 * MediaPlayer that is released on completion, delete, pause and destroy.
 */
package com.priralix.teacher.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.priralix.teacher.R
import com.priralix.teacher.adapter.ZhuGuanTiListAdapter
import com.priralix.teacher.dialog.VoiceDialog
import com.priralix.teacher.mode.RecordItem
import com.priralix.teacher.mode.SubjectivityResponse
import com.priralix.teacher.mode.SubjectivityResponse.DataBean.TmsBean
import com.priralix.teacher.mode.SubmitResponse
import com.priralix.teacher.utils.SignUtil
import com.priralix.teacher.utils.Url
import com.priralix.teacher.utils.Util
import com.priralix.teacher.widget.RecordingService
import com.google.gson.Gson
import com.luck.picture.lib.tools.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import okhttp3.Call
import okhttp3.Response
import java.io.File
import java.io.IOException

class ZhuGuanTiListActivity : BaseActivity(), ZhuGuanTiListAdapter.ItemListenerCallback {
    private var mMemberInfo: SubjectivityResponse.DataBean.MemberInfoBean? = null
    private var mMemberId = 0
    /**
     * mLogId, mMemberId and mType come from the intent extras and default to 0 when an extra is
     * absent.
     */
    private var mLogId = 0
    private var mType = 0
    /**
     * The list handed to the adapter; it receives one-element slices of mRmsData rather than the
     * whole list.
     */
    private var mData: ArrayList<TmsBean> = arrayListOf()
    private var mRmsData: List<TmsBean> = arrayListOf()
    private var mResult: SubjectivityResponse.DataBean.ResultBean? = null
    /**
     * Position in mRmsData of the question now shown; it starts at 0 and the navigation handler
     * keeps it within the list.
     */
    private var mIndex = 0
    private var viewWidth = 0
    private var isPlaying = false
    /**
     * Becomes true only after a response with status 1, so the prev/next buttons do nothing until
     * then.
     */
    private var mFlag = false
    private var mAdapter: ZhuGuanTiListAdapter? = null
    private var mVoiceDialog: VoiceDialog? = null
    private var mChronometerTime //计时器
            : Chronometer? = null
    private var timeWhenPaused: Long = 0
    private var voiceFile: File? = null
    /**
     * Non-null while a player exists, whether playing or paused; null means the next play tap
     * builds a new player through startPlaying.
     */
    private var mMediaPlayer: MediaPlayer? = null

    override fun initData() {
        // The width passed to the adapter is the display width less what Util.dp2px1 returns for
        // 20 dp.
        viewWidth = (this@ZhuGuanTiListActivity.windowManager.defaultDisplay.width
                - Util.dp2px1(this@ZhuGuanTiListActivity, 20f))
        val title = findViewById<TextView>(R.id.tv_title)
        title.text = "主观题"

        mLogId = intent.getIntExtra("log_id", 0)
        mMemberId = intent.getIntExtra("member_id", 0)
        mType = intent.getIntExtra("type", 0)

        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this@ZhuGuanTiListActivity)
        mAdapter = ZhuGuanTiListAdapter(this@ZhuGuanTiListActivity, mData)
        mAdapter?.setType(mType)
        mAdapter?.setViewWidth(viewWidth)
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        mAdapter?.setItemListenerCallback(this)
        // a recording left on an earlier screen is not this one's
        forgetRecording()

        subjectData()
    }

    private fun subjectData() {
        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId
        map["member_id"] = mMemberId.toString()
        map["log_id"] = mLogId.toString()
        map["type"] = "zg"

        // The list request is unsigned, unlike the two submit requests, and asks only for type
        // "zg"; the callback only overrides onSuccess.
        OkGo.post(Url.YJ_TM_LIST)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(
                    data: String, call: Call,
                    response: Response
                ) {
                    // A status other than 1 changes nothing, so mFlag stays false and navigation
                    // stays disabled.
                    val subjectivityResponse = Gson().fromJson(data, SubjectivityResponse::class.java)
                    if (subjectivityResponse.status == 1) {
                        mFlag = true

                        if (subjectivityResponse.data.member_info != null) {
                            mMemberInfo = subjectivityResponse.data.member_info
                        }

                        if (subjectivityResponse.data.result != null) {
                            mResult = subjectivityResponse.data.result
                            mResult?.apply {
                                // The total score reaches the adapter only when the response
                                // carries a result block.
                                mAdapter?.setTotalScore(total_score)
                            }
                        }

                        if (subjectivityResponse.data.tms.isNotEmpty()) {
                            mRmsData = subjectivityResponse.data.tms
                            Log.e("mRmsData", mRmsData.size.toString())

                            // slice(listOf(mIndex)) yields a one-element list; mIndex is 0 on the
                            // first load, so the first question is shown. An empty tms leaves
                            // mRmsData empty and the adapter with nothing added.
                            val list = mRmsData.slice(listOf(mIndex))
                            mAdapter?.addData(list)
                        }
                    }
                }
            })
    }

    @OnClick(R.id.tv_last, R.id.tv_next)
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.tv_last -> if (mFlag) {
                // Going back from the first question is ignored; otherwise the adapter's content
                // is replaced with the previous single item.
                if (mIndex == 0) return
                mIndex--
                val list = mRmsData.slice(listOf(mIndex))
                mAdapter?.updateData(list)
            }
            R.id.tv_next -> if (mFlag) {
                // 最后一项
                if (mIndex + 1 >= mRmsData.size) return
                mIndex++
                val list = mRmsData.slice(listOf(mIndex))
                mAdapter?.updateData(list)
            }
            else -> {
            }
        }
    }

    override fun itemVoiceListenerCallback(
        tmsBean: TmsBean,
        position: Int
    ) {
        // onPlay gets the state from before the toggle. When it is false, playback starts or
        // resumes, and the flag then becomes true so the next tap pauses; a player that could not
        // start leaves it false.
        onPlay(isPlaying, tmsBean.teacher_audio)
        isPlaying = mMediaPlayer != null && !isPlaying
    }

    override fun itemDeleteListenerCallback(
        tmsBean: TmsBean,
        position: Int
    ) {
        // Playback is stopped and the player released before the file it may be reading is
        // deleted, so the next tap starts afresh.
        if (mMediaPlayer != null) stopPlaying()

        // The adapter's delete flag is set here and set back to false by onStopRecord.
        mAdapter?.setDel(true)

        var prefs = this@ZhuGuanTiListActivity.getSharedPreferences("sp_name_audio", MODE_PRIVATE)
        var filePath = prefs.getString("audio_path", "")
        prefs.getLong("audio_length", 0)

        // The file at the stored path is removed, then the path itself is cleared so the next send
        // falls back to text.
        voiceFile = File(filePath!!)
        voiceFile?.delete()
        voiceFile = null
        forgetRecording()
    }

    /** The next mark goes as text unless a new recording is made. */
    private fun forgetRecording() {
        // Only audio_path is removed; audio_length stays in the preferences.
        getSharedPreferences("sp_name_audio", MODE_PRIVATE).edit().remove("audio_path").apply()
    }

    override fun startRecording() {
        // The dialog is created on first use and reused for later recordings.
        if (mVoiceDialog == null)
            mVoiceDialog = VoiceDialog(this@ZhuGuanTiListActivity)
        // The dialog is shown before the permission check, so it appears even while permissions
        // are requested; request code 1 is matched in onRequestPermissionsResult.
        mVoiceDialog?.show()

        // 检查权限后录音
        if (ContextCompat.checkSelfPermission(
                this@ZhuGuanTiListActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this@ZhuGuanTiListActivity,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            /**将要申请的权限放置到数组中 */
            ActivityCompat.requestPermissions(
                this@ZhuGuanTiListActivity, arrayOf<String>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                ), 1
            )
        } else {
            onRecord()
        }
    }

    override fun stopRecoding(time: Int) {
        // The service is stopped before the path is read, and getRecordVoice hands the adapter the
        // path together with the duration it received.
        mVoiceDialog?.dismiss()
        onStopRecord()
        getRecordVoice(time)
        // a recording the voice row does not show (1 s or less) is not sent in place of a text remark
        if (time <= 1) forgetRecording()
    }

    /** 开始录音 */
    private fun onRecord() { // 启动录音服务
        val mRecorderService = Intent(this@ZhuGuanTiListActivity, RecordingService::class.java)
        Toast.makeText(this@ZhuGuanTiListActivity, "开始录音...", Toast.LENGTH_SHORT).show()

        // 录音文件保存路径
        val fileFolder =
            File(Environment.getExternalStorageDirectory().toString() + "/SoundRecorder")
        if (!fileFolder.exists()) {
            // mkdir creates only the SoundRecorder folder itself, directly under the external
            // storage root.
            fileFolder.mkdir()
        }

        mChronometerTime?.base = SystemClock.elapsedRealtime()
        mChronometerTime?.start()

        // The service is started with an intent that carries no extras.
        startService(mRecorderService)
    }

    /**停止录音 */
    private fun onStopRecord() {
        val mRecorderService = Intent(this@ZhuGuanTiListActivity, RecordingService::class.java)

        mChronometerTime?.stop()
        timeWhenPaused = 0

        stopService(mRecorderService)

        // Clears the delete flag that itemDeleteListenerCallback set.
        mAdapter?.setDel(false)
    }

    fun getRecordVoice(time: Int) {
        val prefs = this@ZhuGuanTiListActivity
            .getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE)
        var filePath = prefs.getString("audio_path", "")
        // A missing key yields an empty path and a length of 0; the path goes to the adapter with
        // the duration either way.
        val fileLength = prefs.getLong("audio_length", 0)
        Log.e("TAG", "filePath::$filePath")
        Log.e("TAG", "audioLength::${fileLength.toInt()}")
        if (filePath != null) {
            if (mAdapter != null)
                mAdapter?.setFilePath(time, filePath)
        }

        var item = RecordItem()
        item.filePath = filePath
        item.length = fileLength.toInt()
    }

    /**
     * isPlaying false with no player means nothing is loaded yet, so a new one is built; with a
     * player it is a paused one and resumes. isPlaying true pauses.
     */
    private fun onPlay(isPlaying: Boolean, audio: String) {

        if (!isPlaying) {
            if (mMediaPlayer == null) {
                startPlaying(audio)
            } else {
                resumePlaying()
            }
        } else {
            pausePlaying()
        }
    }

    private fun startPlaying(audio: String) {
        val prefs = this@ZhuGuanTiListActivity.getSharedPreferences(
            "sp_name_audio",
            MODE_PRIVATE
        )
        var filePath = prefs.getString("audio_path", "")
        prefs.getLong("audio_length", 0)

        ToastUtils.s(this@ZhuGuanTiListActivity, "正在播放...")
        mMediaPlayer = MediaPlayer()
        try {
            // An empty teacher_audio plays the local recording from audio_path; otherwise the
            // question's own teacher_audio value is used as the data source.
            if (audio.length == 0)
                mMediaPlayer?.setDataSource(filePath)
            else mMediaPlayer?.setDataSource(audio)
            mMediaPlayer?.prepare()
            mMediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    mMediaPlayer?.start()
                }
            })
        } catch (e: IOException) {
            Log.e("TAG", "prepare() failed")
            // no broken player is kept, and the teacher is told
            mMediaPlayer?.release()
            mMediaPlayer = null
            ToastUtils.s(this@ZhuGuanTiListActivity, "播放失败")
            return
        }

        // On completion the player is released and isPlaying reset, so the next tap starts over
        // from the beginning.
        mMediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                stopPlaying()
            }
        });
        // The screen stays on while a player exists; stopPlaying clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun stopPlaying() {
        // Requires a non-null player; the delete, pause and destroy paths check for one first, and
        // the completion listener belongs to the live player.
        mMediaPlayer!!.stop()
        mMediaPlayer!!.reset()
        mMediaPlayer!!.release()
        mMediaPlayer = null

        // Nothing plays after this, so the next tap goes through startPlaying with a fresh player.
        isPlaying = false
        this@ZhuGuanTiListActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun resumePlaying() {
        // Reached only from onPlay when a player already exists.
        mMediaPlayer!!.start()
    }

    private fun pausePlaying() {
        // Reached only while isPlaying is true, which itemVoiceListenerCallback sets only when a
        // player exists, and stopPlaying resets it.
        mMediaPlayer!!.pause()
    }

    override fun setContent(): Int {
        return R.layout.activity_keguanti_list
    }

    override fun setListener() {
    }

    override fun itemSendListenerCallback(
        tmsBean: TmsBean,
        position: Int,
        remark: String,
        score: String
    ) {
        val prefs = this@ZhuGuanTiListActivity.getSharedPreferences(
            "sp_name_audio",
            MODE_PRIVATE
        )
        var filePath = prefs.getString("audio_path", "")

        // A stored path selects the audio submission, which needs only a score; text needs both.
        // For example, with no path, score "5" and an empty remark, the "请输入点评" toast is shown and
        // nothing is sent.
        var isAudio = filePath?.length!! > 0
        if (isAudio) {
            if (score.isEmpty()) {
                ToastUtils.s(this@ZhuGuanTiListActivity, "请输入分数")
                return
            }
            submitAudio(tmsBean, filePath!!, score)
        } else {
            if (score.isEmpty()) {
                ToastUtils.s(this@ZhuGuanTiListActivity, "请输入分数")
                return
            }

            if (remark.isEmpty()) {
                ToastUtils.s(this@ZhuGuanTiListActivity, "请输入点评")
                return
            }
            submitRemark(tmsBean, remark, score)
        }
    }

    private fun submitRemark(tmsBean: TmsBean, remark: String, score: String) {
        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId
        map["answer_log_id"] = tmsBean.answer_log_id.toString()
        map["teacher_remark"] = remark
        map["score"] = score
        // The signature is computed before "sign" is put into the map, so it is not part of its
        // own input.
        val sign = SignUtil.sign(map, this@ZhuGuanTiListActivity)
        map["sign"] = sign

        OkGo.post(Url.YJ_SUBMIT)
            .params(map)
            .execute(object : StringCallback() {
                override fun onSuccess(data: String, call: Call, response: Response) {

                    val submitResponse = Gson().fromJson(data, SubmitResponse::class.java)
                    if (submitResponse.status == 1) {
                        forgetRecording()
                        ToastUtils.s(this@ZhuGuanTiListActivity, "提交成功")
                        finish()
                    }
                }
            })
    }

    private fun submitAudio(tmsBean: TmsBean, filePath: String, score: String) {
        voiceFile = File(filePath)

        val map = HashMap<String, String>()
        map["teacher_id"] = teacherId
        map["answer_log_id"] = tmsBean.answer_log_id.toString()
        map["score"] = score
        // The signature covers teacher_id, answer_log_id and score only; the file goes as the
        // teacher_audio parameter outside it.
        val sign = SignUtil.sign(map, this@ZhuGuanTiListActivity)
        val params = OkGo.post(Url.YJ_SUBMIT)
            .params("teacher_id", teacherId)
            .params("answer_log_id", tmsBean.answer_log_id.toString())
            .params("teacher_audio", voiceFile)
            .params("score", score)
            .params("sign", sign)
        Log.e("TAG", "teacher_audio :: " + Gson().toJson(params))
        params
            .execute(object : StringCallback() {
                override fun onSuccess(
                    data: String, call: Call,
                    response: Response
                ) {


                    val submitResponse = Gson().fromJson(data, SubmitResponse::class.java)
                    // On success the stored path is cleared before the screen closes; any other
                    // status keeps both the screen and the path, so a second send uploads the same
                    // file.
                    if (submitResponse.status == 1) {
                        forgetRecording()
                        ToastUtils.s(this@ZhuGuanTiListActivity, "提交成功")
                        finish()
                    }
                }
            })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // Results follow the order of the request array: storage first, then record audio.
            // Recording starts only if both were granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                onRecord()
        }
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen releases the player, so playback does not continue in the background
        // and restarts from the beginning on return.
        if (mMediaPlayer != null) {
            stopPlaying()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Usually already null here, because onPause has run first and released the player.
        if (mMediaPlayer != null) {
            stopPlaying()
        }
    }
}
