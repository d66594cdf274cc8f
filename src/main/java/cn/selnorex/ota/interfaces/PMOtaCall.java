/*
 * Declares the entry points that start a watch's firmware or image transfer, each identified by
 * MAC and reporting through one progress callback.
 */
package cn.selnorex.ota.interfaces;

/**
 * Firmware and image updates of a watch, by its MAC address.
 */
public interface PMOtaCall {
    void update(String mac, String fileGua, String fileGuaType, String fileBin, String fileBinType, String fileDat,
                String fileDatType, IUpdateProgressCallBack callBack);

    void updateOldNordic(String mac, String fileGua, String fileGuaType, String fileBin, String fileBinType,
                         String fileDat, String fileDatType, IUpdateProgressCallBack callBack);

    void updateApollo(String mac, String fileGua, String fileGuaType, String[] fileGuaTypes, String fileBin,
                      String fileDat, IUpdateProgressCallBack callBack);

    /**
     * Takes the image parts as byte arrays rather than file paths.
     */
    void updateImage(String mac, byte[] dat, byte[] bin, byte[] app, IUpdateProgressCallBack callBack);
}
