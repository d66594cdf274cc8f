/*
 * A plain holder of one watch's state; each DeviceSession creates exactly one, and its fields are
 * public and mutable, with no locking. Reply parsers write into it after the transport hands it to
 * the command. CheckInitCommand sets initFlag, ReminderCountCommand sets remindCount, and every
 * reminder form rebuilds reminderBTDataList. ProtocolSetCommand passes the whole object to
 * ProtocolCodec. Facades then read the values back.
 */
package cn.selnorex.bluetooth;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.mode.AerobicSportDataBT;
import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.CustomizeButtonBT;
import cn.selnorex.bluetooth.mode.GPSBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.MoodBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * What the SDK knows of one watch: each command's reply parser fills its fields, and the facades
 * read them back once the command has succeeded.
 */
public class BluetoothVar {
    /**
     * Every String here stays null until some reply sets it, so readers must expect null for
     * anything not yet fetched.
     */
    public String watchID, softVersion, hardwareVersion, commProtocol, deviceType, functionVersion, deviceInfo,
            otherVersion, imei, imsi, csq, cityCountry, userName, photoDateTime, photoName, photoID, dateTime,
            timezone, language;
    /**
     * Int fields default to 0, so a 0 cannot be told apart from a setting that was never read.
     */
    public int batteryPower, volume, workMode, brightScreenTime, snoozeTime, unit, usageHabits, powerOffMode,
            notificationsTextSize, shockStrength, screenBrightness, caloriesType, deviceTheme, appSettingType;
    public int dateFormat, timeFormat, batteryShow, lunarFormat, screenFormat, backgroundStyle, sportDataShow,
            usernameFormat;
    public int antiShock, clockShock, callShock, missCallShock, smsShock, socialShock, emailShock, calendarShock,
            sedentaryShock, lowPowerShock;
    public boolean antiLostSwitch, autoSyncSwitch, sleepSwitch, autoSleepSwitch, incomeCallSwitch, missCallSwitch,
            smsSwitch, socialSwitch, emailSwitch, calendarSwitch, sedentarySwitch, lowPowerSwitch, secondRemindSwitch,
            ringSwitch, raiseWakeSwitch, goalAchievedSwitch, realHeartRateSwitch, superAlarmClockSwitch,
            heartRateMonitorSwitch, threeAxesSensorSwitch, slidingVibrationSwitch, moodSwitch, clickVibrationSwitch,
            doubleClickBackSwitch, alwaysBright;
    public boolean doNotDisturbSwitch;
    public int doNotDisturbStartHour, doNotDisturbStartMin, doNotDisturbEndHour, doNotDisturbEndMin;
    public int analogModeType;
    public boolean analogModeScale;
    public int stepGoalsValue, stepGoalsFlag, calorieGoalsValue, calorieGoalsFlag, distanceGoalsValue,
            distanceGoalsFlag, sleepGoalsValue, sleepGoalsFlag, sportTimeGoalsValue, sportTimeGoalsFlag;
    public int bedTimeHour, bedTimeMin, awakeTimeHour, awakeTimeMin, remindSleepCycle;
    public boolean inactivityAlertSwitch;
    public int inactivityAlertCycle, inactivityAlertInterval, inactivityAlertStartHour, inactivityAlertStartMin,
            inactivityAlertEndHour, inactivityAlertEndMin, inactivityAlertStep;
    public int heartRateMaxValue, heartRateMinValue, heartRateFrequency;
    public boolean heartRateAlarmSwitch, heartRateAutoTrackSwitch;
    public int sex, age, height;
    public long weight;
    public int deviceDisplayStep, deviceDisplayCalorie, deviceDisplayDistance, deviceDisplaySleep,
            deviceDisplaySportTime, deviceDisplayHeartRate, deviceDisplayMood;
    public int weatherShowType, weatherValue;
    public boolean trackingStatus;
    public int upButtonFun, downButtonFun, otsButtonFun, otsLongButtonFun;
    public CustomizeButtonBT upButton, downButton, otsButton, otsLongButton;
    /**
     * These arrays stay null until a reply fills them.
     */
    public byte[] pageQueueArray, ciphertextArray, transparentData;
    public int[] watchFaceCRCOrIdArray;
    public long watchFaceOTAAddress, agpsUpdateTimeStamp;
    public int watchFaceNumber;
    /**
     * Like every list and object field except gpsNumberCount, this starts null.
     */
    public List<String> cityIataList;
    public int minCurPosition, hourCurPosition, minOffsetPosition, hourOffsetPosition;
    /**
     * ReminderCountCommand stores the first reply byte here as unsigned, so the value is always 0
     * to 255.
     */
    public int remindCount, alarmCount, remindId;
    /**
     * ReminderFormCommand replaces this list when it is null or empty, or when a record with index
     * 1 arrives. It clears the list when the last index arrives with records missing. All five
     * reminder forms fill this list.
     */
    public LinkedList<ReminderBT> reminderBTDataList;
    public LinkedList<ReminderExBT> reminderExBTDataList;
    /**
     * CheckInitCommand's read stores the first reply byte here, unsigned, so 0xFF reads as 255.
     */
    public int sportCount, sleepCount, heartRateCount, moodCount, bloodPressureCount, realTimeSportCount,
            sportSleepMode, aerobicSportDataCount, gpsCount, initFlag;
    public List<SportBT> sportBTDataList;
    public List<SleepBT> sleepBTDataList;
    public List<HeartRateBT> heartRateBTDataList;
    public LinkedList<MoodBT> moodBTDataList;
    public LinkedList<RealTimeSportBT> realTimeSportBTDataList;
    public RealTimeSportBT realTimeSportBT;
    public LinkedList<AerobicSportDataBT> aerobicSportDataBTList;
    public LinkedList<GPSBT> gpsBTLinkedList;
    public LongSparseArray<LinkedList<GPSBT>> gpsBTSparseArray;
    /**
     * This is the only field given a value at construction, so it is never null on a fresh object.
     */
    public Map<Byte, Integer> gpsNumberCount = new HashMap<>();
    public int customizeCount, customizeCRC;
    public List<Customize> customizeList;
    public int specificApplicationType, specificUnitType, specificApplicationValue;
    public int sensorX, sensorY, sensorZ;
    public int realTimeHeartRateValue;
    public long realTimeHeartRateTime;
}
