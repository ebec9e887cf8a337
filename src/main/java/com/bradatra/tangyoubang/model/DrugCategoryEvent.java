/*
 * Wraps the list of DrugCategory entries on top of Status. Jackson skips unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.DrugCategory;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DrugCategoryEvent extends Status {

    private static final long serialVersionUID = 7373885325294275353L;
    public List<DrugCategory> categories;
}
