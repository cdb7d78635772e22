/*
 * Carries the placement and look of one piece of text: position, scale, rotation in degrees, flip
 * flags, the text itself, its color, and a shadow given by a color, a radius and x and y offsets.
 * It is a plain holder with a getter and setter per field; nothing here checks or converts values,
 * so whatever a caller stores is read back unchanged.
 */
package com.solletor.banner.model.motion;

public class TextPoint {
    private float X;
    private float Y;
    /**
     * These six placement fields match ImagePoint's by name and type, though the two classes share
     * no common type.
     */
    private float Scale;
    private float rotationDegree;
    private boolean isFlipHorizontal;
    private boolean isFlipVertical;

    private String text;
    /**
     * Both colors are kept as raw ints and are never checked here.
     */
    private int textColor;
    private int textShadowColor;
    private float textShadowRadius;
    private float textShadowX;
    private float textShadowY;

    /**
     * Leaves floats at 0, flips false, colors 0 and text null; callers set each field afterwards
     * through the setters.
     */
    public TextPoint() {

    }


    public float getRotationDegree() {
        return rotationDegree;
    }

    public float getScale() {
        return Scale;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextShadowColor() {
        return textShadowColor;
    }

    public float getTextShadowRadius() {
        return textShadowRadius;
    }

    public float getTextShadowX() {
        return textShadowX;
    }

    public float getTextShadowY() {
        return textShadowY;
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

    public void setRotationDegree(float rotationDegree) {
        this.rotationDegree = rotationDegree;
    }

    public void setScale(float scale) {
        Scale = scale;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextShadowColor(int textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    public void setTextShadowRadius(float textShadowRadius) {
        this.textShadowRadius = textShadowRadius;
    }

    public void setTextShadowX(float textShadowX) {
        this.textShadowX = textShadowX;
    }

    public void setTextShadowY(float textShadowY) {
        this.textShadowY = textShadowY;
    }

    public void setX(float x) {
        X = x;
    }

    public void setY(float y) {
        Y = y;
    }

    /**
     * Sets all twelve fields at once in declaration order, so the argument order must match it
     * exactly; swapping two floats such as textShadowX and textShadowY still compiles but stores
     * them crosswise.
     */
    public TextPoint(float x, float y, float scale, float rotationDegree, boolean isFlipHorizontal, boolean isFlipVertical, String text, int textColor, int textShadowColor, float textShadowRadius, float textShadowX, float textShadowY) {
        X = x;
        Y = y;
        Scale = scale;
        this.rotationDegree = rotationDegree;
        this.isFlipHorizontal = isFlipHorizontal;
        this.isFlipVertical = isFlipVertical;
        this.text = text;
        this.textColor = textColor;
        this.textShadowColor = textShadowColor;
        this.textShadowRadius = textShadowRadius;
        this.textShadowX = textShadowX;
        this.textShadowY = textShadowY;
    }
}
