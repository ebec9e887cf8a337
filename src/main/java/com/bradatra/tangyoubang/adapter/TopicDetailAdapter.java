/*
 * Renders a topic thread in a list: position 0 is the opening post, drawn from
 * adapter_topic_detail with favorite, like and report buttons, and each later position is a reply
 * drawn from adapter_topic_reply with a floor label, reply count and an optional quoted parent
 * post. Both kinds show avatar, name, level, date, region, text and a column of attached images.
 * The buttons and the reply area report to the one listener given to the constructor, each
 * carrying its Post as the view tag, while avatar and image taps start activities themselves.
 * appendPosts and clearPosts leave redrawing to the caller.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.FileMeta;
import com.bradatra.tangyoubang.model.protocol.Post;
import com.bradatra.tangyoubang.model.protocol.User;
import com.bradatra.tangyoubang.ui.PreviewImageActivity_;
import com.bradatra.tangyoubang.ui.TopicDetailsActivity;
import com.bradatra.tangyoubang.util.AndroidUtils;
import com.bradatra.tangyoubang.util.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopicDetailAdapter extends BaseAdapter {
	/**
	 * Package-private so PostAuthorClickListener can read it; that class and ImageClickListener
	 * cast it to TopicDetailsActivity, so it must be one.
	 */
	Context context;
	private List<Post> posts;
	private View.OnClickListener clickListener;
	private BitmapUtils bitmapUtils;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINESE);
	/**
	 * Topic-wide flags that only change the first row's button backgrounds; a setter changes
	 * nothing on screen until the next redraw, such as after notifyDataSetChanged.
	 */
	private boolean favorited;
	private boolean liked;
	private boolean informed;
	/**
	 * Both values lie in the range 0 to 1 that getViewTypeCount's 2 allows, which ListView
	 * requires of getItemViewType.
	 */
	private int typeHeader = 0, typeItem = 1;

	public TopicDetailAdapter(Context context,
			View.OnClickListener clickListener) {
		this.posts = new ArrayList<Post>();
		this.context = context;
		this.bitmapUtils = new BitmapUtils(context);
		// Images show default_icon while loading and when loading fails.
		this.bitmapUtils.configDefaultLoadingImage(R.drawable.default_icon);
		this.bitmapUtils
				.configDefaultLoadFailedImage(R.drawable.default_icon);
		this.clickListener = clickListener;
	}

	public boolean isFavorited() {
		return favorited;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}

	public boolean isLiked() {
		return liked;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public boolean isInformed() {
		return informed;
	}

	public void setInformed(boolean informed) {
		this.informed = informed;
	}

	/**
	 * Null or empty input is ignored, and then no redraw is requested.
	 */
	public void addPosts(List<Post> posts) {
		if (posts != null && posts.size() > 0) {
			this.posts.addAll(posts);
			notifyDataSetChanged();
		}
	}

	/**
	 * Same as addPosts without the redraw, so a caller can pair it with clearPosts and call
	 * notifyDataSetChanged once.
	 */
	public void appendPosts(List<Post> posts) {
		if (posts != null && posts.size() > 0) {
			this.posts.addAll(posts);
		}
	}

	public void clearPosts() {
		this.posts.clear();
	}

	@Override
	public int getCount() {
		// The first post fills the header row, so a nonempty list has to begin with the topic's
		// opening post.
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getItemViewType(int position) {
		// ListView only hands back a recycled view of the same type, which keeps the holder casts
		// in getView matching the inflated layout.
		return (position == 0 ? typeHeader : typeItem);
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		if (getItemViewType(i) == typeHeader) {
			PostViewHolder holder;
			if (view == null) {
				holder = new PostViewHolder();

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.adapter_topic_detail, null);

				holder.avatar = (ImageView) view.findViewById(R.id.imgHead);
				holder.level = (TextView) view.findViewById(R.id.txtLevel);
				holder.floor = (TextView) view.findViewById(R.id.txtFloor);
				holder.nickname = (TextView) view
						.findViewById(R.id.txtNickName);
				holder.date = (TextView) view.findViewById(R.id.txtDate);
				holder.area = (TextView) view.findViewById(R.id.txtArea);
				holder.content = (TextView) view.findViewById(R.id.txtContent);
				holder.imageContainer = (LinearLayout) view
						.findViewById(R.id.ll_post_imgs);

				holder.favoriteButton = (ImageView) view
						.findViewById(R.id.imgFavorite);
				holder.zanButton = (ImageView) view.findViewById(R.id.imgZan);
				holder.zanCount = (TextView) view.findViewById(R.id.txtZanCount);
				holder.informButton = (ImageView) view
						.findViewById(R.id.imgInform);

				view.setTag(holder);
			} else {
				holder = (PostViewHolder) view.getTag();
			}

			Post post = (Post) getItem(i);

			// All binding below runs only when post_actor is set; otherwise the view is returned
			// as inflated or recycled.
			if (post.post_actor != null) {

				User actor = post.post_actor;

				if (actor.avatar != null && actor.avatar.download_urls != null
						&& !TextUtils.isEmpty( actor.avatar.download_urls.middle)) {
					bitmapUtils.display(holder.avatar,
							actor.avatar.download_urls.middle);
				} else {
					holder.avatar.setImageResource(R.drawable.default_icon);
				}

				// layer is shown followed by the floor suffix, with no special labels in the
				// header row.
				holder.floor.setText(post.layer + "楼");
				holder.nickname.setText(((User) post.post_actor).display_name);
				holder.level.setText(actor.rank_level);
				if (!TextUtils.isEmpty(post.post_time)) {
					// post_time holds seconds, possibly fractional, so it is scaled by 1000 and
					// truncated to a long millisecond value before formatting.
					holder.date
							.setText(DateUtils2.formatDateTime((long) (Double.valueOf(post.post_time) * 1000)));
				} else {
					holder.date.setText("");
				}
				holder.area.setText(actor.region_name);
				holder.content.setText(post.message);
				
				if (post.file_meta != null && post.file_meta.size() > 0) {
					// A recycled row may still hold the earlier post's images, so the container is
					// emptied before new ones are added.
					holder.imageContainer.removeAllViews();
					holder.imageContainer.setVisibility(View.VISIBLE);

					for (int index = 0; index < post.file_meta.size(); index++) {
						// Each image is 100dp tall with its own width, sits 5dp below the previous
						// one, is left-aligned and center-cropped.
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, AndroidUtils.dpToPx(context,
										100.0F));
						imageParams.topMargin = AndroidUtils.dpToPx(context, 5.0F);
						imageParams.gravity = Gravity.LEFT;

						ImageView imageView = new ImageView(context);
						imageView.setScaleType(ScaleType.CENTER_CROP);
						imageView.setLayoutParams(imageParams);

						// The row shows the big URL while the preview opened by a tap uses origin
						// URLs; a null entry gets the placeholder here and is left out of the
						// preview list.
						if (post.file_meta.get(index) != null
								&& post.file_meta.get(index).download_urls != null) {
							bitmapUtils.display(imageView,
									post.file_meta.get(index).download_urls.big);
						} else {
							imageView
									.setImageResource(R.drawable.default_icon);
						}

						// Each listener gets the image's position in file_meta, which
						// ImageClickListener shifts to match its own list.
						imageView.setOnClickListener(new ImageClickListener(
								index, post.file_meta));

						holder.imageContainer.addView(imageView);
					}
				} else {
					holder.imageContainer.removeAllViews();
					holder.imageContainer.setVisibility(View.GONE);
				}

				// The shared listener reads the Post from the view tag, so one handler serves
				// every row.
				holder.favoriteButton.setOnClickListener(clickListener);

				if (favorited) {
					holder.favoriteButton
							.setBackgroundResource(R.drawable.collection_true);
				} else {
					holder.favoriteButton
							.setBackgroundResource(R.drawable.collection_false);
				}
				holder.favoriteButton.setTag(post);

				// post.topic must be non-null here.
				holder.zanCount.setText(post.topic.like_count);

				if (liked) {
					holder.zanButton
							.setBackgroundResource(R.drawable.icon_zan_pressed);
				} else {
					holder.zanButton
							.setBackgroundResource(R.drawable.icon_zan);
				}

				
				if (informed) {
					holder.informButton
							.setBackgroundResource(R.drawable.icon_inform_pressed);
				} else {
					holder.informButton
							.setBackgroundResource(R.drawable.icon_inform);
				}

				
				holder.zanButton.setOnClickListener(clickListener);
				holder.zanButton.setTag(post);

				holder.informButton.setOnClickListener(clickListener);
				holder.informButton.setTag(post);
			}
		} else {
			ReplyViewHolder holder;
			if (view == null) {
				holder = new ReplyViewHolder();

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				view = inflater.inflate(R.layout.adapter_topic_reply, null);

				holder.avatar = (ImageView) view.findViewById(R.id.imgHead);
				holder.level = (TextView) view.findViewById(R.id.txtLevel);
				holder.floor = (TextView) view.findViewById(R.id.txtFloor);
				holder.nickname = (TextView) view
						.findViewById(R.id.txtNickName);
				holder.date = (TextView) view.findViewById(R.id.txtDate);
				holder.area = (TextView) view.findViewById(R.id.txtArea);
				holder.content = (TextView) view.findViewById(R.id.txtContent);
				holder.imageContainer = (LinearLayout) view
						.findViewById(R.id.ll_post_imgs);

				holder.replyLayer = view.findViewById(R.id.layerReply);
				holder.replyCount = (TextView) view.findViewById(R.id.txtReplyCount);

				holder.informButton = (ImageView) view.findViewById(R.id.imgInform);
				// Set once at inflation and again on every bind, together with the Post tag.
				holder.informButton.setOnClickListener(clickListener);

				holder.parentContainer = (LinearLayout) view
						.findViewById(R.id.ll_beiPinglun);
				holder.parentNickname = (TextView) view
						.findViewById(R.id.beiNickName);
				holder.parentContent = (TextView) view
						.findViewById(R.id.beiContent);

				view.setTag(holder);
			} else {
				holder = (ReplyViewHolder) view.getTag();
			}

			Post post = (Post) getItem(i);

			if (post.post_actor != null) {
				User actor = post.post_actor;

				if (actor.avatar != null
						&& actor.avatar.download_urls != null
						&& !TextUtils.isEmpty(actor.avatar.download_urls.middle)) {
					bitmapUtils.display(holder.avatar,
							actor.avatar.download_urls.middle);
				} else {
					holder.avatar.setImageResource(R.drawable.default_icon);
				}

				// A new listener per bind carries the current post, so a recycled avatar opens the
				// right author.
				holder.avatar.setOnClickListener(new PostAuthorClickListener( this, post));

				holder.floor.setText("");
				// layer must be non-null; "2" and "3" get their own fixed labels, and any other
				// value such as "7" shows as 7 followed by the floor suffix.
				if (post.layer.equals("2")) {
					holder.floor.setText("沙发");
				}else if(post.layer.equals("3")){
					holder.floor.setText("板凳");
				} else {
					holder.floor.setText(post.layer + "楼");
				}

				holder.nickname.setText(((User) post.post_actor).display_name);
				holder.level.setText(actor.rank_level);
				if (!TextUtils.isEmpty(post.post_time)) {
					holder.date
							.setText(DateUtils2.formatDateTime((long) (Double.valueOf(post.post_time) * 1000)));
				} else {
					holder.date.setText("");
				}
				holder.area.setText(actor.region_name);
				holder.content.setText(post.message);

				// Taps on the reply area go to the shared listener with the Post as tag.
				holder.replyLayer.setOnClickListener(clickListener);
				holder.replyLayer.setTag(post);
				
				holder.replyCount.setText(post.reply_count);

				holder.informButton.setOnClickListener(clickListener);
				holder.informButton.setTag(post);

				if (post.file_meta != null && post.file_meta.size() > 0) {
					holder.imageContainer.removeAllViews();
					holder.imageContainer.setVisibility(View.VISIBLE);

					for (int index = 0; index < post.file_meta.size(); index++) {
						LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, AndroidUtils.dpToPx(context,
										100.0F));
						imageParams.topMargin = AndroidUtils.dpToPx(context, 5.0F);
						imageParams.gravity = Gravity.LEFT;

						ImageView imageView = new ImageView(context);
						imageView.setScaleType(ScaleType.CENTER_CROP);
						imageView.setLayoutParams(imageParams);

						if (post.file_meta.get(index) != null
								&& post.file_meta.get(index).download_urls != null) {
							bitmapUtils.display(imageView,
									post.file_meta.get(index).download_urls.big);
						} else {
							imageView
									.setImageResource(R.drawable.default_icon);
						}

						imageView.setOnClickListener(new ImageClickListener(
								index, post.file_meta));

						holder.imageContainer.addView(imageView);
					}
				} else {
					holder.imageContainer.removeAllViews();
					holder.imageContainer.setVisibility(View.GONE);
				}

				// The quoted parent is hidden and its texts cleared when absent, so a recycled row
				// does not keep an earlier quote.
				if (post.parent_post != null) {
					holder.parentContainer.setVisibility(View.VISIBLE);

					holder.parentNickname
							.setText(post.parent_post.post_actor_display_name);
					holder.parentContent.setText(post.parent_post.message);
				} else {
					holder.parentContainer.setVisibility(View.GONE);

					holder.parentNickname.setText("");
					holder.parentContent.setText("");
				}
			}
		}

		return view;
	}

	/**
	 * This copies each image's original-size URL when the row is bound. Entries whose FileMeta or
	 * download_urls is null are skipped, and the index is shifted to match.
	 */
	class ImageClickListener implements View.OnClickListener {
		private int index;
		private ArrayList<String> imageUrls = new ArrayList<String>();

		public ImageClickListener(int index, List<FileMeta> imageUrls) {

			this.index = index;
			

			// With file_meta [A, null, C] and index 2, the null at k = 1 lies before the index, so
			// index becomes 1 and imageUrls is [A origin, C origin], with index 1 pointing at C.
			for (int k = 0; k < imageUrls.size(); k++) {
				FileMeta fileMeta = imageUrls.get(k);
				if (fileMeta == null || fileMeta.download_urls == null) {
					if (k < index) {
						this.index--;
					}
					continue;
				}
				this.imageUrls.add(fileMeta.download_urls.origin);

			}
		}

		@Override
		public void onClick(View view) {

			Intent intent = new Intent(context, PreviewImageActivity_.class);

			// The preview receives the adjusted index under "CheckIndex" and the URL list under
			// "images".
			intent.putExtra("CheckIndex", index);
			intent.putStringArrayListExtra("images", imageUrls);

			((TopicDetailsActivity) context).startActivity(intent);

		}

	}

	/**
	 * Holder for reply rows only; recycled views keep it in their tag.
	 */
	class ReplyViewHolder {
		ImageView avatar;
		TextView level, floor, nickname;
		TextView date, area, content;
		LinearLayout imageContainer;
		View replyLayer;
		ImageView informButton;
		TextView replyCount;

		LinearLayout parentContainer;
		TextView parentNickname, parentContent;

	}

	/**
	 * Holder for the header row, adding the favorite, like and report controls.
	 */
	class PostViewHolder {
		ImageView avatar;
		TextView level, floor, nickname;
		TextView date, area, content;
		LinearLayout imageContainer;

		ImageView favoriteButton;
		ImageView zanButton;
		TextView zanCount;
		ImageView informButton;
	}
}
