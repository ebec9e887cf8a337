/*
 * One insulin injection entry for a patient that extends Status. Here is_injected is a real
 * boolean, whereas FitnessToolRecord keeps the same key as a string.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InsulinRecord extends Status {

    private static final long serialVersionUID = 5071129461894988605L;

    public String record_id;
    public String patient_id;
    public String actor_id;
    /**
     * Decodes to false when the key is absent.
     */
    public boolean is_injected;
    // 胰岛素类型获取（预混,基础,速效,门冬,透明）
    public String[] inject_drugs_data;

    public String[] custom_inject_drugs_data;

    // 记录时间
    public String record_time;

    public String created_time;

    public User actor;
    public Patient patient;
}
