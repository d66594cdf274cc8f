/*
 * Wraps device settings, reminders, binding, UID and calendar requests as asynchronous calls on
 * the shared MBluetooth singleton, each addressed to AppConfig.macAddress with the same queue
 * type. Each public method fixes a ResultCallBack result code up front and then starts a request.
 * In that request's callback it either reads fields the library filled into the BluetoothVar for
 * the answering MAC and passes them on under that code, or reports the same code through
 * notifyFail. Reminder queries and adding an extended reminder chain two requests: a count or ID
 * query runs first, and its ResultCallBack starts the second request only after it answers.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.ReminderBT;
import cn.selnorex.bluetooth.mode.ReminderExBT;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.CalendarData;
import cn.selnorex.bluetoothsdk.model.ReminderData;
import cn.selnorex.bluetoothsdk.model.ReminderExData;
import cn.selnorex.bluetoothsdk.model.SwitchType;
import cn.selnorex.bluetoothsdk.convert.DataConverter;
import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.convert.Logger;

import java.util.LinkedList;
import java.util.List;

public enum DeviceCommand {
    INSTANCE;

    /**
     * Every request goes through this one library singleton, and each success callback reads the
     * device's answer back from it through getBluetoothVarByMAC.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * The same queue type is passed to every bluetoothCall request in this class.
     */
    int queueType = 2;

    /**
     * A null callBack drops the failure silently, so callers may pass null when they do not need a
     * result.
     */
    private void notifyFail(final ResultCallBack callBack ,int code) {
        if (callBack != null) {
            callBack.onFail(code);
        }
    }

    /**
     * 查询开关状态
     */
    public void querySwitches(final ResultCallBack callBack) {
        // The code is fixed before the request so the success and failure paths report under the
        // same type.
        final int code = ResultCallBack.TYPE_GET_SWITCH_SETTING;
        bluetoothCall.getSwitchSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                // The answer is read from the BluetoothVar kept for the MAC the library reports;
                // if there is none, or callBack is null, nothing reaches the caller, neither
                // success nor failure.
                BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    // The twenty flags are passed to SwitchType in this exact order, which must
                    // match its constructor's parameters; the caller gets a one-element array
                    // holding that object.
                    callBack.onSuccess(code, new Object[]{new SwitchType(
                        bv.antiLostSwitch,
                        bv.autoSyncSwitch,
                        bv.sleepSwitch,
                        bv.autoSleepSwitch,
                        bv.incomeCallSwitch,
                        bv.missCallSwitch,
                        bv.smsSwitch,
                        bv.socialSwitch,
                        bv.emailSwitch,
                        bv.calendarSwitch,
                        bv.sedentarySwitch,
                        bv.lowPowerSwitch,
                        bv.secondRemindSwitch,
                        bv.ringSwitch,
                        bv.raiseWakeSwitch,
                        bv.goalAchievedSwitch,
                        bv.realHeartRateSwitch,
                        bv.superAlarmClockSwitch,
                        bv.heartRateMonitorSwitch,
                        bv.threeAxesSensorSwitch)}
                    );
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * 设置开关
     */
    public void setSwitch(final ResultCallBack callBack, final int switchType, boolean open) {
        int result = 0;
        try {
            // switchType indexes this table of 16 codes: 0 gives TYPE_SET_SWITCH_ANTI_LOST, 3
            // gives TYPE_SET_SWITCH_SLEEP_STATE and 15 gives TYPE_SET_SWITCH_SENSOR; a negative
            // value or 16 and above throws ArrayIndexOutOfBoundsException, which the catch turns
            // into TYPE_SET_SWITCH_OTHER.
            result = new int[]{ResultCallBack.TYPE_SET_SWITCH_ANTI_LOST,
                    ResultCallBack.TYPE_SET_SWITCH_AUTO_SYNC,
                    ResultCallBack.TYPE_SET_SWITCH_SLEEP,
                    ResultCallBack.TYPE_SET_SWITCH_SLEEP_STATE,
                    ResultCallBack.TYPE_SET_SWITCH_INCOME_CALL,
                    ResultCallBack.TYPE_SET_SWITCH_MISS_CALL,
                    ResultCallBack.TYPE_SET_SWITCH_SMS,
                    ResultCallBack.TYPE_SET_SWITCH_SOCIAL,
                    ResultCallBack.TYPE_SET_SWITCH_MAIL,
                    ResultCallBack.TYPE_SET_SWITCH_CALENDAR,
                    ResultCallBack.TYPE_SET_SWITCH_SEDENTARY,
                    ResultCallBack.TYPE_SET_SWITCH_LOW_POWER,
                    ResultCallBack.TYPE_SET_SWITCH_SECOND_REMIND,
                    ResultCallBack.TYPE_SET_SWITCH_RING,
                    ResultCallBack.TYPE_SET_SWITCH_RAISE_WAKE,
                    ResultCallBack.TYPE_SET_SWITCH_SENSOR
            }[switchType];
        } catch (Exception e) {
            // 开关类型超出范围
            result = ResultCallBack.TYPE_SET_SWITCH_OTHER;
        }
        final int code = result;
        // The raw switchType is sent to the device unchanged even when it fell outside the table;
        // only the reported code differs.
        bluetoothCall.setSwitchSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    // Success carries null data, only the code.
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, switchType, open, queueType, AppConfig.macAddress);
    }

    /**
     * 设置时间
     */
    public void setSwitchTime(final ResultCallBack callBack, final long time) {
        // Uses the setSwitchSetting overload that takes a long time value and reports under the
        // general TYPE_SET_SWITCH_SETTING code, not a per-switch one.
        final int code = ResultCallBack.TYPE_SET_SWITCH_SETTING;
        bluetoothCall.setSwitchSetting(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, time, queueType, AppConfig.macAddress);
    }

    /**
     * //查询支持的提醒数量
     */
    public void queryReminderCount(final ResultCallBack callBack) {
        final int code = ResultCallBack.TYPE_GET_REMINDER_COUNT;
        bluetoothCall.getReminderCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    // data[0] is bv.remindCount; queryReminders casts it to Integer and uses it as
                    // the number of reminders to read.
                    callBack.onSuccess(code, new Object[]{bv.remindCount});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * Shared by all five list requests in queryReminders, so each reports the same shape: data[0]
     * is a LinkedList of ReminderData converted from bv.reminderBTDataList.
     */
    private IBluetoothResultCallback buildReminderListCallback(final ResultCallBack callBack, final int code) {
        return new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);

                if (callBack != null && bv != null) {
                    // A null or empty device list yields an empty list, not null, so data[0] can
                    // be iterated without a null check.
                    LinkedList<ReminderData> list = new LinkedList<>();
                    if (bv.reminderBTDataList != null && bv.reminderBTDataList.size() > 0) {
                        list = DataConverter.toReminderDataList(bv.reminderBTDataList);
                    }
                    callBack.onSuccess(code, new Object[]{list});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        };
    }

    /**
     * //查询提醒列表，根据数量查询提醒列表
     */
    public void queryReminders(final ResultCallBack callBack, final int type) {
        // Runs as a two-step query: queryReminderCount answers first, and its count is passed as
        // the number of entries the list request should read.
        final int code = ResultCallBack.TYPE_GET_REMINDER;
        queryReminderCount(new ResultCallBack() {
            @Override
            public void onSuccess(int countCode, Object[] data) {
                // A zero or missing count skips the list request and reports success with null
                // data rather than an empty list, so callers must handle both shapes.
                if (data != null && data.length > 0 && ((Integer) data[0]) > 0) {
                    // Types 0 to 3 pick a dedicated request; any other value goes to getReminderEx
                    // with type passed through, e.g. type 7 with a count of 5 calls
                    // getReminderEx(cb, 7, 5, ...).
                    switch (type){
                        case 0: //老式提醒
                            bluetoothCall.getReminder(buildReminderListCallback(callBack, code),
                                (Integer) data[0], queueType, AppConfig.macAddress);
                            break;
                        case 1://带日期的提醒
                            bluetoothCall.getReminderExDate(buildReminderListCallback(callBack, code),
                                (Integer) data[0], queueType, AppConfig.macAddress);
                            break;
                        case 2://带震动停止的提醒
                            bluetoothCall.getReminderExShock(buildReminderListCallback(callBack, code),
                                (Integer) data[0], queueType, AppConfig.macAddress);
                            break;
                        case 3://带日期和震动停止的提醒
                            bluetoothCall.getReminderExDateShock(buildReminderListCallback(callBack, code),
                                (Integer) data[0], queueType, AppConfig.macAddress);
                            break;
                        default://根据type查询
                            bluetoothCall.getReminderEx(buildReminderListCallback(callBack, code),
                                type, (Integer) data[0], queueType, AppConfig.macAddress);
                    }

                } else {
                    if (callBack != null) {
                        callBack.onSuccess(code, null);
                    }
                }
            }

            @Override
            public void onFail(int failCode) {
                // A failed count query is reported under TYPE_GET_REMINDER, the same code as a
                // failed list request.
                notifyFail(callBack, code);
            }
        });
    }

    /**
     * 设置提醒
     */
    public void setReminder(final ResultCallBack callBack, final int type, final int index, final ReminderData data1, final ReminderData data2) {
        // -1 stays for any type other than 0 to 3 and marks the request as refused below.
        int result = -1;
        switch (type) {
            case 0:
                result = ResultCallBack.TYPE_NEW_REMINDER;
                break;
            case 1:
                result = ResultCallBack.TYPE_CHANGE_REMINDER;
                break;
            case 2:
                result = ResultCallBack.TYPE_DELETE_A_REMINDER;
                break;
            case 3:
                result = ResultCallBack.TYPE_DELETE_ALL_REMINDER;
                break;
        }
        final int code = result;
        // Both reminders are converted before the type check, so conversion runs even when the
        // request is then refused.
        final ReminderBT bt1 = DataConverter.toReminderBT(data1);
        final ReminderBT bt2 = DataConverter.toReminderBT(data2);

        // An unknown type is never sent; onFail arrives at once on the calling thread with code
        // -1.
        if (result == -1) {
            notifyFail(callBack, code);
        } else {
            // type, both converted reminders and index are handed to the library in that order.
            bluetoothCall.setReminder(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String mac) {
                    final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                    if (callBack != null && bv != null) {
                        callBack.onSuccess(code, null);
                    }
                }

                @Override
                public void onFail(String mac) {
                    notifyFail(callBack, code);
                }
            }, type, bt1, bt2, index, queueType, AppConfig.macAddress);
        }
    }

    /**
     * 查询存储中提醒和闹钟的存储数量
     */
    public void queryReminderAndAlarmCount(final ResultCallBack callBack) {
        // Sub-command 0 makes the library fill both counts; data[0] is the reminder count and
        // data[1] the alarm count, both read by queryReminderEx.
        final int code = ResultCallBack.TYPE_GET_REMINDER_COUNT_EX;
        bluetoothCall.getReminderNew(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, new Object[]{bv.remindCount, bv.alarmCount});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, 0, queueType, AppConfig.macAddress);
    }

    /**
     * 查询提醒ID
     */
    public void queryReminderId(final ResultCallBack callBack) {
        // Same getReminderNew request as the count query but with sub-command 0x04, after which
        // bv.remindId holds the ID that setReminderEx assigns to a new reminder.
        final int code = ResultCallBack.TYPE_GET_REMINDER_NEW_ID_EX;
        bluetoothCall.getReminderNew(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, new Object[]{bv.remindId});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, 0x04, queueType, AppConfig.macAddress);
    }

    /**
     * 根据提醒类型查询提醒的信息
     */
    public void queryReminderEx(final ResultCallBack callBack, int type) {
        // The counts are checked first so the entry query is sent only when there is something of
        // the requested kind.
        final int code = ResultCallBack.TYPE_GET_REMINDER_EX;

        queryReminderAndAlarmCount(new ResultCallBack() {
            @Override
            public void onSuccess(int countCode, Object[] data) {
                if (data != null && data.length > 1) {
                    // The counts arrive boxed; these casts unbox them and throw if they are not
                    // Integers.
                    int remindCount = (int) data[0];
                    int alarmCount = (int) data[1];
                    boolean canQuery = false;
                    // Only types 1 to 3 can pass: 1 needs any reminder or alarm, 2 a reminder, 3
                    // an alarm; type 0 and all other values leave canQuery false. Example:
                    // remindCount 0 and alarmCount 2 pass for types 1 and 3 but fail for type 2.
                    switch (type) {
                        case 0:
                            break;
                        case 1:
                            canQuery = remindCount > 0 || alarmCount >0;
                            break;
                        case 2:
                            canQuery = remindCount > 0;
                            break;
                        case 3:
                            canQuery = alarmCount > 0;
                            break;
                    }
                    if(!canQuery){
                        // This onFail is the anonymous callback's own method, so the refusal
                        // reaches the caller through notifyFail under TYPE_GET_REMINDER_EX.
                        onFail(code);
                        return;
                    }

                    // type is sent as the getReminderNew sub-command, so it selects which entries
                    // the device returns.
                    bluetoothCall.getReminderNew(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String mac) {
                            final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                            if (callBack != null && bv != null) {
                                // A null or empty device list gives an empty LinkedList of
                                // ReminderExData, never null.
                                LinkedList<ReminderExData> list = new LinkedList<>();
                                if (bv.reminderExBTDataList != null && bv.reminderExBTDataList.size() > 0) {
                                    list = DataConverter.toReminderExDataList(bv.reminderExBTDataList);
                                }
                                // Each converted entry is logged before the list is delivered.
                                for(ReminderExData rd : list){
                                    Logger.log("testResult", rd.toString());
                                }

                                callBack.onSuccess(code, new Object[]{list});
                            }
                        }

                        @Override
                        public void onFail(String mac) {
                            notifyFail(callBack, code);
                        }
                    }, type, queueType, AppConfig.macAddress);
                } else {
                    // A null or one-element count array is reported as a failure under
                    // TYPE_GET_REMINDER_EX.
                    if (callBack != null) {
                        onFail(code);
                    }
                }
            }

            // A count failure is reported with this method's code.
            @Override
            public void onFail(int countCode) {
                notifyFail(callBack, code);
            }
        });


    }

    /**
     * 设置提醒
     * 如果是添加，设置成功会返回提醒ID
     */
    public void setReminderEx(final ResultCallBack callBack, int type, ReminderExData data) {
        // The data is converted once and this one ReminderExBT object is sent; for an add, its id
        // field is overwritten before sending.
        final ReminderExBT reminderExBT = DataConverter.toReminderExBT(data);
        int result = -1;
        // Types 3, 4 and 5 all report TYPE_DELETE_ALL_REMINDER_EX; any other type leaves code -1,
        // and the request below is still sent with that type.
        switch (type) {
            case 0:
                result = ResultCallBack.TYPE_NEW_REMINDER_EX;
                break;
            case 1:
                result = ResultCallBack.TYPE_CHANGE_REMINDER_EX;
                break;
            case 2:
                result = ResultCallBack.TYPE_DELETE_A_REMINDER_EX;
                break;
            case 3:
            case 4:
            case 5:
                result = ResultCallBack.TYPE_DELETE_ALL_REMINDER_EX;
                break;
        }

        final int code = result;
        // Adding takes two requests: the device is first asked for a reminder ID, which is written
        // into reminderExBT.id, then the reminder is set and that ID comes back as data[0].
        if (code == ResultCallBack.TYPE_NEW_REMINDER_EX) {
            queryReminderId(new ResultCallBack() {
                @Override
                public void onSuccess(int idCode, Object[] data) {
                    // data[0] is bv.remindId from queryReminderId.
                    reminderExBT.id = (int) data[0];
                    Logger.log("testR", "提醒ID ：" + reminderExBT.id);
                    bluetoothCall.setReminderNew(new IBluetoothResultCallback() {
                        @Override
                        public void onSuccess(String mac) {
                            final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                            if (callBack != null && bv != null) {
                                callBack.onSuccess(code, new Object[]{reminderExBT.id});
                            }
                        }

                        @Override
                        public void onFail(String mac) {
                            notifyFail(callBack, code);
                        }
                    }, type, reminderExBT, queueType, AppConfig.macAddress);
                }

                @Override
                public void onFail(int failCode) {
                    // A failed ID query is reported as a failed add, and the reminder is never
                    // sent.
                    notifyFail(callBack, code);
                }
            });
        } else {
            // Change and delete requests send the reminder with the id the caller supplied and
            // report null data.
            bluetoothCall.setReminderNew(new IBluetoothResultCallback() {
                @Override
                public void onSuccess(String mac) {
                    final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                    if (callBack != null && bv != null) {
                        callBack.onSuccess(code, null);
                    }
                }

                @Override
                public void onFail(String mac) {
                    notifyFail(callBack, code);
                }
            }, type, reminderExBT, queueType, AppConfig.macAddress);
        }
    }


    /**
     * //开始激活
     */
    public void startBind(final ResultCallBack callBack) {
        final int code = ResultCallBack.TYPE_BIND_START;
        // startBind and startBindPhase2 send the same bindStart request and differ only in the
        // byte argument, 0x01 here and 0x02 there, and in the reported code.
        bluetoothCall.bindStart(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, (byte) 0x01, 0x00, queueType, AppConfig.macAddress);
    }

    /**
     * //开始激活 第二阶段
     */
    public void startBindPhase2(final ResultCallBack callBack) {
        // Reported under TYPE_BIND_START_QR_CODE so the caller can tell this stage's result from
        // startBind's.
        final int code = ResultCallBack.TYPE_BIND_START_QR_CODE;
        bluetoothCall.bindStart(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, (byte) 0x02, 0x00, queueType, AppConfig.macAddress);
    }

    /**
     * //解除激活
     */
    public void endBind(final ResultCallBack callBack) {
        final int code = ResultCallBack.TYPE_BIND_END;
        bluetoothCall.bindEnd(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * //查询初始化
     */
    public void checkInit(final ResultCallBack callBack) {
        final int code = ResultCallBack.TYPE_CHECK_INIT;
        bluetoothCall.checkInit(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    // data[0] is bv.initFlag as the library stored it for the answering MAC.
                    callBack.onSuccess(code, new Object[]{bv.initFlag});
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, queueType, AppConfig.macAddress);
    }

    /**
     * //设置UID
     */
    public void setUid(final ResultCallBack callBack, String uuid) {
        final int code = ResultCallBack.TYPE_SET_UID;
        // The uid is reformatted by DataUtils.md5Short before it is sent.
        final String strUid = DataUtils.md5Short(uuid);
        // setUID takes the target MAC inside a String array, unlike the other requests here.
        bluetoothCall.setUID(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                final BluetoothVar bv = bluetoothCall.getBluetoothVarByMAC(mac);
                if (callBack != null && bv != null) {
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, strUid, queueType, new String[]{AppConfig.macAddress});
    }

    /**
     * 设置日历月视图
     */
    public void setCalendarMonthView(final ResultCallBack callBack, final long year1, final long month1,
                                     final long date1, final long number1, final long year2, final long month2,
                                     final long date2, final long number2){
        // The two month entries, each a year, month, date and number, are passed through unchanged
        // as longs.
        final int code = ResultCallBack.TYPE_SET_CALENDAR_MONTH_VIEW;
        bluetoothCall.setCalendarMonthView(new IBluetoothResultCallback(){
            @Override
            public void onSuccess(String mac){
                // Success is reported without looking up a BluetoothVar, so it reaches the caller
                // even when the library holds no state for the MAC.
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, year1, month1, date1, number1, year2, month2, date2, number2, queueType, AppConfig.macAddress);


    }

    /**
     * 设置日历日视图
     */
    public void setCalendarDayView(final ResultCallBack callBack, List<CalendarData> cds){
        final int code = ResultCallBack.TYPE_SET_CALENDAR_DAY_VIEW;
        // The CalendarData list is converted to the library's form first, and the raw LinkedList
        // is passed straight to setCalendarDayView.
        LinkedList btList = DataConverter.toCalendarBTList(cds);

        bluetoothCall.setCalendarDayView(new IBluetoothResultCallback(){
            @Override
            public void onSuccess(String mac){
                // As with the month view, success needs no BluetoothVar for the MAC.
                if(callBack != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                notifyFail(callBack, code);
            }
        }, btList, queueType, AppConfig.macAddress);
    }


}
