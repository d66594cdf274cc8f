/*
 * Exposes the Bluetooth band to an Android app as static calls. initSDK stores the Context and
 * readies the shared cn.selnorex.bluetooth.a.a.a() instance. After that, scanning, connecting and
 * each device query or setting is handed to that instance as a protocol object. The getter and
 * setter for one feature usually build the same protocol class: the getter passes only a handler,
 * and the setter adds the values to write. When a handler's success method runs, getters copy the
 * current static fields of a_2 into an Object array for the caller. Notification helpers such as
 * sendSMS write several fields through e, then a count, in a fixed order.
 */
package cn.selnorex.bluetooth.app;

import android.content.Context;
import android.text.TextUtils;

import cn.selnorex.bluetooth.interfaces.BluetoothScanCallBack;
import cn.selnorex.bluetooth.interfaces.IRemoteControlCommand;
import cn.selnorex.bluetooth.interfaces.ResultCallBack;
import cn.selnorex.bluetooth.model.ReminderData;
import cn.selnorex.bluetooth.protocol.a_2;
import cn.selnorex.bluetooth.protocol.c.b;
import cn.selnorex.bluetooth.protocol.c.d;
import cn.selnorex.bluetooth.protocol.c.f;
import cn.selnorex.bluetooth.protocol.c.g;
import cn.selnorex.bluetooth.protocol.c.h;
import cn.selnorex.bluetooth.protocol.c.i;
import cn.selnorex.bluetooth.protocol.c.j;
import cn.selnorex.bluetooth.protocol.c.k;
import cn.selnorex.bluetooth.protocol.c.m;
import cn.selnorex.bluetooth.protocol.c.n;
import cn.selnorex.bluetooth.protocol.c.o;
import cn.selnorex.bluetooth.protocol.c.p;
import cn.selnorex.bluetooth.protocol.c_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bluetooth SDK
 */
public class BluetoothSDK {

    /**
     * BluetoothSDK is a static facade. Each device call hands one protocol command to the shared
     * cn.selnorex.bluetooth.a.a.a() instance and reports back through ResultCallBack. Every
     * operation owns a fixed integer code and passes that same code to both onSuccess and onFail,
     * so one callback object can serve several requests. A null callback is always accepted and
     * simply gets no report.
     */
    private static final Class TAG = BluetoothSDK.class;
    /**
     * Set only by initSDK within this class. startScan and stopScan treat a non-null value as the
     * sign that initialisation has happened. Its package visibility lets other classes in
     * cn.selnorex.bluetooth.app reach it too.
     */
    static Context context = null;

    public static void initRemoteControl(IRemoteControlCommand command) {
        // Hands the object to the c_2.INSTANCE singleton without any check, so a null command is
        // passed through unchanged.
        c_2.INSTANCE.a(command);
    }

    public static boolean initSDK(Context context) {
        // A null context leaves both the static field and the shared instance untouched and
        // returns false. Later startScan or stopScan calls then keep returning false.
        if (context == null) return false;
        BluetoothSDK.context = context;
        // The shared instance receives the context first and b() second. disConnect calls the same
        // b() later on its own.
        cn.selnorex.bluetooth.a.a.a().a(context);
        cn.selnorex.bluetooth.a.a.a().b();
        return true;
    }

    /**
     * 扫描
     * @param callBack
     * @param macEndPrefix
     * @return
     */
    public static boolean startScan(BluetoothScanCallBack callBack, String macEndPrefix){
        new StringBuilder("开始扫描 context ").append(context != null).toString();
        // Both conditions must hold. Because && short-circuits, a.a(callBack, macEndPrefix) is not
        // even called while no context is stored, and false comes back. Otherwise the result of
        // a.a alone decides the return value.
        if (null != context && a.a(callBack, macEndPrefix)) {
            // success
            return true;
        } else {
            // failed
            return false;
        }
    }

    /**
     * 停止扫描
     * @return
     */
    public static boolean stopScan() {
        // Uses the same gate as startScan: with no stored context the no-argument a.a() is skipped
        // and false is returned.
        if (null != context && a.a()) {
            // success
            return true;
        } else {
            // failed
            return false;
        }
    }

    /**
     * MAC地址连接
     * @param callBack 回调
     * @param macAddress MAC地址
     */

    public static void connectByMAC(ResultCallBack callBack, String macAddress) {
        // Both arguments go to the shared instance unchanged. Unlike the helpers below, the
        // callback is not wrapped and this class assigns no result code.
        cn.selnorex.bluetooth.a.a.a().a(callBack, macAddress);
    }

