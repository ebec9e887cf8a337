/*
 * Diabetes health profile of one patient, linked to a Patient by object and ID, holding body
 * measures, daily wake and rest times, drugs, complications, habits and dates; every value is a
 * string or a string array, so numbers must be parsed by the reader.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DiabetesProfile extends Status {

    private static final long serialVersionUID = -1407937628833315529L;

    public Patient patient;
    public String patient_id; // 服务端返回的Patient ID
    public String user_id; // 对应Patient的actor_id, 填写档案时的用户ID, 本用户信息指这类BE_SUBJECT用户
    
    public String relation_type; // 'SELF' or 'BE_SUBJECT'
    
    public String body_height;
    public String body_weight;
    public String body_waistline;
    public String body_type;
    public String gender;
    /**
     * Names and data for complications and for oral and injected drugs sit in separate arrays;
     * nothing here keeps their lengths in step, so check both before pairing entries.
     */
    public String[] complication_name;
    public String[] complication_list;
    public String wake_time;
    public String rest_time;
    public String[] oral_drugs_name;
    public String[] oral_drugs_data;
    public String[] inject_drugs_name;
    public String[] inject_drugs_data;
    /**
     * Custom drug and complication entries are kept apart from the listed ones in their own
     * arrays.
     */
    public String[] custom_oral_drugs_data;
    public String[] custom_inject_drugs_data;
    public String[] custom_complication_list;
    public String diabetes_type;
    public String blood_sugar_checks;
    public String sport_level;
    public String smoking;
    public String drink_wine;
    public String age;
    public String[] month_heat;
    public String[] day_heat;
    public String tutorial;
    public String birthday;
    public String first_time;
    
    public String created_time;
    public String modified_time;

}
