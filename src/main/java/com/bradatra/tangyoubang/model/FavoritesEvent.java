/*
 * Holds a page of Favorite items with cursors and a total, on top of Status. Jackson skips any
 * unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.Favorite;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoritesEvent extends Status implements Serializable {

    private static final long serialVersionUID = 8551501520652026748L;
    public List<Favorite> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
