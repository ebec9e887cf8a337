/*
 * Describes liked content in one flat shape shared by groups, topics, posts, comments and
 * articles, and type_id, coded as its comment lists, tells which kind the item is. Every flag and
 * count except is_favorite is a string, so checks such as has_image compare text rather than
 * numbers or booleans. The nested column, group, topic, category and post_actor objects embed
 * related entities when the server includes them and are null otherwise.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LikeItem implements Serializable {

    private static final long serialVersionUID = 3669656317547134429L;

    public String post_id;

    public String topic_id;

    // 发布类型：1圈子，2话题，3帖子，4评论
    public String type_id;

    public String post_actor_id;

    public String first_post_id;

    public String last_post_id;

    // 1:没有附件 2:图片附件 3：音频附件 4：视频附件
    public String has_attachment;

    // 是否有话题链接
    public String has_parseurl;

    // 是否有表情
    public String has_smiley;

    // 是否有图片
    public String has_image;

    // 是否有bbc码
    public String has_bbcode;
    public String has_html;

    // 父节点
    public String parent_id;

    // 发布时间
    public String created_time;
    /**
     * Timestamps are kept as the server's strings and are not parsed here.
     */
    public String modified_time;

    // 帖子结构
    public String status;
    public String layer;
    public String temp_id;
    public String read_perm;
    public String image2_url;
    public String image1_url;
    public String is_invisible;
    public String temp_content;
    public String short_content;
    public String display_order;

    public String html_url;

    public String post_time;

    // 点赞数
    public String praise_count;

    // 是否收藏
    public boolean is_favorite;

    // 回复数
    public String reply_count;

    // 评论数
    public String inform_count;
    public String last_edit;
    public String is_highlight;
    public String is_deleted;
    public String is_closed;
    public String is_usesig;
    public String is_hide;

    // 是否有队标
    public String icon_id;
    public String expire_time;
    public String last_post_time;
    public String last_post_actor_id;
    public String ip;
    public String is_building_owner;

    public String source_id;

    public String source;

    public String title;

    public String digest_level;

    // 浏览数
    public String view_count;

    // 点赞数
    public String like_count;

    public String post_actor_display_name;

    public String topic_title;

    public String answer_actor_display_name;

    public String answer_actor_id;

    public String answer_actor_real_name;
    public String message;
    public String article_id;
    public String column_id;
    public String illness_id;
    public String age_mark;

    public String category_id;

    // 所属专栏
    public Column column;
    public Group group;
    public Topic topic;

    // 话题所属的分类
    public InformationCategory category;
    public User post_actor;

    /**
     * Named file_meta here but file_metas in FitnessToolRecord, and each maps only to its own JSON
     * key.
     */
    public List<FileMeta> file_meta;

    /**
     * C-style String[] declaration, which is null when the key is absent.
     */
    public String file_ids[];

    public String special;

    public String last_post_actor_display_name;

    // 所属用户id
    public String actor_id;
    public String integral_pay_points;
}
