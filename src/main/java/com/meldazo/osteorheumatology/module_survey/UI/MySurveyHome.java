/*
 * Entry screen for a survey. OpenSurvey stores the id, title and description in static fields and
 * starts the activity, which shows the title, the description and a start button. On start, admins
 * check whether the survey can be opened; if it cannot, they are asked whether to open it, and
 * either way they enter as a fixed "ADMIN" user. Other users need the survey to be openable, then
 * their registration is fetched. If that lookup fails, they either type a name in a dialog or are
 * registered with an empty name, depending on the constant SURVEY_NAME_REGISTRATION. Each
 * successful path ends in MySurveyManager.openSurvey with a MySurveyUser.
 */
package com.meldazo.osteorheumatology.module_survey.UI;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.backendless.utils.StringUtils;
import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.dao.core.MyDataManager;
import com.meldazo.osteorheumatology.dao.entities.MyConstants;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_survey.Data.MySurveyManager;
import com.meldazo.osteorheumatology.module_survey.Data.Objects.MySurveyUser;
import com.meldazo.osteorheumatology.module_survey.Network.MySurveyNetworkManager;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.mysystem.MyUserData;

public class MySurveyHome extends MyBaseActivity {

    /**
     * Set by OpenSurvey before the activity starts, and read by initViews and by every network
     * call; the values remain after the activity finishes.
     */
    public static String SURVEY_ID;
    public static String SURVEY_TITLE;
    public static String SURVEY_DESCRIPTION;

    /**
     * When true at onResume, the activity resets it and finishes, so a flag raised while another
     * screen is on top closes this one on return.
     */
    public static boolean GO_TO_HOME = false;

    private TextView surveyTitle;
    private TextView surveyDescription;

    /**
     * The intent carries no extras; the survey data reaches the activity only through these static
     * fields.
     */
    public static void OpenSurvey(Context context, String survey_id, String title, String description) {
        SURVEY_ID = survey_id;
        SURVEY_TITLE = title;
        SURVEY_DESCRIPTION = description;

        Intent intent = new Intent(context, MySurveyHome.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_survey_home);
        initialize();
        initViews();
        setTitle(getString(R.string.strlocSurveyTitle));
    }


    public void initialize() {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is reset before finishing so that it acts only once.
        if (GO_TO_HOME == true) {
            GO_TO_HOME = false;
            finish();
        }
    }