    /**
     * 断开连接
     */
    public static void disConnect(ResultCallBack callBack) {
        // Success is reported with code 201 as soon as b() returns, without waiting for any reply
        // from the band. A null callback just skips the report.
        cn.selnorex.bluetooth.a.a.a().b();
        if(callBack!=null){
            callBack.onSuccess(201, null);
        }
    }

    public static boolean isConnected() {
        new StringBuilder("是否连接:").append(cn.selnorex.bluetooth.a.a.a().c()).toString();
        // Returns the shared instance's c() flag at the moment of the call; this class caches
        // nothing.
        return cn.selnorex.bluetooth.a.a.a().c();
    }

    public static void getSN(final ResultCallBack callBack){
        // Code 0 is used for both outcomes, so callers tell success from failure only by which
        // callback method fires.
        cn.selnorex.bluetooth.a.a.a().a(new o(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // a_2.a is read when a() runs, not when getSN is called, so the value reflects
                    // whatever that field holds at reply time.
                    callBack.onSuccess(0,new Object[]{a_2.a});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(0);
                }
            }
        }));
    }

    public static void getDeviceVersion(final ResultCallBack callBack){
        // Version reads report a_2.c under code 1 through protocol class d.
        cn.selnorex.bluetooth.a.a.a().a(new d(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(1,new Object[]{a_2.c});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(1);
                }
            }
        }));

    }


    private static void getDeviceTime(final ResultCallBack callBack){
        // Builds the same c.c class that setDeviceTime uses, but with only the handler. This read
        // form reports code 2 with a_2.I.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.c(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(2,new Object[]{a_2.I});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(2);
                }
            }
        }));

    }

    public static void setDeviceTime(final ResultCallBack callBack, int year, int month, int day, int hour, int minute,int second){
        // The six parts are passed exactly as given, so the caller decides whether month is
        // one-based. backToHome, by contrast, converts Calendar's zero-based month by adding 1.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.c(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(3,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(3);
                }
            }
        },year,month,day,hour,minute,second));
    }

    /** 表盘相关 **/
    /**
     * 获取当前表盘样式
     */
    private static void getTimeSurface(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new k(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                // Eight a_2 fields, A through H, go into the success array in this fixed order.
                // The array is built before the null check, so it exists even when no callback was
                // given.
                Object[] values = {
                        a_2.A,
                        a_2.B,
                        a_2.C,
                        a_2.D,
                        a_2.E,
                        a_2.F,
                        a_2.G,
                        a_2.H,
                };
                if(callBack!=null){
                    callBack.onSuccess(4,values);
                }

            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(4);
                }
            }
        }));
    }

    /**
     * 设置表盘样式
     */
    private static void setTimeSurface(final ResultCallBack callBack, int type, int style, int style_num, int color, int text_color, int chart_color1, int back_ground, int progress_style) {
        // All eight surface values go to l.a in parameter order. setTime reuses this path with
        // fixed values.
        l.a(callBack, type, style, style_num, color, text_color, chart_color1, back_ground, progress_style);
    }

    /**
     * 设置表盘时间显示格式
     */
    public static void setTime(final ResultCallBack callBack, boolean isShow24hour) {
        new StringBuilder("设置时间格式:").append(isShow24hour ? "24小时" : "12小时").toString();
        // 24-hour display passes style 1 and 12-hour passes 2, with type fixed at 1. The six
        // remaining slots carry the constants 3 through 8, in the order setTimeSurface uses for
        // style_num, color, text_color, chart_color1, back_ground and progress_style. For example,
        // setTime(cb, false) calls l.a(cb, 1, 2, 3, 4, 5, 6, 7, 8).
        l.a(callBack, 1, isShow24hour ? 1 : 2, 3, 4, 5, 6, 7, 8);
    }

    private static void getPrimarySurfaceDisplay(final ResultCallBack callBack){
        cn.selnorex.bluetooth.a.a.a().a(new f(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Reports a single a_2.av value under code 6. The setter below reuses class f
                    // with a length and a byte array.
                    callBack.onSuccess(6,new Object[]{a_2.av});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(6);
                }
            }
        }));
    }

    private static void setPrimarySurfaceDisplay(final ResultCallBack callBack, byte[] primarySurfaceDisplays){
        // The array length is passed as its own argument ahead of the array, so a three-byte array
        // gives 3 and then the bytes. A null array throws NullPointerException at .length before
        // anything reaches the shared instance.
        cn.selnorex.bluetooth.a.a.a().a(new f(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(7,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(7);
                }
            }
        },primarySurfaceDisplays.length,primarySurfaceDisplays));
    }

    private static void getScreenBrightness(final ResultCallBack callBack){
        cn.selnorex.bluetooth.a.a.a().a(new h(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Brightness is read from a_2.J under code 8, and the setter writes under code
                    // 9 through the same class h.
                    callBack.onSuccess(8,new Object[]{a_2.J});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(8);
                }
            }
        }));
    }

    private static void setScreenBrightness(final ResultCallBack callBack,int screenBrightness){
        // The byte cast keeps only the low eight bits of the int: 200 becomes -56, still bit
        // pattern 0xC8, and 300 becomes 44. setVolume, setShockMode, setLanguage, setUnit and the
        // other single-value setters narrow the same way.
        cn.selnorex.bluetooth.a.a.a().a(new h(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(9,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(9);
                }
            }
        },(byte)screenBrightness));
    }

    public static void getBatteryPower(final ResultCallBack callBack){
        // Battery level comes back as a_2.k under code 10, through protocol class c.a.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.a(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(10,new Object[]{a_2.k});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(10);
                }
            }
        }));
    }

    private static void getVolume(final ResultCallBack callBack){
        cn.selnorex.bluetooth.a.a.a().a(new n(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Volume reads report a_2.K under code 11; setVolume writes under code 12.
                    callBack.onSuccess(11,new Object[]{a_2.K});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(11);
                }
            }
        }));
    }

    private static void setVolume(final ResultCallBack callBack,int volume){
        cn.selnorex.bluetooth.a.a.a().a(new n(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(12,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(12);
                }
            }
        },(byte)volume));
    }

    private static void getShockMode(final ResultCallBack callBack){
        cn.selnorex.bluetooth.a.a.a().a(new i(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Ten a_2 fields, aw through aF, are returned in this order. setShockMode
                    // writes only a type and a style byte, so the array does not mirror the
                    // setter's arguments.
                    callBack.onSuccess(13,new Object[]{
                            a_2.aw,
                            a_2.ax,
                            a_2.ay,
                            a_2.az,
                            a_2.aA,
                            a_2.aB,
                            a_2.aC,
                            a_2.aD,
                            a_2.aE,
                            a_2.aF,
                    });
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(13);
                }
            }
        }));
    }

    private static void setShockMode(final ResultCallBack callBack,int type,int style){
        // type precedes style in the arguments, and both are narrowed to bytes.
        cn.selnorex.bluetooth.a.a.a().a(new i(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(14,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(14);
                }
            }
        },(byte)type,(byte)style));

    }

    private static void getLanguage(final ResultCallBack callBack){
        // Language uses class c.e. Code 15 reads a_2.L, and setLanguage writes under code 16.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.e(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(15,new Object[]{a_2.L});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(15);
                }
            }
        }));
    }

    private static void setLanguage(final ResultCallBack callBack,int laguage){
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.e(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(16,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(16);
                }
            }
        },(byte)laguage));

    }

    public static void getUnit(final ResultCallBack callBack){
        // Unit reads report a_2.M under code 17, and setUnit narrows its int to a byte under code
        // 18.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.l(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(17,new Object[]{a_2.M});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(17);
                }
            }
        }));
    }

    public static void setUnit(final ResultCallBack callBack, int unit) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.l(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(18,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(18);
                }
            }
        },(byte)unit));
    }

    public static void restoreFactory(final ResultCallBack callBack){
        // Code 19 carries no payload, only success or failure, and no values are passed with class
        // g.
        cn.selnorex.bluetooth.a.a.a().a(new g(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(19,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(19);
                }
            }
        }));
    }

    public static void gotoUpdate(final ResultCallBack callBack){
        // Class g's pattern repeats here with class m and code 20; no values are passed.
        cn.selnorex.bluetooth.a.a.a().a(new m(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(20,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(20);
                }
            }
        }));
    }

    /**
     * 获取振动强度
     */
    private static void getShockStrength(final ResultCallBack callBack) {
        // Shock strength is read from a_2.aG under code 21 through class j, which setShockStrength
        // also builds with one byte.
        cn.selnorex.bluetooth.a.a.a().a(new j(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(21,new Object[]{a_2.aG});
                }

            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(21);
                }
            }
        }));
    }

    /**
     * 设置振动强度
     */
    public static void setShockStrength(final ResultCallBack callBack, int shockStrength) {
        cn.selnorex.bluetooth.a.a.a().a(new j(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(22,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(22);
                }
            }
        }, (byte) shockStrength));
    }

    /**
     * 获取工作模式
     */
    private static void getWorkMode(final ResultCallBack callBack) {
        // Work mode is read from a_2.aU under code 23; the setter below writes one byte under code
        // 24.
        cn.selnorex.bluetooth.a.a.a().a(new p(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(23,new Object[]{a_2.aU});
                }

            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(23);
                }
            }
        }));
    }

    /**
     * 设置工作模式
     */
    private static void setWorkMode(final ResultCallBack callBack, int workMode) {
        cn.selnorex.bluetooth.a.a.a().a(new p(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(24,null);
                }

            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(24);
                }
            }
        }, (byte) workMode));
    }

    /**
     * 获取亮屏时间
     */
    private static void getBrightScreenTime(final ResultCallBack callBack) {
        // Screen-on time is read from a_2.aV under code 25, and written as one byte under code 26.
        cn.selnorex.bluetooth.a.a.a().a(new b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(25,new Object[]{a_2.aV});
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(25);
                }
            }
        }));
    }

    /**
     * 设置亮屏时间
     */
    private static void setBrightScreenTime(final ResultCallBack callBack, int brightScreenTime) {
        cn.selnorex.bluetooth.a.a.a().a(new b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(26,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(26);
                }
            }
        }, (byte) brightScreenTime));
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.f.b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Returns the four a_2 fields N, O, P and Q in this order under code 27.
                    callBack.onSuccess(27,new Object[]{
                            a_2.N,
                            a_2.O,
                            a_2.P,
                            a_2.Q,
                    });
                }

            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(27);
                }
            }
        }));
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfo(final ResultCallBack callBack, int age, int height, int weight, int unit) {
        // Unlike most setters here, the four values reach protocol.f.b as int without a byte cast,
        // so any narrowing is left to that class.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.f.b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(28,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(28);
                }
            }
        }, age, height, weight, unit));

    }

    /**
     * 获取用户习惯
     */
    private static void getUsageHabits(final ResultCallBack callBack) {
        // Usage habits are read from a_2.R under code 29 through protocol.f.a, which the setter
        // also builds with one byte.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.f.a(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(29,new Object[]{a_2.R});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(29);
                }
            }
        }));
    }

    /**
     * 设置用户习惯
     */
    private static void setUsageHabits(final ResultCallBack callBack, int usageHabits) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.f.a(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(30,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(30);
                }
            }
        }, (byte) usageHabits));

    }

    /**
     * 获取目标设置
     */
    public static void getGoalSetting(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.k(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Five values, from fields q, s, u, w and y, come back under code 31. The five
                    // goal setters below go through ap.a instead and assign no code in this class.
                    callBack.onSuccess(31,new Object[]{
                            a_2.q,
                            a_2.s,
                            a_2.u,
                            a_2.w,
                            a_2.y});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(31);
                }
            }
        }));

    }

    /**
     * 设置步数目标
     */
    public static void setStepGoal(ResultCallBack callBack, int goal) {
        // The step goal is passed in hundreds using integer division, which truncates: 10000 steps
        // gives 100, 12345 gives 123, and anything below 100 gives 0.
        ap.a(callBack, 0, goal / 100);
    }

    /**
     * 设置卡路里目标
     */
    public static void setCaloriesGoal(ResultCallBack callBack, int goal) {
        // Index 1. The goal is passed unscaled, as are the distance, sleep and motion-time goals
        // at indices 2, 3 and 4.
        ap.a(callBack, 1, goal);
    }

    /**
     * 设置距离目标
     */
    public static void setDistanceGoal(ResultCallBack callBack, int goal) {
        ap.a(callBack, 2, goal);
    }

    /**
     * 设置睡眠目标
     */
    public static void setSleepGoal(ResultCallBack callBack, int goal) {
        ap.a(callBack, 3, goal);
    }

    /**
     * 设置活动时间目标
     */
    public static void setMotionTimeGoal(ResultCallBack callBack, int goal) {
        ap.a(callBack, 4, goal);
    }

    /**
     * 获取运动睡眠模式
     */
    public static void getSportSleepMode(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.n(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Reports a_2.l under code 36.
                    callBack.onSuccess(36,new Object[]{a_2.l});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(36);
                }
            }
        }));

    }

    /**
     * 获取运动及睡眠数据条目总数
     */
    public static void getTotalSportSleepCount(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.p(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Two values, a_2.h then a_2.i, are reported under code 37. The same
                    // protocol.d.p class is also used by getSportData and getSleepData, with other
                    // handlers.
                    callBack.onSuccess(37,new Object[]{a_2.h,a_2.i});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(37);
                }
            }
        }));
    }

    /**
     * 删除运动数据条目
     */
    public static void deleteSportData(final ResultCallBack callBack) {
        // Sport deletion uses protocol.d.f while sleep deletion uses protocol.d.e, so each
        // deletion has its own class and code.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.f(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(38,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(38);
                }
            }
        }));
    }

    /**
     * 获取运动数据条目
     */
    public static void getSportData(final ResultCallBack callBack) {
        // Builds the same protocol.d.p object as getTotalSportSleepCount, but with the ap$19
        // handler holding the caller's callback. What is reported, and under which code, is
        // decided by that handler rather than here.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.p(new ap$19(callBack)));
    }

    /**
     * 删除睡眠数据条目
     */
    public static void deleteSleepData(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.e(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(40,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(40);
                }
            }
        }));

    }

    /**
     * 获取睡眠数据条目
     */
    public static void getSleepData(final ResultCallBack callBack) {
        // Same class again, now with the ap$21 handler. getSportData and getSleepData differ only
        // in the handler object.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.p(new ap$21(callBack)));
    }

    /**
     * 获取设备显示的数据
     */
    private static void getDeviceDisplay(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.g(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Six a_2 fields, S through X, are reported in order under code 42.
                    callBack.onSuccess(42,new Object[]{
                            a_2.S,
                            a_2.T,
                            a_2.U,
                            a_2.V,
                            a_2.W,
                            a_2.X});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(42);
                }
            }
        }));

    }


    /**
     * 自动睡眠检测
     */
    public static void getAutoSleep(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Five a_2 fields, ao through as, are reported under code 43.
                    callBack.onSuccess(43,new Object[]{
                            a_2.ao,
                            a_2.ap,
                            a_2.aq,
                            a_2.ar,
                            a_2.as});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(43);
                }
            }
        }));
    }

    /**
     * 自动睡眠检测
     */
    public static void setAutoSleep(final ResultCallBack callBack,int status, int startHour, int startMinute, int endHour, int endMinute) {
        // All five values are narrowed to bytes in signature order: status, start hour, start
        // minute, end hour, end minute. For example, status 1 with a window from 22:30 to 7:00
        // passes 1, 22, 30, 7, 0.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(44,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(44);
                }
            }
        }, (byte) status, (byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute));
    }

    /**
     * 获取心率数据条目总量
     */
    public static void getTotalHeartRateCount(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.o(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // The single count a_2.j is reported under code 45.
                    callBack.onSuccess(45,new Object[]{
                            a_2.j});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(45);
                }
            }
        }));
    }


    /**
     * 删除心率数据条目
     */
    public static void deleteHeartRateData(final ResultCallBack callBack) {
        // Heart-rate deletion uses protocol.d.d and reports code 46 with no payload.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.d(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(46,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(46);
                }
            }
        }));

    }

    /**
     * 获取心率数据条目
     */
    public static void getHeartRateData(final ResultCallBack callBack) {
        // Reuses protocol.d.o, the class behind getTotalHeartRateCount, with the ap$6 handler
        // taking over reporting.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.o(new ap$6(callBack)));
    }

    /**
     * 获取自动心率
     */
    public static void getAutoHeartRateFrequency(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.a(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                // Reports a_2.aH under code 48; setAutoHeartRate writes one byte under code 49.
                if(callBack!=null){
                    callBack.onSuccess(48,new Object[]{
                            a_2.aH});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(48);
                }
            }
        }));
    }


    /**
     * 设置自动心率
     */
    public static void setAutoHeartRate(final ResultCallBack callBack, int frequency) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.a(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(49,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(49);
                }
            }
        }, (byte) frequency));
    }


    /**
     * 获取心率提醒
     */
    public static void getHeartRateAlarmThreshold(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.l(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // The a_2.aK flag becomes 1 or 0, so the array holds only numbers, followed by
                    // aI and aJ.
                    callBack.onSuccess(50,new Object[]{
                            a_2.aK ? 1 : 0,
                            a_2.aI,
                            a_2.aJ});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(50);
                }
            }
        }));
    }


    /**
     * 设置心率提醒
     */
    public static void setHeartRateAlarmThreshold(final ResultCallBack callBack, int alarmOn, int highThreshold, int lowThreshold) {
        // The low threshold is passed before the high one, the reverse of this method's parameter
        // order. The on flag becomes a boolean that is true for any positive alarmOn: 1 and 5 both
        // switch it on, while 0 and -1 both switch it off. For example, (cb, 1, 160, 50) passes
        // 50, 160, true.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.l(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(51,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(51);
                }
            }
        }, (byte) lowThreshold, (byte) highThreshold, alarmOn > 0));
    }

    /**
     * 获取久坐提醒
     */
    public static void getInactivityAlert(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.m(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Eight values come back: the aL flag as 1 or 0, then aR, aM through aQ, and
                    // aS. The setter folds its on flag into the week mask instead of passing it
                    // separately.
                    callBack.onSuccess(52,new Object[]{
                            a_2.aL ? 1 : 0,
                            a_2.aR,
                            a_2.aM,
                            a_2.aN,
                            a_2.aO,
                            a_2.aP,
                            a_2.aQ,
                            a_2.aS,
                    });

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(52);
                }
            }
        }));
    }

    /**
     * 设置久坐提醒
     */
    public static void setInactivityAlert(final ResultCallBack callBack, int alertOn, int weekMask, int startHour, int startMinute, int endHour, int endMinute, int period, int frequency) {

        // the on/off flag is carried in the high bit of the week mask
        if (alertOn == 1) {
            // Only an alertOn of exactly 1 adds the flag; any other value leaves the mask as
            // given. Addition is used rather than bitwise OR, so 0x1F becomes 0x9F, while a mask
            // that already has 0x80 set, such as 0x81, becomes 0x101.
            weekMask += 0x80;
        }
        // The mask and the six time and period values go to protocol.d.m as ints, whereas most
        // setters here narrow to bytes first.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.m(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(53,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(53);
                }
            }
        }, weekMask, startHour, startMinute, endHour, endMinute, period, frequency));

    }

    /**
     * 卡路里单位
     */
    public static void getCaloriesType(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.c(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Reports a_2.aT under code 54.
                    callBack.onSuccess(54,new Object[]{
                            a_2.aT});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(54);
                }
            }
        }));
    }

    /**
     * 卡路里单位
     */
    public static void setCaloriesType(final ResultCallBack callBack, boolean kcal) {
        // true passes 0x01 and false passes 0x00, under code 55.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.d.c(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(55,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(55);
                }
            }
        }, kcal ? (byte) 0x01 : (byte) 0x00));
    }


    /**
     * 来电
     */
    public static void sendIncomeCall(ResultCallBack callback , String callingPersonNumber) {
        // The number is written first, through the (callback, byte, String) overload of e.a with
        // key 0x00. A count of 1 for type 5 then follows through sendMessageCount, and the same
        // callback object goes to both calls.
        e.a(callback,(byte) 0x00, callingPersonNumber);
        sendMessageCount(callback,5, 1);
    }

    /**
     * 接听来电
     */
    public static void sendOffHook(ResultCallBack callback ) {
        // Calls the (callback, int, int) overload directly, the form sendMessageCount uses, with
        // count 1 and type 6. Type 6 is not in the list on sendMessageCount.
        e.a(callback, 6, 1);
    }

    /**
     * 未接电话
     */
    public static void sendMissCall(ResultCallBack callback, String callingPersonNumber, int missNumber) {
        // Key 0x02 carries the number here, against 0x00 for an incoming call. The count is passed
        // under type 0 with the caller's missNumber.
        e.a(callback,(byte) 0x02, callingPersonNumber);
        sendMessageCount(callback, 0, missNumber);
    }

    /**
     * 短信
     */
    public static void sendSMS(ResultCallBack callback, String sendPerson, String context, Date date, int count) {

        // The date is rendered in the default time zone as eight date digits, a literal T and six
        // 24-hour time digits, fifteen characters in all. A null date makes the formatting throw
        // before any field is written.
        String time = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(date);

        // Sender, body and time are written in that order via e.b, under keys 0x00, 0x01 and 0x02.
        // The parameter named context is the message text and shadows the static Context field
        // inside this method.
        e.b(callback, (byte) 0x00, sendPerson);
        e.b(callback, (byte) 0x01, context);
        e.b(callback, (byte) 0x02, time);

        // The caller's count goes under type 1, after all three fields.
        sendMessageCount(callback, 1, count);
    }

    /**
     * 社交消息
     */
    public static void sendSocial(ResultCallBack callback , String sendPerson, String content, Date date) {

        String time = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(date);

        // Social messages use e.c with the same three keys. They always pass a count of 1 under
        // type 7 rather than taking a count.
        e.c(callback,(byte) 0x00, sendPerson);
        e.c(callback,(byte) 0x01, content);
        e.c(callback,(byte) 0x02, time);
        sendMessageCount(callback,7, 1);
    }

    /**
     * 发送消息条目数量
     *  type 0 : 未接电话       1 : 短信       3 : 邮件       4 : 日历       5 : 来电       7 : 社交
     */
    private static void sendMessageCount(ResultCallBack callback, int type, int count) {
        // Uses the (callback, int, int) overload. Every notification helper funnels its count
        // through here except sendOffHook, which calls e.a directly.
        e.a(callback,type,count);
    }

    /**
     * 邮件
     */
    private static void sendEmail(ResultCallBack callback, String sendPerson, String content, Date date, int count) {

        String time = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(date);

        // Email fields go through e.d with keys 0x00 to 0x02, then the count under type 3, the
        // same type sendEmailCount passes on its own.
        e.d(callback,(byte) 0x00, sendPerson);
        e.d(callback,(byte) 0x01, content);
        e.d(callback,(byte) 0x02, time);

        sendMessageCount(callback,3, count);
    }

    public static void sendEmailCount(ResultCallBack callback, int count) {
        // Writes only the email count, type 3, without any sender, body or time fields.
        sendMessageCount(callback,3, count);
    }

    /**
     * 日程
     */
    private static void sendSchedule(ResultCallBack callback,String content, Date date, int count) {
        String time = new SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(date);
        // A schedule has no sender, so only keys 0x01 and 0x02 are written through e.e before the
        // count under type 4.
        e.e(callback,(byte) 0x01, content);
        e.e(callback,(byte) 0x02, time);

        sendMessageCount(callback,4, count);
    }


    public static void sendCalendarCount(ResultCallBack callback, int count) {
        // Writes the type 4 count alone, matching what sendSchedule writes after its fields.
        sendMessageCount(callback, 4, count);
    }

    /**
     * 功能开关
     */
    public static void getSwitchSetting(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.f(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Fourteen a_2 fields are returned in this fixed order under code 92.
                    // setSwitchSetting instead takes one commandType index and an on/off flag per
                    // call.
                    callBack.onSuccess(92,new Object[]{
                            a_2.Y,
                            a_2.Z,
                            a_2.aa,
                            a_2.ab,
                            a_2.ac,
                            a_2.ad,
                            a_2.ae,
                            a_2.af,
                            a_2.ag,
                            a_2.ah,
                            a_2.ai,
                            a_2.aj,
                            a_2.ak,
                            a_2.am,
                    });

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(92);
                }
            }
        }));
    }

    /**
     * 功能开关
     *
     */
    public static void setSwitchSetting(ResultCallBack callBack, int commandType, boolean enable) {
        // The index and flag go to bp.a without any range check here; openSensor uses this same
        // path with index 15.
        bp.a(callBack, commandType, enable);
    }

    /**
     * 保留打开
     *
     */
    public static void openSensor(final ResultCallBack callBack, boolean enable) {
        // The switch write with index 15 comes first. The shared instance then receives the
        // callback when enabling, or null when disabling.
        bp.a(callBack, 15, enable);
        cn.selnorex.bluetooth.a.a.a().a(enable ? callBack : null);
    }


    public static void getReminderCount(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.d(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    // Reports the single value a_2.at under code 111.
                    callBack.onSuccess(111,new Object[]{
                            a_2.at});

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(111);
                }
            }
        }));
    }


    public static void getReminder(final ResultCallBack callBack) {
        // Uses the same protocol.e.d class as getReminderCount, but bp$4 receives the callback and
        // does the reporting.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.d(new bp$4(callBack)));
    }

    public static void setReminder(final ResultCallBack callBack, int type, ReminderData morning, ReminderData night) {

        // For type 3 a new default ReminderData takes the first slot. Every other type starts from
        // night, and morning is used only when type is 1.
        ReminderData reminderA = type == 3 ? new ReminderData() : night;
        // The second slot defaults to an all-zero record with status off, which is what types 0, 2
        // and 3 pass.
        ReminderData reminderB = new ReminderData();
        reminderB.type = 0;
        reminderB.hour = 0;
        reminderB.min = 0;
        reminderB.cycle = 0;
        reminderB.status = false;

        // For type 1, morning moves into the first slot and night into the second, so both
        // reminders travel in one call.
        if (type == 1) {
            ReminderData temp = reminderA;
            reminderA = morning;
            reminderB = temp;
        }

        byte[] contentByte = null;
        int dataLength = 0;
        // The length starts at 11 for type 1, which carries two records, and at 6 for the others.
        // It then grows by the first record's content bytes.
        dataLength += type == 1 ? 11 : 6;
        // Only the first record's content is used, encoded with the platform default charset and
        // cut to at most 24 bytes. Type 0 with 5 content bytes gives dataLength 6 + 5 = 11. Type 1
        // with 30 bytes gives 11 + 24 = 35, and only the first 24 bytes are copied. Null or empty
        // content leaves contentByte null and the base length.
        if (!TextUtils.isEmpty(reminderA.content)) {
            int maxLength = 24;
            dataLength += reminderA.content.getBytes().length > maxLength ? maxLength : reminderA.content.getBytes().length;

            // Subtracting the base again yields the capped content length, so the copy never
            // exceeds 24 bytes.
            contentByte = new byte[dataLength - (type == 1 ? 11 : 6)];
            System.arraycopy(reminderA.content.getBytes(), 0, contentByte, 0, contentByte.length);
        }

        int result_code = -1;
        // Types 0 to 3 map to result codes 113 to 116. Any other type keeps -1, which is then used
        // for both the success and the failure report.
        switch (type) {
            case 0: {
                result_code = 113;

            }
            break;
            case 1: {
                result_code = 114;
            }
            break;
            case 2: {
                result_code = 115;
            }
            break;
            case 3: {
                result_code = 116;
            }
            break;
        }
        // Copied into a final local so the anonymous handler can capture it.
        final int resultCode = result_code;
        // Argument order is: total length and type, then the first record's type, hour, minute,
        // cycle and status, then the content bytes, then the second record's five fields. Each
        // status becomes 1 or 0.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.e(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(resultCode,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(resultCode);
                }
            }
        }, dataLength, (byte) type, (byte) reminderA.type, (byte) reminderA.hour, (byte) reminderA.min, (byte) reminderA.cycle, reminderA.status ? (byte) 1 : (byte) 0, contentByte,
                (byte) reminderB.type, (byte) reminderB.hour, (byte) reminderB.min, (byte) reminderB.cycle, reminderB.status ? (byte) 1 : (byte) 0));
    }

    /**
     * 绑定
     *
     */
    public static void bindStart(final ResultCallBack callBack) {
        // Binding start uses protocol.e.b under code 117; bindEnd uses protocol.e.a under code
        // 118.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.b(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(117,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(117);
                }
            }
        }));
    }


    public static void bindEnd(final ResultCallBack callBack) {
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.a(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(118,null);
                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(118);
                }
            }
        }));
    }


    /**
     * 跳转到实时心率
     *
     */
    public static void jumpToRealHeartRate( final ResultCallBack callBack,boolean isJumpToRealHeartRate) {
        // The flag becomes the int 1 or 0 for protocol.e.c, and the result is reported under code
        // 123.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.e.c(new cn.selnorex.bluetooth.interfaces.a() {
            @Override
            public void a() {
                if(callBack!=null){
                    callBack.onSuccess(123,null);

                }
            }

            @Override
            public void b() {
                if(callBack!=null){
                    callBack.onFail(123);
                }
            }
        }, isJumpToRealHeartRate ? 0x01 : 0x00));
    }


    /**
     * 打开心率
     *
     */
    public static void openHeartRate( final ResultCallBack callBack, boolean open) {
        // Opening hands the callback to b(). Closing passes null instead and reports code 120 at
        // once. When opening, this method itself reports nothing.
        cn.selnorex.bluetooth.a.a.a().b(open ? callBack : null);
        if (!open && callBack != null) {
            callBack.onSuccess(120, null);
        }
    }


    /**
     * 发送歌曲
     */
    public static void sendSongName( boolean inPlying , String songName) {
        // The name is encoded with the platform default charset and cut to 90 bytes. A null name
        // throws at getBytes.
        byte[] songNameByte = songName.getBytes();
        // Status is 0x00 while playing and 0x01 otherwise.
        byte stauts = inPlying ? (byte) 0x00 : (byte) 0x01;
        byte[] validByte = new byte[songNameByte.length > 90 ? 90 : songNameByte.length];
        System.arraycopy(songNameByte, 0, validByte, 0, validByte.length);
        // The length passed is the name bytes plus one, so a 12-byte name gives 13. There is no
        // callback, so the caller never learns the outcome.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.b.a(validByte.length + 1, stauts, validByte));
    }
    /**
     * 切换到首页
     */
    public static void backToHome(final ResultCallBack callBack) {
        // Reads the current local date and time at the moment of the call.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so 1 is added: the fifth month reads as 4 and is passed as
        // 5. HOUR_OF_DAY keeps the 24-hour clock, 0 to 23.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Builds the same c.c time-setting object as setDeviceTime, but the l$7 handler, not an
        // inline one, receives the callback.
        cn.selnorex.bluetooth.a.a.a().a(new cn.selnorex.bluetooth.protocol.c.c(new l$7(callBack), year, month, day, hour, minute, second));
    }
}
