/*
 * Adds user account fields to the SDK Status model it extends. All times and the lock flag are
 * kept as raw strings. Jackson skips unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ActorEvent extends com.sina.weibo.sdk.openapi.models.Status implements Serializable {

    private static final long serialVersionUID = 1L;
    public String user_id;
    public String username;
    public String phone;
    public String tutorial;
    /**
     * Jackson fills this from a JSON array of strings.
     */
    public String[] avatar;
    public String last_login_time;
    public String created_time;
    public String is_locked_out;
    public String lockout_util_date;

}
