/*
 * Manages Bluetooth LE connections to devices keyed by MAC address. The public connect and
 * disconnect calls check their input, store a BluetoothBean per address in a concurrent map and
 * post messages to one background HandlerThread. GATT and scan callbacks post further messages, so
 * connecting, discovering services, enabling notifications, sending data and clearing the cached
 * request run as a chain of queued steps. The map is shared by the caller's thread, the worker and
 * the callbacks, while scanDialog is shared with the main thread. getInstance must run before
 * anything else, since it sets the adapter, the context and the worker, and results go back
 * through ConnectBlueToothCallBack.connectStatus.
 */
package util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import util.APIThreadUtil;
import util.APIToastUtil;
import util.ContextUtil;
import util.LogUtil;

/**
 * 蓝牙通信工具类
 */


public class BluetoothUtil {


    private final String TAG = BluetoothUtil.class.getSimpleName();

    /**
     * Lazily created singleton; every caller of getInstance shares this one object, its map and
     * its worker thread.
     */
    private static BluetoothUtil instance;
    /**
     * What codes for workHandler messages; every message posted with an address carries it as a
     * String in obj, and STOP_SCAN is sent empty.
     */
    private static final int START_SCAN = 1001;//扫描设备
    private static final int STOP_SCAN = 1002;//停止扫描设备
    private static final int CONNECT_GATT = 1003;//借助Gatt连接蓝牙设备
    private static final int DISCOVER_SERVICES = 1004;//扫描GATT服务
    private static final int DISCONNECT_GATT = 1005;//停止连接
    private static final int CLOSE_GATT = 1006;//关闭连接
    private static final int SEND_DATA = 1007;//发送数据包
    private static final int CLEAR_CACHE_DATA = 1008;//清理缓存
    private static final int TO_DISCONNECT = 1009;//准备断开连接

    /**
     * Overwritten on each getInstance call, so dialogs and connectGatt use the context of the most
     * recent caller.
     */
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private HandlerThread workHandlerThread;
    private Handler workHandler;
    /**
     * One bean per address, holding the device, its gatt, the caller's callback, the payload and
     * the UUIDs; a ConcurrentHashMap because the worker thread, GATT callbacks and callers all
     * read and write it.
     */
    private Map<String, BluetoothBean> macAddressMap = new ConcurrentHashMap<>();
    /**
     * onScanResult connects only to devices whose address is in this list; it is a plain ArrayList
     * read from the scan callback.
     */
    private List<String> scanMacList = new ArrayList<>();
    /**
     * Progress dialog shared by all connections; it is built lazily and set to null whenever
     * dismissed, so the next use creates a new one.
     */
    private BluetoothScanDialog scanDialog;

