package cn.selnorex.bluetooth.util;

/**
 * The service's name for the SDK's logger.
 */
public class Logger extends cn.selnorex.bluetooth.codec.Logger {

    /** The service logs only where it is; the class name is the message. */
    public static void debug(Class<?> tag) {
        debug(tag.getSimpleName(), tag.getSimpleName());
    }

    public static void info(Class<?> tag) {
        info(tag.getSimpleName(), tag.getSimpleName());
    }
}
