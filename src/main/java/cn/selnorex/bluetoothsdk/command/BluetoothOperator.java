/*
 * Turns SDK-level requests into calls on the underlying Bluetooth layer and reshapes each
 * MAC-keyed reply into a command code plus an Object array for a ResultCallBack. Simple getters
 * and setters send one request. The sport, sleep, heart-rate, real-time, GPS and aerobic reads
 * first send a count request and fetch records only when that count is positive, passing the count
 * on to the data request. Record lists read from the BluetoothVar are converted through
 * DataConverter before delivery. All requests share the queueType field, and every failure path
 * ends in notifyFailure with the code of the operation the caller asked for.
 */
package cn.selnorex.bluetoothsdk.command;

import cn.selnorex.bluetooth.BluetoothVar;
import cn.selnorex.bluetooth.implement.MBluetooth;
import cn.selnorex.bluetooth.interfaces.IBluetoothResultCallback;
import cn.selnorex.bluetooth.interfaces.IGPSDataCallback;
import cn.selnorex.bluetooth.interfaces.PMBluetoothCall;
import cn.selnorex.bluetoothsdk.app.AppConfig;
import cn.selnorex.bluetoothsdk.convert.DataConverter;
import cn.selnorex.bluetoothsdk.interfaces.GPSDataCallback;
import cn.selnorex.bluetoothsdk.interfaces.ResultCallBack;

import java.util.LinkedList;
import java.util.List;

/**
 * Process-wide singleton. Every request goes to the device at AppConfig.macAddress, read at the
 * moment each method is called. Replies arrive through anonymous callbacks that look up the
 * BluetoothVar for the replying MAC.
 */
public enum BluetoothOperator {
  INSTANCE;
  /**
   * All requests and BluetoothVar lookups in this class go through this one reference. The success
   * handlers read reply values from the BluetoothVar it returns for the replying MAC, not from the
   * callback arguments.
   */
  private PMBluetoothCall bluetoothCall = MBluetooth.INSTANCE;

  /**
   * Passed unchanged as the queue type of every request below. It is package-visible and
   * mutable, so a change affects only requests issued after it.
   */
  int queueType = 2;

  /**
   * Null-safe failure path for every operation. The caller sees only the command code, never the
   * MAC or the failing stage, so a count failure and a data failure look the same.
   */
  private void notifyFailure(ResultCallBack callback, int cmd) {
    if (callback != null) {
      callback.onFail(cmd);
    }
  }


