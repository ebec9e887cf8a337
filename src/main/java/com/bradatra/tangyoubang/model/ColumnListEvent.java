/*
 * Holds a page of Column items with cursors and a total, on top of Status. Unknown JSON properties
 * are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Column;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ColumnListEvent extends Status {
    private static final long serialVersionUID = 5587281771056202186L;

    public List<Column> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
