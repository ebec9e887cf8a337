/*
 * One chat message within a dialogue, whose identity is the pair of message_id and created_time.
 * Both equals and hashCode use only those two fields, so two objects with the same id and time
 * count as one in sets and maps, whatever their content or send_status.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements Serializable {

    private static final long serialVersionUID = -1958561342649854199L;

    public String message_id;
    public String dialogue_id;
    public String content;
    public int message_type;
    public String created_time;
    public String from_actor_id;
    public User from_actor;
    public List<FileMeta> attachment_files;
    public String attachment_type;

    // 发送状态
    public int send_status = 1;

    // 跳转路径
    public String redirect_url;

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the two identity fields, counting null as 0; with
        // both null, result goes 1, then 31*1+0 = 31, then 31*31+0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((message_id == null) ? 0 : message_id.hashCode());
        result = prime * result
                + ((created_time == null) ? 0 : created_time.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance never equals a plain Message.
        if (getClass() != obj.getClass())
            return false;
        Message other = (Message) obj;
        // The comparison is null-safe, so two null ids count as equal, while null against a value
        // does not.
        if (message_id == null) {
            if (other.message_id != null)
                return false;
        } else if (!message_id.equals(other.message_id))
            return false;
        if (created_time == null) {
            if (other.created_time != null)
                return false;
        } else if (!created_time.equals(other.created_time))
            return false;
        return true;
    }

}
