package com.priralix.teacher.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priralix.teacher.R;
import com.priralix.teacher.mode.ChaptersResponse;
import com.priralix.teacher.mode.SectionsResponse;

import java.util.ArrayList;

/**
 * The chapters of one course on the correction list. Each row shows the chapter title and, while
 * the chapter is expanded, its sections. The tap that toggles isExpand is handled by the caller
 * through setOnItemClickListener.
 */
public class CorrectChapterListAdapter extends QuickAdapter<ChaptersResponse.DataBean.Bean> {
    private Context mContext;

    public CorrectChapterListAdapter(ArrayList<ChaptersResponse.DataBean.Bean> chapterList, Context context) {
        super(chapterList);
        this.mContext = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_correct_chapter_list_item;
    }

    @Override
    public void convert(VH holder, ChaptersResponse.DataBean.Bean data, int position) {
        holder.setText(R.id.tv_chapter_title, data.getTitle());
        RecyclerView rvSections = holder.getView(R.id.rvSections);
        // Each chapter must carry a non-null sections list that is an ArrayList, like in
        // ChaptersAdapter; a fresh adapter per bind keeps a recycled row from showing another
        // chapter's sections.
        CorrectSectionListAdapter sectionAdapter = new CorrectSectionListAdapter(
                (ArrayList<SectionsResponse.DataBean.Bean>) data.getSections(), mContext);
        rvSections.setLayoutManager(new LinearLayoutManager(mContext));
        rvSections.setNestedScrollingEnabled(false);
        rvSections.setAdapter(sectionAdapter);
        // Both states are set because a recycled row may still show the previous chapter's state.
        holder.setVisible(R.id.rvSections, data.isExpand() ? View.VISIBLE : View.GONE);
    }
}
