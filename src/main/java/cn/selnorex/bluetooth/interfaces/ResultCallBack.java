/*
 * Declares the integer codes that tag each reply or event coming back from the device, and the
 * callback through which those replies arrive. onSuccess carries a code plus an array of values,
 * and onFail carries only the code. Codes run from 0 to 123 in groups: device settings, goals,
 * stored sport, sleep and heart-rate data, notifications, switches, reminders and live heart rate.
 * After that come 200 and 201 for connection state and 300 for the motion goal. Each value in the
 * shown code is distinct, so a receiver can switch on the code without ambiguity.
 */
package cn.selnorex.bluetooth.interfaces;

/**
 * Results for many different operations arrive through the same two methods, so an implementation
 * must branch on the type code to tell them apart.
 */
public interface ResultCallBack {
    int TYPE_GET_SN = 0;    //获取SN号
    int TYPE_GET_DEVICE_VERSION = 1;    //获取设备版本号
    int TYPE_GET_DEVICE_TIME = 2;   //获取设备时间
    int TYPE_SET_DEVICE_TIME = 3;   //设置设备时间
    int TYPE_GET_TIME_SURFACE = 4;  //获取时间盘
    int TYPE_SET_TIME_SURFACE = 5;  //设置时间盘
    int TYPE_GET_PRIMARY_SURFACE_DISPLAY = 6;   //获取首要盘显
    int TYPE_SET_PRIMARY_SURFACE_DISPLAY = 7;   //设置首要盘显
    int TYPE_GET_SCREEN_BRIGHTNESS = 8; //获取屏幕亮读
    int TYPE_SET_SCREEN_BRIGHTNESS = 9; //设置屏幕亮读
    int TYPE_GET_BATTERY_POWER = 10;    //获取电池电量

    int TYPE_GET_VOLUME = 11;   //获取音量
    int TYPE_SET_VOLUME = 12;   //设置音量
    int TYPE_GET_SHOCK_MODE = 13;   //获取震动模式
    int TYPE_SET_SHOCK_MODE = 14;   //设置震动模式
    int TYPE_GET_LANGUAGE = 15; //获取语言
    int TYPE_SET_LANGUAGE = 16; //设置语言
    int TYPE_GET_UNIT = 17; //获取单位
    int TYPE_SET_UNIT = 18; //设置单位
    int TYPE_RESTORE_FACTORY = 19;  //恢复出厂设置
    int TYPE_GOTO_UPDATE = 20;  //进入升级模式
    int TYPE_GET_SHOCK_STRENGTH = 21; //获取振动强度
    int TYPE_SET_SHOCK_STRENGTH = 22; //设置振动强度
    int TYPE_GET_WORK_MODE = 23;  //获取工作模式
    int TYPE_SET_WORK_MODE = 24;  //设置工作模式
    int TYPE_GET_BRIGHT_SCREEN_TIME = 25; //获取亮屏时间
    int TYPE_SET_BRIGHT_SCREEN_TIME = 26; //设置亮屏时间
    int TYPE_GET_USERINFO = 27; //获取用户资料
    int TYPE_SET_USERINFO = 28; //设置用户资料
    int TYPE_GET_USAGEHABITS = 29; //获取左右手习惯
    int TYPE_SET_USAGEHABITS = 30; //设置左右手习惯
    int TYPE_GET_GOAL_SETTING = 31; //获取主界面运动数据显示设置

    int TYPE_SET_STEP_GOAL = 32; //设置运动目标步数
    int TYPE_SET_CALORIES_GOAL = 33; //设置运动目标卡路里
    int TYPE_SET_DISTANCE_GOAL = 34; //设置运动目标距离
    int TYPE_SET_SLEEP_GOAL = 35; //设置睡眠目标
    /**
     * This code sits outside the sequential range, so a switch over the codes must list it
     * explicitly rather than rely on a range check over the goal codes 32 to 35.
     */
    int TYPE_SET_MOTION_GOAL = 300;

