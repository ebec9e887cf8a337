/*
 * Groups three thumbnail sizes, each giving a name plus its width and height as strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Thumb implements Serializable {
	private static final long serialVersionUID = -444574614314434345L;

	/**
	 * Declared without static, so each instance belongs to an enclosing Thumb instance.
	 */
	public class Big implements Serializable {
		public String name;
		public String width;
		public String height;
	}
	
	public class Middle implements Serializable {
		public String name;
		public String width;
		public String height;
	}
	
	public class Small implements Serializable {
		public String name;
		public String width;
		public String height;
	}
	
	/**
	 * Holds the big size; Jackson binds it by the field name, so the JSON key must be bid.
	 */
	public Big bid;
	public Middle middle;
	public Small small;
	
}
