/*
 * Lists every stored news item, each in its own section headed by its publish date and holding its
 * title as one row. Titles whose read flag is null or false are red. Tapping a row opens
 * MyNewsActivity for that item and turns the title black straight away.
 */
package com.meldazo.osteorheumatology.activities.news;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyNews;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableSection;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyNewsListActivity extends MyBaseActivity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_activity_news_list);

		this.setTitle(this.getString(R.string.strlocNewsTitle));

		initViews();
	}

	private void initViews() {

		LinearLayout tableView = (LinearLayout) this.findViewById(R.id.my_table_container);
		tableView.removeAllViews();

		addSectionSeparator(tableView);

		// Sections follow the order getAllNews returns; an empty list leaves only the separators.
		List<MyNews> allNews = MyDataManager.getInstance().getAllNews();

		for (final MyNews news : allNews) {
			MyTableSection sectionDate = new MyTableSection(this.mContext);

			// Pattern gives a two-digit day, the full month name in the default locale, and a
			// four-digit year.
			sectionDate.setHeader(new SimpleDateFormat("dd MMMM yyyy").format(news.getPublishDate()));

			final MyTableRowAuto row1 = new MyTableRowAuto(this.mContext);
			row1.setText(news.getTitle());

			row1.showDisclosureIncdicator();
			// A null read flag counts as unread.
			if (news.getRead() == null || !news.getRead()) {
				row1.getTextView().setTextColor(Color.RED);
			}

			final String newsID = news.getEntityID();
			row1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MyNewsListActivity.this.mContext, MyNewsActivity.class);
					intent.putExtra(MyNewsActivity.KEY_NEWS_ID, newsID);
					startActivity(intent);

					// Recoloured here because this list is only built in onCreate, and
					// MyNewsActivity marks the item read when it opens.
					try {
						row1.getTextView().setTextColor(Color.BLACK);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			});

			sectionDate.addRow(row1);

			tableView.addView(sectionDate.getMainContainer());

			addSectionSeparator(tableView);
		}

		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);
		addSectionSeparator(tableView);

	}

}
