/*
 * Holds a page of BroadCast items with cursors and a total. Unknown JSON properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.BroadCast;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadCastsEvent implements Serializable {
    private static final long serialVersionUID = -3110235733353443462L;
    /**
     * Jackson maps this field by its exact name, so the JSON key must be broadscasts.
     */
    public List<BroadCast> broadscasts;
    public int previous_cursor;
    public int next_cursor;
    public int total_number;
}
