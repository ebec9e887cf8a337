/*
 * Base profile of a participant in the service, with type, ID, contact details, display name and
 * avatar; Jackson fills each public field from the JSON key of the same name.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Actor implements Serializable {
    private static final long serialVersionUID = -7942958349681693189L;
    public String actor_type;				//'USER','SYSTEM','AGENT','DOCTOR'
	public String actor_id;
	public String phone;
	public String email;
	public String display_name;
    public Avatar avatar;
    
}
