/*
 * Immutable holder of one search setup, built by the caller and read back by the capture screen
 * through plain getters. All four fields are final and set only in the constructor, so a
 * registered config cannot be repointed later, although the fragment object it holds can still
 * change its own state.
 */
package com.huawei.hms.mlplugin.productvisionsearch;

/**
 * What a caller registers in util.ConfigRegistry before it starts TakePhotoActivity with the key:
 * the product set to search, the service region (1001 leaves the analyzer's default), the most
 * results wanted, and the fragment that shows them.
 */
public class ProductSearchConfig {

    private final String productSetId;

    private final int region;

    private final int largestNumOfReturns;

    /**
     * Held as a raw type, so the element type of its result list is unchecked here;
     * getProductFragment returns this same instance every time it is called.
     */
    private final MLProductVisionSearchCapture.AbstractProductFragment productFragment;

    /**
     * No argument is checked: a null set id or fragment, or a zero or negative count, is stored
     * exactly as given.
     */
    public ProductSearchConfig(String productSetId, int region, int largestNumOfReturns,
        MLProductVisionSearchCapture.AbstractProductFragment productFragment) {
        this.productSetId = productSetId;
        this.region = region;
        this.largestNumOfReturns = largestNumOfReturns;
        this.productFragment = productFragment;
    }

    public String getProductSetId() {
        return productSetId;
    }

    public int getRegion() {
        return region;
    }

    public int getLargestNumOfReturns() {
        return largestNumOfReturns;
    }

    public MLProductVisionSearchCapture.AbstractProductFragment getProductFragment() {
        return productFragment;
    }
}
