package cn.selnorex.bluetooth;

import android.content.Context;

/**
 * Holds the application context that the SDK was started with.
 */
public enum BluetoothAppContext {
    INSTANCE;

    private Context context;

    public void init(Context context, String tag) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
