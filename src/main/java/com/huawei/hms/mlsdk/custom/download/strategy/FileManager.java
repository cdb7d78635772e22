/*
 * Gives the storage layout for custom model files. Each model gets the folder custModel/<model
 * name>, and the file path is read from the config entry that ConfigManager writes under the model
 * name. isNeedUnCompress returns false, so files are stored as downloaded.
 */
package com.huawei.hms.mlsdk.custom.download.strategy;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.strategy.ModelFileManagerStrategy;

import java.io.File;
import java.util.Map;

import x6.e_2;

/**
 * ModelFileManagerStrategy implementation for custom models.
 */
@KeepOriginal
public class FileManager extends ModelFileManagerStrategy {
    private static final String TAG = "MLCustModel_SDK_FileManager";

    private static final String FILE_SUFFIX = "custModel";

    @Override
    public String getModelFilePath(MLRemoteModel remoteModel, String fileName) {
        return "";
    }

    @Override
    public String getModelFolderPath(MLRemoteModel remoteModel) {
        e_2.h(TAG, "remoteModel: " + remoteModel.getModelName());
        // For example, model "m1" gives "custModel/m1" where File.separator is "/".
        return FILE_SUFFIX + File.separator + remoteModel.getModelName();
    }

    @Override
    public String getModelFilePath(MLRemoteModel remoteModel, Map<String, String> addConfigItem) {
        // Reads the "<c()>.<b()>" value written by ConfigManager.getAddConfigItem; the result is
        // null if that key is absent.
        return addConfigItem.get(remoteModel.getModelName());
    }

    @Override
    public boolean isNeedUnCompress() {
        return false;
    }
}
