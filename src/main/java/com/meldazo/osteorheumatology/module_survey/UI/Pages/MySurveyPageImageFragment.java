/*
 * Shows one survey image page: the page's bitmap, a tap handler that enlarges it, and a position
 * counter. newInstance stores the page data, index and total directly in fields rather than in the
 * argument bundle, and the view is filled in onCreateView through initViews and refresh.
 */
package com.meldazo.osteorheumatology.module_survey.UI.Pages;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyPageImage;
import com.meldazo.osteorheumatology.mymedia.MyImage;

public class MySurveyPageImageFragment extends Fragment {
    private View mainView;
    private Context mContext;
    private ImageView imageView;
    private MySurveyPageImage pgData;
    private int index;
    private int total;
    private TextView labelPageCounter;

    public static MySurveyPageImageFragment newInstance(MySurveyPageImage pgData,int index,int pageTotalCount) {
        MySurveyPageImageFragment f = new MySurveyPageImageFragment();
        f.pgData=pgData;
        f.index=index;
        f.total=pageTotalCount;

        Bundle bdl = new Bundle();
        f.setArguments(bdl);
        // Retaining the instance keeps the field-held page data across configuration changes,
        // since the empty argument bundle carries none of it.
        f.setRetainInstance(true);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = inflater.getContext();
        mainView = inflater.inflate(R.layout.my_activity_survey_page_image, container, false);

        initViews();
        return mainView;
    }

    private void initViews() {
        imageView = (ImageView) mainView.findViewById(R.id.my_survey_page_image);
        labelPageCounter = (TextView) mainView.findViewById(R.id.my_survey_page_counter);
        refresh();
    }

    private void refresh(){
        // The fields are unset when the fragment was not built through newInstance; then only a
        // 0/0 counter is shown.
        if (pgData==null) {
            labelPageCounter.setText("0/0");
            return;
        }

        Bitmap image =pgData.getImage(mContext);
        imageView.setImageBitmap(image);

        // A tap wraps the same bitmap in MyImage and asks it to display the image from the tapped
        // view.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImage img = new MyImage();
                img.setFromImage(image);
                img.showImage(mContext, v);
            }
        });

        // index is zero-based, so index 0 of 5 reads 1/5.
        labelPageCounter.setText(""+(index+1)+"/"+total);
    }
}
