/*
 * One exercise category with type, name, description, image URL and status, as listed by the
 * server; unknown keys are skipped.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseCategory implements Serializable {
    private static final long serialVersionUID = -2860715183967119042L;
	public String category_id;
    public String type;
    public String name;
    public String description;
    public String image_url;        // 当前可以使用统一图片
    public String status;
    
}
