/*
 * Supplies the request and reads the response for a custom model's download-info query.
 * getRequestUrl and getRequestBody form the query. getDownloadUrl, getModelFileName and getHaField
 * each get a ModelUrlQueryResponse from e_2.h and use only the first entry of its list.
 * handleRequestFail turns a failed response into an MLException. When the response or its list is
 * unusable, the reading methods return "".
 */
package com.huawei.hms.mlsdk.custom.download.strategy;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.custom.download.data.ModelDownloadMeta;
import com.huawei.hms.mlsdk.custom.download.data.ModelDownloadResp;
import com.huawei.hms.mlsdk.custom.download.data.ModelUrlQueryResponse;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;
import com.huawei.hms.mlsdk.model.download.strategy.ModelDownloadStrategy;

import k5.e_2;

import n7.a_2;

/**
 * ModelDownloadStrategy implementation for custom models.
 */
@KeepOriginal
public class DownloadManager extends ModelDownloadStrategy {
    private static final String TAG = "MLCustModel_SDK_DownloadManager";

    private static final String MODEL_URL_QUERY_URL = "/v1/model/downloadInfo";

    /**
     * Same test as ConfigManager's: the response and its body must be non-null, and the body must
     * be non-empty, before any parsing.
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
     * The address is read in two passes. a() of the first entry is itself a string, which e_2.h
     * turns into a ModelDownloadMeta, and that object's a() is returned. An empty or null a()
     * returns "" before the second pass.
     */
    @Override
    public String getDownloadUrl(ModelResponse httpRsp) {
        if (!isRespValid(httpRsp)) {
            return "";
        }

        ModelUrlQueryResponse respContent = new e_2()
                .h(httpRsp.getResponseBody(),
                        ModelUrlQueryResponse.class);

        if (respContent.a() == null || respContent.a().size() == 0) {
            x6.e_2.c(TAG, "ModelResponse invalid");
            return "";
        }

        ModelDownloadResp downloadResp = (ModelDownloadResp) respContent.a().get(0);

        if (downloadResp == null) {
            x6.e_2.c(TAG, "download Resp is null");
            return "";
        }

        String downloadInfo = downloadResp.a();

        if (downloadInfo == null || downloadInfo.isEmpty()) {
            x6.e_2.c(TAG, "downloadInfo empty");
            return "";
        }

        ModelDownloadMeta modelDownloadMeta = new e_2()
                .h(downloadInfo, ModelDownloadMeta.class);
        return modelDownloadMeta.a();
    }

    /**
     * Prefixes c() of the first entry with a fixed string; for example, c() "m1" gives
     * "MLKitCustom-ModuleDownload-m1".
     */
    @Override
    public String getHaField(ModelResponse httpRsp) {
        if (!isRespValid(httpRsp)) {
            return "";
        }

        ModelUrlQueryResponse respContent = new e_2()
                .h(httpRsp.getResponseBody(),
                        ModelUrlQueryResponse.class);

        if (respContent.a() == null || respContent.a().size() == 0) {
            x6.e_2.c(TAG, "ModelResponse invalid");
            return "";
        }

        ModelDownloadResp downloadResp = (ModelDownloadResp) respContent.a().get(0);

        return "MLKitCustom-ModuleDownload-" + downloadResp.c();
    }

    /**
     * Joins c() and b() with a dot, for example "m1" and "bin" give "m1.bin". This matches the
     * value ConfigManager stores under the model name.
     */
    @Override
    public String getModelFileName(ModelResponse httpRsp) {
        if (!isRespValid(httpRsp)) {
            return "";
        }

        ModelUrlQueryResponse respContent = new e_2()
                .h(httpRsp.getResponseBody(),
                        ModelUrlQueryResponse.class);

        if (respContent.a() == null || respContent.a().size() == 0) {
            x6.e_2.c(TAG, "ModelResponse invalid");
            return "";
        }

        ModelDownloadResp downloadResp = (ModelDownloadResp) respContent.a().get(0);

        if (downloadResp == null) {
            x6.e_2.c(TAG, "download Resp is null");
            return "";
        }

        return downloadResp.c() + "." + downloadResp.b();
    }

    /**
     * The model name is placed as is between the quotes, and modelType is always 1. For example,
     * "m1" gives { "modelName": "m1", "modelType" : 1}.
     */
    @Override
    public String getRequestBody(MLRemoteModel remoteModel) {
        return "{ \"modelName\": \"" + remoteModel.getModelName() + "\", \"modelType\" : 1}";
    }

    @Override
    public String getRequestUrl() {
        return MODEL_URL_QUERY_URL;
    }

    /**
     * An unusable response returns without throwing; otherwise this method always throws. A b() of
     * "8002" gives the token exception built by a_2.a with code 19; any other value gives
     * MLException with code 2.
     */
    @Override
    public void handleRequestFail(ModelResponse modelResponse) throws MLException {
        if (!isRespValid(modelResponse)) {
            return;
        }

        ModelUrlQueryResponse urlQueryResponse = new e_2()
                .h(modelResponse.getResponseBody(),
                        ModelUrlQueryResponse.class);

        if ("8002".equals(urlQueryResponse.b())) {
            throw a_2.a(TAG, 
                    "Token is invalid or expired", 
                    "Token is invalid or expired", 
                    19);
        }
        throw new MLException("Download model failed", 2);
    }
}
