package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Extends Actor, so JSON keys for the inherited fields are filled too.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User extends Actor {
	private static final long serialVersionUID = -1588055414713535896L;
	
	public String gender;// 性别
	public String user_id;// 用户
	public String gold;// 银币
	public String xp;// 经验
	public String rank_level;// 等级
	public String region_name;// 地区
	public String country_id;// 国家
	public String latitude;// 纬度
	public String longitude;// 经度
	public String real_name;// 真实姓名
	public Motto motto;// 座右铭
	public String doctor_id;// 主治医生
	/**
	 * is_band_* booleans and is_bind_* strings bind to different JSON keys; filling one never
	 * fills the other.
	 */
	public boolean is_band_qq;
	public boolean is_band_weibo;
	public String is_bind_qq;// 是否绑定QQ
	public String is_bind_weibo; // 是否绑定微博
	public String is_locked_out;// 是否被锁定
	public String lockout_util_time;// 锁定截止时间
	public String is_forbid;// 是否禁止发言
	public String max_browse_clinic_topic_id;// 科室最大浏览帖子
	public String forbid_util_time;// 禁止截止时间
	public String tutorial;// 是否有教程
	public String last_login_time;
	public String created_time;
}
