/*
 * Holds one page of followers read from JSON by Jackson: previous and next int cursors, the
 * overall total and the page's entries. Unknown keys are skipped.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Follower;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowersEvent implements Serializable {
	private static final long serialVersionUID = -6806389012804562742L;
    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<Follower> list;
}
