package cn.selnorex.bluetoothsdk.command;

import static org.junit.Assert.assertEquals;

import cn.selnorex.bluetoothsdk.model.CityTimeZone;

import org.junit.Test;

import java.util.Arrays;

public class WatchCommandsTest extends WatchTestBase {

    private final WatchCommands commands = WatchCommands.INSTANCE;

    /** Connects, runs the jobs in order and checks what each reported after the connect. */
    private void check(Runnable jobs, String... expected) {
        // The connect result takes index 0 of results, which is why the comparison starts at 1.
        connect();
        jobs.run();
        // One idle runs all queued commands, so their results arrive in call order.
        idle();
        assertEquals(Arrays.asList(expected), results.subList(1, results.size()));
    }

    @Test
    public void versionsAndInfoAreReadBySelector() {
        // With selector 3, a read answers only the records that begin with its content. The
        // records begin with 1, 5 and 6, and the reported values drop that first byte: V1, V5, IN.
        watch.select(3);
        watch.addRecord(3, (byte) 1, (byte) 'V', (byte) '1');
        watch.addRecord(3, (byte) 5, (byte) 'V', (byte) '5');
        watch.addRecord(3, (byte) 6, (byte) 'I', (byte) 'N');
        check(() -> {
            commands.getDeviceVersion(callBack);
            commands.getDeviceVersionEx(callBack);
            commands.getDeviceInfo(callBack);
        }, "190808004 [V1]", "190808005 [V5]", "190808006 [IN]");
    }

    @Test
    public void dateTimeAndZonesRoundTrip() {
        check(() -> {
            commands.setDateTime(callBack, 2024, 5, 6, 7, 8, 9, 8, 0, 1, 0);
            commands.getDateTime(callBack);
            commands.setTimeZone(callBack, -5, 0, 2, "NY");
            commands.getTimeZone(callBack);
            // An empty zone name round-trips as an empty value, reported as [0, ].
            commands.setTimeZone(callBack, 0, 0, 0, "");
            commands.getTimeZone(callBack);
            // The read of city zones reports only the names, [[CDG, JFK]].
            commands.setCityTimeZone(callBack, Arrays.asList(new CityTimeZone(3600, "CDG"), new CityTimeZone(-18000, "JFK")));
            commands.getCityTimeZone(callBack);
        }, "190808008 null", "190808007 [2024-5-6 7:8:9]", "190808064 null", "190808063 [-5, NY]",
                "190808064 null", "190808063 [0, ]",
                "190919002 null", "190919001 [[CDG, JFK]]");
    }

    /** Each read-modify-write setter runs once the one before it is done. */
    @Test
    public void eachDisplaySetterChangesItsOwnFields() {
        check(() -> {
            // The eight fields start as 1 to 8. The result is reported under 190808010, the first
            // argument.
            commands.setTimeSurfaceSetting(callBack, 190808010, 1, 2, 3, 4, 5, 6, 7, 8);
            Runnable[] setters = {() -> commands.setDateFormat(callBack, 10), () -> commands.setTimeFormat(callBack, 11),
                    () -> commands.setBatteryShow(callBack, 12), () -> commands.setScreenFormat(callBack, 13),
                    () -> commands.setBackgroundStyle(callBack, 14), () -> commands.getTimeSurfaceSetting(callBack),
                    () -> commands.setTimeFormatAndBackgroundStyle(callBack, 21, 22),
                    () -> commands.setScreenFormatAndBackground(callBack, 23, 24)};
            // Idling before each setter lets the previous read-modify-write finish, so each one
            // reads the fields already changed. Fields 4, 7 and 8 keep 4, 7 and 8. The later pair
            // setters put 21 in field 2 and 23, 24 in fields 5 and 6.
            for (Runnable setter : setters) {
                idle();
                setter.run();
            }
            idle();
            commands.getTimeSurfaceSetting(callBack);
        }, "190808010 null", "190808017 null", "190808011 null", "190808012 null", "190808013 null", "190808014 null",
                "190808009 [10, 11, 12, 4, 13, 14, 7, 8]", "190808015 null", "190808016 null",
                "190808009 [10, 21, 12, 4, 23, 24, 7, 8]");
    }

