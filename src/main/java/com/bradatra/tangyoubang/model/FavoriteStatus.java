/*
 * Adds a favorite id and a favorited flag to Status. Jackson skips unknown properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteStatus extends Status implements Serializable {

    private static final long serialVersionUID = 1107090003423088853L;
    public int favorite_id;
    public boolean is_favorited;
}
