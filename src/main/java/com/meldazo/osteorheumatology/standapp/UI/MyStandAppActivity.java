/*
 * Screen where the user scans stand QR codes and, once enough are scanned, subscribes to the
 * stand-app lottery. The scan button launches the barcode activity. Its result is matched to an
 * element through the manager, the element's done flag is set and the list is rebuilt. refresh
 * lists the scanned elements and swaps the scan button for the subscribe button when the manager's
 * minimum is reached. Subscribing first asks the manager whether a ticket exists and opens the
 * subscription screen only when the ticket check reports none or fails.
 */
package com.meldazo.osteorheumatology.standapp.UI;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.module_lottery.MyLotteryManager;
import com.meldazo.osteorheumatology.module_lottery.UI.MyLotterySubscribeActivity;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.myqrcode_reader.barcode.BarcodeCaptureActivity;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.standapp.Data.MyStandAppElement;
import com.meldazo.osteorheumatology.standapp.MyStandAppManager;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public class MyStandAppActivity extends MyBaseActivity {

    private TextView labelInfo;
    private Button buttonCatch;
    private Button buttonSubscribe;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_stand_app);
        setTitle(getString(R.string.strlocStandAppTitle));

        //Init UI
        initViews();

    }

    /**
     * Posts refresh to the main looper so the view changes run on the UI thread whichever thread
     * calls this.
     */
    private void refreshOnUIThread() {

        //Refresh UI
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void initViews() {

        labelInfo = (TextView) findViewById(R.id.stand_app_info);
        buttonCatch = (Button) findViewById(R.id.my_standapp_button_catch);
        buttonSubscribe = (Button) findViewById(R.id.my_standapp_button_subscribe);

        buttonCatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                catchQR();
            }
        });

        buttonSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });

        // The minimum is read only here, so the label keeps this number for the life of the
        // screen.
        int required = MyStandAppManager.getInstance().getMinStand();
        String s = getString(R.string.strlocStandAppDescription1) + " " + required + " "  + getString(R.string.strlocStandAppDescription2);
        labelInfo.setText(s);

        // Must come after the buttons are looked up, because refresh sets their visibility.
        refresh();
    }

    private void catchQR() {

        //open barcode activity
        Intent intent = new Intent(MySystem.context, BarcodeCaptureActivity.class);
        // Request code 0; onActivityResult does not check it.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any returned intent is handled as a scan result, whatever the request or result code; a
        // null intent skips everything, including the refresh.
        if (data != null) {

            Barcode barcode = (Barcode) data.getParcelableExtra("Barcode");

            String codeFound = barcode.displayValue;

            // Matching accepts equality or containment, so the scanned text may carry extra
            // characters around the element code.
            MyStandAppElement element = MyStandAppManager.getInstance().getElementByCode(codeFound);

            if (element == null)
            {
                //ERROR
                Toast.makeText(MySystem.context, getString(R.string.strlocStandErrorQR_NOTValid), Toast.LENGTH_LONG).show();
            }
            else
            {
                if (element.isAlreadyDone())
                {
                    //ERROR
                    Toast.makeText(MySystem.context, getString(R.string.strlocStandErrorQR_AlreadyHave), Toast.LENGTH_LONG).show();
                }
                // Runs whether or not the element was already done; setting the flag again leaves
                // it true, so the activated count does not change.
                element.setAlreadyDone();
            }

            //Refresh UI
            refreshOnUIThread();

        }
    }

    private void subscribe() {

        // Hidden again in both callbacks of the ticket check.
        showActivityIndicator("");

        //Check that is not ALREADY ON LOTTERY
        MyStandAppManager.getInstance().isAlreadyOnLottery(new CompletionListenerWithDataAndError<MyLotteryTicket, String>() {
            // The ticket is non-null here because the manager sends a missing ticket to
            // onDoneWithError instead.
            @Override
            public void onDone(MyLotteryTicket data) {
                //Already on lottery

                String itMsg = MyStandAppActivity.this.getString(R.string.strlocLotterySubscribeError) + "\nTicket ID: " + data.ticketID;
                Toast.makeText(MySystem.context, itMsg, Toast.LENGTH_LONG).show();

                hideActivityIndicator();
            }

            // Reached both when no ticket exists and when the lookup fails; either way the
            // subscription screen opens for the stand-app lottery.
            @Override
            public void onDoneWithError(MyLotteryTicket data, String error) {
                //OK, not on lottery

                final String lotteryID = MyLotteryManager.getInstance().getStandAppLotteryID();
                MyLotterySubscribeActivity.OpenWithLottery(mContext, lotteryID);

                hideActivityIndicator();
            }
        });
    }

    private void refresh() {


            LinearLayout container = (LinearLayout) findViewById(R.id.my_table_container);
            // Clearing first keeps repeated refreshes from stacking duplicate sections.
            container.removeAllViews();

            addSectionSeparator(container);

            //[TABLE] Activated
            MyTableSection tableActivated = new MyTableSection(mContext);
            tableActivated.setHeader(getString(R.string.strlocStandSectionQRActivated));

            //List Activated
            List<MyStandAppElement> allElements = MyStandAppManager.getInstance().getAllElements();
            // This list is parsed afresh, while the counts and lookups use the manager's list
            // cached at creation.
            for(int i = 0; i < allElements.size(); i++) {

                MyStandAppElement current = allElements.get(i);

                if (current.isAlreadyDone())
                {
                    MyTableRowAuto rowActivated = new MyTableRowAuto(mContext);
                    rowActivated.setText(current.name);
                    rowActivated.showCheckmark();
                    tableActivated.addRow(rowActivated);

                }
            }

            container.addView(tableActivated.getMainContainer());

            addSectionSeparator(container);
            addSectionSeparator(container);

            // Once authorized the scan button is hidden, so no further scans can start from this
            // screen.
            if (MyStandAppManager.getInstance().isAuthorizedToProceed())
            {
                buttonCatch.setVisibility(View.GONE);
                buttonSubscribe.setVisibility(View.VISIBLE);
            }
            else
            {
                buttonCatch.setVisibility(View.VISIBLE);
                buttonSubscribe.setVisibility(View.GONE);
            }

    }
}
