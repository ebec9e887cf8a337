/*
 * Carries an ErrorMessage and, when run, passes it with the activity to the static
 * MeAndItAttentionFansActivity_.callSuperOnEvent, so delivery happens on whichever thread runs
 * this task.
 */
package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;

class MeAndItAttentionErrorTask implements Runnable
{
    private final MeAndItAttentionFansActivity_ activity;

    private final ErrorMessage message;

    MeAndItAttentionErrorTask(MeAndItAttentionFansActivity_ activity, ErrorMessage message)
    {
        this.activity = activity;
        this.message = message;
    }

    public void run()
    {
        MeAndItAttentionFansActivity_.callSuperOnEvent(this.activity, this.message);
    }
}
