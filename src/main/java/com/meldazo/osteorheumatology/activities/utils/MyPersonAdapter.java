/*
 * BaseAdapter that turns a list of person ids into MyPersonRow views, looking up each MyPerson
 * through MyDataManager whenever a row is shown. getView either builds a new row and stores it in
 * the view's tag, or takes a recycled row from the tag and fills it with the person at the new
 * position. Both paths set a click listener that opens MyPersonActivity with that person's id.
 */
package com.meldazo.osteorheumatology.activities.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meldazo.osteorheumatology.activities.program.MyPersonActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyPerson;

import java.util.List;

public class MyPersonAdapter extends BaseAdapter {
    public static final String TAG = "MyPersonAdapter";
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds ids, not persons; each lookup waits until getView needs the row.
     */
    private List<String> mDataSource;


    public MyPersonAdapter(Context context, List<String> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setItems(List<String> newList) {
        // Swaps the backing list; getCount and getItem read the new list on their next call.
        this.mDataSource = newList;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            // Build a new row
            String personId = (String) getItem(position);
            // The looked-up person is dereferenced in getPersonRow, so each id in the list must
            // resolve to a person.
            MyPerson person      = MyDataManager.getInstance().getPerson(personId);
            MyPersonRow personRow = getPersonRow(mContext, person);
            rowView = personRow.getView();
            // The tag lets the reuse branch get this row back when the list hands the same view in
            // again.
            rowView.setTag(personRow);

        } else {
            // Reuse the recycled row
            String personId = (String) getItem(position);
            MyPerson person      = MyDataManager.getInstance().getPerson(personId);
            MyPersonRow personRow = (MyPersonRow) rowView.getTag();
            // Rebinds the recycled row and replaces its listener, so a tap opens the person now at
            // this position, not the one the view showed before.
            setPersonRow(mContext, personRow, person);
        }
        return rowView;
    }

    /**
     * Same setup as getPersonRow, applied to an existing row instead of a new one.
     */
    private MyPersonRow setPersonRow(final Context context, final MyPersonRow row, final MyPerson person) {
        row.setId(person.getEntityID());
        row.setPerson(person);
        row.showDisclosureIncdicator();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyPersonActivity.class);
                intent.putExtra(MyPersonActivity.KEY_PERSON_ID, person.getEntityID());
                context.startActivity(intent);
            }
        });
        return row;
    }

    private MyPersonRow getPersonRow(final Context context, final MyPerson person) {
        MyPersonRow row = new MyPersonRow(context);
        row.setId(person.getEntityID());
        row.setPerson(person);
        row.showDisclosureIncdicator();
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyPersonActivity.class);
                intent.putExtra(MyPersonActivity.KEY_PERSON_ID, person.getEntityID());
                context.startActivity(intent);
            }
        });
        return row;
    }



}
