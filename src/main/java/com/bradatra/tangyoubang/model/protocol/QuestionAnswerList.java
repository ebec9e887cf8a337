/*
 * Wraps a JSON object whose list field holds the answers; any other fields in the payload are
 * ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionAnswerList implements Serializable{

	private static final long serialVersionUID = -253704052993086522L;
	
	public List<QuestionAnswer> list;
}
