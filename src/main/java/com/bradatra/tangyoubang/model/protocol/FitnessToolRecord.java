/*
 * Carries one health record exchanged with the server, and Jackson fills each public field from
 * the JSON key of the same name, so renaming a field changes the wire format. The type field
 * selects which group of readings a record uses, and any field the server leaves out stays null.
 * Readings such as weight, pressures and blood sugars are kept as strings, so callers must parse
 * them before doing arithmetic. Nested objects hold the related patient, actor, food and sport
 * data when the server embeds them.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Unknown JSON keys are skipped instead of failing the parse, so the server may send fields this
 * class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FitnessToolRecord implements Serializable {

    /**
     * Fixed serialization version; changing it makes records serialized under the old value
     * unreadable.
     */
    private static final long serialVersionUID = 553345766318704150L;

    public String record_id;
    // 记录类型，BLOOD：血压血糖；SPORT：运动；FOOD：饮食
    public String type;

    // 0:未添加 1:已添加
    public String status;
    /**
     * Values are kept exactly as sent, so an empty or non-numeric string has to be handled before
     * parsing.
     */
    public String weight;
    public String hba1c;
    public String renal_urea;
    public String waistline;
    public String blood_vessels_of_lower_limbs;
    public String blood_sugar_before_dinner;
    public String sport_id;
    public String food_id;
    public String electrocardiogram;

    public String measure_type;
    // patient_id-患者id，record_time-记录时间

    public String height;
    public String triglyceride;
    // duration运动时长，consume_calories消耗卡路里

    public String blood_low_density;
    public String duration;

    public String fundus_examination;

    public String blood_sugar_before_lunch;
    public String consume_calories;

    public String actor_id;
    public ExerciseItem exercise_item;
    public String created_time;
    public String blood_sugar_after_meal_1;
    public String blood_sugar_after_meal_halfhour;

    public String aerobic_exercise;
    public String record_time;


    public String kidney_urinary_albumin_fast;
    public User actor;

    public String blood_diastolic_pressure;

    public String blood_sugar_night;
    public String blood_sugar_before_sleep;
    public Food food;

    public String calorie_goal;
    public SportItem sport_item;
    public String blood_sugar_anytime;
    public String blood_sugar_limosis_vien;

    public String food_cost;
    public String blood_high_density;
    public String blood_value;
    public String blood_unit;

    public String diagnose_type;
    public String blood_sugar_after_meal_2;
    public String diastolic_pressure;
    public String systolic_pressure;

    public String cholesterol;
    public String remark;
    public String blood_systolic_pressure;
    public String type_hobby;
    public String liver_ggt;

    public Patient patient;
    public String patient_id;
    public String liver_ast;
    public String work_rest_type;
    public String work_rest_time;

    public String hba1c_unit;
    public String kidney_urinary_albumin_quantitative;
    public String work_rest_status;
    public String dine_type;
    public String cost_calories;
    public String other_illness;
    public String hospital;
    public String liver_alt;
    public String cost_minutes_type;
    /**
     * C-style array declaration, which is the same String[] type as the arrays below; a missing
     * key leaves it null rather than empty.
     */
    public String complication_list[];
    public String[] custom_complication_list;
    public String is_eat;
    public String type_body;
    public String type_unit;

    public String[] oral_drugs_data;
    public String[] custom_oral_drugs_data;
    public String is_injected;
    public String[] inject_drugs_data;
    public String[] custom_inject_drugs_data;

    /**
     * Attachment metadata list, which stays null, not empty, when the server omits it.
     */
    public List<FileMeta> file_metas;
    public String file_ids[];
}
