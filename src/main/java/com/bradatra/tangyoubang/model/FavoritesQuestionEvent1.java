/*
 * Holds a page of AbsFavorite items with cursors and a total. How each element is built depends on
 * that type's own Jackson setup.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.AbsFavorite;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏问题和收藏问题答案 的model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoritesQuestionEvent1 implements Serializable {


    private static final long serialVersionUID = 8551501520652026748L;
    public List<AbsFavorite> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
