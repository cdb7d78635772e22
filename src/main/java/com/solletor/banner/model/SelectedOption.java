/*
 * Records five mutable on/off flags, named for name, phone, email, web and address, behind plain
 * getters and setters.
 */
package com.solletor.banner.model;

public class SelectedOption {

    public boolean isNameSelected() {
        return isNameSelected;
    }

    public void setNameSelected(boolean nameSelected) {
        isNameSelected = nameSelected;
    }

    public boolean isPhoneSelected() {
        return isPhoneSelected;
    }

    public void setPhoneSelected(boolean phoneSelected) {
        isPhoneSelected = phoneSelected;
    }

    public boolean isEmailSelected() {
        return isEmailSelected;
    }

    public void setEmailSelected(boolean emailSelected) {
        isEmailSelected = emailSelected;
    }

    public boolean isWebSelected() {
        return isWebSelected;
    }

    public void setWebSelected(boolean webSelected) {
        isWebSelected = webSelected;
    }

    public boolean isAddressSelected() {
        return isAddressSelected;
    }

    public void setAddressSelected(boolean addressSelected) {
        isAddressSelected = addressSelected;
    }


    public boolean isNameSelected = false, isPhoneSelected = false,
            isEmailSelected = false, isWebSelected = false, isAddressSelected = false;

    /**
     * Sets all five flags at once, in the order name, phone, email, web, address.
     */
    public SelectedOption(boolean isNameSelected, boolean isPhoneSelected, boolean isEmailSelected, boolean isWebSelected, boolean isAddressSelected) {
        this.isNameSelected = isNameSelected;
        this.isPhoneSelected = isPhoneSelected;
        this.isEmailSelected = isEmailSelected;
        this.isWebSelected = isWebSelected;
        this.isAddressSelected = isAddressSelected;
    }

    public SelectedOption() {
    }
}
