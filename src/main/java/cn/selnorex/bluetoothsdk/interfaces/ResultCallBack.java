/*
 * Defines the integer codes that tag task results, plus one callback with a success path and a
 * failure path. Each TYPE_ constant is an implicit public static final int, and the constants are
 * grouped under section headers by feature area. Both methods receive one of these codes as their
 * first argument, and a receiver branches on it. No state is shared between the two methods. Every
 * value in the file is distinct, so any code maps to exactly one constant name.
 */
package cn.selnorex.bluetoothsdk.interfaces;

/**
 * Every field here is a constant expression, so implementers can use these names as switch case
 * labels. The compiler copies the values into any class that reads them, so changing a value here
 * means recompiling every class that uses it, or it keeps the old number.
 */
public interface ResultCallBack {

    /**
     * 该回调接口用于接收需要返回一个或多个数值的任务执行结果
     *
     */

    //--------------------------------------------------------
    //连接和断开
    //--------------------------------------------------------
    int TYPE_CONNECT = 190808001;
    int TYPE_DISCONNECT = 190808002;

    //--------------------------------------------------------
    //设备操作
    //--------------------------------------------------------
    int TYPE_GET_SN = 190808003;
    int TYPE_GET_DEVICE_VERSION = 190808004;
    int TYPE_GET_DEVICE_VERSION_WITH_BUILD = 190808005;
    int TYPE_GET_DEVICE_INFO = 190808006;
    int TYPE_GET_DEVICE_TIME = 190808007;
    int TYPE_SET_DEVICE_TIME = 190808008;
    int TYPE_GET_TIME_SURFACE = 190808009;
    int TYPE_SET_TIME_SURFACE = 190808010;
    int TYPE_SET_TIME_FORMAT = 190808011;
    int TYPE_SET_BATTERY_FORMAT = 190808012;
    int TYPE_SET_SCREEN_FORMAT = 190808013;
    int TYPE_SET_DEFAULT_WATCH_FACE = 190808014;
    int TYPE_SET_TIME_FORMAT_AND_STYLE = 190808015;
    int TYPE_SET_SCREEN_FORMAT_AND_STYLE = 190808016;
    int TYPE_SET_DATE_FORMAT = 190808017;

    int TYPE_GET_PRIMARY_SURFACE_DISPLAY = 190808018;
    int TYPE_SET_PRIMARY_SURFACE_DISPLAY = 190808019;

    int TYPE_GET_SCREEN_BRIGHTNESS = 190808020;
    int TYPE_SET_SCREEN_BRIGHTNESS = 190808021;
    int TYPE_GET_BATTERY_POWER = 190808022;

    /**
     * Most settings are a GET/SET pair whose SET value is one above the GET value, for example
     * 190808023 and 190808024 here. A receiver should still name each code, because some SET
     * codes, such as TYPE_SET_TIME_FORMAT, have no GET partner.
     */
    int TYPE_GET_VOLUME = 190808023;
    int TYPE_SET_VOLUME = 190808024;
    int TYPE_GET_SHOCK_MODE = 190808025;
    int TYPE_SET_SHOCK_MODE = 190808026;

    int TYPE_GET_LANGUAGE = 190808027;
    int TYPE_SET_LANGUAGE = 190808028;

    int TYPE_GET_UNIT = 190808029;
    int TYPE_SET_UNIT = 190808030;

    int TYPE_RESTORE_FACTORY = 190808031;

    int TYPE_ENTER_UPDATE_MODE = 190808032;
    int TYPE_GET_SHOCK_STRENGTH = 190808033;
    int TYPE_SET_SHOCK_STRENGTH = 190808034;

    int TYPE_GET_WORK_MODE = 190808035;
    int TYPE_SET_WORK_MODE = 190808036;

    int TYPE_GET_BRIGHT_SCREEN_TIME = 190808037;
    int TYPE_SET_BRIGHT_SCREEN_TIME = 190808038;

    int TYPE_SEND_WEATHER = 190808039;
    int TYPE_SEND_WEATHER_EX = 190808040;

    int TYPE_LIGHT_DEVICE_SCREEN = 190808041;
    int TYPE_DEVICE_SHUTDOWN = 190808042;
    int TYPE_DEVICE_ENTER_FLIGHT_MODE = 190808043;
    int TYPE_JUMP_TO_REAL_HEART_RATE = 190808044;
    int TYPE_START_ADJUST_HOUR = 190808045;
    int TYPE_START_ADJUST_MINUTE = 190808046;
    int TYPE_AVI_ALREADY_OPEN = 190808047;
    int TYPE_AVI_START_WORK = 190808048;

