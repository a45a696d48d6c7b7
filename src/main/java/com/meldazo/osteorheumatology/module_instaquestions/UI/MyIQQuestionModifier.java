/*
 * Edits one question object held in the static QUESTION field. onCreate seeds a blank
 * single-answer question when none is set, and refresh builds a table from it with a description,
 * the question text, up to ten answers and the type options. Each tappable row starts a picker
 * activity under its own request code. onActivityResult writes the returned value into QUESTION
 * and calls refresh again, so the table always mirrors the object. Answers sit in ten numbered
 * slots kept packed from slot one by the add, modify and remove helpers, and the save button sends
 * QUESTION to the network adapter.
 */
package com.meldazo.osteorheumatology.module_instaquestions.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldazo.osteorheumatology.R;
import com.meldazo.osteorheumatology.activities.system.MyBaseActivity;
import com.meldazo.osteorheumatology.activities.utils.MyPickerString;
import com.meldazo.osteorheumatology.activities.utils.MyPickerStringMultiValueKey;
import com.meldazo.osteorheumatology.interfaces.CompletionListenerWithDataAndError;
import com.meldazo.osteorheumatology.module_instaquestions.Constants.MyIQConstants;
import com.meldazo.osteorheumatology.module_instaquestions.Network.Adapter.Backendless.BK_INSTA_QUESTIONS;
import com.meldazo.osteorheumatology.module_instaquestions.Network.MyIQNetworkManager;
import com.meldazo.osteorheumatology.mygui.MyTableRowAuto;
import com.meldazo.osteorheumatology.mygui.MyTableRowRightLabel;
import com.meldazo.osteorheumatology.mygui.MyTableSection;
import com.meldazo.osteorheumatology.mysystem.MySystem;
import com.meldazo.osteorheumatology.utils.MyUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Uses mContext, addSectionSeparator, showActivityIndicator and hideActivityIndicator without
 * declaring them, so these come from MyBaseActivity.
 */
public class MyIQQuestionModifier extends MyBaseActivity {
	
	/**
	 * Static, so the question being edited outlives this activity instance and can be set by other
	 * code before this screen starts. onCreate only replaces it when it is null.
	 */
	public static BK_INSTA_QUESTIONS QUESTION;
	
	protected Button saveButton;
	protected LinearLayout tableView;

	/**
	 * The five request codes must stay distinct, because onActivityResult tells the pickers apart
	 * only by comparing requestCode against these fields.
	 */
	protected int REQUEST_CODE_CHANGE_DESCRIPTION=899;
	protected int REQUEST_CODE_CHANGE_QUESTION=900;
	protected int REQUEST_CODE_ADD_ANSWER=901;
	protected int REQUEST_CODE_CHANGE_ANSWER=902;
	protected int REQUEST_CODE_SELECT_MULTI_MAX_ANSWER=903;

	/**
	 * Slot index (0 to 9) of the answer row last tapped. It is written in that row's click handler
	 * and read back when the REQUEST_CODE_CHANGE_ANSWER result arrives.
	 */
	private int indexSelected;

