/*
 * Holds what a personal home page shows, read from JSON: avatar, relation, diabetes age, names,
 * counters, backgrounds, motto, latest activity, points and level bounds, check-in flag, gender
 * and background type, plus the error and desc fields from Status.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Avatar;
import com.bradatra.tangyoubang.model.protocol.FileMeta;
import com.bradatra.tangyoubang.model.protocol.FriendRelation;
import com.bradatra.tangyoubang.model.protocol.Motto;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalHomePageEvent extends Status {
    private static final long serialVersionUID = 7919101441508794495L;
    public Avatar avatar;
    public FriendRelation relation;
    public String diabetes_age_string;
	public String diabetes_age;
    public String display_name;
    /**
     * Counters arrive as strings, so arithmetic needs parsing. A missing key leaves the field null
     * rather than 0.
     */
    public String fans_counts;
    /**
     * An array, so several background files may come back at once.
     */
    public FileMeta[] background_file;
    public String friend_counts;
    public String[] file_ids;
    public String visitors_counts;
    public Motto user_motto;
    public NewsFeed activity;
    public String new_fans_counts;
    public String praise_counts;
    public String like_count;//被赞总数
    public String xp;//糖豆
    public String gold;//金豆
    public String rank_level;//糖豆等级
    public String premium;//比赛金钱
    public String rank_level_min_xp_limit;//等级最低糖豆
    public String rank_level_max_xp_limit;//等级最高糖豆
    public boolean is_check_in;//是否签到过
    /**
     * If the key is missing, the field stays 0, which the inline comment reads as not filled in.
     */
    public int gender;//性别 0未填，1男2女
    public int background_type;//背景类型，0相册中选择，1系统提供直接返回背景内容 ，2网络背景
}
