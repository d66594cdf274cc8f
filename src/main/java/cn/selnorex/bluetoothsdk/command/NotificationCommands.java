/*
 * Forwards notification-style commands to the shared MBluetooth instance: incoming and missed
 * calls, SMS, social messages, schedules, message counts and weather. Each public method wraps the
 * caller's ResultCallBack in an IBluetoothResultCallback and passes queueType and the current
 * AppConfig.macAddress as the last two arguments. On success the wrapper looks up the BluetoothVar
 * for the replying address. It calls onSuccess with the method's type code only when both the
 * callback and that BluetoothVar are non-null. On failure it hands the same code to reportFail.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetooth.mode.WeatherBT;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.convert.DataConverter;
import cn.selnorex.bluetoothsdk.convert.DataUtils;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;
import cn.selnorex.bluetoothsdk.model.WeatherData;
import cn.selnorex.bluetoothsdk.model.WeatherDataEx;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Notification commands support notification related commands.
 */

public enum NotificationCommands {
    /**
     * Single shared instance, so a change to the package-private queueType affects every later
     * command sent from any caller.
     */
    INSTANCE;

    /**
     * Shared with MiscCommands, which uses the same MBluetooth instance. Each success handler here
     * also uses it to fetch the per-address BluetoothVar.
     */
    private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

    /**
     * This value is passed as the queue type with every command here. MiscCommands passes 3.
     */
    int queueType = 2;

    /**
     * Every failure path goes through this helper, so a null callBack silently drops the failure
     * code instead of throwing.
     */
    private void reportFail(ResultCallBack callBack,int code){
        if(callBack != null){
            callBack.onFail(code);
        }
    }

    /**
     * send incoming call number
     * @param callBack
     * @param number
     */
    public void sendIncomeCall(ResultCallBack callBack, String number){
        // Each method fixes its own ResultCallBack type code and reports it on both success and
        // failure. This lets one shared listener tell which command answered.
        int code = ResultCallBack.TYPE_INCOME_CALL;
        bluetoothCall.sendIncomeCall(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                // A success is reported only when a BluetoothVar exists for the replying address.
                // If the lookup returns null, neither onSuccess nor onFail reaches the caller.
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, number,  queueType,AppConfig.macAddress );

    }

