/*
 * A plain holder whose only logic is UUID parsing. The four UUID setters take text and store the
 * parsed value, while the getters return UUID objects, so a round trip gives back the normalised
 * form and bad text reads back as null. The connect and send flags and the data are only stored
 * here; nothing in the class acts on them or enforces an order between setting and reading them.
 */
package util.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.UUID;

/**
 * State of one connection kept by BluetoothUtil per MAC address: the device and its GATT, the
 * service/characteristic/descriptor UUIDs to use, the data waiting to be sent and the caller's
 * callback. UUIDs are given as text and kept parsed; null or malformed text gives null.
 */
public class BluetoothBean {

    private BluetoothDevice mBluetoothDevice;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Null means the UUID was never set or its text did not parse; the same holds for the three
     * UUID fields below.
     */
    private UUID mServiceUUID;
    private UUID mReadCharacteristicUUID;
    private UUID mWriteCharacteristicUUID;
    private UUID descriptorUUID;
    private boolean toConnect;
    private boolean toSendData;
    /**
     * Holds the same array reference the caller passed; no copy is made, so later changes to that
     * array show through here.
     */
    private byte[] sendData;
    private ConnectBlueToothCallBack callBack;

    /**
     * Trims before parsing, so surrounding spaces are accepted. Blank text returns null, and text
     * that UUID.fromString rejects is caught and also returns null, so callers never see the
     * exception.
     */
    private static UUID parse(String uuid) {
        if (uuid == null || uuid.trim().length() == 0) {
            return null;
        }
        try {
            return UUID.fromString(uuid.trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public BluetoothDevice getmBluetoothDevice() {
        return mBluetoothDevice;
    }

    public void setmBluetoothDevice(BluetoothDevice mBluetoothDevice) {
        this.mBluetoothDevice = mBluetoothDevice;
    }

    public BluetoothGatt getmBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void setmBluetoothGatt(BluetoothGatt mBluetoothGatt) {
        this.mBluetoothGatt = mBluetoothGatt;
    }

    public UUID getmServiceUUID() {
        return mServiceUUID;
    }

    /**
     * Stores the parse result outright, so passing null or bad text clears a service UUID that was
     * set earlier.
     */
    public void setmServiceUUID(String mServiceUUID) {
        this.mServiceUUID = parse(mServiceUUID);
    }

    public UUID getmReadCharacteristicUUID() {
        return mReadCharacteristicUUID;
    }

    public void setmReadCharacteristicUUID(String mReadCharacteristicUUID) {
        this.mReadCharacteristicUUID = parse(mReadCharacteristicUUID);
    }

    public UUID getmWriteCharacteristicUUID() {
        return mWriteCharacteristicUUID;
    }

    public void setmWriteCharacteristicUUID(String mWriteCharacteristicUUID) {
        this.mWriteCharacteristicUUID = parse(mWriteCharacteristicUUID);
    }

    public UUID getDescriptorUUID() {
        return descriptorUUID;
    }

    public void setDescriptorUUID(String descriptorUUID) {
        this.descriptorUUID = parse(descriptorUUID);
    }

    public boolean isToConnect() {
        return toConnect;
    }

    public void setToConnect(boolean toConnect) {
        this.toConnect = toConnect;
    }

    public boolean isToSendData() {
        return toSendData;
    }

    public void setToSendData(boolean toSendData) {
        this.toSendData = toSendData;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public void setSendData(byte[] sendData) {
        this.sendData = sendData;
    }

    public ConnectBlueToothCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ConnectBlueToothCallBack callBack) {
        this.callBack = callBack;
    }
}