    int TYPE_GET_SPORT_SLEEP_MODE = 36; //获取主界面显示计步数据格式
    int TYPE_GET_TOTAL_SPORT_SLEEP_COUNT = 37; //获取运动睡眠数据条数
    int TYPE_DELETE_SPORT_DATA = 38; //删除所有的运动数据
    int TYPE_GET_SPORT_DATA = 39; //获取运动数据

    int TYPE_DELETE_SLEEP_DATA = 40; //删除所有的睡眠数据
    int TYPE_GET_SLEEP_DATA = 41; //获取睡眠数据

    int TYPE_GET_DEVICE_DISPLAY = 42;   //获取主界面运动数据显示含义

    int TYPE_GET_AUTO_SLEEP = 43; //获取自动睡眠状态
    int TYPE_SET_AUTO_SLEEP = 44; //设置自动睡眠状态

    int TYPE_GET_TOTAL_HEARTRATE_COUNT = 45; //获取心率数据条数
    int TYPE_DELETE_HEARTRATE_DATA = 46; //删除所有的心率数据
    int TYPE_GET_HEARTRATE_DATA = 47; //获取心率数据
    int TYPE_GET_AUTO_HEARTRATE = 48; //获取自动检测心率模式
    int TYPE_SET_AUTO_HEARTRATE = 49; //设置自动检测心率模式
    int TYPE_GET_HEARTRATE_ALARM_THRESHOLD = 50; //获取心率报警阈值
    int TYPE_SET_HEARTRATE_ALARM_THRESHOLD = 51; //设置心率报警阈值

    int TYPE_GET_INACTIVITY_ALERT = 52; //获取久坐提醒
    int TYPE_SET_INACTIVITY_ALERT = 53; //设置久坐提醒

    int TYPE_GET_CALORIES_TYPE = 54; //获取卡路里显示数值含义
    int TYPE_SET_CALORIES_TYPE = 55; //设置卡路里显示数值含义

    /**
     * Codes 56 to 91 cover call, message, email and schedule notifications, with contact, content
     * and time as separate codes; the *_COUNT codes sit between them at 64 to 86.
     */
    int TYPE_INCOME_CALL = 56; //来电
    int TYPE_MISS_CALL = 57; //未接
    int TYPE_SMS_NAME = 58; //短信联系人
    int TYPE_SMS_CONTENT = 59; //短信内容
    int TYPE_SMS_DATETIME = 60; //短信时间
    int TYPE_SOCIAL_TITLE = 61; //SOCIAL联系人
    int TYPE_SOCIAL_CONTENT = 62; //SOCIAL内容
    int TYPE_SOCIAL_DATETIME = 63; //SOCIAL时间
    int TYPE_OTHER_MESSAGE_COUNT = 64;
    int TYPE_MISS_CALL_COUNT = 65;
    int TYPE_SMS_COUNT = 66;
    int TYPE_SOCIAL_COUNT = 67;
    int TYPE_EMAIL_COUNT = 68;
    int TYPE_SCHEDULE_COUNT = 69;
    int TYPE_INCOME_CALL_COUNT = 70;

    //手机电话相关
    int TYPE_OFFHOOK = 71;

    int TYPE_WECHAT_COUNT = 72;
    int TYPE_VIBER_COUNT = 73;
    int TYPE_SNAPCHAT_COUNT = 74;
    int TYPE_WHATSAPP_COUNT = 75;
    int TYPE_QQ_COUNT = 76;
    int TYPE_FACEBOOK_COUNT = 77;
    int TYPE_HANGOUTS_COUNT = 78;
    int TYPE_GMAIL_COUNT = 79;
    int TYPE_MESSENGER_COUNT = 80;
    int TYPE_INSTAGRAM_COUNT = 81;
    int TYPE_TWITTER_COUNT = 82;
    int TYPE_LINKEDIN_COUNT = 83;
    int TYPE_UBER_COUNT = 84;
    int TYPE_LINE_COUNT = 85;
    int TYPE_SKYPE_COUNT = 86;

