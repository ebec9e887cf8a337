/*
 * Binds a pair of friend relations from JSON, one under the key source and one under target.
 * Unknown keys are skipped.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.FriendRelation;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RelationEvent implements Serializable {
    private static final long serialVersionUID = 2237358200775038194L;

    public FriendRelation source;
    public FriendRelation target;
}
