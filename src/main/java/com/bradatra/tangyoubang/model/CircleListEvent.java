/*
 * Holds a page of Group items with a total and cursors.
 */
package com.bradatra.tangyoubang.model;

import com.bradatra.tangyoubang.model.protocol.Group;

import java.io.Serializable;
import java.util.List;

public class CircleListEvent implements Serializable {
    private static final long serialVersionUID = 1L;
    public int total_number;
    /**
     * Named prev_cursor, unlike the previous_cursor used elsewhere, so the JSON key must match
     * this spelling.
     */
    public int prev_cursor;
    public int next_cursor;
    public List<Group> list;

}
