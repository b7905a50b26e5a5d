/*
 * Connects one forum list row's view tree to its view holder by looking up eight views by resource
 * id and storing them in the holder's fields. It also clears those fields again. The constructor
 * must run once for each holder before any field is read. After unbind() the holder's view fields
 * are null, and the binding cannot be used again.
 */
package com.raltaria.nagapp.ui.forums.forumList.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class ForumListAdapter$ForumListViewHolder_ViewBinding implements Unbinder {
  private ForumListAdapter.ForumListViewHolder target;

  /**
   * Each lookup searches the source view's tree. A missing id, or a view of a different class,
   * throws instead of leaving a field null, so every field is set once this constructor returns.
   */
  @UiThread
  public ForumListAdapter$ForumListViewHolder_ViewBinding(ForumListAdapter.ForumListViewHolder target,
      View source) {
    this.target = target;

    target.titleLbl = Utils.findRequiredViewAsType(source, R.id.forum_title_lbl, "field 'titleLbl'", TextView.class);
    target.dateLbl = Utils.findRequiredViewAsType(source, R.id.date_lbl, "field 'dateLbl'", TextView.class);
    target.mainPanel = Utils.findRequiredViewAsType(source, R.id.main_panel, "field 'mainPanel'", ConstraintLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mLayout'", RelativeLayout.class);
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.mTextCont, "field 'mTextLayout'", RelativeLayout.class);
    target.moreTxt = Utils.findRequiredViewAsType(source, R.id.btInfoText, "field 'moreTxt'", TextView.class);
    target.likeCountLbl = Utils.findRequiredViewAsType(source, R.id.txt_likecount, "field 'likeCountLbl'", TextView.class);
    target.commentCountLbl = Utils.findRequiredViewAsType(source, R.id.txt_comment_count, "field 'commentCountLbl'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException. The target is nulled first, so this instance holds
   * no reference to the holder after the views are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ForumListAdapter.ForumListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLbl = null;
    target.dateLbl = null;
    target.mainPanel = null;
    target.mLayout = null;
    target.mTextLayout = null;
    target.moreTxt = null;
    target.likeCountLbl = null;
    target.commentCountLbl = null;
  }
}
