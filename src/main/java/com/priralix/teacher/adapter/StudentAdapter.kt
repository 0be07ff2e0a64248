/*
 * Shows students in a RecyclerView, each row with an avatar, a nickname and a letter header that
 * is shown only when the row's first letter differs from the row above, so the list reads as
 * alphabetical groups. The list comes in through initData, and the groups come out right only if
 * that list is already sorted by letters. Clicks on the row and on its two text views pass the
 * row's StudentBean to the one callback set through setItemListenerCallback. getPositionForSection
 * maps a letter code to the first row that starts with that letter.
 */
package com.priralix.teacher.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.priralix.teacher.R
import com.priralix.teacher.extend.loadCircleImage
import com.priralix.teacher.mode.StudentBean

import java.util.Locale

class StudentAdapter() : RecyclerView.Adapter<StudentAdapter.ContactHolder>() {

    /**
     * Read by bindData on each bind; setType does not notify, so only rows bound afterwards see a
     * new value.
     */
    var mType = 0
    /**
     * Null until initData is called; while it is null getItemCount is 0, so the RecyclerView never
     * calls bindData, which dereferences it with !!.
     */
    var mData: List<StudentBean>? = null

    /**
     * Optional; while it is null, clicks on rows do nothing.
     */
    private var mItemListenerCallback: ItemListenerCallback? = null

    interface ItemListenerCallback {
        fun itemListenerCallback(item: StudentBean)
        fun itemSubjectivityListenerCallback(item: StudentBean)
        fun itemObjectivesListenerCallback(item: StudentBean)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        return ContactHolder(View.inflate(parent.context, R.layout.item_student, null))
    }

    override fun getItemCount() = mData?.size ?: 0

    fun initData(data: List<StudentBean>) {
        this.mData = data
        // Full refresh, so every visible row is rebound and its header is checked again against
        // its new neighbour.
        notifyDataSetChanged()
    }

    fun setType(type: Int) {
        this.mType = type
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bindData(position)
    }

    inner class ContactHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(position: Int) {
            val sortModel = mData!![position]
            itemView.findViewById<ImageView>(R.id.ivStudentAvatar)
                .loadCircleImage(itemView.context, sortModel.avatar)
            itemView.findViewById<TextView>(R.id.tvStudentNickname)?.text =
                sortModel.nickname
            /** 正常情况应该判断和上一项的首字母是否相同，如果不同，则进行分组，同时设置分组的名称就是当前的首字母 */
            /** 判断当前项的首字母和前一项的首字母是否相同  */
            if (!compareSection(position)) {
                // The header shows only on the first row of each letter group: for letters A, A, B
                // it appears at positions 0 and 2 and is hidden at 1.
                itemView.findViewById<TextView>(R.id.tv_letters)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_letters)?.text = sortModel.letters
            } else {
                itemView.findViewById<TextView>(R.id.tv_letters)?.visibility = View.GONE
            }
            if (mType == 1) {
                itemView.findViewById<TextView>(R.id.tvStudentScore).visibility =View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvStudentScore).visibility =View.GONE
            }
            //条目的点击事件
            itemView.findViewById<LinearLayout>(R.id.llRootView).setOnClickListener {
                // Listeners are set again on every bind, so a recycled holder reports the item it
                // shows now, not the one it first held.
                mItemListenerCallback?.itemListenerCallback(sortModel)
            }
            itemView.findViewById<TextView>(R.id.tvSubjectivity).setOnClickListener {
                mItemListenerCallback?.itemSubjectivityListenerCallback(sortModel)
            }
            itemView.findViewById<TextView>(R.id.tvObjectives).setOnClickListener {
                mItemListenerCallback?.itemObjectivesListenerCallback(sortModel)
            }
        }
    }

    /**
     * 判断上下两个位置的首字母是否相同
     *
     * @param position item位置
     * @return flag
     */
    fun compareSection(position: Int): Boolean {
        // Position 0 has no row above it, so false makes its header show.
        return if (position == 0) {
            false
        } else getSectionForPosition(position) == getSectionForPosition(
            position - 1
        )
    }

    /**
     * 获取该位置首字母的Char ascii值
     *
     * @param position item位置
     * @return 首字母的ascii值
     */
    fun getSectionForPosition(position: Int): Int {
        // Compares the raw first char without uppercasing, and throws if letters is empty or the
        // list is null.
        return mData!![position].letters[0].code
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     *
     * @param section code
     * @return position
     */
    fun getPositionForSection(section: Int): Int {
        // Scans from the top, so the first match wins; letters are uppercased first, so section 66
        // ('B') matches rows starting with 'b' or 'B'.
        for (i in 0 until itemCount) {
            val sortStr = mData!![i].letters.uppercase(Locale.getDefault())
            val firstChar = sortStr[0]
            if (firstChar.code == section) {
                return i
            }
        }
        // Returned when no row starts with that letter, and also for an empty or null list, since
        // the loop then never runs.
        return -1
    }

    fun setItemListenerCallback(callback: ItemListenerCallback) {
        // Replaces any earlier callback; bound rows read the field when clicked, so they use the
        // new one.
        this.mItemListenerCallback = callback
    }

}
