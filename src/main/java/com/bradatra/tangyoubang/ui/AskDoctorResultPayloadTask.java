/*
 * Holds an AskDoctorResultActivity_ and any object, and forwards the object to the activity when
 * run.
 */
package com.bradatra.tangyoubang.ui;

/**
 * Carries an untyped payload to superOnEvent on AskDoctorResultActivity_.
 */
class AskDoctorResultPayloadTask
    implements Runnable
{

    final AskDoctorResultActivity_ activity;
    final Object payload;

    AskDoctorResultPayloadTask(AskDoctorResultActivity_ askdoctorresultactivity_, Object obj)
    {
        activity = askdoctorresultactivity_;
        payload = obj;
    }

    @Override
    public void run()
    {
        // payload is declared as Object, so the superOnEvent overload taking Object is chosen at
        // compile time, whatever the payload's runtime class.
        activity.superOnEvent(payload);
    }
}
