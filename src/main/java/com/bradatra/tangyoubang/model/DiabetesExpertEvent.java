/*
 * Holds a page of DoctorProfile items with cursors and a total. Unknown JSON properties are
 * ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiabetesExpertEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The JSON key must be doctor_profiles, not list.
     */
    public List<DoctorProfile> doctor_profiles;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;

}
