/*
 * One mission item that links a mission, its objective and a patient, with its state spread over
 * coded string fields. The fields status, result, result_status and sub_mission_type hold the
 * numbers from their comments as text, so a DONE check compares against "3", not 3.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissionRecord implements Serializable {

    private static final long serialVersionUID = -2707305137294909944L;

    public String mission_record_id;
    public String mission_type;
    public String mission_name;
    public String objective_id;
    public String mission_id;
    public String patient_id;
    public String user_id;
    public String description;

    // 本项目是否收藏
    public boolean is_collected;

    public String group;
    public String group_id;

    // 本项目描述
    public String group_description;
    public String group_result;
    public String group_result_status;

    /**
     * DISABLE = 0;
     * 
     * ENABLE = 1;
     * 
     * ACTIVE = 2;
     * 
     * DONE = 3;
     */
    public String status;
    /*
     * NOT_DONE = 0;
     * 
     * USER_ABANDONED = 1;
     * 
     * FINISH_COMPLETE = 2;
     * 
     * FINISH_FAILED = 3;
     */
    public String result;

    /*
     * NOT_JUDGED = 0;
     * 
     * JUDGED_SUCCEED = 1;
     * 
     * JUDGED_FAILED = 2;
     */
    public String result_status;

    /*
     * DEFAULT = 0;
     * 
     * REST = 1;
     * 
     * FITNESS = 2;
     */
    public String sub_mission_type;
    /**
     * Times are the server's strings, and callers parse them.
     */
    public String today_start_time;

    // 记录
    public String[] record_ids;

    // 目标
    public Objective objective;

    // 运动
    public Mission mission;

    public String notification_time;
    public String created_time;
    public String modify_time;
    /**
     * Goals and reward amounts are strings as well and must be parsed before any arithmetic.
     */
    public String calorie_goal;
    public String end_time;
    public String reward_gold;
    public String start_time;
}
