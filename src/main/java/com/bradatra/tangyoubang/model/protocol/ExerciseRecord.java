/*
 * A logged exercise session: duration and calories burned, the ExerciseItem done, the patient and
 * acting user, and record and creation times.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseRecord extends Status implements Serializable {
    private static final long serialVersionUID = 9021444335797844989L;
    
	public String record_id;
	public String patient_id;
	public String actor_id;
	/**
	 * Duration and calories arrive as strings and need parsing before arithmetic.
	 */
	public String duration;
	public String consume_calories;
	public Patient patient;
	public User actor;
	public String record_time;
	public String created_time;
	public ExerciseItem exercise_item;
	
}
