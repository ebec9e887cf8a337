/*
 * Tells how one actor relates to the current user through three booleans, followed_by, following
 * and feeds_enabled, each of which decodes to false when its key is missing.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendRelation implements Serializable {

    private static final long serialVersionUID = 7243668969197376001L;

    // 当前用户id
    public String actor_id;

    // actor 是否关注当前user
    public boolean followed_by;

    // actor 是否被当前user关注
    public boolean following;

    // actor 是否屏蔽当前user关注
    public boolean feeds_enabled;

    public User actor;
}
