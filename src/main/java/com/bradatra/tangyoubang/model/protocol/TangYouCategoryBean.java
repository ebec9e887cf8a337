/*
 * Holds one category entry with a time, title and image reference as strings; other JSON fields
 * are dropped.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TangYouCategoryBean implements Serializable{
	private static final long serialVersionUID = -8929478162198521542L;
	public String time;
	public String title;
	public String img;
}
