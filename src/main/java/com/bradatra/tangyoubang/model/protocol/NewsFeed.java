/*
 * One activity feed entry, where verb is an int code for the activity. The embedded actor, topic,
 * post, like, group, friend, member, mission and target objects are filled only when the JSON
 * carries them and stay null otherwise, so readers check each one before use.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsFeed implements Serializable {

    private static final long serialVersionUID = -8258076449193920607L;

    public int verb;
    public String time;
    public User actor;
    public Topic topic;
    public Post post;
    public Like like;
    public Group group;
    public Friend friend;
    public GroupMember group_member;
    public Mission mission;
    public User target_actor;

    public String activity_id;
    public String activity_content;
    public String activity_name;
    public String activity_by_name;

    public String activity_title;
}
