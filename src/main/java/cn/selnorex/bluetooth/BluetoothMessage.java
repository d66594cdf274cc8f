/*
 * Carries one bus message: a type string plus either a GATT handle with raw bytes, or a service
 * reference; each constructor leaves the other fields null.
 */
package cn.selnorex.bluetooth;

import android.bluetooth.BluetoothGatt;

import java.util.Arrays;

public class BluetoothMessage {
    public String type;
    public byte[] content;
    public BluetoothGatt gatt;
    public BluetoothLeService service;

    public BluetoothMessage(String type,BluetoothGatt gatt,byte[] content) {
        this.type=type;
        this.gatt=gatt;
        this.content=content;
    }

    public BluetoothMessage(String type,BluetoothLeService service)
    {
        this.type=type;
        this.service=service;
    }

    @Override
    public String toString() {
        // A message built with the service constructor has null content, which Arrays.toString
        // prints as "null".
        return "蓝牙总线消息{" +
                "类型=" + type +
                ", 内容=" + Arrays.toString(content) +
                '}';
    }
}
