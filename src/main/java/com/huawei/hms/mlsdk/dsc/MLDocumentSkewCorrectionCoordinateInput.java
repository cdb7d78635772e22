/*
 * Holds the corner points of a correction request; the analyzer accepts it only when the list has
 * exactly four non-null points, so the empty default is rejected.
 */
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Point;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.ArrayList;
import java.util.List;

/**
 * Document skew correction coordinate input information.
 */
@KeepOriginal
public class MLDocumentSkewCorrectionCoordinateInput {
    protected MLDocumentSkewCorrectionCoordinateInput() {
    }

    private List<Point> points = new ArrayList<>();

    public List<Point> getPoints() {
        return points;
    }

    public MLDocumentSkewCorrectionCoordinateInput(List<Point> points) {
        this.points = points;
    }
}
