/*
 * Hub screen for the stand votations and the stand-app lottery, built in code into one container.
 * Each votation row resolves its id from a backend constant and opens the vote screen. Outside
 * admin mode it does so only when that votation is enabled; otherwise it shows a not-yet-opened
 * toast. The lottery row opens the scan screen under the same rule, using the stand-app enabled
 * flag. Admin mode adds two more sections whose rows open the result screens for both votations
 * and the lottery.
 */
package com.meldazo.osteorheumatology.standapp.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.module_lottery.MyLotteryManager;
import com.meldazo.osteorheumatology.module_lottery.UI.MyLotteryResultActivity;
import com.meldazo.osteorheumatology.module_votation.Constants.MyVotationConstants;
import com.meldazo.osteorheumatology.module_votation.MyVotationManager;
import com.meldazo.osteorheumatology.module_votation.UI.MyVotationResultActivity;
import com.meldazo.osteorheumatology.module_votation.UI.MyVotationVoteActivity;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.standapp.MyStandAppManager;

public class MyStandAppMainActivity extends MyBaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_stand_app_main);
        setTitle(getString(R.string.strlocStandAppTitle));


        //Init UI
        initViews();

    }

    private void initViews() {


        LinearLayout container = (LinearLayout) findViewById(R.id.my_table_container);
        // Clears any views already in the container before the sections are added.
        container.removeAllViews();

        //[TABLE] Votation
        MyTableSection tableVotation = new MyTableSection(mContext);
        tableVotation.setHeader(getString(R.string.strlocStandMain_VotationTitle));

        //Thesis User
        MyTableRow rowVotationThesis = new MyTableRow(mContext);
        rowVotationThesis.setText(getString(R.string.strlocStandMain_VotationThesisTitle));
        rowVotationThesis.showDisclosureIncdicator();
        rowVotationThesis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The id is looked up on each tap; a null id makes the tap do nothing, with no
                // toast.
                final String votationID = MyVotationManager.getVotationId(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_THESIS_ID);
                if (votationID != null) {

                    // Admin mode bypasses the enabled check; for other users a disabled votation
                    // shows the not-yet-opened toast instead of the vote screen.
                    if ( (!MySystem.isAdminMode()) && (!MyVotationManager.getInstance().isVotationEnabled(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_THESIS_ID)) )
                    {
                        Toast.makeText(MySystem.context, getString(R.string.strlocErrorNotYetOpened), Toast.LENGTH_LONG).show();
                    }
                    else
                        MyVotationVoteActivity.OpenWithVotation(mContext, votationID);
                }
            }
        });


        //Stand User
        MyTableRow rowVotationStand = new MyTableRow(mContext);
        rowVotationStand.setText(getString(R.string.strlocStandMain_VotationStandTitle));
        rowVotationStand.showDisclosureIncdicator();
        rowVotationStand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the thesis row, keyed by the stand votation constant.
                final String votationID = MyVotationManager.getVotationId(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_STAND_ID);
                if (votationID != null) {

                    if ( (!MySystem.isAdminMode()) && (!MyVotationManager.getInstance().isVotationEnabled(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_STAND_ID)) )
                    {
                        Toast.makeText(MySystem.context, getString(R.string.strlocErrorNotYetOpened), Toast.LENGTH_LONG).show();
                    }
                    else
                        MyVotationVoteActivity.OpenWithVotation(mContext, votationID);
                }
            }
        });


        //Results (Table)
        MyTableSection tableResultsVotation = new MyTableSection(mContext);

        // The results section is created in every mode, but only admin mode gives it rows here and
        // adds it to the container further down.
        if (MySystem.isAdminMode())
        {
            // The header prefixes the votation title with a literal word, not a string resource,
            // so it does not change with the app language.
            tableResultsVotation.setHeader("Risultati " + getString(R.string.strlocStandMain_VotationTitle));
            //Thesis User
            MyTableRow rowVotationThesisResult = new MyTableRow(mContext);
            rowVotationThesisResult.setText(getString(R.string.strlocStandMain_VotationThesisTitle));
            rowVotationThesisResult.showDisclosureIncdicator();
            rowVotationThesisResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Result rows skip the enabled check and open the result screen directly; a
                    // null id ignores the tap.
                    final String votationID = MyVotationManager.getVotationId(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_THESIS_ID);
                    if (votationID != null)
                        MyVotationResultActivity.OpenWithVotation(mContext, votationID);
                }
            });

            //Stand User
            MyTableRow rowVotationStandResult = new MyTableRow(mContext);
            rowVotationStandResult.setText(getString(R.string.strlocStandMain_VotationStandTitle));
            rowVotationStandResult.showDisclosureIncdicator();
            rowVotationStandResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String votationID = MyVotationManager.getVotationId(MyVotationConstants.BACKEND_CONSTANTS_VOTATION_STAND_ID);
                    if (votationID != null)
                        MyVotationResultActivity.OpenWithVotation(mContext, votationID);
                }
            });

            tableResultsVotation.addRow(rowVotationThesisResult);
            tableResultsVotation.addRow(rowVotationStandResult);
        }


        //[TABLE] Lottery
        MyTableSection tableLottery = new MyTableSection(mContext);
        tableLottery.setHeader(getString(R.string.strlocStandMain_LotteryTitle));

        //Catch
        MyTableRow rowCatch = new MyTableRow(mContext);
        rowCatch.setText(getString(R.string.strlocStandMain_LotteryCatch));
        rowCatch.showDisclosureIncdicator();
        rowCatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Admin mode opens the scan screen even when the stand app is disabled; the
                // enabled flag is read again on each tap.
                if ( (!MySystem.isAdminMode()) && (!MyStandAppManager.getInstance().isStandAppEnabled()) )
                {
                    Toast.makeText(MySystem.context, getString(R.string.strlocErrorNotYetOpened), Toast.LENGTH_LONG).show();
                }
                else
                {
                    // Started with startActivity rather than startActivityForResult, so this
                    // screen gets nothing back from the scan screen.
                    Intent intent = new Intent(mContext, MyStandAppActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        //Results (Table)
        MyTableSection tableResultsLottery = new MyTableSection(mContext);

        // Lottery results follow the votation results pattern: one admin-only row that opens the
        // result screen for the stand-app lottery id.
        if (MySystem.isAdminMode())
        {
            tableResultsLottery.setHeader(" RISULTATI " + getString(R.string.strlocStandMain_LotteryTitle));
            //Catch
            MyTableRow rowCatchResult = new MyTableRow(mContext);
            rowCatchResult.setText(getString(R.string.strlocStandMain_LotteryCatch));
            rowCatchResult.showDisclosureIncdicator();
            rowCatchResult.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final String lotteryID = MyLotteryManager.getInstance().getStandAppLotteryID();
                    // A null lottery id ignores the tap.
                    if (lotteryID != null)
                        MyLotteryResultActivity.OpenWithLottery(mContext, lotteryID);
                }
            });
            tableResultsLottery.addRow(rowCatchResult);
        }


        // The user-facing rows are added to their sections in every mode; the admin rows were
        // added inside their own branches.
        tableVotation.addRow(rowVotationThesis);
        tableVotation.addRow(rowVotationStand);

        tableLottery.addRow(rowCatch);

        // Container order: separator, votations, separator, then the admin votation results with a
        // separator, lottery, separator, then the admin lottery results with a separator, then two
        // closing separators.
        addSectionSeparator(container);

        //[CONTAINER] Votation
        container.addView(tableVotation.getMainContainer());

        addSectionSeparator(container);

        // The results sections are added under the same admin check that filled them, so outside
        // admin mode the empty sections stay out of the layout.
        if (MySystem.isAdminMode())
        {
            //[ADMIN] Results Votation
            container.addView(tableResultsVotation.getMainContainer());
            addSectionSeparator(container);
        }


        //[CONTAINER] Lottery
        container.addView(tableLottery.getMainContainer());

        addSectionSeparator(container);

        if (MySystem.isAdminMode())
        {
            //[ADMIN] Results Lottery
            container.addView(tableResultsLottery.getMainContainer());
            addSectionSeparator(container);
        }


        addSectionSeparator(container);
        addSectionSeparator(container);

    }
}
