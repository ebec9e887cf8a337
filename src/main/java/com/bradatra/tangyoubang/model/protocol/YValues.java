/*
 * Holds a titled series of integer values with min, max and interval settings; unknown JSON fields
 * are dropped.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class YValues implements Serializable{

	private static final long serialVersionUID = -4815147564642287165L;
	
	public String title;
	public int min_value;
	public Integer[] values;
	public int max_value;
	public int interval_value;
	
}
