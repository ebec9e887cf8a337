/*
 * Binds one page of hospitals from JSON with a total count; undeclared keys are skipped.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Hospital;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalEvent implements Serializable {
    /**
     * Bound from the JSON key prev_cursor, not previous_cursor as in most list events.
     */
    public int prev_cursor;
    public int next_cursor;
    public int total_number;
    public List<Hospital> list;
}
