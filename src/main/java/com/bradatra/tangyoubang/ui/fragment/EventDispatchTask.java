/*
 * Runnable that, when run, passes the stored event to the owning MoreFragment_'s dispatchEvent on
 * the running thread.
 */
package com.bradatra.tangyoubang.ui.fragment;

class EventDispatchTask implements Runnable {
	final Object	event;
	final MoreFragment_	owner;

	EventDispatchTask(final MoreFragment_ owner, final Object event) {
		this.owner = owner;
		this.event = event;
	}

	@Override
	public void run() {
		owner.dispatchEvent(event);
	}
}
