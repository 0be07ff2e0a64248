/*
 * Edits a published item chosen by the zy_id intent extra. Startup loads that item and the course
 * list in parallel, then fills the course, chapter and section labels and ids and downloads each
 * stored photo into selectList. Each label opens a one-level picker fed by the list for its level;
 * choosing a course or chapter clears the levels below and refetches their list. Camera or gallery
 * photos join the same selectList, up to four. Publishing checks the labels, pending downloads and
 * photo count, then posts the ids and every image as a base64 data URI.
 */
package com.priralix.teacher.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.priralix.teacher.R;
import com.priralix.teacher.adapter.LianxiGridImageAdapter;
import com.priralix.teacher.dialog.TakePhotoDialog;
import com.priralix.teacher.mode.BaseMode;
import com.priralix.teacher.mode.ChooseCourseResponse;
import com.priralix.teacher.mode.MyZyListResponse;
import com.priralix.teacher.utils.BitmapUtil;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.widget.FullyGridLayoutManager;
import com.priralix.teacher.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the photo-source dialog listener and as the grid adapter's add and item
 * listener, so both call back into the methods below.
 */
public class ExChangeZyActivity extends BaseActivity implements TakePhotoDialog.OnDialogListener, LianxiGridImageAdapter.onAddPicClickListener, LianxiGridImageAdapter.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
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
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.tv_zhang)
    TextView tvZhang;
    @BindView(R.id.ll_zhang)
    LinearLayout llZhang;
    @BindView(R.id.tv_jie)
    TextView tvJie;
    @BindView(R.id.ll_jie)
    LinearLayout llJie;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.tv_daan)
    TextView tvDaan;
    @BindView(R.id.rv_daan_photo)
    RecyclerView rvDaanPhoto;
    @BindView(R.id.ll_wendati)
    LinearLayout llWendati;
    @BindView(R.id.tv_publish_zy)
    TextView tvPublishZy;
    private int type;//1.课程  2。章  3节
    /**
     * Picker sources for each level; null until the matching request succeeds, and chapters and
     * sections are reset to null whenever a higher level is picked.
     */
    private List<ChooseCourseResponse.DataBean.CoursesBean> courses;
    private List<ChooseCourseResponse.DataBean.CoursesBean> chapters;
    private List<ChooseCourseResponse.DataBean.CoursesBean> sections;
    private TakePhotoDialog takePhotoDialog;
    private List<LocalMedia> timuList;
    /**
     * Every image shown in the grid and sent on publish, whether downloaded from the stored item
     * or picked by the user; the adapter is given this list again after each change.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private LianxiGridImageAdapter lianxiGridImageAdapter;

    /**
     * Scratch value overwritten by submit for each image in turn.
     */
    private String path;
    /**
     * -1 means no choice yet; the chapter and section pickers refuse to open while the level above
     * is still -1.
     */
    private int course_id = -1;
    private int chapter_id = -1;
    private int section_id = -1;
    /**
     * Sent both with the load request and with the publish request.
     */
    private String zy_id;
    /**
     * Stored photos still downloading. Publishing waits for them, since it replaces the stored set.
     */
    private int downloads;

    @Override
    protected int setContent() {
        return R.layout.activity_exchange_zy;
    }

    @Override
    protected void initData() {
        zy_id = getIntent().getStringExtra("zy_id");
        tvTitle.setText("修改作业");
        // Three-column grid for the image thumbnails.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvDaanPhoto.setLayoutManager(manager);
        lianxiGridImageAdapter = new LianxiGridImageAdapter(this, this);
        rvDaanPhoto.setAdapter(lianxiGridImageAdapter);
        lianxiGridImageAdapter.setOnItemClickListener(this);
        // Each request callback below dismisses this dialog, so it closes on the first response or
        // failure, not the last.
        loadingDialog.show();
        // Both requests run at once and may answer in either order; neither depends on the other's
        // result.
        getZyList();
        getCourseList();
    }

    /**
     * Loads the item being edited and takes only the first entry of zy_list; its ids drive the
     * chapter and section fetches, its names replace the labels and each photo URL is downloaded.
     */
    public void getZyList() {
        PostRequest post = OkGo.post(Url.MY_PUBLISH);
        post.params("zy_id", zy_id);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                MyZyListResponse myZyListResponse = new Gson().fromJson(s, MyZyListResponse.class);
                // Any status other than 1, or an empty list, leaves the ids at -1 and the labels
                // untouched.
                if (myZyListResponse.status == 1) {
                    List<MyZyListResponse.DataBean.ZyListBean> zy_list = myZyListResponse.data.zy_list;
                    if (zy_list != null && zy_list.size() > 0) {
                        MyZyListResponse.DataBean.ZyListBean zyListBean = zy_list.get(0);
                        course_id = zyListBean.course_id;
                        chapter_id = zyListBean.chapter_id;
                        section_id = zyListBean.section_id;
                        // Fetching chapters and sections for the stored ids lets the user reopen
                        // those pickers without first re-picking the course.
                        courseToZhang(course_id);
                        zhangToJie(chapter_id);

                        // Real names replace the placeholder texts that the publish checks compare
                        // against.
                        tvCourse.setText(zyListBean.course_name);
                        tvZhang.setText(zyListBean.chapter_name);
                        tvJie.setText(zyListBean.section_name);

                        List<MyZyListResponse.DataBean.ZyListBean.PhotoBean> photos = zyListBean.photos;
                        if (photos != null && photos.size() > 0) {
                            rvDaanPhoto.setVisibility(View.VISIBLE);
                            // Photos are fetched in parallel and appended as each finishes, so
                            // grid order may differ from the server's order.
                            for (int i = 0; i < photos.size(); i++) {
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
     * Downloads one stored photo to a local file and appends it to selectList. downloads rises
     * before the request and falls on both success and error, so the publish gate reopens even
     * when a photo fails; a failed photo is simply absent from the set.
     */
    private void downloadPhoto(String url) {
        downloads++;
        GetRequest fileGetRequest = OkGo.get(url);
        fileGetRequest.tag(this);
        fileGetRequest.execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                downloads--;
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                selectList.add(media);
                // Gives the adapter the grown list again so the new thumbnail appears.
                lianxiGridImageAdapter.setList(selectList);

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                downloads--;
                showToast("图片下载失败");
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
            }

        });
    }

    @Override
    protected void setListener() {
        // The camera icon opens the photo-source dialog only while fewer than four images are
        // held; with four, it shows a toast and returns.
        ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.size() >= 4) {
                    showToast("图片达到4张，请先删除，在上传");
                    return;
                }
                // A new dialog is built on each tap; the field keeps the latest so onCancle can
                // dismiss it.
                takePhotoDialog = new TakePhotoDialog(ExChangeZyActivity.this);
                takePhotoDialog.show();
                takePhotoDialog.setListener(ExChangeZyActivity.this);
            }
        });
    }

    @OnClick({R.id.ll_course, R.id.ll_jie, R.id.ll_zhang,R.id.tv_publish_zy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_course:
                type = 1;
                choose();
                break;
            case R.id.ll_jie:
                // Sections need a chosen chapter, and chapters a chosen course, checked through
                // the ids rather than the labels.
                if (chapter_id == -1) {
                    showToast("请先选择章");
                    return;
                }
                type = 3;
                choose();
                break;
            case R.id.ll_zhang:
                if (course_id == -1) {
                    showToast("请先选择课程");
                    return;
                }
                type = 2;
                choose();
                break;
            case R.id.tv_publish_zy:
                // Publish checks run in order: each level's label must differ from its
                // placeholder, no stored photo may still be downloading, and at least one image
                // must be held; the first failure toasts and returns.
                String courseText = tvCourse.getText().toString().trim();
                String zhangText = tvZhang.getText().toString().trim();
                String jieText = tvJie.getText().toString().trim();
                if (courseText.equals("选择课程")) {
                    showToast("请选择课程");
                    return;
                }
                if (zhangText.equals("选择章")) {
                    showToast("请选择章");
                    return;
                }
                if (jieText.equals("选择节")) {
                    showToast("请选择节");
                    return;
                }
                if (downloads > 0) {
                    showToast("图片加载中，请稍候");
                    return;
                }
                if (selectList.size() <= 0) {
                    showToast("请上传作业");
                    return;
                }

                // The loading dialog opens only once every check has passed; submit's callbacks
                // close it.
                loadingDialog.show();
                submit();
                break;

        }
    }

    /**
     * Posts the three ids, zy_id and, when any image is held, a JSON array under photos. Each
     * entry is a fixed PNG data-URI prefix followed by what BitmapUtil.bitmapToString returns for
     * the image's path, so two images give photos =
     * ["data:image/png;base64,…","data:image/png;base64,…"].
     */
    public void submit() {
        Map<String, String> map = new HashMap<>();
        List<String> data = new ArrayList<>();
        // Ids go as decimal strings, e.g. course_id 12 becomes "12".
        map.put("course_id", course_id + "");
        map.put("chapter_id", chapter_id + "");
        map.put("section_id", section_id + "");
        map.put("zy_id", zy_id);
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                path = selectList.get(i).getCompressPath();
                // Downloaded photos get only setPath, so their compressed path is unset and the
                // original path is used instead.
                if (TextUtils.isEmpty(path)) {
                    path = selectList.get(i).getPath();
                }
               data.add("data:image/png;base64,"+ BitmapUtil.bitmapToString(path));
            }
            String json = new Gson().toJson(data);
            map.put("photos", json);
        }
        PostRequest post = OkGo.post(Url.TEACHER_PUBLISH_ZY);
        post.params(map);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                BaseMode baseMode = new Gson().fromJson(s, BaseMode.class);
                // Only status 1 broadcasts the string "refreshmyzy" on the default EventBus and
                // closes the screen; the server's msg is toasted either way, so on failure the
                // screen stays open with the reason shown.
                if (baseMode.status == 1) {
                    EventBus.getDefault().post("refreshmyzy");
                    finish();
                }
                showToast(baseMode.msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds a one-level picker over the list for the current type and shows it, or toasts when
     * that list is null or empty. The selection callback reads type when the user confirms, and
     * only options1 matters because only the first level is filled.
     */
    private void choose() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    // Picking a course resets the chapter and section, with their lists, and
                    // refetches chapters.
                    course_id = courses.get(options1).id;
                    chapter_id = section_id = -1;
                    chapters = sections = null;
                    tvCourse.setText(courses.get(options1).getPickerViewText());
                    tvZhang.setText("选择章");
                    tvJie.setText("选择节");
                    courseToZhang(course_id);
                } else if (type == 2) {
                    // Picking a chapter resets the section, with its list, and refetches sections.
                    chapter_id = chapters.get(options1).id;
                    section_id = -1;
                    sections = null;
                    tvZhang.setText(chapters.get(options1).getPickerViewText());
                    tvJie.setText("选择节");
                    zhangToJie(chapter_id);
                } else if (type == 3) {
                    // Picking a section sets only its id and label; nothing lies below it to reset
                    // or fetch.
                    section_id = sections.get(options1).id;
                    tvJie.setText(sections.get(options1).getPickerViewText());
                }
            }
        }).setTitleText("").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();
        // courses, chapters and sections are filled only by network callbacks, so each stays null
        // until its first successful response; an empty or missing list opens no picker.
        List<ChooseCourseResponse.DataBean.CoursesBean> items = type == 1 ? courses : type == 2 ? chapters : sections;
        if (items == null || items.isEmpty()) {
            showToast("暂无数据");
            return;
        }
        // Null second and third levels keep the picker to one column.
        pvOptions.setPicker(items, null, null);
        pvOptions.show();
    }

    /**
     * Fetches the chapters of one course and stores them only on status 1; otherwise chapters
     * keeps its prior value, which after a course pick is null, so the chapter picker then toasts
     * instead of opening.
     */
    private void courseToZhang(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id + "");
        PostRequest post = OkGo.post(Url.TEACHER_GET_CHAPTER);
        post.params(map);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                ChooseCourseResponse chooseCourseResponse = new Gson().fromJson(s, ChooseCourseResponse.class);
                if (chooseCourseResponse.status == 1) {
                    chapters = chooseCourseResponse.data.chapters;
                }
            }
        });
    }

    /**
     * Same as courseToZhang one level down: fetches a chapter's sections into sections on status
     * 1.
     */
    private void zhangToJie(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("chapter_id", id + "");
        PostRequest post = OkGo.post(Url.TEACHER_GET_SECTION);
        post.params(map);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                ChooseCourseResponse chooseCourseResponse = new Gson().fromJson(s, ChooseCourseResponse.class);
                if (chooseCourseResponse.status == 1) {
                    sections = chooseCourseResponse.data.sections;
                }
            }
        });
    }

    /**
     * Fetches the course list with no parameters; a status other than 1 leaves courses null, so
     * the course picker toasts instead of opening.
     */
    public void getCourseList() {
        PostRequest post = OkGo.post(Url.TEACHER_GET_COURSE);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                ChooseCourseResponse chooseCourseResponse = new Gson().fromJson(s, ChooseCourseResponse.class);
                if (chooseCourseResponse.status == 1) {
                    courses = chooseCourseResponse.data.courses;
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
    public void onTakePhone() {
        // Opens the camera for one compressed image; the result returns through onActivityResult
        // with code 188, the same code the gallery uses.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    @Override
    public void onChoosePhone() {
        // Lets the gallery pick only as many as still fit under four, e.g. with one image held the
        // limit is 3.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(4 - selectList.size())
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(188);
    }

    @Override
    public void onCancle() {
        takePhotoDialog.dismiss();
    }

    @Override
    public void onItemClick(int position, View v) {
        if (selectList != null && selectList.size() > 0) {
            PictureSelector.create(this).themeStyle(R.style.picture_default_style).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
        }

    }

    @Override
    public void onAddPicClick() {
        takePhotoDialog = new TakePhotoDialog(ExChangeZyActivity.this);
        takePhotoDialog.show();
        takePhotoDialog.setListener(ExChangeZyActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 188:// 图片选择结果回调
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                rvDaanPhoto.setVisibility(View.VISIBLE);
                selectList.addAll(result);
                lianxiGridImageAdapter.setList(selectList);
                break;
        }
    }

}
