/*
 * Carries the placement of one image: position, scale, rotation in degrees, horizontal and
 * vertical flip flags and an image string, with a getter and setter for each and three
 * constructors. It holds no logic; callers fill it and read it back unchanged.
 */
package com.solletor.banner.model.motion;

public class ImagePoint {
    private float X;
    private float Y;
    private float Scale;
    private float rotationDegree;
    private boolean isFlipHorizontal;
    private boolean isFlipVertical;
    /**
     * Passed through as given; this class never reads or checks its content.
     */
    private String imageString;

    /**
     * Leaves every float at 0, both flips false and imageString null, so callers must set each
     * value they need.
     */
    public ImagePoint() {
    }

    public String getImageString() {
        return imageString;
    }

    public float getRotationDegree() {
        return rotationDegree;
    }

    public float getScale() {
        return Scale;
    }

    public float getX() {
        return X;
    }

    public float getY() {
        return Y;
    }

    public boolean isFlipHorizontal() {
        return isFlipHorizontal;
    }

    public boolean isFlipVertical() {
        return isFlipVertical;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        isFlipHorizontal = flipHorizontal;
    }

    public void setFlipVertical(boolean flipVertical) {
        isFlipVertical = flipVertical;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public void setRotationDegree(float rotationDegree) {
        this.rotationDegree = rotationDegree;
    }

    public void setScale(float scale) {
        Scale = scale;
    }

    public void setX(float x) {
        X = x;
    }

    public void setY(float y) {
        Y = y;
    }

    public ImagePoint(float x, float y, float scale, float rotationDegree, boolean isFlipHorizontal, boolean isFlipVertical, String imageString) {
        X = x;
        Y = y;
        Scale = scale;
        this.rotationDegree = rotationDegree;
        this.isFlipHorizontal = isFlipHorizontal;
        this.isFlipVertical = isFlipVertical;
        this.imageString = imageString;
    }

    /**
     * Same as the full constructor but with no rotation argument, so rotationDegree keeps its
     * default of 0.
     */
    public ImagePoint(float x, float y, float scale, boolean isFlipHorizontal, boolean isFlipVertical, String imageString) {
        X = x;
        Y = y;
        Scale = scale;
        this.isFlipHorizontal = isFlipHorizontal;
        this.isFlipVertical = isFlipVertical;
        this.imageString = imageString;
    }
}
