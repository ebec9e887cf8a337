/*
 * A patient profile linked to a user that extends Status, with body measures, BMI, age and
 * birthday all kept as strings.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.Status;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Patient extends Status {

    private static final long serialVersionUID = -7906227403913851177L;

    public String patient_id;
    public String user_id;

    // 用户姓名
    public String real_name;

    // 用户性别：\"0\":女，\"1\":男
    public String gender;

    public String created_time;
    public String modified_time;

    // 身高
    public String body_height;

    // 体重
    public String body_weight;
    /**
     * Stored exactly as sent; it is not computed here from body_height and body_weight.
     */
    public String bmi;
    public String bmi_type;
    public String age;
    public String birthday;
}
