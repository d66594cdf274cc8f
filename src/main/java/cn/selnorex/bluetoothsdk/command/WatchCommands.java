/*
 * Wraps the watch's Bluetooth command set in one enum singleton that app code calls with a
 * ResultCallBack. Each method hands one command to the shared PMBluetoothCall, together with an
 * IBluetoothResultCallback, queueType and the MAC held in AppConfig.macAddress. The Bluetooth
 * layer answers with only a MAC, so success handlers look up that device's BluetoothVar and pass
 * the parsed fields on as an Object array under a fixed ResultCallBack code; failures go through
 * notifyFail with the same code. The time-surface setters chain a read and a write so untouched
 * fields keep their device values. The watch face uploads chain a slot or address query, a
 * settings write and an optional image upload that reports progress through extra onSuccess codes.
 */
package cn.selnorex.bluetoothsdk.command;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.convert.BitmapConverter;
import cn.selnorex.bluetoothsdk.convert.DataConverter;
import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.convert.Logger;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CityTimeZone;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.ota.util.OtaUtil;

import java.io.File;
import java.util.List;

/**
 * An enum with one constant, so the language guarantees a single instance and every caller shares
 * its bluetooth and queueType fields. Each public method returns as soon as the command is handed
 * over; the outcome arrives later through the callback. The exceptions are the synchronous input
 * checks, which fail before anything is sent.
 */
public enum WatchCommands {
    INSTANCE;

    /**
     * Every command in the enum goes through this one object, and every success handler reads the
     * device's parsed reply back from it with getBluetoothVarByMAC, because the Bluetooth
     * callbacks deliver only the MAC string and no data.
     */
    PMBluetoothCall bluetooth = MBluetooth.INSTANCE;
    /**
     * Passed unchanged as the queue type with every command.
     */
    int queueType = 2;

    /**
     * Reports failure under the given code and does nothing when callBack is null, so every method
     * may be called with a null callback. Success and failure of one command share the same code,
     * so a caller can match a failure to the request that caused it.
     */
    private void notifyFail(ResultCallBack callBack, int command) {
        if (callBack != null)
            callBack.onFail(command);
    }

    //-----------------------device info commands------------------------

