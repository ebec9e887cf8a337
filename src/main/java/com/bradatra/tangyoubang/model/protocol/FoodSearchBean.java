/*
 * One food search hit holding name, image and heat_per_100weight, all as strings taken from the
 * matching JSON keys.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FoodSearchBean implements Serializable {

    private static final long serialVersionUID = 8950995657616248583L;

    public String name;
    public String img;
    public String heat_per_100weight;
}
