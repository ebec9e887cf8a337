/*
 * Binds a result, status and type triple from JSON. The static constants below are not bound.
 */
package com.bradatra.tangyoubang.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 通用的类型和状态的绑定
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultStatus implements Serializable {
    private static final long serialVersionUID = 8290118333988389354L;
    /**
     * These are plain strings, and nothing here limits them to the constants' values.
     */
    public String result;
    public String status;
    public String type;
    
    public static final String ADD_CIRCLE = "add_circle"; //加入圈子
    public static final String EXIT_CIRCLE = "exit_circle"; //退出圈子
    
}
