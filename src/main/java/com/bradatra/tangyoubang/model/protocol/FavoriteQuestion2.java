/*
 * Single-item variant of FavoriteQuestion that extends AbsFavorite, so it can be picked by the
 * "@class" value "FavoriteQuestion2".
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteQuestion2 extends AbsFavorite implements Serializable {
    
    /**
     * Same value as in FavoriteQuestion; Java serialization still tells the two apart by class
     * name.
     */
    private static final long serialVersionUID = 1835359842403360116L;

    public String favorite_item_id;
    public String identity_hash;

    public int favorite_id;

    public boolean is_favorite;
    public String source_id;

    public String favorite_type_id;
    public String created_time;
    public String source;
    /**
     * One object, not a list, so the JSON must carry a single favorite item here.
     */
    public FavoriteItem favorite_item;

}
