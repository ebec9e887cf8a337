/*
 * Adds a favorite id and a favorited flag to Status. Unknown JSON properties are ignored.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteStatuEvent extends Status implements Serializable {

    private static final long serialVersionUID = 8551501520652026748L;

    public int favorite_id;
    public boolean is_favorited;
}
