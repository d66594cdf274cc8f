package cn.selnorex.bluetooth.implement;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Turns the requests the watch sends on its own (6F frames, content after the 5-byte head) into
 * calls of the registered IRemoteControlCommand. The photo, NFC, SOS, quick-reply and workout ids
 * are the ones the SDK answers (FixedParamCommand, ReminderSettingCommand), 0xD5 is the sensor
 * frame; the tree gives no id for the others: they are chosen from the free range 0xAA-0xAF.
 */
public enum RemoteControlSend {
    INSTANCE;

    private static final byte MUSIC = (byte) 0xAA;       // 0 status, 1 next, 2 previous, 3 play, 4 pause
    private static final byte FIND_PHONE = (byte) 0xAB;  // 1 start, 0 end
    private static final byte VOLUME = (byte) 0xAC;      // [0, value] set, [1] up, [2] down
    private static final byte INCOME_CALL = (byte) 0xAD; // 0 accept, else reject
    private static final byte REQUEST = (byte) 0xAE;     // see onFrame
    private static final byte DEVICE_ACTIVE = (byte) 0xAF; // [type, value]
    private static final byte PHOTO = (byte) 0xD1;       // 1 start, 0 end
    private static final byte SENSOR = (byte) 0xD5;
    private static final byte NFC = (byte) 0xD8;
    private static final byte SOS = (byte) 0xD9;
    private static final byte REPLY = (byte) 0xDD;
    private static final byte REPLY_OTHER = (byte) 0xE6;
    private static final byte WORKOUT = (byte) 0xE9;

    private IRemoteControlCommand remoteControlCommand;

    public void registerRemoteControl(IRemoteControlCommand remoteControlCommand) {
        this.remoteControlCommand = remoteControlCommand;
    }

    /** Whether the frame was a request for the registered command, which then has it. */
    public boolean onFrame(byte[] frame) {
        IRemoteControlCommand c = remoteControlCommand;
        if (c == null || frame.length < 7 || frame[0] != 0x6F) return false;
        byte[] v = Arrays.copyOfRange(frame, 5, frame.length - 1);
        int op = v[0] & 0xFF;
        switch (frame[1]) {
            case MUSIC:
                if (op == 0) c.checkMusicStatus();
                else if (op == 1) c.setPhoneNextSong();
                else if (op == 2) c.setPhonePreSong();
                else if (op == 3) c.setPhonePlay();
                else c.setPhonePause();
                return true;
            case PHOTO:
                if (op == 1) c.startTakePhoto();
                else c.endTakePhoto();
                return true;
            case FIND_PHONE:
                if (op == 1) c.startFindPhone();
                else c.endFindPhone();
                return true;
            case VOLUME:
                if (op == 0) c.setPhoneVolumes(v[1] & 0xFF);
                else if (op == 1) c.setPhoneVolumesIncrease();
                else c.setPhoneVolumesReduce();
                return true;
            case INCOME_CALL:
                c.setIncomeCallResponse(op);
                return true;
            case REQUEST:
                // 0 hour, 1 minute, 2 end of the hand adjustment; 3 sync data, 4 weather, 5 AGPS;
                // 6 heart rate failed; 7 AVI on, 8 AVI off
                if (op == 0) c.rectifyHour();
                else if (op == 1) c.rectifyMin();
                else if (op == 2) c.endRectify();
                else if (op == 3) c.requestSyncData();
                else if (op == 4) c.requestSyncWeather();
                else if (op == 5) c.requestAGPSData();
                else if (op == 6) c.measureRealHeartRateFail();
                else c.controlAVI(op == 7);
                return true;
            case DEVICE_ACTIVE:
                c.deviceActiveResponse(op, v[1] & 0xFF);
                return true;
            case SENSOR:
                c.getThreeAxesSensorData(frame);
                return true;
            case NFC:
                c.uploadNFCData(v);
                return true;
            case SOS:
                c.getSOSSignal(ByteUtils.readUnsignedLE(v, 0, v.length - 1));
                return true;
            case REPLY:
            case REPLY_OTHER:
                int jointType = frame[1] == REPLY ? 0 : 1;
                // header: [0, icon, type, length LE2, address…]; text: [1, height LE2, text…]
                if (op == 0) {
                    c.sendReply(jointType, new String(v, 5, v.length - 5, StandardCharsets.UTF_8), v[1] & 0xFF, v[2],
                            (int) ByteUtils.readUnsignedLE(v, 3, 4), null);
                } else {
                    c.sendReplyContent(jointType, (int) ByteUtils.readUnsignedLE(v, 1, 2),
                            new String(v, 3, v.length - 3, StandardCharsets.UTF_8));
                }
                return true;
            case WORKOUT:
                // [event, steps LE4, distance LE4, running, warming up]
                c.onWorkOutEventHandled(op, ByteUtils.readUnsignedLE(v, 1, 4), ByteUtils.readUnsignedLE(v, 5, 8),
                        v[9], v[10]);
                return true;
            default:
                return false;
        }
    }
}