    /**
     * <p>
     *     send unread message count with default values
     * </p>
     * @param callBack
     */
    public void sendMessageCountDefault(ResultCallBack callBack){
        // Calls sendMessageCount with the fixed arguments 6 and 1 and reports TYPE_OFF_HOOK. The
        // caller supplies no values.
        int code = ResultCallBack.TYPE_OFF_HOOK;
        bluetoothCall.sendMessageCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        },  6, 1,  queueType, AppConfig.macAddress);
    }

    /**
     * Send miss call
     * @param callBack
     * @param number
     * @param count
     */
    public void sendMissCall(ResultCallBack callBack, String number, int count){
        // The missed-call time is not a parameter; new Date() stamps the moment this method runs.
        int code = ResultCallBack.TYPE_MISS_CALL;
        bluetoothCall.sendMissCall(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, number,new Date(), count,  queueType,AppConfig.macAddress);
    }

    /**
     * send short message.
     * @param callBack
     * @param number
     * @param content
     * @param date
     * @param newFlag
     */
    public void sendSms(ResultCallBack callBack, String number, String content, Date date, int newFlag){
        // Unlike sendMissCall, the timestamp here is whatever date the caller passes, forwarded
        // unchanged along with newFlag.
        int code = ResultCallBack.TYPE_SMS;
        bluetoothCall.sendSMS(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, number,content,date,newFlag,queueType, AppConfig.macAddress );

    }

    /**
     * Send social information
     * @param callBack
     * @param name
     * @param content
     * @param date
     * @param socialType
     * @param newFlag
     */
    public void sendSocial(ResultCallBack callBack, String name, String content,Date date,int socialType, int newFlag){
        // socialType and newFlag pass straight through to sendSocial without checks. The result
        // code is TYPE_SOCIAL for every socialType.
        int code = ResultCallBack.TYPE_SOCIAL;
        bluetoothCall.sendSocial(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {

                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, name, content, date, socialType, newFlag, queueType, AppConfig.macAddress);
    }

    /**
     * Send the specified type of unread message count
     * @param callBack
     * @param type
     */
    public void sendMessageCountByType(ResultCallBack callBack, int type){
        // Shares sendMessageCount with sendMessageCountDefault and sendMessageCountAlt, which
        // differ only by the first argument (6, 3, 4) and the code reported. Here the first
        // argument is 3 with the caller's type second, and the code is TYPE_EMAIL_COUNT whatever
        // type is given.
        int code = ResultCallBack.TYPE_EMAIL_COUNT;
        bluetoothCall.sendMessageCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        },  3, type,  queueType,AppConfig.macAddress);
    }

    /**
     * send agenda (schedule)
     * @param callBack
     * @param content
     * @param date
     * @param newFlag
     */
    public void sendSchedule(ResultCallBack callBack, String content, Date date, int newFlag){
        int code = ResultCallBack.TYPE_SCHEDULE;
        bluetoothCall.sendSchedule(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, content,date,newFlag,  queueType,AppConfig.macAddress );

    }

    /**
     * send message count value to watch.
     * @param callBack
     * @param count
     */
    public void sendMessageCountAlt(ResultCallBack callBack, int count){
        // Sends 4 as the first argument with the caller's count and reports TYPE_SCHEDULE_COUNT.
        // For example, count 5 results in the call sendMessageCount(cb, 4, 5, 2, address).
        int code = ResultCallBack.TYPE_SCHEDULE_COUNT;
        bluetoothCall.sendMessageCount(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        },  4, count,  queueType, AppConfig.macAddress);
    }

    /**
     * Send message to watch and return a payload CRC.
     *
     * @param callBack
     * @param number
     * @param content
     * @param lastSms
     */
    public void sendNewMessage(ResultCallBack callBack, String number, String content, Date date, int newFlag, int messageCount, int messageCountType, boolean lastSms){
        int code = ResultCallBack.TYPE_MESSAGE_PUSH_EX;
        // The CRC is computed once before sending, from number, content and date only, so newFlag,
        // the counts and lastSms do not change it. It is captured as final so the success handler
        // can return it as values[0]. A failure reports only the code, without the CRC.
        final int crc = DataUtils.payloadCrc(number, content, date);

        bluetoothCall.sendNewMessage(new IBluetoothResultCallback() {

            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, new Object[]{crc});
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, number, content, date, newFlag, messageCount, messageCountType, lastSms, queueType, AppConfig.macAddress);
    }

    /**
     * send weather to watch.
     * @param callBack
     * @param weatherDatas
     */
    public void sendWeather(ResultCallBack callBack, List<WeatherData> weatherDatas, String city){
        // The WeatherData list is converted to the Bluetooth form once, before the send, and city
        // travels alongside it as a separate argument. The raw LinkedList returned by
        // DataConverter is passed on as is.
        LinkedList weatherBTList = DataConverter.toWeatherBTList(weatherDatas);
        int code = ResultCallBack.TYPE_SEND_WEATHER ;
        bluetoothCall.sendWeather(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, weatherBTList,  city,  queueType,AppConfig.macAddress);
    }

    /**
     * send extended weather
     * @param callBack
     * @param weatherDataEx
     */
    public void sendWeatherEx(ResultCallBack callBack, WeatherDataEx weatherDataEx){
        // Unlike sendWeather, this converts one WeatherDataEx into a single WeatherBT and sends no
        // city. Success and failure both report TYPE_SEND_WEATHER_EX.
        WeatherBT weatherBT = DataConverter.toWeatherBT(weatherDataEx);
        int code = ResultCallBack.TYPE_SEND_WEATHER_EX  ;
        bluetoothCall.sendWeatherEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
                BluetoothVar mBluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
                if(callBack != null && mBluetoothVar != null){
                    callBack.onSuccess(code, null);
                }
            }

            @Override
            public void onFail(String mac) {
                reportFail(callBack, code);
            }
        }, weatherBT,  queueType,AppConfig.macAddress);
    }

}
