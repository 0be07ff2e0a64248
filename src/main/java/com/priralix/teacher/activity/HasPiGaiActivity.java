/*
 * Shows one graded homework record. On start it reads log_id and member_id from the launching
 * Intent, posts them to Url.YJ_TM_LIST, and fills the screen from the first question in the parsed
 * TiMuListResponse. The question's option images and the student's submitted photos each go into a
 * 4-column grid, and tapping a cell opens a full-screen preview of that grid's list. Teacher
 * feedback appears as text or as a playable recording, and the student's answer appears as photos
 * or as a recording. A single VoiceUtil instance plays either clip, reports completion back to
 * this activity, and is stopped in onPause.
 */
package com.priralix.teacher.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.adapter.CourseJieXiGridImageAdapter;
import com.priralix.teacher.mode.TiMuListResponse;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.utils.VoiceUtil;
import com.priralix.teacher.widget.FullyGridLayoutManager;
import com.priralix.teacher.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class HasPiGaiActivity extends BaseActivity implements VoiceUtil.PlayCompleteListener, CourseJieXiGridImageAdapter.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_rightimg)
    ImageView ivRightimg;
    @BindView(R.id.ll_rightimg)
    LinearLayout llRightimg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_ti_photo)
    RecyclerView rvTiPhoto;
    @BindView(R.id.tv_teacher_label)
    TextView tvTeacherLabel;
    @BindView(R.id.tv_teacher_text)
    TextView tvTeacherText;
    @BindView(R.id.iv_teacher_recorded)
    ImageView ivTeacherRecorded;
    @BindView(R.id.ll_teacher)
    LinearLayout llTeacher;
    @BindView(R.id.tv_ti_name)
    TextView tvTiName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rv_student_photo)
    RecyclerView rvStudentPhoto;
    @BindView(R.id.iv_student_voice)
    ImageView ivStudentVoice;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;

    /**
     * Comes from VoiceUtil.getInstance() and is shared by both voice buttons, so one isPlaying
     * state decides what either tap does.
     */
    private VoiceUtil voiceUtil;
    /**
     * This and audio stay null until a successful response fills them from the first question
     * bean.
     */
    private String teacher_audio;
    /**
     * Both ids come from Intent extras and are sent as form strings in the request.
     */
    private int log_id;
    private int member_id;
    private String audio;
    private String answer_log_id;

    @Override
    protected int setContent() {
        return R.layout.activity_has_pigai;
    }

    @Override
    protected void initData() {
        tvTitle.setText("已批阅");
        // A missing extra yields 0, and the request is still sent with "0".
        log_id = getIntent().getIntExtra("log_id", 0);
        member_id = getIntent().getIntExtra("member_id", 0);
        voiceUtil = VoiceUtil.getInstance();
        // Shown before the request starts; onSuccess and onError each dismiss it, so it closes
        // whichever way the call ends.
        loadingDialog.show();
        zhenTiJieXi();
    }

    @Override
    protected void setListener() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivTeacherRecorded.setOnClickListener(new View.OnClickListener() {  //老师语音
            @Override
            public void onClick(View v) {
                // isPlaying is true for whichever clip is playing, so tapping here while the
                // student clip plays pauses that clip and resets only this button's icon.
                if (voiceUtil.isPlaying()) {
                    voiceUtil.pauseVoice();
                    ivTeacherRecorded.setBackgroundResource(R.mipmap.ic_voice_play);
                } else {
                    ivTeacherRecorded.setBackgroundResource(R.mipmap.ic_voice_playing);
                    voiceUtil.playVoice(teacher_audio);
                    // Registering this activity lets playComplete put the idle icon back when the
                    // clip ends on its own.
                    voiceUtil.setListener(HasPiGaiActivity.this);
                }
            }
        });
        ivStudentVoice.setOnClickListener(new View.OnClickListener() {  //学生语音
            @Override
            public void onClick(View v) {
                if (voiceUtil.isPlaying()) {
                    voiceUtil.pauseVoice();
                    ivStudentVoice.setBackgroundResource(R.mipmap.ic_voice_play);
                } else {
                    ivStudentVoice.setBackgroundResource(R.mipmap.ic_voice_playing);
                    voiceUtil.playVoice(audio);
                    voiceUtil.setListener(HasPiGaiActivity.this);
                }
            }
        });
    }

    /**
     * Builds the form body from the two ids; for example, member_id 12 and log_id 34 are posted as
     * "12" and "34".
     */
    public void zhenTiJieXi() {
        Map<String, String> map = new HashMap<>();
        map.put("member_id", member_id + "");
        map.put("log_id", log_id + "");
        OkGo.post(Url.YJ_TM_LIST)
                .params(map)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        Gson gson = new Gson();
                        // Only status 1 fills the screen; any other status leaves the views as
                        // laid out, with the dialog already dismissed.
                        TiMuListResponse timuListResponse = gson.fromJson(s, TiMuListResponse.class);
                        if (timuListResponse.status == 1) {
                            List<TiMuListResponse.DataBean.TmsBean> tms = timuListResponse.data.tms;
                            TiMuListResponse.DataBean.MemberInfoBean member_info = timuListResponse.data.member_info;
                            if (member_info != null)
                                tvTiName.setText(member_info.nickname + "的作业");
                            // Only the first question bean is used; an empty or null list leaves
                            // the question and answer areas untouched.
                            if (tms != null && tms.size() > 0) {
                                TiMuListResponse.DataBean.TmsBean bean = tms.get(0);
                                List<TiMuListResponse.DataBean.TmsBean.OptionsBean> options = bean.options;
                                List<TiMuListResponse.DataBean.TmsBean.OptionsBean> photos = bean.photos;
                                teacher_audio = bean.teacher_audio;
                                audio = bean.audio;
                                String teacher_remark = bean.teacher_remark;
                                answer_log_id = bean.answer_log_id;    //答案id
                                // Each option's photo URL is wrapped as a LocalMedia path so the
                                // grid adapter and the PictureSelector preview can share the same
                                // list. It is kept in timuList for onItemClick1.
                                if (options != null && options.size() > 0) {
                                    timuList = new ArrayList<>();
                                    for (int i = 0; i < options.size(); i++) {
                                        String photo = options.get(i).photo;
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(photo);
                                        timuList.add(media);
                                    }

                                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
                                    rvTiPhoto.setLayoutManager(layoutManager);
                                    CourseJieXiGridImageAdapter adapter = new CourseJieXiGridImageAdapter(context, null, timuList);
                                    rvTiPhoto.setAdapter(adapter);
                                    // Tag 1 marks taps from the question grid, so onItemClick1
                                    // previews timuList for them.
                                    adapter.setOnItemClickListener(HasPiGaiActivity.this, 1);
                                }

                                // These checks run in order, so when a bean has both a text remark
                                // and teacher_audio, the second block hides the text and shows the
                                // play button.
                                if (!TextUtils.isEmpty(teacher_remark)) {
                                    tvTeacherText.setVisibility(View.VISIBLE);
                                    tvTeacherText.setText(teacher_remark);
                                    ivTeacherRecorded.setVisibility(View.GONE);
                                }
                                if (!TextUtils.isEmpty(teacher_audio)) {
                                    tvTeacherText.setVisibility(View.GONE);
                                    ivTeacherRecorded.setVisibility(View.VISIBLE);
                                }

                                // The photos check below runs after this one, so a student answer
                                // that has both audio and photos ends up showing the photo grid.
                                if (!TextUtils.isEmpty(audio)) {
                                    rvStudentPhoto.setVisibility(View.GONE);
                                    ivStudentVoice.setVisibility(View.VISIBLE);
                                }
                                if (photos != null && photos.size() > 0) {

                                    rvStudentPhoto.setVisibility(View.VISIBLE);
                                    ivStudentVoice.setVisibility(View.GONE);

                                    // The question grid is made visible again here, but only when
                                    // the student sent photos.
                                    rvTiPhoto.setVisibility(View.VISIBLE);
                                    selectList = new ArrayList<>();

                                    for (int i = 0; i < photos.size(); i++) {
                                        String photo = photos.get(i).photo;
                                        LocalMedia media = new LocalMedia();
                                        media.setPath(photo);
                                        selectList.add(media);
                                    }
                                    FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
                                    rvStudentPhoto.setLayoutManager(layoutManager);
                                    CourseJieXiGridImageAdapter adapter = new CourseJieXiGridImageAdapter(context, null, selectList);
                                    rvStudentPhoto.setAdapter(adapter);
                                    // Tag 2 routes taps from the student grid to a preview of
                                    // selectList.
                                    adapter.setOnItemClickListener(HasPiGaiActivity.this, 2);

                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * type picks the list: 1 for question images, 2 for student photos. position indexes that
     * list, and a null or empty list opens no preview.
     */
    @Override
    public void onItemClick1(int position, View view, int type) {
        if (type == 1) {
            if (timuList != null && timuList.size() > 0)
                PictureSelector.create(HasPiGaiActivity.this).themeStyle(R.style.picture_default_style).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, timuList);
        }

        if (type == 2) {
            if (selectList != null && selectList.size() > 0)
                PictureSelector.create(HasPiGaiActivity.this).themeStyle(R.style.picture_default_style).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
        }

    }

    @Override
    public void successRecord() {

    }

    private File file;

    /**
     * Both icons are reset because the callback does not say which clip finished.
     */
    @Override
    public void playComplete() {
        ivTeacherRecorded.setBackgroundResource(R.mipmap.ic_voice_play);
        ivStudentVoice.setBackgroundResource(R.mipmap.ic_voice_play);
    }

    private List<LocalMedia> timuList;
    private List<LocalMedia> selectList;

    private String content;


    /**
     * Playback and any recording are stopped when the screen leaves the foreground. voiceUtil is
     * only assigned in initData, hence the null check.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (voiceUtil != null) {
            voiceUtil.stopRecord();
            voiceUtil.stopVoice();
        }
    }
}