    public void initViews() {

        // labels
        surveyTitle = findViewById(R.id.my_survey_main_title);
        surveyDescription = findViewById(R.id.my_survey_main_description);


        Button startButton = (Button) findViewById(R.id.my_survey_home_start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSurvey();
            }
        });


        // An empty title or description clears the label rather than leaving layout text in place.
        if (StringUtils.isEmpty(SURVEY_TITLE) == false) {
            surveyTitle.setText(SURVEY_TITLE);
        } else {
            surveyTitle.setText("");
        }
        if (StringUtils.isEmpty(SURVEY_DESCRIPTION) == false) {
            surveyDescription.setText(SURVEY_DESCRIPTION);
        } else {
            surveyDescription.setText("");
        }

    }


    /**
     * Admin path: if canOpenSurvey succeeds, the survey opens at once as ADMIN; if it fails, the
     * admin is offered the chance to open it.
     */
    private void tryToOpenSurveyRelator(String survey_id) {
        showActivityIndicator("");
        // The returned instance is discarded; only the static adapter field is used afterwards.
        MySurveyNetworkManager.getInstance();
        MySurveyNetworkManager.adapter.canOpenSurvey(survey_id, new CompletionListener() {
            @Override
            public void onDone() {
                hideActivityIndicator();
                MySurveyUser surveyUser = new MySurveyUser();
                // Admins get a fixed placeholder identity, with "ADMIN" in the user ID, name and
                // surname.
                surveyUser.UserID = "ADMIN";
                // Uses the static SURVEY_ID rather than the survey_id parameter; openSurvey passes
                // that same field, so the two are equal.
                surveyUser.SurveyID = SURVEY_ID;
                surveyUser.Name = "ADMIN";
                surveyUser.Surname = "ADMIN";
                MySurveyManager.getInstance().openSurvey(mContext, SURVEY_ID, surveyUser);
            }

            @Override
            public void onDoneWithError(String error) {
                hideActivityIndicator();
                createConfirmOpenSurvey(survey_id);
            }

        });
    }

    /**
     * Confirm dialog: the positive button asks the server adapter to open the survey and then
     * enters as ADMIN; the neutral button only dismisses the dialog.
     */
    private void createConfirmOpenSurvey(String survey_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(getString(R.string.strlocSurvey_Relator_Open_Title));
        builder.setMessage(getString(R.string.strlocSurvey_Relator_Open_Message));
        builder.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        MySurveyNetworkManager.getInstance();
                        MySurveyNetworkManager.adapter.openSurvey(survey_id, new CompletionListener() {
                            @Override
                            public void onDone() {
                                // The indicator is shown and hidden within this same callback,
                                // around the local openSurvey call.
                                showActivityIndicator("");
                                Toast toast = Toast.makeText(mContext, getString(R.string.strlocSurvey_Opening_Complete), Toast.LENGTH_LONG);
                                if (toast != null) toast.show();

                                MySurveyUser surveyUser = new MySurveyUser();
                                surveyUser.UserID = "ADMIN";
                                surveyUser.SurveyID = SURVEY_ID;
                                surveyUser.Name = "ADMIN";
                                surveyUser.Surname = "ADMIN";
                                MySurveyManager.getInstance().openSurvey(mContext, SURVEY_ID, surveyUser);
                                hideActivityIndicator();
                            }

                            @Override
                            public void onDoneWithError(String error) {
                                // On failure only a toast is shown, and the admin stays on the
                                // home screen.
                                Toast toast = Toast.makeText(mContext, getString(R.string.strlocSurvey_Opening_Error), Toast.LENGTH_LONG);
                                if (toast != null) toast.show();
                            }
                        });
                    }
                }
        );
        builder.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    private void openSurvey() {
        // Admin mode alone decides which path is taken; only the non-admin path checks
        // registration.
        if (MySystem.isAdminMode()) {
            tryToOpenSurveyRelator(SURVEY_ID);
        } else {
            // network test
            showActivityIndicator("");
            MySurveyNetworkManager.getInstance();
            // On success the indicator is left showing until the checkRegistration callbacks hide
            // it; on failure the survey is reported as closed.
            MySurveyNetworkManager.adapter.canOpenSurvey(SURVEY_ID, new CompletionListener() {
                @Override
                public void onDone() {
                    checkRegistration();
                }

                @Override
                public void onDoneWithError(String error) {
                    Toast toast = Toast.makeText(mContext, getString(R.string.strlocSurvey_Error_Close), Toast.LENGTH_LONG);
                    if (toast != null) toast.show();
                    hideActivityIndicator();
                }

            });
        }
    }

    /**
     * On success the value array must hold at least three elements: user ID, name and surname, in
     * that order.
     */
    private void checkRegistration() {
        MySurveyNetworkManager.getInstance();
        MySurveyNetworkManager.adapter.getMyRegistrationForSurvey(SURVEY_ID,
                new CompletionListenerWithDataAndError<String[], String>() {
                    @Override
                    public void onDone(String[] value) {
                        String userID = value[0];
                        String name = value[1];
                        String surname = value[2];
                        MySurveyUser surveyUser = new MySurveyUser();
                        surveyUser.UserID = userID;
                        surveyUser.SurveyID = SURVEY_ID;
                        surveyUser.Name = name;
                        surveyUser.Surname = surname;
                        MySurveyManager.getInstance().openSurvey(mContext, SURVEY_ID, surveyUser);
                        hideActivityIndicator();
                    }

                    @Override
                    public void onDoneWithError(String[] value, String error) {
                        // check if name is required
                        MyConstants constant = MyDataManager.getInstance().getConstants("SURVEY_NAME_REGISTRATION");
                        boolean shouldRegister = true;
                        if (constant != null && constant.getValueBoolean() != null) {
                            shouldRegister = constant.getValueBoolean();
                        }

                        if (shouldRegister == true) {
                            openRegistrationAlert();
                        } else {
                            // When no name is required, the user is registered at once with an
                            // empty name.
                            registerAndOpen("");
                        }
                        hideActivityIndicator();
                    }
                }
        );
    }

    /**
     * Builds a dialog with a bold centred title and a text field prefilled with the stored name
     * and surname, separated by a space.
     */
    private void openRegistrationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String title = "  " + getString(R.string.strlocSurvey_User_Register_Message) + "  ";

        //region LAYOUT
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView surveyTitle = new TextView(mContext);
        surveyTitle.setText(title);
        surveyTitle.setGravity(Gravity.CENTER);
        surveyTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        surveyTitle.setTypeface(null, Typeface.BOLD);
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.setMargins(5, 5, 10, 10);
        surveyTitle.setLayoutParams(paramsTitle);


        // check if name is optional
        MyConstants constant = MyDataManager.getInstance().getConstants("SURVEY_NAME_REGISTRATION_OPTIONAL");
        boolean isOptional = false;
        if (constant != null && constant.getValueBoolean() != null) {
            isOptional = constant.getValueBoolean();
        }

        // editText
        final EditText input = new EditText(mContext);

        // plain text input, prefilled with the user's name
        input.setGravity(Gravity.CENTER);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(MyUserData.getName() + " " + MyUserData.getSurname());

        layout.addView(surveyTitle);
        layout.addView(input);
        builder.setView(layout);
        //endregion


        builder.setPositiveButton(R.string.strlocConfirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The constant is read again at click time rather than reused from when
                        // the dialog was built.
                        String name = input.getText().toString();
                        // check if name is optional
                        MyConstants constant = MyDataManager.getInstance().getConstants("SURVEY_NAME_REGISTRATION_OPTIONAL");
                        boolean isOptional = false;
                        if (constant != null && constant.getValueBoolean() != null) {
                            isOptional = constant.getValueBoolean();
                        }
                        // a required name must have at least 3 characters
                        if (isOptional == false && name.length() < 3) {
                            // With a required name, "Al" (length 2) is rejected and "Ann" is
                            // accepted; a rejected name shows only this toast, and the user must
                            // press start again to retry.
                            Toast toast = Toast.makeText(mContext, getString(R.string.strlocSurvey_User_Error_Name), Toast.LENGTH_LONG);
                            if (toast != null) toast.show();
                        } else {
                            registerAndOpen(name);
                        }
                    }
                }
        );
        builder.setNeutralButton(R.string.strlocAlertButtonCancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Registers the user, then opens the survey with the user ID the adapter returns; the name may
     * be empty.
     */
    private void registerAndOpen(String name) {
        showActivityIndicator(getString(R.string.strlocSurvey_Registering));
        MySurveyNetworkManager.getInstance();
        // An empty surname is always sent.
        String surname = "";
        MySurveyNetworkManager.adapter.registerForSurvey(SURVEY_ID, name, surname,
                new CompletionListenerWithDataAndError<String, String>() {
                    @Override
                    public void onDone(String UserID) {
                        MySurveyUser surveyUser = new MySurveyUser();
                        surveyUser.UserID = UserID;
                        surveyUser.SurveyID = SURVEY_ID;
                        surveyUser.Name = name;
                        // Matches the empty surname sent in the registration call.
                        surveyUser.Surname = "";
                        MySurveyManager.getInstance().openSurvey(mContext, SURVEY_ID, surveyUser);
                        hideActivityIndicator();
                    }

                    @Override
                    public void onDoneWithError(String UserID, String error) {
                        // No retry is attempted, and the user stays on the home screen.
                        Toast toast = Toast.makeText(mContext, getString(R.string.strlocSurvey_Registration_Error), Toast.LENGTH_LONG);
                        if (toast != null) toast.show();
                        hideActivityIndicator();
                    }
                }
        );
    }


}
