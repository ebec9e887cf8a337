/*
 * Defers a Weibo binding call: the constructor captures an ApiClient with key, value and
 * expireTime, and execute, run later by BackgroundExecutor, forwards them unchanged to
 * superBindWeibo.
 */
package com.bradatra.tangyoubang;

import org.androidannotations.api.BackgroundExecutor;

class BindWeiboTask extends BackgroundExecutor.Task {
    final ApiClient owner;
    final String key;
    final String value;
    final long expireTime;

    BindWeiboTask(ApiClient _owner, String _id, int _priority, String _tag, String _key, String _value, long _expireTime) {
        // Task reads these as id, delay and serial, so _priority sets a delay before the run, not
        // an ordering.
        super(_id, _priority, _tag);
        this.owner = _owner;
        this.key = _key;
        this.value = _value;
        this.expireTime = _expireTime;
    }

    @Override
    public void execute() {
        // Any Throwable from superBindWeibo goes to the default uncaught-exception handler rather than
        // propagating out of execute.
        try {
            owner.superBindWeibo(key, value, expireTime);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }

    }
}
