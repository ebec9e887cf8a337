/*
 * A single favorite entry: the saver's identity hash, the favorited item's ID, type and source,
 * and the saved item itself as one FavoriteItem.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Favorite implements Serializable {
    
    private static final long serialVersionUID = 6371143392180631831L;
   
    /**
     * An int ID, while favorite_item_id is a string.
     */
    public int favorite_id;

    public String identity_hash;

    public String favorite_item_id;

    public boolean is_favorite;
    public String source_id;
    
    public String source;

    public String favorite_type_id;

    // FAVORITE_QUESTION\FAVORITE_ANSWER

    public String created_time;
    public FavoriteItem favorite_item;
    
}
