/*
 * Holds the numeric and string codes passed as parameters to device setting commands: units, date
 * and time display formats, message notification types, feature switches, weather, reminders,
 * vibration modes, repeat types, languages, button functions and workout GPS actions. Every field
 * of an interface is implicitly public static final, so each one is a compile-time constant that
 * Java copies into the classes that use it. A changed value only reaches those callers after they
 * are recompiled. The same number appears in many groups with different meanings, so a value means
 * something only together with the parameter it is passed as.
 */
package cn.selnorex.bluetoothsdk.app;

/**
 * App Settings~Device~All command parameters
 *
 */
public interface SettingType {

    // Common units of measure
    int UNIT_METRIC = 0;
    int UNIT_INCH = 1;

    // Date format
    int DATE_FORMAT_HIDE = 0;
    /**
     * In this group, and in the time, battery, lunar calendar, heart rate and user name groups
     * below, 0 means hide. The nonzero codes pick a layout; for example, 3 selects month-day-year
     * order.
     */
    int DATE_FORMAT_YY_MM_DD = 1;
    int DATE_FORMAT_DD_MM_YY = 2;
    int DATE_FORMAT_MM_DD_YY = 3;
    int DATE_FORMAT_WEEK_MM_DD = 4;
    int DATE_FORMAT_MM_DD = 5;
    int DATE_FORMAT_DD_MM = 6;
    int DATE_FORMAT_YY_DD_MM = 7;

    // Time format
    int TIME_FORMAT_HIDE = 0;
    int TIME_FORMAT_24 = 1;
    int TIME_FORMAT_12 = 2;

    // battery
    int BATTERY_HIDE = 0;
    int BATTERY_SHOW = 1;

    // Lunar calendar
    int LUNAR_CALENDAR_HIDE = 0;
    int LUNAR_CALENDAR_SHOW = 1;

    // Watch vertical and horizontal screens
    int SCREEN_FORMAT_HORIZONTAL = 0;
    /**
     * Here 0 and 1 choose an orientation, unlike the neighbouring groups, where 1 means show and 0
     * means hide.
     */
    int SCREEN_FORMAT_VERTICAL = 1;

    // Real-time heart rate
    int HEART_RATE_HIDE = 0;
    int HEART_RATE_SHOW = 1;

    // User name
    int USER_NAME_HIDE = 0;
    int USER_NAME_SHOW = 1;

    // Message Notification Type
    int MESSAGE_MISS_CALL = 0;
    int MESSAGE_SMS = 1;
    int MESSAGE_SOCIAL = 2;
    int MESSAGE_EMAIL = 3;
    int MESSAGE_SCHEDULE = 4;
    int MESSAGE_INCOME_CALL = 5;
    int MESSAGE_OFFHOOK = 6;
    int MESSAGE_WECHAT = 7;
    int MESSAGE_VIBER = 8;
    int MESSAGE_SNAPCHAT = 9;
    int MESSAGE_WHATSAPP = 10;
    int MESSAGE_QQ = 11;
    int MESSAGE_FACEBOOK = 12;
    int MESSAGE_HANGOUTS = 13;
    int MESSAGE_GMAIL = 14;
    int MESSAGE_MESSENGER = 15;
    int MESSAGE_INSTAGRAM = 16;
    int MESSAGE_TWITTER = 17;
    int MESSAGE_LINKEDIN = 18;
    int MESSAGE_UBER = 19;
    int MESSAGE_LINE = 20;
    int MESSAGE_SKYPE = 21;

