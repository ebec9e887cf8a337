/*
 * Carries a patient's drug and complication choices: chosen items as integer ids, free-text
 * entries as strings, plus type and the user and patient ids.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PatientDrugsComplicationsEvent implements Serializable {
    private static final long serialVersionUID = 3333271905658425539L;
	public List<Integer> inject_drugs_data;
    public List<Integer> oral_drugs_data;
    public List<Integer> complication_list;
    public List<String> custom_inject_drugs_data;
    public List<String> custom_oral_drugs_data;
    public List<String> custom_complication_list;
    public String type;
    public int user_id;
    public int patient_id;
    
    /**
     * These are static, so Jackson neither reads nor writes them; they are only string values
     * offered to callers.
     */
    public static final String INJECT_DRUGS = "inject_drugs";
    public static final String ORAL_DRUGS = "oral_drugs";
    
}
