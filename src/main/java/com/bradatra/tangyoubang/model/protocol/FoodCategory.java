/*
 * A food category whose picture comes both as pic_file_id and, when embedded, as a FileMeta in
 * pic_file, alongside a direct image_url.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FoodCategory implements Serializable {

    private static final long serialVersionUID = -677550303957272751L;

    public String category_id;
    public String name;
    public FileMeta pic_file;
    public String pic_file_id;
    public String image_url;
}
