package util.bluetooth;

/**
 * Result of a connect, send or disconnect: success and a message ("connect", "disconnect", the
 * received data or a reason for the failure).
 */
public interface ConnectBlueToothCallBack {
    void connectStatus(boolean success, String message);
}