  /**
   * Reads the five goal values in one request. If the callback is null or no BluetoothVar exists
   * for the replying MAC, the success reply is dropped and neither onSuccess nor onFail fires.
   */
  public void getGoals(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_GOAL_SETTING;
    bluetoothCall.getGoal(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          // Index order is the contract with callers: 0 step, 1 calorie, 2 distance, 3 sleep, 4
          // sport time. Reordering this array breaks any caller that reads by position.
          Object[] objects = {bluetoothVar.stepGoalsValue, bluetoothVar.calorieGoalsValue, bluetoothVar.distanceGoalsValue,
            bluetoothVar.sleepGoalsValue, bluetoothVar.sportTimeGoalsValue};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }

    }, queueType, AppConfig.macAddress);
  }

  /**
   * Maps type 0 to 4 onto the matching set-goal command code. Type and value are sent unchanged
   * except for the step goal. For a type outside 0 to 4, cmd stays -1, the request is still sent,
   * and the callback receives -1 as the command code.
   */
  public void setGoal(final ResultCallBack callback, int type, int value) {

    int cmd = -1;
    switch (type) {
      case 0:
        cmd = ResultCallBack.TYPE_SET_STEP_GOAL;
        // The step goal is sent in units of 100 using integer division. For example, 12345 becomes
        // 123 and 99 becomes 0. The other goals go out as given.
        value /= 100;
        break;
      case 1:
        cmd = ResultCallBack.TYPE_SET_CALORIES_GOAL;
        break;
      case 2:
        cmd = ResultCallBack.TYPE_SET_DISTANCE_GOAL;
        break;
      case 3:
        cmd = ResultCallBack.TYPE_SET_SLEEP_GOAL;
        break;
      case 4:
        cmd = ResultCallBack.TYPE_SET_SPORT_TIME_GOAL;
        break;
    }
    // Copied into a final local because cmd is reassigned in the switch, and the anonymous
    // callback can only capture effectively final variables.
    final int finalCmd = cmd;
    bluetoothCall.setGoal(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(finalCmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, finalCmd);
      }
    }, type, value, queueType, AppConfig.macAddress);
  }


  /**
   * Returns sportSleepMode as the only element of the result array.
   */
  public void getSportSleepMode(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_SPORT_SLEEP_MODE;
    bluetoothCall.getSportSleepMode(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, new Object[]{bluetoothVar.sportSleepMode});
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }


  /**
   * Fetches per-type record counts. getSportData reads slot 0 of this result and getSleepData
   * reads slot 1.
   */
  public void getDataTypeCount(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_ALL_SPORT_TYPE_COUNT;
    bluetoothCall.getAllDataTypeCount(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          // Slot order is 0 sport, 1 sleep, 2 heart rate, 3 mood, 4 blood pressure. Moving a field
          // here changes which count the data reads below use.
          Object[] objects = {bluetoothVar.sportCount, bluetoothVar.sleepCount, bluetoothVar.heartRateCount,
            bluetoothVar.moodCount, bluetoothVar.bloodPressureCount};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);

      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Deletes stored sport records. Success carries null objects.
   */
  public void deleteSportData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_DELETE_SPORT_DATA;
    bluetoothCall.deleteSportData(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Two-stage read. The count comes from getDataTypeCount, and the sport records are requested
   * only when the sport count in slot 0 is positive. That count is passed as an argument to the
   * data request.
   */
  public void getSportData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_SPORT_DATA;

    getDataTypeCount(new ResultCallBack() {
      @Override
      public void onSuccess(int type, Object[] objects) {
        // The cast unboxes, so slot 0 must hold an Integer at runtime. Example: counts {3, 0, ...}
        // send the data request with 3, while {0, ...} skip it.
        if (objects != null && objects.length > 0 && ((int) objects[0] > 0)) {
          bluetoothCall.getSportData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
              if (callback != null && bluetoothVar != null) {
                // Starts empty so that a null or empty stored list still yields a one-element
                // array holding an empty list.
                List<?> list = new LinkedList<>();
                if (bluetoothVar.sportBTDataList != null && bluetoothVar.sportBTDataList.size() > 0) {
                  list = DataConverter.toSportDataList(bluetoothVar.sportBTDataList);
                }
                callback.onSuccess(cmd, new Object[]{list});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, (int) objects[0], queueType, AppConfig.macAddress);
        } else if (callback != null) {
          // A zero or missing count reports success with null objects rather than an empty list,
          // so callers must handle both result shapes.
          callback.onSuccess(cmd, null);
        }
      }

      // A failure in the count stage is reported with the sport-data command code, not the count
      // code that arrives as type.
      @Override
      public void onFail(int type) {
        notifyFailure(callback, cmd);
      }
    });
  }

  public void deleteSleepData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_DELETE_SLEEP_DATA;
    bluetoothCall.deleteSleepData(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Same two-stage flow as getSportData, keyed on the sleep count in slot 1 of the
   * getDataTypeCount array.
   */
  public void getSleepData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_SLEEP_DATA;

    getDataTypeCount(new ResultCallBack() {
      @Override
      public void onSuccess(int type, Object[] objects) {
        // Checks for at least two slots before reading index 1. Example: counts {5, 2, ...} fetch
        // with 2, while {5, 0, ...} report success with null objects.
        if (objects != null && objects.length > 1 && ((int) objects[1]) > 0) {
          bluetoothCall.getSleepData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
              if (callback != null && bluetoothVar != null) {
                List<?> list = new LinkedList<>();
                if (bluetoothVar.sleepBTDataList != null && bluetoothVar.sleepBTDataList.size() > 0) {
                  list = DataConverter.toSleepDataList(bluetoothVar.sleepBTDataList);
                }
                callback.onSuccess(cmd, new Object[]{list});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, (int) objects[1], queueType, AppConfig.macAddress);
        } else if (callback != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(int type) {
        notifyFailure(callback, cmd);
      }
    });
  }

  /**
   * Single count used by getRealTimeSportTime, returned alone at index 0.
   */
  public void getRealTimeSportDataCount(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA_COUNT;
    bluetoothCall.getRealTimeSportDataCount(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          Object[] objects = {bluetoothVar.realTimeSportCount};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Clears stored real-time sport records. Success carries null objects.
   */
  public void deleteRealTimeSportTime(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_DELETE_REAL_TIME_SPORT_DATA;
    bluetoothCall.deleteRealTimeSportTime(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Two-stage read driven by getRealTimeSportDataCount instead of getDataTypeCount. A zero count
   * gives null objects, and a positive one gives a one-element array holding the converted list.
   */
  public void getRealTimeSportTime(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_REAL_TIME_SPORT_DATA;

    getRealTimeSportDataCount(new ResultCallBack() {
      @Override
      public void onSuccess(int type, Object[] objects) {
        if (objects != null && objects.length > 0 && ((int) objects[0] > 0)) {
          bluetoothCall.getRealTimeSportTime(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
              if (callback != null && bluetoothVar != null) {
                List<?> list = new LinkedList<>();
                if (bluetoothVar.realTimeSportBTDataList != null && bluetoothVar.realTimeSportBTDataList.size() > 0) {
                  list = DataConverter.toRealTimeSportDataList(bluetoothVar.realTimeSportBTDataList);
                }
                callback.onSuccess(cmd, new Object[]{list});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, (int) objects[0], queueType, AppConfig.macAddress);
        } else if (callback != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(int type) {
        notifyFailure(callback, cmd);
      }
    });
  }

  /**
   * Slot order is 0 bed hour, 1 bed minute, 2 awake hour, 3 awake minute, 4 remind cycle. This
   * matches the parameter order of setAutoSleep.
   */
  public void getAutoSleep(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_AUTO_SLEEP;
    bluetoothCall.getAutoSleep(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          Object[] objects = {bluetoothVar.bedTimeHour, bluetoothVar.bedTimeMin,
            bluetoothVar.awakeTimeHour, bluetoothVar.awakeTimeMin, bluetoothVar.remindSleepCycle};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * All five values are forwarded unchanged. No range checking is done in this method.
   */
  public void setAutoSleep(final ResultCallBack callback, int bedTimeHour, int bedTimeMin,
                           int awakeTimeHour, int awakeTimeMin, int remindSleepCycle) {
    final int cmd = ResultCallBack.TYPE_SET_AUTO_SLEEP;
    bluetoothCall.setAutoSleep(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, bedTimeHour, bedTimeMin, awakeTimeHour, awakeTimeMin, remindSleepCycle, queueType, AppConfig.macAddress);
  }

  /**
   * Separate heart-rate count request. Both heart-rate data reads use it, rather than slot 2 of
   * getDataTypeCount.
   */
  public void getHeartRateCount(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_TOTAL_HEART_RATE_COUNT;
    bluetoothCall.getHeartRateCount(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          Object[] objects = {bluetoothVar.heartRateCount};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Clears stored heart-rate records. Success carries null objects.
   */
  public void deleteHeartRateData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_DELETE_HEART_RATE_DATA;
    bluetoothCall.deleteHeartRateData(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * Two-stage heart-rate read: the count comes from getHeartRateCount, and records are fetched
   * only when that count is positive, with the count passed along.
   */
  public void getHeartRateData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_HEART_RATE_DATA;

    getHeartRateCount(new ResultCallBack() {
      @Override
      public void onSuccess(int type, Object[] objects) {
        if (objects != null && objects.length > 0 && ((int) objects[0] > 0)) {
          bluetoothCall.getHeartRateData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
              if (callback != null && bluetoothVar != null) {
                List<?> list = new LinkedList<>();
                if (bluetoothVar.heartRateBTDataList != null && bluetoothVar.heartRateBTDataList.size() > 0) {
                  list = DataConverter.toHeartRateDataList(bluetoothVar.heartRateBTDataList);
                }
                callback.onSuccess(cmd, new Object[]{list});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, (int) objects[0], queueType, AppConfig.macAddress);
        } else if (callback != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(int type) {
        notifyFailure(callback, cmd);
      }
    });
  }

  /**
   * Identical to getHeartRateData except for the lower-level call getHeartRateDataEx. Both report
   * TYPE_GET_HEART_RATE_DATA and read heartRateBTDataList, so a caller cannot tell from the reply
   * which variant ran.
   */
  public void getHeartRateDataEx(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_HEART_RATE_DATA;
    getHeartRateCount(new ResultCallBack() {
      @Override
      public void onSuccess(int type, Object[] objects) {
        if (objects != null && objects.length > 0 && ((int) objects[0] > 0)) {
          bluetoothCall.getHeartRateDataEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
              if (callback != null && bluetoothVar != null) {
                List<?> list = new LinkedList<>();
                if (bluetoothVar.heartRateBTDataList != null && bluetoothVar.heartRateBTDataList.size() > 0) {
                  list = DataConverter.toHeartRateDataList(bluetoothVar.heartRateBTDataList);
                }
                callback.onSuccess(cmd, new Object[]{list});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, (int) objects[0], queueType, AppConfig.macAddress);
        } else if (callback != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(int type) {
        notifyFailure(callback, cmd);
      }
    });
  }

  /**
   * Returns heartRateFrequency unchanged as the only element of the result array.
   */
  public void getAutoHeartRateFrequency(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_AUTO_HEART_RATE_FREQUENCY;
    bluetoothCall.getAutoHeartRateFrequency(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          Object[] objects = {bluetoothVar.heartRateFrequency};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * The mode is passed straight through. No mapping or validation happens here.
   */
  public void setAutoHeartRateFrequency(final ResultCallBack callback, int mode) {
    final int cmd = ResultCallBack.TYPE_SET_AUTO_HEART_RATE_FREQUENCY;
    bluetoothCall.setAutoHeartRateFrequency(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, mode, queueType, AppConfig.macAddress);
  }

  public void getHeartRateAlarmThreshold(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_HEART_RATE_ALARM_THRESHOLD;
    bluetoothCall.getHeartRateAlarmThreshold(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          // The boolean switch is turned into 1 or 0 so the array holds only ints. Order is
          // switch, max, min, matching the parameters of setHeartRateAlarmThreshold.
          Object[] objects = {bluetoothVar.heartRateAlarmSwitch ? 1 : 0
            , bluetoothVar.heartRateMaxValue, bluetoothVar.heartRateMinValue};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  /**
   * is_open is already an int here. setInactivityAlert, by contrast, takes a boolean and converts
   * it.
   */
  public void setHeartRateAlarmThreshold(final ResultCallBack callback, int is_open, int maxValue, int minValue) {
    final int cmd = ResultCallBack.TYPE_SET_HEART_RATE_ALARM_THRESHOLD;
    bluetoothCall.setHeartRateAlarmThreshold(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, is_open, maxValue, minValue, queueType, AppConfig.macAddress);
  }

  public void getInactivityAlert(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_INACTIVITY_ALERT;
    bluetoothCall.getInactivityAlert(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          // Eight slots: 0 switch as 1/0, 1 cycle, 2 interval, 3 start hour, 4 start minute, 5 end
          // hour, 6 end minute, 7 step. Slot 7 is in the position that the mode parameter of
          // setInactivityAlert takes.
          Object[] objects = {bluetoothVar.inactivityAlertSwitch ? 1 : 0, bluetoothVar.inactivityAlertCycle
            , bluetoothVar.inactivityAlertInterval, bluetoothVar.inactivityAlertStartHour, bluetoothVar.inactivityAlertStartMin
            , bluetoothVar.inactivityAlertEndHour, bluetoothVar.inactivityAlertEndMin, bluetoothVar.inactivityAlertStep};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  public void setInactivityAlert(final ResultCallBack callback, boolean isEnable, int cycle, int interval, int startHour, int startMin,
                                 int endHour, int endMin, int mode) {
    final int cmd = ResultCallBack.TYPE_SET_INACTIVITY_ALERT;
    // isEnable is sent as 1 or 0. The remaining values go through unchanged, in the same order as
    // the slots of getInactivityAlert.
    bluetoothCall.setInactivityAlert(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, isEnable ? 1 : 0, cycle, interval, startHour, startMin
      , endHour, endMin, mode, queueType, AppConfig.macAddress);
  }

  /**
   * Returns caloriesType as stored, while setCaloriesType takes a boolean. This class does no
   * conversion between the two forms.
   */
  public void getCaloriesType(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_CALORIES_TYPE;
    bluetoothCall.getCaloriesType(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          Object[] objects = {bluetoothVar.caloriesType};
          callback.onSuccess(cmd, objects);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  public void setCaloriesType(final ResultCallBack callback, boolean isKcal) {
    final int cmd = ResultCallBack.TYPE_SET_CALORIES_TYPE;
    // The boolean is passed through as is, unlike the inactivity and alarm setters, which send 1
    // or 0.
    bluetoothCall.setCaloriesType(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, isKcal, queueType, AppConfig.macAddress);
  }

  /**
   * Delivers one converted snapshot instead of a list and sends no count request first.
   */
  public void getCurrentRealTimeSportData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_GET_CURRENT_REAL_TIME_SPORT_DATA;
    bluetoothCall.getCurrentRealTimeSportData(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd,
            new Object[]{DataConverter.toRealTimeSportData(bluetoothVar.realTimeSportBT)});
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  public void deleteGpsCount(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_DELETE_ALL_GPS_DATA;
    // Sends delGPSCount with a fixed 0 argument ahead of the queue type. Callers cannot choose a
    // different value through this method.
    bluetoothCall.delGPSCount(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        if (callback != null && bluetoothVar != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, 0, queueType, AppConfig.macAddress);
  }

  /**
   * Two-stage GPS read. getGPSCount is sent with the caller's type, then getGPSDataEx with the
   * same type and the returned count. The result is a map built from gpsBTSparseArray, and
   * gpsCallback separately receives progress, completion and error events from the data request.
   */
  public void getGpsData(final ResultCallBack callback, final GPSDataCallback gpsCallback, final int type) {
    final int cmd = ResultCallBack.TYPE_GET_GPS_DATA_EX;
    bluetoothCall.getGPSCount(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        final BluetoothVar var = bluetoothCall.getBluetoothVarByMAC(mac);
        // Unlike the other count-first reads, a missing BluetoothVar or a zero count is reported
        // as a failure, not as success with null or an empty list.
        if (var != null && var.gpsCount > 0) {
          bluetoothCall.getGPSDataEx(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
              if (callback != null && bluetoothVar != null) {
                callback.onSuccess(cmd, new Object[]{DataConverter.toGpsDataMap(bluetoothVar.gpsBTSparseArray)});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, new IGPSDataCallback() {
            // Each event is forwarded only when gpsCallback is non-null. These events do not
            // depend on callback, so either callback may be null on its own.
            @Override
            public void onProgress(int current, int total) {
              if (gpsCallback != null) {
                gpsCallback.onProgress(current, total);
              }
            }

            @Override
            public void onComplete() {
              if (gpsCallback != null) {
                gpsCallback.onComplete();
              }
            }

            @Override
            public void onError(int errorCode) {
              if (gpsCallback != null) {
                gpsCallback.onError(errorCode);
              }
            }
          }, type, var.gpsCount, queueType, AppConfig.macAddress);
        } else {
          notifyFailure(callback, cmd);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, type, queueType, AppConfig.macAddress);
  }

  /**
   * Two-stage aerobic read. The count comes from getAerobicSportDataCount, and the records are
   * then requested with the caller's mode and that count.
   */
  public void getAerobicSportData(final ResultCallBack callback, final int mode) {
    final int cmd = ResultCallBack.TYPE_GET_AEROBIC_SPORT_DATA;
    bluetoothCall.getAerobicSportDataCount(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        final BluetoothVar bluetoothVar = bluetoothCall.getBluetoothVarByMAC(mac);
        // Returning here means a null callback stops the flow before the data request is sent. A
        // missing BluetoothVar also produces no callback at all.
        if (callback == null || bluetoothVar == null) {
          return;
        }
        if (bluetoothVar.aerobicSportDataCount > 0) {
          bluetoothCall.getAerobicSportData(new IBluetoothResultCallback() {
            @Override
            public void onSuccess(String mac) {
              BluetoothVar bluetoothVar1 = bluetoothCall.getBluetoothVarByMAC(mac);
              // callback needs no null check here, because the outer guard already returned when
              // it was null and the captured final reference cannot change.
              if (bluetoothVar1 != null) {
                List<?> list = new LinkedList<>();
                if (bluetoothVar1.aerobicSportDataBTList != null && bluetoothVar1.aerobicSportDataBTList.size() > 0) {
                  list = DataConverter.toAerobicSportDataList(bluetoothVar1.aerobicSportDataBTList);
                }
                callback.onSuccess(cmd, new Object[]{list});
              }
            }

            @Override
            public void onFail(String mac) {
              notifyFailure(callback, cmd);
            }
          }, mode, bluetoothVar.aerobicSportDataCount, queueType, AppConfig.macAddress);
        } else {
          // A zero count yields an empty list, not the null objects used by getSportData. Every
          // onSuccess from this method therefore carries a one-element array holding a list.
          callback.onSuccess(cmd, new Object[]{new LinkedList<>()});
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);
      }
    }, queueType, AppConfig.macAddress);
  }

  public void deleteAerobicSportData(final ResultCallBack callback) {
    final int cmd = ResultCallBack.TYPE_DELETE_AEROBIC_SPORT_DATA;
    bluetoothCall.delAerobicSportData(new IBluetoothResultCallback() {
      @Override
      public void onSuccess(String mac) {
        // Success is forwarded without looking up a BluetoothVar, so unlike the other delete
        // methods it fires even when no state exists for the replying MAC.
        if (callback != null) {
          callback.onSuccess(cmd, null);
        }
      }

      @Override
      public void onFail(String mac) {
        notifyFailure(callback, cmd);

      }
    }, queueType, AppConfig.macAddress);
  }
}
