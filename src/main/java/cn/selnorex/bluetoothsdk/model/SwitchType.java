/*
 * Holds the on/off state of twenty-one device feature switches, covering anti-lost, auto sync,
 * sleep, call, message, social and email alerts, calendar, sedentary and low power reminders,
 * raise to wake, goal achieved, alarm, heart rate and three-axis sensor settings. A single
 * constructor takes twenty of them as booleans. toString prints all twenty-one in declaration
 * order.
 */
package cn.selnorex.bluetoothsdk.model;

public class SwitchType {
    public boolean antiLostSwitch;
    public boolean autoSyncSwitch;
    public boolean sleepSwitch;
    public boolean autoSleepSwitch;
    public boolean incomeCallSwitch;
    public boolean missCallSwitch;
    public boolean smsSwitch;
    public boolean socialSwitch;
    public boolean emailSwitch;
    public boolean calendarSwitch;
    public boolean sedentarySwitch;
    public boolean lowPowerSwitch;
    public boolean secondRemindSwitch;
    public boolean ringSwitch;
    public boolean raiseWakeSwitch;
    public boolean goalAchievedSwitch;
    //realtime
    public boolean realHeartRateUpload;
    public boolean superAlarmClockSwitch;
    public boolean heartRateMonitorSwitch;
    //实时心率
    public boolean realHeartRateSwitch;
    //三轴传感器
    public boolean threeAxesSensor;

    /**
     * All twenty parameters are booleans, so the compiler cannot catch a swapped pair. Here
     * realHeartRateSwitch comes right after goalAchievedSwitch, ahead of superAlarmClockSwitch and
     * heartRateMonitorSwitch. In the field declarations it follows those two, so match arguments
     * to this parameter list rather than to the field order.
     */
    public SwitchType(boolean antiLostSwitch, boolean autoSyncSwitch, boolean sleepSwitch, boolean autoSleepSwitch, boolean incomeCallSwitch, boolean missCallSwitch, boolean smsSwitch, boolean socialSwitch, boolean emailSwitch, boolean calendarSwitch, boolean sedentarySwitch, boolean lowPowerSwitch, boolean secondRemindSwitch, boolean ringSwitch, boolean raiseWakeSwitch, boolean goalAchievedSwitch, boolean realHeartRateSwitch, boolean superAlarmClockSwitch, boolean heartRateMonitorSwitch, boolean threeAxesSensor) {
        this.antiLostSwitch = antiLostSwitch;
        this.autoSyncSwitch = autoSyncSwitch;
        this.sleepSwitch = sleepSwitch;
        this.autoSleepSwitch = autoSleepSwitch;
        this.incomeCallSwitch = incomeCallSwitch;
        this.missCallSwitch = missCallSwitch;
        this.smsSwitch = smsSwitch;
        this.socialSwitch = socialSwitch;
        this.emailSwitch = emailSwitch;
        this.calendarSwitch = calendarSwitch;
        this.sedentarySwitch = sedentarySwitch;
        this.lowPowerSwitch = lowPowerSwitch;
        this.secondRemindSwitch = secondRemindSwitch;
        this.ringSwitch = ringSwitch;
        this.raiseWakeSwitch = raiseWakeSwitch;
        this.goalAchievedSwitch = goalAchievedSwitch;
        this.realHeartRateSwitch = realHeartRateSwitch;
        this.superAlarmClockSwitch = superAlarmClockSwitch;
        this.heartRateMonitorSwitch = heartRateMonitorSwitch;
        this.threeAxesSensor = threeAxesSensor;
    }

    @Override
    public String toString() {
        return "SwitchType{" +
                "antiLostSwitch=" + antiLostSwitch +
                ", autoSyncSwitch=" + autoSyncSwitch +
                ", sleepSwitch=" + sleepSwitch +
                ", autoSleepSwitch=" + autoSleepSwitch +
                ", incomeCallSwitch=" + incomeCallSwitch +
                ", missCallSwitch=" + missCallSwitch +
                ", smsSwitch=" + smsSwitch +
                ", socialSwitch=" + socialSwitch +
                ", emailSwitch=" + emailSwitch +
                ", calendarSwitch=" + calendarSwitch +
                ", sedentarySwitch=" + sedentarySwitch +
                ", lowPowerSwitch=" + lowPowerSwitch +
                ", secondRemindSwitch=" + secondRemindSwitch +
                ", ringSwitch=" + ringSwitch +
                ", raiseWakeSwitch=" + raiseWakeSwitch +
                ", goalAchievedSwitch=" + goalAchievedSwitch +
                ", realHeartRateUpload=" + realHeartRateUpload +
                ", superAlarmClockSwitch=" + superAlarmClockSwitch +
                ", heartRateMonitorSwitch=" + heartRateMonitorSwitch +
                ", realHeartRateSwitch=" + realHeartRateSwitch +
                ", threeAxesSensor=" + threeAxesSensor +
                '}';
    }
}
