/*
 * Gathers mission progress from JSON: the acting user, completion figures, guide text, glucose and
 * diabetes data and the mission groups, alongside the error and desc fields from Status.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.BloodGlucoseRecord;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.MissionGroup;
import com.bradatra.tangyoubang.model.protocol.User;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissionRecoredEvent extends Status implements Serializable {
    private static final long serialVersionUID = -3084289999018383256L;
    
    public User actor;
    /**
     * A float while mission_count is an int, so a value like 2.5 binds without loss.
     * complete_percent arrives separately as text and is not computed here.
     */
    public float complete_count;
    public String complete_percent;
    public int mission_count;
    public String guide_language;
    //血糖信息
    public String blood_glucose_info;
    //血糖测试记录
	public BloodGlucoseRecord blood_glucose_record;
	//糖尿病资料
    public DiabetesProfile diabetes_profile;
    public String message;
    public String type;
    public List<MissionGroup> mission_groups;

}
