/*
 * Binds a page of topics from JSON, with int cursors and a total count. The entries come from the
 * key questions rather than list, so the JSON must use that name.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Topic;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionListEvent implements Serializable {
	private static final long serialVersionUID = 6955569218621576456L;
	public int previous_cursor;
    public int next_cursor;
    public int total_number;
    
    public List<Topic> questions;	
    

}
