/*
 * Lists courses, each with a nested CorrectChapterListAdapter over that course's chapters. Tapping
 * a chapter flips its isExpand flag in the course's data list and hands the list to the chapter
 * adapter. It then refreshes the whole course list, so every row is bound again and its chapters
 * redraw from the updated flags.
 */
package com.priralix.teacher.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priralix.teacher.R
import com.priralix.teacher.mode.ChaptersResponse
import com.priralix.teacher.mode.CorretCoursesResponse

class CorrectCourseListAdapter (courseList: ArrayList<CorretCoursesResponse.DataBean.Bean>, context: Context) :
    QuickAdapter<CorretCoursesResponse.DataBean.Bean>(courseList) {
    private var chapterAdapter: CorrectChapterListAdapter? = null
    private var chapterList: ArrayList<ChaptersResponse.DataBean.Bean>? = null
    private var mContext: Context?= null

    init {
        this.mContext = context
    }

    /**
     * 每个条目要显示的内容
     *
     * @param vh       万能ViewHolder
     * @param data     条目对应的bean
     * @param position 当前条目的index
     */
    override fun convert(vh: VH?, data: CorretCoursesResponse.DataBean.Bean?, position: Int) {
        vh?.setText(R.id.tv_course_title,data?.title)
        // The field is replaced on each bind, and the course's chapters must be an ArrayList for
        // this cast.
        chapterList = data?.chapters as ArrayList<ChaptersResponse.DataBean.Bean>
        val rvChapters = vh?.getView<RecyclerView>(R.id.rvChapters)
        chapterAdapter = CorrectChapterListAdapter(chapterList!!,mContext!!)
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        // Auto-measure and disabled nested scrolling let the chapter list size itself to its
        // content inside the course row.
        manager.isAutoMeasureEnabled = true
        rvChapters?.layoutManager = manager
        rvChapters?.setHasFixedSize(true)
        rvChapters?.isNestedScrollingEnabled = false
        rvChapters?.layoutManager = manager
        rvChapters?.adapter = chapterAdapter
        chapterAdapter?.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(view: View?, chapterPosition: Int) {
                // position is the course index captured from this bind; chapterPosition is the
                // tapped chapter's index inside that course.
                val list = getmListDatas()[position].chapters
                // Example: tapping chapter 1 of course 0 turns chapters[1].isExpand from false to
                // true. The change is stored in the shared bean, so later binds see it.
                list!![chapterPosition].isExpand = !list[chapterPosition].isExpand
                chapterAdapter!!.updateData(list)
                notifyDataSetChanged()
            }

            // Long presses on a chapter do nothing.
            override fun onItemLongClick(view: View?, position: Int) {
            }
        })
    }

    /**
     * 每个条目对应的布局id
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_correct_list_couse_item
    }
}
