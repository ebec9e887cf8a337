/*
 * Binds a page of topics under the key list, with int cursors and a total. It matches
 * QuestionListEvent except for the key its entries use.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Topic;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TopicListEvent implements Serializable {
	private static final long serialVersionUID = 6955569218621576456L;
	public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<Topic> list;		
    

}
