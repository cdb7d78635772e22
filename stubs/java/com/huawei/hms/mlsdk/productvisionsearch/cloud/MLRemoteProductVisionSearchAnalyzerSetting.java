// Stand-in for HMS ML Kit's MLRemoteProductVisionSearchAnalyzerSetting: the settings of a product
// search (product set, most results, region, border extraction), as the plugin sets them.
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

public class MLRemoteProductVisionSearchAnalyzerSetting {

    private final String productSetId;

    private final int largestNumOfReturns;

    MLRemoteProductVisionSearchAnalyzerSetting(String productSetId, int largestNumOfReturns) {
        this.productSetId = productSetId;
        this.largestNumOfReturns = largestNumOfReturns;
    }

    public String getProductSetId() {
        return productSetId;
    }

    public int getLargestNumOfReturns() {
        return largestNumOfReturns;
    }

    public static class Factory {
        private String productSetId;

        private int largestNumOfReturns = 20;

        /** Border extraction and region only steer the remote service; there is none here. */
        public Factory setBorderExtract(boolean borderExtract) {
            return this;
        }

        public Factory setRegion(int region) {
            return this;
        }

        public Factory setProductSetId(String productSetId) {
            this.productSetId = productSetId;
            return this;
        }

        public Factory setLargestNumOfReturns(int largestNumOfReturns) {
            this.largestNumOfReturns = largestNumOfReturns;
            return this;
        }

        public MLRemoteProductVisionSearchAnalyzerSetting create() {
            return new MLRemoteProductVisionSearchAnalyzerSetting(productSetId, largestNumOfReturns);
        }
    }
}