    int TYPE_GET_ACTIVITY_TRACKING = 190808049;
    int TYPE_SET_ACTIVITY_TRACKING = 190808050;
    int TYPE_GET_DRINK_WATER_TIME_INTERVAL = 190808051;
    int TYPE_SET_DRINK_WATER_TIME_INTERVAL = 190808052;
    int TYPE_GET_SPECIFIC_APPLICATION_UNIT = 190808053;
    int TYPE_SET_SPECIFIC_APPLICATION_UNIT = 190808054;
    int TYPE_GET_CUSTOMIZE_BUTTON = 190808055;
    int TYPE_SET_CUSTOMIZE_BUTTON = 190808056;
    int TYPE_GET_SNOOZE_TIME = 190808057;
    int TYPE_SET_SNOOZE_TIME = 190808058;
    int TYPE_GET_DO_NOT_DISTURB = 190808059;
    int TYPE_SET_DO_NOT_DISTURB = 190808060;
    int TYPE_GET_POWER_OFF_MODE = 190808061;
    int TYPE_SET_POWER_OFF_MODE = 190808062;
    int TYPE_GET_SECOND_TIME_ZONE = 190808063;
    int TYPE_SET_SECOND_TIME_ZONE = 190808064;
    int TYPE_GET_NOTIFICATION_TEXT_SIZE = 190808065;
    int TYPE_SET_NOTIFICATION_TEXT_SIZE = 190808066;
    int TYPE_GET_ANALOG_MODE = 190808067;
    int TYPE_SET_ANALOG_MODE = 190808068;
    int TYPE_GET_WEATHER_DISPLAY_MODE = 190808069;
    int TYPE_SET_WEATHER_DISPLAY_MODE = 190808070;
    int TYPE_START_FIND_DEVICE = 190808071;
    int TYPE_END_FIND_DEVICE = 190808072;
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID = 190808073;
    int TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE = 190808074;
    int TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE = 190808075;
    int TYPE_SET_CUSTOMIZE_WATCH_FACE = 190808076;

    /**
     * The _EX codes have values separate from their plain counterparts. For example,
     * TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE is 190808074 while the _EX form is 190808079, so a
     * receiver that handles both needs a case for each.
     */
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_CRC_AND_ID_EX = 190808077;
    int TYPE_GET_CUSTOMIZE_WATCH_FACE_ADDRESS_EX = 190808078;
    int TYPE_DELETE_ONE_CUSTOMIZE_WATCH_FACE_EX = 190808079;
    int TYPE_DELETE_ALL_CUSTOMIZE_WATCH_FACE_EX = 190808080;
    int TYPE_SET_CUSTOMIZE_WATCH_FACE_EX = 190808081;

    /**
     * These three upload codes are consecutive values, 190808082 to 190808084. Each is a separate
     * code, so a receiver handling the upload needs a case for each one it expects.
     */
    int TYPE_UPLOAD_IMAGE_PROGRESS = 190808082;
    int TYPE_UPLOAD_IMAGE_MAX = 190808083;
    int TYPE_UPLOAD_IMAGE_RESULT = 190808084;
    int TYPE_JUMP_TO_TAKE_PHOTO = 190808085;

    /**
     * These two step outside the main run with 190919001 and 190919002. A range check for
     * 190808001 to 190808243 would miss them even though they sit in the device-operation group.
     */
    int TYPE_GET_CITY_TIME_ZONE = 190919001;
    int TYPE_SET_CITY_TIME_ZONE= 190919002;

    //--------------------------------------------------------
    //个人信息
    //--------------------------------------------------------
    int TYPE_GET_USER_INFO = 190808086;
    int TYPE_SET_USER_INFO = 190808087;
    int TYPE_GET_USAGE_HABITS = 190808088;
    int TYPE_SET_USAGE_HABITS = 190808089;
    int TYPE_GET_GOAL_SETTING = 190808090;
    /**
     * The goal group has one GET code, 190808090, and five separate SET codes, one per goal field,
     * so there is no per-field GET code.
     */
    int TYPE_SET_STEP_GOAL = 190808091;
    int TYPE_SET_CALORIES_GOAL = 190808092;
    int TYPE_SET_DISTANCE_GOAL = 190808093;
    int TYPE_SET_SLEEP_GOAL = 190808094;
    int TYPE_SET_SPORT_TIME_GOAL = 190808095;

