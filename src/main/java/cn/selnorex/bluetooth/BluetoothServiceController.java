package cn.selnorex.bluetooth;

import cn.selnorex.bluetooth.codec.Logger;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.implement.ListenDeviceData;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

import java.util.Arrays;

/**
 * Runs the sessions: connects a watch by MAC into {@link BluetoothLeService#sessions}, writes the
 * head command of each session's queue and hands the watch's reply to it. The replies, write
 * completions, timeouts and link changes come from the session's BluetoothLeService and are
 * handled on the session's handler.
 */
public enum BluetoothServiceController {
    INSTANCE;

    private static final String TAG = "BluetoothServiceController";

    private boolean running;

    public void start() {
        running = true;
    }

    /** Closes every link and forgets the sessions. */
    public void stop() {
        running = false;
        for (DeviceSession session : BluetoothLeService.sessions.values()) {
            session.autoReconnect = false;
            session.service.disconnect();
            session.service.onDestroy();
        }
        BluetoothLeService.sessions.clear();
    }

    public boolean isServiceRunning() {
        return running;
    }

    /**
     * Makes the session of the MAC if there is none and connects it. This SDK never bonds, so a
     * lost bond leaves nothing to remove.
     */
    public void connect(String mac, boolean autoReconnect, boolean removeBondWhenBondLoss) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session == null) {
            session = new DeviceSession(mac, BluetoothAppContext.INSTANCE.getContext());
            BluetoothLeService.sessions.put(mac, session);
        }
        session.autoReconnect = autoReconnect;
        session.service.connect(mac);
    }

    public boolean reConnect(String mac) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        return session != null && session.service.connect(mac);
    }

    /** Ends the session's link; its queue stays and goes on if it connects again. */
    public void disconnect(String mac) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session != null) {
            session.autoReconnect = false;
            session.service.disconnect();
            linkChanged(mac, false);
        }
    }

    public boolean isConnected(String mac) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        return session != null && session.service.connected;
    }

    public boolean isHasBeenConnected(String mac) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        return session != null && session.hasBeenConnected;
    }

    public void setAutoReconnect(String mac, boolean autoReconnect) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session != null) {
            session.autoReconnect = autoReconnect;
        }
    }

    public void requestMtu(String mac, int mtu) {
        DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session != null && session.service.gatt != null) {
            session.service.gatt.requestMtu(mtu);
        }
    }

    /**
     * Writes the head command of the MAC's queue, unless one is in flight or the link is not
     * ready; a link that ended for good fails the queued commands.
     */
    public void startSending(String mac) {
        final DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session == null) {
            return;
        }
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                if (session.sending != null) {
                    return;
                }
                BaseCommand command = session.commandQueue.getSendCommand();
                if (command == null) {
                    return;
                }
                if (!session.service.servicesReady) {
                    // With the link ended and no reconnect to come, each queued command fails.
                    if (session.service.gatt == null && !session.autoReconnect) {
                        session.sending = command;
                        complete(session, false);
                    }
                    return;
                }
                session.sending = command;
                command.setBluetoothVar(session.bluetoothVar);
                session.service.timeoutMs = command.getTimeout() * 1000;
                session.service.sendData(command.getCommandBytes(), command.getSendMode());
            }
        });
    }

    /** The last packet of the frame in flight is written: a command that awaits no reply is done. */
    public void finishCommand(String mac) {
        final DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session == null) {
            return;
        }
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                if (session.sending != null && session.sending.isWriteOnly()) {
                    complete(session, true);
                }
            }
        });
    }

    /** No reply came in time: the command in flight fails and the next one goes. */
    public void timeout(String mac) {
        final DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session == null) {
            return;
        }
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "no reply from " + session.mac);
                session.partial.clear();
                complete(session, false);
            }
        });
    }

    /** The link is ready (notifications on) or lost; a lost link drops the frame in flight. */
    public void linkChanged(final String mac, final boolean ready) {
        final DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session == null) {
            return;
        }
        if (ready) {
            session.hasBeenConnected = true;
            startSending(mac);
            return;
        }
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                session.sending = null;
                session.partial.clear();
                if (session.autoReconnect) {
                    session.service.connect(mac);
                } else {
                    startSending(mac);
                }
            }
        });
    }

    /**
     * Bytes the watch notified on a channel ("8002", "8004", or "2a37" for the heart rate). Whole
     * frames on 8002 go to the command in flight when they answer it; all else goes to
     * ListenDeviceData.
     */
    public void receive(final String mac, final String channel, final byte[] value) {
        final DeviceSession session = BluetoothLeService.sessions.get(mac);
        if (session == null || value == null) {
            return;
        }
        session.handler.post(new Runnable() {
            @Override
            public void run() {
                if ("2a37".equals(channel)) {
                    ListenDeviceData.INSTANCE.onDeviceData(mac, channel, value);
                    return;
                }
                boolean control = "8002".equals(channel);
                if (control && session.sending != null && !session.sending.isWriteOnly()) {
                    // the reply may come in several notifications: wait on
                    session.service.awaitingResponse = true;
                    session.service.status = 0;
                }
                for (byte[] frame : session.takeFrames(channel, value)) {
                    if (!control || !answer(session, frame)) {
                        ListenDeviceData.INSTANCE.onDeviceData(mac, channel, frame);
                    }
                }
            }
        });
    }

    /**
     * Hands a frame to the command in flight if it answers it: a 6F frame of the same command
     * id, or a 6E frame to a 6E command. Returns false for a frame that is not its reply.
     */
    private boolean answer(DeviceSession session, byte[] frame) {
        BaseCommand command = session.sending;
        if (command == null || command.isWriteOnly() || frame.length < 4) {
            return false;
        }
        byte[] sent = command.getCommandBytes();
        int result;
        command.setBluetoothVar(session.bluetoothVar);
        if (frame[0] == BaseCommand.HEAD && sent[0] == BaseCommand.HEAD && frame.length >= 6 && frame[1] == sent[1]) {
            result = command.parseResponse(frame.length - 6, Arrays.copyOfRange(frame, 5, frame.length - 1));
        } else if (frame[0] == BaseCommand.HEAD_2 && sent[0] == BaseCommand.HEAD_2) {
            result = command.parseResponse(frame.length - 4, frame[2], Arrays.copyOfRange(frame, 3, frame.length - 1));
        } else {
            return false;
        }
        if (result == 2) {
            return false;
        }
        // 3 and 6: more replies are due. 5: records were lost and the parser emptied its list;
        // it fails, so the facade reports the fetch as failed and it can be fetched again.
        if (result != 3 && result != 6) {
            complete(session, result == 0);
        }
        return true;
    }

    /** Takes the command in flight off its queue, calls it back with the MAC and sends the next. */
    private void complete(DeviceSession session, boolean success) {
        BaseCommand command = session.sending;
        if (command == null) {
            return;
        }
        session.sending = null;
        session.service.awaitingResponse = false;
        session.commandQueue.dequeue(command);
        IBluetoothResultCallback callback = command.getResultCallback();
        if (callback != null) {
            if (success) {
                callback.onSuccess(session.mac);
            } else {
                callback.onFail(session.mac);
            }
        }
        startSending(session.mac);
    }
}
