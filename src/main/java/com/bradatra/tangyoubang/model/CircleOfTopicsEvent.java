/*
 * Holds a page of Topic items with cursors and a total.
 */
package com.bradatra.tangyoubang.model;

import com.bradatra.tangyoubang.model.protocol.Topic;

import java.io.Serializable;
import java.util.List;

/**
 * It declares no serialVersionUID, so Java computes one from the class shape.
 */
public class CircleOfTopicsEvent implements Serializable {

    public List<Topic> list;
    public int next_cursor;
    public int previous_cursor;
    public int total_number;
}
