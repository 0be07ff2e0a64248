/*
 * Binds each chapter row: it shows the title, nests a vertical list of that chapter's sections
 * through a new SectionsAdapter, and shows or hides that list from the chapter's isExpand flag.
 * The flag is only read here, so a chapter opens or closes only when its row is bound again.
 * Tapping the row's add text opens AddSectionsActivity for that chapter's id.
 */
package com.priralix.teacher.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priralix.teacher.R
import com.priralix.teacher.activity.AddSectionsActivity
import com.priralix.teacher.mode.ChaptersResponse
import com.priralix.teacher.mode.SectionsResponse

class ChaptersAdapter (chapterList: ArrayList<ChaptersResponse.DataBean.Bean>, context: Context) : QuickAdapter<ChaptersResponse.DataBean.Bean>(
    chapterList
) {
    /**
     * Both fields are replaced on every bind, so they hold the adapter and sections of the last
     * row bound, not of any fixed row.
     */
    private var sectionsAdapter: SectionsAdapter? = null
    private var sectionsList: ArrayList<SectionsResponse.DataBean.Bean> = ArrayList()
    private var mContext: Context?= context

    /**
     * 每个条目要显示的内容
     *
     * @param vh       万能ViewHolder
     * @param data     条目对应的bean
     * @param position 当前条目的index
     */
    override fun convert(vh: VH?, data: ChaptersResponse.DataBean.Bean?, position: Int) {
        vh?.setText(R.id.tv_chapters_name,data?.title)
        val rvSection = vh?.getView<RecyclerView>(R.id.rvSections)
        sectionsList = data?.sections as ArrayList<SectionsResponse.DataBean.Bean>
        sectionsAdapter = SectionsAdapter(sectionsList,mContext!!)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        // Auto-measure lets the nested list take its full content height inside the outer row.
        // With nested scrolling off, the outer list does all the scrolling.
        manager.isAutoMeasureEnabled = true
        rvSection?.layoutManager = manager
        rvSection?.setHasFixedSize(true)
        rvSection?.isNestedScrollingEnabled = false
        rvSection?.layoutManager = manager
        rvSection?.adapter = sectionsAdapter
        Log.e("ChapterAdapter",data.isExpand.toString())
        // isExpand must be non-null here. GONE rather than INVISIBLE means a collapsed chapter
        // takes no space.
        if (data?.isExpand!!){
            vh?.setVisible(R.id.rvSections,View.VISIBLE)
        }else{
            vh?.setVisible(R.id.rvSections,View.GONE)
        }

        val tvChapter = vh?.getView<AppCompatTextView>(R.id.tv_add_chapter)
        tvChapter?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val bundle = Bundle()
                    bundle.putString("ChapterId",data?.id)
                    if (mContext != null) {
                        val intent = Intent(mContext,AddSectionsActivity::class.java)
                        // The id reaches AddSectionsActivity as the ChapterId extra; the bundle is
                        // passed as the start options.
                        intent.putExtra("ChapterId",data?.id)
                        ContextCompat.startActivity(mContext!!, intent, bundle)
                    }
                }
            }
        )
    }

    /**
     * 每个条目对应的布局id
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_chapters_list_item
    }
}
