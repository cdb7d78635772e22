/*
 * Wraps a list of TextPoint entries kept by reference as given: the getter returns the same list
 * object, so changes made through it show in this holder.
 */
package com.solletor.banner.model.motion;

import java.util.List;

public class WishTextPoint {
    public List<TextPoint> mTextPointList;

    public WishTextPoint() {
    }

    public List<TextPoint> getTextPointList() {
        return mTextPointList;
    }

    public void setTextPointList(List<TextPoint> textPointList) {
        mTextPointList = textPointList;
    }

    public WishTextPoint(List<TextPoint> textPointList) {
        mTextPointList = textPointList;
    }
}
