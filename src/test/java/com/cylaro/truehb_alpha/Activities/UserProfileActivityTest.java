/*
 * Robolectric tests of the profile screen. They check that stored answers load from the login
 * preferences and are shown as labels, that an update goes through an HTTP server run as a child
 * JVM and writes the answers back to those preferences, and what happens with no network or no
 * listener. The prefs field is the same store the activity reads and writes. The server process is
 * started in only one test and is stopped after every test.
 */
package com.cylaro.truehb_alpha.Activities;

import static com.cylaro.truehb_alpha.TestHelpers.click;
import static com.cylaro.truehb_alpha.TestHelpers.dialogTitle;
import static com.cylaro.truehb_alpha.TestHelpers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylaro.truehb_alpha.Utils.AppURLs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    /**
     * JUnit makes a new instance per test, so this points at the application Robolectric set up
     * for that test.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(LoginActivity.SHARED_PREF_FOR_LOGIN, Context.MODE_PRIVATE);
    private Process server;

    @After
    public void stopServer() throws InterruptedException {
        // Null in every test but the update test.
        if (server != null) {
            server.destroy();
            // Waiting for the process to exit frees the port, which serverDownShowsConnectionError
            // needs to find closed.
            server.waitFor();
        }
    }

    @Test
    public void opensWithNothingStoredAndShowsStoredAnswersAsText() {
        UserProfileActivity empty = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        // With nothing stored, the fields stay empty.
        assertEquals("", empty.editDob.getText().toString());
        assertEquals("", empty.editGender.getText().toString());

        // Stored answers are index strings: gender "1" shows "Female", diabetes "1" shows "No",
        // cancer "2" shows "Not Aware", and anemia "-1" shows nothing.
        prefs.edit().putString("user_name", "Asha").putString("user_dob", "1990-3-5").putString("user_gender", "1")
                .putString("user_diabetes", "1").putString("user_anemia", "-1").putString("user_cancer", "2").commit();
        UserProfileActivity stored = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("Asha", stored.editName.getText().toString());
        assertEquals("1990-3-5", stored.editDob.getText().toString());
        assertEquals("Female", stored.editGender.getText().toString());
        assertEquals("No", stored.editDiabetes.getText().toString());
        assertEquals("", stored.editAnemia.getText().toString());
        assertEquals("Not Aware", stored.editCancer.getText().toString());
    }

    @Test
    public void updateGoesThroughTheServerIntoPrefs() throws Exception {
        // The server listens on the same port the app's base URL points at, so the app's requests
        // reach it.
        int port = Uri.parse(AppURLs.Base_URL).getPort();
        // Runs the single-file source with the test JVM's own java, with the path taken from the
        // working directory; inheritIO puts its request log in the test output.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ProfileServer.java", "" + port)
                .inheritIO().start();
        // The process needs time to bind, so the test polls with socket connects until one
        // succeeds, failing after waitFor's 10 seconds.
        waitFor(() -> {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        });
        // The id must be stored before the screen is built and submitted; a fresh server has no
        // profile for u7, hence "created" below.
        prefs.edit().putString("user_id", "u7").commit();
        UserProfileActivity profile = filledProfile();

        profile.editEmail.setText("asha@example");
        click(profile.btnUpdateProfile);
        assertEquals("Please enter your e-mail id !", profile.editEmail.getError().toString());
        // The invalid e-mail stops the update before any request, so no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());

        profile.editEmail.setText("asha@example.com");
        click(profile.btnUpdateProfile);
        // The reply arrives on another thread and is posted to the main looper, so this idles the
        // looper until the "Profile" dialog shows.
        waitFor(() -> "Profile".equals(dialogTitle()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Profile of user u7 created", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Labels are saved as index strings: "Female" as "1", diabetes "Not Aware" as "2", obesity
        // "Yes" as "0".
        assertEquals("asha@example.com", prefs.getString("user_email", null));
        assertEquals("1990-3-5", prefs.getString("user_dob", null));
        assertEquals("1", prefs.getString("user_gender", null));
        assertEquals("2", prefs.getString("user_diabetes", null));
        assertEquals("0", prefs.getString("user_obese", null));
        // No log line may contain the e-mail or the birth date.
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains("asha@example.com") || log.msg.contains("1990-3-5"));
        }

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void withoutNetworkSaysNoInternetConnection() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the dialog is already up right after the click, without waiting.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(filledProfile().btnUpdateProfile);
        assertEquals("No Internet Connection !", dialogTitle());
    }

    @Test
    public void serverDownShowsConnectionError() throws Exception {
        // No server runs in this test, so the connection to the base URL's port fails.
        click(filledProfile().btnUpdateProfile);
        waitFor(() -> "Network/Connection Error".equals(dialogTitle()));
    }

    /**
     * Sets list fields straight to their label text instead of opening the dialogs; the update
     * turns these labels back into indices.
     */
    private static UserProfileActivity filledProfile() {
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        profile.editName.setText("Asha");
        profile.editEmail.setText("asha@example.com");
        profile.editPhone.setText("9876543210");
        profile.editDob.setText("1990-3-5");
        profile.editGender.setText("Female");
        profile.editDiabetes.setText("Not Aware");
        profile.editAnemia.setText("No");
        profile.editHeart.setText("No");
        profile.editKidney.setText("No");
        profile.editObesity.setText("Yes");
        profile.editCancer.setText("No");
        profile.editOther.setText("No");
        return profile;
    }
}
