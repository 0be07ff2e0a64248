/*
 * Binds MZYFragment's empty-state layout and its RecyclerView from the inflated view, throwing if
 * either id is missing or holds the wrong view type. unbind clears both fields and fails if it is
 * called a second time.
 */
package com.priralix.teacher.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.teacher.R;

public class MZYFragment_ViewBinding implements Unbinder {
  private MZYFragment target;

  public MZYFragment_ViewBinding(MZYFragment target, View source) {
    this.target = target;

    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MZYFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.rv = null;
  }
}
