/*
 * Connects NewsSearchActivity's annotated fields and handlers to the views of its layout, and can
 * later disconnect them. The constructor looks up the no-news label, the recycler and the search
 * field. It attaches a text watcher that passes each change to onSearchMember, and a debounced
 * click listener on the back icon that calls OnBackClick. The search field and back icon are kept
 * in fields so that unbind can detach exactly those listeners.
 */
package com.raltaria.nagapp.ui.travels.search.newsSearch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
    private NewsSearchActivity target;

    private View view2131362831;
    private TextWatcher view2131362831TextWatcher;
    private View view2131362274;

    @UiThread
    public NewsSearchActivity_ViewBinding(NewsSearchActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout;
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsSearchActivity_ViewBinding(final NewsSearchActivity target, View source) {
        this.target = target;

        View view;
        target.noOffersLbl = Utils.findRequiredViewAsType(source, R.id.no_news_lbl, "field 'noOffersLbl'", TextView.class);
        target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.news_recycler_view, "field 'newsRecyclerView'", RecyclerView.class);
        // Looked up once as a plain View and then cast, because the same view backs both the field
        // and the text listener.
        view = Utils.findRequiredView(source, R.id.txt_search, "field 'searchTxt' and method 'onSearchMember'");
        target.searchTxt = Utils.castView(view, R.id.txt_search, "field 'searchTxt'", EditText.class);
        view2131362831 = view;
        view2131362831TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Fires on every edit, including clearing the field, so onSearchMember always
                // receives the field's full current text.
                target.onSearchMember(p0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131362831TextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnBackClick'");
        view2131362274 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSearchActivity target = this.target;
        // A second call to unbind fails here instead of reaching the views that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noOffersLbl = null;
        target.newsRecyclerView = null;
        target.searchTxt = null;

        ((TextView) view2131362831).removeTextChangedListener(view2131362831TextWatcher);
        view2131362831TextWatcher = null;
        view2131362831 = null;

        view2131362274.setOnClickListener(null);
        view2131362274 = null;
    }
}
