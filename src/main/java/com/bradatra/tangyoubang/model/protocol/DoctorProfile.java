/*
 * A doctor's public profile: personal and professional details, certificate files, the linked
 * User, and a page of question-and-answer lists.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorProfile implements Serializable {
    private static final long serialVersionUID = 1L;
    
	public String gender;
	public String title;
	public String real_name;
	public String department;
	public String specialty;
	public String agency;
	public String instruction;
	public boolean is_favorite;
	public String doctor_id;
	public FileMeta[] certificate_file;			// 服务端返回证书文件ID列表
	public String[] certificate_file_ids;      // 客户端上传证书文件的ID列表
	public User doctor;
	public String has_article_column;   	   // 是否有文章栏目, yes/no
	/**
	 * Paging value returned beside list; as an int it defaults to 0 when the key is absent.
	 */
	public int next_cursor;
	public List<QuestionAnswerList> list;
}
