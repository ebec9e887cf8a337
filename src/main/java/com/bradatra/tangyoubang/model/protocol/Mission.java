/*
 * A mission assigned to a patient that holds the template it came from and its list of objectives.
 * It extends Status, and its own status string marks whether a reward was given, coded as its
 * comment lists.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Mission extends Status implements Serializable {

    private static final long serialVersionUID = -7944716230667945892L;

    public String mission_id;

    public String user_id;
    public String patient_id;
    public String last_init_time;
    public String type;

    // 0:未奖励过，1：已奖励过
    public String status;

    public String created_time;
    public String illness_id;
    public String last_judge_time;
    public MissionTemplate template;
    public List<Objective> objectives;
}
