/*
 * Connects DirectoryActivity to its layout: it looks up four views by id and stores them in the
 * activity's fields, then attaches click listeners to five other views that call the matching
 * activity methods. Each lookup throws if the required view is missing, naming the field or method
 * in the message. unbind clears the fields and listeners and may run only once.
 */
package com.raltaria.nagapp.ui.directory.directoryList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class DirectoryActivity_ViewBinding implements Unbinder {

    private DirectoryActivity target;

    /**
     * Each clicked view is kept so unbind can detach its listener.
     */
    private View view2131362274;

    private View view2131362652;

    private View view2131362101;

    private View view2131362572;

    private View view2131361860;

    @UiThread
    public DirectoryActivity_ViewBinding(DirectoryActivity target){
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public DirectoryActivity_ViewBinding(final DirectoryActivity target , View source){

        this.target = target;

        View view;
        // Fails with an exception naming the field if the id is not found or the view is not of
        // the expected type.
        target.noDirectoryLbl=Utils.findRequiredViewAsType(source,R.id.no_directory_lbl,"field 'noDirectoryLbl'",TextView.class);
        target.directoryRecyclerView =Utils.findRequiredViewAsType(source,R.id.directory_recycler_view,"field 'directoryRecyclerView'",RecyclerView.class);
        target.directoryTv=Utils.findRequiredViewAsType(source,R.id.directory_tv,"field 'directoryTv'",TextView.class);
        target.subDirectoryTv=Utils.findRequiredViewAsType(source,R.id.sub_directory_tv,"field 'subDirectoryTv'",TextView.class);

        view=Utils.findRequiredView(source,R.id.iv_back,"method 'onBackClick'");
        view2131362274=view;
        // DebouncingOnClickListener ignores a rapid repeat click, so a double tap calls
        // onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick();
            }
        });

        view=Utils.findRequiredView(source,R.id.search_panel,"method 'onSearchClick'");
        view2131362652=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchClick();
            }
        });

        view=Utils.findRequiredView(source,R.id.directory_btn,"method 'onDirectoryClick'");
        view2131362101=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDirectoryClick();
            }
        });

        view=Utils.findRequiredView(source,R.id.refresh_dir_iv,"method 'onRefreshClick'");
        view2131362572=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRefreshClick();
            }
        });

        view=Utils.findRequiredView(source,R.id.airport_btn,"method 'onSubDirectoryClick'");
        view2131361860=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
              target.onSubDirectoryClick();
          }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
        DirectoryActivity targ = target;
        // A second call finds target already null and throws, so bindings are cleared at most
        // once.
        if(targ==null)
            throw new IllegalStateException("Bindings already cleared.");

        target=null;

        // Nulling the fields releases the views held by the activity.
        targ.noDirectoryLbl=null;
        targ.directoryRecyclerView=null;
        targ.directoryTv=null;
        targ.subDirectoryTv=null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        view2131362274.setOnClickListener(null);
        view2131362274=null;
        view2131362652.setOnClickListener(null);
        view2131362652=null;
        view2131362101.setOnClickListener(null);
        view2131362101=null;
        view2131362572.setOnClickListener(null);
        view2131362572=null;
        view2131361860.setOnClickListener(null);
        view2131361860=null;
    }
}
