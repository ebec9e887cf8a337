// Stand-in for the Weibo SDK's User model: a Weibo user read from its JSON.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
    public String id;
    public String idstr;
    public String screen_name;
    public String name;

    /** Returns null when the text is not a user's JSON object. */
    public static User parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            User user = new User();
            user.id = object.optString("id", "");
            user.idstr = object.optString("idstr", "");
            user.screen_name = object.optString("screen_name", "");
            user.name = object.optString("name", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
