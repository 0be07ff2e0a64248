/*
 * Lists one section's students for marking and opens the right review screen for a tapped student.
 * The host creates it with getInstance and must put "section_id" in its arguments. BaseFragment's
 * onCreateView then runs init, which registers on EventBus, sets up the list and starts the first
 * load, and then addListeners, which wires the letter index and the row callbacks. Each load posts
 * the teacher id, section id and the raw is_yue to the server. A "refreshMyPg" string event
 * reloads the list until onDestroyView unregisters.
 */
package com.priralix.teacher.fragment;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priralix.teacher.R;
import com.priralix.teacher.activity.HasPiGaiActivity;
import com.priralix.teacher.activity.KeGuanTiListActivity;
import com.priralix.teacher.activity.NoPiGaiActivity;
import com.priralix.teacher.activity.ZhuGuanTiListActivity;
import com.priralix.teacher.adapter.StudentAdapter;
import com.priralix.teacher.mode.StudentBean;
import com.priralix.teacher.mode.StudentListResponse;
import com.priralix.teacher.utils.Url;
import com.priralix.teacher.widget.contactview.LetterView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Students of a section with a letter index: is_yue "1" lists the reviewed ones, "0" those not
 * reviewed yet. The arguments hold "section_id".
 */
public class NoPiGaiListFragment extends BaseFragment {
    @BindView(R.id.contact_list)
    RecyclerView contactList;
    @BindView(R.id.letter_view)
    LetterView letterView;

    private String isYue;
    private LinearLayoutManager layoutManager;
    private StudentAdapter studentAdapter;

    /**
     * isYue is only ever compared with "1", so any other value, null included, behaves as the
     * not-reviewed list, while the raw value is what goes out as is_yue.
     */
    public static NoPiGaiListFragment getInstance(String isYue) {
        NoPiGaiListFragment fragment = new NoPiGaiListFragment();
        fragment.isYue = isYue;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mypigai;
    }

    @Override
    protected void init() {
        // Matched by the unregister in onDestroyView; without it, recreating the view would
        // register the same fragment twice, which EventBus rejects with an exception.
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        contactList.setLayoutManager(layoutManager);
        studentAdapter = new StudentAdapter();
        // Uses the same 1/0 mapping of isYue as the "type" extra sent to the subjective list.
        studentAdapter.setType("1".equals(isYue) ? 1 : 0);
        contactList.setAdapter(studentAdapter);
        // Safe to request here because BaseFragment fills loadingDialog and teacherId before
        // calling init.
        getStudentList();
    }

    @Override
    protected void addListeners() {
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {
            @Override
            public void clickCharacter(String character) {
                // The tapped letter's first character is passed to the adapter, and the row it
                // returns is scrolled to the top of the list with no offset.
                layoutManager.scrollToPositionWithOffset(studentAdapter.getPositionForSection(character.charAt(0)), 0);
            }

            @Override
            public void clickArrow() {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        studentAdapter.setItemListenerCallback(new StudentAdapter.ItemListenerCallback() {
            @Override
            public void itemListenerCallback(StudentBean item) {
                // Reviewed rows open the read-back screen and other rows open the marking screen;
                // both receive log_id and member_id as int extras.
                Intent intent = new Intent(getActivity(), "1".equals(isYue) ? HasPiGaiActivity.class : NoPiGaiActivity.class);
                intent.putExtra("log_id", item.log_id);
                intent.putExtra("member_id", item.member_id);
                startActivity(intent);
            }

            @Override
            public void itemSubjectivityListenerCallback(StudentBean item) {
                Intent intent = new Intent(getActivity(), ZhuGuanTiListActivity.class);
                intent.putExtra("log_id", item.log_id);
                intent.putExtra("member_id", item.member_id);
                // type 1 shows the reviewed answers read-only.
                intent.putExtra("type", "1".equals(isYue) ? 1 : 0);
                startActivity(intent);
            }

            @Override
            public void itemObjectivesListenerCallback(StudentBean item) {
                // No type extra is sent here, so the objective list opens the same way from either
                // tab.
                Intent intent = new Intent(getActivity(), KeGuanTiListActivity.class);
                intent.putExtra("log_id", item.log_id);
                intent.putExtra("member_id", item.member_id);
                startActivity(intent);
            }
        });
    }

    /**
     * NoPiGaiActivity posts "refreshMyPg" after a review, so the student moves to the other tab.
     */
    @Subscribe
    public void refresh(String refreshMyPg) {
        // The method receives every String posted on the bus, so only the exact "refreshMyPg" text
        // triggers a reload.
        if ("refreshMyPg".equals(refreshMyPg)) {
            getStudentList();
        }
    }

    public void getStudentList() {
        // Shown before the request; both callbacks dismiss it, so a failed call does not leave it
        // on screen.
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("teacher_id", teacherId);
        // The host must set arguments holding "section_id" before the view is created; otherwise
        // getArguments() returns null here.
        map.put("section_id", getArguments().getString("section_id"));
        map.put("is_yue", isYue);
        OkGo.<String>post(Url.STUDENT_LIST)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        loadingDialog.dismiss();
                        StudentListResponse studentListResponse = new Gson().fromJson(s, StudentListResponse.class);
                        // Only status 1 hands the students to the adapter; any other status leaves
                        // whatever the adapter showed before.
                        if (studentListResponse.status == 1) {
                            studentAdapter.initData(studentListResponse.data.students);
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
    public void onDestroyView() {
        // Unregistering with the view, not the fragment, keeps it in step with the register in
        // init, which runs each time the view is created.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
