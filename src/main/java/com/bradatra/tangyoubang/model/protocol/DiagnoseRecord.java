/*
 * A diagnosis record for a patient: type, HbA1c value, hospital, remark, record time, the acting
 * user and attached files.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiagnoseRecord extends Status implements Serializable {
    private static final long serialVersionUID = 852477557036427940L;
    
	public String record_id;
	public String patient_id;
	public String actor_id;
	public Patient patient;
	public User actor;
	public String file_ids;					// 服务端返回的以","分隔的文件ID列表
	/**
	 * Holds one FileMeta object; the IDs in file_ids must be split on commas to get each attached
	 * file.
	 */
	public FileMeta file_metas;
	public String record_time;
	public String diagnose_type;
	public String hba1c;					// 糖化血红蛋白
	public String hospital;					// 医院
	public String remark;					// 备注
	public String created_time;

}
