/*
 * One meal record linking a patient, the acting user and a Food item, with meal type, time, cost
 * and the suggested calorie intake for that meal.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DineRecord extends Status implements Serializable {
    
    private static final long serialVersionUID = -2973534279382577723L;
    
    public String record_id;
    public String patient_id;
    public String actor_id;
    /**
     * food_id is the bare reference; food holds the nested Food object when the server embeds it.
     */
    public String food_id;
    public String dine_type;
    public String record_time;
    public String food_cost;
	public String created_time;
	public String calorie_goal;					// 一餐的建议摄入热量值
	public Patient patient;
	public User actor;
	public Food food;

}
