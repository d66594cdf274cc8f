/*
 * Callbacks reporting update progress, the total update length and the final success flag.
 */
package cn.selnorex.bluetooth.interfaces;

public interface IUpdateProgressCallBack {

    void curUpdateProgress(int progress);//当前进度回调

    void curUpdateMax(int max); //当前升级总长度回调

    void updateResult(boolean result);//升级结果回调，true：升级成功，false：升级失败
}
