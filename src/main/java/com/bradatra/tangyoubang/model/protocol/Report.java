/*
 * Adds no fields to Status, so a decoded report keeps only the Status fields and drops the rest.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Report extends Status implements Serializable {
	private static final long serialVersionUID = 2028741865042118005L;
}
