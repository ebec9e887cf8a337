/*
 * One diabetes complication entry with ID, name, status and description as listed by the server;
 * unknown keys are skipped.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiabetesComplication implements Serializable {
    private static final long serialVersionUID = 7815097476087021904L;
	public String complication_id;
	public String name;
	public String status;
	public String description;
}
