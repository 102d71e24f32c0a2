/*
 * Robolectric tests of the user form screen. Each test starts from a user id written into the
 * login preferences and an activity built through its lifecycle. One test fills every field
 * through the real date and list dialogs, submits, and checks the bundle handed to the test
 * screen. The other submits invalid input step by step and checks that the error sits on the first
 * failing field, that no screen starts and that the form stays open.
 */
package com.cylaro.truehb_alpha.Activities;

import static com.cylaro.truehb_alpha.TestHelpers.click;
import static com.cylaro.truehb_alpha.TestHelpers.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserFormActivityTest {

    private UserFormActivity form;

    @Before
    public void openForm() {
        // commit() writes synchronously, so "u7" is stored before the activity exists, wherever
        // the activity later reads it; the bundle check expects exactly this id.
        RuntimeEnvironment.getApplication().getSharedPreferences(LoginActivity.SHARED_PREF_FOR_LOGIN, Context.MODE_PRIVATE)
                .edit().putString("user_id", "u7").commit();
        form = Robolectric.buildActivity(UserFormActivity.class).setup().get();
    }

    @Test
    public void filledFormOpensTheTestScreenWithTheDetails() {
        form.editName.setText("Asha");
        form.editEmail.setText("asha@example.com");
        form.editPhone.setText("9876543210");

        form.editDob.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker must not offer dates later than now.
        assertTrue(datePicker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // DatePicker months count from zero, so (1990, 2, 5) is March 5 and the field shows
        // "1990-3-5", with month and day not zero-padded.
        datePicker.updateDate(1990, 2, 5);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the OK button posted to the main looper, so the field text is set before the
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-3-5", form.editDob.getText().toString());

        // Indices are list positions. Gender 1 shows "Female", but the bundle carries the index as
        // a string ("1"), as it does for every list field below.
        pick(form.editGender, 1);
        pick(form.editDiabetes, 0);
        pick(form.editAnemia, 2);
        pick(form.editHeart, 1);
        pick(form.editKidney, 1);
        pick(form.editObesity, 0);
        pick(form.editCancer, 1);
        pick(form.editOther, 2);
        assertEquals("Female", form.editGender.getText().toString());

        click(form.btnSubmit);

        // Robolectric records started intents instead of launching them; this one is the intent
        // the submit produced.
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(MakeTestActivity.class.getName(), started.getComponent().getClassName());
        Bundle details = started.getBundleExtra("user_details");
        assertEquals("u7", details.getString("user_id"));
        assertEquals("Asha", details.getString("user_name"));
        assertEquals("asha@example.com", details.getString("user_email"));
        assertEquals("9876543210", details.getString("user_phone"));
        assertEquals("1990-3-5", details.getString("user_dob"));
        assertEquals("1", details.getString("user_gender"));
        assertEquals("0", details.getString("user_diabetes"));
        assertEquals("2", details.getString("user_anemia"));
        assertEquals("1", details.getString("user_heart_disease"));
        assertEquals("1", details.getString("user_kidney_disease"));
        assertEquals("0", details.getString("user_obese"));
        assertEquals("1", details.getString("user_cancer"));
        assertEquals("2", details.getString("user_other_disease"));
        // The form closes itself after handing over.
        assertTrue(form.isFinishing());
    }

    @Test
    public void firstFailingCheckPutsItsErrorOnItsField() {
        // On an empty form only the name gets an error, so checks stop at the first failure and
        // later fields are left untouched.
        click(form.btnSubmit);
        assertEquals("Please enter your name !", form.editName.getError().toString());
        assertNull(form.editEmail.getError());

        form.editName.setText("Asha");
        // An address with no dot after the @ is rejected.
        form.editEmail.setText("asha@example");
        click(form.btnSubmit);
        assertEquals("Please enter your e-mail id !", form.editEmail.getError().toString());

        form.editEmail.setText("asha@example.com");
        // Nine digits fail, while the ten used in the other test pass.
        form.editPhone.setText("987654321");
        click(form.btnSubmit);
        assertEquals("Please enter your number !", form.editPhone.getError().toString());
        // The phone check failed first, so the birth date field gets no error even though it is
        // empty.
        assertNull(form.editDob.getError());

        // None of the three failed submits started a screen.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
    }
}
