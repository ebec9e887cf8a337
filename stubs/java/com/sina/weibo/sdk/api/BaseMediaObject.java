// Stand-in for the Weibo SDK's BaseMediaObject: what a Weibo message can carry.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
