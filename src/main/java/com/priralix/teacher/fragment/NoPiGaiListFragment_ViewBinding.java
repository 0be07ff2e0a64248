/*
 * Binds NoPiGaiListFragment's contact_list RecyclerView and letter_view index, the same ids that
 * MyPiGaiListFragment binds. Each lookup throws if the view is missing or has another type. unbind
 * clears both fields and throws if the bindings were already cleared.
 */
package com.priralix.teacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priralix.teacher.R;
import com.priralix.teacher.widget.contactview.LetterView;

public class NoPiGaiListFragment_ViewBinding implements Unbinder {
  private NoPiGaiListFragment target;

  public NoPiGaiListFragment_ViewBinding(NoPiGaiListFragment target, View source) {
    this.target = target;

    target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", RecyclerView.class);
    target.letterView = Utils.findRequiredViewAsType(source, R.id.letter_view, "field 'letterView'", LetterView.class);
  }

  @Override
  public void unbind() {
    NoPiGaiListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled right after the check, a second unbind always fails there.
    this.target = null;

    target.contactList = null;
    target.letterView = null;
  }
}
