/*
 * Binds a page of specialist doctors with a total. As in HospitalEvent, the back cursor comes from
 * the key prev_cursor.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.SpecialistDoctor;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialistDoctorEvent implements Serializable {
	public int prev_cursor;
	public int next_cursor;
	public int total_number;
	public List<SpecialistDoctor> list;
}