    @Test
    public void eachSettingReadsBackWhatWasSet() {
        // Command 10 holds ten zero bytes and treats writes as "item, value". setShockMode(2, 1)
        // therefore reads back with only byte 2 set.
        watch.setValue(10, new byte[10]);
        watch.itemWrites(10);
        check(() -> {
            commands.setScreenBrightness(callBack, 3);
            commands.getScreenBrightness(callBack);
            commands.setVolume(callBack, 6);
            commands.getVolume(callBack);
            commands.setShockMode(callBack, 2, 1);
            commands.getShockMode(callBack);
            commands.setLanguage(callBack, "ja");
            commands.getLanguage(callBack);
            // A second language write replaces the first, so the read shows hu, not ja.
            commands.setLanguage(callBack, "hu");
            commands.getLanguage(callBack);
            commands.setUnit(callBack, 1);
            commands.getUnit(callBack);
            commands.setShockStrength(callBack, 2);
            commands.getShockStrength(callBack);
            commands.setWorkMode(callBack, 1);
            commands.getWorkMode(callBack);
            commands.setBrightScreenTimeEx(callBack, 15);
            commands.getBrightScreenTimeEx(callBack);
            commands.setSnoozeTime(callBack, 9);
            commands.getSnoozeTime(callBack);
            commands.setDoNotDisturb(callBack, true, 22, 30, 7, 0);
            commands.getDoNotDisturb(callBack);
            commands.setPowerOffMode(callBack, 2);
            commands.getPowerOffMode(callBack);
            commands.setNotificationsTextSize(callBack, 3);
            commands.getNotificationsTextSize(callBack);
            commands.setAnalogMode(callBack, 2, true);
            commands.getAnalogMode(callBack);
            commands.setWeatherSetting(callBack, 5);
            commands.getWeatherSetting(callBack);
            // 1024 reads back whole, so that value is carried in more than one byte.
            commands.setSpecificApplicationUnit(callBack, 4, 1, 1024);
            commands.getSpecificApplicationUnit(callBack);
            commands.setCustomizeButton(callBack, 1, 2, 3, 4);
            commands.getCustomizeButton(callBack, 0);
        }, "190808021 null", "190808020 [3]", "190808024 null", "190808023 [6]",
                "190808026 null", "190808025 [0, 0, 1, 0, 0, 0, 0, 0, 0, 0]", "190808028 null", "190808027 [ja]",
                "190808028 null", "190808027 [hu]",
                "190808030 null", "190808029 [1]", "190808034 null", "190808033 [2]", "190808036 null", "190808035 [1]",
                "190808038 null", "190808037 [15]", "190808058 null", "190808057 [9]",
                "190808060 null", "190808059 [true, 22, 30, 7, 0]", "190808062 null", "190808061 [2]",
                "190808066 null", "190808065 [3]", "190808068 null", "190808067 [2, true]",
                "190808070 null", "190808069 [5]", "190808054 null", "190808053 [4, 1, 1024]",
                "190808056 null", "190808055 [1, 2, 3, 4]");
    }

    /** A refused Ex bright-screen time falls back to the plain command; a refused setting fails. */
    @Test
    public void refusedSettingsFailWithTheirCode() {
        // Ids 37 and 0xA0 answer with empty content. The brightness setter and the time-format
        // setter fail with their own codes. The Ex bright-screen time still succeeds and reads
        // back 20.
        watch.refuse(37);
        watch.refuse(0xA0);
        check(() -> {
            commands.setScreenBrightness(callBack, 3);
            commands.setTimeFormat(callBack, 1);
            commands.setBrightScreenTimeEx(callBack, 20);
            commands.getBrightScreenTimeEx(callBack);
            // Idling first lets the earlier commands finish while id 19 still answers.
            idle();
            watch.refuse(19);
            commands.setBrightScreenTimeEx(callBack, 20);
        }, "fail 190808021", "fail 190808011", "190808038 null", "190808037 [20]", "fail 190808038");
    }

    @Test
    public void controlSendsEachMappedType() {
        // A read of 26 gets one record, 0 0, which getTrackingStatus reports as [true].
        watch.addRecord(26, (byte) 0, (byte) 0);
        // The 17 types give only 13 results: types 9 and 10 both report 190808050, and 6, 12, 19
        // and 22 report nothing.
        int[] types = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 20, 21, 6, 12, 19, 22};
        check(() -> {
            for (int type : types) {
                commands.controlDevice(callBack, type);
            }
            commands.getTrackingStatus(callBack, 0);
            commands.startFindDevice(callBack);
            commands.endFindDevice(callBack);
            commands.restoreFactory(callBack);
        }, "190808041 null", "190808042 null", "190808043 null", "190808044 null", "190808045 null", "190808046 null",
                "190808047 null", "190808048 null", "190808050 null", "190808050 null", "190808085 null",
                "191024003 null", "191024004 null", "190808049 [true]", "190808071 null", "190808072 null",
                "190808031 null");
        // the unmapped types 6, 12, 19 and 22 send nothing: 13 control writes reach the watch
        assertEquals(13, watch.frames().stream().filter(f -> f[1] == 26 && f[2] == 0x71).count());
    }
}
