/*
 * Integer codes 0 to 21 for the kinds of message the watch is told about: calls, texts, email,
 * calendar entries and individual apps.
 */
package cn.selnorex.bluetooth.protocol;

// 消息类型
public interface MessageType {
    // 未接电话
    public static final int MISS_CALL = 0;

    // 短信
    public static final int SMS = 1;

    // 社交
    public static final int SOCIAL = 2;

    // 邮箱
    public static final int EMAIL = 3;

    // 日程
    public static final int SCHEDULE = 4;

    // 来电
    public static final int INCOME_CALL = 5;

    // 摘机
    public static final int OFFHOOK = 6;

    /**
     * Codes from 7 on name single apps rather than general categories.
     */
    public static final int WECHAT = 7;
    public static final int VIBER = 8;
    public static final int SNAPCHAT = 9;
    public static final int WHATSAPP = 10;
    public static final int QQ = 11;
    public static final int FACEBOOK = 12;
    public static final int HANGOUTS = 13;
    public static final int GMAIL = 14;
    public static final int MESSENGER = 15;
    public static final int INSTAGRAM = 16;
    public static final int TWITTER = 17;
    public static final int LINKEDIN = 18;
    public static final int UBER = 19;
    public static final int LINE = 20;
    public static final int SKYPE = 21;

}
