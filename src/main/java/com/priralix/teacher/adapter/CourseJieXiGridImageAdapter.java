/*
 * Shows a list of LocalMedia images in a RecyclerView grid and loads each path with Glide. The row
 * count equals the list size, and each row's delete icon is hidden when bound. A click on a row
 * reports its current position and the type value given to setOnItemClickListener; type 5 also
 * makes image loads skip Glide's cache. The list is the one handed in by the caller, so removals
 * here change the caller's list too.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.priralix.teacher.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class CourseJieXiGridImageAdapter extends RecyclerView.Adapter<CourseJieXiGridImageAdapter.ViewHolder> {
    private Context context;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
   /**
    * The constructor always overwrites this with its argument, so a null argument leaves it null;
    * getItemCount tolerates that.
    */
   private List<LocalMedia> list = new ArrayList<>();

    private int selectMax = 4;

    /**
     * 点击Item 监听
     */
    protected OnItemClickListener mItemClickListener;
    /**
     * Set only together with the click listener and 0 until then; the value 5 changes how images
     * load.
     */
    private int type;

    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private LayoutInflater mInflater;

    public CourseJieXiGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener, List<LocalMedia> list) {
        this.context = context;
        this.list = list ;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    @Override
    public int getItemViewType(int position) {
        // Only a position equal to the list size maps to TYPE_CAMERA; with three images, positions
        // 0 to 2 are TYPE_PICTURE.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same row layout.
        View view = mInflater.inflate(R.layout.item_course_choose_photo, parent, false);

        return new ViewHolder(view);
    }

    /**
     * 判断item是否显示添加图片图标
     */
    private boolean isShowAddItem(int position) {
        int size = list.size() == 0 ? 0 : list.size();
        return position == size;
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        viewHolder.iv_delete.setVisibility(View.GONE);
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at click time rather than the bound one, because
                // earlier removals shift rows; NO_POSITION means the holder no longer maps to an
                // item.
                int position = viewHolder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, list.size());
                }

            }
        });

            LocalMedia media = list.get(position);

            // A timestamp signature gives each load a new cache key, so Glide reloads the file at
            // this path instead of reusing a cached image.
            if (type==5){
                Glide.with(context)
                        .load(media.getPath())
                        .apply(new RequestOptions().signature(new ObjectKey(System.currentTimeMillis())))
                        .into(viewHolder.iv_feedback_image);
            } else {
                Glide.with(context)
                        .load(media.getPath())
                        .into(viewHolder.iv_feedback_image);
            }



            // The row listener is attached only if a listener was set before this bind; rows bound
            // earlier get none until they are rebound.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick1(adapterPosition, v,type);
                    }
                });
            }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_feedback_image,iv_delete;

        public ViewHolder(View view) {
            super(view);
            iv_feedback_image = view.findViewById(R.id.iv_feedback_image);
            iv_delete = view.findViewById(R.id.iv_delete);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener,int type) {
        this.mItemClickListener = listener;
        this.type=type;
    }

    public interface OnItemClickListener {
        void onItemClick1(int position, View v,int type);
    }



    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
