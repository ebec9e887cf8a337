/*
 * Binds a page of question-answer list entries from JSON, with previous and next cursors and a
 * total count. Undeclared keys are skipped during binding.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswerList;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionAnswerEvent implements Serializable {
	private static final long serialVersionUID = 1L;
    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<QuestionAnswerList> list;

}
