/*
 * An article category tied to an illness and a column, with its image embedded as a FileMeta and
 * every id held as a string.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InformationCategory implements Serializable {

    private static final long serialVersionUID = -7879119190679548781L;

    public String category_id;
    public String status;
    public String name;
    public String description;
    public String illness_id;
    public String column_id;

    public FileMeta img_file;
}
