package cn.selnorex.ota.interfaces;

/**
 * Progress of an update run by MOta: the same three events as the core's progress callback.
 */
public interface IUpdateProgressCallBack extends cn.selnorex.bluetooth.interfaces.IUpdateProgressCallBack {
}
