/*
 * Holds one page of news feed entries with int cursors and a total. It inherits error and desc
 * from Status, so a failure arrives in the same object.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.NewsFeed;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsFeedsEvent extends Status{

    private static final long serialVersionUID = 4928916778280682799L;

    public int previous_cursor;
    public int next_cursor;
    public int total_number;
    public List<NewsFeed> list;
}
