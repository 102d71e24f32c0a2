/*
 * Callbacks a GATT client uses to report connection changes, start echo and time setup, log, show
 * toasts and disconnect.
 */
package com.cylaro.truehb_alpha.Interface;

import android.bluetooth.BluetoothDevice;

public interface GattClientActionListener {
    void setConnected(boolean connected, BluetoothDevice device);
    void initializeEcho();
    void initializeTime();
    void log(String msg);
    void logError(String msg);
    void showToast(String msg);
    void disconnectGattServer();
}
