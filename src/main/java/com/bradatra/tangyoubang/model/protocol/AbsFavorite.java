/*
 * Abstract base for polymorphic favorite payloads in Jackson: when JSON is read as this type, the
 * "@class" property names which registered class to build, and unknown keys are ignored.
 */
package com.bradatra.tangyoubang.model.protocol;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@class")
@JsonSubTypes({
        // These name strings are the values incoming "@class" properties must carry; editing one
        // changes what JSON is accepted.
        @JsonSubTypes.Type(value = FavoriteQuestion.class, name = "FavoriteQuestion"),
        @JsonSubTypes.Type(value = FavoriteQuestion2.class, name = "FavoriteQuestion2")})
public abstract class AbsFavorite implements Serializable {
    
    private static final long serialVersionUID = -1715235370141164909L;
    
}
