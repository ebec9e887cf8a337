/*
 * Collects request parameters into an insertion-ordered multi-value map. Nulls are dropped, boxed
 * numbers and booleans are stored in string form (3 becomes "3"), and any other object is kept as
 * is. Adding the same key twice keeps both values.
 */
package com.bradatra.tangyoubang.util;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class RequestParams {
    public MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();

    public void put(String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Integer || value instanceof Float
                || value instanceof Double || value instanceof Long || value instanceof Boolean) {
            params.add(key, String.valueOf(value));
        } else {
            params.add(key, value);
        }
    }
}