    int TYPE_EMAIL_ADDRESS = 87; //邮件联系人
    int TYPE_EMAIL_CONTENT = 88; //邮件内容
    int TYPE_EMAIL_DATETIME = 89; //邮件时间

    int TYPE_SCHEDULE_CONTENT = 90; //日程内容
    int TYPE_SCHEDULE_DATETIME = 91; //日程时间

    int TYPE_GET_SWITCH_SETTING = 92; //读取所有开关状态
    int TYPE_SET_SWITCH_ANTI_LOST = 93; //设置防丢器开关状态
    int TYPE_SET_SWITCH_AUTO_SYNC = 94; //设置自动同步开关状态
    /**
     * It has no comment of its own and a different value from TYPE_SET_SWITCH_SLEEP_STATE at 96,
     * so the two must not be treated as the same code.
     */
    int TYPE_SET_SWITCH_SLEEP = 95;
    int TYPE_SET_SWITCH_SLEEP_STATE = 96; //设置睡眠开关状态
    int TYPE_SET_SWITCH_INCOME_CALL = 97; //设置来电提醒开关状态
    int TYPE_SET_SWITCH_MISS_CALL = 98; //设置未接来电提醒开关状态
    int TYPE_SET_SWITCH_SMS = 99; //设置短信提醒开关状态
    int TYPE_SET_SWITCH_SOCIAL = 100; //设置社交软件提醒开关状态
    int TYPE_SET_SWITCH_MAIL = 101; //设置邮箱提醒开关状态
    int TYPE_SET_SWITCH_CALENDAR = 102; //设置日历提醒开关状态
    int TYPE_SET_SWITCH_SEDENTARY = 103; //设置久坐提醒开关状态
    int TYPE_SET_SWITCH_LOWPOWER = 104; //设置低电提醒开关状态
    int TYPE_SET_SWITCH_SECOND_REMIND = 105; //设置第二次来电提醒开关状态
    int TYPE_SET_SWITCH_RING = 106; //设置ring开关状态
    int TYPE_SET_SWITCH_RAISE_WAKE = 107; //设置抬手唤醒开关状态
    int TYPE_SET_SWITCH_SENSOR = 108; //设置原始数据同步开关状态
    int TYPE_SET_SWITCH_OTHER = 109; //设置其他app提醒开关状态

    int TYPE_SENSOR_DATA = 110; //读取原始数据

    int TYPE_GET_REMINDER_COUNT = 111; //读取提醒个数
    int TYPE_GET_REMINDER = 112; //读取一个提醒
    int TYPE_NEW_REMINDER = 113; //设置一个新的提醒
    int TYPE_CHANGE_REMINDER = 114; //修改一个提醒
    int TYPE_DELETE_A_REMINDER = 115; //删除一个提醒
    int TYPE_DELETE_ALL_REMINDER = 116; //删除所有提醒

    int TYPE_BIND_START = 117; //开始绑定流程
    int TYPE_BIND_END = 118; //结束绑定流程

    int TYPE_OPEN_HEARTRATE = 119; //打开心率测试
    int TYPE_CLOSE_HEARTRATE = 120; //关闭心率测试
    int TYPE_REAL_TIME_HEARTRATE_DATA = 121; //实时监控心率数据
    int TYPE_BACK_TO_HOME = 122; //从心率界面返回主界面
    int TYPE_JUMP_TO_REAL_HEARTRATE = 123; //从提醒列表跳转到实时心率界面


    /**
     * Connection state codes start at 200, and no code in the shown list uses 124 to 199.
     */
    int TYPE_CONNECT = 200; //连接状态
    int TYPE_DISCONNECT = 201;  //断开连接状态

    /**
     * Called with one of the TYPE_ codes above. This interface does not fix the length or element
     * types of result, so a receiver should check them for the given type before casting.
     */
    void onSuccess(int type, Object[] result);

    /**
     * Reports failure with only the type code, so no cause can be passed through this method.
     */
    void onFail(int type);
}
