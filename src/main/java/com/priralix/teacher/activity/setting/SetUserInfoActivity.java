/*
 * Runs the teacher's profile settings screen. On start it shows the app version, loads the profile
 * from Url.MY_INFO, and fills in the avatar, name, mobile and email. Clicks go through
 * onViewClicked to other screens, to the photo dialog, to the nickname dialog or to a logout
 * confirmation. A picked photo comes back under request code 188, is shrunk into a cache file and
 * posted to Url.MY_AVATAR, while the phone and email screens return new values under codes 1000
 * and 1001. Each of the four network callbacks dismisses the shared loadingDialog before anything
 * else, parses the JSON with Gson and acts only when status is 1.
 */
package com.priralix.teacher.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.priralix.teacher.R;
import com.priralix.teacher.activity.BaseActivity;
import com.priralix.teacher.activity.login.LoginActivity;
import com.priralix.teacher.activity.login.UserAgreeActivity;
import com.priralix.teacher.activity.login.YsZhengCeActivity;
import com.priralix.teacher.dialog.ExchangeNichNameDialog;
import com.priralix.teacher.dialog.TakePhotoDialog;
import com.priralix.teacher.mode.BaseMode;
import com.priralix.teacher.mode.UserResponse;
import com.priralix.teacher.utils.ActivityManager;
import com.priralix.teacher.utils.BitmapUtil;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.utils.Util;
import com.priralix.teacher.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;

import es.dmoral.prefs.Prefs;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 个人资料
 */

public class SetUserInfoActivity extends BaseActivity implements TakePhotoDialog.OnDialogListener, ExchangeNichNameDialog.OnChangeNickNameListener {

    /**
     * Set only when getUserInfo gets status 1, so it stays null until that first response arrives.
     */
    private UserResponse.UserBean.TeacherBean user;
    /**
     * Real file path of the latest picked image, replaced on every pick.
     */
    private String path;

    /**
     * The loading dialog is shown before getUserInfo and is dismissed when that request answers or fails.
     * takePhotoDialog is created here, so an rl_photo click relies on initData having run.
     */
    @Override
    protected void initData() {
        tvTitle.setText("个人设置");
        String appVersionName = Util.getAppVersionName(this);
        tvVersionName.setText(appVersionName);
        loadingDialog.show();
        getUserInfo();
        takePhotoDialog = new TakePhotoDialog(this);
        takePhotoDialog.setListener(this);
    }

    /**
     * Each id here is also wired in SetUserInfoActivity_ViewBinding, which forwards clicks through
     * a debouncing listener, so an id added here needs a matching binding.
     */
    @OnClick({R.id.rl_photo, R.id.rl_change_nickname, R.id.rl_change_ps, R.id.rl_change_phone, R.id.tv_loginout, R.id.rl_change_email, R.id.rl_feedback, R.id.tv_useragree, R.id.tv_yinshizhengce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_useragree:
                startActivity(new Intent(context, UserAgreeActivity.class));

                break;
            case R.id.tv_yinshizhengce:
                startActivity(new Intent(context, YsZhengCeActivity.class));
                break;
            case R.id.rl_feedback:
                startActivity(new Intent(context, FeedBackActivity.class));
                break;
            case R.id.rl_photo:
                takePhotoDialog.show();
                break;
            case R.id.rl_change_nickname:
                // A fresh dialog is built on every click, and its callback comes back through
                // onChangeNickName on this activity.
                ExchangeNichNameDialog exchangeNichNameDialog = new ExchangeNichNameDialog(this);
                exchangeNichNameDialog.show();
                exchangeNichNameDialog.setListener(this);
                break;
            case R.id.rl_change_phone:
                // Request code 1000 matches the case in onActivityResult that reads the "mobile"
                // extra.
                startActivityForResult(new Intent(this, ExChangePhoneActiivty.class), 1000);
                break;
            case R.id.rl_change_ps:
                // Started without a result code, so nothing on this screen refreshes after a
                // password change.
                startActivity(new Intent(this, ExChangePsActiivty.class));
                break;
            case R.id.rl_change_email:
                // Request code 1001 matches the case in onActivityResult that reads the "email"
                // extra.
                startActivityForResult(new Intent(this, ExChangeEmailActiivty.class), 1001);
                break;
            case R.id.tv_loginout:
                showLogoutDialog();
                break;
        }
    }

