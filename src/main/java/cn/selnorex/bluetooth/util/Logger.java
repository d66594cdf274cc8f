package cn.selnorex.bluetooth.util;

/**
 * The service's name for the SDK's logger.
 */
public class Logger extends cn.selnorex.bluetooth.codec.Logger {
}
