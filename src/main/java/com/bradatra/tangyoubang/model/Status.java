/*
 * Base for many response events, holding an error code and description. fromJson builds one by
 * hand from an org.json object, apart from Jackson binding.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Status implements Serializable {
    private static final long serialVersionUID = 8290118333988389354L;
    public int error;
    public String desc;
    
    public Status() {
        super();
    }
    
    /**
     * Returns null for null input. optInt gives 0 and optString an empty string when a key is
     * missing, so an absent error reads as 0.
     */
    public static Status fromJson(JSONObject o) throws JSONException {
        Status status = null;
        if (o != null) {
            status = new Status();
            status.error = o.optInt("error");
            status.desc = o.optString("desc");
        }
        return status;
    }
  

}
