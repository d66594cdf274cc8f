package cn.selnorex.bluetooth.interfaces;

/**
 * Progress is reported as current of total; completion and errors are reported separately.
 */
public interface IGPSDataCallback {
    /**
     * 进度
     *
     * @param current
     * @param total
     */
    void onProgress(int current, int total);

    /**
     * 完成
     */
    void onComplete();

    /**
     * 错误
     *
     * @param errorCode
     */
    void onError(int errorCode);
}
