/*
 * Holds a page of FavoriteQuestion items with cursors and a total. It does not extend Status.
 * Unknown JSON properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.FavoriteQuestion;

import java.io.Serializable;
import java.util.List;

/**
 * 收藏的问题的model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoritesQuestionEvent implements Serializable {

    private static final long serialVersionUID = 8551501520652026748L;
    public List<FavoriteQuestion> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
