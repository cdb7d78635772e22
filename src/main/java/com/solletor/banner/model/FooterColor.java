/*
 * Holds three color strings, stored exactly as given, in a mutable value object with plain getters
 * and setters.
 */
package com.solletor.banner.model;

public class FooterColor {
    /**
     * The fields are public, so callers may bypass the accessors, and nothing checks their format
     * or rejects null.
     */
    public String firstColor, secondColor, threadColor;

    /**
     * Takes the values in the order first, second, thread.
     */
    public FooterColor(String firstColor, String secondColor, String threadColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.threadColor = threadColor;
    }

    public String getFirstColor() {
        return firstColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getThreadColor() {
        return threadColor;
    }

    public void setFirstColor(String firstColor) {
        this.firstColor = firstColor;
    }

    public void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public void setThreadColor(String threadColor) {
        this.threadColor = threadColor;
    }
}
