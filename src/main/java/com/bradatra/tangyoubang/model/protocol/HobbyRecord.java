/*
 * A habit or meal entry with its type_hobby and type_unit values. It extends Status, so it also
 * carries whatever Status declares, and Jackson fills both sets of fields by JSON key.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HobbyRecord extends Status {

    private static final long serialVersionUID = 5759454251148135734L;

    public String record_id;
    public String patient_id;
    public String actor_id;
    public String type;
    public String type_hobby;
    public String type_unit;
    public String created_time;
    public String record_time;

    public User actor;
    public Patient patient;
}
