/*
 * Shows one lottery's participant count and the list of tickets already drawn, and lets the user
 * draw another ticket or drop one from that list. OpenWithLottery passes the lottery id in the
 * intent extras; onCreate reads it and takes the lottery from the MyLotteryManager singleton.
 * refreshAll loads every ticket through the manager, and when the result arrives refresh()
 * rebuilds the table on the main thread. The drawn selection lives in the manager, not here:
 * extract() and the rows' remove buttons change it there and then redraw.
 */
package com.meldazo.osteorheumatology.module_lottery.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLottery;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.module_lottery.MyLotteryManager;
import com.meldazo.osteorheumatology.mygui.MyTableRow;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;

import java.util.List;

public class MyLotteryResultActivity extends MyBaseActivity {
    /**
     * The same key string is used by MyLotterySubscribeActivity, but each class declares its own
     * constant.
     */
    public final static String BUNDLE_KEY_LOTTERY_ID = "KEY_LOTTERY_ID";

    public static void OpenWithLottery( Context context, String lotteryID ){
        Intent intent = new Intent(context, MyLotteryResultActivity.class );

        Bundle bundle = new Bundle();
        bundle.putString( BUNDLE_KEY_LOTTERY_ID, lotteryID );
        intent.putExtras( bundle );

        context.startActivity( intent );
    }

    private MyLottery lottery;
    private String lotteryID;

    private TextView totalPartecipants;
    private Button extract;

    /**
     * Every ticket of the lottery from the last successful load; only its size is shown.
     */
    private List<MyLotteryTicket> myLotteryTickets_All;
    /**
     * Details of the drawn tickets, rebuilt from the manager's selection on each refresh.
     */
    private List<MyLotteryTicket> myLotteryTickets_Selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_lottery_result);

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
        this.totalPartecipants = (TextView) findViewById( R.id.lottery_label_partecipants );
        this.extract = (Button)findViewById( R.id.my_lottery_button_confirm );
        this.extract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extract();
            }
        });
        Button refresh = (Button)findViewById( R.id.my_lottery_button_refresh );
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshAll();
            }
        });

        // The first load starts as soon as the views are wired, so each opening of the screen
        // fetches the tickets.
        refreshAll();
    }

    /**
     * The activity indicator shown here is hidden at the end of refresh(), once the ticket list
     * has arrived and the table has been rebuilt; a failed load hides it and says so.
     */
    private void refreshAll(){
        showActivityIndicator( "" );
        MyLotteryManager.getInstance().getAllTickets(this.lotteryID, new CompletionListenerWithDataAndError<List<MyLotteryTicket>, String>() {
            @Override
            public void onDone(List<MyLotteryTicket> obj) {
                myLotteryTickets_All = obj;
                refreshOnUIThread();
            }

            @Override
            public void onDoneWithError(List<MyLotteryTicket> data, String errorMessage) {
                Toast.makeText( MySystem.context,  getString(R.string.strlocErrorConnection), Toast.LENGTH_LONG ).show();
                hideActivityIndicator();
            }
        });
    }

    private void refreshOnUIThread(){
        // The manager's callbacks may run off the main thread, so the redraw is posted to the main
        // looper, where view changes are allowed.
        Handler handler = new Handler( Looper.getMainLooper() );
        handler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    private void refresh(){
        // Example: 12 tickets gives the participants string followed by " 12"; before the first
        // successful load it is " 0".
        String label = getString( R.string.strlocLotteryPartecipants ) + " " + (myLotteryTickets_All == null ? 0 : myLotteryTickets_All.size());
        this.totalPartecipants.setText( label );

        // refresh table
        List<String> selected = MyLotteryManager.getInstance().getAlreadySelectedTickets();
        this.myLotteryTickets_Selected = MyLotteryManager.getInstance().getTicketsInfo( this.lotteryID,  selected );

        LinearLayout container = (LinearLayout)findViewById( R.id.my_table_container );
        // Clearing first keeps repeated refreshes from stacking tables on top of each other.
        container.removeAllViews();
        addSectionSeparator( container );
        MyTableSection myTableSection = new MyTableSection(mContext);
        // Walks the list from its end, so the last entry becomes the first row: a selection [A, B,
        // C] is shown as C, B, A.
        for( int i=this.myLotteryTickets_Selected.size()-1; i>=0; i-- ){
            MyTableRow r = getTicketElement(this.myLotteryTickets_Selected.get(i));
            myTableSection.addRow( r );
        }
        container.addView(myTableSection.getMainContainer());
        // Two separators after the section add spacing at the bottom of the table.
        addSectionSeparator( container );
        addSectionSeparator( container );
        hideActivityIndicator();
    }

    /**
     * The id is copied into a final local so the click listener can use it after this method
     * returns.
     */
    private MyTableRow getTicketElement( final MyLotteryTicket item ){
        final String tickedID = item.ticketID;

        MyTableRow_LotteryTicket lottery_ticket = new MyTableRow_LotteryTicket(mContext);
        lottery_ticket.setTicket( item );

        lottery_ticket.setRemoveOnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeFromSelected( tickedID );
            }
        });
        return lottery_ticket;
    }

    /**
     * Only the selection changes; the full ticket list is not reloaded, so the participant count
     * stays the same.
     */
    private void removeFromSelected( String ticketID  ){
        MyLotteryManager.getInstance().removeSelected( ticketID );
        this.refreshOnUIThread();
    }

    private void extract(){
        // The indicator stays up until the draw's callback answers.
        showActivityIndicator( "" );
        MyLotteryManager.getInstance().extractFromLottery( this.lotteryID, new CompletionListenerWithDataAndError<MyLotteryTicket, String>() {
            @Override
            public void onDone(MyLotteryTicket obj) {
                // The drawn ticket is added to the selection before the redraw, so it appears at
                // the top of the table. With no tickets nothing is drawn.
                if( obj != null ) MyLotteryManager.getInstance().addSelected( obj.ticketID );
                refreshOnUIThread();
                // This runs at once, while refresh() is only posted and hides the indicator again
                // when it runs later.
                hideActivityIndicator();
            }

            @Override
            public void onDoneWithError(MyLotteryTicket data, String errorMessage) {
                // The selection is unchanged on failure, so the table keeps showing what it showed
                // before.
                Toast.makeText( MySystem.context,  getString(R.string.strlocErrorConnection), Toast.LENGTH_LONG ).show();
                hideActivityIndicator();
                hideActivityIndicator();
            }
        });
    }
}
