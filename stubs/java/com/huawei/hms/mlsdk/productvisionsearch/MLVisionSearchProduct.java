// Stand-in for HMS ML Kit's MLVisionSearchProduct: one product found by the product search, with
// how likely it is the searched object.
package com.huawei.hms.mlsdk.productvisionsearch;

public class MLVisionSearchProduct {

    private final String productId;

    private final float possibility;

    public MLVisionSearchProduct(String productId, float possibility) {
        this.productId = productId;
        this.possibility = possibility;
    }

    public String getProductId() {
        return productId;
    }

    public float getPossibility() {
        return possibility;
    }
}
