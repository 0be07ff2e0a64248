/*
 * Shows one student's unmarked homework and lets the teacher mark it or send it back. initData
 * reads log_id and member_id from the intent and calls zhenTiJieXi, which loads the first
 * question's images, the student's audio or photos, and the answer_log_id that both later requests
 * send. Student photos are downloaded into selectList and can be drawn on in place through the
 * doodle screen. commentShiJuan submits them as base64 images together with either a typed remark
 * or the recording in file. One VoiceUtil instance handles recording, playback of the teacher's
 * recording and playback of the student's audio, and backZy returns the work instead of marking
 * it.
 */
package com.priralix.teacher.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;

import com.priralix.teacher.R;
import com.priralix.teacher.adapter.CourseJieXiGridImageAdapter;
import com.priralix.teacher.dialog.JiXuPgDialog;
import com.priralix.teacher.dialog.RecordDialog;
import com.priralix.teacher.mode.BaseMode;
import com.priralix.teacher.mode.TiMuListResponse;
import com.priralix.teacher.utils.BitmapUtil;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.utils.Util;
import com.priralix.teacher.utils.VoiceUtil;
import com.priralix.teacher.widget.FullyGridLayoutManager;
import com.priralix.teacher.widget.GlideEngine;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NoPiGaiActivity extends BaseActivity implements CourseJieXiGridImageAdapter.OnItemClickListener, RecordDialog.RecordVoiceListener, VoiceUtil.PlayCompleteListener, JiXuPgDialog.JXpgListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_rightimg)
    ImageView ivRightimg;
    @BindView(R.id.ll_rightimg)
    LinearLayout llRightimg;
    @BindView(R.id.rv_ti_photo)
    RecyclerView rvTiPhoto;
    @BindView(R.id.iv_text)
    ImageView ivText;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.et_pingyu)
    EditText etPingyu;
    @BindView(R.id.iv_voice_recorded)
    ImageView ivVoiceRecorded;
    @BindView(R.id.ll_wendati)
    LinearLayout llWendati;
    @BindView(R.id.tv_ti_name)
    TextView tvTiName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_student_photo)
    RecyclerView rvStudentPhoto;
    @BindView(R.id.iv_student_voice)
    ImageView ivStudentVoice;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    /**
     * Shows selectList; it is built while selectList is still null and gets its data through
     * setList once downloads finish or onResume runs.
     */
    private CourseJieXiGridImageAdapter studentPhotoAdapter;

    /**
     * Local copies of the student's photos, filled by downloadPhoto; the doodle editor saves over
     * these same paths, so these files are what gets submitted.
     */
    private List<LocalMedia> selectList;
    /**
     * Question images taken from the first item's options, used only for preview.
     */
    private List<LocalMedia> timuList;

    /**
     * Fixed recording path in external storage; whether it exists is how submit decides that a
     * voice remark was recorded, so it is deleted on switching to text, on cancelling a recording
     * and when the screen is destroyed.
     */
    private File file;
    private VoiceUtil voiceUtil;
    private String content;
    /**
     * Set only when the list request succeeds with at least one item; both submit and return send
     * it.
     */
    private String answer_log_id;
    private int log_id;
    private int member_id;
    /**
     * The student's audio from the first item, passed unchanged to playVoice.
     */
    private String audio;

    @Override
    protected int setContent() {
        return R.layout.activity_no_pigai;
    }

    @Override
    protected void initData() {
        tvTitle.setText("未批阅");
        // Missing extras default to 0 and are then sent to the server as "0".
        log_id = getIntent().getIntExtra("log_id", 0);
        member_id = getIntent().getIntExtra("member_id", 0);
        file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "cjteachervoice.mp3");
        voiceUtil = VoiceUtil.getInstance();

        FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        rvStudentPhoto.setLayoutManager(manager);
        studentPhotoAdapter = new CourseJieXiGridImageAdapter(context, null, selectList);
        rvStudentPhoto.setAdapter(studentPhotoAdapter);
        studentPhotoAdapter.setOnItemClickListener(this, 5);

        // Dismissed in either callback of zhenTiJieXi.
        loadingDialog.show();
        zhenTiJieXi();
    }

    @Override
    protected void setListener() {
        // Leaving asks for confirmation and then returns the homework through backZy; the screen
        // closes only if the server answers with status 1.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(NoPiGaiActivity.this);
                builder.setTitle("是否确定退出");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingDialog.show();
                        backZy();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.create().show();

            }
        });
        ivText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to text throws away any recording, so submit will not send it.
                Util.deleteFile(file.getAbsolutePath());
                etPingyu.setVisibility(View.VISIBLE);
                ivVoice.setVisibility(View.GONE);
            }
        });
        ivVoiceRecorded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording starts only after RECORD_AUDIO is granted; a denial does nothing.
                PermissionsUtil.requestPermission(context, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permission) {
                        voiceUtil.setListener(NoPiGaiActivity.this);
                        voiceUtil.startRecord(file);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permission) {

                    }
                }, Manifest.permission.RECORD_AUDIO);
            }
        });
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceUtil.isPlaying()) {
                    voiceUtil.pauseVoice();
                    ivVoice.setBackgroundResource(R.mipmap.ic_voice_play);
                } else {
                    ivVoice.setBackgroundResource(R.mipmap.ic_voice_playing);
                    // Plays the path held by voiceUtil, not the field file.
                    voiceUtil.playVoice(voiceUtil.file.getAbsolutePath());
                    voiceUtil.setListener(NoPiGaiActivity.this);
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = etPingyu.getText().toString().trim();
                // With the voice icon hidden the teacher is in text mode, so a leftover recording
                // is deleted first. Submit then needs a recording or non-blank text. Example: text
                // typed and no file present sends text only; both empty shows a toast and sends no
                // request.
                if (ivVoice.getVisibility() == View.GONE) {
                    if (Util.isExist(file)) {
                        Util.deleteFile(file.getAbsolutePath());
                    }
                }
                if (Util.isExist(file) || !TextUtils.isEmpty(content)) {
                    loadingDialog.show();
                    commentShiJuan();
                } else {
                    showToast("老师评语不能为空");
                }

            }
        });
        ivStudentVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same player as the teacher's recording, so this button pauses whatever
                // is playing, even the teacher's recording.
                if (voiceUtil.isPlaying()) {
                    voiceUtil.pauseVoice();
                    ivStudentVoice.setBackgroundResource(R.mipmap.ic_voice_play);
                } else {
                    ivStudentVoice.setBackgroundResource(R.mipmap.ic_voice_playing);
                    voiceUtil.playVoice(audio);
                    voiceUtil.setListener(NoPiGaiActivity.this);
                }
            }
        });
    }

    /**
     * Posts answer_log_id to the return endpoint. On status 1 it closes the screen and posts the
     * "refreshMyPg" event for any subscriber. The server message is shown whatever the status.
     */
    public void backZy() {
        Map<String, String> params = new HashMap<>();
        params.put("answer_log_id", answer_log_id);
        OkGo.<String>post(Url.ZY_RETURN).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                BaseMode base = new Gson().fromJson(s, BaseMode.class);
                if (base.status == 1) {
                    finish();
                    EventBus.getDefault().post("refreshMyPg");
                }
                showToast(base.msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds the marking request from answer_log_id and the trimmed remark. If there are student
     * photos it adds teacher_photo, a JSON array of PNG data URIs in list order. When the
     * recording file exists, the same fields are sent with teacher_audio attached; otherwise they
     * go as a plain form. Both branches handle the reply the same way: on status 1 they open
     * JiXuPgDialog and post "refreshMyPg".
     */
    public void commentShiJuan() {
        List<String> list = new ArrayList<>();

        Map<String, String> map = new HashMap<>();
        map.put("answer_log_id", answer_log_id + "");
        map.put("teacher_remark", content);
        if (selectList != null && selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                // Each image is read from disk at this point, so doodle edits saved over the path
                // are included.
                list.add("data:image/png;base64," + BitmapUtil.bitmapToString(selectList.get(i).getPath()));
            }
            map.put("teacher_photo", new Gson().toJson(list));//评阅图片
        }
        if (Util.isExist(file)) {
            OkGo.<String>post(Url.YJ_SUBMIT).params(map).params("teacher_audio", file).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    loadingDialog.dismiss();
                    BaseMode base = new Gson().fromJson(s, BaseMode.class);
                    if (base.status == 1) {
                        JiXuPgDialog dialog = new JiXuPgDialog(NoPiGaiActivity.this);
                        dialog.show();
                        dialog.setListener(NoPiGaiActivity.this);
                        EventBus.getDefault().post("refreshMyPg");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    loadingDialog.dismiss();
                }
            });
        } else {
            OkGo.<String>post(Url.YJ_SUBMIT).params(map).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    loadingDialog.dismiss();
                    BaseMode base = new Gson().fromJson(s, BaseMode.class);
                    if (base.status == 1) {
                        JiXuPgDialog dialog = new JiXuPgDialog(NoPiGaiActivity.this);
                        dialog.show();
                        dialog.setListener(NoPiGaiActivity.this);
                        EventBus.getDefault().post("refreshMyPg");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    loadingDialog.dismiss();
                }
            });
        }

    }

    /**
     * Returning from the doodle screen lands here; resetting the list redraws the edited images.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (studentPhotoAdapter != null) {
            if (selectList != null && selectList.size() > 0) {
                studentPhotoAdapter.setList(selectList);
            }
        }
    }

    /**
     * Loads the homework for member_id and log_id and uses only the first entry of tms. Example:
     * with two items in the reply, the first item's option images, its audio or photos and its
     * answer_log_id are used, and the second item is ignored.
     */
    public void zhenTiJieXi() {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", member_id + "");
        params.put("log_id", log_id + "");
        OkGo.<String>post(Url.YJ_TM_LIST).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                TiMuListResponse timuListResponse = new Gson().fromJson(s, TiMuListResponse.class);
                if (timuListResponse.status == 1) {
                    List<TiMuListResponse.DataBean.TmsBean> tmsBeanList = timuListResponse.data.tms;
                    TiMuListResponse.DataBean.MemberInfoBean memberInfoBean = timuListResponse.data.member_info;
                    if (memberInfoBean != null) {
                        tvTiName.setText(memberInfoBean.nickname + "的作业");
                    }
                    if (tmsBeanList != null && tmsBeanList.size() > 0) {
                        TiMuListResponse.DataBean.TmsBean tmsBean = tmsBeanList.get(0);
                        List<TiMuListResponse.DataBean.TmsBean.OptionsBean> optionsBeanList = tmsBean.options;
                        List<TiMuListResponse.DataBean.TmsBean.OptionsBean> photos = tmsBean.photos;
                        audio = tmsBean.audio;
                        answer_log_id = tmsBean.answer_log_id;

                        if (optionsBeanList != null && optionsBeanList.size() > 0) {
                            timuList = new ArrayList<>();
                            for (int j = 0; j < optionsBeanList.size(); j++) {
                                String photo = optionsBeanList.get(j).photo;
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(photo);
                                timuList.add(localMedia);
                            }

                            FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
                            rvTiPhoto.setLayoutManager(manager);
                            CourseJieXiGridImageAdapter mAdapter = new CourseJieXiGridImageAdapter(context, null, timuList);
                            rvTiPhoto.setAdapter(mAdapter);
                            mAdapter.setOnItemClickListener(NoPiGaiActivity.this, 1);
                        }

                        // Audio is checked before photos, so when both are present the photo grid
                        // ends up visible and the audio button stays hidden.
                        if (!TextUtils.isEmpty(audio)) {
                            rvStudentPhoto.setVisibility(View.GONE);
                            ivStudentVoice.setVisibility(View.VISIBLE);
                        }
                        if (photos != null && photos.size() > 0) {
                            rvStudentPhoto.setVisibility(View.VISIBLE);
                            ivStudentVoice.setVisibility(View.GONE);
                            // Reset before the downloads start; each finished download appends to
                            // it, so the order follows completion, not the reply.
                            selectList = new ArrayList<>();
                            for(int i = 0; i < photos.size(); i++){
                                String photo = photos.get(i).photo;
                                downloadPhoto(photo);
                            }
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
     * type is the code each adapter was registered with. 1 is used for question images, which open
     * a read-only preview, and 5 for student photos, which open the doodle editor.
     */
    @Override
    public void onItemClick1(int position, View v, int type) {
        if (type == 1) {
            if (timuList != null && timuList.size() > 0) {
                PictureSelector.create(this)
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, timuList);
            }
        }
        if (type == 5) {
            if (selectList != null && selectList.size() > 0) {
                DoodleParams params = new DoodleParams();
                params.mIsFullScreen = false;
                // 涂鸦笔画
                params.mPaintUnitSize = 3.0F;
                params.mPaintColor = Color.RED;
                // 是否支持缩放item
                params.mSupportScaleItem = true;
                // The save path and the source path are the same, so the drawing overwrites the
                // downloaded copy in place.
                params.mSavePath = selectList.get(position).getPath();
                params.mImagePath = selectList.get(position).getPath();
                DoodleActivity.startActivityForResult(this, params, 1);
            }
        }
    }

    /**
     * Downloads one image to a file, tagged with this activity. On success it appends the local
     * path to selectList and passes the whole list to the adapter again. A failed download only
     * shows a toast, so the grid can hold fewer photos than the reply listed.
     */
    private void downloadPhoto(String url) {
        OkGo.<File>get(url).tag(this)
                .execute(new FileCallback() {

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(file.getAbsolutePath());
                        selectList.add(localMedia);
                        studentPhotoAdapter.setList(selectList);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        showToast("图片下载失败");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }
                });
    }

    /**
     * Keeps the recording and switches to voice mode: the play icon is shown and the text box is
     * hidden and cleared, so submit sends the audio with an empty remark.
     */
    @Override
    public void recordComplete() {
        if (voiceUtil != null) {
            voiceUtil.stopRecord();
            ivVoice.setVisibility(View.VISIBLE);
            ivVoice.setBackgroundResource(R.mipmap.ic_voice_play);
            etPingyu.setVisibility(View.GONE);
            etPingyu.setText("");
        }

    }

    @Override
    public void cancleRecord() {
        if (voiceUtil != null) {
            voiceUtil.stopRecord();
        }
        // A cancelled recording is dropped, so back to writing the remark.
        Util.deleteFile(file.getAbsolutePath());
        ivVoice.setVisibility(View.GONE);
        etPingyu.setVisibility(View.VISIBLE);
    }

    /**
     * One callback serves both players, so both icons are reset no matter which one was playing.
     */
    @Override
    public void playComplete() {
        ivVoice.setBackgroundResource(R.mipmap.ic_voice_play);
        ivStudentVoice.setBackgroundResource(R.mipmap.ic_voice_play);
    }

    /**
     * Passes the recorded file to RecordDialog, with this activity as its listener.
     */
    @Override
    public void successRecord() {
        RecordDialog dialog = new RecordDialog(this, file);
        dialog.show();
        dialog.setlistener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Util.deleteFile(file.getAbsolutePath());
    }

    /**
     * Stops any recording or playback when the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (voiceUtil != null) {
            voiceUtil.stopRecord();
            voiceUtil.stopVoice();
        }
    }

    /**
     * Listener of the JiXuPgDialog shown after a successful submit; it closes this screen.
     */
    @Override
    public void jxpg() {
        finish();
    }
}
