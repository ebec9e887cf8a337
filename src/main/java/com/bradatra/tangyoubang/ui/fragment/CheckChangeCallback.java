/*
 * Text-validity callback for one mission input: each time the parent watcher reports a text state,
 * it forwards that state to owner.updateCounter together with the key, button, list position and
 * record fixed at construction.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.widget.ImageButton;

import com.bradatra.tangyoubang.model.protocol.MissionRecord;
import com.bradatra.tangyoubang.ui.view.SearchTextWatcher;

/**
 * 监听输入状态变化
 */
class CheckChangeCallback extends SearchTextWatcher {
	final ImageButton	button;

	final String	key;

	final int	position;

	final MissionRecord	record;

	final MissionTaskFragment owner;

	CheckChangeCallback(final MissionTaskFragment owner, final String key, final ImageButton button, final int position,
			final MissionRecord record) {
		this.owner = owner;
		this.key = key;
		this.button = button;
		this.position = position;
		this.record = record;
	}

	@Override
	public void onTextStateChanged(final boolean valid) {
		owner.updateCounter(key, button, valid, position, record);
	}
}
