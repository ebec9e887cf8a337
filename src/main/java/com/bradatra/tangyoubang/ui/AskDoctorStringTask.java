/*
 * Holds an AskDoctorActivity_ and a string until run.
 */
package com.bradatra.tangyoubang.ui;

/**
 * Carries a string to superOnEvent on AskDoctorActivity_.
 */
class AskDoctorStringTask
    implements Runnable
{

    final AskDoctorActivity_ activity;
    final String text;

    AskDoctorStringTask(AskDoctorActivity_ askdoctoractivity_, String s)
    {
        activity = askdoctoractivity_;
        text = s;
    }

    @Override
    public void run()
    {
        // text is declared String, so the String overload of superOnEvent is chosen at compile
        // time.
        activity.superOnEvent(text);
    }
}
