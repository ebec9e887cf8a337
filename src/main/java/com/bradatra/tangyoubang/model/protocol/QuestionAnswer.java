/*
 * Holds one answer in a question thread as decoded from JSON, with unrecognised fields dropped by
 * Jackson. Its fields match Post except that there is no parent_post link, so answers never nest
 * inside one another. Flags, counts and times stay as strings exactly as sent.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionAnswer implements Serializable{
	private static final long serialVersionUID = -1467624094927893569L;
	public String post_id;
	public String inform_count;
	public String is_invisible;// 是否隐藏
	public String like_count;// 喜欢数
	public String reply_count;// 回复数
	public String post_actor_id;
	public String message;// 帖子内容
	public String ip;
	public String has_bbcode;// 是否包含BBCode
	public String has_html;// 是否是Html
	public String has_attachment;// 附件
	public String title;// 标题
	public String layer;// 楼层
	public String topic_id;
	public String topic_title;
	public String parent_id;
	public User post_actor;// 用户
	public String is_usesig;
	public String has_smiley;// 是否有表情
	public String has_image;// 是否有图片
	public String post_actor_display_name;
	public String has_parseurl;
	public String is_deleted;// 是否删除
	public Topic topic;
	public List<FileMeta> file_meta;
	/**
	 * Bare file ids as sent; file_meta above holds the decoded file objects.
	 */
	public String[] file_ids;
	public String source;
	public String source_id;
	public String post_time;
	public String last_edit;
	public String temp_id;
	public String is_building_owner;
}
