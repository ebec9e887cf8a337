/*
 * Union of every field a favorited item may carry, with doctor-profile, article, topic post and
 * question fields side by side in one class. Each response fills only the keys it sends; the rest
 * stay null, or false for the boolean. Unknown keys are ignored, so extra server fields do not
 * break parsing. Most flags and counts are strings, so code must compare text or parse numbers
 * rather than test values directly.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FavoriteItem implements Serializable {
    
    private static final long serialVersionUID = -1695321205293341823L;
    /**
     * Doctor-profile fields, the same names as in DoctorProfile.
     */
    public String instruction;
    public FileMeta[] certificate_file;
    public String[] certificate_file_ids;
    public String doctor_id;
    public String department;
    public String specialty;
    public String agency;
    public String has_article_column;
    public String gender;
    public String real_name;
    public String title;
    public User doctor;

    /**
     * Article and post fields begin here; status, created_time and similar fields are shared
     * across kinds.
     */
    public String article_id;
    public String short_content;
    public String image1_url;
    public String image2_url;
    public String status;
    public String ip;
    /**
     * topic_id is the bare ID; topic holds the nested Topic when the server sends it.
     */
    public String topic_id;
    public Topic topic;

    public String post_actor_id;

    public String age_mark;
    public InformationCategory category;
    public String category_id;
    public Column column;
    public String column_id;

    public String created_time;
    public String modified_time;
    public String type_id;

    public String actor_id;

    public String has_parseurl;

    public String answer_actor_real_name;

    public String display_order;
    public String temp_content;

    public String is_closed;

    // - question
    public String parent_id;

    public String answer_actor_display_name;
    public Group group;

    public String first_post_id;

    /**
     * Flags such as is_highlight and is_deleted are strings, not booleans, so compare their text
     * rather than testing truth.
     */
    public String is_highlight;
    public String is_deleted;

    public String has_image;
    public String temp_id;

    /**
     * A list of file metadata, filled independently of the file_ids array below.
     */
    public List<FileMeta> file_meta;
    public String inform_count;

    public String post_id;

    public String answer_actor_id;
    public String has_html;

    public String has_smiley;

    public String is_hide;
    public String digest_level;

    public String has_attachment;
    public String last_edit;

    public String post_time;
    public String html_url;
    public String topic_title;
    public String last_post_actor_display_name;
    public String icon_id;
    public String is_building_owner;
    public String read_perm;
    public String expire_time;

    public String is_usesig;
    public String has_bbcode;
    public String integral_pay_points;
    public String layer;

    public String post_actor_display_name;

    public String is_invisible;
    public String special;
    /**
     * Counts such as view_count, inform_count and reply_count are strings too and need parsing.
     */
    public String view_count;
    public String last_post_time;

    public String illness_id;
    /**
     * A JSON array here, unlike DiagnoseRecord.file_ids, which is one comma-separated string.
     */
    public String[] file_ids;

    public String source_id;
    public String source;
    /**
     * Primitive, so it reads false when the key is absent.
     */
    public boolean is_favorite;

    // Article:
    public String praise_count;
    public String like_count;

    // question
    public String reply_count;
    public String last_post_id;
    public String last_post_actor_id;// 'the Actor who 最后回答问题者',
    public String message;
    public User post_actor;// 'the Actor who ask the question',
    
}
