/*
 * Wraps one shared Jackson ObjectMapper with helpers that parse JSON strings into maps or typed
 * lists and read typed values out of parsed maps. Every helper except buildJavaType catches
 * exceptions, prints the stack trace and returns a fallback: an empty map or list, 0, or an empty
 * string. parseMap yields nested objects as maps and arrays as lists, which getHashMap and getList
 * then cast.
 */
package com.bradatra.tangyoubang.util;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonUtils {

    /**
     * Default-configured mapper used by every helper here.
     */
    private static final ObjectMapper mapper = new ObjectMapper();

    /**
     * Parses only when the text starts with { and ends with }. For example, "[1]" or " {}" with a
     * leading space returns an empty map. Values are untyped, so nested objects come back as maps,
     * arrays as lists and numbers as boxed Integer, Long or Double.
     */
    public static <T, V> HashMap<T, V> parseMap(String jsonString) {
        try {
            if (jsonString != null && jsonString.startsWith("{") && jsonString.endsWith("}")) {
                HashMap<T, V> map = mapper.readValue(jsonString, HashMap.class);
                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<T, V>();
    }

    /**
     * The cast is unchecked for element type, so wrong elements fail later at the caller. A
     * non-list value throws inside the try and yields an empty list, but a key mapped to null
     * returns null.
     */
    public static <T> List<T> getList(Map<String, Object> map, String parent) {
        try {
            if (map != null && map.containsKey(parent)) {
                List<T> result = (List<T>) map.get(parent);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    /**
     * Builds the type ArrayList<targetClass>, so Jackson creates elements of that class. Null or
     * empty text returns an empty list, while whitespace-only text reaches the parser, fails and
     * also returns an empty list.
     */
    public static <T> List<T> parseList(String jsonString, Class targetClass) {
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JavaType javaType = buildJavaType(ArrayList.class, targetClass);
                List<T> list = (List<T>) mapper.readValue(jsonString, javaType);
                return list;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<T>();
    }

    /**
     * Has no try, so bad arguments throw to the caller. For example, (ArrayList.class,
     * Topic.class) gives the type ArrayList<Topic>.
     */
    public static JavaType buildJavaType(Class<?> targetClass, Class<?>... targetParameterClass) {
        return mapper.getTypeFactory().constructParametricType(targetClass, targetParameterClass);
    }

    /**
     * Jackson's nested objects are LinkedHashMap, a subclass of HashMap, so the cast succeeds for
     * them. A present key holding null returns null rather than an empty map.
     */
    public static <T, V> HashMap<T, V> getHashMap(Map<String, Object> map, String parent) {
        try {
            if (map != null && map.containsKey(parent)) {
                HashMap<T, V> result = (HashMap<T, V>) map.get(parent);
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HashMap<T, V>();
    }

    /**
     * Converts via text, so 12 or "12" gives 12, while 12.5 gives "12.5". Integer.valueOf rejects
     * that and a value out of int range, and both yield 0, as do a missing key, null and the text
     * "null".
     */
    public static int getInt(Map<String, Object> map, String key) {
        int result = 0;
        try {
            if (map != null && map.containsKey(key)) {
                if (map.get(key) != null && !map.get(key).toString().equals("null")) {
                    String value = String.valueOf(map.get(key)).toString();
                    result = Integer.valueOf(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses the value's text, so 12 gives 12.0 and "12.5" gives 12.5. Unparsable text, a missing
     * key, null or "null" returns 0.
     */
    public static float getFloat(Map<String, Object> map, String key) {
        try {
            if (map != null && map.containsKey(key)) {
                if (map.get(key) != null && !map.get(key).toString().equals("null")) {
                    String value = String.valueOf(map.get(key)).toString();
                    return Float.valueOf(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Any value is turned into text, so a nested map returns its toString form. A missing key,
     * null or "null" gives an empty string.
     */
    public static String getString(Map<String, Object> map, String key) {
        String result = "";
        try {
            if (map != null && map.containsKey(key)) {
                if (map.get(key) != null && !map.get(key).toString().equals("null")) {
                    result = String.valueOf(map.get(key)).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
