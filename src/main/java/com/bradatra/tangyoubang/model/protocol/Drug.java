/*
 * One drug entry with name, description, recommended frequency, status and remark, all held as
 * strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Drug implements Serializable {
    private static final long serialVersionUID = 2077684282619117222L;
	public String drug_id;
    /**
     * Links the drug to a DrugCategory, whose drugs list holds entries of this type.
     */
    public String category_id;
	public String name;
	public String description;
	public String frequency;    //'recommended usage frequency :per day,week,month'
	public String status;
	public String remark;
}
