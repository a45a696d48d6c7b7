/*
 * A form for joining a lottery: it reads name, surname, phone and email, requires each one to be
 * non-blank, builds a MyLotteryTicket and sends it through the network manager's adapter. On
 * success it shows the ticket id the service returned and closes; on failure it stays open with
 * the entered values so the user can send again. The lottery id arrives in the intent extras, set
 * by OpenWithLottery, and the lottery found for it supplies the title.
 */
package com.meldazo.osteorheumatology.module_lottery.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLottery;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.module_lottery.MyLotteryManager;
import com.meldazo.osteorheumatology.module_lottery.Network.MyLotteryNetworkManager;

import org.apache.commons.lang3.StringUtils;

public class MyLotterySubscribeActivity extends MyBaseActivity {
    public final static String BUNDLE_KEY_LOTTERY_ID = "KEY_LOTTERY_ID";

    public static void OpenWithLottery( Context context, String lotteryID ){
        Intent intent = new Intent(context, MyLotterySubscribeActivity.class );

        Bundle bundle = new Bundle();
        bundle.putString( BUNDLE_KEY_LOTTERY_ID, lotteryID );
        intent.putExtras( bundle );

        context.startActivity( intent );
    }

    private MyLottery lottery;
    private String lotteryID;

    private EditText nameInput;
    private EditText surnameInput;
    private EditText phoneInput;
    private EditText emailInput;
    private Button confirmButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_lottery_subscribe);

        // get data from bundle
        Bundle data = getIntent().getExtras();
        // getExtras() is used without a null check, so the activity must be started with extras,
        // as OpenWithLottery does.
        if( data.containsKey( BUNDLE_KEY_LOTTERY_ID ) ){
            this.lotteryID = data.getString( BUNDLE_KEY_LOTTERY_ID );
        }

        // build
        this.lottery = MyLotteryManager.getInstance().getLottery( this.lotteryID );

        // title
        setTitle( this.lottery.lotteryName );

        // init
        initViews();
    }

    private void initViews(){
        this.nameInput = (EditText)findViewById(R.id.my_auto_certificate_name);
        this.surnameInput = (EditText)findViewById(R.id.my_auto_certificate_surname);
        this.phoneInput = (EditText)findViewById(R.id.my_auto_certificate_phone);
        this.emailInput = (EditText)findViewById(R.id.my_auto_certificate_email);
        this.confirmButton = (Button)findViewById(R.id.my_auto_certficate_button_confirm);
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnSendButtonClicked();
            }
        });
    }

    /**
     * Fields are checked in the order name, surname, phone, email and the first blank one stops
     * the send; StringUtils.isBlank also rejects whitespace-only input such as "   ", and every
     * check shows the same message.
     */
    private void OnSendButtonClicked(){
        String name = this.nameInput.getText().toString();
        if( StringUtils.isBlank(name)){
            Toast.makeText( this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG ).show();
            return;
        }
        String surname = this.surnameInput.getText().toString();
        if( StringUtils.isBlank(surname)){
            Toast.makeText( this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG ).show();
            return;
        }
        String phone = this.phoneInput.getText().toString();
        if( StringUtils.isBlank(phone)){
            Toast.makeText( this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG ).show();
            return;
        }
        String email = this.emailInput.getText().toString();
        if( StringUtils.isBlank(email)){
            Toast.makeText( this, getString(R.string.strlocAutoCertificationAlertError), Toast.LENGTH_LONG ).show();
            return;
        }

        // build
        showActivityIndicator( "" );

        // No ticketID is set here; the one shown on success is read from the ticket the adapter
        // returns.
        MyLotteryTicket ticket = new MyLotteryTicket();
        ticket.lotteryID = this.lotteryID;
        ticket.name = name;
        ticket.surname = surname;
        ticket.email = email;
        ticket.phone = phone;

        // make sure the network manager and its adapter are initialised
        MyLotteryNetworkManager.getInstance();
        MyLotteryNetworkManager.adapter.sendMyTicket(this.lotteryID, ticket, new CompletionListenerWithDataAndError<MyLotteryTicket, String>() {
            @Override
            public void onDone(MyLotteryTicket obj) {
                hideActivityIndicator();
                // For ticket id 42 the toast reads the success string, a line break, then "Ticket
                // ID: 42".
                String message = getString(R.string.strlocLotterySubscribeSuccess) + "\nTicket ID: " + obj.ticketID;
                Toast.makeText(mContext, message, Toast.LENGTH_LONG ).show();
                // The screen closes only on success.
                finish();
            }

            @Override
            public void onDoneWithError(MyLotteryTicket data, String errorMessage) {
                hideActivityIndicator();
                // A failed send reuses the form's validation message and keeps the activity open,
                // so the filled fields are not lost.
                String message = getString( R.string.strlocAutoCertificationAlertError );
                Toast.makeText(mContext, message, Toast.LENGTH_LONG ).show();
            }
        });
    }
}