    //--------------------------------------------------------
    //历史数据
    //--------------------------------------------------------
    int TYPE_GET_SPORT_SLEEP_MODE = 190808096;
    int TYPE_GET_ALL_SPORT_TYPE_COUNT = 190808097;
    int TYPE_DELETE_SPORT_DATA = 190808098;
    int TYPE_GET_SPORT_DATA = 190808099;
    int TYPE_DELETE_SLEEP_DATA = 190808100;
    int TYPE_GET_SLEEP_DATA = 190808101;
    int TYPE_GET_DEVICE_DISPLAY = 190808102;
    int TYPE_GET_AUTO_SLEEP = 190808103;
    int TYPE_SET_AUTO_SLEEP = 190808104;
    int TYPE_GET_TOTAL_HEART_RATE_COUNT = 190808105;
    int TYPE_DELETE_HEART_RATE_DATA = 190808106;
    int TYPE_GET_HEART_RATE_DATA = 190808107;
    int TYPE_GET_AUTO_HEART_RATE_FREQUENCY = 190808108;
    int TYPE_SET_AUTO_HEART_RATE_FREQUENCY = 190808109;
    int TYPE_GET_HEART_RATE_ALARM_THRESHOLD = 190808110;
    int TYPE_SET_HEART_RATE_ALARM_THRESHOLD = 190808111;
    int TYPE_GET_INACTIVITY_ALERT = 190808112;
    int TYPE_SET_INACTIVITY_ALERT = 190808113;
    int TYPE_GET_CALORIES_TYPE = 190808114;
    int TYPE_SET_CALORIES_TYPE = 190808115;
    int TYPE_GET_REAL_TIME_SPORT_DATA_COUNT = 190808116;
    int TYPE_DELETE_REAL_TIME_SPORT_DATA = 190808117;
    int TYPE_GET_REAL_TIME_SPORT_DATA = 190808118;
    int TYPE_GET_CURRENT_REAL_TIME_SPORT_DATA = 190808119;
    /**
     * The GPS codes use their own run, 190918001 and 190918002, and the aerobic and rest heart
     * rate codes below use 191024001 to 191024004. The last of these, 191024004, is the largest
     * value in the file, above the final code of the main run.
     */
    int TYPE_DELETE_ALL_GPS_DATA = 190918001;
    int TYPE_GET_GPS_DATA_EX = 190918002;
    int TYPE_GET_AEROBIC_SPORT_DATA = 191024001;
    int TYPE_DELETE_AEROBIC_SPORT_DATA = 191024002;
    int TYPE_GET_REST_HEART_RATE = 191024003;
    int TYPE_OPEN_AEROBIC_HEART_RATE_TEST = 191024004;

    //--------------------------------------------------------
    //通知消息
    //--------------------------------------------------------
    int TYPE_INCOME_CALL = 190808120;
    int TYPE_MISS_CALL = 190808121;
    int TYPE_SMS = 190808122;
    int TYPE_SOCIAL = 190808123;
    int TYPE_EMAIL = 190808124;
    int TYPE_EMAIL_COUNT = 190808125;
    int TYPE_SCHEDULE = 190808126;
    int TYPE_SCHEDULE_COUNT = 190808127;
    int TYPE_OFF_HOOK = 190808128;
    int TYPE_MESSAGE_PUSH_EX = 190808129;

    //--------------------------------------------------------
    //设备开关
    //--------------------------------------------------------
    int TYPE_GET_SWITCH_SETTING = 190808130;
    int TYPE_SET_SWITCH_SETTING = 190808131;
    int TYPE_SET_SWITCH_ANTI_LOST = 190808132;
    int TYPE_SET_SWITCH_AUTO_SYNC = 190808133;
    int TYPE_SET_SWITCH_SLEEP = 190808134;
    int TYPE_SET_SWITCH_SLEEP_STATE = 190808135;
    int TYPE_SET_SWITCH_INCOME_CALL = 190808136;
    int TYPE_SET_SWITCH_MISS_CALL = 190808137;
    int TYPE_SET_SWITCH_SMS = 190808138;
    int TYPE_SET_SWITCH_SOCIAL = 190808139;
    int TYPE_SET_SWITCH_MAIL = 190808140;
    int TYPE_SET_SWITCH_CALENDAR = 190808141;
    int TYPE_SET_SWITCH_SEDENTARY = 190808142;
    int TYPE_SET_SWITCH_LOW_POWER = 190808143;
    int TYPE_SET_SWITCH_SECOND_REMIND = 190808144;
    int TYPE_SET_SWITCH_RING = 190808145;
    int TYPE_SET_SWITCH_RAISE_WAKE = 190808146;
    int TYPE_SET_SWITCH_SENSOR = 190808147;
    int TYPE_SET_SWITCH_OTHER = 190808148;

