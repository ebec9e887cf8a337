/*
 * Records one logged exercise entry on top of the Status fields. User, patient and sport each
 * appear both as an id string and as a nested object, so code can use the id alone or the decoded
 * object.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportRecord extends Status {
	private static final long serialVersionUID = -3772012408057464580L;
	
	public String record_id;// 记录ID
	public String actor_id;// 用户
	public String patient_id;// 患者
	public User actor;// 用户
	public Patient patient;// 患者
	public String sport_id;// 运动ID
	public SportItem sport_item;// 运动
	public String record_time;// 运动时间
	public String created_time;// 记录时间
	public String cost_minutes_type;// 消耗时间
	public String cost_calories;// 消耗卡路里
	
}
