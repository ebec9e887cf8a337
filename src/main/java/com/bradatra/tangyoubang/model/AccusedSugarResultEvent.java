/*
 * Holds one page of Topic items with previous and next cursors and a total count, filled by
 * Jackson, which skips any unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Topic;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccusedSugarResultEvent implements Serializable {

    private static final long serialVersionUID = -3764315665372757446L;
    public List<Topic> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;

}
