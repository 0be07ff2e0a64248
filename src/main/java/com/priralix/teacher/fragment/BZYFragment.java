/*
 * Collects a course, a chapter and a section through cascading pickers, plus up to four images,
 * and posts them to the publish URL. The course list loads in init. Picking a course fetches its
 * chapters, and picking a chapter fetches its sections. Each result is stored in a field that
 * choose later hands to a one-column picker. The type field tells the shared picker callback which
 * level was opened, and the three id fields hold the choices, reset to -1 whenever a level above
 * changes. Images come from the camera or gallery via TakePhotoDialog and are appended to
 * selectList by setPhotos; submit sends them as base64 data URIs.
 */
package com.priralix.teacher.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.priralix.teacher.R;
import com.priralix.teacher.activity.ZuoYeBenActivity;
import com.priralix.teacher.adapter.LianxiGridImageAdapter;
import com.priralix.teacher.dialog.TakePhotoDialog;
import com.priralix.teacher.mode.BaseMode;
import com.priralix.teacher.mode.ChooseCourseResponse;
import com.priralix.teacher.utils.BitmapUtil;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.widget.FullyGridLayoutManager;
import com.priralix.teacher.widget.GlideEngine;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class BZYFragment extends BaseFragment implements TakePhotoDialog.OnDialogListener,
        LianxiGridImageAdapter.onAddPicClickListener, LianxiGridImageAdapter.OnItemClickListener {
    @BindView(R.id.tv_course)
    TextView tvCourse;
    @BindView(R.id.tv_zhang)
    TextView tvZhang;
    @BindView(R.id.tv_jie)
    TextView tvJie;
    @BindView(R.id.tv_daan)
    TextView tvDaan;
    @BindView(R.id.rv_daan_photo)
    RecyclerView rvDaanPhoto;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.tv_publish_zy)
    TextView tvPublishZy;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.ll_zhang)
    LinearLayout llZhang;
    @BindView(R.id.ll_jie)
    LinearLayout llJie;
    @BindView(R.id.ll_wendati)
    LinearLayout llWendati;
    /**
     * ivTakePhoto refuses to open once this holds four images. The gallery limit is 4 minus its
     * size: with 1 image held, 3 more may be picked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private TakePhotoDialog takePhotoDialog;
    private LianxiGridImageAdapter lianxiGridImageAdapter;
    private List<ChooseCourseResponse.DataBean.CoursesBean> courses;
    private List<ChooseCourseResponse.DataBean.CoursesBean> chapters;
    private List<ChooseCourseResponse.DataBean.CoursesBean> sections;
    /**
     * -1 means not chosen. The ll_zhang and ll_jie clicks refuse to open their picker until the
     * level above has an id.
     */
    private int course_id = -1;
    private int chapter_id = -1;
    private int section_id = -1;
    /**
     * Holds only the last image path read by the loop in submit.
     */
    private String path;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bzy;
    }

    @Override
    protected void init() {
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvDaanPhoto.setLayoutManager(fullyGridLayoutManager);

        lianxiGridImageAdapter = new LianxiGridImageAdapter(getActivity(), this);
        rvDaanPhoto.setAdapter(lianxiGridImageAdapter);
        lianxiGridImageAdapter.setOnItemClickListener(this);

        getCourseList();
    }

    @Override
    protected void addListeners() {
        ivTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the dialog opens, so with four images neither the camera nor the
                // gallery can be reached from this button.
                if (selectList.size() >=4){
                    showToast("图片达到4张，请先删除，在上传");
                    return;
                }

                // A new dialog is created on each click and stored, so onCancle dismisses the one
                // currently showing.
                takePhotoDialog = new TakePhotoDialog(getActivity());
                takePhotoDialog.show();
                takePhotoDialog.setListener(BZYFragment.this);
            }
        });
    }

    /**
     * Set just before choose() runs and read later by the picker callback to decide which level
     * was picked.
     */
    private int type;   //1.选择课程 2.选择章 3.选择节

    @OnClick({R.id.ll_course, R.id.ll_zhang, R.id.ll_jie, R.id.tv_publish_zy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_course:
                type = 1;
                choose();
                break;
            case R.id.ll_zhang:
                // A chapter needs a chosen course. chapter_id gates the section picker the same
                // way below.
                if (course_id == -1) {
                    showToast("请先选择课程");
                    return;
                }
                type = 2;
                choose();
                break;
            case R.id.ll_jie:
                if (chapter_id == -1) {
                    showToast("请先选择章");
                    return;
                }
                type = 3;
                choose();
                break;
            case R.id.tv_publish_zy:
                String course = tvCourse.getText().toString().trim();
                String zhang = tvZhang.getText().toString().trim();
                String jie = tvJie.getText().toString().trim();
                // These compare against the placeholder labels that the picker callback writes
                // back when a parent level changes, so a level that was reset blocks publishing.
                if (course.equals("选择课程")) {
                    showToast("请选择课程");
                    return;
                }
                if (zhang.equals("选择章")) {
                    showToast("请选择章");
                    return;
                }
                if (jie.equals("选择节")) {
                    showToast("请选择节");
                    return;
                }

                if (selectList.size() <= 0) {
                    showToast("请上传作业");
                    return;
                }
                // The loading dialog is shown only after every check passes; submit's success and
                // error callbacks both dismiss it.
                loadingDialog.show();

                submit();
                break;
        }
    }

    public void submit() {
        Map<String, String> map = new HashMap<>();
        List<String> photos = new ArrayList<>();
        map.put("course_id", course_id + "");
        map.put("chapter_id", chapter_id + "");
        map.put("section_id", section_id + "");
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                path = selectList.get(i).getRealPath();
                // Each image is read from its real path and becomes one string with a png data
                // prefix. For example, base64 text X gives data:image/png;base64,X.
                String base = "data:image/png;base64," + BitmapUtil.bitmapToString(path);
                photos.add(base);
            }
            Gson gson = new Gson();
            // All images go in a single photos field holding a JSON array string, such as
            // ["data:...","data:..."] for two images.
            String photoStr = gson.toJson(photos);
            map.put("photos", photoStr);
        }
        OkGo.post(Url.TEACHER_PUBLISH_ZY).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                BaseMode baseMode = gson.fromJson(s, BaseMode.class);
                // Only status 1 calls goMyZygragment on the host ZuoYeBenActivity. The server's
                // msg is shown as a toast either way.
                if (baseMode.status == 1) {
                    ((ZuoYeBenActivity) getActivity()).goMyZygragment();
                }
                showToast(baseMode.msg);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On failure the loading dialog is hidden and the failure is told.
                loadingDialog.dismiss();
                showToast("网络连接失败，请检查网络");
            }
        });
    }

    private void choose() {
        // A fresh picker is built on each call. Its callback picks the branch from type, which
        // onViewClicked sets just before.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(),
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Picking a course resets the chapter and section, with their lists, and
                        // fetches chapters. Picking a chapter resets the section, with its list,
                        // and fetches sections.
                        if (type == 1) {
                            // options1 indexes the same list that was passed to setPicker, so it
                            // stays within range.
                            course_id = courses.get(options1).id;
                            chapter_id = section_id = -1;
                            chapters = sections = null;
                            tvCourse.setText(courses.get(options1).getPickerViewText());
                            tvZhang.setText("选择章");
                            tvJie.setText("选择节");

                            // Until this request succeeds, chapters stays null, so the chapter
                            // picker shows the no-data toast instead of opening.
                            courseToZhang(course_id);
                        } else if (type == 2) {
                            chapter_id = chapters.get(options1).id;
                            section_id = -1;
                            sections = null;
                            tvZhang.setText(chapters.get(options1).getPickerViewText());
                            tvJie.setText("选择节");

                            // Likewise, sections stays null until the request succeeds.
                            zhangToJie(chapter_id);
                        } else if (type == 3) {
                            section_id = sections.get(options1).id;
                            tvJie.setText(sections.get(options1).getPickerViewText());
                        }
                    }
                }).setTitleText("").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20).build();
        // A list not loaded yet, failed or empty opens no picker.
        List<ChooseCourseResponse.DataBean.CoursesBean> items = type == 1 ? courses : type == 2 ? chapters : sections;
        if (items == null || items.isEmpty()) {
            showToast("暂无数据");
            return;
        }
        // Only one column is used. The second and third option lists are null, so options2 and
        // options3 are ignored in the callback.
        pvOptions.setPicker(items, null, null);
        pvOptions.show();
    }

    /**
     * Sets chapters only when the status is 1. Any other status leaves the list null, as the
     * course pick already cleared it.
     */
    private void courseToZhang(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id + "");
        OkGo.post(Url.TEACHER_GET_CHAPTER).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                ChooseCourseResponse chooseCourseResponse = gson.fromJson(s, ChooseCourseResponse.class);
                if (chooseCourseResponse.status == 1) {
                    chapters = chooseCourseResponse.data.chapters;
                }
            }
        });
    }

    /**
     * Sets sections only when the status is 1; otherwise the list stays null after the chapter
     * pick cleared it.
     */
    private void zhangToJie(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("chapter_id", id + "");
        OkGo.post(Url.TEACHER_GET_SECTION).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                ChooseCourseResponse chooseCourseResponse = gson.fromJson(s, ChooseCourseResponse.class);
                if (chooseCourseResponse.status == 1) {
                    sections = chooseCourseResponse.data.sections;
                }
            }
        });
    }

    /**
     * Posts with no parameters. On status 1, courses is stored for the type 1 picker.
     */
    public void getCourseList() {
        OkGo.post(Url.TEACHER_GET_COURSE).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingDialog.dismiss();
                Gson gson = new Gson();
                ChooseCourseResponse chooseCourseResponse = gson.fromJson(s, ChooseCourseResponse.class);
                if (chooseCourseResponse.status == 1) {
                    courses = chooseCourseResponse.data.courses;
                }
            }
        });
    }


    @Override
    public void onTakePhone() {
        // Camera capture takes one image. The result returns to the host activity with request
        // code 188, because the selector is created from getActivity().
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(188);
    }

    @Override
    public void onChoosePhone() {
        // The gallery allows only what is left of four. With 1 image already held, maxSelectNum is
        // 3.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .maxSelectNum(4 - selectList.size())// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(188);
    }

    @Override
    public void onCancle() {
        takePhotoDialog.dismiss();
    }


    //查看大图
    @Override
    public void onItemClick(int position, View v) {
        // With no images there is nothing to preview. position indexes selectList directly.
        if (selectList == null || selectList.size() <= 0) {
            return;
        }
        PictureSelector.create(this).themeStyle(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .openExternalPreview(position, selectList);
    }

    @Override
    public void onAddPicClick() {
        // Opens the same choice dialog as ivTakePhoto and registers this fragment for the camera,
        // gallery and cancel callbacks.
        takePhotoDialog = new TakePhotoDialog(getActivity());
        takePhotoDialog.show();
        takePhotoDialog.setListener(this);
    }

    /**
     * Appends rather than replaces, so repeated picks build up in selectList. The whole list is
     * then passed to the adapter.
     */
    public void setPhotos(List<LocalMedia> list) {
        rvDaanPhoto.setVisibility(View.VISIBLE);
        selectList.addAll(list);
        lianxiGridImageAdapter.setList(selectList);
    }
}
