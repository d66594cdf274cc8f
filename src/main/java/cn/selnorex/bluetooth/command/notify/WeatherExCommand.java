package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;

/**
 * The weather in the new tag-length-value form that WeatherBT.parseNewBytes builds.
 */
public class WeatherExCommand extends BaseCommand {
    /** No id in the tree: chosen from the free range; WeatherCommand, the old form, shares it. */
    static final byte TYPE = (byte) 0xCF;

    public WeatherExCommand(IBluetoothResultCallback callback, int len, byte[] weather) {
        super(callback, TYPE, (byte) 0x71);
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(weather);
    }
}
