/*
 * Default settings for an objective (measure count, rest type, meal type, reminder time, start
 * time and life_period), all held as strings; Objective embeds it as template.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectiveTemplate implements Serializable {

    private static final long serialVersionUID = -5958978274546597482L;

    public String id;
    public String type;
    public String title;
    // 默认值次数
    public String default_measure_type;
    public String description;

    // 作息时间
    public String work_rest_type;

    // 餐别
    public String hobby_type;

    // 提醒时间
    public String notification_time;

    public String start_time;

    public String life_period;
}
