/*
 * Holds a name with a width and height that are kept as strings, so callers parse them before any
 * size arithmetic.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Origin implements Serializable {

	private static final long serialVersionUID = -3632969388126127801L;

	public String width;
	public String height;
	public String name;
}
