/*
 * One panel of the news feed: its type, name, icon resource, owning actor, read-reset and last
 * activity times, unread count and an extra NewsFeed summary.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeedPanel implements Serializable {
    
    private static final long serialVersionUID = -6905655159987669445L;
    
    public int panel_type;                  // FeedPanelType 在服务端定义好的了
    public String panel_name;               // 面板中文名
    /**
     * The key is spelled pannel_icon_id, so the JSON must use that spelling for the value to bind.
     */
    public int pannel_icon_id;              // 资源ID, 和panel_type一对一, 方便添加新面板
    public String actor_id;
    public String start_time;               // "read_time" 清空时间
    public String last_fire_time;           // 最后动态时间
    public int news_count;                  // 与 start_time 对应的未读消息条数
    public NewsFeed extra_context;             // 其他动态摘要
}
