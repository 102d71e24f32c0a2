package com.cylaro.truehb_alpha.Utils;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

public class BluetoothUtils {

    /**
     * Returns the echo characteristic of the meter's service, or null when the service or the
     * characteristic is not there (for example before service discovery).
     */
    public static BluetoothGattCharacteristic findEchoCharacteristic(BluetoothGatt bluetoothGatt) {
        BluetoothGattService service = bluetoothGatt.getService(Constants.SERVICE_UUID);
        if (service == null) {
            return null;
        }
        return service.getCharacteristic(Constants.CHARACTERISTIC_ECHO_UUID);
    }
}