    int MESSAGE_BOOKING = 23;
    int MESSAGE_AIRBNB = 24;
    int MESSAGE_FLIPBOARD = 25;
    int MESSAGE_TELEGRAM = 26;
    int MESSAGE_PANDORA = 27;
    int MESSAGE_SPOTIFY = 28;
    int MESSAGE_DROPBOX = 29;
    int MESSAGE_SHAZAM = 30;
    int MESSAGE_LIFT = 31;
    int MESSAGE_WAZE = 32;
    int MESSAGE_SLACK = 33;
    int MESSAGE_DELIVEROO = 34;
    int MESSAGE_PINTREST = 35;
    int MESSAGE_NETFLIX = 36;
    int MESSAGE_YOUTUBE = 37;
    int MESSAGE_GOOGLEMAP = 38;
    int MESSAGE_LYFT = 39;
    int MESSAGE_VENMO = 40;
    int MESSAGE_PAYPAL = 41;
    int MESSAGE_AIRFRANCE = 42;
    int MESSAGE_BFMTV = 43;
    int MESSAGE_BUSINESSINSIDER = 44;
    int MESSAGE_CNNBREAKING = 45;
    int MESSAGE_IGENERATION = 46;
    int MESSAGE_LEMONDE = 47;
    int MESSAGE_SPARK = 48;

    int MESSAGE_ESPN = 50;
    /**
     * MESSAGE_VENMO_EX (51) is a separate code from MESSAGE_VENMO (40), so any lookup keyed on the
     * code treats them as two different types.
     */
    int MESSAGE_VENMO_EX = 51;
    int MESSAGE_CASH = 52;
    int MESSAGE_TINDER = 53;
    int MESSAGE_BUMBLE = 54;
    int MESSAGE_BANKOFAMERICAMOBILE = 55;
    int MESSAGE_WELLSFARGOMOBILE = 56;
    int MESSAGE_OUTLOOK = 57;
    int MESSAGE_LEFIGARO = 58;
    int MESSAGE_MORANDINIBLOG = 59;
    int MESSAGE_INDIEGOGO = 60;
    int MESSAGE_KICKSTARTER = 61;
    int MESSAGE_STRIPEDASHBOARD = 62;
    int MESSAGE_KLM = 63;
    int MESSAGE_EASYJET = 64;
    int MESSAGE_SWISS = 65;
    int MESSAGE_LUFTHANSA = 66;
    /**
     * This constant and button_fun_stop_watch below are spelled in lowercase, unlike their
     * neighbours, and references must use that exact spelling.
     */
    int message_americanairlines = 67;
    int MESSAGE_FLYDELTA = 68;
    int MESSAGE_JETSMARTER = 69;
    int MESSAGE_DIDI = 70;
    int MESSAGE_UBEREATS = 71;
    int MESSAGE_OPENTABLE = 72;
    int MESSAGE_MENTION = 73;
    int MESSAGE_SWISSQUOTE = 74;
    int MESSAGE_DIAGRALCONNECT = 75;
    int MESSAGE_NEST = 76;
    int MESSAGE_NETATMOSECURITY = 77;
    int MESSAGE_UBSFINANCIAL = 78;
    int MESSAGE_N26MOBILEBANK = 79;
    int MESSAGE_KAKAOTALK = 80;

    // Device Settings~Switch
    int SWITCH_ANTI_LOST = 0;
    int SWITCH_AUTO_SYNC = 1;
    int SWITCH_SLEEP = 2;
    int SWITCH_SLEEP_STATE = 3;
    int SWITCH_INCOME_CALL = 4;
    int SWITCH_MISS_CALL = 5;
    int SWITCH_SMS = 6;
    int SWITCH_SOCIAL = 7;
    int SWITCH_MAIL = 8;
    int SWITCH_CALENDAR = 9;
    /**
     * SWITCH_INACTIVITY_ALERT (10) pairs with the mask named SWITCH_FLAG_SEDENTARY (0x400 = 1 <<
     * 10), because no mask has a matching name.
     */
    int SWITCH_INACTIVITY_ALERT = 10;
    int SWITCH_LOW_POWER = 11;
    int SWITCH_SECOND_REMIND = 12;   // Second to remind the switch
    int SWITCH_RING = 13;
    int SWITCH_RAISE_WAKE = 14;   // Turn the wrist brighten switch
    int SWITCH_GOAL_ACHIEVE = 15;
    int SWITCH_REAL_HEART_RATE = 16;
    int SWITCH_SUPER_ALARM_CLOCK = 17;
    int SWITCH_HEART_RATE_MONITOR = 18;
    int SWITCH_THREE_AXES_SENSOR = 19;

