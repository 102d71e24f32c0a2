package com.cylaro.truehb_alpha.Utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

import com.cylaro.truehb_alpha.Interface.GattClientActionListener;

import java.nio.charset.StandardCharsets;

/**
 * GATT client events of the meter's connection, handed on to the listener (MakeTestActivity).
 * Runs on a Bluetooth binder thread; the listener posts its view work to the UI thread.
 */
public class GattClientCallback extends BluetoothGattCallback {

    private GattClientActionListener mClientActionListener;

    public GattClientCallback(GattClientActionListener clientActionListener) {
        mClientActionListener = clientActionListener;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        mClientActionListener.log("onConnectionStateChange newState: " + newState);

        if (status != BluetoothGatt.GATT_SUCCESS) {
            mClientActionListener.logError("Connection not GATT success status " + status);
            mClientActionListener.disconnectGattServer();
            return;
        }

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            mClientActionListener.log("Connected to device " + gatt.getDevice().getAddress());
            mClientActionListener.setConnected(true, gatt.getDevice());
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            mClientActionListener.log("Disconnected from device");
            mClientActionListener.disconnectGattServer();
        }
    }

    /**
     * Switches on notifications of the echo characteristic, through which the meter answers, and
     * only then lets sendMessage write to it.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            mClientActionListener.logError("Device service discovery unsuccessful, status " + status);
            return;
        }

        BluetoothGattCharacteristic characteristic = BluetoothUtils.findEchoCharacteristic(gatt);
        if (characteristic == null) {
            mClientActionListener.logError("Unable to find echo characteristic.");
            mClientActionListener.disconnectGattServer();
            return;
        }

        gatt.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Constants.CLIENT_CONFIGURATION_DESCRIPTOR_UUID);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
        mClientActionListener.initializeEcho();
    }

    /**
     * The meter's text, e.g. "Test..." or "Hb = 12.5 g/dL", goes to showToast, which drives the
     * test dialogs.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        String message = new String(characteristic.getValue(), StandardCharsets.UTF_8);
        mClientActionListener.log("Received message: " + message);
        mClientActionListener.showToast(message);
    }
}
