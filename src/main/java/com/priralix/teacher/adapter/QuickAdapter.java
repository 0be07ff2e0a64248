/*
 * Generic RecyclerView adapter base where a subclass supplies only the row layout for each view
 * type and a convert method that fills a row from one item. Rows are held by VH, which caches
 * child views by id so repeated binds skip findViewById. onBindViewHolder calls convert and then
 * attaches click and long-click handlers that report the row view and position to one
 * OnItemClickListener.
 */
package com.priralix.teacher.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<QuickAdapter.VH> {

    /**
     * getItemCount reads the size directly, so this list must be non-null before the RecyclerView
     * asks for rows.
     */
    private List<T> mListDatas;

    public List<T> getmListDatas() {
        return mListDatas;
    }

    public void setmListDatas(List<T> mListDatas) {
        this.mListDatas = mListDatas;
    }

    public QuickAdapter(List<T> listDatas) {
        mListDatas = listDatas;
    }

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T data, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = VH.get(parent, getLayoutId(viewType));
        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        // Positions at or past the end of the list are left unbound and get no click handlers.
        if (mListDatas.size() <= position) {
            return;
        }
        convert(holder, mListDatas.get(position), position);
        // 添加事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(holder.itemView, position);
                }
                // Returning true consumes the long press, so the click handler does not also fire
                // for it.
                return true;
            }
        });
    }
    @Override
    public int getItemCount() {
        return mListDatas.size();
    }

    public void updateData(List<T> listDatas) {
        // The new list is taken only when a list is already set; with a null current list the call
        // changes nothing.
        if (mListDatas != null) {
            this.mListDatas = listDatas;
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> listDatas) {
        if (mListDatas != null) {
            // Appends into the current list object itself, so the list first given to this adapter
            // grows as well, and then every row is redrawn.
            this.mListDatas.addAll(listDatas);
            updateData(mListDatas);
        }
    }

    public static class VH extends RecyclerView.ViewHolder {

        private SparseArray<View> mViews;

        private View mConvertView;

        public VH(View convertView) {
            super(convertView);
            mConvertView = convertView;
            mViews = new SparseArray<>();
        }

        public static VH get(ViewGroup parent, int layoutId) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            VH holder = new VH(itemView);
            return holder;
        }

        public <T extends View> T getView(int viewId) {
            // The first request for an id searches the row and stores the result in mViews; later
            // requests return the stored view.
            View view = mViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mViews.put(viewId, view);
            }
            // Unchecked cast: the caller chooses T, and a wrong type fails with ClassCastException
            // where the result is assigned.
            return (T) view;
        }

        public VH setText(int viewId, String text) {
            TextView tv = getView(viewId);
            tv.setText(text);
            return this;
        }

        public VH setVisible(int viewId, int visibility) {
            View v = getView(viewId);
            v.setVisibility(visibility);
            return this;
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
        void onItemLongClick(View v, int position);
    }

    /**
     * 添加条目点击
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
