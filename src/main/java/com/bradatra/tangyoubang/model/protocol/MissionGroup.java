/*
 * Gathers the mission records shown under one daily check-in heading, with its id, title and
 * description held as strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MissionGroup implements Serializable {

    private static final long serialVersionUID = 5432977292469528753L;

    // 运动1组，2组，3组..
    public String group_id;

    // 每日打卡标题
    public String group_title;

    // 每日打卡描述
    public String group_description;
    public String group;

    // 本项目运动列表
    public List<MissionRecord> mission_records;
}
