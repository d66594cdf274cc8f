/*
 * Keeps one GATT link to a watch and moves bytes over it. connect opens the link. The callback
 * then discovers services and enables notifications one descriptor at a time from the pendingOps
 * queue. It reads the last descriptor back before reporting the link up to
 * BluetoothServiceController. sendData splits outgoing payloads into 20-byte packets, each write
 * completion sends the next packet, and when none remain the controller is told the command is
 * finished. Incoming notifications go to the controller and are rebroadcast as intents, while a
 * 500 ms handler tick fails a command whose reply does not come within timeoutMs.
 */
package cn.selnorex.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.selnorex.bluetooth.util.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * Service for managing connection and data communication with a GATT server hosted
 * on a given Bluetooth LE device. Each {@link DeviceSession} owns one; BluetoothServiceController
 * creates it and gets its replies, write completions, timeouts and link changes.
 */
public class BluetoothLeService extends ContextWrapper {
    /** Every watch the SDK has connected to, by MAC address. */
    public static final Map<String, DeviceSession> sessions = Collections.synchronizedMap(new HashMap<>());

    /**
     * Passed to every Logger call in this class as the log tag source.
     */
    static final Class tagClass = BluetoothLeService.class;

    /*
     * CLIENT CHARACTERISTIC CONFIGURATION DESCRIPTOR
     */
    final static UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /*
     * WRITER UUID & SERVICE
     */
    final static UUID controlWriteUuid = UUID.fromString("00008001-0000-1000-8000-00805f9b34fb");
    /**
     * A notification here counts as the reply to a type 0 write and ends the wait. After the last
     * control packet is written, 0x03 is written to this characteristic when enableFollowUp is
     * set.
     */
    final static UUID controlNotifyUuid = UUID.fromString("00008002-0000-1000-8000-00805f9b34fb");
    final static UUID controlServiceUuid = UUID.fromString("00006006-0000-1000-8000-00805f9b34fb");

    /**
     * Second channel: writes go out without response, and its notifications are rebroadcast under
     * an action chosen by their second byte.
     */
    public final static UUID otherWriteUuid = UUID.fromString("00008003-0000-1000-8000-00805f9b34fb");
    public final static UUID otherNotifyUuid = UUID.fromString("00008004-0000-1000-8000-00805f9b34fb");
    public final static UUID otherServiceUuid = UUID.fromString("00007006-0000-1000-8000-00805f9b34fb");

    // heartrate
    public final static UUID heartRateUuid = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    /**
     * Standard heart rate service and measurement characteristic. The measurement notification is
     * queued at discovery when the device offers this service, or later by enqueueHeartRateNotify.
     */
    public final static UUID heartRateServiceUuid = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");


	/**
	 * The link state of this device.
	 */
	public boolean connected = false;
    /**
     * Set by the confirming descriptor read that follows the last queued notification write;
     * cleared on a new connection and by disconnect.
     */
    public boolean servicesReady = false;
	/**
	 * Set by type 0 writes, and again by the controller while a reply comes in parts. It is
	 * cleared by a control notification, by the timer giving up, or by disconnect.
	 */
	public boolean awaitingResponse = false;

    /**
     * Payloads longer than this go out in chunks of this many bytes, one chunk per write
     * completion.
     */
    private final int packetSize = 20;
    /** How long a reply may take; set from the command in flight. */
    int timeoutMs = (1000 * 20);
    /**
     * Tick counter for the timeout timer while awaitingResponse is set. Other paths park it at
     * negative values, which the timer resets to 0 on its next tick when no reply is awaited.
     */
    int status = 0;
    /**
     * Counts timeouts in a row; a control reply of two or more bytes resets it, and so does
     * disconnect.
     */
    int timeoutCount = 0;
    private Runnable timer = null;

    private BluetoothAdapter adapter = null;
	public boolean busy = false;
    /**
     * Incremented for each retry scheduled by the status 133 branch, reset once a connection
     * succeeds.
     */
    int reconnectCount = 0;
    public int lastState = 0;
    /**
     * Static, so it applies to the link of every device at once.
     */
    public static boolean enableFollowUp = true;

