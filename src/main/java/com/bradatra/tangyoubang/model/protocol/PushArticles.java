/*
 * Describes one push of articles to a column, carrying both the bare article ids and the decoded
 * Article objects; unknown JSON fields are ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushArticles implements Serializable{
	private static final long serialVersionUID = -8939387875832055397L;
	public int push_id;//推送id
	public String push_time;//推送时间
	public String[] article_ids;//文章id列表
	public List<Article> articles;//文章列表
	public int day;//天数
	public int column_id;//栏目id
}
