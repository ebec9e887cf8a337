/*
 * Holds a page of FitnessToolRecord items with cursors and a total, plus an integer diabetes type.
 * Unknown properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.FitnessToolRecord;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiagnoseRecordsEvent implements Serializable {

    private static final long serialVersionUID = -3776920400798907785L;

    public int next_cursor;

    public int previous_cursor;

    public int total_number;

    /**
     * Stays 0 when the JSON omits it.
     */
    public int diabetes_type;

    public List<FitnessToolRecord> list;
}
