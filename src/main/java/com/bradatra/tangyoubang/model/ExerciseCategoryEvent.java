/*
 * Holds a total and the list of ExerciseCategory entries, on top of Status. Jackson ignores
 * unknown JSON properties.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.bradatra.tangyoubang.model.protocol.ExerciseCategory;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExerciseCategoryEvent extends Status implements Serializable {

    private static final long serialVersionUID = 1430928605192971284L;

    public int total_number;

    public List<ExerciseCategory> list;
}
