/*
 * One user's membership in a group, holding role, the is_forbid flag and a relation_status code.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMember implements Serializable {

    private static final long serialVersionUID = -6371690105468613723L;

    /**
     * Named values for relation_status that match its 0 to 3 codes: 0 none, 1 following, 2
     * followed, 3 mutual.
     */
    public static final int RELATION_TYPE_NONE = 0;
    public static final int RELATION_TYPE_FOLLOWING = 1;
    public static final int RELATION_TYPE_FOLLOED = 2;
    public static final int RELATION_TYPE_TWO_WAY_ATTENTION = 3;
    public String member_id;
    public String group_id;
    public String actor_id;

    // 用户在圈子中的身份 1：创建者
    public int role;

    public String max_browse_topic_id;
    public String created_time;

    // 连接状态（0-无连接，1-关注，2-被关注，3-互相关注）
    public int relation_status;
    /**
     * Decodes to false when the key is absent.
     */
    public boolean is_forbid;

    public User actor;
}
