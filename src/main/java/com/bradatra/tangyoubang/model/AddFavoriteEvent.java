/*
 * Holds a favorite id and a favorited flag read from JSON, ignoring unknown properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AddFavoriteEvent {
	private static final long serialVersionUID = 2760453734492088209L;

	public int favorite_id;

	public boolean is_favorited;
}
