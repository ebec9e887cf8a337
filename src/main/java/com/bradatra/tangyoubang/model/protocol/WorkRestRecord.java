/*
 * Records one work-rest entry on top of the Status fields. The user and patient appear both as id
 * strings and as nested objects, while the type, status and time stay as strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WorkRestRecord extends Status{
	private static final long serialVersionUID = 3091394620853793565L;
	
	public String record_id;// 记录ID
	public String actor_id;// 用户
	public String patient_id;// 患者
	public User actor;// 用户
	public Patient patient;// 患者
	public String work_rest_type;// 作息类型
	public String created_time;// 记录时间
	public String record_time;// 作息记录时间
	public String work_rest_status;// 作息状态
	public String work_rest_time;// 作息时间

}
