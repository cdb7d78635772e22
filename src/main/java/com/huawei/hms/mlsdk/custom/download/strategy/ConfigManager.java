/*
 * Turns a model download-info response into the config entries kept for a custom model, and
 * decides when that model must be refreshed. Each method that reads a response first checks that
 * it has a non-empty body. It then gets a ModelUrlQueryResponse from e_2.h and reads only the
 * first entry of its list. Two keys are kept per model: the model name, holding the file name, and
 * the model name plus "-hash", holding the hash. getAddConfigItem writes both keys and
 * getDeleteConfigItem lists both, so the two key shapes must stay in step. Unusable input gives an
 * empty map, an empty string or true.
 */
package com.huawei.hms.mlsdk.custom.download.strategy;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.custom.download.data.ModelDownloadResp;
import com.huawei.hms.mlsdk.custom.download.data.ModelUrlQueryResponse;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;
import com.huawei.hms.mlsdk.model.download.strategy.ModelConfigManagerStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k5.e_2;

/**
 * ModelConfigManagerStrategy implementation for custom models.
 */
@KeepOriginal
public class ConfigManager extends ModelConfigManagerStrategy {
    private static final String TAG = "MLCustModel_SDK_ModelConfigManagerStrategy";

    /**
     * The same literal as FileManager's FILE_SUFFIX; here it is returned as the config file name
     * for every model.
     */
    private static final String FILE_SUFFIX = "custModel";

    /**
     * A response is usable only when it and its body are non-null and the body is non-empty. Each
     * method in this class that reads a body calls this first, so e_2.h is never handed a null or
     * empty string from here.
     */
    private boolean isRespValid(ModelResponse modelResponse) {
        if (modelResponse == null) {
            return false;
        }

        String reply = modelResponse.getResponseBody();

        if (reply == null || reply.isEmpty()) {
            return false;
        }

        return true;
    }


    /**
     * Builds the two entries stored for a model. The hash comes from the caller, while the file
     * name comes from the response. Example: model "m1", originHash "a1", and a first entry whose
     * c() is "m1" and b() is "bin" give {"m1-hash": "a1", "m1": "m1.bin"}.
     */
    @Override
    public Map<String, String> getAddConfigItem(MLRemoteModel remoteModel, String originHash,
        ModelResponse httpRsp) {
        if (!isRespValid(httpRsp)) {
            return Collections.emptyMap();
        }

        ModelUrlQueryResponse respContent = new e_2()
                .h(httpRsp.getResponseBody(),
                        ModelUrlQueryResponse.class);

        // An absent or empty entry list yields no entries at all, so nothing half-written reaches
        // the config.
        if (respContent.a() == null || respContent.a().size() == 0) {
            x6.e_2.c(TAG, "getAddConfigItem ModelResponse invalid");
            return Collections.emptyMap();
        }

        // Entries after index 0 are ignored.
        ModelDownloadResp downloadResp = (ModelDownloadResp) respContent.a().get(0);

        if (downloadResp == null) {
            x6.e_2.c(TAG, "getAddConfigItem download Resp is null");
            return Collections.emptyMap();
        }
        Map<String, String> configMap = new HashMap<>();

        configMap.put(remoteModel.getModelName() + "-hash", originHash);

        // This is the same c() + "." + b() string that DownloadManager.getModelFileName builds,
        // and FileManager.getModelFilePath reads it back by model name.
        configMap.put(remoteModel.getModelName(), downloadResp.c() + "." + downloadResp.b());
        return configMap;
    }

    /**
     * Every model shares one config file name; entries are kept apart only by their model-name
     * keys.
     */
    @Override
    public String getConfigFileName(MLRemoteModel remoteModel) {
        return FILE_SUFFIX;
    }

    /**
     * Returns exactly the two keys getAddConfigItem writes, so a delete clears both of them.
     */
    @Override
    public List<String> getDeleteConfigItem(MLRemoteModel remoteModel) {
        List<String> values = new ArrayList<>();
        values.add(remoteModel.getModelName());
        values.add(remoteModel.getModelName() + "-hash");
        return values;
    }

    /**
     * Returns d() of the first entry, which is the value that isModelVersionNeedUpdated compares
     * with the stored "-hash" entry. Any unusable step gives "".
     */
    @Override
    public String getOriginHash(MLRemoteModel remoteModel, ModelResponse httpRsp) {
        if (!isRespValid(httpRsp)) {
            return "";
        }

        ModelUrlQueryResponse respContent = new e_2()
                .h(httpRsp.getResponseBody(),
                        ModelUrlQueryResponse.class);

        if (respContent.a() == null || respContent.a().size() == 0) {
            x6.e_2.c(TAG, "getOriginHash ModelResponse invalid");
            return "";
        }

        ModelDownloadResp downloadResp = (ModelDownloadResp) respContent.a().get(0);

        if (downloadResp == null) {
            x6.e_2.c(TAG, "getOriginHash download Resp is null");
            return "";
        }

        return downloadResp.d();
    }

    /**
     * Only two equal, non-empty hashes return false. A null or empty map, a missing or empty
     * "currentHash", a missing or empty "<model>-hash", or differing values all return true.
     * Example: "currentHash" "a1" and "m1-hash" "a1" give false; "a1" against "a2" gives true.
     */
    @Override
    public boolean isModelFileNeedUpdate(MLRemoteModel remoteModel, Map<String, String> configItem) {
        if (configItem == null || configItem.isEmpty()) {
            x6.e_2.c(TAG, "isModelFileNeedUpdate configItem invalid");
            return true;
        }

        String currentHash = configItem.get("currentHash");

        if (currentHash == null || currentHash.isEmpty()) {
            x6.e_2.c(TAG, "isModelFileNeedUpdate currentHash invalid");
            return true;
        }

        String originHash = configItem.get(remoteModel.getModelName() + "-hash");

        if (originHash == null || originHash.isEmpty()) {
            x6.e_2.c(TAG, "isModelFileNeedUpdate originHash invalid");
            return true;
        }

        if (!currentHash.equals(originHash)) {
            return true;
        }
        return false;
    }

    /**
     * Compares the stored "<model>-hash" with d() from the fresh response, and returns true
     * whenever either side cannot be read. Unlike isModelFileNeedUpdate, an empty stored hash is
     * not rejected here; it is compared like any other value.
     */
    @Override
    public boolean isModelVersionNeedUpdated(MLRemoteModel remoteModel, ModelResponse httpRsp,
        Map<String, String> oldConfigItem) {
        if (oldConfigItem == null || oldConfigItem.isEmpty()) {
            x6.e_2.c(TAG, "isModelVersionNeedUpdated configItem invalid");
            return true;
        }

        if (!isRespValid(httpRsp)) {
            return true;
        }

        ModelUrlQueryResponse respContent = new e_2().h(httpRsp.getResponseBody(), ModelUrlQueryResponse.class);

        if (respContent.a() == null || respContent.a().size() == 0) {
            x6.e_2.c(TAG, "isModelVersionNeedUpdated ModelResponse invalid");
            return true;
        }

        ModelDownloadResp modelDownloadResp = (ModelDownloadResp) respContent.a().get(0);

        if (modelDownloadResp == null || oldConfigItem.get(remoteModel.getModelName() + "-hash") == null) {
            x6.e_2.c(TAG, "isModelVersionNeedUpdated hash invalid");
            return true;
        }

        // equals is called on the stored hash, so a null d() counts as a mismatch and returns
        // true.
        if (!oldConfigItem.get(remoteModel.getModelName() + "-hash").equals(modelDownloadResp.d())) {
            return true;
        }

        return false;
    }
}
