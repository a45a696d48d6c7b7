/*
 * A loading overlay that inflates its own layout once and then only toggles visibility, with an
 * optional caption. The caller must add getView() to its own hierarchy. show hides the caption for
 * a null or empty message, and hide hides the whole container.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.utils.MyUtils;

public class MyActivityIndicator {
    private Context context;
    private View mainContainer;
    private ProgressBar progressBar;
    private TextView textView;

    public MyActivityIndicator(Context activity) {
        context = activity;
        inflate();
    }

    protected void inflate() {
        // Inflated without a parent, so the view gets its layout params from wherever the caller
        // adds it.
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_gui_activity_indicator, null);
        progressBar = (ProgressBar) mainContainer.findViewById(R.id.my_gui_activity_progress_bar);
        textView = (TextView) mainContainer.findViewById(R.id.my_gui_activity_text_view);
    }

    public View getView() {
        return mainContainer;
    }

    public void show() {
        show(null);
    }

    /**
     * Calling this while the overlay is already visible just replaces or hides the caption.
     */
    public void show(String message) {
        if (MyUtils.isStringEmptyOrNull(message)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(message);
            textView.setVisibility(View.VISIBLE);
        }
        mainContainer.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mainContainer.setVisibility(View.GONE);
    }
}
