/*
 * Shows the question list for instant questions, lets the user open, close, delete, edit or view
 * results of one question, and creates televoter questions from the options menu. Each onResume
 * calls refresh, which fetches every question through the network adapter, merges the array into
 * the questions field by objectId, sorts newest first and rebuilds the rows in initViews. Tapping
 * a row stores that question in questionSelected and shows a popup whose entries depend on its
 * status. The chosen action reads questionSelected, saves a new status through saveQuestion and
 * calls refresh on success. The edit and results screens receive the question through a static
 * QUESTION field that is set just before startActivity.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQConstants;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;
import com.meldazo.osteorheumatology.module_instaquestions.Network.MyIQNetworkManager;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mypush.MyPushManager;
import com.meldazo.osteorheumatology.mysystem.MyAppConstants;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyIQQuestionList extends MyBaseActivity {


    /**
     * Comparator that refresh uses to order the cached questions by creation date.
     */
    public class MyQuestionSorter implements Comparator<BK_INSTA_QUESTIONS> {

        private int order = ORDER_TYPE_DESC;
        public static final int ORDER_TYPE_ASC = 0;
        public static final int ORDER_TYPE_DESC = 1;

        public MyQuestionSorter() {
            this.order = ORDER_TYPE_DESC;
        }

        public MyQuestionSorter(int order) {
            this.order = order;
        }

        // ordina sempre per data di creazione decrescente, indipendentemente da order
        @Override
        public int compare(BK_INSTA_QUESTIONS o1, BK_INSTA_QUESTIONS o2) {
            // Arguments are swapped so that newer items come first: if o1 is older than o2,
            // o2.compareTo(o1) is positive and o1 sorts after o2.
            return o2.getCreated().compareTo(o1.getCreated());
        }
    }

    /**
     * Set by a row click and read by every popup action; the failure callbacks of the save calls
     * replace it with the object passed to onDoneWithError.
     */
    private BK_INSTA_QUESTIONS questionSelected;

    /**
     * Kept across refreshes: entries are updated in place or appended, and the shown code never
     * removes any, so questions marked deleted stay here and are only filtered out when rows are
     * drawn.
     */
    private List<BK_INSTA_QUESTIONS> questions = new ArrayList<>();

    /**
     * Popup menu labels used by openOptions; onPopupMenuItemSelected dispatches on group and item
     * ids, not on these texts.
     */
    private static String CHIUDI_VOTAZIONE = "CHIUDI VOTAZIONE";
    private static String GUARDA_RISULTATI = "GUARDA RISULTATI";

    private static String ELIMINA_DOMANDA = "ELIMINA DOMANDA";

    private static String MODIFICA = "MODIFICA";

    private static String APRI_VOTAZIONE = "APRI VOTAZIONE";


    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /** setting layout */
        setContentView(R.layout.my_activity_iq_questionlist);
        /** setting title */
        setTitle(getString(R.string.strlocQuestionManagerTitle));
    }
    /////////
    /////////
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so edits made in the modifier or results screens appear when the
        // user returns here.
        refresh();
    }

    /////////
    /////////
    private void refresh() {

        // Both adapter callbacks hide this indicator again.
        showActivityIndicator(getString(R.string.strlocUpdating));

        MyIQNetworkManager.getInstance().adapter.getAllQuestions(new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS[], String>() {
            @Override
            public void onDone(BK_INSTA_QUESTIONS[] questionsArray) {

                // Merge step, with a linear search of the cache for each fetched question.
                // Example: cache [A,B] and fetched [B,C] gives B's fields copied onto the cached
                // B, C appended, and A untouched, so the result is [A,B,C].
                for(int i=0; i<questionsArray.length; i++) {
                    boolean questionFound = false;
                    for (int j = 0; j < questions.size(); j++) {
                        // Copying field by field instead of replacing the element keeps the same
                        // objects that existing row listeners and questionSelected point to.
                        if(questionsArray[i].getObjectId().equals(questions.get(j).getObjectId())) {
                            questions.get(j).setType(questionsArray[i].getType());
                            questions.get(j).setCreated(questionsArray[i].getCreated());
                            questions.get(j).setUpdated(questionsArray[i].getUpdated());
                            questions.get(j).setQuestion(questionsArray[i].getQuestion());
                            questions.get(j).setDescription(questionsArray[i].getDescription());
                            questions.get(j).setStatus(questionsArray[i].getStatus());
                            questions.get(j).setAnswer_01(questionsArray[i].getAnswer_01());
                            questions.get(j).setAnswer_02(questionsArray[i].getAnswer_02());
                            questions.get(j).setAnswer_03(questionsArray[i].getAnswer_03());
                            questions.get(j).setAnswer_04(questionsArray[i].getAnswer_04());
                            questions.get(j).setAnswer_05(questionsArray[i].getAnswer_05());
                            questions.get(j).setAnswer_06(questionsArray[i].getAnswer_06());
                            questions.get(j).setAnswer_07(questionsArray[i].getAnswer_07());
                            questions.get(j).setAnswer_08(questionsArray[i].getAnswer_08());
                            questions.get(j).setAnswer_09(questionsArray[i].getAnswer_09());
                            questions.get(j).setAnswer_10(questionsArray[i].getAnswer_10());
                            questionFound = true;
                            // Stops at the first cached entry with a matching objectId.
                            break;
                        }
                    }
                    if(!questionFound) {
                        questions.add(questionsArray[i]);
                    }
                }
                // Sorting after the merge places appended questions by date among the existing
                // ones; the result is newest first.
                Collections.sort(questions,new MyQuestionSorter(MyQuestionSorter.ORDER_TYPE_ASC));

                // Rebuilds the whole table from the merged list.
                initViews();

                hideActivityIndicator();
            }

            @Override
            public void onDoneWithError(BK_INSTA_QUESTIONS[] questionsArray, String s) {
                hideActivityIndicator();
                Toast.makeText(MySystem.context,"Controllare la connessione e riprovare",Toast.LENGTH_LONG).show();
            }
        });

    }

        /**
         * Clears the container, then builds one section with one row per question whose status is
         * not deleted, in list order.
         */
        private void initViews() {

            LinearLayout container = (LinearLayout) findViewById(R.id.my_table_container);
            container.removeAllViews();
            MyTableSection section = new MyTableSection(mContext);



            for(BK_INSTA_QUESTIONS q : questions) {

                // The constant is the receiver of equals, so a question without a status is not
                // skipped here.
                if( MyIQConstants.QUESTION_STATUS_DELETED.equals(q.getStatus())) continue;

                MyTableRowAuto row = new MyTableRowAuto(mContext);

                // With a blank description the row shows only the question text. Otherwise it
                // shows the formatted creation date, the description and a status label on
                // separate lines.
                if(StringUtils.isBlank(q.getDescription())) {
                    row.setText(q.getQuestion());
                } else {
                    String date = MyUtils.dayLongMinutesHoursSameLine(q.getCreated());
                    String status = "";
                    // A status that matches none of these constants leaves the label empty.
                    if( q.getStatus().equals(MyIQConstants.QUESTION_STATUS_OPEN) ) status = "VOTAZIONE APERTA";
                    else if( q.getStatus().equals(MyIQConstants.QUESTION_STATUS_IDLE) ) status = "IN ATTESA";
                    else if( q.getStatus().equals(MyIQConstants.QUESTION_STATUS_DELETED) ) status = "CANCELLATA";
                    else if( q.getStatus().equals(MyIQConstants.QUESTION_STATUS_CLOSED_WITH_RESULTS) ) status = "VOTAZIONE CONCLUSA";
                    else if( q.getStatus().equals(MyIQConstants.QUESTION_STATUS_CLOSED_NO_RESULTS) ) status = "VOTAZIONE CONCLUSA";
                    row.setText(date + "\n" + q.getDescription() + "\n\n" + status);
                }
                row.showDisclosureIncdicator();
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loop variable is captured per row, so each listener selects its own
                        // question.
                        questionSelected = q;
                        openOptions(v);

                    }
                });
                section.addRow(row);

            }

            // The section is attached only after all rows are added; five separators follow it at
            // the bottom.
            container.addView( section.getMainContainer() );
            addSectionSeparator(container);
            addSectionSeparator(container);
            addSectionSeparator(container);
            addSectionSeparator(container);
            addSectionSeparator(container);

        }

    /**
     * Builds the popup for questionSelected. The menu group id records which status branch was
     * taken and the item id records the position. An open question gets group 0 (close, results).
     * Closed-with-results gets group 1 (delete, results). Any other status gets group 2 (delete,
     * edit, open).
     */
    private void openOptions(View v) {

        PopupMenu topMenu = new PopupMenu(this, v);

            /*
        GESTIONE DINAMICA DELLE OPZIONI MENU
         */
        if( questionSelected.getStatus().equals(MyIQConstants.QUESTION_STATUS_OPEN) ) {
            topMenu.getMenu().add(0, 0, 0, CHIUDI_VOTAZIONE);
            topMenu.getMenu().add(0, 1, 1, GUARDA_RISULTATI);
        }
        else if( questionSelected.getStatus().equals(MyIQConstants.QUESTION_STATUS_CLOSED_WITH_RESULTS) ) {
            topMenu.getMenu().add(1, 0, 0, ELIMINA_DOMANDA);
            topMenu.getMenu().add(1, 1, 1, GUARDA_RISULTATI);
        }
        else {
            topMenu.getMenu().add(2, 0, 0, ELIMINA_DOMANDA);
            topMenu.getMenu().add(2, 1, 1, MODIFICA);
            topMenu.getMenu().add(2, 2, 2, APRI_VOTAZIONE);
        }

        topMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                onPopupMenuItemSelected(item);
                // Returning true marks the click as handled.
                return true;
            }
        });
        topMenu.show();
    }
    /////////
    /////////
    private void onPopupMenuItemSelected(MenuItem item) {

        // The group and item ids here must stay in step with those added in openOptions. For
        // example, group 1 item 0 means delete, while group 0 item 0 means close.
        if( item.getGroupId() == 0 ) {
            if (item.getItemId() == 0) {
                closeVotation();
            } else if (item.getItemId() == 1) {
                openResults();
            }
        }
        else if( item.getGroupId() == 1 ) {
            if (item.getItemId() == 0) {
                openConfirmDelete();
            } else if (item.getItemId() == 1) {
                openResults();
            }
        }
        else if( item.getGroupId() == 2 ) {

            if (item.getItemId() == 0) {
                openConfirmDelete();
            } else if (item.getItemId() == 1) {
                modifyQuestion();
            } else if (item.getItemId() == 2) {
                openVotation();
            }

        }

    }
    /////////
    /////////

    private void openConfirmDelete() {

        // Confirmation dialog: the positive button runs deleteQuestion, and the neutral button
        // only cancels the dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        String message = "Conferma eliminazione domanda:\n" + questionSelected.getQuestion();

        TextView textView = new TextView(mContext);
        textView.setText(message);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
        textView.setTypeface(null, Typeface.NORMAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixel values, not dp.
        layoutParams.setMargins(5, 5, 10, 10);
        textView.setLayoutParams(layoutParams);

        layout.addView(textView);
        alertDialogBuilder.setView(layout);


        alertDialogBuilder.setPositiveButton("ELIMINA", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                deleteQuestion();
            }
        });




        alertDialogBuilder.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.cancel();
            }
        });

        alertDialogBuilder.show();

    }
    /////////
    /////////
    private void deleteQuestion() {


        // The status is changed locally before the save. After a successful refresh the row
        // disappears because initViews skips the deleted status.
        questionSelected.setStatus(MyIQConstants.QUESTION_STATUS_DELETED);

        showActivityIndicator("Cancellazione in corso ...");
        MyIQNetworkManager.getInstance().adapter.saveQuestion(questionSelected, new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String>() {
            @Override
            public void onDone(BK_INSTA_QUESTIONS bk_insta_questions) {
                Toast.makeText(MySystem.context, "Successo: domanda cancellata", Toast.LENGTH_LONG).show();
                // The indicator is not hidden here; refresh shows its own and its callbacks hide
                // it.
                refresh();
            }

            @Override
            public void onDoneWithError(BK_INSTA_QUESTIONS bk_insta_questions, String s) {
                questionSelected = bk_insta_questions;
                Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
                hideActivityIndicator();
            }
        });

    }

    /////////
    /////////

    private void openVotation() {

        // Enforces one open vote at a time. It scans the whole cached list, including entries that
        // initViews does not draw, and aborts before any change or save if one is open.
        for(int i=0; i<questions.size(); i++) {
            if( questions.get(i).getStatus().equals(MyIQConstants.QUESTION_STATUS_OPEN) ) {
                Toast.makeText(MySystem.context,"ERRORE: Chiudere prima le votazioni della domanda aperta",Toast.LENGTH_LONG).show();
                return;
            }
        }


        // Set locally first; the adapter saves this object as given.
        questionSelected.setStatus(MyIQConstants.QUESTION_STATUS_OPEN);

        showActivityIndicator("Apertura Votazione ...");
        MyIQNetworkManager.getInstance().adapter.saveQuestion(questionSelected, new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String>() {
            @Override
            public void onDone(BK_INSTA_QUESTIONS bk_insta_questions) {
                // After the save succeeds, a push is sent only if this constant exists and its
                // boolean value is true; otherwise the success path runs directly.
                MyConstants isPushEnabled = MyDataManager.getInstance().getConstants(MyAppConstants.BACKEND_IQ_NEW_QUESTION_PUSH_ENABLED);
                if(isPushEnabled!=null && isPushEnabled.getValueBoolean()==true) {
                    MyPushManager.adapter.sendPushNewQuestion(new CompletionListener() {
                        @Override
                        public void onDone() {
                            Toast.makeText(MySystem.context, "Successo: votazione aperta", Toast.LENGTH_LONG).show();
                            hideActivityIndicator();
                            refresh();
                        }

                        @Override
                        public void onDoneWithError(String errorString) {
                            // If the push fails, the question has already been saved as open, but
                            // no refresh runs.
                            Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
                            hideActivityIndicator();
                        }
                    });
                } else {
                    Toast.makeText(MySystem.context, "Successo: votazione aperta", Toast.LENGTH_LONG).show();
                    hideActivityIndicator();
                    refresh();
                }

            }

            @Override
            public void onDoneWithError(BK_INSTA_QUESTIONS bk_insta_questions, String s) {
                questionSelected = bk_insta_questions;
                Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
                hideActivityIndicator();
            }
        });

    }
    /////////
    /////////
    private void closeVotation() {

        // Closing always moves to closed-with-results, so the next popup for this question offers
        // delete and results.
        questionSelected.setStatus(MyIQConstants.QUESTION_STATUS_CLOSED_WITH_RESULTS);

        showActivityIndicator("Chiusura Votazione ...");
        MyIQNetworkManager.getInstance().adapter.saveQuestion(questionSelected, new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String>() {
            @Override
            public void onDone(BK_INSTA_QUESTIONS bk_insta_questions) {
                Toast.makeText(MySystem.context, "Successo: votazione chiusa", Toast.LENGTH_LONG).show();
                refresh();
            }

            @Override
            public void onDoneWithError(BK_INSTA_QUESTIONS bk_insta_questions, String s) {
                questionSelected = bk_insta_questions;
                Toast.makeText(MySystem.context, "Controllare la connessione e riprovare", Toast.LENGTH_LONG).show();
                hideActivityIndicator();
            }
        });

    }
    /////////
    /////////
    private void modifyQuestion() {
        // The question is handed over through a static field that must be set before the activity
        // starts.
        MyIQQuestionModifier.QUESTION = questionSelected;
        MyIQQuestionList.this.startActivity(new Intent(MySystem.context, MyIQQuestionModifier.class));
    }
    /////////
    /////////
    private void openResults() {
        // Same hand-over as modifyQuestion, using the results screen's static field.
        MyIQQuestionResults.QUESTION = questionSelected;
        MyIQQuestionList.this.startActivity(new Intent(MySystem.context, MyIQQuestionResults.class));
    }


    ////////////////////////////
    /**
     * Crea il menu delle opzioni per la creazione
     * di nuove domande
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Ids 1000 to 1004 create televoter questions with 2 to 6 answers (id minus 998). Id 1005
        // opens the detailed editor, and onOptionsItemSelected matches on these ids.
        menu.add(0, 1000, 0, "Televoter con 2 risposte");
        menu.add(0, 1001, 1, "Televoter con 3 risposte");
        menu.add(0, 1002, 2, "Televoter con 4 risposte");
        menu.add(0, 1003, 3, "Televoter con 5 risposte");
        menu.add(0, 1004, 4, "Televoter con 6 risposte");
        menu.add(0, 1005, 5, "Crea Domanda Dettagliata");
        return true;
    }
    /////////
    /////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId()==1000){
            createEasyQuestionWithNumAnswers(2);
        }
        else if(item.getItemId()==1001){
            createEasyQuestionWithNumAnswers(3);
        }
        else if(item.getItemId()==1002){
            createEasyQuestionWithNumAnswers(4);
        }
        else if(item.getItemId()==1003){
            createEasyQuestionWithNumAnswers(5);
        }
        else if(item.getItemId()==1004){
            createEasyQuestionWithNumAnswers(6);
        }
        else if(item.getItemId()==1005){
            // Clearing QUESTION keeps the modifier from receiving a previously selected question.
            MyIQQuestionModifier.QUESTION = null;
            MyIQQuestionList.this.startActivity(new Intent(MySystem.context, MyIQQuestionModifier.class));
            return true;
        }

        // Ids 1000 to 1004 also reach this line after their question is created, so the superclass
        // result is returned for them as well.
        return super.onOptionsItemSelected(item);
    }
    /////////
    /////////

    public void createEasyQuestionWithNumAnswers(int numAnswers){

        // Builds a single-answer televoter question with a fixed question text and a description
        // naming the answer count.
        BK_INSTA_QUESTIONS question = new BK_INSTA_QUESTIONS();

        question.setType(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER);
        question.setQuestion("Rispondi alla domanda in aula");
        question.setDescription("Domanda Televoter con " + numAnswers + " risposte");


        // Fills answers 01 to numAnswers with letters in order. For example, 4 gives A to D and
        // leaves answers 05 to 10 unset. Counts above 10 set only the ten fields, and 0 or less
        // sets none.
        for(int i=0;i<numAnswers;i++) {
            if ( i == 0) {
                question.setAnswer_01("A");
            } else if ( i == 1) {
                question.setAnswer_02("B");
            } else if (i == 2) {
                question.setAnswer_03("C");
            } else if (i == 3) {
                question.setAnswer_04("D");
            } else if ( i == 4) {
                question.setAnswer_05("E");
            } else if ( i == 5) {
                question.setAnswer_06("F");
            } else if (i == 6) {
                question.setAnswer_07("G");
            } else if (i == 7) {
                question.setAnswer_08("H");
            } else if (i == 8) {
                question.setAnswer_09("I");
            } else if (i == 9) {
                question.setAnswer_10("J");
            }
        }



        showActivityIndicator(getString(R.string.strlocIQSaving));
        // Both callbacks hide the indicator and call refresh, so the list reloads even after a
        // failed save.
        MyIQNetworkManager.getInstance().adapter.saveQuestion(question, new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS, String>() {
            @Override
            public void onDone(BK_INSTA_QUESTIONS bk_insta_questions) {
 /** comportamento successo */
                Toast.makeText(MySystem.context,"Domanda salvata",Toast.LENGTH_LONG).show();
                hideActivityIndicator();
                refresh();
            }
            @Override
            public void onDoneWithError(BK_INSTA_QUESTIONS bk_insta_questions,String errorCode) {
/** comportamento errore */
                Toast.makeText(MySystem.context,"Salvataggio non riuscito",Toast.LENGTH_LONG).show();
                hideActivityIndicator();
                refresh();
            }
        });

    }


}
