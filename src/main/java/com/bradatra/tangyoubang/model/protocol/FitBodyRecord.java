/*
 * One body measurement record with a type and unit, tied to a patient and the acting user, plus
 * record and creation times.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.bradatra.tangyoubang.model.Status;

public class FitBodyRecord extends Status {
    private static final long serialVersionUID = -3292309042327198888L;
    
	public String record_id;
	public String type_body;
	public String type_unit;
	public String patient_id;
	public String actor_id;
	public Patient patient;
	public User actor;
	public String record_time;
	public String created_time;

}
