/*
 * Collects a user's name, e-mail, phone, date of birth, gender and seven health answers, checks
 * them, and passes them to MakeTestActivity in a Bundle. onCreate binds the views, opens the login
 * SharedPreferences, keeps the soft keyboard off the choice fields, and wires each choice field to
 * a list dialog. It also wires the date field to a date picker through showDialog, onCreateDialog
 * and pickerListener. onBtnSubmit reads every field and flags the first empty or invalid one.
 * Otherwise it turns each choice text into its array index with findIndex, starts the next screen
 * and finishes this one.
 */
package com.cylaro.truehb_alpha.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylaro.truehb_alpha.R;

import java.util.Calendar;
import java.util.Date;

public class UserFormActivity extends AppCompatActivity {

    /**
     * These view fields are filled by UserFormActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, and set back to null by its unbind, so they are only usable in between.
     */
    @BindView(R.id.editName)
    EditText editName;
    @BindView(R.id.editEmail)
    EditText editEmail;
    @BindView(R.id.editPhone)
    EditText editPhone;
    @BindView(R.id.editDob)
    EditText editDob;
    @BindView(R.id.editGender)
    EditText editGender;
    @BindView(R.id.editDiabetes)
    EditText editDiabetes;
    @BindView(R.id.editObesity)
    EditText editObesity;
    @BindView(R.id.editCancer)
    EditText editCancer;
    @BindView(R.id.editKidney)
    EditText editKidney;
    @BindView(R.id.editHeart)
    EditText editHeart;
    @BindView(R.id.editOther)
    EditText editOther;
    @BindView(R.id.editAnemia)
    EditText editAnemia;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Opened in onCreate from LoginActivity's preference file and read only for "user_id" at
     * submit.
     */
    SharedPreferences prefs;

    /**
     * Submit sends the position, not the text, so order matters: Male is sent as "0", Female as
     * "1", other as "2"; reordering changes the values sent.
     */
    String[] listGender = {"Male", "Female", "other"};
    /**
     * Shared by all seven health fields; Yes is sent as "0", No as "1" and Not Aware as "2".
     */
    String[] listDiseasesSelection = {"Yes", "No", "Not Aware"};
    /**
     * showDialog and onCreateDialog must use this same id for the date picker to appear.
     */
    static final int DATE_PICKER_ID = 101;
    /**
     * Last date chosen in the picker, written only by pickerListener; month keeps the picker's
     * 0-based value.
     */
    private int year;
    private int month;
    private int day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the binding's required-view lookups
        // find nothing.
        setContentView(R.layout.activity_user_form);

        // The up arrow shown here is handled by onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_userform_activity);

        // Besides filling the fields, this attaches the submit button's click listener that calls
        // onBtnSubmit.
        ButterKnife.bind(this);
        prefs = getSharedPreferences(LoginActivity.SHARED_PREF_FOR_LOGIN, Context.MODE_PRIVATE);

