/*
 * Result of a check-in: the actor, the last check time, the run of consecutive days and the points
 * given.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckInRecord implements Serializable {
    private static final long serialVersionUID = -4126025034690043663L;
    
    /**
     * An int here, while most other protocol classes hold actor_id as a string.
     */
    public int actor_id;
    public String last_check_time;
    public String continue_days;
    public String give_points;
    
}