    /**
     * The first call builds the singleton with the default adapter, and asks the adapter to turn
     * on if it is off; later calls only swap the context and rebuild the worker if it is missing.
     */
    public static BluetoothUtil getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothUtil();
            instance.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // enable() only starts switching the adapter on and returns at once, so the isEnabled
            // check in connectBlueToothByMac can still fail right after the first getInstance.
            if (!instance.bluetoothAdapter.isEnabled()) {
                instance.bluetoothAdapter.enable();
            }
        }
        instance.context = context;

        // The worker is made once per instance; without it every post to workHandler would throw a
        // NullPointerException.
        if (instance.workHandlerThread == null || instance.workHandler == null) {
            instance.initWorkHandler();
        }

        return instance;
    }



    /**
     * 根据mac连接指定蓝牙
     */
    public void connectBlueToothByMac(final String macAddress, String serviceUUID, String readCharacteristicUUID, String writeCharacteristicUUID, String descriptorUUID, boolean isSendData, final byte[] sendData
            , final ConnectBlueToothCallBack connectBlueToothCallBack) {

        // The guards run in order (bad address, adapter off, already connected with nothing to
        // send), and each one reports and returns without touching the map. checkBluetoothAddress
        // accepts only the upper-case colon form, so "aa:bb:cc:dd:ee:ff" fails here while
        // "AA:BB:CC:DD:EE:FF" passes.
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            if (connectBlueToothCallBack != null) {
                connectBlueToothCallBack.connectStatus(false, "mac地址不合法");
            }
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            if (connectBlueToothCallBack != null) {
                connectBlueToothCallBack.connectStatus(false, "请开启手机蓝牙");
            }
            return;
        }

        // A connect-only request counts as done when isConnectClassicBT finds a connected bonded
        // device; a request with data always opens a new GATT connection instead.
        if (isConnectClassicBT(macAddress) && !isSendData) {
            if (connectBlueToothCallBack != null) {
                connectBlueToothCallBack.connectStatus(true, "connect");
            }
            return;
        }

        // Cancelling the dialog posts STOP_SCAN and discards the dialog, even when it was shown
        // for a direct connect rather than a scan.
        if (scanDialog == null) {
            scanDialog = new BluetoothScanDialog(context);
            scanDialog.setCancelable(false);
            scanDialog.setOnDialogItemClickListener(new BluetoothScanDialog.OnDialogItemClickListener() {
                @Override
                public void onCancelClick() {
                    workHandler.sendEmptyMessage(STOP_SCAN);
                    scanDialog.dismiss();
                    scanDialog = null;
                }
            });
        }

        // getRemoteDevice builds a device object for any valid address without needing a scan; the
        // first branch connects to it directly, the second scans for it first.
        final BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);

        if (bluetoothDevice != null && macAddress.equals(bluetoothDevice.getAddress())) {
            // Showing a dialog here means connectBlueToothByMac must be called on the main thread.
            scanDialog.setMessage("正在连接蓝牙设备，请稍候...");
            scanDialog.show();

            // toConnect true with toSendData false is the connect-only case, which
            // onServicesDiscovered reports as "connect" and then clears.
            BluetoothBean bluetoothBean = new BluetoothBean();
            bluetoothBean.setCallBack(connectBlueToothCallBack);
            bluetoothBean.setmBluetoothDevice(bluetoothDevice);
            bluetoothBean.setToConnect(true);

            // The UUIDs are stored only when there is data to send; a connect-only bean keeps a
            // null service UUID, so onServicesDiscovered stops after reporting "connect".
            if (isSendData) {
                //如果需要发送数据
                bluetoothBean.setToSendData(true);
                bluetoothBean.setSendData(sendData);
                bluetoothBean.setmServiceUUID(serviceUUID);
                bluetoothBean.setmReadCharacteristicUUID(readCharacteristicUUID);
                bluetoothBean.setmWriteCharacteristicUUID(writeCharacteristicUUID);
                bluetoothBean.setDescriptorUUID(descriptorUUID);
            }

            // Replaces any earlier bean for this address, including its callback, after
            // disconnecting and closing its gatt.
            BluetoothBean oldBluetoothBean = macAddressMap.get(macAddress);
            if (oldBluetoothBean != null && oldBluetoothBean.getmBluetoothGatt() != null) {
                oldBluetoothBean.getmBluetoothGatt().disconnect();
                oldBluetoothBean.getmBluetoothGatt().close();
            }
            // The bean must be in the map before CONNECT_GATT runs, because the worker reads the
            // device from it.
            macAddressMap.put(macAddress, bluetoothBean);
            // connectGatt runs on the worker thread, not on the caller's.
            Message msg = workHandler.obtainMessage();
            msg.what = CONNECT_GATT;
            msg.obj = macAddress;
            workHandler.sendMessage(msg);
        } else {
            // This bean has no device yet; onScanResult adds the device when the address shows up
            // in a scan.
            scanDialog.setMessage("正在扫描蓝牙设备，请稍候...");
            scanDialog.show();

            BluetoothBean bluetoothBean = new BluetoothBean();
            bluetoothBean.setCallBack(connectBlueToothCallBack);
            bluetoothBean.setToConnect(true);
            if (isSendData) {
                //如果需要发送数据
                bluetoothBean.setToSendData(true);
                bluetoothBean.setSendData(sendData);
                bluetoothBean.setmServiceUUID(serviceUUID);
                bluetoothBean.setmReadCharacteristicUUID(readCharacteristicUUID);
                bluetoothBean.setmWriteCharacteristicUUID(writeCharacteristicUUID);
                bluetoothBean.setDescriptorUUID(descriptorUUID);
            }
            // Stored before the scan starts, so onScanResult reuses this bean, with its callback
            // and payload, and only sets the device.
            macAddressMap.put(macAddress, bluetoothBean);

            // The START_SCAN handler does not read obj; matching against addresses happens in
            // onScanResult.
            Message msg = workHandler.obtainMessage();
            msg.what = START_SCAN;
            msg.obj = macAddress;
            workHandler.sendMessage(msg);
        }
    }

    /**
     * 断开指定蓝牙
     */
    public void disconnectBlueToothByMac(String macAddress
            , ConnectBlueToothCallBack connectBlueToothCallBack) {

        // An invalid address fails, but an adapter that is off is reported as a successful
        // "disconnect".
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            if (connectBlueToothCallBack != null) {
                connectBlueToothCallBack.connectStatus(false, "mac地址不合法");
            }
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            if (connectBlueToothCallBack != null) {
                connectBlueToothCallBack.connectStatus(true, "disconnect");
            }
            return;
        }

        // When a gatt is stored, disconnect and close run right here on the caller's thread, the
        // bean is dropped and success is reported without waiting for onConnectionStateChange.
        BluetoothBean bluetoothBean = macAddressMap.get(macAddress);
        if (bluetoothBean != null) {
            BluetoothGatt bluetoothGatt = macAddressMap.get(macAddress).getmBluetoothGatt();
            if (bluetoothGatt != null) {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();

                macAddressMap.remove(macAddress);
                if (connectBlueToothCallBack != null) {
                    connectBlueToothCallBack.connectStatus(true, "disconnect");
                }
                return;
            }
        }

        // Otherwise, including when a bean exists with no gatt, a toConnect false bean replaces it
        // and TO_DISCONNECT does the work on the worker.
        BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(macAddress);

        if (bluetoothDevice != null) {
            BluetoothBean disconnectBluetoothBean = new BluetoothBean();
            disconnectBluetoothBean.setCallBack(connectBlueToothCallBack);
            disconnectBluetoothBean.setmBluetoothDevice(bluetoothDevice);
            disconnectBluetoothBean.setToConnect(false);
            macAddressMap.put(macAddress, disconnectBluetoothBean);
            Message msg = workHandler.obtainMessage();
            msg.what = TO_DISCONNECT;
            msg.obj = macAddress;
            workHandler.sendMessage(msg);

        }


    }

    /**
     * One HandlerThread runs every step in order; because the steps share it, the sleeps in
     * STOP_SCAN, SEND_DATA and sendData hold back all queued messages for every device.
     */
    private void initWorkHandler() {

        workHandlerThread = new HandlerThread("BleWorkHandlerThread");
        workHandlerThread.start();
        workHandler = new Handler(workHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String macAddress;
                switch (msg.what) {

                    // getBluetoothLeScanner gives null when the adapter is off, and then no scan
                    // starts and nothing is reported.
                    case START_SCAN:
                        BluetoothLeScanner mBluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                        if (mBluetoothLeScanner == null) {
                            return;
                        }

                        // The scan has no filters, so every advertising device reaches
                        // highScanCallback.
                        mBluetoothLeScanner.startScan(highScanCallback);

                        break;

                    // stopScan must get the same callback object that startScan used, which is why
                    // highScanCallback is a field.
                    case STOP_SCAN:
                        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                        if (null != bluetoothLeScanner) {
                            bluetoothLeScanner.stopScan(highScanCallback);
                        }
                        sleep();

                        break;

                    // This case runs on the worker, so the dialog work is posted to the main
                    // thread; it rebuilds the dialog if a cancel discarded it.
                    case CONNECT_GATT:

                        APIThreadUtil.executeMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (scanDialog == null) {
                                    scanDialog = new BluetoothScanDialog(context);
                                    scanDialog.setCancelable(false);
                                    scanDialog.setOnDialogItemClickListener(new BluetoothScanDialog.OnDialogItemClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                            workHandler.sendEmptyMessage(STOP_SCAN);
                                            scanDialog.dismiss();
                                            scanDialog = null;
                                        }
                                    });
                                }

                                scanDialog.setMessage("正在连接蓝牙设备，请稍候...");
                                scanDialog.show();
                            }
                        });

                        // autoConnect false makes one direct attempt, and its result arrives in
                        // mGattCallback. The gatt is stored at once so that the later steps and
                        // the failure check in onConnectionStateChange can find it.
                        String macAddress1 = (String) msg.obj;

                        BluetoothGatt bleGatt =
                                macAddressMap.get(macAddress1).getmBluetoothDevice()
                                        .connectGatt(context, false, mGattCallback);
                        macAddressMap.get(macAddress1).setmBluetoothGatt(bleGatt);

                        break;

                    // Posted once the connection reports STATE_CONNECTED; the result arrives in
                    // onServicesDiscovered.
                    case DISCOVER_SERVICES:
                        macAddress = (String) msg.obj;
                        BluetoothGatt bluetoothGatt1 = macAddressMap.get(macAddress).getmBluetoothGatt();
                        bluetoothGatt1.discoverServices();

                        break;

                    // Reached through disConnect after a status 133 failure; the caller's callback
                    // is not invoked on this path.
                    case DISCONNECT_GATT: {
                        macAddress = (String) msg.obj;

                        BluetoothBean bluetoothBeanDisconnect = macAddressMap.get(macAddress);

                        // Disconnects only after the cache refresh succeeds. The gatt is then
                        // closed and the bean removed from the map.
                        if (bluetoothBeanDisconnect != null && bluetoothBeanDisconnect.getmBluetoothGatt() != null) {
                            // 先刷新缓存，成功后才断开连接
                            boolean refreshSuccess = refreshDeviceCache(bluetoothBeanDisconnect.getmBluetoothGatt());
                            if (refreshSuccess) {
                                bluetoothBeanDisconnect.getmBluetoothGatt().disconnect();
                            } else {
                                LogUtil.e(TAG, "bluetoothGatt断开连接失败：因清除bluetoothGatt缓存失败,故未调用disconnect()方法");
                            }
                            bluetoothBeanDisconnect.getmBluetoothGatt().close();
                            macAddressMap.remove(macAddress);
                        }
                        if (scanDialog != null) {
                            scanDialog.dismiss();
                            scanDialog = null;
                        }

                    }
                    break;

                    // Closes without calling disconnect first, then drops the cached bean and the
                    // dialog.
                    case CLOSE_GATT:
                        macAddress = (String) msg.obj;
                        BluetoothBean bluetoothBeanCloseGatt = macAddressMap.get(macAddress);
                        bluetoothBeanCloseGatt.getmBluetoothGatt().close();  //调用close()方法   注意null指针

                        macAddressMap.remove(macAddress);//移除本地缓存
                        LogUtil.d(TAG, "bluetoothGatt关闭成功并置为null");
                        if (scanDialog != null) {
                            scanDialog.dismiss();
                            scanDialog = null;
                        }

                        break;

                    // Waits one second before the first write, after the descriptor write and
                    // characteristic read issued in onServicesDiscovered. Android GATT runs one
                    // operation at a time, so a write issued while those are pending can be
                    // refused.
                    case SEND_DATA:
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        macAddress = (String) msg.obj;
                        BluetoothBean BluetoothBean = macAddressMap.get(macAddress);

                        // needSleep is true only when the payload has more than 20 bytes; for
                        // example 45 bytes gives true and 12 bytes gives false, which decides
                        // where sendData reports success.
                        sendData(BluetoothBean.getSendData(), macAddress, BluetoothBean.getSendData().length > 20);

                        break;

                    // Drops the callback and payload but keeps the bean and its open gatt in the
                    // map. Later failures for this address find no callback, so they report
                    // nothing.
                    case CLEAR_CACHE_DATA:
                        macAddress = (String) msg.obj;
                        BluetoothBean bluetoothBeanClear = macAddressMap.get(macAddress);
                        bluetoothBeanClear.setCallBack(null);
                        bluetoothBeanClear.setToSendData(false);
                        bluetoothBeanClear.setSendData(null);

                        if (scanDialog != null) {
                            scanDialog.dismiss();
                            scanDialog = null;
                        }

                        break;

                    // With no stored gatt, this opens a fresh GATT connection only to call
                    // disconnect and close on it. It reports "disconnect" right away without waiting
                    // for the state change.
                    case TO_DISCONNECT: {
                        macAddress = (String) msg.obj;
                        BluetoothBean bean = macAddressMap.get(macAddress);

                        // This gatt is never stored in the bean, so if onConnectionStateChange
                        // later reports a failure for it, the identity check there does not match
                        // and no second callback fires.
                        BluetoothGatt bluetoothGatt = bean.getmBluetoothDevice().connectGatt(context, false, mGattCallback);
                        bluetoothGatt.disconnect();
                        bluetoothGatt.close();

                        if (bean.getCallBack() != null) {
                            bean.getCallBack().connectStatus(true, "disconnect");
                        }

                        if (scanDialog != null) {
                            scanDialog.dismiss();
                            scanDialog = null;
                        }
                    }
                    break;

                    default:
                        break;

                }
            }

        };
    }

    /**
     * Each result whose address is in scanMacList posts CONNECT_GATT. A stored bean is reused, and
     * otherwise a new bean is made with no callback or payload, so that connection reports
     * nothing.
     */
    private ScanCallback highScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            super.onScanResult(callbackType, result);
            if (scanMacList.contains(result.getDevice().getAddress())) {
                LogUtil.d(TAG, "LeScanCallback-->蓝牙扫描已找到设备，即将开始连接");

                BluetoothBean bluetoothBean = macAddressMap.get(result.getDevice().getAddress());
                if (bluetoothBean == null) {
                    bluetoothBean = new BluetoothBean();
                }
                bluetoothBean.setmBluetoothDevice(result.getDevice());
                macAddressMap.put(result.getDevice().getAddress(), bluetoothBean);

                Message msg = workHandler.obtainMessage();
                msg.what = CONNECT_GATT;
                msg.obj = result.getDevice().getAddress();
                workHandler.sendMessage(msg);
            }
        }

        // Only logged; the results are not matched against scanMacList.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogUtil.d(TAG, "ScanCallback: onBatchScanResults");
        }

        // Only logged; no connect callback is invoked.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            LogUtil.e(TAG, "ScanCallback: onScanFailed");
        }


    };

    /**
     * GATT client callbacks
     */
    private BluetoothGattCallback mGattCallback =
            new BluetoothGattCallback() {
                // One callback object serves every connection; each method finds its bean by the
                // device address of the gatt it is given.
                @Override
                public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                    super.onConnectionStateChange(gatt, status, newState);
                    // Only successful transitions are acted on; a connected state moves on to
                    // service discovery. Among failures, status 133 is handled, by closing
                    // through gattError133; others close the gatt and are reported to the callback.
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        switch (newState) {
                            // Service discovery is posted to the worker rather than called here,
                            // so it runs in order with the other steps.
                            case BluetoothProfile.STATE_CONNECTED: {
                                Message msg = workHandler.obtainMessage();
                                msg.what = DISCOVER_SERVICES;
                                msg.obj = gatt.getDevice().getAddress();
                                workHandler.sendMessage(msg);
                            }
                            break;

                            case BluetoothProfile.STATE_CONNECTING: {
                                LogUtil.d(TAG + "connection bluetooth: ", "正在连接中");
                            }
                            break;

                            case BluetoothProfile.STATE_DISCONNECTING:
                                LogUtil.d(TAG + "connection bluetooth: ", "正在断开中");
                                break;

                            // A clean STATE_DISCONNECTED with success status also lands here and
                            // is not reported.
                            default:
                                break;
                        }
                    } else {
                        // This path only posts DISCONNECT_GATT and shows a toast through
                        // gattError133; the caller's callback is not told.
                        if (status == 133) {
                            gattError133("onConnectionStateChange", gatt.getDevice().getAddress(), "连接蓝牙设备失败，请检查蓝牙设备是否开启");
                        } else {
                            // The bean is read before close. The identity check makes a failure
                            // from an older gatt, one replaced by a newer attempt for the same
                            // address, leave the newer bean's callback alone.
                            BluetoothBean failedBean = macAddressMap.get(gatt.getDevice().getAddress());
                            gatt.close();
                            if (failedBean != null && failedBean.getmBluetoothGatt() == gatt) {
                                if (failedBean.getCallBack() != null) {
                                    failedBean.getCallBack().connectStatus(false, "蓝牙连接已断开，status=" + status);
                                }
                                // The callback is cleared after reporting, so a failure is
                                // reported at most once per request.
                                failedBean.setCallBack(null);
                                APIThreadUtil.executeMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (scanDialog != null) {
                                            scanDialog.dismiss();
                                            scanDialog = null;
                                        }
                                    }
                                });
                            }
                        }
                    }
                }


                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    super.onServicesDiscovered(gatt, status);

                    // Every discovered service UUID is logged, whatever the status.
                    for (int i = 0; i < gatt.getServices().size(); i++) {
                        LogUtil.d(TAG, "onServicesDiscovered-->" +
                                "status:" + status +
                                "||serviceUUID：" + gatt.getServices().get(i).getUuid());
                    }

                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        LogUtil.d(TAG, "onServicesDiscovered-->status:" + status + "操作成功");

                        // The bean can be missing, for example after disconnectBlueToothByMac
                        // removed it while discovery was running.
                        BluetoothBean bluetoothBean = macAddressMap.get(gatt.getDevice().getAddress());
                        if (bluetoothBean == null) {
                            LogUtil.e(TAG, "onServicesDiscovered-->" + gatt.getDevice().getAddress() + "的BluetoothBean缓存对象缺失");

                            return;
                        }

                        // Connect-only requests learn of success here, as soon as discovery
                        // succeeds and before any UUID checks.
                        if (bluetoothBean.isToConnect() && !bluetoothBean.isToSendData()) {
                            if (bluetoothBean.getCallBack() != null) {
                                bluetoothBean.getCallBack().connectStatus(true, "connect");
                            }
                        }

                        // A send request without a service UUID also returns here, without sending
                        // and without clearing.
                        if (bluetoothBean.getmServiceUUID() == null) {
                            LogUtil.e(TAG, "onServicesDiscovered-->" + gatt.getDevice().getAddress() + "的BluetoothBean缓存对象中serviceUUID缺失");
                            if (bluetoothBean.isToConnect() && !bluetoothBean.isToSendData()) {
                                //连接成功-清理缓存
                                Message msg = workHandler.obtainMessage();
                                msg.what = CLEAR_CACHE_DATA;
                                msg.obj = gatt.getDevice().getAddress();
                                workHandler.sendMessage(msg);
                            }
                            return;
                        }

                        //连接成功，获取该服务
                        BluetoothGattService service = gatt.getService(bluetoothBean.getmServiceUUID());

                        if (service == null) {
                            LogUtil.e(TAG, "onServicesDiscovered-->获取服务指定uuid：" + bluetoothBean.getmServiceUUID() + "的BluetoothGattService为空，请联系外设设备开发商确认uuid是否正确");
                        } else {
                            if (bluetoothBean.getmReadCharacteristicUUID() == null) {
                                LogUtil.e(TAG, "onServicesDiscovered-->" + gatt.getDevice().getAddress() + "的BluetoothBean缓存对象中mReadCharacteristicUUID缺失");
                            } else {

                                BluetoothGattCharacteristic readCharacteristic = service.getCharacteristic(bluetoothBean.getmReadCharacteristicUUID());
                                //接收机器返回的数据
                                if (readCharacteristic == null) {
                                    LogUtil.e(TAG, "onServicesDiscovered-->获取指定特征值的uuid：" + bluetoothBean.getmReadCharacteristicUUID() + "的BluetoothGattCharacteristic为空，请联系外设设备开发商确认特征值uuid是否正确");
                                } else {

                                    //开启特征值通知
                                    bluetoothBean.getmBluetoothGatt().setCharacteristicNotification(readCharacteristic, true);

                                    // setCharacteristicNotification only turns on local delivery.
                                    // Writing ENABLE_NOTIFICATION_VALUE to the caller-supplied
                                    // descriptor, when the characteristic has it, is what makes the
                                    // peripheral push changes to onCharacteristicChanged.
                                    BluetoothGattDescriptor descriptor = readCharacteristic.getDescriptor(bluetoothBean.getDescriptorUUID());
                                    if (descriptor != null) {
                                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                        boolean writeBool = bluetoothBean.getmBluetoothGatt().writeDescriptor(descriptor);
                                        if (!writeBool) {
                                            LogUtil.e(TAG, "onServicesDiscovered-->bluetoothGatt" + "将特征值BluetoothGattDescriptor写入外设失败");
                                        }
                                    }

                                    // The value read arrives in onCharacteristicRead, which only
                                    // logs it and does not pass it to the caller.
                                    boolean readBool = bluetoothBean.getmBluetoothGatt().readCharacteristic(readCharacteristic);
                                    if (!readBool) {
                                        LogUtil.e(TAG, "onServicesDiscovered-->读取外设返回的值的操作失败,无法回调onCharacteristicRead，多半硬件工程师的问题或者没给权限");
                                    }
                                }
                            }


                            // Only checked for logging; sendData looks the write characteristic up
                            // again and reports its absence through the callback.
                            if (bluetoothBean.getmWriteCharacteristicUUID() == null) {
                                LogUtil.e(TAG, "onServicesDiscovered-->" + gatt.getDevice().getAddress() + "的BluetoothBean缓存对象中mWriteCharacteristicUUID缺失");
                            } else {

                                BluetoothGattCharacteristic writeCharacteristic = service.getCharacteristic(bluetoothBean.getmWriteCharacteristicUUID());


                                //操作写入数据的特征值服务
                                if (writeCharacteristic == null) {
                                    LogUtil.e(TAG, "onServicesDiscovered-->获取指定特征值的uuid：" + bluetoothBean.getmWriteCharacteristicUUID() + "的BluetoothGattCharacteristic为空，请联系外设设备开发商确认特征值uuid是否正确");
                                }
                            }


                            // A connect-only bean that does have a service UUID reports "connect"
                            // here after the characteristic set-up, then has its request cleared.
                            if (bluetoothBean.isToConnect() && !bluetoothBean.isToSendData()) {
                                if (bluetoothBean.getCallBack() != null) {
                                    bluetoothBean.getCallBack().connectStatus(true, "connect");
                                }

                                //连接成功-清理缓存
                                Message msg = workHandler.obtainMessage();
                                msg.what = CLEAR_CACHE_DATA;
                                msg.obj = gatt.getDevice().getAddress();
                                workHandler.sendMessage(msg);
                            }

                            // The payload is taken from the bean on the worker, after SEND_DATA's
                            // one-second wait.
                            if (bluetoothBean.isToSendData()) {
                                //发送数据
                                Message msg = workHandler.obtainMessage();
                                msg.what = SEND_DATA;
                                msg.obj = gatt.getDevice().getAddress();
                                workHandler.sendMessage(msg);
                            }
                        }
                        return;
                    } else {
                        LogUtil.e(TAG, "onServicesDiscovered-->status:" + status + "操作失败");
                    }
                    // A failed discovery with any other status is only logged, and the connection
                    // stays open.
                    if (status == 133) {
                        gattError133("onServicesDiscovered", gatt.getDevice().getAddress(), "连接蓝牙服务失败，请重试！");
                    }

                }

                // Only logs; status is not checked and the value is not handed to the caller.
                @Override
                public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    super.onCharacteristicRead(gatt, characteristic, status);
                    LogUtil.d(TAG, "onCharacteristicRead-->" + characteristic.getValue().toString());
                }

                // Called once per written chunk; the caller's success was already reported when
                // writeCharacteristic accepted the last chunk.
                @Override
                public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                    super.onCharacteristicWrite(gatt, characteristic, status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        byte[] dataToSend = characteristic.getValue();
                        String str = binaryToHexString(dataToSend);
                        LogUtil.d(TAG, "onCharacteristicWrite:发送数据成功：" + str);
                    } else {
                        LogUtil.e(TAG, "onCharacteristicWrite:发送数据失败");
                    }
                }

                // Notifications enabled in onServicesDiscovered arrive here and are only logged,
                // for example as "[1, -2, 16]".
                @Override
                public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                    super.onCharacteristicChanged(gatt, characteristic);
                    byte[] dataToSend = characteristic.getValue();
                    if (dataToSend != null && dataToSend.length > 0) {
                        LogUtil.e("onCharacteristicChanged", "uuid= " + characteristic.getUuid() + " , data = " + Arrays.toString(dataToSend));
                    }
                }

                // Confirms the notification descriptor write from onServicesDiscovered; only
                // logged.
                @Override
                public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                    super.onDescriptorWrite(gatt, descriptor, status);
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        LogUtil.d(TAG, "onDescriptorWrite-->描述符写入操作成功，蓝牙连接成功并可以通信成功！！！" + descriptor.getUuid());
                    } else {
                        LogUtil.e(TAG, "onDescriptorWrite-->描述符写入操作失败，蓝牙通信失败...");
                    }
                }

            };

    /**
     * 通过反射刷新BluetoothGatt缓存
     */
    private boolean refreshDeviceCache(BluetoothGatt bluetoothGatt) {

        // Looks for a declared method named "refresh" that takes no parameters; if several
        // match, the last one wins. Returns true when no such method exists or the call completes.
        // Returns false for a null gatt or any exception. A false result stops DISCONNECT_GATT
        // from disconnecting.
        if (bluetoothGatt != null) {
            // getDeclaredMethods lists only methods declared by the gatt's own runtime class, not
            // inherited ones. If none is named "refresh", nothing is invoked and true is still
            // returned.
            try {
                Method[] methods = bluetoothGatt.getClass().getDeclaredMethods();
                int length = methods.length;
                Method localMethod = null;
                for (int i = 0; i < length; i++) {
                    Method method = methods[i];
                    if ("refresh".equalsIgnoreCase(method.getName())) {
                        Class classes[] = method.getParameterTypes();
                        if (classes != null && classes.length == 0) {
                            localMethod = method;
                        }
                    }
                }

                if (localMethod != null) {
                    // The result of the reflective call is ignored; only an exception turns the
                    // outcome into false.
                    localMethod.invoke(bluetoothGatt);
                }
                LogUtil.d(TAG, "refreshDeviceCache-->清理本地的BluetoothGatt 的缓存成功");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.e(TAG, "refreshDeviceCache-->清理本地清理本地的BluetoothGatt缓存失败");
        return false;
    }

    /**
     * 判断指定mac地址是否已经连接
     *
     * @param macAddress
     * @return
     */
    public boolean isConnectClassicBT(String macAddress) {

        // Asks the adapter, through reflection, for its connection state and checks bonded devices
        // only when it is connected. The answer is true only if macAddress contains the address of
        // a connected bonded device. A null or empty address, or any reflection failure, gives false.
        if (ContextUtil.isEmptyString(macAddress)) {
            return false;
        }

        // Looks the default adapter up afresh instead of using the field, so the check does not
        // depend on getInstance having run.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {

            // Passing (Class[]) null finds the overload with no parameters; getDeclaredMethod
            // throws NoSuchMethodException when it is absent, which the catch turns into false.
            Method method = BluetoothAdapter.class.getDeclaredMethod("getConnectionState", (Class[]) null);
            //打开权限
            method.setAccessible(true);
            // The value is compared with BluetoothAdapter.STATE_CONNECTED; any other state skips
            // the bonded-device loop.
            int state = (int) method.invoke(bluetoothAdapter, (Object[]) null);
            int len = BluetoothAdapter.STATE_CONNECTED;
            if (state == len) {
                LogUtil.d(TAG, "BluetoothAdapter.STATE_CONNECTED");
                Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();

                LogUtil.d(TAG, "devices:" + bluetoothDevices.size());
                for (BluetoothDevice device : bluetoothDevices) {
                    Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
                    method.setAccessible(true);
                    boolean isConnected = (boolean) isConnectedMethod.invoke(device, (Object[]) null);
                    // This uses contains, not equals, and is case-sensitive, so
                    // "AA:BB:CC:DD:EE:FF" matches a device with that address but
                    // "aa:bb:cc:dd:ee:ff" does not.
                    if (isConnected && macAddress.contains(device.getAddress())) {
                        return true;
                    } else {
                        LogUtil.d(TAG, device.getName() + " connect " + (isConnected ? "true" : "false") + "(" + device.getAddress() + ")");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**
     * Logs and hands off to disConnect, which closes the gatt on the worker and toasts
     * errorDialogText.
     */
    private void gattError133(String errorName, String macAddress, String errorDialogText) {
        LogUtil.e(TAG, "BluetoothGattCallback：" + errorName + "--> 因status=133，所以将关闭Gatt重新连接...");
        disConnect(macAddress, errorDialogText);
    }

    /**
     * 能获取到设备名称时返回true
     */
    private boolean isDirectConnect(String macAddress) {
        // getRemoteDevice throws IllegalArgumentException for an invalid address, so a checked
        // address has to be passed in.
        BluetoothDevice bluetoothDeviceScan = bluetoothAdapter.getRemoteDevice(macAddress);
        return bluetoothDeviceScan.getName() != null;
    }

    /**
     * Nothing happens, not even the toast, when there is no bean or no stored gatt for the
     * address.
     */
    private void disConnect(String macAddress, String errorDialogText) {
        BluetoothBean bluetoothBean = macAddressMap.get(macAddress);

        if (bluetoothBean == null || bluetoothBean.getmBluetoothGatt() == null) {
            return;
        }

        //关闭
        Message msg = workHandler.obtainMessage();
        msg.what = DISCONNECT_GATT;
        msg.obj = macAddress;
        workHandler.sendMessage(msg);

        //提示用户断开
        APIToastUtil.showToast(errorDialogText);
    }

    /**
     * 发送数据包处理，超过20字节时分包发送
     *
     * @param sendData
     * @param macAddress
     */
    private void sendData(byte[] sendData, String macAddress, boolean needSleep) {
        BluetoothBean bluetoothBean = macAddressMap.get(macAddress);

        // Works recursively. A payload of up to 20 bytes is written in one call; a longer one is
        // split into its first 20 bytes and the rest, and the rest goes through the same rule. For
        // 45 bytes that gives writes of 20, 20 and 5 bytes with 100 ms pauses.
        try {
            if (sendData.length <= 20) {

                // A missing gatt returns silently, without a callback and without clearing
                // sendData.
                if (bluetoothBean.getmBluetoothGatt() == null) {
                    return;
                }

                // The service and characteristic are looked up again for every chunk.
                BluetoothGattService service = bluetoothBean.getmBluetoothGatt().getService(bluetoothBean.getmServiceUUID());
                if (service == null) {
                    if (bluetoothBean.getCallBack() != null) {
                        bluetoothBean.getCallBack().connectStatus(false, "send data error:找不到服务UUID: " + bluetoothBean.getmServiceUUID());
                    }
                    return;
                }

                BluetoothGattCharacteristic gattInfoSend = service
                        .getCharacteristic(bluetoothBean.getmWriteCharacteristicUUID());
                if (gattInfoSend == null) {
                    if (bluetoothBean.getCallBack() != null) {
                        bluetoothBean.getCallBack().connectStatus(false, "send data error:找不到服务UUID: " + bluetoothBean.getmWriteCharacteristicUUID());
                    }
                    return;
                }
                gattInfoSend.setValue(sendData);
                // A refused write nulls the bean's sendData, which makes the splitting caller stop
                // before the next chunk, and posts CLEAR_CACHE_DATA.
                if (!bluetoothBean.getmBluetoothGatt().writeCharacteristic(gattInfoSend)) {
                    if (bluetoothBean.getCallBack() != null) {
                        bluetoothBean.getCallBack().connectStatus(false, "send data error:写入数据失败");
                    }
                    bluetoothBean.setSendData(null);
                    Message msg1 = workHandler.obtainMessage();
                    msg1.what = CLEAR_CACHE_DATA;
                    msg1.obj = macAddress;
                    workHandler.sendMessage(msg1);
                    return;
                }

                // needSleep is false only for the final chunk (or for a short payload), so "send
                // data success" is reported once, when writeCharacteristic has accepted the last
                // chunk, not after onCharacteristicWrite.
                if (!needSleep) {
                    if (bluetoothBean.getCallBack() != null) {
                        bluetoothBean.getCallBack().connectStatus(true, "send data success");
                    }
                    Message msg1 = workHandler.obtainMessage();
                    msg1.what = CLEAR_CACHE_DATA;
                    msg1.obj = macAddress;
                    workHandler.sendMessage(msg1);
                }
            } else {
                LogUtil.i(TAG, "数据包分割");

                // Copies by index, for example 45 bytes into firstData of bytes 0 to 19 and
                // lastData of bytes 20 to 44.
                byte[] firstData = new byte[20];
                byte[] lastData = new byte[sendData.length - 20];

                for (int i = 0; i < 20; i++) {
                    firstData[i] = sendData[i];
                }

                for (int i = 20; i < sendData.length; i++) {
                    lastData[i - 20] = sendData[i];
                }
                // needSleep true stops this chunk from reporting success or clearing the request.
                sendData(firstData, macAddress, true);
                // A null sendData here means the first chunk's write was refused and already
                // reported.
                if (bluetoothBean.getSendData() == null) {
                    return;
                }
                // The next write is issued without waiting for onCharacteristicWrite, so this 100
                // ms pause gives the previous one time to finish.
                sleep();
                // The remainder splits again only if it is still longer than 20 bytes; for example
                // 25 gives true and 20 gives false.
                sendData(lastData, macAddress, lastData.length > 20);
                sleep();
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "send data error: 发送数据包异常" + e.toString());
        }
    }

    /**
     * Gives two upper-case hex digits per byte, each followed by a comma; for example {0x0A,
     * (byte) 0xF3} gives "0A,F3,". A null or empty array gives "". Masking with 0xF0 before the
     * shift keeps the sign of a negative byte such as -13 (0xF3) out of the index, giving 15.
     */
    private static String binaryToHexString(byte[] bytes) {
        String result = "";
        String hex = "";
        if (bytes == null) {
            return result;
        }
        for (int i = 0; i < bytes.length; i++) {
            //字节高4位
            hex = String.valueOf("0123456789ABCDEF".charAt((bytes[i] & 0xF0) >> 4));
            //字节低4位
            hex += String.valueOf("0123456789ABCDEF".charAt(bytes[i] & 0x0F));
            result += hex + ",";
        }
        return result;
    }

    /**
     * Blocks the calling thread, in this class always the worker, for 100 ms; an interrupt is only
     * printed and the pause ends early.
     */
    private void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
