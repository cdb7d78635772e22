/*
 * Pairs a File with a flag named isAd; both fields are public and mutable.
 */
package com.solletor.banner.model;

import java.io.File;

public class StatusFile {
    public File mFile;
    public boolean isAd = false;

    /**
     * The file is stored as given, and null is not rejected.
     */
    public StatusFile(File file, boolean isAd) {
        this.mFile = file;
        this.isAd = isAd;
    }

    public File getFile() {
        return mFile;
    }

    public void setFile(File file) {
        this.mFile = file;
    }


    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }
}
