// Stand-in for ProgressActivity's ProgressFrameLayout (not served): shows its own content, a
// loading spinner, or an error with a retry button.
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProgressFrameLayout extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private View stateView;

    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        setState(null);
    }

    public void showLoading() {
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        setState(progressBar);
    }

    public void showError(Drawable icon, String title, String description, String buttonText,
            View.OnClickListener onClickListener) {
        // The icon argument goes unused here, so no image shows, whereas the library's error state
        // displays the icon.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        layout.addView(titleView);
        TextView descriptionView = new TextView(getContext());
        descriptionView.setText(description);
        layout.addView(descriptionView);
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);
        layout.addView(button);
        setState(layout);
    }

    /** Shows the given state view instead of the content, or the content when it is null. */
    private void setState(View view) {
        if (stateView != null) {
            removeView(stateView);
        }
        stateView = view;
        for (View content : contentViews) {
            content.setVisibility(view == null ? VISIBLE : GONE);
        }
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }
}