    //--------------------------------------------------------
//传感器数据
//--------------------------------------------------------
    int TYPE_SENSOR_DATA = 190808149;

    //--------------------------------------------------------
//设备提醒
//--------------------------------------------------------

    int TYPE_GET_REMINDER_COUNT = 190808150;
    /**
     * The plain reminder codes run from 190808150 to 190808155 and the _EX codes from 190808156 to
     * 190808162. The _EX set has the extra TYPE_GET_REMINDER_NEW_ID_EX, so the two sets do not
     * line up one to one.
     */
    int TYPE_GET_REMINDER = 190808151;
    int TYPE_NEW_REMINDER = 190808152;
    int TYPE_CHANGE_REMINDER = 190808153;
    int TYPE_DELETE_A_REMINDER = 190808154;
    int TYPE_DELETE_ALL_REMINDER = 190808155;

    int TYPE_GET_REMINDER_COUNT_EX = 190808156;
    int TYPE_GET_REMINDER_NEW_ID_EX = 190808157;
    int TYPE_GET_REMINDER_EX = 190808158;
    int TYPE_NEW_REMINDER_EX = 190808159;
    int TYPE_CHANGE_REMINDER_EX = 190808160;
    int TYPE_DELETE_A_REMINDER_EX = 190808161;
    int TYPE_DELETE_ALL_REMINDER_EX = 190808162;
//--------------------------------------------------------
//绑定与初始化
//--------------------------------------------------------
    int TYPE_BIND_START = 190808163;
    int TYPE_BIND_START_QR_CODE = 190808164;
    int TYPE_BIND_END = 190808165;
    int TYPE_CHECK_INIT = 190808166;
    int TYPE_SET_UID = 190808167;

//--------------------------------------------------------
//心率相关
//--------------------------------------------------------
    int TYPE_OPEN_HEART_RATE = 190808168;
    int TYPE_CLOSE_HEART_RATE = 190808169;
    int TYPE_REAL_TIME_HEART_RATE_DATA = 190808170;

//--------------------------------------------------------
//日历设置
//--------------------------------------------------------

    int TYPE_SET_CALENDAR_MONTH_VIEW = 190808171;
    int TYPE_SET_CALENDAR_DAY_VIEW = 190808172;

//--------------------------------------------------------
//设备请求相关
//--------------------------------------------------------
    int TYPE_DEVICE_CHECK_MUSIC_STATUS = 190808173;
    int TYPE_DEVICE_SET_NEXT_SONG = 190808174;
    int TYPE_DEVICE_SET_PRE_SONG = 190808175;
    int TYPE_DEVICE_SET_PLAY_SONG = 190808176;
    int TYPE_DEVICE_SET_PAUSE_SONG = 190808177;
    int TYPE_DEVICE_START_TAKE_PHOTO = 190808178;
    int TYPE_DEVICE_END_TAKE_PHOTO = 190808179;
    int TYPE_DEVICE_START_FIND_PHONE = 190808180;
    int TYPE_DEVICE_END_FIND_PHONE = 190808181;
    int TYPE_DEVICE_SET_VOLUME = 190808182;
    int TYPE_DEVICE_SET_VOLUME_INCREASE = 190808183;
    int TYPE_DEVICE_SET_VOLUME_REDUCE = 190808184;
    int TYPE_DEVICE_ACCEPT_CALL = 190808185;
    int TYPE_DEVICE_REJECT_CALL = 190808186;
    int TYPE_DEVICE_UPLOAD_NFC_DATA = 190808187;
    int TYPE_DEVICE_SEND_SOS_SIGNAL = 190808188;
    int TYPE_DEVICE_SMS_REPLY_CUSTOMIZE = 190808189;
    int TYPE_DEVICE_SMS_REPLY_DEFAULT = 190808190;
    int TYPE_DEVICE_SOCIAL_REPLY_CUSTOMIZE = 190808191;
    int TYPE_DEVICE_SOCIAL_REPLY_DEFAULT = 190808192;
    int TYPE_DEVICE_SCREEN_TEST_RESULT = 190808193;
    int TYPE_DEVICE_LOW_BATTERY_WARNING = 190808194;
    int TYPE_DEVICE_KEY_TEST_RESULT = 190808195;
    int TYPE_DEVICE_POINTER_TIMING = 190808196;
    int TYPE_DEVICE_WORKOUT_GPS = 190808197;