    public void getWatchId(final ResultCallBack callBack) {
        // Pattern shared by most getters: the success handler fetches the BluetoothVar for the
        // reporting MAC and passes selected fields as an Object array. If the callback or that
        // state is null, neither success nor failure is reported, so a caller waiting for an
        // answer gets none. Here the array holds one element, the watch ID.
        final int command = ResultCallBack.TYPE_GET_SN;
        bluetooth.getWatchID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.watchID});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void getDeviceVersion(final ResultCallBack callBack) {
        // Same single-field read as getWatchId; the result array holds var.softVersion under
        // TYPE_GET_DEVICE_VERSION.
        final int command = ResultCallBack.TYPE_GET_DEVICE_VERSION;
        bluetooth.getDeviceVersion(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.softVersion});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void getDeviceVersionEx(final ResultCallBack callBack) {
        // Sends getDeviceVersionEx but reads the same softVersion field as getDeviceVersion. Only
        // the command sent and the reported code differ, so a caller that issues both tells the
        // answers apart by code, not by content.
        final int command = ResultCallBack.TYPE_GET_DEVICE_VERSION_WITH_BUILD;
        bluetooth.getDeviceVersionEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.softVersion});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void getDeviceInfo(final ResultCallBack callBack) {
        // One-element result holding var.deviceInfo, read after the device has answered.
        final int command = ResultCallBack.TYPE_GET_DEVICE_INFO;
        bluetooth.getDeviceInfo(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.deviceInfo});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    //-----------------------DateTime commands------------------------

    public void getDateTime(final ResultCallBack callBack) {
        // One-element result holding var.dateTime as the Bluetooth layer stored it; no conversion
        // happens here.
        final int command = ResultCallBack.TYPE_GET_DEVICE_TIME;
        bluetooth.getDateTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.dateTime});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * Forwards the caller's values unchanged in the order year, month, day, hour, min, second,
     * zoneHour, zoneMinute, timeFormat, dateFormat, with no range checks here. Success carries a
     * null result array, as every setter in the enum does.
     */
    public void setDateTime(final ResultCallBack callBack, int year, int month, int day, int hour, int min, int second, int zoneHour,
                            int zoneMinute, int timeFormat, int dateFormat) {
        final int command = ResultCallBack.TYPE_SET_DEVICE_TIME;
        // The 0 sent after second is fixed, and callers have no parameter for that position.
        bluetooth.setDateTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                // Setters that look up the BluetoothVar confirm success only when state for the
                // reporting MAC exists, even though nothing from it is returned; with no such
                // state the callback hears nothing.
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, year, month, day, hour, min, second, 0, zoneHour, zoneMinute, timeFormat, dateFormat, queueType, AppConfig.macAddress);
    }

    //-----------------------TimeSurface command------------------------

    public void getTimeSurfaceSetting(final ResultCallBack callBack) {
        // The order of this eight-element result is a contract. Indexes 0 to 7 are dateFormat,
        // timeFormat, batteryShow, lunarFormat, screenFormat, backgroundStyle, sportDataShow and
        // usernameFormat. The single-field setters below read the array back by these indexes, so
        // reordering it would make them write values into the wrong slots.
        final int command = ResultCallBack.TYPE_GET_TIME_SURFACE;
        bluetooth.getTimeSurfaceSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.dateFormat, var.timeFormat, var.batteryShow, var.lunarFormat,
                            var.screenFormat, var.backgroundStyle, var.sportDataShow, var.usernameFormat});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * Writes all eight surface fields in one command and takes the reported code from the caller,
     * so each read-modify-write wrapper below can report under its own code while sharing this
     * write path.
     */
    public void setTimeSurfaceSetting(final ResultCallBack callBack, final int command, int dateFormat, int timeFormat,
                                      int batteryShow, int lunarFormat, int screenFormat, int backgroundStyle,
                                      int sportDataShow, int usernameFormat) {
        bluetooth.setTimeSurfaceSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, dateFormat, timeFormat, batteryShow, lunarFormat, screenFormat, backgroundStyle, sportDataShow, usernameFormat, queueType, AppConfig.macAddress);
    }

    public void setTimeFormat(final ResultCallBack callBack, final int timeFormat) {
        // Read-modify-write over two device round trips: fetch the current surface, keep every
        // field except index 1, write all eight back. For example, a read of {1, 0, 1, 0, 2, 3, 0,
        // 1} with timeFormat 1 writes {1, 1, 1, 0, 2, 3, 0, 1}. A failed read is reported as
        // TYPE_SET_TIME_FORMAT, so the caller never sees the read's own code.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                // Each (int) cast unboxes an Object, so that slot must hold an Integer; any other
                // boxed type throws ClassCastException inside this callback, and no failure is
                // reported to callBack.
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_TIME_FORMAT, (int) results[0],
                        timeFormat, (int) results[2], (int) results[3],
                        (int) results[4], (int) results[5],
                        (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_TIME_FORMAT);
            }
        });
    }

    public void setTimeFormatAndBackgroundStyle(final ResultCallBack callBack, final int timeFormat, final int backgroundStyle) {
        // Replaces indexes 1 and 5, timeFormat and backgroundStyle, and keeps the other six values
        // just read, so both changes go out in a single write.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_TIME_FORMAT_AND_STYLE, (int) results[0],
                        timeFormat, (int) results[2], (int) results[3], (int) results[4],
                        backgroundStyle, (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_TIME_FORMAT_AND_STYLE);
            }
        });
    }

    public void setBatteryShow(final ResultCallBack callBack, final int batteryShow) {
        // Replaces only index 2, batteryShow; a failed read is reported as
        // TYPE_SET_BATTERY_FORMAT.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_BATTERY_FORMAT, (int) results[0], (int) results[1],
                        batteryShow, (int) results[3], (int) results[4],
                        (int) results[5], (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_BATTERY_FORMAT);
            }
        });
    }

    public void setScreenFormat(final ResultCallBack callBack, final int screenFormat) {
        // Replaces only index 4, screenFormat, and keeps the other seven read values.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_SCREEN_FORMAT, (int) results[0], (int) results[1],
                        (int) results[2], (int) results[3],
                        screenFormat, (int) results[5],
                        (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SCREEN_FORMAT);
            }
        });
    }

    public void setScreenFormatAndBackground(final ResultCallBack callBack, final int screenFormat, final int backgroundStyle) {
        // Replaces indexes 4 and 5, screenFormat and backgroundStyle, in one write after the read.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_SCREEN_FORMAT_AND_STYLE, (int) results[0], (int) results[1],
                        (int) results[2], (int) results[3],
                        screenFormat, backgroundStyle, (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_SCREEN_FORMAT_AND_STYLE);
            }
        });
    }

    public void setBackgroundStyle(final ResultCallBack callBack, final int style) {
        // Replaces only index 5, backgroundStyle, and reports both outcomes under
        // TYPE_SET_DEFAULT_WATCH_FACE rather than a code named after the style.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_DEFAULT_WATCH_FACE, (int) results[0], (int) results[1],
                        (int) results[2], (int) results[3],
                        (int) results[4], style,
                        (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DEFAULT_WATCH_FACE);
            }
        });
    }

    public void setDateFormat(final ResultCallBack callBack, int dateFormat) {
        // Replaces only index 0. dateFormat is not declared final, but the anonymous class can
        // still capture it because it is never reassigned.
        getTimeSurfaceSetting(new ResultCallBack() {
            @Override
            public void onSuccess(int command, Object[] results) {
                setTimeSurfaceSetting(callBack, ResultCallBack.TYPE_SET_DATE_FORMAT, dateFormat, (int) results[1],
                        (int) results[2], (int) results[3],
                        (int) results[4], (int) results[5],
                        (int) results[6], (int) results[7]);
            }

            @Override
            public void onFail(int command) {
                notifyFail(callBack, ResultCallBack.TYPE_SET_DATE_FORMAT);
            }
        });
    }

    //-----------------------Other Setting command------------------------

    public void getScreenBrightness(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_GET_SCREEN_BRIGHTNESS;
        // One-element result holding var.screenBrightness.
        bluetooth.getScreenBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.screenBrightness});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setScreenBrightness(final ResultCallBack callBack, int screenBrightness) {
        // The brightness value is forwarded unchanged; success is confirmed only when device state
        // for the MAC exists.
        final int command = ResultCallBack.TYPE_SET_SCREEN_BRIGHTNESS;
        bluetooth.setScreenBrightness(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, screenBrightness, queueType, AppConfig.macAddress);
    }

    public void getBatteryPower(final ResultCallBack callBack) {
        // One-element result holding var.batteryPower as read from the device.
        final int command = ResultCallBack.TYPE_GET_BATTERY_POWER;
        bluetooth.getBatteryPower(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.batteryPower});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void getVolume(final ResultCallBack callBack) {
        // One-element result holding var.volume.
        final int command = ResultCallBack.TYPE_GET_VOLUME;
        bluetooth.getVolume(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.volume});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setVolume(final ResultCallBack callBack, int volume) {
        final int command = ResultCallBack.TYPE_SET_VOLUME;
        bluetooth.setVolume(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                // Unlike most setters, success is reported without a BluetoothVar lookup, so it
                // arrives whenever the Bluetooth layer succeeds and callBack is not null.
                if (callBack != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, volume, queueType, AppConfig.macAddress);
    }

    public void getShockMode(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_GET_SHOCK_MODE;
        bluetooth.getShockMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                // Returns ten values in this fixed order, from antiShock through lowPowerShock;
                // callers index the array by that position.
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.antiShock, var.clockShock, var.callShock, var.missCallShock, var.smsShock, var.socialShock
                            , var.emailShock, var.calendarShock, var.sedentaryShock, var.lowPowerShock});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setShockMode(final ResultCallBack callBack, int shockMode, int shockTime) {
        final int command = ResultCallBack.TYPE_SET_SHOCK_MODE;
        // Forwards shockMode and shockTime unchanged; like setVolume, success skips the
        // BluetoothVar lookup.
        bluetooth.setShockMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, shockMode, shockTime, queueType, AppConfig.macAddress);
    }

    public void getLanguage(final ResultCallBack callBack) {
        // One-element result holding var.language.
        final int command = ResultCallBack.TYPE_GET_LANGUAGE;
        bluetooth.getLanguage(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.language});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setLanguage(final ResultCallBack callBack, String language) {
        // The language String goes to the Bluetooth layer as given, null or empty included; any
        // encoding happens there.
        final int command = ResultCallBack.TYPE_SET_LANGUAGE;
        bluetooth.setLanguage(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, language, queueType, AppConfig.macAddress);
    }

    public void getUnit(final ResultCallBack callBack) {
        // One-element result holding var.unit.
        final int command = ResultCallBack.TYPE_GET_UNIT;
        bluetooth.getUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.unit});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setUnit(final ResultCallBack callBack, int unit) {
        // Forwards the unit value unchanged and confirms only when device state for the MAC
        // exists.
        final int command = ResultCallBack.TYPE_SET_UNIT;
        bluetooth.setUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, unit, queueType, AppConfig.macAddress);
    }

    public void restoreFactory(final ResultCallBack callBack) {
        // Sends the factory reset command and reports a null result on success.
        final int command = ResultCallBack.TYPE_RESTORE_FACTORY;
        bluetooth.restoreFactory(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void enterUpdateMode(final ResultCallBack callBack) {
        // Sends enterUpdateMode with no payload, unlike the two firmware methods below, which call
        // overloads of the same command carrying sector data.
        final int command = ResultCallBack.TYPE_ENTER_UPDATE_MODE;
        bluetooth.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void updateFirmware(ResultCallBack callBack, String userBinPath, String cBinPath, String motoBinPath) {
        // Both outcomes are reported under TYPE_ENTER_UPDATE_MODE, the same code enterUpdateMode
        // uses, so callers cannot tell the two calls apart by code. Unlike updateFirmwareFromFile,
        // the paths go straight to OtaUtil without an existence check here.
        final int command = ResultCallBack.TYPE_ENTER_UPDATE_MODE;
        // Each array from getAddressSectorCount must hold at least five bytes, because
        // System.arraycopy below copies five and byte index 4 is read again; a shorter array
        // throws IndexOutOfBoundsException before anything is sent.
        byte[] userSizeSectors = OtaUtil.getAddressSectorCount(userBinPath);
        byte[] cSizeSectors = OtaUtil.getAddressSectorCount(cBinPath);
        byte[] motoSizeSectors = OtaUtil.getAddressSectorCount(motoBinPath);

        byte[] img = new byte[5];
        byte[] font = new byte[5];
        byte[] moto = new byte[5];

        System.arraycopy(userSizeSectors, 0, img, 0, 5);
        System.arraycopy(cSizeSectors, 0, font, 0, 5);
        System.arraycopy(motoSizeSectors, 0, moto, 0, 5);

        // Argument order matters: the moto block goes first, then the user block as img, then the
        // c block as font, each followed by byte 4 of its own source array.
        bluetooth.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, moto, motoSizeSectors[4], img, userSizeSectors[4], font, cSizeSectors[4], queueType, AppConfig.macAddress);

    }

    public void updateFirmwareFromFile(ResultCallBack callBack, String filePath) {
        // An empty path or a file that does not exist fails at once, synchronously, under
        // TYPE_ENTER_UPDATE_MODE, and nothing is sent.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
            if (callBack != null)
                callBack.onFail(ResultCallBack.TYPE_ENTER_UPDATE_MODE);
            return;
        }
        final int command = ResultCallBack.TYPE_ENTER_UPDATE_MODE;
        // Only the first four bytes of the sector data are sent. The copy throws
        // IndexOutOfBoundsException if getAddressSectorCount returns fewer.
        byte[] sizeSectors = OtaUtil.getAddressSectorCount(filePath);
        byte[] binData = new byte[4];
        System.arraycopy(sizeSectors, 0, binData, 0, binData.length);

        bluetooth.enterUpdateMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, binData, queueType, AppConfig.macAddress);

    }

    public void getShockStrength(final ResultCallBack callBack) {
        // One-element result holding var.shockStrength.
        final int command = ResultCallBack.TYPE_GET_SHOCK_STRENGTH;
        bluetooth.getShockStrength(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.shockStrength});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setShockStrength(final ResultCallBack callBack, int shockStrength) {
        // Forwards shockStrength unchanged and confirms only when device state for the MAC exists.
        final int command = ResultCallBack.TYPE_SET_SHOCK_STRENGTH;
        bluetooth.setShockStrength(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, shockStrength, queueType, AppConfig.macAddress);
    }

    public void getWorkMode(final ResultCallBack callBack) {
        // One-element result holding var.workMode.
        final int command = ResultCallBack.TYPE_GET_WORK_MODE;
        bluetooth.getWorkMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.workMode});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setWorkMode(final ResultCallBack callBack, int workMode) {
        final int command = ResultCallBack.TYPE_SET_WORK_MODE;
        bluetooth.setWorkMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                // Success is reported without a BluetoothVar lookup, like setVolume and
                // setShockMode.
                if (callBack != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, workMode, queueType, AppConfig.macAddress);
    }

    public void getBrightScreenTimeEx(final ResultCallBack callBack) {
        // Tries the extended command first. Both the extended and the fallback command report
        // under TYPE_GET_BRIGHT_SCREEN_TIME and read the same brightScreenTime field, so the
        // caller cannot tell which one answered.
        final int command = ResultCallBack.TYPE_GET_BRIGHT_SCREEN_TIME;
        bluetooth.getBrightScreenTimeEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.brightScreenTime});
            }

            @Override
            public void onFail(String mac) {
                // Runs only after the extended command fails: the plain getBrightScreenTime is
                // sent, and the caller hears of failure only when both commands have failed.
                bluetooth.getBrightScreenTime(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String mac) {
                        BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                        if (callBack != null && var != null)
                            callBack.onSuccess(command, new Object[]{var.brightScreenTime});
                    }

                    @Override
                    public void onFail(String mac) {
                        notifyFail(callBack, command);
                    }
                }, queueType, AppConfig.macAddress);

            }
        }, queueType, AppConfig.macAddress);
    }

    public void setBrightScreenTimeEx(final ResultCallBack callBack, final int time) {
        // Same fallback scheme as the getter: on failure of the extended write, the plain
        // setBrightScreenTime is sent with the same time value.
        final int command = ResultCallBack.TYPE_SET_BRIGHT_SCREEN_TIME;
        bluetooth.setBrightScreenTimeEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                bluetooth.setBrightScreenTime(new IBluetoothResultCallback() {
                    @Override
                    public void onSuccess(String mac) {
                        // The fallback's success skips the BluetoothVar lookup that the extended
                        // path does, so it confirms whenever callBack is not null.
                        if (callBack != null)
                            callBack.onSuccess(command, null);
                    }

                    @Override
                    public void onFail(String mac) {
                        notifyFail(callBack, command);
                    }
                }, time, queueType, AppConfig.macAddress);
            }
        }, time, queueType, AppConfig.macAddress);
    }

    public void getCustomizeWatchFaceCRCAndIDEx(final ResultCallBack callBack) {
        // One-element result holding var.watchFaceCRCOrIdArray, the same field
        // getCustomizeWatchFaceCRCAndID returns; only the command and the reported code differ.
        final int command = ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID_EX;
        bluetooth.getCustomizeWatchFaceCRCAndIDEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.watchFaceCRCOrIdArray});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void getWatchFaceAddress(ResultCallBack callBack, int watchFaceId) {
        // The id is written into four bytes before sending. The result is var.watchFaceOTAAddress,
        // where a value of 0xFFFFFFFF has the meaning given in pushCustomizeWatchFace.
        final int command = ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_ADDRESS_EX;
        byte[] idBytes = DataUtils.intToBytesOfLength(watchFaceId, 4);
        bluetooth.getCustomizeWatchFaceAddressEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.watchFaceOTAAddress});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, idBytes, queueType, AppConfig.macAddress);
    }

    public void deleteCustomizeWatchFace(final ResultCallBack callBack, boolean isAll, int watchFaceId) {
        // isAll picks which code both outcomes are reported under, one-face or all-faces delete.
        final int command = isAll ? ResultCallBack.TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE_EX : ResultCallBack.TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE_EX;
        // The four id bytes are built and passed even when isAll is true, so callers must supply
        // some int for watchFaceId in that case as well.
        byte[] idBytes = DataUtils.intToBytesOfLength(watchFaceId, 4);

        bluetooth.delCustomizeWatchFaceEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                if (callBack != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, isAll, idBytes, queueType, AppConfig.macAddress);
    }

    public void pushCustomizeWatchFace(final ResultCallBack callBack, int id, String filePath, CustomizeWatchFaceExData ex) {
        // Three-step chain, each step started only from the previous one's success. It queries the
        // upload address for the identifier, writes the face settings, then uploads the image when
        // an address was given. Failure of either of the first two steps is reported under
        // TYPE_SET_CUSTOMIZE_WATCH_FACE_EX.
        final int command = ResultCallBack.TYPE_SET_CUSTOMIZE_WATCH_FACE_EX;
        // The image is built once at 360 by 230, before any command, and the same bytes are used
        // for both the CRC identifier and the upload.
        final byte[] otaImage = BitmapConverter.buildOtaImage(filePath, 360, 230);

        // A failed image build or an empty AppConfig.macAddress fails at once, synchronously,
        // without touching the device.
        if (otaImage == null || TextUtils.isEmpty(AppConfig.macAddress)) {
            notifyFail(callBack, command);
        } else {
            final byte[] identifier;
            // A negative id means the CRC of the image bytes serves as the identifier; otherwise
            // the id is written into four bytes. The same identifier goes to both commands and to
            // the upload trailer.
            if (id < 0) {
                identifier = DataUtils.crc16Bytes(otaImage);
            } else {
                identifier = DataUtils.intToBytesOfLength(id, 4);
            }
            // The extra settings are converted once, before the chain starts, so later changes to
            // ex have no effect on what is sent.
            final CustomizeWatchFaceBT ctw = DataConverter.toCustomizeWatchFaceBT(ex);
            bluetooth.getCustomizeWatchFaceAddressEx(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String mac) {
                    BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                    // With no device state for the MAC, the chain stops here and the caller hears
                    // neither success nor failure.
                    if (var != null) {
                        // an address of 0xFFFFFFFF means the watch face needs no image upload
                        final boolean isOTA = var.watchFaceOTAAddress != 0xffffffffL;
                        Logger.log("testOTA", "isOTA : " + isOTA + " address : " + var.watchFaceOTAAddress);

                        bluetooth.setCustomizeWatchFaceEx(new IBluetoothResultCallback() {
                            @Override
                            public void onSuccess(String mac) {
                                // With a null callback the method returns here, so the image
                                // upload is not started either, even when an address was given.
                                if (callBack == null) return;
                                if (!isOTA) {
                                    callBack.onSuccess(command, null);
                                } else {
                                    // The long address is cast to int, which keeps its low 32
                                    // bits. For example, 0x00123000L becomes 0x00123000, and
                                    // values above 0x7FFFFFFF become negative ints with the same
                                    // bit pattern before being written into four bytes.
                                    byte[] address = DataUtils.intToBytesOfLength((int) var.watchFaceOTAAddress, 4);
                                    byte[] end = new byte[8];
                                    byte[] tem = null;
                                    // getBytes with a charset name declares the checked
                                    // UnsupportedEncodingException, which is why the call is
                                    // wrapped. For this ASCII literal, UTF-8 yields exactly four
                                    // bytes.
                                    try {
                                        tem = "FACE".getBytes("utf-8");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The eight-byte trailer holds the identifier at the front and
                                    // the four bytes of FACE at offsets 4 to 7.
                                    System.arraycopy(identifier, 0, end, 0, identifier.length);
                                    // The upload runs only when the marker has exactly four bytes.
                                    // Otherwise nothing further is reported, although the settings
                                    // write has already succeeded.
                                    if (tem != null && tem.length == 4) {
                                        System.arraycopy(tem, 0, end, 4, tem.length);
                                        Logger.log("testOTA", "--- address : " + DataUtils.bytesToHex(address));
                                        Logger.log("testOTA", "--- bin : " + otaImage.length);
                                        Logger.log("testOTA", "--- end : " + DataUtils.bytesToHex(end));
                                        // Progress, the total size and the final outcome all
                                        // arrive through onSuccess under three separate
                                        // TYPE_UPLOAD_IMAGE codes, and the outcome is a Boolean
                                        // rather than a call to onFail. Callers must therefore
                                        // switch on the code and check that Boolean to detect a
                                        // failed upload.
                                        bluetooth.updateImage(AppConfig.macAddress, address, otaImage, end, new IUpdateProgressCallBack() {
                                            @Override
                                            public void curUpdateProgress(int progress) {
                                                callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_PROGRESS, new Object[]{progress});
                                            }

                                            @Override
                                            public void curUpdateMax(int max) {
                                                callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_MAX, new Object[]{max});
                                            }

                                            @Override
                                            public void updateResult(boolean result) {
                                                callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_RESULT, new Object[]{result});
                                            }
                                        });
                                    }
                                }

                            }

                            @Override
                            public void onFail(String mac) {
                                // Failure of the settings write, the second step; no upload is
                                // attempted.
                                notifyFail(callBack, command);
                            }
                        }, identifier, ctw, queueType, AppConfig.macAddress);

                    }
                }

                @Override
                public void onFail(String mac) {
                    // Failure of the address query, the first step; neither the settings nor the
                    // image are sent.
                    notifyFail(callBack, command);
                }
            }, identifier, queueType, AppConfig.macAddress);
        }
    }

    public void getCustomizeWatchFaceCRCAndID(final ResultCallBack callBack) {
        // Non-extended variant; it reads the same watchFaceCRCOrIdArray field as
        // getCustomizeWatchFaceCRCAndIDEx under its own code.
        final int command = ResultCallBack.TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID;
        bluetooth.getCustomizeWatchFaceCRCAndID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.watchFaceCRCOrIdArray});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void deleteCustomizeWatchFaceByFile(final ResultCallBack callBack, String filePath) {
        final int command = ResultCallBack.TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE;

        // Rebuilds the binary with the same converter and a width of 240 that
        // uploadCustomizeWatchFace uses. With a box height of 180, the CRC below equals the
        // identifier that an upload of the same file with a negative id and boxHeight 180 would
        // have used.
        byte[] data = BitmapConverter.buildDualBinary(filePath, 240, 180);
        if (data == null) {
            notifyFail(callBack, command);
            return;
        }
        // If the build failed above, the method has already returned with failure, so the CRC is
        // always taken over a non-null array here.
        byte[] identifier = DataUtils.crc16(data);
        bluetooth.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, identifier, queueType, AppConfig.macAddress);
    }

    public void deleteCustomizeWatchFaceById(final ResultCallBack callBack, int watchFaceId) {
        final int command = ResultCallBack.TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE;

        // The id is written into four bytes and sent through the same delCustomizeWatchFace
        // command as the file-based delete.
        byte[] identifier = DataUtils.intToBytesOfLength(watchFaceId, 4);
        bluetooth.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, identifier, queueType, AppConfig.macAddress);
    }

    public void deleteAllCustomizeWatchFaces(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE;

        // Shares delCustomizeWatchFace with the two single-face deletes. It differs only by
        // passing null as the identifier and by reporting under the all-faces code.
        bluetooth.delCustomizeWatchFace(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, null, queueType, AppConfig.macAddress);

    }

    public void uploadCustomizeWatchFace(final ResultCallBack callBack, final String macAddress, int id, String filePath, int boxHeight,
                                         byte[] colorTime, byte[] colorDate, byte[] colorWeek, byte[] colorTimeBox, byte[] colorDateBox,
                                         int dateStyle, byte[] timePoints, boolean powerShow, byte[] powerColor, byte[] weatherColor,
                                         byte[] theme) {
        // Three-step chain: query the face state for the identifier, write the face settings, then
        // upload the image unless watchFaceNumber is 0. Unlike the other methods, it checks and
        // uploads to the macAddress argument while the two commands go to AppConfig.macAddress.
        final int command = ResultCallBack.TYPE_SET_CUSTOMIZE_WATCH_FACE;
        // The image is built at a width of 240 with the caller's boxHeight, before any command is
        // sent.
        final byte[] data = BitmapConverter.buildDualBinary(filePath, 240, boxHeight);


        // A failed image build or an empty macAddress argument fails at once, synchronously.
        if (data == null || TextUtils.isEmpty(macAddress)) {
            notifyFail(callBack, command);
        } else {
            final byte[] identifier;
            // A negative id uses the CRC-16 of the image as the identifier. Otherwise the id
            // is written into 2 bytes and must fit in them.
            if (id < 0) {
                identifier = DataUtils.crc16(data);
            } else {
                // A positive id must fit in two bytes. For example, 70000 exceeds 0xFFFF, so what
                // the two bytes hold depends on how intToBytesOfLength truncates it.
                identifier = DataUtils.intToBytesOfLength(id, 2);
            }
            // The reply fills var.watchFaceNumber and var.watchFaceOTAAddress, which decide
            // whether the settings write announces an image upload and where the image goes.
            bluetooth.getCustomizeWatchFace(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String mac) {
                    final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                    if (var != null) {
                        // The boolean flag, watchFaceNumber != 0, is evaluated when this call is
                        // made, while the success handler rereads the field later from the same
                        // shared BluetoothVar object.
                        bluetooth.setCustomizeWatchFace(new IBluetoothResultCallback() {
                            @Override
                            public void onSuccess(String mac) {
                                // A face number of 0 ends the chain with plain success and no
                                // image upload; any other value leads to the upload below.
                                if (var.watchFaceNumber == 0) {
                                    if (callBack != null) callBack.onSuccess(command, null);
                                } else {
                                    byte[] address = DataUtils.intToBytesOfLength((int) var.watchFaceOTAAddress, 4);
                                    byte[] end = new byte[8];
                                    byte[] tem = null;
                                    try {
                                        tem = "UFACE".getBytes("utf-8");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The trailer holds the two identifier bytes at offsets 0 and
                                    // 1, the face number at 2, and the five bytes of UFACE at 3 to
                                    // 7. This layout fills all eight bytes only when the
                                    // identifier from crc16 or intToBytesOfLength is two bytes
                                    // long.
                                    System.arraycopy(identifier, 0, end, 0, identifier.length);
                                    // The cast keeps only the low eight bits, so a face number of
                                    // 300 is written as 44.
                                    end[2] = (byte) var.watchFaceNumber;
                                    if (tem != null && tem.length == 5) {
                                        System.arraycopy(tem, 0, end, 3, 5);
                                        // The upload goes through FirmwareUpdater to the
                                        // macAddress argument with the OTA package's own progress
                                        // interface. As in pushCustomizeWatchFace, progress, the
                                        // total size and the Boolean outcome all come back through
                                        // onSuccess under the TYPE_UPLOAD_IMAGE codes.
                                        FirmwareUpdater.INSTANCE.updateImageAfterScan(macAddress, address, data, end, new cn.selnorex.ota.interfaces.IUpdateProgressCallBack() {
                                            @Override
                                            public void curUpdateProgress(int progress) {
                                                if (callBack != null)
                                                    callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_PROGRESS, new Object[]{progress});
                                            }

                                            @Override
                                            public void curUpdateMax(int max) {
                                                if (callBack != null)
                                                    callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_MAX, new Object[]{max});
                                            }

                                            @Override
                                            public void updateResult(boolean result) {
                                                if (callBack != null)
                                                    callBack.onSuccess(ResultCallBack.TYPE_UPLOAD_IMAGE_RESULT, new Object[]{result});
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onFail(String mac) {
                                notifyFail(callBack, command);
                            }
                        }, var.watchFaceNumber != 0, identifier, colorTime, colorDate, colorWeek, colorTimeBox, colorDateBox, dateStyle,
                                timePoints, powerShow, powerColor, weatherColor, theme, queueType, AppConfig.macAddress);

                    }
                }

                @Override
                public void onFail(String mac) {
                    notifyFail(callBack, command);
                }
            }, identifier, queueType, AppConfig.macAddress);
        }
    }

    public void getSnoozeTime(final ResultCallBack callBack) {
        // One-element result holding var.snoozeTime.
        final int command = ResultCallBack.TYPE_GET_SNOOZE_TIME;
        bluetooth.getSnoozeTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, new Object[]{var.snoozeTime});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setSnoozeTime(final ResultCallBack callBack, final int time) {
        // Forwards the snooze time unchanged and confirms only when device state for the MAC
        // exists.
        final int command = ResultCallBack.TYPE_SET_SNOOZE_TIME;
        bluetooth.setSnoozeTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, time, queueType, AppConfig.macAddress);
    }

    public void getDoNotDisturb(final ResultCallBack callBack) {
        // Five values in this order: the on/off switch, then start hour, start minute, end hour
        // and end minute.
        final int command = ResultCallBack.TYPE_GET_DO_NOT_DISTURB;
        bluetooth.getDoNotDisturb(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.doNotDisturbSwitch, var.doNotDisturbStartHour,
                            var.doNotDisturbStartMin, var.doNotDisturbEndHour, var.doNotDisturbEndMin});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setDoNotDisturb(final ResultCallBack callBack, boolean isStart, int startHour, int startMin,
                                int endHour, int endMin) {
        final int command = ResultCallBack.TYPE_SET_DO_NOT_DISTURB;
        bluetooth.setDoNotDisturb(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, isStart, startHour, startMin, endHour, endMin, queueType, AppConfig.macAddress);
    }

    public void getPowerOffMode(final ResultCallBack callBack) {
        // One-element result holding var.powerOffMode.
        final int command = ResultCallBack.TYPE_GET_POWER_OFF_MODE;
        bluetooth.getPowerOffMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.powerOffMode});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setPowerOffMode(final ResultCallBack callBack, int mode) {
        // Forwards the mode value unchanged and confirms only when device state for the MAC
        // exists.
        final int command = ResultCallBack.TYPE_SET_POWER_OFF_MODE;
        bluetooth.setPowerOffMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, mode, queueType, AppConfig.macAddress);
    }

    public void getTimeZone(final ResultCallBack callBack) {
        // Two values, the zone and the city string. The reported code names a second time zone,
        // distinct from the device clock set by setDateTime.
        final int command = ResultCallBack.TYPE_GET_SECOND_TIME_ZONE;
        bluetooth.getTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.timezone, var.cityCountry});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setTimeZone(final ResultCallBack callBack, int timezone, int dst, int dstTime, String cityCountry) {
        // dst and dstTime are forwarded with the zone and the city string, which are the same two
        // values getTimeZone returns.
        final int command = ResultCallBack.TYPE_SET_SECOND_TIME_ZONE;
        bluetooth.setTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, timezone, dst, dstTime, cityCountry, queueType, AppConfig.macAddress);
    }


    public void getNotificationsTextSize(final ResultCallBack callBack) {
        // One-element result holding var.notificationsTextSize.
        final int command = ResultCallBack.TYPE_GET_NOTIFICATION_TEXT_SIZE;
        bluetooth.getNotificationsTextSize(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, new Object[]{var.notificationsTextSize});
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setNotificationsTextSize(final ResultCallBack callBack, int textSize) {
        // Forwards the size unchanged and confirms only when device state for the MAC exists.
        final int command = ResultCallBack.TYPE_SET_NOTIFICATION_TEXT_SIZE;
        bluetooth.setNotificationsTextSize(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null)
                    callBack.onSuccess(command, null);
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, textSize, queueType, AppConfig.macAddress);
    }

    //-----------------------Control Device------------------------

    /**
     * Sends a fixed raw command carrying an on/off flag to the device.
     *
     * @param callBack callback
     * @param isOpen   flag written into the command
     */
    public void sendRawCommand(ResultCallBack callBack, boolean isOpen) {
        // The fixed frame is sent through BluetoothController rather than the PMBluetoothCall
        // queue used everywhere else. The flag is written at index 5 as 1 or 0.
        BluetoothController.INSTANCE.sendLeaf(new byte[]{0x6f, (byte) 0x95, 0x71, 1, 0, (byte) (isOpen ? 1 : 0), (byte) 0x8f}, true);
        // Success is reported right after sending, without waiting for any reply, under the fixed
        // code 190808044, and the method has no failure path.
        if (callBack != null)
            callBack.onSuccess(190808044, null);
    }

    public void getTrackingStatus(ResultCallBack callBack, int type) {
        // Maps the requested type to a result code. Only type 0 is mapped, to
        // TYPE_GET_ACTIVITY_TRACKING.
        int command = -1;
        switch (type) {
            case 0:
                command = ResultCallBack.TYPE_GET_ACTIVITY_TRACKING;
                break;
            default:
                break;
        }

        // Any other type returns here without sending and without calling the callback, so a
        // caller asking for type 1 hears nothing.
        if (command == -1)
            return;

        // A separate final copy is needed because command is assigned in the switch, so the
        // anonymous class cannot capture it directly.
        final int rCommand = command;

        bluetooth.getControlDeviceStatus(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    // The type is checked again when the reply arrives, so the result array holds
                    // var.trackingStatus only for type 0.
                    switch (type) {
                        case 0:
                            callBack.onSuccess(rCommand, new Object[]{var.trackingStatus});
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, rCommand);
            }
        }, type, queueType, AppConfig.macAddress);
    }

    public void controlDevice(ResultCallBack callBack, int type) {
        // Translates the type into the code both outcomes report under. The type itself is sent to
        // the device unchanged.
        int command = -1;
        switch (type) {
            case 0:
                command = ResultCallBack.TYPE_LIGHT_DEVICE_SCREEN;
                break;
            case 1:
                command = ResultCallBack.TYPE_DEVICE_SHUTDOWN;
                break;
            case 2:
                command = ResultCallBack.TYPE_DEVICE_ENTER_FLIGHT_MODE;
                break;
            case 3:
                command = ResultCallBack.TYPE_JUMP_TO_REAL_HEART_RATE;
                break;
            case 4:
                command = ResultCallBack.TYPE_START_ADJUST_HOUR;
                break;
            case 5:
                command = ResultCallBack.TYPE_START_ADJUST_MINUTE;
                break;
            case 7:
                command = ResultCallBack.TYPE_AVI_ALREADY_OPEN;
                break;
            case 8:
                command = ResultCallBack.TYPE_AVI_START_WORK;
                break;
            case 9:
            // Types 9 and 10 both report TYPE_SET_ACTIVITY_TRACKING, so a caller cannot tell from
            // the code which of the two was sent.
            case 10:
                command = ResultCallBack.TYPE_SET_ACTIVITY_TRACKING;
                break;
            case 11:
                command = ResultCallBack.TYPE_JUMP_TO_TAKE_PHOTO;
                break;
            case 20:
                command = ResultCallBack.TYPE_GET_REST_HEART_RATE;
                break;
            case 21:
                command = ResultCallBack.TYPE_OPEN_AEROBIC_HEART_RATE_TEST;
                break;
            default:
                break;
        }

        // Types without a mapping, such as 6, 12 to 19, any value above 21 or any negative, return
        // here without sending and without calling the callback.
        if (command == -1)
            return;
        final int rCommand = command;

        bluetooth.controlDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(rCommand, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, rCommand);
            }
        }, type, queueType, AppConfig.macAddress);
    }

    //-----------------------Analog Mode------------------------

    public void getAnalogMode(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_GET_ANALOG_MODE;
        // Two values: var.analogModeType and var.analogModeScale.
        bluetooth.getAnalogMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, new Object[]{var.analogModeType, var.analogModeScale});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setAnalogMode(final ResultCallBack callBack, int modeType, boolean isScale) {
        // modeType and the isScale flag are forwarded as given, the same pair getAnalogMode
        // returns.
        final int command = ResultCallBack.TYPE_SET_ANALOG_MODE;
        bluetooth.setAnalogMode(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, modeType, isScale, queueType, AppConfig.macAddress);
    }

    //-----------------------Weather------------------------

    public void getWeatherSetting(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_GET_WEATHER_DISPLAY_MODE;
        // One-element result holding var.weatherValue.
        bluetooth.getWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, new Object[]{var.weatherValue});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setWeatherSetting(final ResultCallBack callBack, int weatherValue) {
        final int command = ResultCallBack.TYPE_SET_WEATHER_DISPLAY_MODE;
        // The first value sent is always 0; only weatherValue comes from the caller.
        bluetooth.setWeatherSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, 0, weatherValue, queueType, AppConfig.macAddress);
    }

    //-----------------------Find Device------------------------

    public void startFindDevice(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_START_FIND_DEVICE;
        // Starts the find-device command and reports a null result on success.
        bluetooth.startFindDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void endFindDevice(final ResultCallBack callBack) {
        // Ends the find-device command with the same confirmation rule as startFindDevice.
        final int command = ResultCallBack.TYPE_END_FIND_DEVICE;
        bluetooth.endFindDevice(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }


    //-----------------------Specific Application setting------------------------

    public void getSpecificApplicationUnit(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_GET_SPECIFIC_APPLICATION_UNIT;
        // Three values: application type, unit type and application value.
        bluetooth.getSpecificApplicationUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, new Object[]{var.specificApplicationType, var.specificUnitType, var.specificApplicationValue});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setSpecificApplicationUnit(final ResultCallBack callBack, int applicationType, int unit, int applicationValue) {
        // Takes the three values in the same order getSpecificApplicationUnit returns them.
        final int command = ResultCallBack.TYPE_SET_SPECIFIC_APPLICATION_UNIT;
        bluetooth.setSpecificApplicationUnit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, applicationType, unit, applicationValue, queueType, AppConfig.macAddress);
    }

    //-----------------------Customize Button------------------------

    public void getCustomizeButton(final ResultCallBack callBack, int type) {
        final int command = ResultCallBack.TYPE_GET_CUSTOMIZE_BUTTON;
        // The requested type is narrowed to a byte, so values outside -128 to 127 wrap, for
        // example 200 becomes -56. The result always holds all four button functions.
        bluetooth.getCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, new Object[]{var.upButtonFun, var.downButtonFun, var.otsButtonFun, var.otsLongButtonFun});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, (byte) type, queueType, AppConfig.macAddress);
    }

    public void setCustomizeButton(final ResultCallBack callBack, int upFun, int downFun, int otsFun, int otsLongFun) {
        final int command = ResultCallBack.TYPE_SET_CUSTOMIZE_BUTTON;
        // Each function value is narrowed to a byte the same way, in the order up, down, ots and
        // long ots that getCustomizeButton returns.
        bluetooth.setCustomizeButton(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, (byte) upFun, (byte) downFun, (byte) otsFun, (byte) otsLongFun, queueType, AppConfig.macAddress);
    }

    //-----------------------City Time Zone------------------------

    public void getCityTimeZone(final ResultCallBack callBack) {
        final int command = ResultCallBack.TYPE_GET_CITY_TIME_ZONE;
        // One-element result holding var.cityIataList as a single object.
        bluetooth.getCityTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar var = bluetooth.getBluetoothVarByMAC(mac);
                if (callBack != null && var != null) {
                    callBack.onSuccess(command, new Object[]{var.cityIataList});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, queueType, AppConfig.macAddress);
    }

    public void setCityTimeZone(final ResultCallBack callBack, List<CityTimeZone> list) {
        final int command = ResultCallBack.TYPE_SET_CITY_TIME_ZONE;
        // A null or empty list fails at once, synchronously, and nothing is sent.
        if (list == null || list.size() == 0) {
            notifyFail(callBack, command);
            return;
        }
        CityTimeZoneBT ctzb = new CityTimeZoneBT();
        for (CityTimeZone ctz : list) {
            // Each entry is copied with its offset and IATA code in list order. Duplicates are not
            // filtered and are sent as given.
            ctzb.cityTimeZoneList.add(new CityTimeZoneBT.CityTimeZone(ctz.offset, ctz.iata));
        }
        bluetooth.setCityTimeZone(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                // Success skips the BluetoothVar lookup, so it is confirmed whenever the Bluetooth
                // layer succeeds and callBack is not null.
                if (callBack != null) {
                    callBack.onSuccess(command, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, command);
            }
        }, ctzb, queueType, AppConfig.macAddress);
    }


}
