/*
 * Binds each course row: its title, two text fields, an add-chapter button and a nested chapter
 * list whose visibility follows the course's isExpand flag. Every bind builds a fresh
 * ChaptersAdapter over that course's chapters. Tapping a chapter flips that chapter's own isExpand
 * inside the course data, hands the list to the chapter adapter and refreshes the outer adapter,
 * so every row is rebound from the changed data.
 */
package com.priralix.teacher.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priralix.teacher.R
import com.priralix.teacher.mode.ChaptersResponse
import com.priralix.teacher.mode.CoursesResponse
import com.priralix.teacher.widget.AddChapterDialog
import es.dmoral.prefs.Prefs

class CourseAdapter(courseList: ArrayList<CoursesResponse.DataBean.Bean>, context: Context) : QuickAdapter<CoursesResponse.DataBean.Bean>(courseList) {

    private var mContext: Context? = null
    private var teacherId: String = ""
    private var mAddChapterDialog: AddChapterDialog? = null
    private var chapterAdapter: ChaptersAdapter? = null
    private var chapterList: ArrayList<ChaptersResponse.DataBean.Bean>? = null

    init {
        mContext = context
        // Reads the stored "teacherId" preference once, at construction; the !! requires a
        // non-null context here.
        teacherId = Prefs.with(mContext!!).read("teacherId")
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.layout_course_list_item
    }

    override fun convert(vh: VH?, data: CoursesResponse.DataBean.Bean?, itemPosition: Int) {
        vh?.apply {
            setText(R.id.tv_courses_title, data?.title)
            setText(R.id.tv_courses_ks, data?.keshi)
            setText(R.id.tv_courses_yxq, data?.validate)
            (getView(R.id.tv_add_course) as AppCompatTextView?)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {

                    // A new dialog is built on every tap for this row's course id; data!! throws
                    // if the row was bound with null data.
                    mAddChapterDialog = mContext?.let { AddChapterDialog(it, data!!.id) }
                    mAddChapterDialog?.show()
                }
            })
        }
        // GONE rather than INVISIBLE, so a collapsed row takes no space; the !! throws when data
        // is null.
        if (data?.isExpand!!) {
            vh?.setVisible(R.id.ll_course_expand, View.VISIBLE)
            vh?.setVisible(R.id.rvChapters, View.VISIBLE)

        } else {
            vh?.setVisible(R.id.ll_course_expand, View.GONE)
            vh?.setVisible(R.id.rvChapters, View.GONE)

        }

        // The cast needs chapters to be an ArrayList at runtime; a null list also fails here.
        chapterList = data?.chapters as ArrayList<ChaptersResponse.DataBean.Bean>
        val rvChapters = vh?.getView<RecyclerView>(R.id.rvChapters)
        // A new chapter adapter per bind keeps the nested list in step with the current course
        // data.
        chapterAdapter = ChaptersAdapter(chapterList!!, mContext!!)
        val linearLayoutManager = LinearLayoutManager(mContext).apply {
            //设置为竖直方向
            orientation = RecyclerView.VERTICAL
            isAutoMeasureEnabled = true
        }
        rvChapters?.layoutManager = linearLayoutManager
        rvChapters?.setHasFixedSize(true)
        // With nested scrolling off, the inner list moves with the outer list instead of scrolling
        // on its own.
        rvChapters?.isNestedScrollingEnabled = false
        rvChapters?.layoutManager = linearLayoutManager
        rvChapters?.adapter = chapterAdapter
        chapterAdapter?.setOnItemClickListener(object : QuickAdapter.OnItemClickListener {
            // itemPosition is the outer row position captured when this row was bound, so the
            // course is looked up from the adapter's list rather than from data.
            override fun onItemClick(itemView: View, position: Int) {
                //更改数据
                val chapters: ArrayList<ChaptersResponse.DataBean.Bean> = getmListDatas()[itemPosition].chapters as ArrayList<ChaptersResponse.DataBean.Bean>
                chapters[position].isExpand = !chapters[position].isExpand
                //更新item
                chapterAdapter!!.updateData(chapters)
                //刷新适配器
                notifyDataSetChanged()
            }

            override fun onItemLongClick(itemView: View, position: Int) {
            }
        })
    }
}
