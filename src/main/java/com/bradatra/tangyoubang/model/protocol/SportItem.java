/*
 * Describes one kind of sport, referencing its icon by pic_file_id and also carrying decoded file
 * metadata in pic_file; unknown fields are ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SportItem implements Serializable {
	private static final long serialVersionUID = -5044521398423608055L;
	
	public String name;// 运动名称
	public String description;// 运动描述
	public String pic_file_id;// 图片ID
	public String status;// 状态
	public FileMeta pic_file;// 运动图标

}
