/*
 * A single exercise within a category, with name, description, calories burned, image URL and
 * status.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseItem implements Serializable {
    private static final long serialVersionUID = -2975303693127541469L;
	public String exercise_id;
    public String category_id;
    public String name;
    public String description;
    /**
     * A string; parse it before adding it into totals.
     */
    public String consume_calories;
    public String image_url;
    public String status;
}
