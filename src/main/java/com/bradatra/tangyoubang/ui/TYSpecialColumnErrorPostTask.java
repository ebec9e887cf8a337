/*
 * Second step of error delivery: reads activity and message from the parent error task at run time
 * and passes both to callSuperOnErrorMessage.
 */
package com.bradatra.tangyoubang.ui;

final class TYSpecialColumnErrorPostTask implements Runnable {
  final TYSpecialColumnErrorTask parent;

  TYSpecialColumnErrorPostTask(TYSpecialColumnErrorTask parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    TYSpecialColumnActivity_.callSuperOnErrorMessage(parent.activity, parent.message);
  }
}