    BluetoothGatt gatt = null;
    private BluetoothManager bluetoothManager = null;
	public BluetoothDevice device = null;
	public String deviceAddress = "";
    private String savedAddress = "";

    /**
     * Notifications still to enable. The head is the one whose descriptor write is in flight;
     * onDescriptorWrite removes it and starts the next.
     */
    LinkedList<UuidPair> pendingOps = new LinkedList<UuidPair>();

    /**
     * Main-looper handler: the timer ticks and the delayed reconnects run on the main thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private final IBinder binder = new LocalBinder();

    public BluetoothLeService(Context base) {
        super(base);
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

	/**
	 * Holds the ten action constants declared below, for a receiver to register with.
	 */
	public static IntentFilter createIntentFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_GATT_CONNECTED);
        filter.addAction(ACTION_GATT_DISCONNECTED);
        filter.addAction(ACTION_GATT_TIMEOUT);
        filter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        filter.addAction(ACTION_DATA_AVAILABLE);
        filter.addAction(ACTION_DATA_WRITER_CALLBACK);
        filter.addAction(ACTION_GATT_REAL_TIME_HEART_RATE);
        filter.addAction(ACTION_GATT_REAL_TIME_SENSOR);
        filter.addAction(ACTION_DATA_OTHER_FUNCTION_AVAILABLE);
        filter.addAction(ACTION_DATA_OTHER_FUNCTION_WRITER);
        return filter;
    }

    /**
     * connect returns false while adapter is null, so this must run first. The null check on timer
     * keeps a repeated call from starting a second tick loop.
     */
    public void onCreate() {
        status = 0;

        if (timer == null) {
            // ticks every 500 ms on the handler while waiting for a response from the device
            timer = new Runnable() {
				public final void run() {
                    // Reposts itself before anything else so the loop keeps going on every path,
                    // including the early return below.
                    handler.postDelayed(this, 500);
                    // While no reply is awaited the counter is held at 0, so counting restarts
                    // cleanly for the next command.
                    if (awaitingResponse == false) {
                        status = 0;
                        return;
                    }

					// The count starts at 0 in writeToDevice. With a 10 s timeout it passes it on
					// the 21st tick, about 10.5 s after the write.
					status++;
					// With the default 20000 ms, 41 * 500 = 20500 is the first product above it,
					// so the timeout fires on the 41st tick, about 20.5 s after the write.
					if (status * 500 > timeoutMs) {
                        awaitingResponse = false;
                        timeoutCount++;
						// Parks the counter; since awaitingResponse is now false, the next tick
						// puts it back to 0.
						status = -2;
						// The command in flight fails and the queue goes on.
						BluetoothServiceController.INSTANCE.timeout(deviceAddress);

						// 超时了
						final Intent intent = new Intent(ACTION_GATT_TIMEOUT);
						sendBroadcast(intent);
					}
				}
			};
            // First tick runs at once; the runnable keeps itself alive until onDestroy removes it.
            handler.post(timer);
        }

        // adapter stays null when no manager is returned, which makes connect fail.
        bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            adapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * Nulling timer after removing it lets a later onCreate start a fresh tick loop.
     */
    public void onDestroy() {
        if (timer != null) {
            handler.removeCallbacks(timer);
            timer = null;
        }
        handler.removeCallbacksAndMessages(null); // a pending reconnect too
    }

    public final class LocalBinder extends Binder {
        public final BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    /**
     * Broadcast actions; receivers must register these exact strings, as createIntentFilter does.
     */
    private final static String ACTION_GATT_CONNECTED           = "com.mykronoz.zefit3.ACTION_GATT_CONNECTED";
    private final static String ACTION_GATT_DISCONNECTED        = "com.mykronoz.zefit3.ACTION_GATT_DISCONNECTED";
    private final static String ACTION_GATT_TIMEOUT             = "com.mykronoz.zefit3.ACTION_GATT_TIMEOUT";
    private final static String ACTION_GATT_SERVICES_DISCOVERED = "com.mykronoz.zefit3.ACTION_GATT_SERVICES_DISCOVERED";
    private final static String ACTION_DATA_AVAILABLE           = "com.mykronoz.zefit3.ACTION_DATA_AVAILABLE";
    private final static String ACTION_DATA_WRITER_CALLBACK     = "com.mykronoz.zefit3.ACTION_DATA_WRITER_CALLBACK";
    private final static String ACTION_GATT_REAL_TIME_HEART_RATE = "com.mykronoz.zefit3.ACTION_GATT_REAL_TIME_HEART_RATE";
    private final static String ACTION_GATT_REAL_TIME_SENSOR = "com.mykronoz.zefit3.ACTION_GATT_REAL_TIME_SENSOR";
    private final static String ACTION_DATA_OTHER_FUNCTION_AVAILABLE     = "com.mykronoz.zefit3.ACTION_DATA_OTHER_FUNCTION_AVAILABLE";
    private final static String ACTION_DATA_OTHER_FUNCTION_WRITER     = "com.mykronoz.zefit3.ACTION_DATA_OTHER_FUNCTION_WRITER";

    /**
     * Intent extra key: raw notification bytes for the data, sensor and other-function actions,
     * but a decoded int for the heart rate action.
     */
    private final static String EXTRA_DATA                      = "com.mykronoz.zefit3.EXTRA_DATA";

    /**
     * Service and characteristic that identify one notification to enable.
     */
    final class UuidPair {
		UUID service = null;
		UUID characteristic = null;
		UuidPair(UUID svc, UUID ch) {
			service = svc;
			characteristic = ch;
		}
    }

    /**
     * Appends the heart rate measurement to the queue and starts a descriptor write for whatever
     * is at the queue head.
     */
    public final void enqueueHeartRateNotify() {
        pendingOps.addLast(new UuidPair(heartRateServiceUuid, heartRateUuid));
        writeNextDescriptor();
    }

    /**
     * Starts enabling the notification at the head of pendingOps without removing it. It enables
     * it locally, then writes ENABLE_NOTIFICATION_VALUE to the client configuration descriptor,
     * which the device needs before it notifies. Does nothing with no gatt or an empty queue.
     */
    public final void writeNextDescriptor() {
    	if (gatt != null) {
    		if (pendingOps != null && pendingOps.size() > 0) {
    			BluetoothGattCharacteristic ch;

                try {
                    // A missing service, characteristic or descriptor throws inside this block;
                    // the catch logs it and no descriptor write starts.
                    ch = gatt.getService(pendingOps.getFirst().service).getCharacteristic(pendingOps.getFirst().characteristic);
                    gatt.setCharacteristicNotification(ch, true);

                    BluetoothGattDescriptor desc = ch.getDescriptor(clientConfigUuid);
                    desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(desc);
                } catch (Exception e){
                    e.printStackTrace();
                }
    		}
    	}
    }

    /**
     * Callbacks for the single gatt this instance opens; they run on a binder thread, not the
     * handler.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @SuppressLint("NewApi")
        @Override
		public final void onConnectionStateChange(BluetoothGatt gatt, int gattStatus, int newState) {
    		// disconnect closes gatt and clears flags before the controller and receivers hear the
    		// link is down.
    		if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Logger.debug(tagClass);
    			lastState = BluetoothProfile.STATE_DISCONNECTED;

                disconnect();
                BluetoothServiceController.INSTANCE.linkChanged(deviceAddress, false);

                final Intent intent = new Intent(ACTION_GATT_DISCONNECTED);
                sendBroadcast(intent);
    		}
    		else if (newState == BluetoothProfile.STATE_CONNECTED && gattStatus == BluetoothGatt.GATT_SUCCESS) {
                // Successful connect: clears busy and the retry count, and marks services not
                // ready until the descriptor chain completes.
                Logger.info(tagClass);
                busy = false;
                connected = true;
                servicesReady = false;
                status = -10;
                reconnectCount = 0;

                final Intent intent = new Intent(ACTION_GATT_CONNECTED);
    			sendBroadcast(intent);

                // Continues in onServicesDiscovered.
                BluetoothLeService.this.gatt.discoverServices();
    		}
            else if (gattStatus == 133 && newState == BluetoothProfile.STATE_CONNECTED){
                // 未连接到设备,准备重新连接
                Logger.debug(tagClass);
                // Retries the same address after 5 s on the main handler; onDestroy drops a retry
                // still pending.
                lastState = BluetoothProfile.STATE_DISCONNECTED;
                reconnectCount++;
                Logger.debug(tagClass);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(deviceAddress);
                    }
                }, 5000);
            }
    	}

    	// (callback)
        public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // On failure only a log line is written and the notification chain never starts.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothLeService.this.status = -6;
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Logger.info(tagClass);

                // Rebuilds the queue so a rediscovery starts clean: control, other, then heart
                // rate when present. The last entry is the descriptor read back at the end.
                pendingOps.clear();
                pendingOps.addLast(new UuidPair(controlServiceUuid, controlNotifyUuid));
                pendingOps.addLast(new UuidPair(otherServiceUuid, otherNotifyUuid));
                if (gatt.getService(heartRateServiceUuid) != null) {
                    pendingOps.addLast(new UuidPair(heartRateServiceUuid, heartRateUuid));
                }
                writeNextDescriptor();
            }
            else {
                Logger.debug(tagClass);
            }
        }

        // These are the "write descriptor" requests that enable the notifications.
        @Override
        public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Only client configuration writes advance the chain; other descriptors are just
            // logged.
            if (clientConfigUuid.equals(descriptor.getUuid())) {
                // A completion with nothing queued drops the link and broadcasts a disconnection.
                if (pendingOps == null || pendingOps.size() <= 0) {
                    tagClass.getSimpleName();

                    disconnect();

                    final Intent intent = new Intent(ACTION_GATT_DISCONNECTED);
                    sendBroadcast(intent);
                    return;
                }

            	// The head is the descriptor just written; removing it here is what moves the
            	// chain forward.
            	UuidPair op = pendingOps.removeFirst();
            	if (op.service.equals(controlServiceUuid)) {
                    Logger.info(tagClass);
            	}
            	else if (op.service.equals(otherServiceUuid)) {
                    Logger.info(tagClass);
            	}
            	else if (op.service.equals(heartRateServiceUuid)) {
                    Logger.info(tagClass);
                }

                // If one or more ops remain, dequeue them
                if (pendingOps.size() > 0) {
                	// Serialises the writes: the next descriptor write starts only after this one
                	// completed.
                	writeNextDescriptor();
                }
                else {
                    // All notifications enabled, read back to confirm
                    gatt.readDescriptor(descriptor);
                }
            }
            else {
                Logger.debug(tagClass);
            }
        }

        // Confirmation read.
        @Override
        public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (clientConfigUuid.equals(descriptor.getUuid())) {
                // linkChanged(true) is sent here, not on connect, so the controller sees the link
                // as up only after notifications are enabled.
                servicesReady = true;
                Logger.info(tagClass);
                BluetoothServiceController.INSTANCE.linkChanged(deviceAddress, true);

                final Intent intent = new Intent(ACTION_GATT_SERVICES_DISCOVERED);
                sendBroadcast(intent);
            }
            else {
                Logger.debug(tagClass);
            }
        }

        @Override
        public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Ignores notifications that arrive after disconnect has cleared gatt.
            if (BluetoothLeService.this.gatt != null) {
                byte[] value = characteristic.getValue();
                if (controlNotifyUuid.equals(characteristic.getUuid())) {
                    Logger.debug(tagClass);

                    // A reply of at least two bytes resets the run of timeouts; any control
                    // notification ends the wait and zeroes the tick count.
                    if(value != null && value.length > 1){
                        timeoutCount = 0;
                    }
                    status = 0;
                    awaitingResponse = false;

                    // 收到设备返回的数据
                    BluetoothServiceController.INSTANCE.receive(deviceAddress, "8002", value);

                    final Intent intent = new Intent(ACTION_DATA_AVAILABLE);
                    if (value != null) {
                        intent.putExtra(EXTRA_DATA, value);
                    }

                    sendBroadcast(intent);
                }
                else if (heartRateUuid.equals(characteristic.getUuid())) {
                    Logger.debug(tagClass);

                    // Bit 0 of the flags byte picks the width of the rate field at offset 1.
                    // Example: flags 0x00 followed by 0x48 reads 72 as uint8; flags 0x01 reads
                    // bytes 1 and 2 as a little-endian uint16.
                    int flag = value[0];
                    int format = -1;

                    if ((flag & 0x01) != 0) {
                        format = BluetoothGattCharacteristic.FORMAT_UINT16;
                    } else {
                        format = BluetoothGattCharacteristic.FORMAT_UINT8;
                    }

                    final int heartRate = characteristic.getIntValue(format, 1);
                    // The controller gets the raw bytes, while the broadcast carries only the
                    // decoded rate.
                    BluetoothServiceController.INSTANCE.receive(deviceAddress, "2a37", value);
                    final Intent intent = new Intent(ACTION_GATT_REAL_TIME_HEART_RATE);
                    intent.putExtra(EXTRA_DATA, heartRate);
                    sendBroadcast(intent);
                }
                else if (otherNotifyUuid.equals(characteristic.getUuid())) {
                    Logger.debug(tagClass);
                    BluetoothServiceController.INSTANCE.receive(deviceAddress, "8004", value);
                    // Routes by the second byte; with fewer than two bytes the switch sees 0 and
                    // takes the default branch. The case label is cast to byte because value[1] is
                    // signed.
                    switch (value != null && value.length > 1 ? value[1] : 0) {
                        case (byte) 0xd5:
                            final Intent intentSensor = new Intent(ACTION_GATT_REAL_TIME_SENSOR);
                            if (value != null) {
                                intentSensor.putExtra(EXTRA_DATA, value);
                            }
                            sendBroadcast(intentSensor);
                            break;
                        default:
                            final Intent intent2 = new Intent(ACTION_DATA_OTHER_FUNCTION_AVAILABLE);
                            if (value != null) {
                                intent2.putExtra(EXTRA_DATA, value);
                            }
                            sendBroadcast(intent2);
                            break;
                    }

                }
            }
        }

		// (callback)
        public final void onCharacteristicRead (BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        }

		// (callback)
        public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (BluetoothLeService.this.gatt != null) {
                if (controlWriteUuid.equals(characteristic.getUuid())) {
                    // Each completed control packet write sends the next one; false means the
                    // payload is done and the command is finished.
                    boolean more = sendNextPacket(0);
                    if (more == false) {
                        BluetoothServiceController.INSTANCE.finishCommand(deviceAddress);
                    }
                    if (more == false && enableFollowUp == true) {
                        // all packets sent: write 0x03 to the control notify characteristic
                        BluetoothGattCharacteristic chrc = BluetoothLeService.this.gatt.getService(controlServiceUuid).getCharacteristic(controlNotifyUuid);
                        chrc.setValue(new byte[] { 0x03 } );
                        BluetoothLeService.this.gatt.writeCharacteristic(chrc);
                    }
                }
                else if (otherWriteUuid.equals(characteristic.getUuid())) {
                    // No-response writes still complete here, so they too drive the next packet.
                    if (sendNextPacket(1) == false) {
                        BluetoothServiceController.INSTANCE.finishCommand(deviceAddress);
                        final Intent intent = new Intent(ACTION_DATA_OTHER_FUNCTION_WRITER);
                        sendBroadcast(intent);
                    }
                }
            }
        }
    };

    @SuppressLint("NewApi")
	public final boolean connect(String address) {

        // Stored first so callbacks and delayed retries use this address even when the connect
        // fails below.
        deviceAddress = address;


        if (adapter == null) {
			// 蓝牙适配器错误
			return false;
        }

        // cleanup previous connection(if needed)
        if (gatt != null) {

        	// force to disconnect...
            try {
                gatt.disconnect();
                gatt.close();
                Thread.sleep(500);
            }
            catch (Exception e) {
                e.printStackTrace();
            }

        	gatt = null;
        }

        // start new connect work
        device = adapter.getRemoteDevice(address);

        if (device == null) {
			// 蓝牙设备错误
        	return false;
        }

        status = -8;

        // autoConnect is requested only below KitKat; on later versions the connection is direct.
        gatt = device.connectGatt(this, (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT), gattCallback);
        Logger.info(tagClass);

        return true;
    }

	/**
	 * Drops the payload and remaining packet count, so a partly sent payload is abandoned, then
	 * resets link flags and closes gatt. With gatt already null it only resets state.
	 */
	public final void disconnect() {
    	busy = false;
        pendingData = null;
        remainingPackets = 0;
        status = -2;
        connected = false;
        servicesReady = false;

        // reset timeout tracking
        if (timer != null) {
            // Whenever the timer exists, status ends at 0 here, overriding the -2 set above.
            status = 0;
            timeoutCount = 0;
            awaitingResponse = false;
        }

        if (gatt != null) {
            try {
                gatt.disconnect();
                gatt.close();
                gatt = null;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	
    /**
     * Type 0 goes to the control characteristic as an acknowledged write and starts the reply
     * timer by setting awaitingResponse and zeroing status. Type 1 goes to the other channel
     * without response. Null data or gatt does nothing.
     */
    private void writeToDevice(byte[] data, int type) {
        if (data == null || gatt == null) {
            return;
        }

        BluetoothGattCharacteristic chrc = null;
        try {
            switch (type) {
                case 0: {
                    status = 0;
                    awaitingResponse = true;

                    chrc = gatt.getService(controlServiceUuid).getCharacteristic(controlWriteUuid);
                    chrc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    break;
                }
                case 1: {
                    chrc = gatt.getService(otherServiceUuid).getCharacteristic(otherWriteUuid);
                    chrc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    break;
                }

                default: {
                    break;
                }
            }

            chrc.setValue(data);
            gatt.writeCharacteristic(chrc);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload being sent and how many of its packets are still unsent; sendData sets them and
     * sendNextPacket uses them up.
     */
    private byte[] pendingData = null;
    private int remainingPackets = 0;

    /**
     * Starts a new payload and discards any unsent packets of the previous one. Example: 45 bytes
     * make 3 packets; the first 20 bytes go now and remainingPackets becomes 2.
     */
    public final void sendData(byte[] data, int type) {
        pendingData = null;
        remainingPackets = 0;

        if (data == null) {
            return;
        }

        pendingData = data;

        if (data.length <= packetSize) {
            writeToDevice(data, type);
        }
        else {
        	// first packet
            remainingPackets = (data.length / packetSize) + ((data.length % packetSize) == 0 ? 0 : 1);

            byte[] dat = new byte[packetSize];
            System.arraycopy(pendingData, 0, dat, 0, packetSize);

            remainingPackets--;
            writeToDevice(dat, type);
        }
    }

	/**
	 * index is total packets minus those remaining. For 45 bytes with 2 left it is 1, copying
	 * bytes 20 to 39. With 1 left it is 2, and the last packet is 45 % 20 = 5 bytes, 40 to 44.
	 * Returns false once nothing remains.
	 */
	private boolean sendNextPacket(int type) {
        if (remainingPackets == 0) {
           return false;
        }

        byte[] dat;
        if (remainingPackets == 1) {
            // last packet holds the remaining bytes
            dat = new byte[(pendingData.length % packetSize) == 0 ? packetSize : (pendingData.length % packetSize)];
        }
        else{
            dat = new byte[packetSize];
        }
        
        int index = (pendingData.length / packetSize) + ((pendingData.length % packetSize) == 0 ? 0 : 1) - remainingPackets;

        System.arraycopy(pendingData, index * packetSize, dat, 0, dat.length);

        remainingPackets--;
        writeToDevice(dat, type);
        return true;
    }
}