    // Switch flag bit
    long SWITCH_FLAG_ANTI_LOST = 0x01;
    long SWITCH_FLAG_AUTO_SYNC = 0x02;
    long SWITCH_FLAG_SLEEP = 0x04;
    long SWITCH_FLAG_SLEEP_STATE = 0x08;
    long SWITCH_FLAG_INCOME_CALL = 0x10;
    long SWITCH_FLAG_MISS_CALL = 0x20;
    long SWITCH_FLAG_SMS = 0x40;
    long SWITCH_FLAG_SOCIAL = 0x80;
    long SWITCH_FLAG_MAIL = 0x100;
    long SWITCH_FLAG_CALENDAR = 0x200;
    long SWITCH_FLAG_SEDENTARY = 0x400;
    long SWITCH_FLAG_LOW_POWER = 0x800;
    long SWITCH_FLAG_SECOND_REMIND = 0x1000;
    long SWITCH_FLAG_RING = 0x2000;
    long SWITCH_FLAG_RAISE_WAKE = 0x4000;
    long SWITCH_FLAG_GOAL_ACHIEVE = 0x8000;
    long SWITCH_FLAG_REAL_HEART_RATE = 0x10000;
    long SWITCH_FLAG_SUPER_ALARM_CLOCK = 0x20000;
    long SWITCH_FLAG_HEART_RATE_MONITOR = 0x40000;
    long SWITCH_FLAG_THREE_AXES_SENSOR = 0x080000;

    // Custom watch face size
    int CUSTOMIZE_WATCH_FACE_SIZE_180 = 180;
    int CUSTOMIZE_WATCH_FACE_SIZE_140 = 140;

    // Weather Manual Display Mode
    int WEATHER_DISPLAY_MODE_ONE_DAY_SMALL_ICON = 0;
    int WEATHER_DISPLAY_MODE_FIVE_DAY_SMALL_ICON = 1;
    int WEATHER_DISPLAY_MODE_ONE_DAY_BIG_ICON = 2;
    int WEATHER_DISPLAY_MODE_FIVE_DAY_BIG_ICON = 3;

    // Manual weather type
    int WEATHER_MOSTLY_CLOUDY = 0;
    int WEATHER_CLOUDY = 1;
    int WEATHER_SUNNY = 2;
    int WEATHER_WINDY = 3;
    int WEATHER_RAINY = 4;
    int WEATHER_SHOWY = 5;
    int WEATHER_THUNDER = 6;
    int WEATHER_NIGHT_CLOUDY = 7;
    int WEATHER_NIGHT_CLEAR = 8;
    int WEATHER_NIGHT_RAIN = 9;
    int WEATHER_HEAVY_RAIN = 10;
    int WEATHER_LIGHT_RAIN = 11;
    int WEATHER_HEAVY_SNOW = 12;
    int WEATHER_LIGHT_SNOW = 13;

    // Equipment Setting~Equipment Alert Auto Weather

    // 0-7
    int WEATHER_TORNADO = 0;
    int WEATHER_TYPHOON = 1;
    int WEATHER_HURRICANE = 2;
    int WEATHER_THUNDERSTORM = 3;
    int WEATHER_RAIN_AND_SNOW = 4;
    int WEATHER_UNAVAILABLE = 5;
    int WEAHTER_FREEZING_RAIN = 6;
    int WEATHER_DRIZZLE = 7;

    // 8-15
    int WEATHER_SHOWERS = 8;
    int WEATHER_SNOW_FFLURRIES = 9;
    int WEATHER_BLOWING_SNOW = 10;
    int WEATHER_SNOW = 11;
    int WEAHTER_SLEET = 12;
    int WEAHTER_FOGGY = 13;
    int WEAHTER_WINDY = 14;
    int WEAHTER_CLOUDY = 15;

    // 16-23
    int WEAHTER_PARTLY_CLOUDY_NIGHT = 16;
    int WEAHTER_PARTLY_CLOUDY_DAY = 17;
    int WEAHTER_CLEAR_NIGHT = 18;
    int WEAHTER_SUNNY = 19;
    int WEAHTER_THUNDERSHOWERS = 20;
    int WEAHTER_HOT = 21;
    int WEAHTER_SCATTERED_THUNDERS = 22;
    int WEAHTER_SNOW_SHOWERS = 23;

