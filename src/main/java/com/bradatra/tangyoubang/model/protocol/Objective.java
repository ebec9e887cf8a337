/*
 * One objective within a mission, combining server fields with local cache fields. The fields
 * records and record hold full FitnessToolRecord readings, while record_ids and record_id hold
 * only their ids, and the boolean flags track today's clock-in state and whether the time may be
 * edited. Drug and rest-time selections are embedded as separate objects.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Objective implements Serializable {

    private static final long serialVersionUID = 1300576516436071981L;

    public String objective_id;

    // 提醒时间
    public String notification_time;
    public String start_time;
    public String end_time;
    /**
     * status, is_done and is_new are strings, unlike the boolean flags further down.
     */
    public String status;
    public String is_done;
    public String is_new;
    public String reward_gold;
    public ObjectiveTemplate template;

    // 今日所有记录 血压用
    public List<FitnessToolRecord> records;
    // 单次记录用，用于展现 主界面显示用
    public FitnessToolRecord record;

    // 今日所有的所有记录id 缓存用
    public List<String> record_ids;
    // 缓存用，目标界面用
    public String record_id;

    // 显示标题
    public String display;

    // 当日打卡状态是否已经设置
    public boolean today_clock_status;

    // 是否时间不支持修改
    public boolean clock_time_modify;

    // 此任务设置保存之前是否是关闭的
    public boolean clock_closed;

    public OralDrugData oral_drug_data;
    public InjectDrugData inject_drug_data;
    public RestTime rest_time;

    /**
     * Kept as text, the same as the life_period in ObjectiveTemplate.
     */
    public String life_period;
}
