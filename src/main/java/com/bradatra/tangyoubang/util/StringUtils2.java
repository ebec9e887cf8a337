package com.bradatra.tangyoubang.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils2 {
    /**
     * judge the string is null or blank
     * 
     * @param str
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, so "  " returns true.
        return str == null || "".equals(str.trim());
    }

    /**
     * judge the string is non-empty and contains only letters, digits and the allowed symbols
     * 
     * @param target
     */
    public static boolean isValidText(String target) {
        // The whole string must match, with at least one character. Spaces and symbols outside the
        // set, as in "a-b", fail. Null input throws.
        String pattern = "^[A-Za-z0-9~!@#$%^&*()_+}{:\"<>?|]{1,}$";
        Pattern ptn = Pattern.compile(pattern);
        Matcher mr = ptn.matcher(target);
        return mr.matches();
    }

}
