package com.bradatra.tangyoubang.ui;

import com.bradatra.tangyoubang.model.TopicListEvent;

/**
 * Keeps the topic list event until run, then passes it to superOnEvent.
 */
class GroupMessageTopicListRunnable implements Runnable {
	private final GroupMessageActivity_ activity;

	private final TopicListEvent event;

	GroupMessageTopicListRunnable(GroupMessageActivity_ activity, TopicListEvent event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public void run() {
		activity.superOnEvent(event);
	}
}
