/*
 * Converts between Bluetooth-layer record types and SDK model types in both directions. Device
 * records such as sport, heart rate, GPS and reminders become model objects, while reminders,
 * weather, calendar entries and watch-face settings are turned back into Bluetooth records. The
 * list methods return an empty collection for null or empty input, and most single-object methods
 * return null for null input. Sleep takes a two-step path: convertSleepRecords sorts the records
 * and frames each session with start (16) and end (17) records, then summarizeSleep walks that
 * framed list and sums the minutes spent in each stage per session. The only shared state is the
 * log tag and the static timestamp comparator.
 */
package cn.selnorex.bluetoothsdk.convert;

import android.util.LongSparseArray;

import cn.selnorex.bluetooth.mode.AerobicSportDataBT;
import cn.selnorex.bluetooth.mode.CalendarBT;
import cn.selnorex.bluetooth.mode.Customize;
import cn.selnorex.bluetooth.mode.CustomizeWatchFaceBT;
import cn.selnorex.bluetooth.mode.GPSBT;
import cn.selnorex.bluetooth.mode.HeartRateBT;
import cn.selnorex.bluetooth.mode.RealTimeSportBT;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetooth.mode.SleepBT;
import cn.selnorex.bluetooth.mode.SportBT;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.model.AerobicSportData;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.CustomizeReply;
import cn.selnorex.bluetoothsdk.model.CustomizeWatchFaceExData;
import cn.selnorex.bluetoothsdk.model.GPSData;
import cn.selnorex.bluetoothsdk.model.HeartRateData;
import cn.selnorex.bluetoothsdk.model.RealTimeSportData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SleepData;
import cn.selnorex.bluetoothsdk.model.SportData;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class DataConverter {
    /**
     * Log tag for the Logger calls, which are made only by the two sleep methods.
     */
    private static String TAG = DataConverter.class.getSimpleName();

    /**
     * Builds one SportData per record, keeping the input order.
     */
    public static LinkedList<SportData> toSportDataList(List<SportBT> sportBTList) {
        LinkedList<SportData> list = new LinkedList<>();
        if (sportBTList != null && sportBTList.size() > 0) {
            for (SportBT sportBT : sportBTList) {
                list.add(new SportData(sportBT.index, sportBT.step, sportBT.calories, sportBT.distance, sportBT.sportTime, sportBT.timeStamp));
            }
        }
        return list;
    }

    /**
     * Applies the same twelve-field mapping as toRealTimeSportData to each record, keeping the
     * input order.
     */
    public static LinkedList<RealTimeSportData> toRealTimeSportDataList(List<RealTimeSportBT> realTimeSportBTList) {
        LinkedList<RealTimeSportData> list = new LinkedList<>();
        if (realTimeSportBTList != null && realTimeSportBTList.size() > 0) {
            for (RealTimeSportBT realTimeSportBT : realTimeSportBTList) {
                list.add(new RealTimeSportData(realTimeSportBT.index, realTimeSportBT.startTimeStamp, realTimeSportBT.step,
                        realTimeSportBT.calories, realTimeSportBT.distance, realTimeSportBT.sportTime,
                        realTimeSportBT.heartRateAvg, realTimeSportBT.endTimeStamp, realTimeSportBT.type,
                        realTimeSportBT.pace, realTimeSportBT.speedShift, realTimeSportBT.oneLapTimes));
            }
        }
        return list;
    }

    /**
     * Converts a single record with the same argument order as the list variant. It reads the
     * record's fields directly, so the caller must pass a non-null record.
     */
    public static RealTimeSportData toRealTimeSportData(RealTimeSportBT realTimeSportBT) {
        return new RealTimeSportData(realTimeSportBT.index, realTimeSportBT.startTimeStamp, realTimeSportBT.step,
                realTimeSportBT.calories, realTimeSportBT.distance, realTimeSportBT.sportTime,
                realTimeSportBT.heartRateAvg, realTimeSportBT.endTimeStamp, realTimeSportBT.type,
                realTimeSportBT.pace, realTimeSportBT.speedShift, realTimeSportBT.oneLapTimes);
    }

    /**
     * Non-empty input is sorted in place by convertSleepRecords, so the caller's list order
     * changes. The framed result is then reduced to one SleepData per session that has a non-zero
     * total.
     */
    public static LinkedList<SleepData> toSleepDataList(List<SleepBT> sleepBTList) {
        LinkedList<SleepData> list = new LinkedList<>();
        if (sleepBTList != null && sleepBTList.size() > 0) {
            list = summarizeSleep(convertSleepRecords(sleepBTList));
        }
        return list;
    }

    /**
     * Keeps only the index, average and timestamp from each heart-rate record.
     */
    public static LinkedList<HeartRateData> toHeartRateDataList(List<HeartRateBT> heartRateBTList) {
        LinkedList<HeartRateData> list = new LinkedList<>();
        if (heartRateBTList != null && heartRateBTList.size() > 0) {
            for (HeartRateBT heartRateBT : heartRateBTList) {
                list.add(new HeartRateData(heartRateBT.index, heartRateBT.avg, heartRateBT.timeStamp));
            }
        }
        return list;
    }

    /**
     * Maps each record to its timestamp, heart rate and distance, keeping the input order.
     */
    public static LinkedList<AerobicSportData> toAerobicSportDataList(List<AerobicSportDataBT> aerobicSportDataBTList) {
        LinkedList<AerobicSportData> list = new LinkedList<>();
        if (aerobicSportDataBTList != null && aerobicSportDataBTList.size() > 0) {
            for (AerobicSportDataBT aerobicSportDataBT : aerobicSportDataBTList) {
                list.add(new AerobicSportData(aerobicSportDataBT.timestamp, aerobicSportDataBT.heartRate, aerobicSportDataBT.distance));
            }
        }
        return list;
    }

    public static LinkedList<ReminderData> toReminderDataList(List<ReminderBT> reminderBTList) {
        LinkedList<ReminderData> list = new LinkedList<>();
        if (reminderBTList != null && reminderBTList.size() > 0) {
            for (ReminderBT reminderBT : reminderBTList) {
                // Copies thirteen fields positionally, with the BT index passed as the first
                // constructor argument.
                list.add(new ReminderData(reminderBT.index, reminderBT.type, reminderBT.year, reminderBT.month, reminderBT.day,
                        reminderBT.hour, reminderBT.min, reminderBT.shock, reminderBT.cycle, reminderBT.enable,
                        reminderBT.repeatType, reminderBT.repeatValue, reminderBT.content));
            }
        }
        return list;
    }

    public static LinkedList<ReminderExData> toReminderExDataList(List<ReminderExBT> reminderExBTList) {
        LinkedList<ReminderExData> list = new LinkedList<>();
        if (reminderExBTList != null && reminderExBTList.size() > 0) {
            for (ReminderExBT reminderExBT : reminderExBTList) {
                // The nested parts start as null and are rebuilt only when present, so a missing
                // date, time list or repeat stays null in the model rather than becoming an empty
                // value.
                ReminderExData.Date date = null;
                List<ReminderExData.Time> timeList = null;
                ReminderExData.Repeat repeat = null;
                if (reminderExBT.date != null) {
                    date = new ReminderExData.Date(reminderExBT.date.year, reminderExBT.date.month, reminderExBT.date.day);
                }

                if (reminderExBT.timeList != null) {
                    timeList = new ArrayList<>();
                    // Each Time is rebuilt element by element into the model's nested type. An
                    // empty source list gives an empty, non-null list.
                    for (int i = 0; i < reminderExBT.timeList.size(); i++) {
                        timeList.add(new ReminderExData.Time(reminderExBT.timeList.get(i).hour, reminderExBT.timeList.get(i).min));
                    }
                }

                if (reminderExBT.repeat != null) {
                    repeat = new ReminderExData.Repeat(reminderExBT.repeat.type, reminderExBT.repeat.value);
                }

                list.add(new ReminderExData.Builder()
                        .index(reminderExBT.index)
                        .id(reminderExBT.id)
                        .type(reminderExBT.type)
                        .customType(reminderExBT.customType)
                        .cycle(reminderExBT.cycle)
                        .date(date)
                        .timeList(timeList)
                        .repeat(repeat)
                        .enable(reminderExBT.enable)
                        .shockRingType(reminderExBT.shockRingType)
                        .build());
            }
        }
        return list;
    }

    /**
     * Reverse mapping for a single reminder; null input returns null. The cycle value is narrowed
     * to byte, keeping only its low 8 bits, so 200 becomes -56.
     */
    public static ReminderBT toReminderBT(ReminderData data) {
        ReminderBT bt = null;
        if (data != null) {
            bt = new ReminderBT(data.id, data.type, data.year, data.month, data.day, data.hour, data.min, data.shock,
                    (byte) data.cycle, data.status, data.repeatType,data.repeatValue,data.content);
        }
        return bt;
    }

    /**
     * Mirrors toReminderExDataList for one reminder. The nested date, times and repeat are rebuilt
     * into the BT nested types, null parts stay null, and null input returns null.
     */
    public static ReminderExBT toReminderExBT(ReminderExData data) {
        ReminderExBT bt = null;
        if (data != null) {
            ReminderExBT.Date date = null;
            List<ReminderExBT.Time> timeList = null;
            ReminderExBT.Repeat repeat = null;
            if (data.date != null) {
                date = new ReminderExBT.Date(data.date.year, data.date.month, data.date.day);
            }

            if (data.timeList != null) {
                timeList = new ArrayList<>();
                for (int i = 0; i < data.timeList.size(); i++) {
                    timeList.add(new ReminderExBT.Time(data.timeList.get(i).hour, data.timeList.get(i).min));
                }
            }

            if (data.repeat != null) {
                repeat = new ReminderExBT.Repeat(data.repeat.type, data.repeat.value);
            }

            bt = new ReminderExBT.Builder()
                    .index(data.index)
                    .id(data.id)
                    .type(data.type)
                    .customType(data.customType)
                    .date(date)
                    .timeList(timeList)
                    .repeat(repeat)
                    .cycle(data.cycle)
                    .enable(data.enable)
                    .shockRingType(data.shockRingType)
                    .build();
        }

        return bt;
    }

    /**
     * Copies the twelve watch-face settings one by one onto a new record.
     */
    public static CustomizeWatchFaceBT toCustomizeWatchFaceBT(CustomizeWatchFaceExData customizeWatchFaceExData) {
        if (customizeWatchFaceExData == null) return null;
        CustomizeWatchFaceBT bt = new CustomizeWatchFaceBT();
        bt.heartRateCoordinate = customizeWatchFaceExData.heartRateCoordinate;
        bt.stepCoordinate = customizeWatchFaceExData.stepCoordinate;
        bt.caloriesCoordinate = customizeWatchFaceExData.caloriesCoordinate;
        bt.distanceCoordinate = customizeWatchFaceExData.distanceCoordinate;
        bt.dateCoordinate = customizeWatchFaceExData.dateCoordinate;
        bt.weatherCoordinate = customizeWatchFaceExData.weatherCoordinate;
        bt.batteryCoordinate = customizeWatchFaceExData.batteryCoordinate;
        bt.sportTimeCoordinate = customizeWatchFaceExData.sportTimeCoordinate;
        bt.secondTimeZoneCoordinate = customizeWatchFaceExData.secondTimeZoneCoordinate;
        bt.secondTimeZoneColor = customizeWatchFaceExData.secondTimeZoneColor;
        bt.watchFaceStyle = customizeWatchFaceExData.watchFaceStyle;
        bt.pointStyle = customizeWatchFaceExData.pointStyle;
        return bt;
    }

    /**
     * Builds the basic weather record from unit, current, min, max and type only. The richer
     * fields are carried only by toWeatherBT.
     */
    public static LinkedList<WeatherBT> toWeatherBTList(List<WeatherData> weatherDataList) {
        LinkedList<WeatherBT> list = new LinkedList<>();
        if (weatherDataList != null && weatherDataList.size() > 0) {
            for (WeatherData weatherData : weatherDataList) {
                list.add(new WeatherBT(weatherData.unit, weatherData.current, weatherData.min, weatherData.max, weatherData.type));
            }
        }
        return list;
    }

    /**
     * Daily entries are rebuilt into WeatherBT.DailyInfo, while the hourly temperature and
     * weather-code lists go to the builder unchanged. A null daily list stays null.
     */
    public static WeatherBT toWeatherBT(WeatherDataEx weatherDataEx) {
        if (weatherDataEx == null) return null;
        List<WeatherBT.DailyInfo> btDailyInfoList = null;
        List<WeatherDataEx.DailyInfo> dailyInfoList = weatherDataEx.dailyInfoList;
        if (dailyInfoList != null) {
            btDailyInfoList = new ArrayList<>();
            for (int i = 0; i < dailyInfoList.size(); i++) {
                WeatherDataEx.DailyInfo dailyInfo = dailyInfoList.get(i);
                btDailyInfoList.add(new WeatherBT.DailyInfo(dailyInfo.day, dailyInfo.weatherCode, dailyInfo.min, dailyInfo.max));
            }
        }

        return new WeatherBT.Builder()
                .unit(weatherDataEx.unit)
                .current(weatherDataEx.current)
                .place(weatherDataEx.place)
                .min(weatherDataEx.min)
                .max(weatherDataEx.max)
                .type(weatherDataEx.type)
                .weatherCode(weatherDataEx.weatherCode)
                .humidity(weatherDataEx.humidity)
                .windSpeed(weatherDataEx.windSpeed)
                .windDirection(weatherDataEx.windDirection)
                .feeling(weatherDataEx.feeling)
                .airQuality(weatherDataEx.airQuality)
                .hourlyTemperatureList(weatherDataEx.hourlyTemperatureList)
                .hourlyWeatherCodeList(weatherDataEx.hourlyWeatherCodeList)
                .dailyInfoList(btDailyInfoList)
                .build();
    }

    /**
     * Copies each calendar entry field by field into a new CalendarBT and appends it in input
     * order. reminderList is assigned as it is, with no conversion of its elements.
     */
    public static LinkedList<CalendarBT> toCalendarBTList(List<CalendarData> calendarList) {
        LinkedList<CalendarBT> list = new LinkedList<>();
        if (calendarList != null && calendarList.size() > 0) {
            for (CalendarData data : calendarList) {
                CalendarBT mCalendarBT = new CalendarBT();
                mCalendarBT.flag = data.flag;
                mCalendarBT.year = data.year;
                mCalendarBT.month = data.month;
                mCalendarBT.day = data.day;
                mCalendarBT.hour = data.hour;
                mCalendarBT.min = data.min;
                mCalendarBT.second = data.second;
                mCalendarBT.area = data.area;
                mCalendarBT.content = data.content;
                mCalendarBT.reminderList = data.reminderList;
                list.addLast(mCalendarBT);
            }
        }

        return list;
    }

    /**
     * Rebuilds the map key by key. Each start timestamp keeps its key and gets a new list of
     * GPSData converted, in the same order, from that key's GPSBT records.
     */
    public static LongSparseArray<LinkedList<GPSData>> toGpsDataMap(LongSparseArray<LinkedList<GPSBT>> gpsMapBT) {
        LongSparseArray<LinkedList<GPSData>> map = new LongSparseArray<>();
        LinkedList<GPSData> list = null;
        if (gpsMapBT != null && gpsMapBT.size() > 0) {
            // Iterating by index with keyAt and valueAt walks the LongSparseArray entries in
            // ascending key order.
            for (int i = 0; i < gpsMapBT.size(); i++) {
                long startTimeStamp = gpsMapBT.keyAt(i);
                LinkedList<GPSBT> listBT = gpsMapBT.valueAt(i);
                // A new list is needed for each key. Reusing one list would make every key share
                // the same points.
                list = new LinkedList<>();
                for (GPSBT gpsBT : listBT) {
                    list.add(new GPSData(gpsBT.gpsNo, gpsBT.index, gpsBT.timeStamp, gpsBT.latitudeDirection, gpsBT.longitudeDirection, gpsBT.latitude, gpsBT.longitude, gpsBT.distance, gpsBT.speed));
                }
                map.put(startTimeStamp, list);
            }
        }
        return map;
    }

    /**
     * Orders sleep records by ascending timeStamp. Collections.sort is stable, so records with
     * equal timestamps keep their input order; a start and a stage record at the same second stay
     * in their original order.
     */
    private static Comparator sleepComparator = new Comparator<SleepBT>() {
        public int compareByTimeStamp(SleepBT o1, SleepBT o2) {
            return Long.compare(o1.timeStamp, o2.timeStamp);
        }

        @Override
        public int compare(SleepBT o1, SleepBT o2) {
            return this.compareByTimeStamp(o1, o2);
        }
    };

    /**
     * Sorts the records by time and makes sure every sleep session is framed by a
     * start record (type 16) and an end record (type 17).
     */
    public static LinkedList<SleepData> convertSleepRecords(List<SleepBT> sleepList) {
        // 排序
        Collections.sort(sleepList, sleepComparator);
        // Zero means no record has been seen yet, so any marker inserted for the first record uses
        // that record's own time.
        long lastTimeStamp = 0; // 时间
        int lastType = -1;
        // True while a start has been emitted without a matching end. It decides which marker, if
        // any, is inserted before the current record.
        boolean isSleeping = false;
        Logger.log(TAG, "转换前：" + Arrays.toString(sleepList.toArray()));
        LinkedList<SleepData> list = new LinkedList<>();
        // Example: input 1@1000, 17@2000, 0@3000 becomes 16@1000, 1@1000, 17@2000, 16@3000,
        // 0@3000, 17@3000.
        for (SleepBT sleepBT : sleepList) {
            // An inserted 16 or 17 takes the previous record's time, so the gap it spans ends
            // where that record's data stopped. The first record has no predecessor and uses its
            // own time.
            long tempTimeStamp = lastTimeStamp == 0 ? sleepBT.timeStamp : lastTimeStamp;
            if (sleepBT.type == 16) {
                // A start while a session is open first closes that session at the previous
                // record's time.
                if (isSleeping) {
                    list.add(new SleepData(17, tempTimeStamp));
                }
                isSleeping = true;
            } else if (sleepBT.type == 17) {
                // An end with no open session gets a start inserted at the previous record's time,
                // so a 17@2000 followed by a 17@2500 yields 16@2000 before 17@2500.
                if (!isSleeping) {
                    list.add(new SleepData(16, tempTimeStamp));
                }
                isSleeping = false;
            } else {
                // A stage record outside a session opens one at its own time, unlike the two
                // marker cases above, which use the previous record's time.
                if (!isSleeping) {
                    list.add(new SleepData(16, sleepBT.timeStamp));
                    isSleeping = true;
                }
            }

            // The device's own record is always added after any inserted marker, so no input
            // record is dropped.
            list.add(new SleepData(sleepBT.type, sleepBT.timeStamp));

            lastTimeStamp = sleepBT.timeStamp;
            lastType = sleepBT.type;
        }

        if (lastType != -1) {
            // A trailing session that was not ended gets a closing 17 at the last record's time,
            // a final 18 too, as an 18 is handled like a stage record. An empty input leaves
            // lastType at -1 and adds nothing.
            if (lastType != 17) {
                list.add(new SleepData(17, lastTimeStamp));
            }
        }
        Logger.log(TAG, "转换后：" + Arrays.toString(list.toArray()));
        return list;
    }

    /**
     * 根据规则算出睡眠总时间
     * <p>
     * 深睡眠：从入睡到起床的深睡眠时间
     * </p>
     * <p>
     * 睡眠时长：入睡到起床的总时间
     * </p>
     */
    public static LinkedList<SleepData> summarizeSleep(LinkedList<SleepData> list) {
        // This method needs a framed list as convertSleepRecords returns it, with a 16 before any
        // stage or 17 record. dataInner is created only on a 16 and is written on every later
        // stage and end record.
        LinkedList<SleepData> dataList = new LinkedList<>();
        SleepData dataInner = null;
        // detail collects "time&STATE," entries for the current session. state names the stage
        // whose minutes are still being counted and is empty between sessions.
        String detail = "", stateSeparator = "&", entrySeparator = ",", state = "";

        // Time of the record that opened the segment being timed. Each credit runs from here to
        // the current record.
        long segmentStart = 0;

        // Session dates are formatted as year-month-day in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Example: 16@1000, 0@1000, 1@1600, 17@2500 credits 600/60 = 10 deep minutes and 900/60 =
        // 15 light minutes, for a total of 25.
        for (SleepData sleepData : list) {

            String strToTime = DataUtils.formatTimestamp(sleepData.timeStamp, false);

            Logger.log(TAG, "转换的睡眠时间 : " + strToTime);

            // add the minutes since the previous record to the state that was active
            switch (state) {
                // The gap between a start and the first stage record is not credited to any stage.
                // This record only marks where the first segment begins.
                case "BEGIN":
                    segmentStart = sleepData.timeStamp;
                    break;
                case "AWAKE":
                    // Dividing by 60 turns a gap in seconds into whole minutes, truncating each
                    // segment, so a 119-second gap adds 1.
                    dataInner.awake += (sleepData.timeStamp - segmentStart) / 60;
                    segmentStart = sleepData.timeStamp;
                    break;
                case "DEEP":
                    dataInner.deep += (sleepData.timeStamp - segmentStart) / 60;
                    segmentStart = sleepData.timeStamp;
                    break;
                case "LIGHT":
                    dataInner.light += (sleepData.timeStamp - segmentStart) / 60;
                    segmentStart = sleepData.timeStamp;
                    break;
                case "END":
                    // The record after an end resets the segment start and clears state, so time
                    // between sessions is never counted.
                    segmentStart = 0;
                    state = "";
                    break;
            }

            switch (sleepData.type) {
                case 16:
                    // A start replaces any unfinished dataInner and begins a new session with a
                    // new SleepData and a new detail string.
                    dataInner = new SleepData();
                    detail = strToTime + stateSeparator + "BEGIN" + entrySeparator;
                    state = "BEGIN";
                    Logger.log(TAG, "str : " + detail);
                    break;
                // Types 2, 3 and 4 are all counted as awake time.
                case 2:
                case 3:
                case 4:
                    detail += strToTime + stateSeparator + "AWAKE" + entrySeparator;
                    state = "AWAKE";
                    Logger.log(TAG, "str : " + detail);
                    break;
                case 1:
                    detail += strToTime + stateSeparator + "LIGHT" + entrySeparator;
                    state = "LIGHT";
                    Logger.log(TAG, "str : " + detail);
                    break;
                case 0:
                    detail += strToTime + stateSeparator + "DEEP" + entrySeparator;
                    state = "DEEP";
                    Logger.log(TAG, "str : " + detail);
                    break;
                case 17:
                    detail += strToTime + stateSeparator + "END" + entrySeparator;
                    Logger.log(TAG, "str : " + detail);
                    // awakeTime is taken from the completed detail string by
                    // DataUtils.countSleepSegments, separately from the summed awake minutes.
                    dataInner.awakeTime = DataUtils.countSleepSegments(detail);
                    // The total covers only the credited stage minutes, never the lead-in time
                    // after the start.
                    dataInner.total = dataInner.awake + dataInner.light + dataInner.deep;

                    // A timestamp of more than 10 digits is taken as milliseconds. One of 10
                    // digits or fewer is taken as seconds and multiplied by 1000, so 2500 becomes
                    // 2500000.
                    String timeStampMillis = (sleepData.timeStamp + "").length() > 10 ? sleepData.timeStamp + "" : (sleepData.timeStamp * 1000l) + "";
                    // The session is dated by its end record, so a session that crosses midnight
                    // gets the day it ended.
                    dataInner.date = sdf.format(Long.valueOf(timeStampMillis));
                    dataInner.flag = -1;
                    dataInner.detail = detail;

                    Logger.log(TAG, "sleepData : " + dataInner.toString());
                    // Sessions with zero total minutes, such as a start followed directly by an
                    // end, are left out of the result.
                    if (dataInner != null && dataInner.total > 0) {
                        dataList.add(dataInner);
                    }

                    // Set after the session is stored so that the next record only resets state
                    // instead of crediting a stage.
                    state = "END";

                    break;
                // Any other type leaves state unchanged, so the time up to the next record keeps
                // counting toward the previous state.
                default:
                    break;
            }
        }

        return dataList;
    }

    /**
     * Returns an ArrayList, unlike the LinkedList results elsewhere. Each Customize becomes a
     * CustomizeReply carrying its index, crc and content.
     */
    public static List<CustomizeReply> toCustomizeReplyList(List<Customize> customizeList) {
        List<CustomizeReply> list = new ArrayList<>();
        if (customizeList != null && customizeList.size() > 0) {
            for (Customize customize : customizeList) {
                list.add(new CustomizeReply(customize.index, customize.crc, customize.content));
            }
        }

        return list;
    }
}
