/*
 * Holds an integer status and a message string from JSON. Unknown properties are skipped.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckJoinHospitalEvent implements Serializable {

    private static final long serialVersionUID = -7795627134000704405L;
    public int status;
    public String msg;
}
