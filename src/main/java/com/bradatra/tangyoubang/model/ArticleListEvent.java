/*
 * Holds a page of PushArticles items with cursors and a total, on top of the Status base type.
 * Jackson skips unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.PushArticles;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArticleListEvent extends Status {
    private static final long serialVersionUID = 5587281771056202186L;

    public List<PushArticles> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
