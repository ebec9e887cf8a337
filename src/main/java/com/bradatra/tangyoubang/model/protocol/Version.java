package com.bradatra.tangyoubang.model.protocol;

import java.io.Serializable;

public class Version implements Serializable {

	public static final int STATE_NO = 0;// 不需要升级
	public static final int STATE_NEW = 1;// 建议升级
	public static final int STATE_COMPULSION = 2;// 强制升级

	public String version_id; // 版本ID
	public String latest_version;// 最新版本
	public String expire_version;// 逐步废弃的版本号
	public String description; // 版本描述
	public String platform; // 平台
	public String publish_time; // 发布时间
	public String expire_time; // 废弃时间
	public String create_time; // 创建时间
	public int type; // 更新类型
	public int size; // 大小
	public String url; // 下载Url
	public String default_url; // 默认Url

}
