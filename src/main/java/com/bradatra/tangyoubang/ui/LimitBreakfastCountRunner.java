/*
 * Carries a boxed Integer to the static LimitBreakfastActivity_.callSuperOnEvent when run; the
 * Integer static type decides which callSuperOnEvent applies, and a null value is passed on
 * unchanged.
 */
package com.bradatra.tangyoubang.ui;

class LimitBreakfastCountRunner
  implements Runnable
{
  final LimitBreakfastActivity_ activity;
  final Integer value;

  LimitBreakfastCountRunner(LimitBreakfastActivity_ paramLimitBreakfastActivity_, Integer paramInteger)
  {
    this.activity = paramLimitBreakfastActivity_;
    this.value = paramInteger;
  }

  public void run()
  {
    LimitBreakfastActivity_.callSuperOnEvent(this.activity, this.value);
  }
}
