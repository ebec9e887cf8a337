/*
 * A content column tied to an illness, with name, description, icon, subscriber count, owning
 * actor, and per-viewer flags for doctor, push and subscription.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Column implements Serializable {
    
    private static final long serialVersionUID = 2474141792256908781L;
    
    public String column_id;
    public String illness_id;
    public String column_type;
    public String name;
    public String description;
    public String status;
    public String created_time;
    public String modified_time;
    /**
     * icon_file_id is the bare ID; icon_file_meta is the resolved file with its download URLs.
     */
    public String icon_file_id;
    public FileMeta icon_file_meta;
    public String subscribed_count;
    public User actor;
    /**
     * Primitive booleans, so each reads false when the JSON omits its key.
     */
    public boolean is_doctor;
    public boolean push_flag;
    public boolean is_subscribed;

}
