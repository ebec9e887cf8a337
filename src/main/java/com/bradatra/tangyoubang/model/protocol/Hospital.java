/*
 * Hospital details in which name, address, info and code start with fixed default text. Those
 * defaults remain whenever the JSON lacks the keys, because Jackson only overwrites the fields it
 * finds.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Hospital implements Serializable {
    public int hospital_id;
    public String name ="306医院";
    public String address="北京市朝阳区太阳宫中街";
    public String info="306医院医院";
    public String code="10055115";
    public String phone;
    public boolean is_deleted;
}
