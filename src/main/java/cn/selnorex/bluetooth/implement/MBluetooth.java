/*
 * Implements PMBluetoothCall as an enum singleton that turns app-level requests into device
 * commands. Connection and service calls go to BluetoothServiceController, listener registration
 * goes to ListenDeviceData or RemoteControlSend, and firmware updates go to FirmwareUpdater. Most
 * other methods build one command object from their arguments and hand it to
 * CommandQueue.dispatchToMacs with the caller's correctResponseLeaf and mac list; ByteUtils
 * computes byte counts and packs strings, flags and multi-byte numbers. Per-device state is read
 * from the static BluetoothLeService.sessions map, whose keys also become the target list when
 * several senders get no macs. One shared SimpleDateFormat formats the timestamps for message and
 * call notifications.
 */
package cn.selnorex.bluetooth.implement;

import android.text.TextUtils;

import cn.selnorex.bluetooth.BluetoothLeService;
import cn.selnorex.bluetooth.BluetoothServiceController;
import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.CommandQueue;
import cn.selnorex.bluetooth.DeviceSession;
import cn.selnorex.bluetooth.codec.ByteUtils;
import cn.selnorex.bluetooth.codec.ProtocolCodec;
import cn.selnorex.bluetooth.command.BaseCommand;
import cn.selnorex.bluetooth.command.CustomLeafCommand;
import cn.selnorex.bluetooth.command.CalendarDayCommand;
import cn.selnorex.bluetooth.command.CalendarMonthCommand;
import cn.selnorex.bluetooth.command.CheckInitCommand;
import cn.selnorex.bluetooth.command.DeviceSwitchCommand;
import cn.selnorex.bluetooth.command.ProtocolSetCommand;
import cn.selnorex.bluetooth.command.ReminderCommand;
import cn.selnorex.bluetooth.command.ReminderCountCommand;
import cn.selnorex.bluetooth.command.ReminderExDateCommand;
import cn.selnorex.bluetooth.command.ReminderExDateShockCommand;
import cn.selnorex.bluetooth.command.ReminderExDateShockRepeatCommand;
import cn.selnorex.bluetooth.command.ReminderExQuery;
import cn.selnorex.bluetooth.command.ReminderExShockCommand;
import cn.selnorex.bluetooth.command.UidCommand;
import cn.selnorex.bluetooth.commands.AgpsCommand;
import cn.selnorex.bluetooth.commands.CiphertextCommand;
import cn.selnorex.bluetooth.commands.ClockPositionCommand;
import cn.selnorex.bluetooth.commands.CustomizeCountCrcCommand;
import cn.selnorex.bluetooth.commands.CustomizeReplyCommand;
import cn.selnorex.bluetooth.commands.CustomizeReplyUtf8Command;
import cn.selnorex.bluetooth.commands.DeviceParamsCommand;
import cn.selnorex.bluetooth.commands.FixedParamCommand;
import cn.selnorex.bluetooth.commands.MachineTimingCommand;
import cn.selnorex.bluetooth.commands.OtaPhotoCommand;
import cn.selnorex.bluetooth.commands.PhotoInfoCommand;
import cn.selnorex.bluetooth.commands.ReminderSettingCommand;
import cn.selnorex.bluetooth.commands.ScheduleSettingCommand;
import cn.selnorex.bluetooth.commands.SongNameCommand;
import cn.selnorex.bluetooth.commands.TransparentDataCommand;
import cn.selnorex.bluetooth.health.AerobicSportData2;
import cn.selnorex.bluetooth.health.AllDataTypeCountCommand;
import cn.selnorex.bluetooth.health.AutoHeartRateCommand;
import cn.selnorex.bluetooth.health.CaloriesTypeSetting;
import cn.selnorex.bluetooth.health.DeleteHeartRateData;
import cn.selnorex.bluetooth.health.DeleteHistoryData;
import cn.selnorex.bluetooth.health.DeleteSleepData;
import cn.selnorex.bluetooth.health.DeleteSportData;
import cn.selnorex.bluetooth.health.DisplayItemsSetting;
import cn.selnorex.bluetooth.health.GoalCommand;
import cn.selnorex.bluetooth.health.GpsCountData;
import cn.selnorex.bluetooth.health.GpsData;
import cn.selnorex.bluetooth.health.GpsDataRequest;
import cn.selnorex.bluetooth.health.HeartRateAlarmCommand;
import cn.selnorex.bluetooth.health.HeartRateCountCommand;
import cn.selnorex.bluetooth.health.HeartRateDataCommand;
import cn.selnorex.bluetooth.health.HeartRateDataExCommand;
import cn.selnorex.bluetooth.health.InactivityAlertCommand;
import cn.selnorex.bluetooth.health.MoodDataRequest;
import cn.selnorex.bluetooth.health.RealTimeSportCountCommand;
import cn.selnorex.bluetooth.health.RealTimeSportData2;
import cn.selnorex.bluetooth.health.RealTimeSportDataRequest;
import cn.selnorex.bluetooth.health.SleepDataCommand;
import cn.selnorex.bluetooth.health.SleepScheduleSetting;
import cn.selnorex.bluetooth.health.SportDataCommand;
import cn.selnorex.bluetooth.health.SportSleepModeCommand;
import cn.selnorex.bluetooth.command.notify.CallInfoCommand;
import cn.selnorex.bluetooth.command.notify.EmailCommand;
import cn.selnorex.bluetooth.command.notify.GeneralNotifyCommand;
import cn.selnorex.bluetooth.command.notify.MessageCountCommand;
import cn.selnorex.bluetooth.command.notify.NewMessageCommand;
import cn.selnorex.bluetooth.command.notify.SmsCommand;
import cn.selnorex.bluetooth.command.notify.SocialCommand;
import cn.selnorex.bluetooth.command.notify.WeatherCommand;
import cn.selnorex.bluetooth.command.notify.WeatherExCommand;
import cn.selnorex.bluetooth.reminder.AnalogModeCommand;
import cn.selnorex.bluetooth.reminder.BatteryRequest;
import cn.selnorex.bluetooth.reminder.BrightScreenTimeRequest;
import cn.selnorex.bluetooth.reminder.ButtonConfigRequest;
import cn.selnorex.bluetooth.reminder.CityIataRequest;
import cn.selnorex.bluetooth.reminder.DateTimeCommand;
import cn.selnorex.bluetooth.reminder.DeviceVersionCommand;
import cn.selnorex.bluetooth.reminder.DoNotDisturbCommand;
import cn.selnorex.bluetooth.reminder.EventTimeIntervalCommand;
import cn.selnorex.bluetooth.reminder.FindDeviceCommand;
import cn.selnorex.bluetooth.reminder.LanguageCommand;
import cn.selnorex.bluetooth.reminder.NbIotCommand;
import cn.selnorex.bluetooth.reminder.NotificationsTextSizeCommand;
import cn.selnorex.bluetooth.reminder.AppSettingRequest;
import cn.selnorex.bluetooth.reminder.PowerOffModeCommand;
import cn.selnorex.bluetooth.reminder.RealTimeSportCommand;
import cn.selnorex.bluetooth.reminder.RestoreFactoryCommand;
import cn.selnorex.bluetooth.reminder.ScreenBrightnessCommand;
import cn.selnorex.bluetooth.reminder.ScreenTimeRequest;
import cn.selnorex.bluetooth.reminder.SetAlarmRequest;
import cn.selnorex.bluetooth.reminder.ShockModeCommand;
import cn.selnorex.bluetooth.reminder.ShockStrengthSetting;
import cn.selnorex.bluetooth.reminder.SnoozeTimeSetting;
import cn.selnorex.bluetooth.reminder.SpecificAppUnitCommand;
import cn.selnorex.bluetooth.reminder.TimePeriodBrightnessCommand;
import cn.selnorex.bluetooth.reminder.TimeSurfaceCommand;
import cn.selnorex.bluetooth.reminder.TimeZoneCommand;
import cn.selnorex.bluetooth.reminder.TrackingStatusRequest;
import cn.selnorex.bluetooth.reminder.TranSpeedCommand;
import cn.selnorex.bluetooth.reminder.UnitCommand;
import cn.selnorex.bluetooth.reminder.VolumeRequest;
import cn.selnorex.bluetooth.reminder.WatchFaceCommand;
import cn.selnorex.bluetooth.reminder.WatchFaceCrcRequest;
import cn.selnorex.bluetooth.reminder.WatchFaceOtaRequest;
import cn.selnorex.bluetooth.reminder.WatchIdRequest;
import cn.selnorex.bluetooth.reminder.WeatherRequest;
import cn.selnorex.bluetooth.reminder.WorkModeRequest;
import cn.selnorex.bluetooth.command.test.FlashTestCommand;
import cn.selnorex.bluetooth.command.test.LcdTestCommand;
import cn.selnorex.bluetooth.command.test.SensorTestCommand;
import cn.selnorex.bluetooth.command.test.ShockTestCommand;
import cn.selnorex.bluetooth.command.test.TouchTestCommand;
import cn.selnorex.bluetooth.command.test.WatchIdWriteCommand;
import cn.selnorex.bluetooth.userinfo.UsageHabits;
import cn.selnorex.bluetooth.userinfo.UserInfo;
import cn.selnorex.bluetooth.userinfo.UserName;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IGPSDataCallback;
import cn.selnorex.bluetooth.interfaces.IListenDeviceDataCallback;
import cn.selnorex.bluetooth.interfaces.IRealTimeHeartRateCallback;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.CityTimeZoneBT;
import cn.selnorex.bluetooth.mode.CustomizeButtonBT;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.Protocol;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetooth.update.FirmwareUpdater;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * INSTANCE is the enum's only value, so the whole app shares one MBluetooth and therefore one
 * smsDateTimeFormat. Enum class initialization by the JVM creates that single instance lazily and
 * safely, with no locking code here.
 */
public enum MBluetooth implements PMBluetoothCall {
    INSTANCE;

    @Override
    public void startService() {
        // The service lifecycle calls add no logic of their own. startService, endService,
        // reConnect and isBluetoothLeServiceRunning pass straight to
        // BluetoothServiceController.INSTANCE, so any guard, retry or state change they have lives
        // in the controller.
        BluetoothServiceController.INSTANCE.start();
    }

    @Override
    public boolean reConnect(String mac) {
        return BluetoothServiceController.INSTANCE.reConnect(mac);
    }

    @Override
    public void endService() {
        BluetoothServiceController.INSTANCE.stop();
    }

    @Override
    public boolean isBluetoothLeServiceRunning() {
        return BluetoothServiceController.INSTANCE.isServiceRunning();
    }

    @Override
    public Boolean[] getDeviceSupportService(String mac) {
        // The result starts as null and stays null in three cases: the mac is empty, the mac is
        // null (TextUtils.isEmpty covers both), or no session exists for it. Callers must
        // null-check the result; they cannot rely on an empty array.
        Boolean[] result = null;

        if (!TextUtils.isEmpty(mac)) {
            // The static session map is the only per-device state this method reads. The session's
            // own array is returned, and this method makes no copy of it.
            DeviceSession session = BluetoothLeService.sessions.get(mac);
            if (session != null) {
                result = session.getSupportedServices();
            }
        }

        return result;
    }

    @Override
    public void connect(String mac) {
        // The one-argument connect fixes two defaults: auto-reconnect is on and removing the bond
        // on bond loss is off. Use the three-argument form to change either flag.
        connect(mac, true, false);
    }

    @Override
    public void connect(String mac, boolean isAutoReconnect, boolean isRemoveBondWhenBondLoss) {
        BluetoothServiceController.INSTANCE.connect(mac, isAutoReconnect, isRemoveBondWhenBondLoss);
    }

    @Override
    public void disConnect(String mac) {
        BluetoothServiceController.INSTANCE.disconnect(mac);
    }

    @Override
    public boolean isConnect(String mac) {
        // Connection queries are answered by the controller. This enum keeps no connection state
        // of its own, so its answers are only as fresh as the controller's.
        return BluetoothServiceController.INSTANCE.isConnected(mac);
    }

    @Override
    public boolean isHasBeenConnected(String mac) {
        return BluetoothServiceController.INSTANCE.isHasBeenConnected(mac);
    }

    @Override
    public void setIsAutoReconnect(String mac, boolean isAutoReconnect) {
        BluetoothServiceController.INSTANCE.setAutoReconnect(mac, isAutoReconnect);
    }

    @Override
    public boolean checkContainSyncCommand(String mac) {
        // Both queue checks have the same shape. An empty mac, a missing session or a session
        // without a commandQueue each give false. A false result therefore means either that
        // nothing is pending or that the device is unknown, and the caller cannot tell which.
        boolean result = false;

        if (TextUtils.isEmpty(mac)) {
            return result;
        }

        DeviceSession session = BluetoothLeService.sessions.get(mac);

        if (session != null && session.commandQueue != null) {
            result = session.commandQueue.hasSyncCommands();
        }

        return result;
    }

    @Override
    public boolean checkContainPageCommand(String mac) {
        boolean result = false;

        if (TextUtils.isEmpty(mac)) {
            return result;
        }

        DeviceSession session = BluetoothLeService.sessions.get(mac);

        if (session != null && session.commandQueue != null) {
            // Uses the same guard chain as checkContainSyncCommand, but asks the queue about page
            // commands instead of sync commands.
            result = session.commandQueue.hasPageCommands();
        }

        return result;
    }

    @Override
    public void clearContactCalendarCommand(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }

        DeviceSession session = BluetoothLeService.sessions.get(mac);

