/*
 * Article as the server sends it, mapped field by field from snake_case JSON keys; IDs, times and
 * even the praise count are kept as strings, and unknown keys are dropped.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Article implements Serializable {
    
    private static final long serialVersionUID = 7031994148941607679L;
    
    public String article_id;
    public String title;
    public String short_content;
    public String created_time;
    public String modified_time;
    public String category_id;
    public String type_id;
    public String status;
    public String image1_url;
    public String image2_url;
    public String html_url;
    public String temp_content;
    public String column_id;
    public String age_mark;
    public String actor_id;
    public String illness_id;
    /**
     * A string, not a number, so callers must parse it before any arithmetic.
     */
    public String praise_count;
    /**
     * Nested column and category objects, present alongside the bare column_id and category_id.
     */
    public Column column;
    public InformationCategory category;
    public boolean is_favorite;

}