    //--------------------------------------------------------
//L32 special
//--------------------------------------------------------
    int TYPE_SET_UNLOCK_TIME = 190808198;
    int TYPE_SET_LOCK_TIME = 190808199;
    int TYPE_SET_HOUR_MOVE_ALWAYS = 190808200;
    int TYPE_SET_HOUR_MOVE_ONE = 190808201;
    int TYPE_SET_MINUTE_MOVE_ALWAYS = 190808202;
    int TYPE_SET_MINUTE_MOVE_ONE = 190808203;

    //--------------------------------------------------------
    //拍照 图片 表盘
    //--------------------------------------------------------

    int TYPE_SEND_PHOTO_ING = 190808204;
    int TYPE_SEND_PHOTO_SUCCESS = 190808205;
    int TYPE_SEND_PHOTO_FAIL = 190808206;
    int TYPE_GET_PHOTO_ATTRIBUTE =190808207;
    int TYPE_SET_PHOTO_ATTRIBUTE =190808208;

    //--------------------------------------------------------
    //透传
    //--------------------------------------------------------

    int TYPE_SEND_TRANSPARENT_COMMAND_FOR_CHECK = 190808209;
    int TYPE_SEND_TRANSPARENT_COMMAND_FOR_SET = 190808210;
    int TYPE_TRANSPARENT_PASSAGE_DATA = 190808211;
    int TYPE_OPEN_TRANSPARENT_PASSAGE_FAIL =190808212;
    int TYPE_OPEN_TRANSPARENT_PASSAGE_SUCCESS =190808213;



    //--------------------------------------------------------
    //客制化回复
    //--------------------------------------------------------
    int TYPE_GET_CUSTOMIZE_COUNT_CRC = 190808214;
    int TYPE_GET_CUSTOMIZE_REPLY = 190808215;
    int TYPE_SET_CUSTOMIZE_REPLY = 190808216;

    //--------------------------------------------------------
    //OTA升级
    //--------------------------------------------------------
    int TYPE_OTA_UPDATE_PROGRESS = 190808217;
    int TYPE_OTA_UPDATE_MAX = 190808218;
    int TYPE_OTA_UPDATE_RESULT = 190808219;
    int TYPE_OTA_UPDATE_FILE_NO_EXIST = 190808220;

    //--------------------------------------------------------
    //测试PASS/FAIL
    //--------------------------------------------------------
    int TYPE_TEST_FLASH = 190808221;
    int TYPE_TEST_LCD = 190808222;
    int TYPE_TEST_SENSOR = 190808223;
    int TYPE_TEST_SHOCK = 190808224;
    int TYPE_TEST_TOUCH = 190808225;

    //--------------------------------------------------------
    //手环部分功能主动主动上报
    //--------------------------------------------------------
    int TYPE_OTHER = 190808226;


    //--------------------------------------------------------
    //L42C修改
    //--------------------------------------------------------
    int TYPE_L42C_OFFLINE_SESSION_COUNT = 190808227;
    int TYPE_L42C_OFFLINE_GYM_MODE = 190808228;
    int TYPE_L42C_OFFLINE_GYM_MODE_MOTION = 190808229;
    int TYPE_L42C_OFFLINE_CLEAR_DATA = 190808230;
    int TYPE_L42C_GET_OFFLINE_SUMMARY_FAIL = 190808231;
    int TYPE_L42C_GET_OFFLINE_DETAIL_FAIL = 190808232;
    int TYPE_L42C_RUN_SESSION_COUNT = 190808233;
    int TYPE_L42C_RUN_MODE_DATA = 190808234;
    int TYPE_L42C_RUN_GYM_MODE_MOTION = 190808235;
    int TYPE_L42C_RUN_CLEAR_DATA = 190808236;
    int TYPE_L42C_GET_RUN_SUMMARY_FAIL = 190808237;
    int TYPE_L42C_GET_RUN_DETAIL_FAIL = 190808238;
    int TYPE_L42C_ONLINE_GYM_MODE_MOTION = 190808239;
    int TYPE_L42C_ONLINE_START = 190808240;
    int TYPE_L42C_ONLINE_STOP = 190808241;
    int TYPE_L42C_SETTING = 190808242;


    //--------------------------------------------------------
    //外出测试所需要的接口
    //--------------------------------------------------------
    int TYPE_TEST_COMMAND = 190808243;

    /**
     * Called when a task finishes with values, with code set to one of the TYPE_ constants above.
     * The count and types of the elements in values depend on code. A receiver has to branch
     * on code before it reads or casts any element.
     */
    void onSuccess(int code, Object[] values);
    /**
     * Only the code comes back on failure, with no values array, so a receiver can tell which task
     * failed but gets no detail on the cause.
     */
    void onFail(int code);
}
