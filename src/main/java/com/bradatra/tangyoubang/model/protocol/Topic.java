/*
 * Holds one discussion topic as decoded from JSON, with unknown fields ignored. Counters, flags
 * and timestamps stay as strings. The first and latest posts are summarised by id, time and
 * author, and the owning Group and author User are nested. digest_level is the only field decoded
 * as an int rather than kept as text.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Topic implements Serializable{
	private static final long serialVersionUID = 1L;
	public String topic_id;
	public String expire_time;
	public String read_perm;
	public String icon_id;
	public String like_count;
	public String title;
	public String post_time;
	public String reply_count;
	public String first_post_id;
	public String special;
	public String display_order;
	public String view_count;
	public String post_actor_id;
	public String post_actor_display_name;
	public String has_attachment;
	public String is_closed;
	public String is_deleted;
	public String inform_count;
	public String last_post_id;
	public String is_highlight;
	public String source;
	public String source_id;
	public String answer_actor_id;// 回答者ID
	public String answer_actor_display_name;// 回答者显示名
	public Group group;
	public User post_actor;
	public String integral_pay_points;
	public String last_post_time;
	public String last_post_actor_id;
	public String last_post_actor_display_name;
	public String has_image;
	public String type_id;
	public String is_hide;
	/**
	 * Real name of the answering actor, alongside the id and display name above.
	 */
	public String answer_actor_real_name;
	public int digest_level;
}
