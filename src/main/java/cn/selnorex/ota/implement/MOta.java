/*
 * Adapts PMOtaCall to FirmwareUpdater.INSTANCE by forwarding each call. The file-type arguments
 * have no effect, because startApollo sends only the dat, bin and gua files, joined in that order
 * into one image.
 */
package cn.selnorex.ota.implement;

import cn.selnorex.bluetooth.update.FirmwareUpdater;
import cn.selnorex.ota.interfaces.IUpdateProgressCallBack;
import cn.selnorex.ota.interfaces.PMOtaCall;

/**
 * Runs every update through the SDK's one transfer engine.
 */
public enum MOta implements PMOtaCall {
    INSTANCE;

    @Override
    public void update(String mac, String fileGua, String fileGuaType, String fileBin, String fileBinType,
                       String fileDat, String fileDatType, IUpdateProgressCallBack callBack) {
        // fileBinType and fileDatType are dropped here, and fileGuaTypes is passed as null.
        FirmwareUpdater.INSTANCE.startApollo(mac, fileGua, fileGuaType, null, fileBin, fileDat, callBack);
    }

    @Override
    public void updateOldNordic(String mac, String fileGua, String fileGuaType, String fileBin, String fileBinType,
                                String fileDat, String fileDatType, IUpdateProgressCallBack callBack) {
        // Takes the same path as update.
        update(mac, fileGua, fileGuaType, fileBin, fileBinType, fileDat, fileDatType, callBack);
    }

    @Override
    public void updateApollo(String mac, String fileGua, String fileGuaType, String[] fileGuaTypes, String fileBin,
                             String fileDat, IUpdateProgressCallBack callBack) {
        FirmwareUpdater.INSTANCE.startApollo(mac, fileGua, fileGuaType, fileGuaTypes, fileBin, fileDat, callBack);
    }

    @Override
    public void updateImage(String mac, byte[] dat, byte[] bin, byte[] app, IUpdateProgressCallBack callBack) {
        // dat becomes the address and app the trailer, both sent in chunk 0; bin is the image sent
        // from chunk 1 on.
        FirmwareUpdater.INSTANCE.startImage(mac, dat, bin, app, callBack);
    }
}
