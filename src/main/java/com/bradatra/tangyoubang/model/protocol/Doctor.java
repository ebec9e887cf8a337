/*
 * Doctor account details extending Actor with doctor ID, country, login, lockout and tutorial
 * fields.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Doctor extends Actor {
    
    private static final long serialVersionUID = -255414443504667586L;

	public String doctor_id;
	/**
	 * Redeclares display_name, email and phone from Actor; in Java these new fields hide the
	 * inherited ones, so an Actor-typed reference reads Actor's copies.
	 */
	public String display_name; 
	public String country_id;

	public String email;
	public String phone;
	public String last_login_time; 

	public String lockout_util_time; 
	public String is_locked_out; 
	public String tutorial;
	public String created_time; 

}
