/*
 * Holds a page of answers with int cursors and a total, together with question_actor_id kept as a
 * string. Unknown keys are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswer;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionDetailEvent {
	private static final long serialVersionUID = -253704052993086522L;

	public int next_cursor;
	public int previous_cursor;
	public int total_number;
	public String question_actor_id;
	public List<QuestionAnswer> list;
}
