/*
 * Holds one page of foods, with paging fields kept as strings and with the error and desc fields
 * that Status adds.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Food;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FoodListEvent extends Status {
	/**
	 * Shares its serial id value with FoodCategoryListEvent; the two are separate classes.
	 */
	private static final long serialVersionUID = -6107539537233894321L;
	
	public String previous_cursor;
	public String next_cursor;
	public String total_number;
	public List<Food> list;

	
}
