/*
 * Shows up to four picked images in a RecyclerView grid, followed by an add tile while fewer than
 * four are held. Tapping the add tile calls onAddPicClick. Tapping a delete icon removes that
 * image from the list and updates the rows, and tapping an image row reports its current position
 * to the item listener. The list starts empty, and setList swaps in the caller's list, which
 * removals then change directly.
 */
package com.priralix.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.priralix.teacher.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class LianxiGridImageAdapter extends RecyclerView.Adapter<LianxiGridImageAdapter.ViewHolder> {
    private Context context;
    /**
     * 点击添加图片跳转
     */
    private onAddPicClickListener mOnAddPicClickListener;
   /**
    * Starts empty so getItemCount works before setList; getItemCount calls size() directly, so the
    * list must never be null.
    */
   private List<LocalMedia> list = new ArrayList<>();



    private int selectMax = 4;

    /**
     * 点击Item 监听
     */
    protected OnItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list object, not a copy, and redraws every row.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private LayoutInflater mInflater;

    public LianxiGridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public int getItemCount() {
        // Below the cap, one extra slot holds the add tile: two images give three rows, while four
        // images give four rows and no tile.
        if (list.size() < selectMax) {
            return list.size() + 1;
        } else {
            return list.size();
        }
    }

    public final static int TYPE_CAMERA = 1;
    public final static int TYPE_PICTURE = 2;
    @Override
    public int getItemViewType(int position) {
        // The add tile is the slot just past the last image, so with two images it is position 2.
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        if (getItemViewType(position) == TYPE_CAMERA) {
            // The add listener sits on the image view. The delete icon is made invisible rather
            // than gone so the tile keeps its layout.
            viewHolder.iv_feedback_image.setImageResource(R.mipmap.ic_add);
            viewHolder.iv_feedback_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            viewHolder.iv_delete.setVisibility(View.INVISIBLE);
        } else {
            // Set back to visible here because a recycled holder may last have been an add tile.
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position at click time, since removals before this row shift it.
                    int position = viewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        list.remove(position);
                        notifyItemRemoved(position);
                        // Dropping below selectMax brings the add tile back as a new last item.
                        if (list.size() == selectMax - 1) {
                            // For example, deleting from four images leaves three, and the tile
                            // reappears at position 3.
                            notifyItemInserted(list.size());
                        }
                        // Rebinds the shifted items.
                        notifyItemRangeChanged(position, list.size());
                    }

                }
            });

            // Only image rows reach this branch, so position is below the list size.
            LocalMedia media = list.get(position);

            Glide.with(context)
                    .load(media.getPath())
                    .into(viewHolder.iv_feedback_image);



            // Attached only if a listener was set before binding.
            if (mItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = viewHolder.getAdapterPosition();
                        mItemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }



    /**
     * 点击添加图片跳转
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

}
