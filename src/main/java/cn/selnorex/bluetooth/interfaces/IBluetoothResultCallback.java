package cn.selnorex.bluetooth.interfaces;

/**
 * Callback for the result of one send or setting operation.
 */
public interface IBluetoothResultCallback {
    /**
     * 发送成功；设置成功
     *
     * @param mac
     */
    void onSuccess(String mac);

    /**
     * 发送失败；设置失败
     *
     * @param mac
     */
    void onFail(String mac);
}
