/*
 * Click handler for avatars on left-hand message rows that opens the sender's doctor home page
 * through the adapter's context.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradatra.tangyoubang.model.protocol.Message;
import com.bradatra.tangyoubang.ui.DoctorMainActivity_;

/**
 * 查看医生首页
 *
 */
class DoctorAvatarListener implements OnClickListener {
	final MessageAdapter adapter;
	final Message message;

	DoctorAvatarListener(MessageAdapter adapter,
			Message message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		// Acts only when the sender has a non-empty doctor_id equal to from_actor_id; doctor_id
		// must be numeric, as Integer.valueOf parses it for the extra.
		if (null != message.from_actor &&
				!TextUtils.isEmpty(message.from_actor.doctor_id) &&
				message.from_actor_id.equals(message.from_actor.doctor_id)) {
			Intent intent = new Intent(adapter.context, DoctorMainActivity_.class);
			intent.putExtra("doctor_id",
					Integer.valueOf(message.from_actor.doctor_id));
			adapter.context.startActivity(intent);
		}
	}
}
