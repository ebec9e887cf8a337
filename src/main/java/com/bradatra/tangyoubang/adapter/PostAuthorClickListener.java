/*
 * Opens PersonalHomePageActivity_ for a reply's author, passing post.post_actor_id under
 * "actor_id"; TopicDetailAdapter attaches a new one to each reply avatar. The adapter's context is
 * cast to TopicDetailsActivity to start it, so it must be one.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Intent;
import android.view.View;

import com.bradatra.tangyoubang.model.protocol.Post;
import com.bradatra.tangyoubang.ui.PersonalHomePageActivity_;
import com.bradatra.tangyoubang.ui.TopicDetailsActivity;

class PostAuthorClickListener implements View.OnClickListener {
    final TopicDetailAdapter adapter;
    final Post post;

    PostAuthorClickListener(TopicDetailAdapter adapter, Post post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PersonalHomePageActivity_.class);

        intent.putExtra("actor_id", post.post_actor_id);
        ((TopicDetailsActivity)adapter.context).startActivity( intent);
    }

}
