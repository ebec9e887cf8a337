/*
 * The template a mission is built from, giving eligibility requirements (age, smoking, drinking,
 * diabetes, medicine, insulin and BMI type) plus target, period, send schedule and reward amounts.
 * All of these are strings except the boolean notification_time_changed.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissionTemplate implements Serializable {

    private static final long serialVersionUID = -5958978274546597482L;

    public String illness_id;

    // 疾病类型
    public String id;

    // 任务类型
    public String type;
    public String name;
    public String title;
    public String description;

    public String group;
    public String group_id;
    /**
     * Decodes to false when the key is absent.
     */
    public boolean notification_time_changed;

    /**
     * Reward amounts are strings and must be parsed before they are compared.
     */
    public String max_reward_gold;
    public String reward_gold_1;
    public String reward_gold_2;
    public String required_age;
    public String required_smoke;
    public String required_drink;
    public String required_diabetes;

    // 目标值
    public String target_value;
    public String body_type;
    // 是否药品
    public String hypertension;
    // 有效期
    public String period;
    public String send_period;
    public String send_time;
    public String icon;

    // 药品类型
    public String required_medicine;

    // 胰岛素类型
    public String required_insulin;

    // BMI（偏瘦，正常，偏胖，肥胖,肥胖,轻度肥胖，中度肥胖，重度肥胖）
    public String required_bmi_type;
}