    // 24
    int WEAHTER_HEAVY_SNOW = 24;

    // Equipment Setting~Equipment Prompt
    int REMINDER_EAT = 0;
    int REMINDER_MEDICINE = 1;
    int REMINDER_DRINK = 2;
    int REMINDER_SLEEP = 3;
    int REMINDER_AWAKE = 4;
    int REMINDER_SPORT = 5;
    int REMINDER_MEETING = 6;
    int REMINDER_CUSTOM = 7;
    int REMINDER_BILLS = 8;
    int REMINDER_PERSONNEL = 9;

    // Equipment Setting~Devices Prompt New, Change, Delete
    int REMINDER_ACTION_NEW = 0;
    int REMINDER_ACTION_CHANGE = 1;
    int REMINDER_ACTION_DELETE_ONE = 2;
    int REMINDER_ACTION_DELETE_ALL = 3;

    // Reminder protocol: base, with date, with shock mode, with date and shock mode, with date, shock mode and repeat type
    int REMINDER_PROTOCOL_BASE = 0;
    int REMINDER_PROTOCOL_BASE_WITH_DATE = 1;
    int REMINDER_PROTOCOL_BASE_WITH_SHOCK = 2;
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK = 3;
    int REMINDER_PROTOCOL_BASE_WITH_DATE_SHOCK_REPEAT = 4;

    // Equipment Setting~Shock

    // shockType
    int SHOCK_TYPE_ANTI = 0;
    int SHOCK_TYPE_ALARM = 1;
    int SHOCK_TYPE_INCOME_CALL = 2;
    int SHOCK_TYPE_MISS_CALL = 3;
    int SHOCK_TYPE_SMS = 4;
    int SHOCK_TYPE_SOCIAL = 5;
    int SHOCK_TYPE_EMAIL = 6;
    int SHOCK_TYPE_CALEADAR = 7;

    // Shock Mode
    int SHOCK_MODE_NO_SHOCK = 0;
    int SHOCK_MODE_SIGNAL_LONG_SHOCK = 1;
    int SHOCK_MODE_SIGNAL_SHORT_SHOCK = 2;
    int SHOCK_MODE_INTERVAL_TWO_LONG_SHOCK = 3;
    int SHOCK_MODE_INTERVAL_TWO_SHORT_SHOCK = 4;
    int SHOCK_MODE_INTERVAL_LONG_SHORT_SHOCK = 5;
    int SHOCK_MODE_ALWAYS_LONG_SHOCK = 6;
    int SHOCK_MODE_ALWAYS_SHORT_SHOCK = 7;
    int SHOCK_MODE_INTERVAL_FIVE_LONG_SHOCK = 8;

    int SHOCK_MODE_SIGNAL_SOUND = 9;
    int SHOCK_MODE_TWO_SOUND = 10;
    int SHOCK_MODE_ALWAYS_SOUND = 11;
    int SHOCK_MODE_ALWAYS_SHOCK_SOUND = 13;
    int SHOCK_MODE_ONE_SHOCK_SOUND = 12;

    int SHOCK_MODE_MUTE = 14;

    // Repeat Type
    int REPEAT_TYPE_NO_REPEAT = 0;
    int REPEAT_TYPE_DAY = 1;
    int REPEAT_TYPE_WEEK = 2;
    int REPEAT_TYPE_MONTH = 3;
    int REPEAT_TYPE_YEAR = 4;

    /**
     * The extended reminder check types start at 1, unlike the other reminder groups, which start
     * at 0.
     */
    int REMINDER_EX_CHECK_TYPE_GET_REMIND_ALARM_DATA = 0x01;
    int REMINDER_EX_CHECK_TYPE_GET_REMIND_DATA = 0x02;
    int REMINDER_EX_CHECK_TYPE_GET_ALARM_DATA = 0x03;
    int REMINDER_EX_CHECK_TYPE_GET_NEW_ID = 0x04;

