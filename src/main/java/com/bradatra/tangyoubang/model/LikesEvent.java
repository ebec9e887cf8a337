/*
 * Holds one page of likes from JSON, with int paging cursors, a total count and the entries. Keys
 * not declared here are ignored when binding.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Like;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LikesEvent implements Serializable {
    private static final long serialVersionUID = 4430070808555249106L;

    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<Like> list;
}
