/*
 * Hosts two homework pages in a swipeable pager with a tab strip: page 0 is for assigning homework
 * and page 1 shows the teacher's own homework. initData builds both fragments and keeps them in
 * fields so later calls can reach them, then registers on the EventBus; onDestroy unregisters.
 * Page 1 is refreshed either directly through goMyZygragment or by a posted String event. Picked
 * photos are handed to page 0.
 */
package com.priralix.teacher.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.priralix.teacher.R;
import com.priralix.teacher.adapter.BaseFragmentAdapter;
import com.priralix.teacher.fragment.BZYFragment;
import com.priralix.teacher.fragment.MZYFragment;
import com.luck.picture.lib.PictureSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 作业本：布置作业 / 我的作业
 */
public class ZuoYeBenActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private BZYFragment bzyFragment;
    private MZYFragment mzyFragment;

    @Override
    protected int setContent() {
        return R.layout.activity_zuoyeben;
    }

    @Override
    protected void initData() {
        tvTitle.setText("作业本");
        EventBus.getDefault().register(this);
        bzyFragment = new BZYFragment();
        mzyFragment = new MZYFragment();
        // List order fixes the page index: BaseFragmentAdapter returns the fragment at the same
        // position, and the two tab titles follow the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(bzyFragment);
        fragments.add(mzyFragment);
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, new String[]{"布置作业", "我的作业"});
    }

    @Override
    protected void setListener() {

    }

    /**
     * 发布作业成功后切到"我的作业"
     */
    public void goMyZygragment() {
        // Index 1 is mzyFragment because it was added to the list second.
        viewPager.setCurrentItem(1);
        mzyFragment.setRefresh();
    }

    @Subscribe
    public void refresh(String refreshmyzy) {
        // Any String posted on the bus reaches this method, but only the exact text refreshmyzy
        // triggers a reload.
        if ("refreshmyzy".equals(refreshmyzy)) {
            mzyFragment.setRefresh();
        }
    }

    /**
     * 布置作业页的拍照/相册由本页启动（requestCode 188），结果交回 BZYFragment
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 188) {
            bzyFragment.setPhotos(PictureSelector.obtainMultipleResult(data));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