    //退出dialog
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否确定退出");
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog shown here is dismissed when logout answers or fails.
                loadingDialog.show();
                logout();
            }
        });
        // A null listener means the cancel button only closes the dialog.
        builder.setNegativeButton("取消",null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //退出
    public void logout(){
        Map<String, String> map = new HashMap<>();
        // teacherId is inherited from BaseActivity and identifies the account being logged out.
        map.put("teacher_id", teacherId);
        OkGo.<String>post(Url.LOGOUT)//
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        BaseMode baseMode = new Gson().fromJson(s, BaseMode.class);
                        // The steps run in order: all prefs are cleared, every activity except the
                        // main one is popped, and login opens. ifFirst is written after the clear
                        // so that it survives as the one stored value. If the status is not 1, the
                        // dialog closes and the user stays logged in.
                        if (baseMode.status == 1) {
                            Prefs.with(context).clear();
                            ActivityManager.getInstance().popAllActivityExceptMain();
                            startActivity(new Intent(context, LoginActivity.class));
                            Prefs.with(context).writeBoolean("ifFirst",false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });
    }

    private AlertDialog.Builder builder;
    /**
     * The compressed avatar file from the latest pick whose processing succeeded, handed to
     * upLoadHeadImg.
     */
    private File file;


    /**
     * Posts with no parameters. The email comes from the top-level data, not from the teacher
     * bean. Glide shows the default header both while loading and when the avatar URL fails to
     * load.
     */
    public void getUserInfo() {
        OkGo.<String>post(Url.MY_INFO).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                UserResponse userResponse = new Gson().fromJson(s, UserResponse.class);
                if (userResponse.status == 1) {
                    user = userResponse.data.teacher;
                    Glide.with(SetUserInfoActivity.this)
                            .load(user.avatarX)
                            .apply(new RequestOptions()
                                    .error(R.mipmap.ic_default_header)
                                    .placeholder(R.mipmap.ic_default_header))
                            .into(ivHeadimg);
                    tvNickname.setText(user.name);
                    tvMobile.setText(user.mobileX);
                    tvEmail.setText(userResponse.data.email);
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
     * Created in initData with this activity as its listener, so the three callbacks below arrive
     * here.
     */
    private TakePhotoDialog takePhotoDialog;

    /**
     * Camera and gallery both use request code 188, so one branch in onActivityResult handles
     * either source.
     */
    @Override
    public void onTakePhone() {

        // 拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    /**
     * Same options as the camera path, and maxSelectNum(1) means the result list holds the single
     * chosen image.
     */
    @Override
    public void onChoosePhone() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    @Override
    public void onCancle() {
        // Of the three callbacks, only this one dismisses the photo dialog.
        takePhotoDialog.dismiss();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK skips every case, so cancelling a pick or an edit leaves the
        // views unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // With one image allowed, index 0 is the chosen image.
                    path = result.get(0).getRealPath();
                    // The local image is shown at once, before the upload, so the avatar on screen
                    // changes even if the upload later fails.
                    Glide.with(this).load(path).into(ivHeadimg);

                    Bitmap src = BitmapFactory.decodeFile(path, BitmapUtil.getBitmapOption(2));

                    try {
                        // Compresses to the 720 target, then writes the result into the tmpupload
                        // folder under the app cache directory. A failure in either step lands in
                        // the catch.
                        Bitmap bitmap = BitmapUtil.compressBitmap(src, 720);
                        file = BitmapUtil.bitmapTofile(bitmap, getCacheDir() + "/tmpupload/");
                    } catch (IOException e) {
                        e.printStackTrace();
                        // nothing to send: an earlier pick's file must not go in its place
                        showToast("图片处理失败");
                        break;
                    }
                    // Changes only the text the shared loading dialog displays. The upload
                    // callbacks below dismiss the dialog.
                    loadingDialog.setMessage("上传中");
                    upLoadHeadImg(file);

                    break;
                case 1000:
                    // The phone screen returns the new number under the "mobile" extra, and it is
                    // shown as given.
                    String mobile = data.getStringExtra("mobile");
                    tvMobile.setText(mobile);
                    break;
                case 1001:
                    tvEmail.setText(data.getStringExtra("email"));
                    break;
            }
        }


    }

    @Override
    public void onChangeNickName(String nickName) {
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("name", nickName);
        OkGo.<String>post(Url.MY_NICKNAME)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        UserResponse userResponse = new Gson().fromJson(s, UserResponse.class);
                        if (userResponse.status == 1) {
                            tvNickname.setText(userResponse.data.name);
                        }
                    }
                });
    }

    /**
     * Sends the file as a multipart "avatar" part along with an empty parameter map. Status 1
     * needs no further step because onActivityResult already displayed the new image.
     */
    public void upLoadHeadImg(File file) {
        HashMap<String, String> params = new HashMap<>();
        OkGo.<String>post(Url.MY_AVATAR)
                .params(params)
                .params("avatar", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        UserResponse userResponse = new Gson().fromJson(s, UserResponse.class);
                        if (userResponse.status == 1) {


                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        loadingDialog.dismiss();
                    }
                });

    }

    @Override
    protected int setContent() {
        return R.layout.activity_set_user_info;
    }


    /**
     * These fields are assigned and later nulled directly by SetUserInfoActivity_ViewBinding, so
     * they cannot be private.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.iv_headimg)
    RoundedImageView ivHeadimg;
    @BindView(R.id.iv_rightimg)
    ImageView ivRightimg;
    @BindView(R.id.ll_rightimg)
    LinearLayout llRightimg;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.rl_change_nickname)
    RelativeLayout rlChangeNickname;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.rl_change_ps)
    RelativeLayout rlChangePs;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_change_email)
    RelativeLayout rlChangeEmail;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.rl_version_name)
    RelativeLayout rlVersionName;
    @BindView(R.id.tv_useragree)
    TextView tvUseragree;
    @BindView(R.id.tv_yinshizhengce)
    TextView tvYinshizhengce;
}
