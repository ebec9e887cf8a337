/*
 * Holds one page of friends bound from JSON, with int cursors for paging back and forward, the
 * overall count and the entries. Unknown keys are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Friend;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendsEvent implements Serializable {
    private static final long serialVersionUID = -6806389012804562742L;

    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<Friend> list;
}