        if (session != null && session.commandQueue != null) {
            // The clearing is done by commandQueue.trimLogQueue(). An empty mac, an unknown
            // session or a missing queue makes this a silent no-op, with no return value or
            // callback to report it.
            session.commandQueue.trimLogQueue();
        }

    }

    /**
     * 透传数据
     *
     * @param callBack 回调
     */
    @Override
    public void registerTransparentPassage(IListenDeviceDataCallback callBack) {
        // Registering a listener only stores the callback through ListenDeviceData; nothing is
        // sent to a device. The 8005, 8002 and 8004 callbacks each go through their own
        // ListenDeviceData method.
        ListenDeviceData.INSTANCE.listen8005(callBack);
    }

    @Override
    public void registerRemoteControl(IRemoteControlCommand remoteControlCommand) {
        // Remote control registration goes to RemoteControlSend, not to ListenDeviceData like the
        // other listeners here.
        RemoteControlSend.INSTANCE.registerRemoteControl(remoteControlCommand);
    }

    @Override
    public void register8002CallBack(IListenDeviceDataCallback callBack) {
        ListenDeviceData.INSTANCE.listen8002(callBack);
    }

    @Override
    public void register8004CallBack(IListenDeviceDataCallback callBack) {
        ListenDeviceData.INSTANCE.listen8004(callBack);
    }

    @Override
    public void registerRealTimeHeartRate(IRealTimeHeartRateCallback rateCallback) {
        // Real-time heart rate has its own ListenDeviceData method, separate from the numbered
        // data listeners above.
        ListenDeviceData.INSTANCE.listenRealTimeHeartRate(rateCallback);
    }

    /**
     * 发送自定义指令，数据长度需大于6，否则不发送
     *
     * @param callBack 回调
     * @param data     指令数据
     */
    @Override
    public void sendCustomLeaf(IBluetoothResultCallback callBack, byte[] data, boolean isRead, boolean isHighPriority, int correctResponseLeaf, String... macs) {
        // The check is length <= 6, so a 6-byte array is dropped just like null, and 7 bytes is
        // the shortest payload that reaches the queue. In both dropped cases the method returns
        // before callBack could be handed to any command, so the caller is not notified.
        if (null == data || data.length <= 6) return;
        final CustomLeafCommand command = new CustomLeafCommand(callBack, data, isRead, isHighPriority);
        // dispatchToMacs receives the command, the caller's correctResponseLeaf and the mac
        // varargs unchanged. Nearly every sender below ends with this same call, so dispatchToMacs
        // decides what an empty mac list does, except in the methods that substitute the session
        // keys themselves.
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendCustomLeaf(CustomLeafCommand customLeafCommand, int correctResponseLeaf, String... mac) {
        // This overload skips the length check of the byte-array form and dispatches the prebuilt
        // CustomLeafCommand exactly as given.
        CommandQueue.dispatchToMacs(customLeafCommand, correctResponseLeaf, mac);
    }

    /**
     * 发送密文
     */
    @Override
    public void sendCiphertext(IBluetoothResultCallback callback, byte[] data, int correctResponseLeaf, String... mac) {
        if (null == data) return;
        // The count is the payload length plus one, so a 20-byte cipher block gives 21. Only null
        // is rejected; an empty array still goes out with count 1.
        int length = 1 + data.length;
        final CiphertextCommand command = new CiphertextCommand(callback, length, 0, data);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, mac);

    }

    @Override
    public void requestMtu(String mac, int mtu) {
        BluetoothServiceController.INSTANCE.requestMtu(mac, mtu);
    }

    /**
     * 获取产品ID
     */
    @Override
    public void getWatchID(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Read requests in this class follow one pattern: a count of 1 followed by one selector
        // value. For WatchIdRequest the selector is 0.
        final WatchIdRequest command = new WatchIdRequest(callBack, 1, 0); // 读命令
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取设备版本
     */
    @Override
    public void getDeviceVersion(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // The four version queries share DeviceVersionCommand and differ only in the selector: 1
        // for the version, 5 for the extended version, 6 for device info and 0 for the device
        // type. Adding a similar query means choosing another selector, not writing a new class.
        final DeviceVersionCommand command = new DeviceVersionCommand(callBack, 1, 1); // 读命令
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getDeviceVersionEx(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeviceVersionCommand command = new DeviceVersionCommand(callBack, 1, 5); // 读命令
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取设备信息
     */
    @Override
    public void getDeviceInfo(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeviceVersionCommand command = new DeviceVersionCommand(callBack, 1, 6); // 读命令
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取设备型号
     */
    @Override
    public void getDeviceType(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeviceVersionCommand command = new DeviceVersionCommand(callBack, 1, 0); // 读命令
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取当前时间
     */
    @Override
    public void getDateTime(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Reading the time uses selector 0 on the same DateTimeCommand class that setDateTime
        // fills.
        final DateTimeCommand command = new DateTimeCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置当前时间
     */
    @Override
    public void setDateTime(IBluetoothResultCallback callBack, int year, int month, int day, int hour, int min, int second, int week, int zoneH, int zoneM, int timeFormat, int dateFormat, int correctResponseLeaf, String... macs) {
        // The count passed is 12, while eleven fields follow it. The fields are passed as ints,
        // and packing them into bytes is left to DateTimeCommand.
        final DateTimeCommand command = new DateTimeCommand(callBack, 12, year, month, day, hour, min, second, week, zoneH, zoneM, timeFormat, dateFormat);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
    }

    @Override
    public void setTimeFormatUnitDateFormatBatteryShow(IBluetoothResultCallback callBack, int correctResponseLeaf, int format, int length, int specific, int unit, String... macs) {
    }

    /**
     * 获取设备时间显示方式
     */
    @Override
    public void getTimeSurfaceSetting(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Selector 0 reads back the eight display fields that setTimeSurfaceSetting writes.
        final TimeSurfaceCommand command = new TimeSurfaceCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置时间显示方式
     */
    @Override
    public void setTimeSurfaceSetting(IBluetoothResultCallback callBack, int dateFormat, int timeFormat, int batteryShow, int lunarFormat, int screenFormat, int backgroundStyle, int sportDataShow, int usernameFormat, int correctResponseLeaf, String... macs) {
        // Count 8 matches the eight values, and each is narrowed to one byte with (byte). An
        // argument of 200 becomes -56 in Java but keeps the bit pattern 0xC8 in the byte, while
        // 300 wraps to 44 because only the low eight bits survive the cast.
        final TimeSurfaceCommand command = new TimeSurfaceCommand(callBack, 8, (byte) dateFormat, (byte) timeFormat, (byte) batteryShow, (byte) lunarFormat, (byte) screenFormat, (byte) backgroundStyle, (byte) sportDataShow, (byte) usernameFormat);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取亮度大小
     */
    @Override
    public void getScreenBrightness(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final ScreenBrightnessCommand command = new ScreenBrightnessCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置亮度大小
     *
     * @param callBack   回调
     * @param brightness 亮度
     */
    @Override
    public void setScreenBrightness(IBluetoothResultCallback callBack, int brightness, int correctResponseLeaf, String... macs) {
        // Getter and setter both pass count 1. They differ only in the static type of the last
        // value: int 0 for the read and a byte cast for the write, which can select a different
        // constructor overload. Keep the cast when editing write calls like this one.
        final ScreenBrightnessCommand command = new ScreenBrightnessCommand(callBack, 1, (byte) brightness);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取电池电量
     */
    @Override
    public void getBatteryPower(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final BatteryRequest command = new BatteryRequest(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取系统音量
     */
    @Override
    public void getVolume(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final VolumeRequest command = new VolumeRequest(callBack, 1, 0);
        // This reads the system volume. The music volume pushed by sendVolume goes through
        // SongNameCommand instead.
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置系统音量
     *
     * @param callBack 回调
     * @param volume   声音音量
     */
    @Override
    public void setVolume(IBluetoothResultCallback callBack, int volume, int correctResponseLeaf, String... macs) {
        final VolumeRequest command = new VolumeRequest(callBack, 1, (byte) volume);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取震动模式
     */
    @Override
    public void getShockMode(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final ShockModeCommand command = new ShockModeCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置震动模式
     *
     * @param callBack  回调
     * @param shockMode 震动模式
     * @param strength  震动效果
     */
    @Override
    public void setShockMode(IBluetoothResultCallback callBack, int shockMode, int strength, int correctResponseLeaf, String... macs) {
        // Mode and strength travel as two bytes, hence count 2. The read form in getShockMode
        // sends count 1 with selector 0.
        final ShockModeCommand command = new ShockModeCommand(callBack, 2, (byte) shockMode, (byte) strength);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取语种
     */
    @Override
    public void getLanguage(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final LanguageCommand command = new LanguageCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置语种
     *
     * @param callBack 回调
     * @param language 语言
     */
    @Override
    public void setLanguage(IBluetoothResultCallback callBack, String language, int correctResponseLeaf, String... macs) {
        // ByteUtils.languageCodeToIndex maps the language string to an index, which is then
        // narrowed to one byte. The device receives that number, not the code text.
        final LanguageCommand command = new LanguageCommand(callBack, 1, (byte) ByteUtils.languageCodeToIndex(language));
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取单位
     */
    @Override
    public void getUnit(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final UnitCommand command = new UnitCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置单位
     *
     * @param callBack 回调
     * @param unit     单位
     */
    @Override
    public void setUnit(IBluetoothResultCallback callBack, int unit, int correctResponseLeaf, String... macs) {
        final UnitCommand command = new UnitCommand(callBack, 1, (byte) unit);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 恢复出厂设置
     */
    @Override
    public void restoreFactory(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // restoreFactory passes an explicit (byte) 0 rather than int 0, the same cast that marks
        // write calls elsewhere in this class.
        final RestoreFactoryCommand command = new RestoreFactoryCommand(callBack, 1, (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 进入升级模式
     */
    @Override
    public void enterUpdateMode(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Entering upgrade mode reuses SetAlarmRequest with byte 0. The two overloads below pass
        // byte 1 with extra data, using counts 16 and 5.
        final SetAlarmRequest command = new SetAlarmRequest(callBack, 1, (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 进入升级模式，带三组升级数据及其标识
     */
    @Override
    public void enterUpdateMode(IBluetoothResultCallback callBack, byte[] firstData, byte firstFlag, byte[] secondData, byte secondFlag, byte[] thirdData, byte thirdFlag, int correctResponseLeaf, String... macs) {
        // Count 16 is passed together with three arrays and three flag bytes. The arrays are
        // handed over as received; this method checks neither null nor length.
        final SetAlarmRequest command = new SetAlarmRequest(callBack, 16, (byte) 1, firstData, firstFlag, secondData, secondFlag, thirdData, thirdFlag);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 进入升级模式
     */
    @Override
    public void enterUpdateMode(IBluetoothResultCallback callback, byte[] upgradeNum, int correctResponseLeaf, String... macs) {
        // Count 5 is fixed whatever upgradeNum's length is, and the array is passed through
        // untouched.
        final SetAlarmRequest command = new SetAlarmRequest(callback, 5, (byte) 1, upgradeNum);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取震动强度
     */
    @Override
    public void getShockStrength(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final ShockStrengthSetting command = new ShockStrengthSetting(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置震动强度
     *
     * @param callBack      回调
     * @param shockStrength 震动强度
     */
    @Override
    public void setShockStrength(IBluetoothResultCallback callBack, int shockStrength, int correctResponseLeaf, String... macs) {
        final ShockStrengthSetting command = new ShockStrengthSetting(callBack, 1, (byte) shockStrength);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取工作模式
     */
    @Override
    public void getWorkMode(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final WorkModeRequest command = new WorkModeRequest(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置工作模式
     *
     * @param callBack 回调
     * @param workMode 工作模式
     */
    @Override
    public void setWorkMode(IBluetoothResultCallback callBack, int workMode, int correctResponseLeaf, String... macs) {
        // Work mode is written as a single byte, so values outside 0..255 lose their high bits in
        // the cast.
        final WorkModeRequest command = new WorkModeRequest(callBack, 1, (byte) workMode);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取亮屏时长
     */
    @Override
    public void getBrightScreenTime(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final BrightScreenTimeRequest command = new BrightScreenTimeRequest(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置亮屏时长
     *
     * @param callBack   回调
     * @param brightTime 亮屏时长
     */
    @Override
    public void setBrightScreenTime(IBluetoothResultCallback callBack, int brightTime, int correctResponseLeaf, String... macs) {
        final BrightScreenTimeRequest command = new BrightScreenTimeRequest(callBack, 1, (byte) brightTime);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取亮屏时长
     */
    @Override
    public void getBrightScreenTimeEx(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // The Ex pair uses ScreenTimeRequest with a trailing boolean: true for the read built here
        // and false for the write below.
        final ScreenTimeRequest command = new ScreenTimeRequest(callBack, 1, 0, true);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置亮屏时长
     *
     * @param callBack   回调
     * @param brightTime 亮屏时长
     */
    @Override
    public void setBrightScreenTimeEx(IBluetoothResultCallback callBack, int brightTime, int correctResponseLeaf, String... macs) {
        // Unlike setBrightScreenTime, this method passes brightTime as an int with count 2. No
        // byte cast happens here, so a 300-second time is still 300 when it reaches the command.
        final ScreenTimeRequest command = new ScreenTimeRequest(callBack, 2, brightTime, false);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取贪睡时间
     */
    @Override
    public void getSnoozeTime(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final SnoozeTimeSetting command = new SnoozeTimeSetting(callBack, 1, 0); //读命令
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置贪睡时间
     *
     * @param callBack   回调
     * @param snoozeTime 贪睡时间
     */
    @Override
    public void setSnoozeTime(IBluetoothResultCallback callBack, int snoozeTime, int correctResponseLeaf, String... macs) {
        final SnoozeTimeSetting command = new SnoozeTimeSetting(callBack, 1, (byte) snoozeTime);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取勿扰模式
     */
    @Override
    public void getDoNotDisturb(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DoNotDisturbCommand command = new DoNotDisturbCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置勿扰模式
     *
     * @param callBack  回调
     * @param isEnable  是否打开
     * @param startH    开始时
     * @param startM    开始分钟
     * @param endH      结束时
     * @param endM      结束分钟
     */
    @Override
    public void setDoNotDisturb(IBluetoothResultCallback callBack, boolean isEnable, int startH, int startM, int endH, int endM, int correctResponseLeaf, String... macs) {
        // Five bytes are sent in this order: enable flag (1 or 0), start hour, start minute, end
        // hour, end minute; count 5 matches them. A window from 22:30 to 7:00 goes out as 1, 22,
        // 30, 7, 0. This method does not check the ranges or that start and end differ.
        final DoNotDisturbCommand command = new DoNotDisturbCommand(callBack, 5, isEnable ? (byte) 1 : (byte) 0, (byte) startH, (byte) startM, (byte) endH, (byte) endM);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置传输速率
     */
    @Override
    public void setTranSpeed(IBluetoothResultCallback callBack, int transSpeedType, int correctResponseLeaf, String... macs) {
        final TranSpeedCommand command = new TranSpeedCommand(callBack, 1, (byte) transSpeedType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取时区
     */
    @Override
    public void getTimeZone(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final TimeZoneCommand command = new TimeZoneCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置时区，内容最多90字节
     */
    @Override
    public void setTimeZone(IBluetoothResultCallback callBack, int timeZoneH, int timeZoneM, int largeDataLength, String content, int correctResponseLeaf, String... macs) {
        // The content is shortened in two steps. First ByteUtils.truncateWithEllipsis runs at 90.
        // Then truncatedByteLength gives how many bytes of the result to keep, and only that
        // prefix is placed into value.
        String allContent = ByteUtils.truncateWithEllipsis(content, 90);
        int largeDataLengthValue = ByteUtils.truncatedByteLength(allContent, 90);
        byte[] value = new byte[largeDataLengthValue];
        // getBytes() uses the platform default charset, and value takes the first
        // largeDataLengthValue bytes of that encoding.
        System.arraycopy(allContent.getBytes(), 0, value, 0, largeDataLengthValue);
        // The count is 3 plus the copied bytes: 3 for the two zone bytes and largeDataLength, so
        // 40 content bytes give 43. largeDataLength is the caller's own value, sent as a byte; it
        // is not derived from value.length.
        final TimeZoneCommand command = new TimeZoneCommand(callBack, 3 + value.length, (byte) timeZoneH, (byte) timeZoneM, (byte) largeDataLength, value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取通知栏文字大小
     */
    @Override
    public void getNotificationsTextSize(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final NotificationsTextSizeCommand command = new NotificationsTextSizeCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置通知栏文字大小
     *
     * @param callBack   回调
     * @param textLength 文字大小
     */
    @Override
    public void setNotificationsTextSize(IBluetoothResultCallback callBack, int textLength, int correctResponseLeaf, String... macs) {
        final NotificationsTextSizeCommand command = new NotificationsTextSizeCommand(callBack, 1, (byte) textLength);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 查询设备多功能控制状态
     */
    @Override
    public void getControlDeviceStatus(IBluetoothResultCallback callBack, int value, int correctResponseLeaf, String... macs) {
        // Query and control share TrackingStatusRequest with count 1. The query passes value as an
        // int, while controlDevice below casts to byte, which is how the two calls can reach
        // different constructors.
        final TrackingStatusRequest command = new TrackingStatusRequest(callBack, 1, value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 开关设备多功能控制
     */
    @Override
    public void controlDevice(IBluetoothResultCallback callBack, int remoteControl, int correctResponseLeaf, String... macs) {
        final TrackingStatusRequest command = new TrackingStatusRequest(callBack, 1, (byte) remoteControl);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getAnalogMode(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final AnalogModeCommand command = new AnalogModeCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setAnalogMode(IBluetoothResultCallback callBack, int type, boolean valueRange, int correctResponseLeaf, String... macs) {
        // Count 2 covers the type and the range flag. The flag is sent as 1 for true and 0 for
        // false.
        final AnalogModeCommand command = new AnalogModeCommand(callBack, 2, (byte) type, valueRange ? (byte) 1 : (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getPowerOffMode(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        // The power-off mode read passes int 0, and the write casts type to one byte with the same
        // count of 1.
        final PowerOffModeCommand command = new PowerOffModeCommand(callback, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setPowerOffMode(IBluetoothResultCallback callback, int type, int correctResponseLeaf, String... macs) {
        final PowerOffModeCommand command = new PowerOffModeCommand(callback, 1, (byte) type);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取自定义表盘的CRC和ID
     */
    @Override
    public void getCustomizeWatchFaceCRCAndIDEx(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        // Selector 0 with a null id asks for the CRC and ID without naming a particular watch
        // face.
        final WatchFaceOtaRequest command = new WatchFaceOtaRequest(callback, 1, 0, null);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取自定义表盘地址
     */
    @Override
    public void getCustomizeWatchFaceAddressEx(IBluetoothResultCallback callback, byte[] watchFaceId, int correctResponseLeaf, String... macs) {

        // Uses count 5 with selector 1 and the id, the same shape the delete-one branch uses
        // below. The id array is passed on without checks.
        final WatchFaceOtaRequest command = new WatchFaceOtaRequest(callback, 5, 1, watchFaceId);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 删除全部或指定表盘
     *
     * @param watchFaceId watch ID
     */
    @Override
    public void delCustomizeWatchFaceEx(IBluetoothResultCallback callback, boolean delAllWatchFace, byte[] watchFaceId, int correctResponseLeaf, String... macs) {
        // Deleting all faces sends count 1 and selector 0; deleting one face sends count 5 and
        // selector 1. watchFaceId is passed in both cases, and the trailing null is the empty
        // parameter slot used by setCustomizeWatchFaceEx.
        WatchFaceOtaRequest command = new WatchFaceOtaRequest(callback, delAllWatchFace ? 1 : 5, delAllWatchFace ? (byte) 0 : (byte) 1, watchFaceId, null);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置自定义表盘
     *
     * @param watchFaceId  表盘ID
     * @param parameterDTO 表盘参数
     */
    @Override
    public void setCustomizeWatchFaceEx(IBluetoothResultCallback callback, byte[] watchFaceId, CustomizeWatchFaceBT parameterDTO, int correctResponseLeaf, String... macs) {
        // The parameters are optional. With a null parameterDTO the count stays at 5; otherwise it
        // grows by the serialized size, so 12 parameter bytes make 17. Selector 2 marks this as
        // the set operation, next to selectors 0 and 1 above.
        byte[] parameterDTOByteArray = null;
        if (parameterDTO != null) {
            parameterDTOByteArray = parameterDTO.getBytes();
        }
        int byteLength = 5;
        if (parameterDTOByteArray != null) {
            byteLength = byteLength + parameterDTOByteArray.length;
        }
        final WatchFaceOtaRequest command = new WatchFaceOtaRequest(callback, byteLength, (byte) 2, watchFaceId, parameterDTOByteArray);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }


    /**
     * 获取设备自定义表盘
     */
    @Override
    public void getCustomizeWatchFace(IBluetoothResultCallback callback, byte[] watchFaceId, int correctResponseLeaf, String... macs) {
        // Count 2 is passed with the id for the read. This WatchFaceCommand path is separate from
        // the WatchFaceOtaRequest methods above.
        final WatchFaceCommand command = new WatchFaceCommand(callback, 2, watchFaceId);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置自定义表盘，主题默认为 {0xFF, 0xFF}
     */
    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean showBg, byte[] watchFaceId, byte[] colorTime, byte[] colorDate, byte[] colorWeek, byte[] colorTimeBox, byte[] colorDateBox, int dateStyle, byte[] timePoints, boolean powerShow, byte[] powerColor, byte[] weatherColor, int correctResponseLeaf, String... macs) {
        // Delegates with a default theme of two 0xFF bytes, so both overloads build the same
        // count-23 command.
        this.setCustomizeWatchFace(callback, showBg, watchFaceId, colorTime, colorDate, colorWeek, colorTimeBox, colorDateBox, dateStyle, timePoints, powerShow, powerColor, weatherColor, new byte[]{(byte) 0xFF, (byte) 0xFF}, correctResponseLeaf, macs);
    }

    @Override
    public void setCustomizeWatchFace(IBluetoothResultCallback callback, boolean showBg, byte[] watchFaceId, byte[] colorTime, byte[] colorDate, byte[] colorWeek, byte[] colorTimeBox, byte[] colorDateBox, int dateStyle, byte[] timePoints, boolean powerShow, byte[] powerColor, byte[] weatherColor, byte[] theme, int correctResponseLeaf, String... macs) {
        // A false powerShow is sent as -1 (0xFF), not as 0 like showBg.
        final WatchFaceCommand command = new WatchFaceCommand(callback, 23, showBg ? (byte) 1 : (byte) 0, watchFaceId, colorTime, colorDate, colorWeek, colorTimeBox, colorDateBox, (byte) dateStyle, timePoints, powerShow ? (byte) 1 : (byte) -1, powerColor, weatherColor, theme);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取天气设置
     */
    @Override
    public void getWeatherSetting(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final WeatherRequest command = new WeatherRequest(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置天气
     *
     * @param callBack        回调
     * @param openSwitch      开关
     * @param weatherDayCount 天气天数
     */
    @Override
    public void setWeatherSetting(IBluetoothResultCallback callBack, int openSwitch, int weatherDayCount, int correctResponseLeaf, String... macs) {
        // Count 2 covers the switch and the day count, each narrowed to a byte.
        final WeatherRequest command = new WeatherRequest(callBack, 2, (byte) openSwitch, (byte) weatherDayCount);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 开始查找设备
     */
    @Override
    public void startFindDevice(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Starting and ending a device search differ only in the byte: 0 starts and 1 ends.
        final FindDeviceCommand command = new FindDeviceCommand(callBack, 1, (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 结束查找设备
     */
    @Override
    public void endFindDevice(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final FindDeviceCommand command = new FindDeviceCommand(callBack, 1, (byte) 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getEventTimeInterval(IBluetoothResultCallback callBack, int isEnableCaloriesAlert, int correctResponseLeaf, String... macs) {
        // The read passes isEnableCaloriesAlert as an int selector with count 1. The write casts
        // both values to bytes and uses count 2.
        final EventTimeIntervalCommand command = new EventTimeIntervalCommand(callBack, 1, isEnableCaloriesAlert);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void setEventTimeInterval(IBluetoothResultCallback callBack, int isEnableCaloriesAlert, int distanceAlert, int correctResponseLeaf, String... macs) {
        final EventTimeIntervalCommand command = new EventTimeIntervalCommand(callBack, 2, (byte) isEnableCaloriesAlert, (byte) distanceAlert);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getSpecificApplicationUnit(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final SpecificAppUnitCommand command = new SpecificAppUnitCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * appSize 大于0时附带4字节的大小数据
     */
    @Override
    public void setSpecificApplicationUnit(IBluetoothResultCallback callBack, int type, int status, int appSize, int correctResponseLeaf, String... macs) {
        // appSize decides the payload. With 0 or a negative size, value stays null and the count
        // stays at 2 for type and status. A size of 1000 adds its 4-byte encoding from
        // ByteUtils.intToBytes, for a count of 6.
        byte[] value = null;
        int length = 2;
        if (appSize > 0) {
            value = ByteUtils.intToBytes(appSize, 4);
            length = length + 4;
        }
        final SpecificAppUnitCommand command = new SpecificAppUnitCommand(callBack, length, (byte) type, (byte) status, value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取NB-IOT信息
     */
    @Override
    public void getNBIOTInfo(IBluetoothResultCallback callBack, int info, int correctResponseLeaf, String... macs) {
        // getNBIOTInfo passes info as an int and sendNBIOTCommand passes a raw byte, both with
        // count 1. The byte type is what can steer the send toward a different NbIotCommand
        // constructor.
        final NbIotCommand command = new NbIotCommand(callBack, 1, info);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendNBIOTCommand(IBluetoothResultCallback callBack, byte buffer, int correctResponseLeaf, String... macs) {
        final NbIotCommand command = new NbIotCommand(callBack, 1, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取页面顺序
     */
    @Override
    public void getPageQueue(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // AppSettingRequest serves both the page order and the theme: selector 1 reads the page
        // queue and selector 2 reads the theme.
        final AppSettingRequest command = new AppSettingRequest(callBack, 1, 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置页面顺序
     */
    @Override
    public void setPageQueue(IBluetoothResultCallback callBack, byte[] styleBuffer, int correctResponseLeaf, String... macs) {
        byte[] setByteBuffer;
        int styleCount = 0;
        // A null styleBuffer is allowed. It is sent with a style count of 0, which gives count 2,
        // while five styles give count 7. The array is passed on as given, and its length becomes
        // the style count.
        if (styleBuffer == null) {
            setByteBuffer = null;
        } else {
            setByteBuffer = styleBuffer;
            styleCount = styleBuffer.length;
        }
        final AppSettingRequest command = new AppSettingRequest(callBack, styleCount + 2, (byte) 0X01, styleCount, setByteBuffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }


    /**
     * 获取主题
     */
    @Override
    public void getDeviceTheme(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final AppSettingRequest command = new AppSettingRequest(callBack, 1, 2);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setDeviceTheme(IBluetoothResultCallback callBack, int themeID, int correctResponseLeaf, String... macs) {
        // Theme 7 goes out under type 0X02 with an item count of 1 and a one-byte array. Count 3
        // follows the same rule as setPageQueue, items plus 2, so one item gives 3.
        final AppSettingRequest command = new AppSettingRequest(callBack, 3, (byte) 0X02, 1, new byte[]{(byte) themeID});
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getRealTimeSportSetting(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final RealTimeSportCommand command = new RealTimeSportCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置实时运动参数，按 类型+长度+数据 的格式拼成18字节
     */
    @Override
    public void setRealTimeSportSetting(IBluetoothResultCallback callBack, int firstValue, int secondValue, boolean firstEnable, boolean secondEnable, int correctResponseLeaf, String... macs) {
        // The 18 bytes hold four type-length-value entries. Types 1 and 2 each carry a 4-byte
        // value, 6 bytes per entry; types 3 and 4 each carry one flag byte, 3 bytes per entry.
        // That makes 6 + 6 + 3 + 3 = 18.
        byte[] buffer = new byte[18];
        int index = 0;
        buffer[index++] = 0x01;
        buffer[index++] = 0x04;
        // firstValue is widened to long and packed into 4 bytes by ByteUtils.longToBytes. index
        // then moves past exactly those bytes, to offset 6.
        byte[] firstBuffer = ByteUtils.longToBytes(firstValue, 4);
        System.arraycopy(firstBuffer, 0, buffer, index, firstBuffer.length);
        index = index + firstBuffer.length;
        buffer[index++] = 0x02;
        buffer[index++] = 0x04;
        // secondValue lands at offsets 8 to 11, after its type 0x02 at offset 6 and its length
        // 0x04 at offset 7.
        byte[] secondBuffer = ByteUtils.longToBytes(secondValue, 4);
        System.arraycopy(secondBuffer, 0, buffer, index, secondBuffer.length);
        index = index + secondBuffer.length;

        // The two flag entries follow at offsets 12-14 and 15-17, leaving index at 18. That end
        // value has to match both the array size and the count given to RealTimeSportCommand.
        buffer[index++] = 0x03;
        buffer[index++] = 0x01;
        buffer[index++] = (byte) (firstEnable ? 1 : 0);

        buffer[index++] = 0x04;
        buffer[index++] = 0x01;
        buffer[index++] = (byte) (secondEnable ? 1 : 0);

        final RealTimeSportCommand command = new RealTimeSportCommand(callBack, 18, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取按钮配置
     */
    @Override
    public void getCustomizeButton(IBluetoothResultCallback callBack, byte cmd, int correctResponseLeaf, String... macs) {
        // cmd is passed through unchanged as the one-byte selector.
        final ButtonConfigRequest command = new ButtonConfigRequest(callBack, 1, cmd);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置按钮配置，值为-1的按钮不下发
     */
    @Override
    public void setCustomizeButton(IBluetoothResultCallback callBack, byte left, byte rightUpLong, byte right, byte rightDownLong, int correctResponseLeaf, String... macs) {
        // Each button not equal to -1 adds 3 to the count. Left and right set with both long
        // presses at -1 gives 6, and all four at -1 gives 0. All four values are still handed to
        // ButtonConfigRequest, so the -1 check here only changes the count.
        int length = 0;
        if (left != -1) {
            length += 3;
        }
        if (rightUpLong != -1) {
            length += 3;
        }
        if (right != -1) {
            length += 3;
        }
        if (rightDownLong != -1) {
            length += 3;
        }
        final ButtonConfigRequest command = new ButtonConfigRequest(callBack, length, left, rightUpLong, right, rightDownLong);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置按钮配置
     */
    @Override
    public void setCustomizeButton(IBluetoothResultCallback callBack, List<CustomizeButtonBT> commandArray, int correctResponseLeaf, String... macs) {
        // A null or empty list sends nothing, and callBack is not handed to any command.
        if (commandArray == null || commandArray.size() == 0) {
            return;
        }
        // The buffer is sized at 6 bytes per entry. Each getButtonArray result is copied at
        // position, which then advances by that array's own length, so with 6-byte arrays three
        // entries start at offsets 0, 6 and 12.
        byte[] buffer = new byte[6 * commandArray.size()];
        int position = 0;
        for (int i = 0; i < commandArray.size(); i++) {
            byte[] array = commandArray.get(i).getButtonArray();
            System.arraycopy(array, 0, buffer, position, array.length);
            position += array.length;
        }

        // The count is the full buffer length, 18 for three entries.
        final ButtonConfigRequest command = new ButtonConfigRequest(callBack, buffer.length, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取时间段亮度
     */
    @Override
    public void getTimePeriodBrightness(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final TimePeriodBrightnessCommand command = new TimePeriodBrightnessCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置时间段亮度
     */
    @Override
    public void setTimePeriodBrightness(IBluetoothResultCallback callBack, boolean flag, int morningLight, int morningScale, int noonLight, int noonScale, int eveningLight, int correctResponseLeaf, String... macs) {
        // Count 6 covers the flag and the five brightness and scale bytes. The boolean flag is
        // passed as it is instead of being turned into a byte here.
        final TimePeriodBrightnessCommand command = new TimePeriodBrightnessCommand(callBack, 6, flag, (byte) morningLight, (byte) morningScale, (byte) noonLight, (byte) noonScale, (byte) eveningLight);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getCityTimeZone(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final CityIataRequest command = new CityIataRequest(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setCityTimeZone(IBluetoothResultCallback callBack, CityTimeZoneBT cityTimeZoneParams, int correctResponseLeaf, String... macs) {
        // parse() supplies the whole payload, and its length becomes the count. cityTimeZoneParams
        // must be non-null because parse() is called on it directly.
        byte[] buffer = cityTimeZoneParams.parse();
        final CityIataRequest command = new CityIataRequest(callBack, buffer.length, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        UserInfo command = new UserInfo(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置用户信息，体重扩大10倍传给设备
     *
     * @param callBack 回调
     * @param sex      性别
     * @param age      年龄
     * @param height   身高
     * @param weight   体重
     */
    @Override
    public void setUserInfo(IBluetoothResultCallback callBack, int sex, int age, float height, float weight, int correctResponseLeaf, String... macs) {
        // Height is truncated, not rounded, and weight is multiplied by ten before truncation, so
        // 170.9 cm and 65.57 kg go out as 170 and 655. Count 5 stays fixed for the four values.
        UserInfo command = new UserInfo(callBack, 5, sex, age, (int) height, (int) (weight * 10.0F));
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取用户习惯
     */
    @Override
    public void getUsageHabits(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        UsageHabits command = new UsageHabits(callback, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setUsageHabits(IBluetoothResultCallback callback, int habits, int correctResponseLeaf, String... macs) {
        UsageHabits command = new UsageHabits(callback, 1, (byte) habits);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getUserName(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        UserName command = new UserName(callback, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }


    @Override
    public void setUserName(IBluetoothResultCallback callback, String userName, int correctResponseLeaf, String... macs) {
        // Count 16 is fixed whatever the name's length. Fitting the name into that space is left
        // to UserName.
        UserName command = new UserName(callback, 16, userName);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取用户目标
     */
    @Override
    public void getGoal(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final GoalCommand command = new GoalCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置用户目标
     */
    @Override
    public void setGoal(IBluetoothResultCallback callBack, int setCircleType, int setGoal, int correctResponseLeaf, String... macs) {
        // Count 4 is passed with the cycle type as a byte, the goal as an int and a constant
        // trailing byte 1.
        final GoalCommand command = new GoalCommand(callBack, 4, (byte) setCircleType, setGoal, (byte) 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getSportSleepMode(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final SportSleepModeCommand command = new SportSleepModeCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getAllDataTypeCount(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {

        final AllDataTypeCountCommand command = new AllDataTypeCountCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 删除设备存储的运动数据
     */
    @Override
    public void deleteSportData(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeleteSportData command = new DeleteSportData(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取运动数据
     */
    @Override
    public void getSportData(IBluetoothResultCallback callBack, int getDataTypeEnu, int correctResponseLeaf, String... macs) {
        // Sport data uses count 2. getSleepData and getHeartRateData use count 1 with the same
        // selector 0 and data-type arguments.
        final SportDataCommand command = new SportDataCommand(callBack, 2, 0, getDataTypeEnu);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 删除设备存储的睡眠数据
     */
    @Override
    public void deleteSleepData(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeleteSleepData command = new DeleteSleepData(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取睡眠数据
     */
    @Override
    public void getSleepData(IBluetoothResultCallback callBack, int getDataTypeEnu, int correctResponseLeaf, String... macs) {
        final SleepDataCommand command = new SleepDataCommand(callBack, 1, 0, getDataTypeEnu);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getDeviceDisplay(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {

        final DisplayItemsSetting command = new DisplayItemsSetting(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getAutoSleep(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final SleepScheduleSetting command = new SleepScheduleSetting(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void setAutoSleep(IBluetoothResultCallback callBack, int bedTimeHour, int bedTimeMin, int awakeTimeHour, int awakeTimeMin, int remindSleepCycle, int correctResponseLeaf, String... macs) {
        // Five bytes are sent in this order: bed hour, bed minute, wake hour, wake minute,
        // reminder cycle. Count 5 matches them.
        final SleepScheduleSetting command = new SleepScheduleSetting(callBack, 5, (byte) bedTimeHour, (byte) bedTimeMin, (byte) awakeTimeHour, (byte) awakeTimeMin, (byte) remindSleepCycle);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }


    @Override
    public void getHeartRateCount(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final HeartRateCountCommand command = new HeartRateCountCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void deleteHeartRateData(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeleteHeartRateData command = new DeleteHeartRateData(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getHeartRateData(IBluetoothResultCallback callBack, int getTypeEnu, int correctResponseLeaf, String... macs) {
        final HeartRateDataCommand command = new HeartRateDataCommand(callBack, 1, 0, getTypeEnu);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void deleteMoodData(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Mood data is deleted through DeleteHeartRateData with selector 1, where
        // deleteHeartRateData uses 0. No separate mood delete class is used.
        final DeleteHeartRateData command = new DeleteHeartRateData(callBack, 1, 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);


    }

    @Override
    public void getMoodData(IBluetoothResultCallback callBack, int getTypeEnu, int correctResponseLeaf, String... macs) {
        final MoodDataRequest command = new MoodDataRequest(callBack, 1, 0, getTypeEnu);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取自动检测心率频率
     */
    @Override
    public void getAutoHeartRateFrequency(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final AutoHeartRateCommand command = new AutoHeartRateCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置自动检测心率频率
     *
     * @param callBack                      回调
     * @param autoHeartMeasurementFrequency 频率
     */
    @Override
    public void setAutoHeartRateFrequency(IBluetoothResultCallback callBack, int autoHeartMeasurementFrequency, int correctResponseLeaf, String... macs) {
        final AutoHeartRateCommand command = new AutoHeartRateCommand(callBack, 1, (byte) autoHeartMeasurementFrequency);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取心率阈值
     */
    @Override
    public void getHeartRateAlarmThreshold(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final HeartRateAlarmCommand command = new HeartRateAlarmCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置心率阈值
     *
     * @param callBack          回调
     * @param switchEnable      是否打开（1为打开）
     * @param highRateThreshold 高阈值
     * @param lowRateThreshold  低阈值
     */
    @Override
    public void setHeartRateAlarmThreshold(IBluetoothResultCallback callBack, int switchEnable, int highRateThreshold, int lowRateThreshold, int correctResponseLeaf, String... macs) {
        // The parameters arrive high first, then low, but the command is built with low first,
        // then high. switchEnable counts as on only when it equals 1, so a value of 2 is sent as
        // off.
        final HeartRateAlarmCommand command = new HeartRateAlarmCommand(callBack, 3, (byte) lowRateThreshold, (byte) highRateThreshold, switchEnable == 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 获取久坐提醒
     */
    @Override
    public void getInactivityAlert(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final InactivityAlertCommand command = new InactivityAlertCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 设置久坐提醒，开关打开时 cycle 加上 128 (最高位)
     */
    @Override
    public void setInactivityAlert(IBluetoothResultCallback callBack, int switchEnable, int cycle, int interval, int startHour, int startMin, int endHour, int endMin, int step, int correctResponseLeaf, String... macs) {
        // The switch is folded into bit 7 of cycle, so cycle 5 with the switch on is sent as 133
        // (0x85). Cycle has to stay below 128 for the flag to occupy only the top bit.
        if (switchEnable == 1) {
            cycle = cycle + 128;
        }
        final InactivityAlertCommand command = new InactivityAlertCommand(callBack, 8, cycle, interval, startHour, startMin, endHour, endMin, step);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }


    @Override
    public void getCaloriesType(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {

        final CaloriesTypeSetting command = new CaloriesTypeSetting(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * @param callBack           回调
     * @param setCaloriesTypeBoo 是否打开开关
     */
    @Override
    public void setCaloriesType(IBluetoothResultCallback callBack, boolean setCaloriesTypeBoo, int correctResponseLeaf, String... macs) {
        // The boolean becomes byte 1 or 0; the read form in getCaloriesType uses int 0.
        final CaloriesTypeSetting command = new CaloriesTypeSetting(callBack, 1, (byte) (setCaloriesTypeBoo ? 1 : 0));
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取心率历史数据
     */
    @Override
    public void getHeartRateDataEx(IBluetoothResultCallback callBack, int heartRateDataType, int correctResponseLeaf, String... macs) {
        final HeartRateDataExCommand command = new HeartRateDataExCommand(callBack, 1, 0, heartRateDataType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getRealTimeSportDataCount(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final RealTimeSportCountCommand command = new RealTimeSportCountCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getRealTimeSportTime(IBluetoothResultCallback callBack, int getDataTypeEnu, int correctResponseLeaf, String... macs) {
        // Count 2 with selector 0 and the data type, the same shape as getSportData.
        final RealTimeSportDataRequest command = new RealTimeSportDataRequest(callBack, 2, 0, getDataTypeEnu);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }


    @Override
    public void deleteRealTimeSportTime(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {

        // Real-time sport records are deleted through DeleteHistoryData, not through a class named
        // after that data.
        final DeleteHistoryData command = new DeleteHistoryData(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 获取设备存储GPS记录条数
     */
    @Override
    public void getGPSCount(IBluetoothResultCallback callBack, int commandType, int correctResponseLeaf, String... macs) {
        // Count and delete share GpsCountData: the count query passes commandType as an int, while
        // delGPSCount casts value to a byte.
        final GpsCountData command = new GpsCountData(callBack, 1, commandType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 删除设备GPS记录
     */
    @Override
    public void delGPSCount(IBluetoothResultCallback callBack, int value, int correctResponseLeaf, String... macs) {
        final GpsCountData command = new GpsCountData(callBack, 1, (byte) value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    @Override
    public void getGPSData(IBluetoothResultCallback callBack, int infoType, int sleepCommandType, int correctResponseLeaf, String... macs) {
        final GpsData command = new GpsData(callBack, 1, infoType, sleepCommandType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);


    }

    /**
     * 获取GPS数据
     *
     * @param callBack    回调
     * @param gpsCallback GPS回调
     */
    @Override
    public void getGPSDataEx(IBluetoothResultCallback callBack, IGPSDataCallback gpsCallback, int infoType, int getSportSmallType, int correctResponseLeaf, String... macs) {
        // GpsDataRequest receives both callbacks. The IGPSDataCallback is the only addition over
        // getGPSData, and it is passed to this command, not registered with ListenDeviceData.
        final GpsDataRequest command = new GpsDataRequest(callBack, gpsCallback, 1, infoType, getSportSmallType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getAerobicSportDataCount(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        // Aerobic records use three shapes. Count 1 alone reads the count, count 3 with sportID
        // and batchIndex reads one batch, and count 1 with (byte) 0 deletes.
        final AerobicSportData2 command = new AerobicSportData2(callback, 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getAerobicSportData(IBluetoothResultCallback callback, int sportID, int batchIndex, int correctResponseLeaf, String... macs) {
        final AerobicSportData2 command = new AerobicSportData2(callback, 3, sportID, batchIndex);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void delAerobicSportData(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        final AerobicSportData2 command = new AerobicSportData2(callback, 1, (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendPhoneName(IBluetoothResultCallback callBack, int state, int notificationType, byte[] phoneName, int correctResponseLeaf, String... macs) {
        final CallInfoCommand command = new CallInfoCommand(callBack, state, (byte) notificationType, phoneName);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * infoType: 0 短信, 1 社交, 2 邮件/日程, 3 其他
     */
    @Override
    public void sendSMSAndNotify(IBluetoothResultCallback callBack, int length, int option, byte[] buffer, int infoType, int correctResponseLeaf, String... macs) {
        // infoType picks the command class: 0 SMS, 1 social, 2 email, 3 general. Any other value
        // sends nothing and leaves callBack unused. length, option and buffer are used as given,
        // unlike the private String overload below, which computes them.
        switch (infoType) {
            case 0:
                final SmsCommand command0 = new SmsCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command0, correctResponseLeaf, macs);
                break;
            case 1:
                final SocialCommand command1 = new SocialCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command1, correctResponseLeaf, macs);
                break;
            case 2:
                final EmailCommand command2 = new EmailCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command2, correctResponseLeaf, macs);
                break;
            case 3:
                final GeneralNotifyCommand command3 = new GeneralNotifyCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command3, correctResponseLeaf, macs);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendSocial(IBluetoothResultCallback callBack, String senderPhone, String context, Date date, int type, int count, int correctResponseLeaf, String... macs) {
        // Three parts go out in this order as social entries (infoType 1): sender under option 0,
        // text under option 1, date under option 2. A MessageCountCommand with the caller's type
        // and count follows. Each part is its own queued command.
        String dateStr = smsDateTimeFormat.format(date);
        sendSMSAndNotify(callBack, senderPhone, 0, 1, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, context, 1, 1, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, dateStr, 2, 1, correctResponseLeaf, macs);
        final MessageCountCommand command4 = new MessageCountCommand(callBack, 2, (byte) type, (byte) count);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);
    }

    /**
     * option 为 2 时内容是日期，按 US-ASCII 编码且长度固定为16
     */
    private void sendSMSAndNotify(IBluetoothResultCallback callBack, String smsInfo, int option, int infoType, int correctResponseLeaf, String... macs) {
        // The text is first shortened with truncateWithEllipsis at 90. The count is then one more
        // than the number of bytes kept, so 30 kept bytes give 31.
        smsInfo = ByteUtils.truncateWithEllipsis(smsInfo, 90);
        int length = ByteUtils.truncatedByteLength(smsInfo, 90) + 1;
        byte[] buffer = null;
        // A date gets count 16 because the smsDateTimeFormat pattern yields 15 characters: 8 date
        // digits, the literal T and 6 time digits. That is the same plus-one rule as the other
        // options. Here the buffer is the whole encoded string, not a truncated copy.
        if (2 == option) {
            try {
                length = 16;
                buffer = smsInfo.getBytes("US-ASCII");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For options other than 2, the copy takes only the first length - 1 default-charset
            // bytes of the shortened text.
            buffer = new byte[length - 1];
            System.arraycopy(smsInfo.getBytes(), 0, buffer, 0, length - 1);
        }

        // When the kept byte count is zero the buffer is empty and this part is skipped, while the
        // other parts of the same message still go out. The same happens when the US-ASCII
        // encoding throws and buffer stays null.
        if (null == buffer || buffer.length == 0) return;

        // Uses the same class selection as the public overload, so an unknown infoType drops the
        // part.
        switch (infoType) {
            case 0:
                final SmsCommand command0 = new SmsCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command0, correctResponseLeaf, macs);
                break;
            case 1:
                final SocialCommand command1 = new SocialCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command1, correctResponseLeaf, macs);
                break;
            case 2:
                final EmailCommand command2 = new EmailCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command2, correctResponseLeaf, macs);
                break;
            case 3:
                final GeneralNotifyCommand command3 = new GeneralNotifyCommand(callBack, length, (byte) option, buffer);
                CommandQueue.dispatchToMacs(command3, correctResponseLeaf, macs);
                break;
            default:
                break;
        }

    }

    /**
     * 发送来电联系人相关信息
     */
    @Override
    public void sendIncomeCall(IBluetoothResultCallback callBack, String name, int correctResponseLeaf, String... macs) {
        // The name is shortened and counted the same way as message text, with count = kept bytes
        // + 1. The call info goes out under option 0, followed by a MessageCountCommand of type 5
        // with count 1.
        name = ByteUtils.truncateWithEllipsis(name, 90);
        int length = ByteUtils.truncatedByteLength(name, 90) + 1;
        byte[] buffer = new byte[length - 1];
        System.arraycopy(name.getBytes(), 0, buffer, 0, length - 1);

        final CallInfoCommand command1 = new CallInfoCommand(callBack, length, (byte) 0, buffer);
        CommandQueue.dispatchToMacs(command1, correctResponseLeaf, macs);

        final MessageCountCommand command2 = new MessageCountCommand(callBack, 2, (byte) 5, (byte) 1);
        CommandQueue.dispatchToMacs(command2, correctResponseLeaf, macs);
    }

    @Override
    public void sendMissCall(IBluetoothResultCallback callBack, String name, Date missDate, int count, int correctResponseLeaf, String... macs) {
        // A missed call sends three commands and then a count: the name under option 2, the
        // formatted date under option 3, then MessageCountCommand type 0 with the caller's count.
        name = ByteUtils.truncateWithEllipsis(name, 90);
        int length = ByteUtils.truncatedByteLength(name, 90) + 1;
        byte[] buffer = new byte[length - 1];
        System.arraycopy(name.getBytes(), 0, buffer, 0, length - 1);

        final CallInfoCommand command1 = new CallInfoCommand(callBack, length, (byte) 2, buffer);
        CommandQueue.dispatchToMacs(command1, correctResponseLeaf, macs);

        String dateStr = smsDateTimeFormat.format(missDate);
        // The date does not go through truncateWithEllipsis. Its 15 characters are under the 90
        // cap, so the count comes to 16, the same date count sendSMSAndNotify uses.
        length = ByteUtils.truncatedByteLength(dateStr, 90) + 1;
        buffer = new byte[length - 1];
        System.arraycopy(dateStr.getBytes(), 0, buffer, 0, length - 1);
        final CallInfoCommand command2 = new CallInfoCommand(callBack, length, (byte) 3, buffer);
        CommandQueue.dispatchToMacs(command2, correctResponseLeaf, macs);

        final MessageCountCommand command3 = new MessageCountCommand(callBack, 2, (byte) 0, (byte) count);
        CommandQueue.dispatchToMacs(command3, correctResponseLeaf, macs);
    }

    @Override
    public void sendNewMessage(IBluetoothResultCallback callBack, String senderPhone, String title, Date date, int leafType, int messageType, int notificationCase, boolean hasMore, int correctResponseLeaf, String... macs) {
        // An empty or null sender stops the whole message, even when a title or date is present.
        if (TextUtils.isEmpty(senderPhone)) return;

        byte[] senderPhoneData, notifyData = null;
        String senderPhoneNew = ByteUtils.truncateWithEllipsis(senderPhone, 90);
        senderPhoneData = senderPhoneNew.getBytes();
        // Only the first senderPhoneDataLength bytes of senderPhoneData are copied, so the array
        // from getBytes() can be longer than what is sent.
        int senderPhoneDataLength = ByteUtils.truncatedByteLength(senderPhoneNew, 90);

        String timeStr = null;
        int timeLength = 0, notifyLength = 0;

        // The title is optional and capped at 240 by the same ByteUtils pair. Without a title,
        // notifyLength stays 0 and no title bytes are written.
        if (!TextUtils.isEmpty(title)) {
            title = ByteUtils.truncateWithEllipsis(title, 240);
            notifyData = title.getBytes();
            notifyLength = ByteUtils.truncatedByteLength(title, 240);
        }

        if (null != date) {
            // A date adds 15 bytes, the length of the yyyyMMdd'T'HHmmss output; a null date adds
            // nothing.
            timeLength = 15;
            timeStr = smsDateTimeFormat.format(date);
        }

        // The layout is sender bytes, then title bytes at offset senderPhoneDataLength, then the
        // date bytes after both. A 12-byte sender, a 40-byte title and a date give a 67-byte
        // buffer.
        byte[] buffer = new byte[senderPhoneDataLength + notifyLength + timeLength];
        System.arraycopy(senderPhoneData, 0, buffer, 0, senderPhoneDataLength);
        if (notifyData != null && notifyLength > 0) {
            System.arraycopy(notifyData, 0, buffer, senderPhoneDataLength, notifyLength);
        }

        if (timeStr != null && timeLength > 0) {
            System.arraycopy(timeStr.getBytes(), 0, buffer, senderPhoneDataLength + notifyLength, timeLength);
        }
        // The count adds 6, for the six single-byte fields (leaf type, message type, the two
        // length bytes, notification case and hasMore), to the buffer size, so the example above
        // gives 73. A title length of 240 still fits in one unsigned byte.
        final NewMessageCommand command4 = new NewMessageCommand(callBack, 6 + senderPhoneDataLength + notifyLength + timeLength,
                (byte) leafType, (byte) messageType, (byte) senderPhoneDataLength, (byte) notifyLength, buffer, (byte) notificationCase, hasMore ? (byte) 1 : (byte) 0);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);
    }

    @Override
    public void getSwitchSetting(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final DeviceSwitchCommand command = new DeviceSwitchCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callBack, int option, boolean isEnable, int correctResponseLeaf, String... macs) {
        // Count 3 covers the option byte and an enable byte of 1 or 0.
        final DeviceSwitchCommand command = new DeviceSwitchCommand(callBack, 3, (byte) option, isEnable ? (byte) 1 : (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callBack, long value, int correctResponseLeaf, String... macs) {
        int length = 4;
        // The whole switch mask is packed into 4 bytes, and the count is one more, 5.
        byte[] buffer = ByteUtils.longToBytes(value, length);

        final DeviceSwitchCommand command = new DeviceSwitchCommand(callBack, length + 1, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setSwitchSetting(IBluetoothResultCallback callBack, boolean enableForElephone, boolean enableForCamera, boolean enableForAlarm, boolean dis5, boolean dis2, boolean enableForNotificate, boolean enableForHRDetect, int correctResponseLeaf, String... macs) {
    }

    @Override
    public void getReminderCount(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final ReminderCountCommand command = new ReminderCountCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * type 0 普通, 1 日期, 2 震动, 3 日期+震动, 4 日期+震动+重复
     */
    @Override
    public void getReminderEx(IBluetoothResultCallback callback, int type, int getType, int correctResponseLeaf, String... macs) {

        // Each branch forwards getType unchanged to the matching getter below. A type outside 0..4
        // sends nothing and leaves callback unused.
        switch (type) {
            case 0:
                getReminder(callback, getType, correctResponseLeaf, macs);
                break;
            case 1:
                getReminderExDate(callback, getType, correctResponseLeaf, macs);
                break;
            case 2:
                getReminderExShock(callback, getType, correctResponseLeaf, macs);
                break;
            case 3:
                getReminderExDateShock(callback, getType, correctResponseLeaf, macs);
                break;
            case 4:
                gerReminderExDateShockRepeat(callback, getType, correctResponseLeaf, macs);
                break;
            default:

                break;
        }
    }

    @Override
    public void getReminder(IBluetoothResultCallback callBack, int getType, int correctResponseLeaf, String... macs) {
        // All five reminder getters send count 1, selector 0 and getType; they differ only in the
        // command class.
        final ReminderCommand command = new ReminderCommand(callBack, 1, 0, getType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getReminderExDate(IBluetoothResultCallback callback, int getType, int correctResponseLeaf, String... macs) {
        final ReminderExDateCommand command = new ReminderExDateCommand(callback, 1, 0, getType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getReminderExShock(IBluetoothResultCallback callback, int getType, int correctResponseLeaf, String... macs) {
        final ReminderExShockCommand command = new ReminderExShockCommand(callback, 1, 0, getType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getReminderExDateShock(IBluetoothResultCallback callback, int getType, int correctResponseLeaf, String... macs) {
        final ReminderExDateShockCommand command = new ReminderExDateShockCommand(callback, 1, 0, getType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void gerReminderExDateShockRepeat(IBluetoothResultCallback callback, int getType, int correctResponseLeaf, String... macs) {
        final ReminderExDateShockRepeatCommand command = new ReminderExDateShockRepeatCommand(callback, 1, 0, getType);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 设置提醒，内容最多48字节；index 为 1 时附带原提醒信息，为 3 时不带内容
     */
    @Override
    public void setReminder(IBluetoothResultCallback callBack, int index, ReminderBT reminder, ReminderBT other, int type, int correctResponseLeaf, String... macs) {

        // Type 0 and any unknown type keep the defaults: base length 6 and info position 11. In
        // every branch valueInfoPosition equals 2 * length - 1, giving pairs 10 and 19, 7 and 13,
        // 11 and 21, 15 and 29.
        int length = 6;
        int valueInfoPosition = 11;

        switch (type) {
            case 1:
                length = 10;
                valueInfoPosition = 19;
                break;
            case 2:
                length = 7;
                valueInfoPosition = 13;
                break;
            case 3:
                length = 11;
                valueInfoPosition = 21;
                break;
            case 4:
                length = 15;
                valueInfoPosition = 29;
                break;
            default:
                break;
        }

        int totalLength = length;
        byte[] titleValue = null;

        // Index 3 sends no content: it takes content from a fresh ReminderBT. Index 1 uses
        // reminder as the info block and other as the content, and starts the count at
        // valueInfoPosition instead of the base length.
        ReminderBT content = index == 3 ? new ReminderBT() : other;
        ReminderBT reminderInfo = new ReminderBT();

        if (index == 1) {
            totalLength = valueInfoPosition;
            reminderInfo = reminder;
            content = other;
        }

        // Content bytes are capped at 48. Type 2 with index 1 and a 10-byte content gives 13 + 10
        // = 23 and a 10-byte titleValue. Type 0 with index 0 and 60 bytes gives 6 + 48 = 54, with
        // 48 bytes copied.
        if (!TextUtils.isEmpty(content.content)) {
            totalLength += content.content.getBytes().length > 48 ? 48 : content.content.getBytes().length;
            // Subtracting the base that totalLength started from leaves exactly the capped content
            // size for titleValue. The copy therefore takes the leading bytes of the
            // default-charset encoding.
            titleValue = new byte[totalLength - (index == 1 ? valueInfoPosition : length)];
            System.arraycopy(content.content.getBytes(), 0, titleValue, 0, titleValue.length);
        }
        BaseCommand command;
        // This class choice repeats the length switch above, so adding a type means changing both
        // switches together. titleValue is null when the content is empty.
        switch (type) {
            case 1:

                command = new ReminderExDateCommand(callBack, totalLength, (byte) index, reminderInfo, titleValue, content);
                break;
            case 2:

                command = new ReminderExShockCommand(callBack, totalLength, (byte) index, reminderInfo, titleValue, content);
                break;
            case 3:

                command = new ReminderExDateShockCommand(callBack, totalLength, (byte) index, reminderInfo, titleValue, content);
                break;
            case 4:

                command = new ReminderExDateShockRepeatCommand(callBack, totalLength, (byte) index, reminderInfo, titleValue, content);
                break;
            default:

                command = new ReminderCommand(callBack, totalLength, (byte) index, reminderInfo, titleValue, content);
                break;
        }
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getReminderNew(IBluetoothResultCallback callback, int index, int correctResponseLeaf, String... macs) {
        // The query passes index as an int; setReminderNew casts it to a byte.
        final ReminderExQuery command = new ReminderExQuery(callback, 1, index);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setReminderNew(IBluetoothResultCallback callback, int index, ReminderExBT params, int correctResponseLeaf, String... macs) {
        if (params == null) return;

        // A null params or a null serialized buffer sends nothing. Otherwise the count is the
        // buffer length plus 2 for the index and id bytes.
        byte[] buffer = params.parseBytes();
        if (buffer == null) return;

        int length = buffer.length + 2;

        final ReminderExQuery command = new ReminderExQuery(callback, length, (byte) index, (byte) params.id, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 八个值各转4字节拼成32字节，第二个值放在最前面
     */
    @Override
    public void setCalendarMonthView(IBluetoothResultCallback callBack, long segment1, long segment2, long segment3, long segment4, long segment5, long segment6, long segment7, long segment8, int correctResponseLeaf, String... macs) {
        final int length = 32;
        byte[] buffer = new byte[length];
        // segment2 is placed first at offset 0 and segment1 at offset 4, then segments 3 to 8
        // follow at offsets 8 through 28 in steps of 4. The first two are swapped relative to the
        // parameter order, so keep that order when editing.
        byte[] segmentBytes2 = ByteUtils.longToBytes(segment2, 4);
        byte[] segmentBytes1 = ByteUtils.longToBytes(segment1, 4);
        byte[] segmentBytes3 = ByteUtils.longToBytes(segment3, 4);
        byte[] segmentBytes4 = ByteUtils.longToBytes(segment4, 4);
        byte[] segmentBytes5 = ByteUtils.longToBytes(segment5, 4);
        byte[] segmentBytes6 = ByteUtils.longToBytes(segment6, 4);
        byte[] segmentBytes7 = ByteUtils.longToBytes(segment7, 4);
        byte[] segmentBytes8 = ByteUtils.longToBytes(segment8, 4);
        System.arraycopy(segmentBytes2, 0, buffer, 0, 4);
        System.arraycopy(segmentBytes1, 0, buffer, 4, 4);
        System.arraycopy(segmentBytes3, 0, buffer, 8, 4);
        System.arraycopy(segmentBytes4, 0, buffer, 12, 4);
        System.arraycopy(segmentBytes5, 0, buffer, 16, 4);
        System.arraycopy(segmentBytes6, 0, buffer, 20, 4);
        System.arraycopy(segmentBytes7, 0, buffer, 24, 4);
        System.arraycopy(segmentBytes8, 0, buffer, 28, 4);

        final CalendarMonthCommand command = new CalendarMonthCommand(callBack, length, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);


    }

    /**
     * 地点最多90字节，内容最多128字节
     */
    @Override
    public void setCalendarDayView(IBluetoothResultCallback callBack, List <CalendarBT> listInfo, int correctResponseLeaf, String... macs) {
        // Each CalendarBT is sent as its own command, in list order, and an empty list sends
        // nothing. listInfo itself must be non-null.
        for (CalendarBT calendarInfo : listInfo) {

            int titleInfoCount = 0, contentInfoCount = 0, allInfoCount = 0, dateInfoCount = 0;
            boolean hasTitleInfo = false, hasContentInfo = false, hasDateInfo = false;

            // The area is capped at 90 bytes and the content at 128, both counted in
            // default-charset bytes. Only the first entry of reminderList is sent, as a 4-byte
            // int.
            if (!TextUtils.isEmpty(calendarInfo.area)) {
                hasTitleInfo = true;
                titleInfoCount = calendarInfo.area.getBytes().length;

                if (titleInfoCount >= 90) {
                    titleInfoCount = 90;
                }
            }

            if (!TextUtils.isEmpty(calendarInfo.content)) {
                hasContentInfo = true;
                contentInfoCount = calendarInfo.content.getBytes().length;
                if (contentInfoCount >= 128) {
                    contentInfoCount = 128;
                }
            }

            if (calendarInfo.reminderList != null && calendarInfo.reminderList.size() > 0) {
                hasDateInfo = true;

                byte[] reminderInfo =
                        ByteUtils.intToBytes(calendarInfo.reminderList.get(0).intValue(), 4);
                dateInfoCount = reminderInfo.length;
            }

            // The count is 10 plus the variable parts. An area of 20 bytes, content of 200 bytes
            // capped to 128, and one reminder make 10 + 20 + 128 + 4 = 162, with a 152-byte
            // buffer.
            allInfoCount = 10 +
                    titleInfoCount + contentInfoCount + dateInfoCount;
            byte[] buffer = null;

            // With no area, no content and no reminder, the buffer stays null and the count is 10.
            if (allInfoCount > 10) {
                buffer = new byte[titleInfoCount + contentInfoCount + dateInfoCount];
            }

            if (hasTitleInfo) {
                // The buffer order is area first, then content at offset titleInfoCount, then the
                // reminder bytes after both.
                System.arraycopy(calendarInfo.area.getBytes(), 0, buffer, 0, titleInfoCount);
            }

            if (hasContentInfo) {
                System.arraycopy(calendarInfo.content.getBytes(), 0, buffer, titleInfoCount, contentInfoCount);
            }

            if (hasDateInfo) {
                // The reminder is encoded a second time with the same call as above, so the bytes
                // copied here equal the 4 bytes that were counted.
                byte[] reminderInfo =
                        ByteUtils.intToBytes(calendarInfo.reminderList.get(0).intValue(), 4);
                System.arraycopy(reminderInfo, 0, buffer,
                        titleInfoCount + contentInfoCount, dateInfoCount);
            }

            // The flag is narrowed to a byte; the date and time fields and the two lengths are
            // passed as received.
            final CalendarDayCommand command = new CalendarDayCommand(callBack, allInfoCount, (byte) calendarInfo.flag,
                    calendarInfo.year, calendarInfo.month, calendarInfo.day, calendarInfo.hour, calendarInfo.min, calendarInfo.second,
                    titleInfoCount, contentInfoCount, buffer);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
        }
    }

    @Override
    public void getUID(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        final UidCommand command = new UidCommand(callback, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setUID(IBluetoothResultCallback callback, int uid, int correctResponseLeaf, String... macs) {
        // A numeric UID is sent with count 5: a zero byte and the int uid.
        final UidCommand command = new UidCommand(callback, 5, (byte) 0x00, uid);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void setUID(final IBluetoothResultCallback callback, final String uid, final int correctResponseLeaf, final String... macs) {
        // An empty or null string UID is ignored. Otherwise the count is the default-charset byte
        // length plus one, so a 10-character ASCII id gives 11.
        if (TextUtils.isEmpty(uid)) return;

        byte[] buffer = uid.getBytes();
        int length = buffer.length + 1;
        final UidCommand command = new UidCommand(callback, length, buffer);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void checkInit(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        final CheckInitCommand command = new CheckInitCommand(callback, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void initDevice(IBluetoothResultCallback callback, int localTime, int localMinute, int localSecond, int localWeek, float timeZoneSecond, float timeZoneMinute, int percent, int bindCode, int correctResponseLeaf, String... macs) {
    }

    @Override
    public void bindStart(IBluetoothResultCallback callback, byte language, int timeScale, int correctResponseLeaf, String... macs) {
        // Binding starts with UidCommand carrying the language byte and timeScale. bindEnd
        // finishes with CheckInitCommand using byte 1, where checkInit uses int 0.
        final UidCommand command = new UidCommand(callback, 1, language, timeScale);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void bindEnd(IBluetoothResultCallback callback, int correctResponseLeaf, String... macs) {
        final CheckInitCommand command = new CheckInitCommand(callback, 1, (byte) 1);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 歌名最多90字节；未指定mac时发给所有已连接设备
     */
    @Override
    public void sendSongName(boolean isStop, String songName, int correctResponseLeaf, String... macs) {
        // Nothing is sent when no session exists at all, even if macs were given. isStop maps to
        // value 0, and playing maps to 1.
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {

            int value = 1;
            if (isStop) {
                value = 0;
            }
            byte[] data = songName.getBytes();
            // Song names are cut at 90 raw default-charset bytes without the ellipsis helper. The
            // count is the kept bytes plus one.
            int dataTotalLength = data.length > 90 ? 90 : data.length;
            byte[] songData = new byte[dataTotalLength];
            System.arraycopy(data, 0, songData, 0, dataTotalLength);
            String[] macArray = macs;
            // An empty or null mac list is replaced by every key in the session map, so the
            // command fans out to all devices the service tracks. Only the methods that contain
            // this block do that substitution.
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }

            // SongNameCommand takes no callback, so no result reaches the caller.
            SongNameCommand songNameCommand = new SongNameCommand(songData.length + 1, (byte) value, songData);
            CommandQueue.dispatchToMacs(songNameCommand, correctResponseLeaf, macArray);
        }
    }

    @Override
    public void sendStop(int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // Stop uses the option value 0x0FF, which is -1 as a byte, with count 1 and no data.
            SongNameCommand songNameCommand = new SongNameCommand(1, (byte) 0x0FF, null);
            CommandQueue.dispatchToMacs(songNameCommand, correctResponseLeaf, macArray);
        }
    }

    @Override
    public void sendVolume(int value, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            byte[] data = new byte[1];
            data[0] = (byte) value;
            // Volume uses option 2 with one data byte, count 2. The int value is narrowed to that
            // byte.
            SongNameCommand songNameCommand = new SongNameCommand(2, (byte) 2, data);
            CommandQueue.dispatchToMacs(songNameCommand, correctResponseLeaf, macArray);
        }
    }


    /**
     * 获取自定义表盘的CRC和ID
     */
    @Override
    public void getCustomizeWatchFaceCRCAndID(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        WatchFaceCrcRequest command = new WatchFaceCrcRequest(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 删除指定ID表盘
     *
     * @param watchFaceId watch ID
     */
    @Override
    public void delCustomizeWatchFace(IBluetoothResultCallback callBack, byte[] watchFaceId, int correctResponseLeaf, String... macs) {
        // This method is skipped whenever the session map is empty or null, even if explicit macs
        // were given. With sessions present, an empty mac list falls back to all session keys.
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // The count is 1 plus the id length; a null or empty id keeps it at 1.
            int byteCount = 1;
            if (watchFaceId != null && watchFaceId.length > 0) {
                byteCount += watchFaceId.length;
            }
            WatchFaceCrcRequest command = new WatchFaceCrcRequest(callBack, byteCount, watchFaceId);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    /**
     * 获取自定义的总CRC
     */
    @Override
    public void getCustomizeCountCRC(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            CustomizeCountCrcCommand command = new CustomizeCountCrcCommand(callBack, 1, 0);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    /**
     * 设置自定义的总CRC，每个值占2字节
     */
    @Override
    public void setCustomizeCountCRC(IBluetoothResultCallback callBack, int length, int[] value, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // Each value is packed into 2 bytes at positions 2i and 2i+1, so three values give a
            // 6-byte array and count 7. The length parameter is sent as its own byte and sizes
            // nothing here.
            int byteLength = 1 + value.length * 2;
            byte[] byteValue = new byte[value.length * 2];
            for (int i = 0; i < value.length; i++) {
                byte[] itemByte = ByteUtils.intToBytes(value[i], 2);
                byteValue[i * 2] = itemByte[0];
                byteValue[i * 2 + 1] = itemByte[1];
            }
            CustomizeCountCrcCommand command = new CustomizeCountCrcCommand(callBack, byteLength, (byte) length, byteValue);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    @Override
    public void getCustomizeReply(IBluetoothResultCallback callBack, int type, int[] id, int replyMode, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // Without ids the count stays 1 and byteValue stays null. Each id adds 2 bytes, so ids
            // 3 and 9 give count 5.
            int byteLength = 1;
            byte[] byteValue = null;
            if (id != null && id.length > 0) {
                byteLength += id.length * 2;
                byteValue = new byte[id.length * 2];
                for (int i = 0; i < id.length; i++) {
                    byte[] itemByte = ByteUtils.intToBytes(id[i], 2);
                    byteValue[i * 2] = itemByte[0];
                    byteValue[i * 2 + 1] = itemByte[1];
                }
            }
            CustomizeReplyCommand command = new CustomizeReplyCommand(callBack, byteLength, (byte) type, byteValue, replyMode);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    @Override
    public void getCustomizeReplyUTF8(IBluetoothResultCallback callBack, int type, int[] id, int replyMode, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // Packs the ids the same way as getCustomizeReply; only the command class differs.
            int byteLength = 1;
            byte[] byteValue = null;
            if (id != null && id.length > 0) {
                byteLength += id.length * 2;
                byteValue = new byte[id.length * 2];
                for (int i = 0; i < id.length; i++) {
                    byte[] itemByte = ByteUtils.intToBytes(id[i], 2);
                    byteValue[i * 2] = itemByte[0];
                    byteValue[i * 2 + 1] = itemByte[1];
                }
            }
            CustomizeReplyUtf8Command command = new CustomizeReplyUtf8Command(callBack, byteLength, (byte) type, byteValue, replyMode);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    @Override
    public void setCustomizeReply(IBluetoothResultCallback callBack, int type, int status, int id, String value, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // The id takes 2 bytes, and ByteUtils.escapedToBytes decodes value. The count is 4
            // plus the decoded length, and a null decode leaves it at 4.
            byte[] idByte = ByteUtils.intToBytes(id, 2);
            byte[] valueByte = ByteUtils.escapedToBytes(value);
            int byteLength = 0;
            if (valueByte != null) {
                byteLength = valueByte.length;
            }
            CustomizeReplyCommand command = new CustomizeReplyCommand(callBack, 4 + byteLength, (byte) type, (byte) status, idByte, valueByte);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    @Override
    public void setCustomizeReplyUTF8(IBluetoothResultCallback callBack, int type, int status, int id, String value, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] macArray = macs;
            if (macs == null || macs.length <= 0) {
                macArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            byte[] idByte = ByteUtils.intToBytes(id, 2);
            byte[] valueByte = null;
            // Here value is encoded as UTF-8 instead of being decoded from escapes, so a
            // three-character Chinese reply becomes 9 bytes and count 13. The Java platform must
            // support UTF-8, so the catch branch is not expected to run.
            try {
                valueByte = value.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            int byteLength = 0;
            if (valueByte != null) {
                byteLength = valueByte.length;
            }
            CustomizeReplyUtf8Command command = new CustomizeReplyUtf8Command(callBack, 4 + byteLength, (byte) type, (byte) status, idByte, valueByte);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macArray);
        }
    }

    /**
     * 透传命令
     */
    @Override
    public void sendCheckTransparentCommand(IBluetoothResultCallback callBack, final byte[] setData, int correctResponseLeaf, String... macs) {
        // Check and set transparent commands differ only in the trailing boolean. The count equals
        // setData.length, with no extra byte added.
        TransparentDataCommand command = new TransparentDataCommand(callBack, setData.length, setData, true);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendSetTransparentCommand(IBluetoothResultCallback callBack, final byte[] setData, int correctResponseLeaf, String... macs) {
        TransparentDataCommand command = new TransparentDataCommand(callBack, setData.length, setData, false);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 发送回复结果，成功为0，失败为1
     */
    @Override
    public void sendReplyResponse(int status, boolean dataResult, int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] keyArray = macs;
            if (macs == null || macs.length <= 0) {
                keyArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // Status 0 selects leaf -35 and any other status selects -26. dataResult true is sent
            // as 0 and false as 1.
            int leaf = -26;
            if (status == 0) {
                leaf = -35;
            }
            FixedParamCommand command = new FixedParamCommand((byte) leaf, dataResult ? (byte) 0 : (byte) 1);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, keyArray);
        }
    }

    /**
     * 发送拍照回复
     */
    @Override
    public void sendTakePhotoResponse(int correctResponseLeaf, String... macs) {
        if (BluetoothLeService.sessions != null && BluetoothLeService.sessions.size() > 0) {
            String[] keyArray = macs;
            if (macs == null || macs.length <= 0) {
                keyArray = BluetoothLeService.sessions.keySet().toArray(new String[0]);
            }
            // The photo reply is leaf -47 with data byte 0.
            FixedParamCommand command = new FixedParamCommand((byte) -47, (byte) 0);
            CommandQueue.dispatchToMacs(command, 3, keyArray);
        }
    }

    @Override
    public void sendNFCDataResult(int havingData, int correctResponseLeaf, String... macs) {
        // These responses build FixedParamCommand from a leaf byte and one data byte, without a
        // callback. -40 is for NFC and -39 for SOS, and sendResponse lets the caller pick the leaf
        // through type.
        final FixedParamCommand command = new FixedParamCommand((byte) -40, (byte) havingData);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendSOSResult(int success, int correctResponseLeaf, String... macs) {
        final FixedParamCommand command = new FixedParamCommand((byte) -39, (byte) success);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendResponse(int data, int type, int correctResponseLeaf, String... macs) {
        final FixedParamCommand command = new FixedParamCommand((byte) type, (byte) data);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 指针移动一次（旧接口）
     *
     * @param callBack         回调
     * @param isClockwiseFirst 是否是顺时针移动
     */
    @Override
    public void watchMoveOneOld(IBluetoothResultCallback callBack, boolean isClockwiseFirst, boolean isSupportHourSkip, int hourPointerNeedMovement, int correctResponseLeaf, String... macs) {
        // The old and new single-step moves build the same ScheduleSettingCommand except for the
        // last boolean: false here and true in watchMoveOne.
        final ScheduleSettingCommand command = new ScheduleSettingCommand(callBack, 4, isClockwiseFirst ? 1 : 0, isSupportHourSkip ? 1 : 0, hourPointerNeedMovement, false);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);

    }

    /**
     * 指针持续移动（旧接口）
     */
    @Override
    public void watchMoveKeepOld(IBluetoothResultCallback callBack, boolean isClockwiseFirst, boolean isSupportHourSkip, int windowPointerNeedMovement, int correctResponseLeaf, String... macs) {
        // Continuous movement uses CiphertextCommand with count 3 and four zero bytes. The
        // color-and-brightness variant fills those four slots with second movement, color,
        // background and brightness, and uses count 7, which is three plus the four extra bytes.
        final CiphertextCommand command = new CiphertextCommand(callBack, 3, isClockwiseFirst ? 1 : 0, isSupportHourSkip ? 1 : 0, windowPointerNeedMovement, (byte) 0, (byte) 0, (byte) 0, (byte) 0, false);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 指针移动一次
     */
    @Override
    public void watchMoveOne(IBluetoothResultCallback callBack, boolean isClockwiseFirst, boolean isSupportHourSkip, int hourPointerNeedMovement, int correctResponseLeaf, String... macs) {
        final ScheduleSettingCommand command = new ScheduleSettingCommand(callBack, 4, isClockwiseFirst ? 1 : 0, isSupportHourSkip ? 1 : 0, hourPointerNeedMovement, true);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 指针持续移动
     */
    @Override
    public void watchMoveKeep(IBluetoothResultCallback callBack, boolean isClockwiseFirst, boolean isSupportHourSkip, int windowPointerNeedMovement, int correctResponseLeaf, String... macs) {
        final CiphertextCommand command = new CiphertextCommand(callBack, 3, isClockwiseFirst ? 1 : 0, isSupportHourSkip ? 1 : 0, windowPointerNeedMovement, (byte) 0, (byte) 0, (byte) 0, (byte) 0, true);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * 指针持续移动，附带颜色和亮度
     */
    @Override
    public void watchMoveKeepWithColorBrightness(IBluetoothResultCallback callBack, boolean isClockwiseFirst, boolean isSupportHourSkip, int minutePointerNeedMovement, int secondPointerNeedMovement, int color, int bg, int brightness, int correctResponseLeaf, String... macs) {
        final CiphertextCommand command = new CiphertextCommand(callBack, 7, isClockwiseFirst ? 1 : 0, isSupportHourSkip ? 1 : 0, minutePointerNeedMovement, (byte) secondPointerNeedMovement, (byte) color, (byte) bg, (byte) brightness, true);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void machineTiming(IBluetoothResultCallback callBack, int order0First, int order0Second, int order0Third, int order1First, int order1Second, int correctResponseLeaf, String... macs) {
        // The short form uses count 7 and fills the last three orders with 0x00. The long form
        // below passes all eight values with count 11.
        MachineTimingCommand command = new MachineTimingCommand(callBack, 7, order0First, order0Second, order0Third, order1First, order1Second, 0x00, 0x00, 0x00);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void machineTiming(IBluetoothResultCallback callBack, int order0First, int order0Second, int order0Third, int order1First, int order1Second, int order1Third, int order2ndFirst, int order2ndSecond, int correctResponseLeaf, String... macs) {
        MachineTimingCommand command = new MachineTimingCommand(callBack, 11, order0First, order0Second, order0Third, order1First, order1Second, order1Third, order2ndFirst, order2ndSecond);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    /**
     * dataType 为 1 时发送更新数据，其余情况只发送 updateDataType
     */
    @Override
    public void sendAGPSData(IBluetoothResultCallback callBack, int dataType, int updateDataType, int updateDataTotalCnt, byte[] updateDataCurCnt, byte[] updateData, int correctResponseLeaf, String... macs) {
        // dataType 1 sends the update chunk with count 5 plus the data length, so 200 bytes give
        // 205; a null chunk sends nothing. Any other dataType sends count 2 with updateDataType
        // only.
        switch (dataType) {
            case 1:
                if (null == updateData) {
                    return;
                }
                int agpsUpdateSendLength = 5 + updateData.length;
                AgpsCommand agpsCommand = new AgpsCommand(callBack, agpsUpdateSendLength, updateDataTotalCnt, updateDataCurCnt, updateData);
                CommandQueue.dispatchToMacs(agpsCommand, correctResponseLeaf, macs);
                break;
            default:
                AgpsCommand getTypeCommand = new AgpsCommand(callBack, 2, (byte) updateDataType);
                CommandQueue.dispatchToMacs(getTypeCommand, correctResponseLeaf, macs);
                break;
        }
    }

    @Override
    public void setAGPSUpdateTimeStamp(IBluetoothResultCallback callBack, long value, int correctResponseLeaf, String... macs) {
        // The timestamp is passed as a long with count 5. The read in getAGPSUpdateTimeStamp uses
        // count 1 and selector 2.
        AgpsCommand timeStampCommand = new AgpsCommand(callBack, 5, value);
        CommandQueue.dispatchToMacs(timeStampCommand, correctResponseLeaf, macs);

    }

    @Override
    public void getAGPSUpdateTimeStamp(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        AgpsCommand getTypeCommand = new AgpsCommand(callBack, 1, 2);
        CommandQueue.dispatchToMacs(getTypeCommand, correctResponseLeaf, macs);
    }

    /**
     * OTA 传输图片
     */
    @Override
    public void sendOTAPhoto(IBluetoothResultCallback callBack, int length, byte[] index, byte[] data, byte[] crc, int correctResponseLeaf, String... macs) {
        // length comes from the caller and is passed through alongside index, data and crc without
        // any check here.
        final OtaPhotoCommand command = new OtaPhotoCommand(callBack, length, index, data, crc);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getPhotoAttribute(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        PhotoInfoCommand sendCommand = new PhotoInfoCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(sendCommand, correctResponseLeaf, macs);
    }

    /**
     * 设置图片属性，文件名和路径都不能为空
     */
    @Override
    public void setPhotoAttribute(IBluetoothResultCallback callBack, int len, int ty, int address, String fileName, String filePath, int correctResponseLeaf, String... macs) {
        // An empty name or an empty path sends nothing. The count is 6 plus both byte lengths, so
        // an 8-byte name and a 20-byte path give 34. len is packed into 2 bytes, while type and
        // address are each narrowed to one byte.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) return;

        byte[] lenByte = ByteUtils.intToBytes(len, 2);
        byte typeByte = (byte) ty;
        byte addressByte = (byte) address;
        byte[] fileNameBytes = fileName.getBytes();
        byte[] filePathBytes = filePath.getBytes();

        int byteLength = 6 + fileNameBytes.length + filePathBytes.length;
        PhotoInfoCommand sendCommand = new PhotoInfoCommand(callBack, byteLength, lenByte, typeByte, addressByte, fileNameBytes, filePathBytes);
        CommandQueue.dispatchToMacs(sendCommand, correctResponseLeaf, macs);
    }

    @Override
    public void getWatchPointerPosition(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        ClockPositionCommand sendCommand = new ClockPositionCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(sendCommand, correctResponseLeaf, macs);
    }

    /**
     * 设置指针位置，每个值占2字节
     */
    @Override
    public void setWatchPointerPosition(IBluetoothResultCallback callBack, int hour, int min,
                                        int second, int ex0, int correctResponseLeaf, String... macs) {
        // Each of the four positions is packed into 2 bytes, 8 bytes in total, which matches the
        // count.
        byte[] hourBytes = ByteUtils.intToBytes(hour, 2);
        byte[] minByte = ByteUtils.intToBytes(min, 2);
        byte[] secondByte = ByteUtils.intToBytes(second, 2);
        byte[] ex0Byte = ByteUtils.intToBytes(ex0, 2);
        ClockPositionCommand sendCommand = new ClockPositionCommand(callBack, 8, hourBytes, minByte,
                secondByte, ex0Byte);
        CommandQueue.dispatchToMacs(sendCommand, correctResponseLeaf, macs);
    }

    /**
     * 设置联系人，名字最多16字节，号码最多30字节
     *
     * @param type  类型
     * @param index 序号
     * @param name  名字
     * @param phone 号码
     */
    @Override
    public void setPhoneContact(IBluetoothResultCallback callBack, int type, int index, String name, String phone, int correctResponseLeaf, String... macs) {

        try {

            byte[] nameByte = null;
            int nameLength = 0;
            // Name and phone are optional and encoded as UTF-8. The name is cut at 16 bytes and
            // the phone at 30, so a 20-byte name and an 11-byte phone send 16 + 11 bytes with
            // count 31.
            if (!TextUtils.isEmpty(name)) {
                nameByte = name.getBytes("utf-8");
            }

            byte[] phoneByte = null;
            int phoneLength = 0;
            if (!TextUtils.isEmpty(phone)) {
                phoneByte = phone.getBytes("utf-8");
            }

            if (nameByte != null) {
                if (nameByte.length <= 16) {
                    nameLength = nameByte.length;
                } else {
                    nameLength = 16;
                }
            }

            if (phoneByte != null) {
                if (phoneByte.length <= 30) {
                    phoneLength = phoneByte.length;
                } else {
                    phoneLength = 30;
                }
            }


            byte[] allByte = null;
            // allByte holds the name first and then the phone at offset nameLength. When both are
            // empty it stays null and the count is 4.
            if (phoneLength > 0 || nameLength > 0) {
                allByte = new byte[phoneLength + nameLength];
                if (nameByte != null) {
                    System.arraycopy(nameByte, 0, allByte, 0, nameLength);
                }

                if (phoneByte != null) {
                    System.arraycopy(phoneByte, 0, allByte, nameLength, phoneLength);
                }
            }

            DeviceParamsCommand setCmd = new DeviceParamsCommand(callBack, 4 + nameLength + phoneLength, (byte) type, (byte) index, (byte) nameLength,
                    (byte) phoneLength, allByte);
            CommandQueue.dispatchToMacs(setCmd, correctResponseLeaf, macs);
        } catch (Exception e) {
            // Any exception here is printed and nothing is sent, including a failed charset
            // lookup. The callback is not invoked in that case.
            e.printStackTrace();
        }
    }


    /**
     * 获取蓝牙变量类
     *
     * @param mac
     * @return
     */
    @Override
    public BluetoothVar getBluetoothVarByMAC(String mac) {
        // Returns null in any of these cases: the mac is empty, the session map is null or empty,
        // the mac has no session, or the session has no bluetoothVar. Otherwise it returns the
        // session's own object.
        if (TextUtils.isEmpty(mac) || BluetoothLeService.sessions == null || BluetoothLeService.sessions.size() == 0) {
            return null;
        }
        DeviceSession deviceSession = BluetoothLeService.sessions.get(mac);
        if (deviceSession != null && null != deviceSession.bluetoothVar) {
            return deviceSession.bluetoothVar;
        }

        return null;
    }

    /**
     * 清除指定设备待发送的命令
     */
    @Override
    public void clearSendCommand(String... macs) {
        // Unlike the senders that fall back to all sessions, an empty or null mac list clears
        // nothing here. Each listed mac is cleared on its own, and unknown macs are skipped.
        if (null == macs || macs.length == 0) return;
        for (String s : macs) {
            DeviceSession deviceSession = BluetoothLeService.sessions.get(s);
            if (null != deviceSession && null != deviceSession.commandQueue) {
                deviceSession.commandQueue.clearAll();
            }
        }
    }

    /**
     * Every notification sender uses this formatter. The pattern produces 15 characters, which
     * sendNewMessage relies on for its 15-byte date slot and sendSMSAndNotify for its date count
     * of 16. It uses the default locale, and because the enum has one instance, all callers share
     * it.
     */
    private SimpleDateFormat smsDateTimeFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault());

    //发送SMS和Notification
    @Override
    public void sendSMS(IBluetoothResultCallback callBack, String senderPhone, String context, Date theDate, int count, int correctResponseLeaf, String... macs) {
        // An SMS is sent as three SMS entries (infoType 0): sender, text and date under options 0,
        // 1 and 2. A count of type 1 follows.
        String dateStr = smsDateTimeFormat.format(theDate);

        sendSMSAndNotify(callBack, senderPhone, 0, 0, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, context, 1, 0, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, dateStr, 2, 0, correctResponseLeaf, macs);

        final MessageCountCommand command4 = new MessageCountCommand(callBack, 2, (byte) 1, (byte) count);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);


    }

    @Override
    public void sendEmail(IBluetoothResultCallback callBack, String senderPhone, String context, Date theDate, int count, int correctResponseLeaf, String... macs) {
        // Email follows the same three-part sequence but uses infoType 2 and count type 3.
        String dateStr = smsDateTimeFormat.format(theDate);

        sendSMSAndNotify(callBack, senderPhone, 0, 2, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, context, 1, 2, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, dateStr, 2, 2, correctResponseLeaf, macs);

        final MessageCountCommand command4 = new MessageCountCommand(callBack, 2, (byte) 3, (byte) count);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);


    }

    @Override
    public void sendSchedule(IBluetoothResultCallback callBack, String context, Date theDate, int count, int correctResponseLeaf, String... macs) {
        // A schedule has no sender part: only the text and date go out under infoType 2, followed
        // by count type 4.
        String dateStr = smsDateTimeFormat.format(theDate);

        sendSMSAndNotify(callBack, context, 1, 2, correctResponseLeaf, macs);
        sendSMSAndNotify(callBack, dateStr, 2, 2, correctResponseLeaf, macs);

        final MessageCountCommand command4 = new MessageCountCommand(callBack, 2, (byte) 4, (byte) count);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);


    }

    @Override
    public void sendMessageCount(IBluetoothResultCallback callBack, int type, int count, int correctResponseLeaf, String... macs) {
        final MessageCountCommand command4 = new MessageCountCommand(callBack, 2, (byte) type, (byte) count);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);


    }

    /**
     * 每条天气占5字节，城市名最多90字节
     */
    @Override
    public void sendWeather(IBluetoothResultCallback callBack, List <WeatherBT> weatherArrayList, String cityName, int correctResponseLeaf, String... macs) {

        // Each weather entry counts 5 bytes, and the city name adds its truncated byte length, so
        // three entries and a 12-byte city give 27. weatherArrayList must be non-null; an empty or
        // null city leaves cityNameBytes null.
        int size = weatherArrayList.size();
        int weatherAllSize = size * 5;
        byte[] cityNameBytes = null;
        if (!TextUtils.isEmpty(cityName)) {
            cityName = ByteUtils.truncateWithEllipsis(cityName, 90);
            final int maxCityNameLength = 90;
            int realLength = ByteUtils.truncatedByteLength(cityName, maxCityNameLength);
            if (realLength > 0) {
                cityNameBytes = new byte[realLength];
                System.arraycopy(cityName.getBytes(), 0, cityNameBytes, 0, realLength);
            }
            weatherAllSize = weatherAllSize + realLength;
        }

        final WeatherCommand command4 = new WeatherCommand(callBack, weatherAllSize, weatherArrayList, cityNameBytes);
        CommandQueue.dispatchToMacs(command4, correctResponseLeaf, macs);

    }

    @Override
    public void sendWeatherEx(IBluetoothResultCallback callBack, WeatherBT weatherBT, int correctResponseLeaf, String... macs) {
        // A null weatherBT or a null serialized value sends nothing. Otherwise the count is the
        // serialized length.
        if (weatherBT == null) return;

        byte[] value = weatherBT.parseNewBytes();
        if (value == null) return;

        WeatherExCommand command = new WeatherExCommand(callBack, value.length, value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getProtocolSet(IBluetoothResultCallback callback, List <Protocol> protocolList, int correctResponseLeaf, String... macs) {
        // The protocol list is encoded with true here and with false in setProtocolSet. An empty
        // or null encoding sends nothing.
        byte[] value = ProtocolCodec.INSTANCE.encodeProtocols(protocolList, true);
        if (value == null || value.length == 0) return;
        final ProtocolSetCommand sc = new ProtocolSetCommand(callback, value.length, true, value);
        CommandQueue.dispatchToMacs(sc, correctResponseLeaf, macs);
    }

    @Override
    public void setProtocolSet(IBluetoothResultCallback callback, List <Protocol> protocolList, int correctResponseLeaf, String... macs) {
        byte[] value = ProtocolCodec.INSTANCE.encodeProtocols(protocolList, false);
        if (value == null || value.length == 0) return;

        final ProtocolSetCommand sc = new ProtocolSetCommand(callback, value.length, false, value);
        CommandQueue.dispatchToMacs(sc, correctResponseLeaf, macs);
    }

    @Override
    public void sendWorkoutGPSDistance(boolean isStart, int distance, int duration, boolean isPaused, boolean isResumed, boolean isStopped, boolean isGpsValid, int correctResponseLeaf, String... macs) {
        // These workout messages take no callback. They use count 21 for the distance update, 3
        // for the status and 6 for the confirmation, each built from the booleans and ints as
        // given.
        final ReminderSettingCommand command = new ReminderSettingCommand(21, isStart, distance, duration, isPaused, isResumed, isStopped, isGpsValid);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendWorkoutGPSStatus(boolean isGet, int correctResponseLeaf, String... macs) {
        final ReminderSettingCommand command = new ReminderSettingCommand(3, isGet);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void sendWorkoutGPSConfirmStatus(boolean animated, boolean animatedDuration, boolean small, boolean isSafeMode, int correctResponseLeaf, String... macs) {
        final ReminderSettingCommand command = new ReminderSettingCommand(6, animated, animatedDuration, small, isSafeMode);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void getCurrentRealTimeSportData(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        RealTimeSportData2 sport = new RealTimeSportData2(callBack, 1, 0);
        CommandQueue.dispatchToMacs(sport, correctResponseLeaf, macs);
    }


    /**
     * 测试命令
     */
    @Override
    public void testFlash(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        // Each factory test command sends count 1. Flash and sensor pass int 0, LCD and touch pass
        // a byte value, and shock passes 1 when isClose is true and 0 otherwise.
        final FlashTestCommand command = new FlashTestCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void testSensor(IBluetoothResultCallback callBack, int correctResponseLeaf, String... macs) {
        final SensorTestCommand command = new SensorTestCommand(callBack, 1, 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void testLCD(IBluetoothResultCallback callBack, int value, int correctResponseLeaf, String... macs) {
        final LcdTestCommand command = new LcdTestCommand(callBack, 1, (byte) value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void testShock(IBluetoothResultCallback callBack, boolean isClose, int correctResponseLeaf, String... macs) {
        final ShockTestCommand command = new ShockTestCommand(callBack, 1, isClose ? (byte) 1 : (byte) 0);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void testTouch(IBluetoothResultCallback callBack, int value, int correctResponseLeaf, String... macs) {
        final TouchTestCommand command = new TouchTestCommand(callBack, 1, (byte) value);
        CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
    }

    @Override
    public void writeWatchID(IBluetoothResultCallback callBack, String watchId, int correctResponseLeaf, String... macs) {
        try {
            // The id is encoded as US-ASCII and the count is its length plus 4. A null watchId
            // throws inside the try, and the exception is only printed.
            byte[] buffer = watchId.getBytes("US-ASCII");
            WatchIdWriteCommand command = new WatchIdWriteCommand(callBack, buffer.length + 4, buffer);
            CommandQueue.dispatchToMacs(command, correctResponseLeaf, macs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateApollo(String mac, String fileGua, String fileGuaType, String[] fileGuaTypes, String fileBin, String fileDat, IUpdateProgressCallBack updateProgressCallBack) {
        // Firmware updates bypass the command queue and go to FirmwareUpdater. The Apollo and
        // image updates take a mac; the GPS update does not.
        FirmwareUpdater.INSTANCE.startApollo(mac, fileGua, fileGuaType, fileGuaTypes, fileBin, fileDat, updateProgressCallBack);
    }

    @Override
    public void updateGPS(String fwVersion, String binPath, IUpdateProgressCallBack updateProgressCallBack) {
        FirmwareUpdater.INSTANCE.startGps(fwVersion, binPath, updateProgressCallBack);
    }

    @Override
    public void updateImage(String mac, byte[] address, byte[] image, byte[] trailer, IUpdateProgressCallBack updateProgressCallBack) {
        FirmwareUpdater.INSTANCE.startImage(mac, address, image, trailer, updateProgressCallBack);
    }
}
