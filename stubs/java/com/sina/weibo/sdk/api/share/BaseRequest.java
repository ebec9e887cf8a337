// Stand-in for the Weibo SDK's BaseRequest: a share request, named by its transaction.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
