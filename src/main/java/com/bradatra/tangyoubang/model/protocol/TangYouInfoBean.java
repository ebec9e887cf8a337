/*
 * Holds one info entry with a title, subtitle and image reference as strings; other JSON fields
 * are dropped.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TangYouInfoBean implements Serializable{
	private static final long serialVersionUID = 2463098830512066675L;
	public String subtitle;
	public String title;
	public String img;
}
