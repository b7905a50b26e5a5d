/*
 * Connects the FAQ screen's back control to the activity. The constructor finds the required
 * iv_back view under the given root and routes its debounced clicks to onBackClick, and unbind
 * detaches that listener and drops both references.
 */
package com.raltaria.nagapp.ui.faq;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaria.nagapp.R;

public class FAQActivity_ViewBinding implements Unbinder {
	private FAQActivity target;

	private View view2131362274;

	@UiThread
	public FAQActivity_ViewBinding(FAQActivity target) {
		// Using the window's decor view as the search root lets ids anywhere in the activity's
		// layout be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FAQActivity_ViewBinding(final FAQActivity target, View source) {
		this.target = target;

		View view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;

		view2131362274.setOnClickListener(null);
		view2131362274 = null;
	}
}
