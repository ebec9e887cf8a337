/*
 * Holds one forum post as decoded from JSON by Jackson, which drops any field the class does not
 * declare. Counts and flags stay as the strings the server sends, while the author, the topic and
 * the attached file metadata arrive as nested objects.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Post implements Serializable{
	private static final long serialVersionUID = -1467624094927893569L;
	public String post_id;
	public String inform_count;
	public String is_invisible;
	public String like_count;
	public String reply_count;
	public String post_actor_id;
	public String message;
	public String ip;
	public String has_bbcode;
	public String has_html;
	public String has_attachment;
	public String title;
	public String layer;
	public String topic_id;
	public String topic_title;
	public String parent_id;
	public User post_actor;
	public String is_usesig;
	public String has_smiley;
	public String has_image;
	public String post_actor_display_name;
	public String has_parseurl;
	public String is_deleted;
	public Topic topic;
	public List<FileMeta> file_meta;
	public String[] file_ids;
	public String source;
	public String source_id;
	public String post_time;
	public String last_edit;
	/**
	 * Same type as this class, so a reply can carry the post it answers, and that post can carry
	 * its own parent in turn.
	 */
	public Post parent_post;
	public String temp_id;
	public String is_building_owner;
}
