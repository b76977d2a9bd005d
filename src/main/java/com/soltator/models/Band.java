/*
 * Plain serializable data holder for one band: image, name, description and explore query strings,
 * plus one Type constant.
 */
package com.soltator.models;

import java.io.Serializable;

public class Band implements Serializable {

    public enum Type {
        editorial_marketing,
        computational,
        offers,
        price_agent,
        MIXED_CASES,
        MIXED_CASE_BANNER,
        unknown,
    }

    public String image;
    public String name;
    public String description;
    public String explore_query;
    public Type type;
}
