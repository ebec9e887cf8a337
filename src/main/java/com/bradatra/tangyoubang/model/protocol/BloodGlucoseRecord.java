/*
 * One blood glucose reading: value and unit as strings, the measure type, the patient and acting
 * user as both IDs and nested objects, and record and creation times.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

import java.io.Serializable;

/**
 * 血糖测量记录
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BloodGlucoseRecord extends Status implements Serializable {

    private static final long serialVersionUID = 553345766318704150L;

    public String record_id;

	/**
	 * Value and unit arrive as separate strings, so a value is only meaningful read with its unit.
	 */
	public String blood_value;
	public String blood_unit;
	public String measure_type;
	public String patient_id;
	public String actor_id;
	public Patient patient;
	public User actor;
	public String record_time;
	public String created_time;

}
