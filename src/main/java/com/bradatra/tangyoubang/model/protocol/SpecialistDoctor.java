package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the default one changes whenever the class shape changes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialistDoctor implements Serializable {

    public int doctor_id;//医生id
    public int department_id;//科室id
    public String create_time;//创建时间
    public String remark;//备注
    public String avatar;//通讯录头像地址
    public int actor_id;//医生用户id
    /**
     * These initial values stay when the JSON omits the key; an explicit null overwrites them.
     */
    public String agency = "示例医生";//所属机构
    public String title = "";//职称
    public String display_name = "示例李医生";//通讯录昵称
    public String real_name = "李明";//通讯录真实名字
    public String specialty = "精通外科，儿科，眼科等众多科室的治疗业务";  //擅长领域
    public int hospital_id; //医院id
    public int role;//角色
    public boolean is_deleted;//是否被删除
    public int illness_id;//疾病ID
}
