/*
 * Holds the rest and wake times as strings exactly as decoded; other JSON fields are ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RestTime implements Serializable{

	private static final long serialVersionUID = -161002241064852167L;
	
	public String rest_time; // 休息时间
	public String wake_time; // 起床时间

}
