/*
 * Connects ForumListActivity's search box, no-forums label, forum list and add and back buttons to
 * the activity. The constructor finds each required view and fills four view fields. It registers
 * a TextWatcher that forwards each new text to onPollsSearch and attaches debounced click
 * listeners for onAddClick and onBackClick. The search view, the watcher and the clicked views are
 * kept so unbind, which may run only once, can detach them.
 */
package com.raltaria.nagapp.ui.forums.forumList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ForumListActivity_ViewBinding implements Unbinder {
  private ForumListActivity target;

  private View view2131362831;

  /**
   * Kept because removeTextChangedListener in unbind needs the same instance that was added.
   */
  private TextWatcher view2131362831TextWatcher;

  private View view2131362273;

  private View view2131362274;

  @UiThread
  public ForumListActivity_ViewBinding(ForumListActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumListActivity_ViewBinding(final ForumListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onPollsSearch'");
    target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", TextView.class);
    view2131362831 = view;
    // Only onTextChanged forwards; the before and after hooks are empty, so the activity gets one
    // call per change.
    view2131362831TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPollsSearch(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362831TextWatcher);
    target.noForumsLbl = Utils.findRequiredViewAsType(source, R.id.no_forums_lbl, "field 'noForumsLbl'", TextView.class);
    target.forumRecyclerView = Utils.findRequiredViewAsType(source, R.id.forum_recycler_view, "field 'forumRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'addIv' and method 'onAddClick'");
    target.addIv = Utils.castView(view, R.id.iv_add, "field 'addIv'", ImageView.class);
    view2131362273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    // The back button is bound only for clicks, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131362274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumListActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTxt = null;
    target.noForumsLbl = null;
    target.forumRecyclerView = null;
    target.addIv = null;

    ((TextView) view2131362831).removeTextChangedListener(view2131362831TextWatcher);
    view2131362831TextWatcher = null;
    view2131362831 = null;
    // Removing the listeners stops the views from holding callbacks into the activity.
    view2131362273.setOnClickListener(null);
    view2131362273 = null;
    view2131362274.setOnClickListener(null);
    view2131362274 = null;
  }
}
