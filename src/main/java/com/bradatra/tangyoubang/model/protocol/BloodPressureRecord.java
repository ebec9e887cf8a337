/*
 * One blood pressure reading with systolic and diastolic values as strings, linked to a patient
 * and the acting user by ID and by nested object.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

/**
 * 血压测量记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BloodPressureRecord extends Status {
    private static final long serialVersionUID = -8928926909865478817L;
    
    public String record_id;
	public String measure_type;
	public String patient_id;
	public String actor_id;
	/**
	 * Both pressures are strings; parse them before comparing or charting.
	 */
	public String systolic_pressure;
	public String diastolic_pressure;
	public Patient patient;
	public User actor;
	public String record_time;
	public String created_time;
    
}
