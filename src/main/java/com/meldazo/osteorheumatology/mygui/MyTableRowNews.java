/*
 * A row using the news layout whose label can scroll. init adds a scrolling movement method after
 * the base view lookups, so long text scrolls inside the label.
 */
package com.meldazo.osteorheumatology.mygui;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;

import com.meldazo.osteorheumatology.R;

public class MyTableRowNews extends MyTableRow {
    public MyTableRowNews(Context activity) {
        super(activity);
    }

    @Override
    protected void inflate(){
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_news, null);
    }

    @Override
    protected void init() {
        super.init();
        // Without this movement method, a TextView does not scroll its own text.
        label.setMovementMethod(new ScrollingMovementMethod());
    }
}