    /**
     * DELETE_ALL_REMIND_ALARM, DELETE_ALL_REMIND and DELETE_ALL_ALARM all equal 0x03. A receiver
     * comparing values sees them as one action, and two of them cannot appear as separate case
     * labels in the same switch.
     */
    int REMINDER_EX_ACTION_NEW = 0x00;
    int REMINDER_EX_ACTION_CHANGE = 0x01;
    int REMINDER_EX_ACTION_DELETE_ONE = 0x02;
    int REMINDER_EX_ACTION_DELETE_ALL_REMIND_ALARM = 0x03;
    int REMINDER_EX_ACTION_DELETE_ALL_REMIND = 0x03;
    int REMINDER_EX_ACTION_DELETE_ALL_ALARM = 0x03;

    // Multi-Language
    String LANGUAGE_EN = "en";
    String LANGUAGE_ZH = "zh";
    String LANGUAGE_TW = "tw";
    String LANGUAGE_HK = "hk";
    String LANGUAGE_MO = "mo";
    String LANGUAGE_KO = "ko";
    String LANGUAGE_TH = "th";
    String LANGUAGE_JA = "ja";
    String LANGUAGE_FR = "fr";
    String LANGUAGE_ES = "es";
    String LANGUAGE_DE = "de";
    String LANGUAGE_IT = "it";
    String LANGUAGE_PL = "pl";
    String LANGUAGE_PT = "pt";
    String LANGUAGE_RU = "ru";
    String LANGUAGE_NL = "nl";

    // Device response custom Text
    int CUSTOMIZE_REPLY_NEW = 0;
    int CUSTOMIZE_REPLY_CHANGE = 1;
    int CUSTOMIZE_REPLY_DELETE = 2;

    // The way the device is turned off
    int POWER_OFF_MODE_HANDS_RUNNING = 0;
    int POWER_OFF_MODE_HANDS_RUNNING_AND_ACTIVITY_TRACKING = 1;

    // button function

    // Buttons ID
    int BUTTON_ID_ALL = 0;
    int BUTTON_ID_UP = 1;
    int BUTTON_ID_DOWN = 2;
    int BUTTON_ID_OTS_CLICK = 3;
    int BUTTON_ID_OTS_CLICK_LONG = 4;

    //Button function boot table
    int BUTTON_FUN_NONE = 0;
    int BUTTON_FUN_TURN_OFF_THE_SCREEN = 1;
    int BUTTON_FUN_HEART_RATE = 2;
    int BUTTON_FUN_CALENDAR = 3;
    int BUTTON_FUN_MUSIC_CONTROL = 4;
    int BUTTON_FUN_TIMER = 5;
    int BUTTON_FUN_CAMERA_REMOTE = 6;
    int BUTTON_FUN_ALARM = 7;
    int BUTTON_FUN_WEATHER = 8;
    int BUTTON_FUN_HOME_TIMEZONE = 9;
    int BUTTON_FUN_NOTIFICATION_LIST = 10;
    int BUTTON_FUN_SMS_LIST = 11;
    int button_fun_stop_watch = 12;
    int BUTTON_FUN_MISSED_CALLS = 13;
    int BUTTON_FUN_ACTIVITY_DATA = 14;
    int BUTTON_FUN_SLEEP_DATA = 15;
    int BUTTON_FUN_FIND_MY_PHONE = 16;
    int BUTTON_FUN_DO_NOT_DISTURB = 17;
    int BUTTON_FUN_SLIENT_MODE = 18;
    int BUTTON_FUN_FLIGHT_MODE = 19;

    // Get GPS Control
    int WORKOUT_GET_GPS_ACTION_START = 0;
    int WORKOUT_GET_GPS_ACTION_PAUSE = 1;
    int WORKOUT_GET_GPS_ACTION_RESUME = 2;
    int WORKOUT_GET_GPS_ACTION_STOP = 3;
    int WORKOUT_GET_GPS_ACTION_GET_DISTANCE = 4;
    int WORKOUT_GET_GPS_ACTION_CHECK_CONNECT_STATUS = 5;

    /**
     * Only 2 and 4 are defined for aerobic sport type; no constant here uses 0, 1 or 3.
     */
    int AEROBIC_SPORT_TYPE_HEART_RATE = 2;
    int AEROBIC_SPORT_TYPE_DISTANCE = 4;

}
