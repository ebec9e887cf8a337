/*
 * One oral-medicine entry for a patient that extends Status. The two arrays list standard and
 * custom drugs in the same shape as OralDrugData, and is_eat is a boolean here but a string in
 * FitnessToolRecord.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MedicineRecord extends Status {

    private static final long serialVersionUID = 7132982803020345939L;

    public String record_id;
    public String status;
    public String patient_id;
    public String actor_id;
    public boolean is_eat;
    public String created_time;

    // 记录时间
    public String record_time;
    public String[] oral_drugs_data;
    public String[] custom_oral_drugs_data;

    public User actor;
    public Patient patient;
}