	/**
	 * Lock shared by addAnswer, modifyAnswer and removeAnswer, so a count-then-write or a
	 * multi-slot shift runs as one step.
	 */
	private Object synchObject=new Object();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_activity_iq_question_modifier);
		// A new question starts as single answer, not televoter, with empty text in the
		// description, the question and answers one to four. Slots five to ten are not assigned
		// here.
		if (QUESTION==null) {
			QUESTION=new BK_INSTA_QUESTIONS();
			QUESTION.setType(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER);
			QUESTION.setAnswer_01("");
			QUESTION.setAnswer_02("");
			QUESTION.setAnswer_03("");
			QUESTION.setAnswer_04("");
			QUESTION.setQuestion("");
			QUESTION.setDescription("");
		}
		this.setTitle(getString(R.string.strlocIQModifyTitle));
		// initialize must run first, because initViews and refresh dereference the saveButton and
		// tableView fields it looks up.
		this.initialize();
		this.initViews();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	protected void initialize() {
		tableView=(LinearLayout) findViewById(R.id.my_table_container);
		saveButton=(Button) findViewById(R.id.my_picker_save_button);
	}
	
	public void initViews() {
		saveButton.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				saveClicked();
			}
		});
		this.refresh();
	}

	protected void refresh() {
		// refresh runs again after every picker result, so the old rows are cleared first. Without
		// this each rebuild would append a second copy of every section.
		tableView.removeAllViews();
		
		MyTableSection s=new MyTableSection(mContext);
		s.setHeader("DESCRIZIONE INTERNA");
		MyTableRowAuto row=new MyTableRowAuto(mContext);
		// An empty or null description shows a prompt text instead of a blank row.
		if (StringUtils.isEmpty(QUESTION.getDescription())) {
			row.setText("Inserire descrizione per uso interno");
		} else {
			row.setText(QUESTION.getDescription());
		}
		row.showDisclosureIncdicator();
		row.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(mContext, MyPickerString.class);
				Bundle b=new Bundle();
				b.putString("BUNDLE_KEY_TITLE_PAGE", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyDescription));
				b.putString("BUNDLE_KEY_TITLE_STRING", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyDescription_PlaceHolder));
				// Passes the current text so the picker opens pre-filled and the result replaces
				// the whole description.
				b.putString("BUNDLE_KEY_STARTING_VALUE", QUESTION.getDescription());
				i.putExtras(b);
				startActivityForResult(i, REQUEST_CODE_CHANGE_DESCRIPTION);
			}
		});
		s.addRow(row);
		
		MyTableSection sDomanda=new MyTableSection(mContext);
		sDomanda.setHeader(getString(R.string.strlocIQModifyQuestion));
		MyTableRowAuto rDomanda=new MyTableRowAuto(mContext);
		if (StringUtils.isEmpty(QUESTION.getQuestion())) {
			rDomanda.setText(getString(R.string.strlocIQModifyQuestion_PlaceHolder));
		} else {
			rDomanda.setText(QUESTION.getQuestion());
		}
		rDomanda.showDisclosureIncdicator();
		rDomanda.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(mContext, MyPickerString.class);
				Bundle b=new Bundle();
				b.putString("BUNDLE_KEY_TITLE_PAGE", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyQuestion));
				b.putString("BUNDLE_KEY_TITLE_STRING", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyQuestion_PlaceHolder));
				b.putString("BUNDLE_KEY_STARTING_VALUE", QUESTION.getQuestion());
				i.putExtras(b);
				startActivityForResult(i, REQUEST_CODE_CHANGE_QUESTION);
			}
		});
		sDomanda.addRow(rDomanda);
		
		
		
		MyTableSection sRisposte=new MyTableSection(mContext);
		sRisposte.setHeader(getString(R.string.strlocIQModifyAnswers));
		
		MyTableRowAuto rNewAnswer=new MyTableRowAuto(mContext);
		rNewAnswer.setText(getString(R.string.strlocIQModifyAnswers_PlaceHolder));
		rNewAnswer.showDisclosureIncdicator();
		rNewAnswer.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i=new Intent(mContext, MyPickerString.class);
				Bundle b=new Bundle();
				b.putString("BUNDLE_KEY_TITLE_PAGE", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyAnswers));
				b.putString("BUNDLE_KEY_TITLE_STRING", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyAnswers_PlaceHolder));
				// A new answer always starts from empty text, unlike the edit rows, which pass
				// their current value.
				b.putString("BUNDLE_KEY_STARTING_VALUE", "");
				i.putExtras(b);
				startActivityForResult(i, REQUEST_CODE_ADD_ANSWER);
			}
		});
		sRisposte.addRow(rNewAnswer);

		// This loop relies on the answers being packed from slot one. For example, with 3 answers,
		// indices 0, 1 and 2 read slots 1, 2 and 3, and a gap left earlier in the slots would hide
		// later answers.
		int numRisposte=this.getTotalAnswerNumber();
		for (int i=0;i<numRisposte;i++) {
			String key=getAnswerValueByIndex(i);
			final String value=getAnswerTextByIndex(i);
			MyTableRowAuto row2=new MyTableRowAuto(mContext);
			// Row text joins the slot's key constant and the answer text, for example the
			// QUESTION_ANSWER_01 value, then " : ", then the first answer.
			row2.setText(key+" : "+value);
			row2.showDisclosureIncdicator();
			// The loop index is copied into a final local so the click handler can record which
			// slot is being edited in indexSelected.
			final int finalI=i;
			row2.setOnClickListener( new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					indexSelected=finalI;
					Intent i=new Intent(mContext, MyPickerString.class);
					Bundle b=new Bundle();
					b.putString("BUNDLE_KEY_TITLE_PAGE", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyAnswers));
					b.putString("BUNDLE_KEY_TITLE_STRING", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyAnswers_PlaceHolder_2));
					b.putString("BUNDLE_KEY_STARTING_VALUE", value);
					i.putExtras(b);
					startActivityForResult(i, REQUEST_CODE_CHANGE_ANSWER);
				}
			});
			sRisposte.addRow(row2);
		}
		
		MyTableSection sOptions=new MyTableSection(mContext);
		sOptions.setHeader(getString(R.string.strlocIQModifyOptions));
		final MyTableRowRightLabel rowTelevoter=new MyTableRowRightLabel(mContext);
		rowTelevoter.setText(getString(R.string.strlocIQModifyOptions_OnlyLetters));
		// Shows SI only for the two televoter types. Both other branches show NO, so a null or
		// unrecognised type also reads NO.
		if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER.equals(QUESTION.getType()) || MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
			rowTelevoter.setTextDetails("SI");
		} else {
			if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER.equals(QUESTION.getType()) || MyIQConstants.QUESTION_TYPE_MULTI_ANSWER.equals(QUESTION.getType())) {
				rowTelevoter.setTextDetails("NO");
			} else {
				rowTelevoter.setTextDetails("NO");
			}
		}
		// Toggles the "_SIMPLE" (letters only) variant, keeping single/multi unchanged
		rowTelevoter.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Flips only the televoter half of the type and updates this row's label directly,
				// without a full refresh. For example, MULTI_ANSWER becomes MULTI_ANSWER_TELEVOTER
				// and shows SI. A type matching none of the four constants is left unchanged,
				// along with its label.
				if (MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
					QUESTION.setType(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER);
					rowTelevoter.setTextDetails("NO");
				} else {
					if (MyIQConstants.QUESTION_TYPE_MULTI_ANSWER.equals(QUESTION.getType())) {
						QUESTION.setType(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER);
						rowTelevoter.setTextDetails("SI");
					} else {
						if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER.equals(QUESTION.getType())) {
							QUESTION.setType(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER);
							rowTelevoter.setTextDetails("SI");
						} else {
							if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
								QUESTION.setType(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER);
								rowTelevoter.setTextDetails("NO");
							}
						}
					}
				}
			}});
		final MyTableRowRightLabel rowQuestionType=new MyTableRowRightLabel(mContext);
		rowQuestionType.setText(getString(R.string.strlocIQModifyOptions_MultiAnswer));
		// Shows SI only for the two multi-answer types. A null or unrecognised type falls through
		// to NO.
		if (MyIQConstants.QUESTION_TYPE_MULTI_ANSWER.equals(QUESTION.getType()) || MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
			rowQuestionType.setTextDetails("SI");
		} else {
			if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER.equals(QUESTION.getType()) || MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
				rowQuestionType.setTextDetails("NO");
			} else {
				rowQuestionType.setTextDetails("NO");
			}
		}
		// Toggles single/multi answer, keeping the "_SIMPLE" variant unchanged
		rowQuestionType.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				// Flips only the single/multi half of the type. For example,
				// SINGLE_ANSWER_TELEVOTER becomes MULTI_ANSWER_TELEVOTER. The televoter row does
				// not need relabelling, because its half is kept. Unknown types are left as they
				// are.
				if (MyIQConstants.QUESTION_TYPE_MULTI_ANSWER.equals(QUESTION.getType())) {
					QUESTION.setType(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER);
					rowQuestionType.setTextDetails("NO");
				} else {
					if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER.equals(QUESTION.getType())) {
						QUESTION.setType(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER);
						rowQuestionType.setTextDetails("SI");
					} else {
						if (MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
							QUESTION.setType(MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER);
							rowQuestionType.setTextDetails("NO");
						} else {
							if (MyIQConstants.QUESTION_TYPE_SINGLE_ANSWER_TELEVOTER.equals(QUESTION.getType())) {
								QUESTION.setType(MyIQConstants.QUESTION_TYPE_MULTI_ANSWER_TELEVOTER);
								rowQuestionType.setTextDetails("SI");
							}
						}
					}
				}
			}});
		
		MyTableRowAuto rSelectMax = new MyTableRowAuto(mContext);
		// This label is only rebuilt by refresh, which runs after the picker returns a result.
		rSelectMax.setText(getString(R.string.strlocIQModifyOptions_MultiAnswer_Num)+" : "+QUESTION.getMaxAnswers());
		rSelectMax.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The current maximum becomes the preselected id, for example 3 becomes "3". Ids
				// and display values are the same array, so the picker's returned key is the
				// number's text, which onActivityResult parses.
				String selectedIndex = QUESTION.getMaxAnswers()+"";
				String[] values = new String[]{"1","2","3","4","5","6","7","8","9","10"};

				Intent i=new Intent(mContext, MyPickerStringMultiValueKey.class);
				Bundle b=new Bundle();
				b.putString("BUNDLE_KEY_TITLE_PAGE", MyIQQuestionModifier.this.getString(R.string.strlocIQModifyOptions_MultiAnswer_Num));
				b.putString("BUNDLE_KEY_SELECTED_ID", selectedIndex);
				b.putStringArray("BUNDLE_KEY_IDS", values);
				b.putStringArray("BUNDLE_KEY_VALUES", values);
				// Single selection, so exactly one maximum from 1 to 10 comes back. It is not
				// checked against the number of answers.
				b.putBoolean("BUNDLE_KEY_MULTI_SELECTION_ENABLED", false);
				i.putExtras(b);
				startActivityForResult(i, REQUEST_CODE_SELECT_MULTI_MAX_ANSWER);

			}
		});
		sOptions.addRow(rowTelevoter);
		sOptions.addRow(rowQuestionType);
		sOptions.addRow(rSelectMax);

		// Each section is preceded by a separator, and two more close the list.
		this.addSectionSeparator(tableView);
		tableView.addView(s.getMainContainer());
		this.addSectionSeparator(tableView);
		tableView.addView(sDomanda.getMainContainer());
		this.addSectionSeparator(tableView);
		tableView.addView(sRisposte.getMainContainer());
		this.addSectionSeparator(tableView);
		tableView.addView(sOptions.getMainContainer());
		this.addSectionSeparator(tableView);
		this.addSectionSeparator(tableView);
	}


	protected void saveClicked() {
		// The indicator is shown before the asynchronous save. Both callbacks below hide it, so a
		// callback that never fires leaves it on screen.
		showActivityIndicator(getString(R.string.strlocIQSaving));
		final MyIQNetworkManager networkManager = MyIQNetworkManager.getInstance();
		networkManager.adapter.saveQuestion(QUESTION, new CompletionListenerWithDataAndError<BK_INSTA_QUESTIONS,String>() {
			
			@Override
			public void onDone(BK_INSTA_QUESTIONS obj) {
				// On success the object returned by the adapter replaces the edited one, so later
				// saves use it. The table is not rebuilt here.
				QUESTION=obj;
				Toast.makeText(MySystem.context, "Domanda salvata" , Toast.LENGTH_LONG).show();
				hideActivityIndicator();
			}

			@Override
			public void onDoneWithError(BK_INSTA_QUESTIONS object, String error) {
				// On failure QUESTION keeps the local edits, so pressing save again resends them.
				Toast.makeText(MySystem.context, "Salvataggio non riuscito" , Toast.LENGTH_LONG).show();
				hideActivityIndicator();	
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// Any result other than RESULT_OK returns before refresh, so a cancelled picker changes
		// nothing on screen or in QUESTION.
		switch (resultCode) {
		case Activity.RESULT_OK:
		
			if (requestCode == this.REQUEST_CODE_CHANGE_DESCRIPTION) {
				// Every branch reads the result string from the returned intent's extras, so it
				// expects the picker to return data with that key.
				String result = data.getExtras().getString("BUNDLE_RESULT_KEY_STRING");
				QUESTION.setDescription(result);
			} else {
				if (requestCode == this.REQUEST_CODE_CHANGE_QUESTION) {
					String result = data.getExtras().getString("BUNDLE_RESULT_KEY_STRING");
					QUESTION.setQuestion(result);
				} else {
					if (requestCode == this.REQUEST_CODE_ADD_ANSWER) {
						String result = data.getExtras().getString("BUNDLE_RESULT_KEY_STRING");
						// An empty or null result from the add picker is ignored, so no empty slot
						// is ever appended.
						if(!MyUtils.isStringEmptyOrNull(result)){
							this.addAnswer(result);
						}
					}  else if (requestCode == this.REQUEST_CODE_CHANGE_ANSWER) {

						// indexSelected still holds the slot of the answer row whose click opened
						// this picker.
						String result = data.getExtras().getString("BUNDLE_RESULT_KEY_STRING");
						// An emptied answer is removed
						if(MyUtils.isStringEmptyOrNull(result)){
							this.removeAnswer(indexSelected);
						}else{
							// A non-empty edit only overwrites the slot, so the answers stay
							// packed.
							this.modifyAnswer(indexSelected,result);
						}
					} else if (requestCode == this.REQUEST_CODE_SELECT_MULTI_MAX_ANSWER) {
						String result = data.getExtras().getString("BUNDLE_RESULT_KEY_STRING");

						try {
							// The picker returns the text of the chosen number. Text that is not a
							// number throws, is printed and skipped, leaving the maximum
							// unchanged. refresh still runs afterwards.
							Integer intNum = new Integer(result);
							QUESTION.setMaxAnswers(intNum);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
			break;
		default:
			return;
		}
		// Rebuilt only after a RESULT_OK result, so every accepted change becomes visible at once.
		this.refresh();
	}

	/**
	 * The count of filled slots is also the index of the next free slot while the slots are
	 * packed. For example, 3 answers put the new one in answer_04. With all ten filled, no branch
	 * matches and the answer is dropped.
	 */
	private void addAnswer(String result) {
		synchronized (synchObject) {
			int size= this.getTotalAnswerNumber();
			if (size==0) {
				QUESTION.setAnswer_01(result);
			} else if (size==1) {
				QUESTION.setAnswer_02(result);
			} else if (size==2) {
				QUESTION.setAnswer_03(result);
			} else if (size==3) {
				QUESTION.setAnswer_04(result);
			} else if (size==4) {
				QUESTION.setAnswer_05(result);
			} else if (size==5) {
				QUESTION.setAnswer_06(result);
			} else if (size==6) {
				QUESTION.setAnswer_07(result);
			} else if (size==7) {
				QUESTION.setAnswer_08(result);
			} else if (size==8) {
				QUESTION.setAnswer_09(result);
			} else if (size==9) {
				QUESTION.setAnswer_10(result);
			}
		}
	}

	/**
	 * Overwrites the slot at a 0-based index. An index outside 0 to 9 matches no branch and
	 * changes nothing. Callers pass only non-empty text, which keeps the slots packed.
	 */
	private void modifyAnswer(int selectedIndex, String result) {
		synchronized (synchObject) {
			if (selectedIndex == 0) {
				QUESTION.setAnswer_01(result);
			} else if (selectedIndex==1) {
				QUESTION.setAnswer_02(result);
			} else if (selectedIndex==2) {
				QUESTION.setAnswer_03(result);
			} else if (selectedIndex==3) {
				QUESTION.setAnswer_04(result);
			} else if (selectedIndex==4) {
				QUESTION.setAnswer_05(result);
			} else if (selectedIndex==5) {
				QUESTION.setAnswer_06(result);
			} else if (selectedIndex==6) {
				QUESTION.setAnswer_07(result);
			} else if (selectedIndex==7) {
				QUESTION.setAnswer_08(result);
			} else if (selectedIndex==8) {
				QUESTION.setAnswer_09(result);
			} else if (selectedIndex==9) {
				QUESTION.setAnswer_10(result);
			}
		}
	}

	/**
	 * Counts filled slots anywhere among the ten. The count equals the index of the next free slot
	 * only while the filled slots are contiguous from slot one, which addAnswer and removeAnswer
	 * maintain.
	 */
	private int getTotalAnswerNumber() {
		int ret=0;
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_01())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_02())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_03())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_04())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_05())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_06())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_07())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_08())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_09())) {
			ret++;
		}
		if (!MyUtils.isStringEmptyOrNull(QUESTION.getAnswer_10())) {
			ret++;
		}
		return ret;
	}

	/**
	 * Maps a 0-based index to slots 1 to 10. Any other index returns an empty string.
	 */
	private String getAnswerTextByIndex(int i) {
		if (i==0) {
			return QUESTION.getAnswer_01();
		} else if (i==1) {
			return QUESTION.getAnswer_02();
		} else if (i==2) {
			return QUESTION.getAnswer_03();
		} else if (i==3) {
			return QUESTION.getAnswer_04();
		} else if (i==4) {
			return QUESTION.getAnswer_05();
		} else if (i==5) {
			return QUESTION.getAnswer_06();
		} else if (i==6) {
			return QUESTION.getAnswer_07();
		} else if (i==7) {
			return QUESTION.getAnswer_08();
		} else if (i==8) {
			return QUESTION.getAnswer_09();
		} else if (i==9) {
			return QUESTION.getAnswer_10();
		} else {
			return "";
		}
	}

	// Removes the answer at the index by shifting the following answers up by one
	private void removeAnswer(int selectedIndex) {
		// Each branch copies every later slot one place down and then empties slot ten. For
		// example, with A, B, C in slots 1 to 3, removing index 1 gives A, C and an empty slot
		// three, because slot four was already empty.
		synchronized (synchObject) {
			if (selectedIndex==0) {
				QUESTION.setAnswer_01(QUESTION.getAnswer_02());
				QUESTION.setAnswer_02(QUESTION.getAnswer_03());
				QUESTION.setAnswer_03(QUESTION.getAnswer_04());
				QUESTION.setAnswer_04(QUESTION.getAnswer_05());
				QUESTION.setAnswer_05(QUESTION.getAnswer_06());
				QUESTION.setAnswer_06(QUESTION.getAnswer_07());
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==1) {
				QUESTION.setAnswer_02(QUESTION.getAnswer_03());
				QUESTION.setAnswer_03(QUESTION.getAnswer_04());
				QUESTION.setAnswer_04(QUESTION.getAnswer_05());
				QUESTION.setAnswer_05(QUESTION.getAnswer_06());
				QUESTION.setAnswer_06(QUESTION.getAnswer_07());
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==2) {
				QUESTION.setAnswer_03(QUESTION.getAnswer_04());
				QUESTION.setAnswer_04(QUESTION.getAnswer_05());
				QUESTION.setAnswer_05(QUESTION.getAnswer_06());
				QUESTION.setAnswer_06(QUESTION.getAnswer_07());
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==3) {
				QUESTION.setAnswer_04(QUESTION.getAnswer_05());
				QUESTION.setAnswer_05(QUESTION.getAnswer_06());
				QUESTION.setAnswer_06(QUESTION.getAnswer_07());
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==4) {
				QUESTION.setAnswer_05(QUESTION.getAnswer_06());
				QUESTION.setAnswer_06(QUESTION.getAnswer_07());
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==5) {
				QUESTION.setAnswer_06(QUESTION.getAnswer_07());
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==6) {
				QUESTION.setAnswer_07(QUESTION.getAnswer_08());
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==7) {
				QUESTION.setAnswer_08(QUESTION.getAnswer_09());
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==8) {
				QUESTION.setAnswer_09(QUESTION.getAnswer_10());
				QUESTION.setAnswer_10("");
			} else 	if (selectedIndex==9) {
				// Removing the last slot has nothing after it to shift, so slot ten is just
				// emptied. Indices outside 0 to 9 change nothing.
				QUESTION.setAnswer_10("");
			}
		}
	}

	/**
	 * Returns the key constant shown before each answer's text, 0-based like getAnswerTextByIndex.
	 * For example, index 2 gives QUESTION_ANSWER_03, and any index outside 0 to 9 gives an empty
	 * string.
	 */
	private String getAnswerValueByIndex(int i) {
		if (i==0) {
			return MyIQConstants.QUESTION_ANSWER_01;
		} else if (i==1) {
			return MyIQConstants.QUESTION_ANSWER_02;
		} else if (i==2) {
			return MyIQConstants.QUESTION_ANSWER_03;
		} else if (i==3) {
			return MyIQConstants.QUESTION_ANSWER_04;
		} else if (i==4) {
			return MyIQConstants.QUESTION_ANSWER_05;
		} else if (i==5) {
			return MyIQConstants.QUESTION_ANSWER_06;
		} else if (i==6) {
			return MyIQConstants.QUESTION_ANSWER_07;
		} else if (i==7) {
			return MyIQConstants.QUESTION_ANSWER_08;
		} else if (i==8) {
			return MyIQConstants.QUESTION_ANSWER_09;
		} else if (i==9) {
			return MyIQConstants.QUESTION_ANSWER_10;
		} else {
			return "";
		}
	}


}
