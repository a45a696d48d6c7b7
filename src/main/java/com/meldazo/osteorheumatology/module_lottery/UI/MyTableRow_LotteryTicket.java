/*
 * A table row that shows one lottery ticket, with its holder's full name, email, phone and id,
 * plus a remove image that acts as a button. inflate() provides the row's view from
 * my_row_lottery_ticket and init() looks up the children inside it, so setTicket and
 * setRemoveOnOnClickListener work only after both have run.
 */
package com.meldazo.osteorheumatology.module_lottery.UI;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.module_lottery.Data.MyLotteryTicket;
import com.meldazo.osteorheumatology.mygui.MyTableRow;

public class MyTableRow_LotteryTicket  extends MyTableRow {
    protected TextView labelName;
    protected TextView labelEmail;
    protected TextView labelPhone;
    protected TextView labelTicketId;
    protected ImageView btnRemove;

    public MyTableRow_LotteryTicket(Context context ) {
        super(context);
    }

    @Override
    protected void inflate() {
        // Inflating with a null parent means the layout_ attributes on the XML root are not
        // applied.
        mainContainer = LayoutInflater.from(context).inflate(R.layout.my_row_lottery_ticket, null);
    }

    @Override
    protected void init() {
        // The base setup runs before the children are looked up in mainContainer.
        super.init();

        this.labelName = mainContainer.findViewById(R.id.my_row_lottery_ticket_name);
        this.labelEmail = mainContainer.findViewById(R.id.my_row_lottery_ticket_email);
        this.labelPhone = mainContainer.findViewById(R.id.my_row_lottery_ticket_phone);
        this.labelTicketId = mainContainer.findViewById(R.id.my_row_lottery_ticket_tkid);
        this.btnRemove = mainContainer.findViewById(R.id.my_row_lottery_ticket_remove);
    }

    public void setTicket( MyLotteryTicket ticket ){
        // Name and surname share one label with a space: "Ann" and "Lee" give "Ann Lee"; a null
        // field appears as the text "null" through string concatenation.
        this.labelName.setText( ticket.name + " " + ticket.surname );
        this.labelEmail.setText( "Email: " + ticket.email );
        this.labelPhone.setText( "Tel.: " + ticket.phone );
        this.labelTicketId.setText( "ID: " + ticket.ticketID );
    }

    /**
     * Setting a listener replaces any earlier one on the remove image.
     */
    public void setRemoveOnOnClickListener(View.OnClickListener onClickListener ){
        this.btnRemove.setOnClickListener( onClickListener );
    }
}
