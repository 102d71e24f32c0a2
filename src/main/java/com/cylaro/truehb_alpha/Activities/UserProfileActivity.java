/*
 * Shows and edits the signed-in user's profile. On creation it binds the views, makes the gender
 * and condition fields open pick lists and the birth date field open a date picker, then fills the
 * form from the login SharedPreferences. Gender and condition answers are stored as index strings
 * into listGender or listDiseasesSelection, with "-1" meaning unset. dataRetrieve turns those
 * indexes into labels, and onBtnUpdateProfile turns labels back with findIndex. The update button
 * validates the form, then updateProfile POSTs the values with Volley and, when the server reports
 * no error, writes them back to the same preferences and closes the screen.
 */
package com.cylaro.truehb_alpha.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cylaro.truehb_alpha.R;
import com.cylaro.truehb_alpha.Utils.AppURLs;
import com.cylaro.truehb_alpha.Utils.InternetConnection;
import com.cylaro.truehb_alpha.Utils.MyApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileActivity extends AppCompatActivity {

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
    @BindView(R.id.btnUpdateProfile)
    Button btnUpdateProfile;

    /**
     * The position of a label is what gets stored, so "Female" is saved as "1". Reordering or
     * inserting entries changes the meaning of values already saved. findIndex matches
     * case-sensitively, so a label must equal this text exactly.
     */
    String[] listGender = {"Male", "Female", "other"};
    /**
     * Shared by all seven condition fields, with "Yes" stored as 0, "No" as 1 and "Not Aware" as
     * 2.
     */
    String[] listDiseasesSelection = {"Yes", "No", "Not Aware"};

    /**
     * Id passed to showDialog and matched in onCreateDialog; the activity keeps the dialog it
     * creates for this id and shows that same dialog on later calls.
     */
    static final int DATE_PICKER_ID = 101;
    /**
     * Written by pickerListener with the last chosen date; month stays zero based, as DatePicker
     * reports it.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Opened on the login preference file in onCreate. It is read to fill the form and to supply
     * user_id, and written after a successful update.
     */
    SharedPreferences prefs;
    /**
     * Created anew for each submission. The Volley callbacks cancel it, so it must exist before
     * the request is queued.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Show the up button in the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_profile_activity);
        // Must follow setContentView so ButterKnife finds the views in the inflated layout; every
        // listener set below uses these fields.
        ButterKnife.bind(this);

        prefs = getSharedPreferences(LoginActivity.SHARED_PREF_FOR_LOGIN, MODE_PRIVATE);

        //remove keybord for edittext
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the choice fields take focus but never raise the keyboard, since their
            // text comes only from the pick lists.
            editGender.setShowSoftInputOnFocus(false);
            editDiabetes.setShowSoftInputOnFocus(false);
            editAnemia.setShowSoftInputOnFocus(false);
            editKidney.setShowSoftInputOnFocus(false);
            editCancer.setShowSoftInputOnFocus(false);
            editHeart.setShowSoftInputOnFocus(false);
            editOther.setShowSoftInputOnFocus(false);
            editObesity.setShowSoftInputOnFocus(false);
        } else {
            // setShowSoftInputOnFocus is not available below API 21, so these versions make the
            // text selectable instead.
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

        //date picker data set
        editDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap on a field that already has focus arrives as a click.
                showDialog(DATE_PICKER_ID);
            }
        });
        editDob.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Handles the tap that first gives the field focus, which Android treats as a
                // focus change rather than a click, and focus reached in any other way.
                if (hasFocus) {
                    showDialog(DATE_PICKER_ID);
                }
            }
        });

        // set on click action for edittext
        editGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen position indexes the same array the list was built from, so the field
                // receives one of its labels.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Choose gender");
                builder.setItems(listGender, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editGender.setText(listGender[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editDiabetes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The condition fields below repeat this pattern with listDiseasesSelection; only
                // the target field differs.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editDiabetes.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editAnemia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editAnemia.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editObesity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editObesity.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editCancer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editCancer.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editOther.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editHeart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editHeart.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        editKidney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProfileActivity.this);
                builder.setTitle("Please Choose");
                builder.setItems(listDiseasesSelection, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editKidney.setText(listDiseasesSelection[which]);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });
        // Runs last in onCreate because it writes straight into the fields bound above.
        dataRetrieve();
    }

    /**
     * Copies the stored profile into the form. Phone, name and email are set only when present,
     * and a missing birth date or the text "null" clears that field. Gender and the conditions are
     * index strings: for example, diabetes "2" shows listDiseasesSelection[2], "Not Aware". Null
     * or "-1" leaves gender unchanged and clears a condition field. A value that is not a number,
     * or lies outside the array, throws.
     */
    private void dataRetrieve() {
        prefs.getString("user_id", null);
        String phone = prefs.getString("user_phone", null);
        String name = prefs.getString("user_name", null);
        String email = prefs.getString("user_email", null);
        String dob = prefs.getString("user_dob", null);
        String gender = prefs.getString("user_gender", null);
        String diabetes = prefs.getString("user_diabetes", null);
        String anemia = prefs.getString("user_anemia", null);
        String heart = prefs.getString("user_heart_disease", null);
        String kidney = prefs.getString("user_kidney_disease", null);
        String cancer = prefs.getString("user_cancer", null);
        String other = prefs.getString("user_other_disease", null);
        String obesity = prefs.getString("user_obese", null);

        if (phone != null) editPhone.setText(phone);
        if (name != null) editName.setText(name);
        if (email != null) editEmail.setText(email);
        if (dob == null || dob.equals("null")) {
            editDob.setText("");
        } else {
            editDob.setText(dob);
        }
        if (gender != null && !gender.equals("-1")) {
            editGender.setText(listGender[Integer.parseInt(gender)]);
        }
        if (diabetes != null && !diabetes.equals("-1")) {
            editDiabetes.setText(listDiseasesSelection[Integer.parseInt(diabetes)]);
        } else {
            editDiabetes.setText("");
        }

        if (anemia != null && !anemia.equals("-1")) {
            editAnemia.setText(listDiseasesSelection[Integer.parseInt(anemia)]);
        } else {
            editAnemia.setText("");
        }
        if (heart != null && !heart.equals("-1")) {
            editHeart.setText(listDiseasesSelection[Integer.parseInt(heart)]);
        } else {
            editHeart.setText("");
        }
        if (kidney != null && !kidney.equals("-1")) {
            editKidney.setText(listDiseasesSelection[Integer.parseInt(kidney)]);
        } else {
            editKidney.setText("");
        }
        if (cancer != null && !cancer.equals("-1")) {
            editCancer.setText(listDiseasesSelection[Integer.parseInt(cancer)]);
        } else {
            editCancer.setText("");
        }
        if (obesity != null && !obesity.equals("-1")) {
            editObesity.setText(listDiseasesSelection[Integer.parseInt(obesity)]);
        } else {
            editObesity.setText("");
        }
        if (other != null && !other.equals("-1")) {
            editOther.setText(listDiseasesSelection[Integer.parseInt(other)]);
        } else {
            editOther.setText("");
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only DATE_PICKER_ID yields a dialog; any other id returns null.
        switch (id) {
            case DATE_PICKER_ID:
                // The picker starts on today's date, and setMaxDate keeps the chosen date from
                // lying after now. The activity creates this dialog once and keeps it, so the
                // starting date is the day it was first shown.
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, pickerListener, year, month, day);
                dialog.getDatePicker().setMaxDate(new Date().getTime());
                return dialog;
        }
        return null;
    }

    /**
     * Writes the chosen date as year-month-day without zero padding, adding one to the zero-based
     * month. For example, 5 March 2000 arrives as (2000, 2, 5) and is shown as "2000-3-5", and
     * that text is later sent unchanged as dob. Clearing the error removes any message left by a
     * failed submit.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            editDob.setText(year + "-" + (month + 1) + "-" + day + "");
            editDob.setError(null);
        }
    };

    /**
     * Checks fields in a fixed order and marks only the first failure, so each press shows at most
     * one error. The order is name, email pattern, phone length, birth date, gender, then
     * diabetes, anemia, heart, kidney, obesity, cancer and other. Phone needs 10 or more
     * characters and has no other check. When all fields pass and a connection exists, it shows a
     * progress dialog and passes the values to updateProfile; otherwise it shows only an alert.
     */
    @OnClick(R.id.btnUpdateProfile)
    public void onBtnUpdateProfile() {
        final String phone = editPhone.getText().toString();
        final String name = editName.getText().toString();
        final String email = editEmail.getText().toString();
        final String dob = editDob.getText().toString();
        final String gender = editGender.getText().toString();
        final String diabetes = editDiabetes.getText().toString();
        final String anemia = editAnemia.getText().toString();
        final String heart = editHeart.getText().toString();
        final String kidney = editKidney.getText().toString();
        final String cancer = editCancer.getText().toString();
        final String other = editOther.getText().toString();
        final String obesity = editObesity.getText().toString();
        if (TextUtils.isEmpty(name)) {
            editName.setError("Please enter your name !");
        }  else if (!isValidMail(email)) {
            editEmail.setError("Please enter your e-mail id !");
        } else if (phone.length() < 10) {
            editPhone.setError("Please enter your number !");
        } else if (TextUtils.isEmpty(dob)) {
            editDob.setError("Please enter your DOB !");
        } else if (TextUtils.isEmpty(gender)) {
            editGender.setError("Please enter your gender !");
        }else if (TextUtils.isEmpty(diabetes)) {
            editDiabetes.setError("Please enter your details related to diabetes !");
        }else if (TextUtils.isEmpty(anemia)) {
            editAnemia.setError("Please enter your details related to an anemia !");
        }else if (TextUtils.isEmpty(heart)) {
            editHeart.setError("Please enter your details related to heart !");
        }else if (TextUtils.isEmpty(kidney)) {
            editKidney.setError("Please enter your details related to an kidney !");
        }else if (TextUtils.isEmpty(obesity)) {
            editObesity.setError("Please enter your details related to obesity !");
        }else if (TextUtils.isEmpty(cancer)) {
            editCancer.setError("Please enter your details related to cancer !");
        }else if (TextUtils.isEmpty(other)) {
            editOther.setError("Please enter your details related to an other types !");
        } else {
            if (InternetConnection.checkConnection(UserProfileActivity.this)) {
                progressDialog = new ProgressDialog(UserProfileActivity.this);
                progressDialog.setMessage("Please wait...");
                // The user cannot dismiss this dialog, so the form can't be resubmitted while the
                // request runs; only the response and error listeners close it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // findIndex turns each label back into its stored position, so "No" becomes "1"; a
                // label not in its list would be sent as "-1".
                updateProfile(email,
                        dob,
                        String.valueOf(findIndex(listGender, gender)),
                        String.valueOf(findIndex(listDiseasesSelection, diabetes)),
                        String.valueOf(findIndex(listDiseasesSelection, anemia)),
                        String.valueOf(findIndex(listDiseasesSelection, heart)),
                        String.valueOf(findIndex(listDiseasesSelection, kidney)),
                        String.valueOf(findIndex(listDiseasesSelection, cancer)),
                        String.valueOf(findIndex(listDiseasesSelection, other)),
                        String.valueOf(findIndex(listDiseasesSelection, obesity)));
            } else {
                new AlertDialog.Builder(UserProfileActivity.this)
                        .setTitle("No Internet Connection !")
                        .setMessage("Please check internet connection and try again. Thank you.")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Sends a POST form to the profile update address and handles the reply on the main thread.
     * getParams builds the form from user_id in prefs, or "NA" if absent, plus these arguments.
     * The reply must be JSON with a boolean "error" and a string "message". Only when error is
     * false are the values saved and the activity finished, after the user confirms.
     */
    private void updateProfile(final String user_email, final String user_dob, final String user_gender,
                               final String user_diabetes, final String user_anemia, final String user_heart_disease,
                               final String user_kidney_disease, final String user_cancer,
                               final String user_other_disease, final String user_obesity) {
        String url = AppURLs.Base_URL + AppURLs.App_URL + AppURLs.USER_UPDATE_PROFILE;
        Log.d("signUpUser", "URL___ " + url);
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("SignUpActivity", "response1" + response);
                        // Cancelled first, so the progress dialog closes whatever the reply holds.
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        try {
                            JSONObject jObj = new JSONObject(response);
                            // getBoolean and getString throw JSONException when a key is missing
                            // or has the wrong type; that lands in the catch below, which only
                            // logs and shows no dialog.
                            boolean error = jObj.getBoolean("error");
                            final String message = jObj.getString("message");
                            if (!error) {
                                // Saved under the same keys and index encoding that dataRetrieve
                                // reads, so reopening the screen shows the new values. commit
                                // writes synchronously, before the dialog appears.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("user_email", user_email);
                                editor.putString("user_dob", user_dob);
                                editor.putString("user_gender", user_gender);
                                editor.putString("user_diabetes", user_diabetes);
                                editor.putString("user_obese", user_obesity);
                                editor.putString("user_anemia", user_anemia);
                                editor.putString("user_heart_disease", user_heart_disease);
                                editor.putString("user_kidney_disease", user_kidney_disease);
                                editor.putString("user_cancer", user_cancer);
                                editor.putString("user_other_disease", user_other_disease);
                                editor.commit();
                                new AlertDialog.Builder(UserProfileActivity.this)
                                        .setTitle("Profile")
                                        .setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The dialog can't be cancelled, so this OK is the
                                                // only way out of it, and it ends the activity.
                                                finish();
                                            }
                                        })
                                        .show();
                            } else {
                                // On an error reported by the server, the form stays open with its
                                // values so the user can correct them and resubmit.
                                new AlertDialog.Builder(UserProfileActivity.this)
                                        .setTitle("Profile")
                                        .setMessage(message)
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();
                            }
                        } catch (JSONException e) {
                            if (progressDialog.isShowing()) {
                                progressDialog.cancel();
                            }
                            Log.d("SignUp", "JSONException__" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog.isShowing()) {
                            progressDialog.cancel();
                        }
                        // Only timeouts, lost connections and errors without a message reach the
                        // alert. Other errors fall into the type checks, whose branches hold only
                        // comments, so the user sees the progress dialog close and nothing more.
                        if (error.getMessage() != null && !(error instanceof TimeoutError)
                                && !(error instanceof NoConnectionError)) {
                            if (error instanceof AuthFailureError) {
                                // Authentication failure while performing the request
                            } else if (error instanceof ServerError) {
                                // The server responded with an error response
                            } else if (error instanceof NetworkError) {
                                // Network error while performing the request
                            } else if (error instanceof ParseError) {
                                // The server response could not be parsed
                            }
                        } else {
                            // No message, timeout or no network at all
                            new AlertDialog.Builder(UserProfileActivity.
                                    this)
                                    .setTitle("Network/Connection Error")
                                    .setMessage("Internet Connection is poor OR The Server is taking too long to respond." +
                                            "Please try again later! Thank you.")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .show();
                            Log.e("SignUpActivity", "SignUp Error: " + error.getMessage());
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", prefs.getString("user_id", "NA"));
                params.put("email", user_email);
                params.put("dob", user_dob);
                params.put("gender", user_gender);
                params.put("user_diabetes", user_diabetes);
                params.put("user_obese", user_obesity);
                params.put("user_anemia", user_anemia);
                params.put("user_heart_disease", user_heart_disease);
                params.put("user_kidney_disease", user_kidney_disease);
                params.put("user_cancer", user_cancer);
                params.put("user_other_disease", user_other_disease);
                return params;
            }
        };

        // Adding request to request queue
        try {
            // getBody calls getParams to encode the form, so this logs its size in bytes. getBody
            // declares AuthFailureError, hence the catch, and any failure just skips the log.
            Log.i("req_update_profile", "Request body: " + strReq.getBody().length + " bytes");
        } catch (Exception e) {

        }
        // Queued with the tag "req_update_profile" through the application-wide queue; the reply
        // returns through the listeners above.
        MyApplication.getInstance().addToRequestQueue(strReq, "req_update_profile");
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow ends this activity; super's result is passed back as is.
        finish();
        return super.onSupportNavigateUp();
    }

    /**
     * Applies Android's EMAIL_ADDRESS pattern to the whole text, so an empty string fails.
     */
    private boolean isValidMail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Hides the soft keyboard from whichever view has focus; with no focused view it does nothing.
     */
    void closeKeybord() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Linear search for the first element that equals t, case-sensitive through equals; returns -1
     * for a null array or no match. With listGender, "other" gives 2 but "Other" gives -1.
     */
    public static int findIndex(String arr[], String t) {

        // if array is Null
        if (arr == null) {
            return -1;
        }
        // find length of array
        int len = arr.length;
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
        return -1;
    }

}
