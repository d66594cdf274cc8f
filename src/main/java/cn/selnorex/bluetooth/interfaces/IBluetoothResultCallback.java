package cn.selnorex.bluetooth.interfaces;

/**
 * Callback for the result of one send or setting operation.
 */
public interface IBluetoothResultCallback {
    /**
     * 发送成功；设置成功
     *
     * @param successEvent
     */
    void onSuccess(String successEvent);

    /**
     * 发送失败；设置失败
     *
     * @param errorMsg
     */
    void onFail(String errorMsg);
}
