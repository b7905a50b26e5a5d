package com.raltaria.nagapp.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class ResizableTextView {

    private static final String READ_LESS = "Read Less";

    /**
     * Once the view is laid out, folds its text to maxLines lines ending in "... expandText"
     * (viewMore), or shows it whole ending in "Read Less". Tapping the link switches between
     * the two. Text that fits in maxLines is left alone. The full text is kept in the view's tag.
     */
    public static void doResizeTextView(final TextView textView, final int maxLines, final String expandText, final boolean viewMore) {
        if (textView.getTag() == null) {
            textView.setTag(textView.getText().toString());
        }
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                String fullText = (String) textView.getTag();
                String link = viewMore ? expandText : READ_LESS;
                String text;
                if (viewMore) {
                    if (textView.getLineCount() <= maxLines) {
                        return;
                    }
                    int end = textView.getLayout().getLineEnd(maxLines - 1) - link.length() - 4;
                    text = fullText.substring(0, Math.max(end, 0)) + "... " + link;
                } else {
                    text = fullText + " " + link;
                }
                SpannableString spannable = new SpannableString(text);
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        textView.setText(fullText);
                        doResizeTextView(textView, maxLines, expandText, !viewMore);
                    }
                }, text.length() - link.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });
    }
}
