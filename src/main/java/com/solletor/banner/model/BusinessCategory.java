/*
 * Gson-mapped business category of an id and a name; the public constructor also lets categories
 * be built in code, for example to append to BusinessCategoryRes's list.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One business category of the profile form's spinner.
 */
public class BusinessCategory {

    /**
     * Boxed, so a missing id parses as null and getId can return null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public BusinessCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