        //Disable editText to enter User I/P's
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Focus on these fields then raises no keyboard, so their text comes only from the
            // choice dialogs and stays equal to an array entry that findIndex can match.
            editGender.setShowSoftInputOnFocus(false);
            editDiabetes.setShowSoftInputOnFocus(false);
            editAnemia.setShowSoftInputOnFocus(false);
            editKidney.setShowSoftInputOnFocus(false);
            editCancer.setShowSoftInputOnFocus(false);
            editHeart.setShowSoftInputOnFocus(false);
            editOther.setShowSoftInputOnFocus(false);
            editObesity.setShowSoftInputOnFocus(false);
        } else {
            // Below API 21 setShowSoftInputOnFocus is not available, so these fields are made
            // text-selectable instead.
            editGender.setTextIsSelectable(true);
            editDiabetes.setTextIsSelectable(true);
            editAnemia.setTextIsSelectable(true);
            editAnemia.setTextIsSelectable(true);
            editKidney.setTextIsSelectable(true);
            editCancer.setTextIsSelectable(true);
            editHeart.setTextIsSelectable(true);
            editOther.setTextIsSelectable(true);
            editObesity.setTextIsSelectable(true);
        }

        //For Calender
        editDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first call for this id, the Activity gets the dialog from onCreateDialog;
                // later calls reuse that managed dialog.
                showDialog(DATE_PICKER_ID);
            }
        });

        // Also opens the picker when the field gains focus, since a tap that only moves focus onto
        // an EditText may not count as a click.
        editDob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showDialog(DATE_PICKER_ID);
                }
            }
        });

        editGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap; choosing row i writes listGender[i], for
                // example row 1 gives "Female".
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Choose gender");
                mBuilder.setItems(listGender, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editGender.setText(listGender[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });

        // The seven health fields repeat this pattern with listDiseasesSelection, differing only
        // in which field receives the chosen text.
        editDiabetes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editDiabetes.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        editAnemia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editAnemia.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        editObesity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editObesity.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        editCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editCancer.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        editOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editOther.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        editHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editHeart.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
        editKidney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(UserFormActivity.this);
                mBuilder.setTitle("Please Choose");
                mBuilder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        editKidney.setText(listDiseasesSelection[i]);
                    }
                });
                AlertDialog mDialog = mBuilder.create();
                mDialog.show();
            }
        });
    }

    /**
     * Reached through the listener installed by the binding. All texts are read first; the else-if
     * chain then marks only the first failing field per tap, and nothing is sent until every check
     * passes.
     */
    @OnClick(R.id.btnSubmit)
    public void onBtnSubmit() {

        String str_phn = editPhone.getText().toString();
        String str_name = editName.getText().toString();
        String str_mail = editEmail.getText().toString();
        String str_dob = editDob.getText().toString();
        String str_gen = editGender.getText().toString();
        String str_diab = editDiabetes.getText().toString();
        String str_anem = editAnemia.getText().toString();
        String str_heart = editHeart.getText().toString();
        String str_kidney = editKidney.getText().toString();
        String str_cancer = editCancer.getText().toString();
        String str_other = editOther.getText().toString();
        String str_obese = editObesity.getText().toString();

        if (TextUtils.isEmpty(str_name)) {
            editName.setError("Please enter your name !");
        } else if (!isValidMail(str_mail)) {
            editEmail.setError("Please enter your e-mail id !");
        } else if (str_phn.length() < 10) {
            editPhone.setError("Please enter your number !");
        } else if (TextUtils.isEmpty(str_dob)) {
            editDob.setError("Please enter your DOB !");

        } else if (TextUtils.isEmpty(str_gen)) {
            editGender.setError("Please enter your gender !");

        } else if (TextUtils.isEmpty(str_diab)) {
            editDiabetes.setError("Please enter your details related to diabetes !");
        } else if (TextUtils.isEmpty(str_anem)) {
            editAnemia.setError("Please enter your details related to an anemia !");
        } else if (TextUtils.isEmpty(str_heart)) {
            editHeart.setError("Please enter your details related to heart !");
        } else if (TextUtils.isEmpty(str_kidney)) {
            editKidney.setError("Please enter your details related to an kidney !");
        } else if (TextUtils.isEmpty(str_obese)) {
            editObesity.setError("Please enter your details related to obesity !");
        } else if (TextUtils.isEmpty(str_cancer)) {
            editCancer.setError("Please enter your details related to cancer !");
        } else if (TextUtils.isEmpty(str_other)) {
            editOther.setError("Please enter your details related to an other types !");
        } else {
            Bundle bundle = new Bundle();
            // Falls back to "NA" when the login preferences hold no user_id.
            bundle.putString("user_id", prefs.getString("user_id", "NA"));
            bundle.putString("user_phone", str_phn);
            bundle.putString("user_name", str_name);
            bundle.putString("user_email", str_mail);
            bundle.putString("user_dob", str_dob);
            // Example: gender "Female" gives findIndex 1, stored as "1"; text not found in the
            // array would be stored as "-1".
            bundle.putString("user_gender", String.valueOf(findIndex(listGender, str_gen)));
            bundle.putString("user_diabetes", String.valueOf(findIndex(listDiseasesSelection, str_diab)));
            bundle.putString("user_obese", String.valueOf(findIndex(listDiseasesSelection, str_obese)));
            bundle.putString("user_anemia", String.valueOf(findIndex(listDiseasesSelection, str_anem)));
            bundle.putString("user_heart_disease", String.valueOf(findIndex(listDiseasesSelection, str_heart)));
            bundle.putString("user_kidney_disease", String.valueOf(findIndex(listDiseasesSelection, str_kidney)));
            bundle.putString("user_cancer", String.valueOf(findIndex(listDiseasesSelection, str_cancer)));
            bundle.putString("user_other_disease", String.valueOf(findIndex(listDiseasesSelection, str_other)));

            // Every value travels inside the single extra "user_details". finish() removes this
            // form, so going back from MakeTestActivity does not return here.
            Intent mIntent = new Intent(this, MakeTestActivity.class);
            mIntent.putExtra("user_details", bundle);
            startActivity(mIntent);
            finish();
        }
    }

    //Handle Calender
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_PICKER_ID is handled; any other id returns null. The picker opens on today's
        // date, taken from Calendar.
        switch (id) {
            case DATE_PICKER_ID:
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int date = calendar.get(Calendar.DATE);

                // Calendar.MONTH is 0-based, the same convention DatePickerDialog expects, so no
                // adjustment is needed here.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, pickerListener, year, month, date);
                DatePicker datePicker = datePickerDialog.getDatePicker();
                // Capping the picker at the current time prevents a future date of birth from
                // being chosen.
                datePicker.setMaxDate(new Date().getTime());

                return datePickerDialog;
        }
        return null;
    }

    /**
     * Built during field initialization, before onCreate, so it already exists when onCreateDialog
     * passes it to the picker.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            // The month is shifted to 1-based and nothing is zero-padded: 2001, 0, 5 becomes
            // "2001-1-5", the exact text sent as user_dob.
            editDob.setText(year + "-" + (month + 1) + "-" + day + "");
            // Clears the "Please enter your DOB !" error left by an earlier failed submit.
            editDob.setError(null);
        }
    };

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the form without sending anything.
        finish();
        return super.onSupportNavigateUp();
    }

    //Validate e-mail format
    private boolean isValidMail(String email) {
        // Returns true only when the whole string matches the pattern; an empty string returns
        // false.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Hides the soft keyboard of whichever view has focus; when no view has focus it does nothing.
     */
    void closeKeybord() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //Find index of given String Array
    public static int findIndex(String arr[], String t) {
        // if array is Null
        if (arr == null) {
            return -1;
        }
        // find length of array
        int len = arr.length;
        // Linear scan from index 0 using case-sensitive equals. The first match wins, so a
        // duplicate entry resolves to its lowest index, and "male" does not match "Male".
        int i = 0;

        // traverse in the array
        while (i < len) {

            // if the i-th element is t
            // then return the index
            if (arr[i].equals(t)) {
                return i;
            } else {
                i = i + 1;
            }
        }
        // Reached when no entry equals t; submit then stores the string "-1".
        return -1;
    }
}
