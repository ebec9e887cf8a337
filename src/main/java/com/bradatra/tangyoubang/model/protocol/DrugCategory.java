/*
 * A drug category for an illness, carrying its drugs as a nested list of Drug objects.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrugCategory implements Serializable {
    private static final long serialVersionUID = -1550415738371364410L;
	public String category_id;
    public String illness_id;
	public String name;
	public String description;
	public String status;
	/**
	 * Null, not an empty list, when the JSON has no drugs key.
	 */
	public List<Drug> drugs;
    
}
