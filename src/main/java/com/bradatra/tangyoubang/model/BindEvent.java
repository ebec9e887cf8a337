/*
 * Adds an actor id and a creation time string to Status. It has no ignoreUnknown annotation.
 */
package com.bradatra.tangyoubang.model;

import java.io.Serializable;

public class BindEvent extends Status implements Serializable {

    private static final long serialVersionUID = 1L;
    public String actor_id;
    public String created_time;
}
