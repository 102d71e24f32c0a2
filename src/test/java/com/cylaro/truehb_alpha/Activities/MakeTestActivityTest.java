/*
 * Robolectric tests of the test screen, driving a simulated meter through the Bluetooth, location
 * and permission shadows. The @Before step makes every requirement of a scan hold and puts one
 * meter in range. open() starts the screen with user details and feeds it the queued
 * advertisements; connect() then makes the meter accept, offer its service and take notifications,
 * and meterSays() plays its replies. Assertions read the screen's views, its dialogs and sheet,
 * the login preferences, the commands last written to the GATT connection and the rows in the Room
 * database.
 */
package com.cylaro.truehb_alpha.Activities;

import static com.cylaro.truehb_alpha.TestHelpers.click;
import static com.cylaro.truehb_alpha.TestHelpers.offMainThread;
import static com.cylaro.truehb_alpha.TestHelpers.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylaro.truehb_alpha.Database.AppDatabase;
import com.cylaro.truehb_alpha.Models.TestDataModel;
import com.cylaro.truehb_alpha.R;
import com.cylaro.truehb_alpha.Utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The test screen with the meter played through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class MakeTestActivityTest {

    /**
     * Action of the system permission prompt; this is how a runtime permission request shows up
     * among the started activities.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The screen keeps the saved meter in the login preferences file, so the tests read the device
     * name and address from here.
     */
    private final SharedPreferences prefs = app.getSharedPreferences(LoginActivity.SHARED_PREF_FOR_LOGIN, Context.MODE_PRIVATE);
    private BluetoothAdapter adapter;
    private LocationManager location;
    private BluetoothDevice meter;
    private BluetoothGatt gatt;
    private BluetoothGattCallback gattCallback;
    private ActivityController<MakeTestActivity> controller;
    private MakeTestActivity screen;
    /**
     * Advertisements queued by inRange; open() delivers them to the screen's scan.
     */
    private final List<ScanResult> advertisements = new ArrayList<>();

    @Before
    public void meterInRange() {
        // Without the BLE feature the screen finishes at once, as the end of the requirements test
        // shows.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The meter every test expects; other devices are added by individual tests.
        meter = inRange("00:11:22:33:44:55", "THB-0042");
    }

    @Test
    public void scanListsOnlyMeters() {
        // A second device with a non-meter name advertises too, and it must be left out of the
        // spinner.
        inRange("66:77:88:99:AA:BB", "Phone");
        open();
        assertEquals(1, screen.spinner.getAdapter().getCount());
        assertEquals("THB-0042", screen.spinner.getAdapter().getItem(0));
    }

    @Test
    public void scanWithoutMeterSaysNotFound() throws Exception {
        // Renaming the only device leaves nothing that matches, so the scan ends empty and the
        // toast comes after the 10 s run in open().
        shadowOf(meter).setName("Phone");
        open();
        assertEquals(0, screen.spinner.getAdapter().getCount());
        waitFor(() -> "Truehb BLE Device Not Found!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlyTheFirstMissingRequirementIsAskedForAndADeclinedOneOnlyOnTap() {
        // With Bluetooth and GPS off, setup starts the permission prompt and then the Bluetooth
        // prompt, and each waits for its answer.
        shadowOf(adapter).setEnabled(false);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        controller = Robolectric.buildActivity(MakeTestActivity.class, details()).setup();
        screen = controller.get();
        Intent enableBt = lastPrompt();
        Intent askLocation = lastPrompt();
        assertEquals(Arrays.asList(REQUEST_PERMISSIONS, BluetoothAdapter.ACTION_REQUEST_ENABLE), startedActions());
        // Declining Bluetooth starts nothing new; a tap on the name field asks again.
        answer(enableBt, Activity.RESULT_CANCELED, null);
        assertTrue(startedActions().isEmpty());
        click(screen.findViewById(R.id.tv_Name));
        assertEquals(Arrays.asList(BluetoothAdapter.ACTION_REQUEST_ENABLE), startedActions());

        // Bluetooth is on now, and a denied location answer likewise waits for the next tap.
        shadowOf(adapter).setEnabled(true);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        answer(askLocation, Activity.RESULT_OK, locationAnswer(PackageManager.PERMISSION_DENIED));
        assertTrue(startedActions().isEmpty());
        click(screen.findViewById(R.id.tv_Name));
        assertEquals(Arrays.asList(REQUEST_PERMISSIONS), startedActions());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Once location is granted, GPS is the one left, so the location settings screen opens;
        // cancelling it with GPS still off starts no scan.
        answer(lastPrompt(), Activity.RESULT_OK, locationAnswer(PackageManager.PERMISSION_GRANTED));
        Intent gps = lastPrompt();
        assertEquals(Arrays.asList(Settings.ACTION_LOCATION_SOURCE_SETTINGS), startedActions());
        answer(gps, Activity.RESULT_CANCELED, null);
        assertTrue(startedActions().isEmpty());
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().isEmpty());

        // The tap opens the settings again. GPS is switched on before coming back, so the
        // cancelled result still ends in one active scan.
        click(screen.findViewById(R.id.tv_Name));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        answer(lastPrompt(), Activity.RESULT_CANCELED, null);
        assertEquals(1, shadowOf(adapter.getBluetoothLeScanner()).getActiveScans().size());

        // A fresh screen on a device without BLE finishes during setup.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        assertTrue(Robolectric.buildActivity(MakeTestActivity.class, details()).setup().get().isFinishing());
    }

    @Test
    public void connectsDisconnectsAndReconnectsTheSavedMeter() {
        connect();
        assertEquals("THB-0042", screen.tv_device_name.getText().toString());
        assertTrue(screen.switchButton.isChecked());
        assertEquals("THB-0042", prefs.getString("device_name", null));
        assertEquals("00:11:22:33:44:55", prefs.getString("device_address", null));
        // Notifications were switched on by writing the standard enable value to the configuration
        // descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE,
                echo().getDescriptor(Constants.CLIENT_CONFIGURATION_DESCRIPTOR_UUID).getValue());

        // Clicking Connect while connected disconnects; the second of idling lets the UI reset
        // posted to the main thread run.
        click(screen.btn_Connect);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Device Name", screen.tv_device_name.getText().toString());
        assertEquals("Connect", screen.btn_Connect.getText().toString());
        assertFalse(screen.switchButton.isChecked());
        assertTrue(shadowOf(gatt).isClosed());

        // Opening the screen again connects by itself to the meter saved in the preferences,
        // adding one GATT connection; stopping the screen closes that connection.
        int connections = shadowOf(meter).getBluetoothGatts().size();
        open();
        assertEquals(connections + 1, shadowOf(meter).getBluetoothGatts().size());
        controller.pause().stop();
        assertTrue(shadowOf(shadowOf(meter).getBluetoothGatts().get(connections)).isClosed());
    }

    @Test
    public void droppedConnectionOrMissingEchoResetsTheScreen() {
        connect();
        // The meter drops the link, and the screen resets and closes its side.
        shadowOf(gatt).notifyDisconnection(meter.getAddress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Device Name", screen.tv_device_name.getText().toString());
        assertFalse(screen.switchButton.isChecked());
        assertTrue(shadowOf(gatt).isClosed());

        // A service without the echo characteristic makes the callback disconnect, which closes
        // the new connection.
        connectOffering(new BluetoothGattService(Constants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY));
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void testRunShowsProgressThenTheReading() throws Exception {
        connect();
        // Start sends U401. The meter's progress text opens the progress dialog, whose positive
        // button sends U371 and closes the dialog.
        click(screen.btn_Test);
        assertSent("U401");

        meterSays("Test in progress");
        waitFor(() -> screen.testProgressDialog.isShowing());
        click(screen.testProgressDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertSent("U371");
        assertFalse(screen.testProgressDialog.isShowing());

        meterSays("Test in progress");
        waitFor(() -> screen.testProgressDialog.isShowing());
        // A reading closes the progress dialog and opens the sheet showing the number alone.
        meterSays("Hb = 12.5 g/dL");
        waitFor(this::sheetShowing);
        assertFalse(screen.testProgressDialog.isShowing());
        assertEquals("12.5", ((TextView) screen.bottomSheetFragment.getDialog().findViewById(R.id.tv_hbValue)).getText().toString());
    }

    @Test
    public void batchCodeIsSetAndRead() {
        connect();
        EditText code = openBatchCodeDialog();
        // An empty code is refused with an error on the field, and the last write is still U371
        // from opening the dialog.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Not Left Blank", code.getError().toString());
        assertSent("U371");

        code = openBatchCodeDialog();
        code.setText("42");
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The command is U403 followed by the code as typed.
        assertSent("U40342");

        click(screen.findViewById(R.id.btn_readBatchCode));
        assertSent("U402");
    }

    @Test
    public void deleteDeviceForgetsTheMeterAndDisconnects() {
        connect();
        // Forgetting the meter writes NA to both saved keys and closes the connection.
        shadowOf(screen).clickMenuItem(R.id.title_delete_device);
        assertEquals("NA", prefs.getString("device_name", null));
        assertEquals("NA", prefs.getString("device_address", null));
        assertEquals("Device Name", screen.tv_device_name.getText().toString());
        assertTrue(shadowOf(gatt).isClosed());
    }

    @Test
    public void commandsWhileNotConnectedOnlySayNotConnected() throws Exception {
        open();
        click(screen.btn_Test);
        waitFor(() -> "Not Connected".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sheetSavesTheReading() throws Exception {
        // Room refuses queries on the main thread unless they are allowed, and getInstance does
        // not allow them, so database work runs off the main thread.
        offMainThread(() -> {
            AppDatabase.getInstance(app).clearAllTables();
            return null;
        });
        connect();
        meterSays("Hb = 12.5 g/dL");
        waitFor(this::sheetShowing);
        click(screen.bottomSheetFragment.getDialog().findViewById(R.id.btnSaveTest));

        waitFor(() -> "Data Saved...".equals(ShadowToast.getTextOfLatestToast()));
        // Saving shows a toast and finishes the screen. The saved row takes the user details from
        // the intent, the number from the reply and the meter's name.
        assertTrue(screen.isFinishing());
        List<TestDataModel> saved = offMainThread(() -> AppDatabase.getInstance(app).TestDataDAO().getAllTestDataList());
        assertEquals(1, saved.size());
        TestDataModel test = saved.get(0);
        assertEquals("Asha", test.getUser_name());
        assertEquals("u7", test.getUser_id());
        assertEquals("1", test.getUser_gender());
        assertEquals("2", test.getUser_diabetes());
        assertEquals("12.5", test.getHbValue());
        assertEquals("THB-0042", test.getMeterId());
        // Only the shape of the test id is checked: fifteen characters, an underscore and digits.
        assertTrue(test.getTest_id().matches(".{15}_\\d+"));
    }

    @Test
    public void sheetRepeatsClosesAndGoesHome() throws Exception {
        connect();
        meterSays("Hb = 12.5 g/dL");
        waitFor(this::sheetShowing);
        // Repeat closes the sheet and sends the start command again.
        click(screen.bottomSheetFragment.getDialog().findViewById(R.id.btnRepeatTest));
        assertSent("U401");
        assertFalse(sheetShowing());

        meterSays("Hb = 11.9 g/dL");
        waitFor(this::sheetShowing);
        // The close icon dismisses the sheet only; the screen keeps running.
        click(screen.bottomSheetFragment.getDialog().findViewById(R.id.iv_close));
        assertFalse(sheetShowing());
        assertFalse(screen.isFinishing());

        meterSays("Hb = 11.9 g/dL");
        waitFor(this::sheetShowing);
        // Back to home finishes the screen itself.
        click(screen.bottomSheetFragment.getDialog().findViewById(R.id.btnBackToHome));
        assertTrue(screen.isFinishing());
    }

    /**
     * Creates an LE device with this address and name and queues its advertisement; nothing
     * reaches the screen until open().
     */
    private BluetoothDevice inRange(String address, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        advertisements.add(new ScanResult(device, null, -50, 0));
        return device;
    }

    /**
     * Opens the test screen as the user form does; the devices in range advertise to its scan,
     * as the Bluetooth stack hands them on, and the 10 s scan runs out.
     */
    private void open() {
        controller = Robolectric.buildActivity(MakeTestActivity.class, details()).setup();
        screen = controller.get();
        // Every scan callback the screen has registered receives every queued advertisement, in
        // the order they were queued.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            for (ScanResult advertisement : advertisements) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
            }
        }
        // Ten seconds of main-looper time lets the screen's scan timer run out, after which
        // scanWithoutMeterSaysNotFound expects its toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /**
     * The bundle under user_details mirrors what the user form passes; its values come back in the
     * saved row.
     */
    private static Intent details() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", "u7");
        bundle.putString("user_name", "Asha");
        bundle.putString("user_gender", "1");
        bundle.putString("user_diabetes", "2");
        return new Intent(RuntimeEnvironment.getApplication(), MakeTestActivity.class).putExtra("user_details", bundle);
    }

    /** Connect on the scanned meter; the meter accepts and offers its service. */
    private void connect() {
        // The echo characteristic carries both writes and notifications, and holds the
        // configuration descriptor that the callback writes to.
        BluetoothGattCharacteristic echo = new BluetoothGattCharacteristic(Constants.CHARACTERISTIC_ECHO_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        echo.addDescriptor(new BluetoothGattDescriptor(Constants.CLIENT_CONFIGURATION_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattService service = new BluetoothGattService(Constants.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(echo);
        connectOffering(service);
    }

    private void connectOffering(BluetoothGattService service) {
        open();
        click(screen.btn_Connect);
        List<BluetoothGatt> gatts = shadowOf(meter).getBluetoothGatts();
        // The newest connection is the one the click made; open() may already have made one for a
        // saved meter.
        gatt = gatts.get(gatts.size() - 1);
        gattCallback = shadowOf(gatt).getGattCallback();
        // Only connection and discovery events go through the wrapper; meterSays plays
        // notifications straight into the app's callback.
        shadowOf(gatt).setGattCallback(new StackGattCallback(gattCallback));
        shadowOf(gatt).addDiscoverableService(service);
        // Connecting leads the app to discover services, and idling runs both posted callbacks and
        // the descriptor write.
        shadowOf(gatt).notifyConnection(meter.getAddress());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BluetoothGattCharacteristic echo() {
        return gatt.getService(Constants.SERVICE_UUID).getCharacteristic(Constants.CHARACTERISTIC_ECHO_UUID);
    }

    /** The meter's notification on the echo characteristic, as the Bluetooth stack hands it on. */
    private void meterSays(String text) {
        byte[] value = text.getBytes(StandardCharsets.UTF_8);
        echo().setValue(value);
        // The value is also set on the characteristic, because the two-argument
        // onCharacteristicChanged that the app overrides reads it from there.
        gattCallback.onCharacteristicChanged(gatt, echo(), value);
    }

    private void assertSent(String command) {
        // Only the latest write is kept, so each check sees the last command sent.
        assertEquals(command, new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.UTF_8));
    }

    private EditText openBatchCodeDialog() {
        click(screen.btn_setBatchCode);
        assertSent("U401");
        // After half a second the last write is U371 and the batch code dialog is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertSent("U371");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is the first child of the AlertDialog's custom view container.
        return (EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    /**
     * Hands the connection events to the app's callback later, on the main looper, as the Bluetooth
     * stack does from its own thread, and drops them once the app has closed the connection. The
     * shadow calls back at once, so that a disconnect made from the callback would call back again
     * without end.
     */
    private static class StackGattCallback extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final Handler handler = new Handler(Looper.getMainLooper());

        StackGattCallback(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Posting runs the event on a later main-looper turn, instead of inside the shadow's
            // own call.
            handler.post(() -> {
                if (!shadowOf(gatt).isClosed()) {
                    app.onConnectionStateChange(gatt, status, newState);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> {
                if (!shadowOf(gatt).isClosed()) {
                    app.onServicesDiscovered(gatt, status);
                }
            });
        }
    }

    /** The prompt started last that is still waiting for its answer. */
    private Intent lastPrompt() {
        // getNextStartedActivityForResult removes the prompt it returns, so each prompt can be
        // taken only once.
        return shadowOf(screen).getNextStartedActivityForResult().intent;
    }

    /** The user answers the prompt and comes back to the screen. */
    private void answer(Intent prompt, int resultCode, Intent result) {
        shadowOf(screen).receiveResult(prompt, resultCode, result);
        // Pausing and resuming plays out the return to the screen, so any checks it makes on
        // resume run again.
        controller.pause().resume();
    }

    private static Intent locationAnswer(int grantResult) {
        // The result extras use the keys of Android's permission prompt, listing the one
        // permission with its answer.
        return new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grantResult});
    }

    /** The actions of the screens started since the last call, in order. */
    private List<String> startedActions() {
        List<String> actions = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // getNextStartedActivity gives the latest activity first and removes it, so inserting
            // at the front restores start order and leaves nothing for the next call.
            actions.add(0, intent.getAction());
        }
        return actions;
    }

    private boolean sheetShowing() {
        // The sheet counts as showing only while its dialog exists and is visible.
        return screen.bottomSheetFragment.getDialog() != null && screen.bottomSheetFragment.getDialog().isShowing();
    }
}
