package com.cylaro.truehb_alpha.Utils;

import java.util.UUID;

/**
 * UUIDs of the meter's GATT service. The meter takes text commands on the echo characteristic and
 * answers through notifications on the same characteristic.
 */
public class Constants {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID CHARACTERISTIC_ECHO_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    // The standard Client Characteristic Configuration descriptor, written to switch notifications on.
    public static final UUID CLIENT_CONFIGURATION_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
