/*
 * Carries one page of food categories plus the error and desc fields inherited from Status, so a
 * single JSON object fills both.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.FoodCategory;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FoodCategoryListEvent extends Status {
	private static final long serialVersionUID = -6107539537233894321L;
	
	/**
	 * Cursors and total arrive as strings here, unlike the int cursors of most other list events.
	 */
	public String previous_cursor;
	public String next_cursor;
	public String total_number;
	public List<FoodCategory> list;

}
