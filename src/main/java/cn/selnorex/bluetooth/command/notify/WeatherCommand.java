package cn.selnorex.bluetooth.command.notify;

import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.mode.WeatherBT;

import java.util.List;

/**
 * The weather in the old form: 5 bytes a day (unit, current, min, max, type), then the city; a
 * watch takes one of the two forms, so this shares WeatherExCommand's id.
 */
public class WeatherCommand extends BaseCommand {
    public WeatherCommand(IBluetoothResultCallback callback, int len, List<WeatherBT> days, byte[] city) {
        super(callback, WeatherExCommand.TYPE, (byte) 0x71);
        byte[] content = new byte[len];
        int pos = 0;
        for (WeatherBT day : days) {
            content[pos++] = (byte) day.unit;
            content[pos++] = (byte) day.current;
            content[pos++] = (byte) day.min;
            content[pos++] = (byte) day.max;
            content[pos++] = (byte) day.type;
        }
        if (city != null) {
            System.arraycopy(city, 0, content, pos, city.length);
        }
        setHeader(ByteUtils.intToBytes(len, 2));
        setContent(content);
    }
}
