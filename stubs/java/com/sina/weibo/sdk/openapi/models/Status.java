// Stand-in for the Weibo SDK's Status model, which the app's ActorEvent extends; the app reads
// none of its fields.
package com.sina.weibo.sdk.openapi.models;

import java.io.Serializable;

public class Status implements Serializable {
    private static final long serialVersionUID = 1L;
}
