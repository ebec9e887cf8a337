/*
 * One food item from the server, with nutrition values and an image link kept as strings;
 * FitnessToolRecord embeds it as its food field.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Food implements Serializable {

    private static final long serialVersionUID = 6984449709577019665L;

    public String food_id;
    public String category_id;
    public String name;
    public String weight;
    /**
     * Nutrition amounts are text and must be parsed before they are summed.
     */
    public String calories;
    public String protein;
    public String carbohydrate;
    public String axunge;
    public String description;
    public String image_url;
}
