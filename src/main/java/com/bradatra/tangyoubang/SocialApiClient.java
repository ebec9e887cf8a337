/*
 * Wraps a set of signed calls to restApi, each run on a background thread so the caller returns at
 * once. Nearly every method follows the same path: it puts request values into a RequestParams
 * map, passes that map's inner params to requestSigner for a signature, calls the matching restApi
 * method, and posts a non-null result on eventBus to subscribers of that result type. A null
 * response posts nothing, so a caller only learns of a failure by never receiving an event. Two
 * methods hand their result to a TokenListener through postTaskWithCallback instead of the bus.
 */
package com.bradatra.tangyoubang;

import android.util.Log;

import com.bradatra.tangyoubang.Rest.contract.TokenListener;
import com.bradatra.tangyoubang.model.AccusedSugarResultEvent;
import com.bradatra.tangyoubang.model.ActorDialogueInfosEvent;
import com.bradatra.tangyoubang.model.ActorDialoguesEvent;
import com.bradatra.tangyoubang.model.AddFriendEvent;
import com.bradatra.tangyoubang.model.BroadCastsEvent;
import com.bradatra.tangyoubang.model.CheckInRecordEvent;
import com.bradatra.tangyoubang.model.CheckJoinHospitalEvent;
import com.bradatra.tangyoubang.model.FeedPanelEvent;
import com.bradatra.tangyoubang.model.FollowersEvent;
import com.bradatra.tangyoubang.model.FriendsEvent;
import com.bradatra.tangyoubang.model.NewsFeedsEvent;
import com.bradatra.tangyoubang.model.NotificationsEvent;
import com.bradatra.tangyoubang.model.RelationEvent;
import com.bradatra.tangyoubang.model.ResultStatus;
import com.bradatra.tangyoubang.model.TopicListEvent;
import com.bradatra.tangyoubang.util.RequestParams;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

/**
 * Singleton scope means every injection point shares this one instance, along with the restApi,
 * requestSigner and eventBus it uses.
 */
@EBean(scope = EBean.Scope.Singleton)
public class SocialApiClient extends AppService {
  /**
   * Results come back only as a FeedPanelEvent on the bus, never as a return value.
   */
  @Background
    public void loadFeedPanel(String patient_id)
    {
    	 RequestParams params = new RequestParams();
         params.put("patient_id", patient_id);
         
         // The signature covers only patient_id, which is also the one value passed to
         // getFeedPanel.
         String signature = requestSigner.sign(params.params);
          FeedPanelEvent event = restApi.getFeedPanel(patient_id,signature);
          if (event != null) {
        	  // pick the icon shown for each panel type
        	  for(int i = 0; i<event.list.size(); i++){
        		  // Icons are set before the post, so subscribers see pannel_icon_id already
        		  // filled. For example, a panel with panel_type 14 gets icon_feedpanel_clinic.
        		  // Types 1, 2 and 7 to 10 share default_icon, and a type outside 1 to 17 matches
        		  // no case and keeps whatever pannel_icon_id it arrived with.
        		  switch (event.list.get(i).panel_type)
        		  {
        		  case 1 :  event.list.get(i).pannel_icon_id = R.drawable.default_icon;  break;
        		  case 2 :  event.list.get(i).pannel_icon_id = R.drawable.default_icon;  break;
        		  case 3 :  event.list.get(i).pannel_icon_id = R.drawable.icon_feedpanel_attention;  break;
        		  case 4 :  event.list.get(i).pannel_icon_id = R.drawable.icon_feedpanel_attention;  break;
        		  case 5 :  event.list.get(i).pannel_icon_id = R.drawable.icon_feedpanel_team;  break;
        		  case 6 :  event.list.get(i).pannel_icon_id = R.drawable.icon_feedpanel_group;  break;
        		  case 7 :  event.list.get(i).pannel_icon_id = R.drawable.default_icon;  break;
        		  case 8 :  event.list.get(i).pannel_icon_id = R.drawable.default_icon;  break;
        		  case 9 :  event.list.get(i).pannel_icon_id = R.drawable.default_icon;  break;
        		  case 10 : event.list.get(i).pannel_icon_id = R.drawable.default_icon;  break;
        		  case 11 : event.list.get(i).pannel_icon_id = R.drawable.icon_tangyou_study;  break;
        		  case 12 : event.list.get(i).pannel_icon_id = R.drawable.icon_direct_msg;  break;
        		  case 13 : event.list.get(i).pannel_icon_id = R.drawable.icon_broadcast;  break;
        		  case 14 : event.list.get(i).pannel_icon_id = R.drawable.icon_feedpanel_clinic;  break;
        		  case 15 : event.list.get(i).pannel_icon_id = R.drawable.icon_new_reply;  break;
        		  case 16 : event.list.get(i).pannel_icon_id = R.drawable.icon_new_like;  break;
        		  case 17 : event.list.get(i).pannel_icon_id = R.drawable.icon_feedpanel_new_follwers;  break;
        		  } 
        		  
        	  }
        	  
        	  // Posted once, after the whole list has been mapped.
        	  eventBus.post(event);
             }
    	  
	}
    
  /**
   * NewsFeedsEvent is posted by five loaders in this class, so a subscriber cannot tell from the
   * event type alone which loader produced it.
   */
  @Background
  public void loadNewsFeeds(int cursor, int count) {
      RequestParams params = new RequestParams();
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      NewsFeedsEvent event = restApi.getGroupLikes(cursor, count, signature);

       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
	public void loadTopicList(int wall_id, int count) {
	    RequestParams params = new RequestParams();   
	    // wall_id goes into the signed map under the key cursor, while getSelfGroupTopics receives
	    // it as its first argument.
	    params.put("cursor", wall_id);
	    params.put("count", count);
	    
	    String signature = requestSigner.sign(params.params);
	    TopicListEvent event = restApi.getSelfGroupTopics(wall_id, count,signature);
	     if (event != null) {
	         eventBus.post(event);
	     }
	     
	}
  
  @Background
  public void loadNotifications(int bypass, int cursor, int count) {
      RequestParams params = new RequestParams();
      // bypass is signed under the key start_id; loadActorDialogues below uses the same mapping.
      params.put("start_id", bypass);
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      NotificationsEvent event = restApi.getNotifications(bypass, cursor, count,signature);
       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void loadFollowedNewsFeeds(int cursor, int count) {	  
      RequestParams params = new RequestParams();
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      NewsFeedsEvent event = restApi.getFriendsNewsfeeds(cursor, count,signature);

       if (event != null) {
           eventBus.post(event);
       }
       
  }

  @Background
  public void loadActorDialogues(int bypass, int cursor, int count) {
      RequestParams params = new RequestParams();
      params.put("start_id", bypass);
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      ActorDialoguesEvent event = restApi.getDialogues(bypass, cursor, count,signature);
       if (event != null) {
           eventBus.post(event);
       }
       
  }

  @Background
  public void loadActorDialogueInfos(int bypass, int cursor, int count, String actor_id, String illness_id) {
      RequestParams params = new RequestParams();
      params.put("start_id", bypass);
      params.put("cursor", cursor);
      params.put("count", count);
      // The signed map stores actor_id under mark_read and illness_id under actor_ids, and
      // getDialogueMessages receives the same two values in that order. Reordering one without the
      // other changes which value each signed key carries.
      params.put("mark_read", actor_id);
      params.put("actor_ids", illness_id);
      
      String signature = requestSigner.sign(params.params);
      
      ActorDialogueInfosEvent event = restApi.getDialogueMessages(bypass, cursor, count, actor_id, illness_id,signature);
       if (event != null) {
           eventBus.post(event);
       }
       
  }

  @Background
  public void createPost(String target_ids, String content, String file_ids) {
      RequestParams params = new RequestParams();
      params.put("content", content);
      params.put("file_ids", file_ids);
      
      // The signature is computed over content and file_ids only. target_ids goes to
      // postDialogueMessage as a separate argument outside the signed map.
      String signature = requestSigner.sign(params.params);
      // sig is added after signing, so it is not part of its own input, and it then travels inside
      // the same map sent to postDialogueMessage.
      params.put("sig", signature);
      ResultStatus event = restApi.postDialogueMessage(target_ids, params.params);

       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void loadRecentNewsFeeds(int cursor, int count) {
      RequestParams params = new RequestParams();
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      NewsFeedsEvent event = restApi.getSelfNewsfeeds(cursor, count,signature);

       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void loadBroadcasts(String suburl, int bypass, int cursor, int count) {
      RequestParams params = new RequestParams();
      // suburl is signed under the key illness_id.
      params.put("illness_id", suburl);
      params.put("start_id", bypass);
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      BroadCastsEvent event = restApi.getBroadcasts(suburl, bypass, cursor, count,signature);

       if (event != null) {
           eventBus.post(event);
       }

  }
  
  @Background
  public void loadNewsFeedsFiltered(int bypass, int cursor, int count) {
      // Only cursor and count enter the signature; bypass is passed to getActorNewsfeeds without
      // being signed.
      RequestParams params = new RequestParams();
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      NewsFeedsEvent event = restApi.getActorNewsfeeds(bypass, cursor, count,signature);

       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void loadNewsFeedsUpdates(int cursor, int count) {
      RequestParams params = new RequestParams();
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      NewsFeedsEvent event = restApi.getGroupPosts(cursor, count,signature);

       if (event != null) {
           eventBus.post(event);
       }
       
  }

  @Background
  public void loadAccusedSugarResults(String bypass, int type, int state, int start_id, int sort, int cursor, int count) {
      // The signature covers start_id, sort, cursor and count, while bypass, type and state go to
      // getTargetTopics outside it.
      RequestParams params = new RequestParams();
      params.put("start_id", start_id);
      params.put("sort", sort);
      params.put("cursor", cursor);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      AccusedSugarResultEvent event = restApi.getTargetTopics(bypass, type, state, start_id, sort, cursor, count,signature);
       if (event != null) {
           eventBus.post(event);
       }

  }
  
  @Background
  public void loadFollowers(int bypass, String cursor, int state, int start_id, int count) {
      RequestParams params = new RequestParams();
      // The parameter names differ from the signed keys: the string cursor becomes sort_field,
      // state becomes sort_order and start_id becomes cursor, while bypass is not signed. For
      // example, loadFollowers(5, "name", 1, 40, 20) signs sort_field=name, sort_order=1,
      // cursor=40 and count=20.
      params.put("sort_field", cursor);
      params.put("sort_order", state);
      params.put("cursor", start_id);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      FollowersEvent event = restApi.getActorFollowers(bypass, cursor, state, start_id, count,signature);
       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void loadFollowersSorted(String cursor, int state, int start_id, int count) {
      RequestParams params = new RequestParams();
      // The keys follow the same mapping as loadFollowers, with no actor argument at all.
      params.put("sort_field", cursor);
      params.put("sort_order", state);
      params.put("cursor", start_id);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      FollowersEvent event = restApi.getSelfFollowers(cursor, state, start_id, count,signature);
       if (event != null) {
           eventBus.post(event);
       }

  }
  
  @Background
  public void loadFriends(int bypass, int cursor, String suburl, int state, int start_id, int count) {
      RequestParams params = new RequestParams();
      // Here the int cursor is signed as start_id, suburl as sort_field, state as sort_order and
      // start_id as cursor, while bypass is passed to getActorFriends unsigned.
      params.put("start_id", cursor);
      params.put("sort_field", suburl);
      params.put("sort_order", state);
      params.put("cursor", start_id);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      FriendsEvent event = restApi.getActorFriends(bypass, cursor, suburl, state, start_id, count,signature);
       if (event != null) {
           eventBus.post(event);
       }
       
  }

  @Background
  public void loadFriendsSorted(int bypass, String cursor, int state, int start_id, int count) {
      RequestParams params = new RequestParams();
      // Unlike loadFriends, bypass is the value signed as start_id here.
      params.put("start_id", bypass);
      params.put("sort_field", cursor);
      params.put("sort_order", state);
      params.put("cursor", start_id);
      params.put("count", count);
      
      String signature = requestSigner.sign(params.params);
      FriendsEvent event = restApi.getSelfFriends(bypass, cursor, state, start_id, count,signature);
       if (event != null) {
           eventBus.post(event);
       }

  }
  
  @Background
  public void loadCheckInRecords() {
      // With no request values, sign receives null rather than an empty map.
      String signature = requestSigner.sign(null);
      CheckInRecordEvent event = restApi.getCheckInRecord(signature);

       if (event != null) {
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void requestAddFriend(String actor_id) {
      RequestParams params = new RequestParams();
      params.put("actor_id", actor_id);
      
      String signature = requestSigner.sign(params.params);
      // As in createPost, sig is added after signing and the whole map is sent to addFriend.
      params.put("sig", signature);
      AddFriendEvent event = restApi.addFriend(params.params);

       if (event != null) {
           // This method and declineFriendRequest both post AddFriendEvent. Overwriting
           // do_action_type with 17 here and 18 there lets subscribers tell the two requests
           // apart, whatever value the response carried.
           event.do_action_type = 17;
           eventBus.post(event);
       }
       
  }
  
  @Background
  public void declineFriendRequest(String actor_id) {
      RequestParams params = new RequestParams();
      params.put("actor_id", actor_id);
      
      String signature = requestSigner.sign(params.params);
      // Unlike requestAddFriend, sig is not put into the map. actor_id and the signature go to
      // deleteFriend as separate arguments.
      AddFriendEvent event = restApi.deleteFriend(actor_id, signature);

       if (event != null) {
           event.do_action_type = 18;
           eventBus.post(event);
       }
   
  }

  @Background
  public void submitLike(String actor_id, String target_id, String like_item_actor_id, String like_item_id, String like_item_type, String title, String content) {
      RequestParams params = new RequestParams();
      params.put("like_item_actor_id", like_item_actor_id);
      params.put("like_item_id", like_item_id);
      params.put("like_item_type", like_item_type);
      params.put("title", title);
      // content is signed under the key description. actor_id and target_id go to postLike outside
      // the signed map.
      params.put("description", content);
      String signature = requestSigner.sign(params.params);
      // sig is added after signing, in the same order as createPost.
      params.put("sig", signature);

      ResultStatus event = restApi.postLike(actor_id, target_id,params.params);
      if (event != null)
      {
          eventBus.post(event);
      }
  }

  @Background
  public void cancelLike(String actor_id, String like_item_actor_id, String like_item_id, String like_item_type) {
      RequestParams params = new RequestParams();
      params.put("like_item_id", like_item_id);
      params.put("like_item_type", like_item_type);
      // The signature covers only like_item_id and like_item_type, while actor_id and
      // like_item_actor_id are passed unsigned.
      String signature = requestSigner.sign(params.params);

      ResultStatus event = restApi.deleteLike(actor_id, like_item_actor_id, like_item_id, like_item_type,signature);
      if (event != null)
      {
          eventBus.post(event);
      }
  }

  @Background
  public void loadRelation(String source_actor_id, String target_actor_id) {
      RequestParams params = new RequestParams();
      params.put("source_actor_id", source_actor_id);
      params.put("target_actor_id", target_actor_id);

      String signature = requestSigner.sign(params.params);
      RelationEvent event = restApi.getRelation(source_actor_id, target_actor_id, signature);

      if (event != null)
      {
          eventBus.post(event);
      }
  }

  @Background
  public void loadWithCallback(int bypass, int cursor, TokenListener listener)
  {
      // bypass and cursor are not part of the signature, since sign receives null.
      String signature = requestSigner.sign(null);
      String content = restApi.getHealthReports(bypass, cursor, signature);
      if (content != null)
      {
          // The raw response is logged under AppService's simple class name as the tag. It then
          // goes to the listener through postTaskWithCallback instead of eventBus, so the listener
          // is never called when the response is null.
          Log.d(AppService.class.getSimpleName(),content);
          postTaskWithCallback(content, listener);
      }
  }

  @Background
  public void loadTextResult(int cursor, int start_id, int count) {
      String signature = requestSigner.sign(null);
      String content = restApi.getHealthReport(cursor, start_id, count, signature);
      if (content != null)
      {
          Log.d(AppService.class.getSimpleName(),content);
          // The raw String is posted rather than a typed event, so it reaches bus subscribers of
          // String.
          eventBus.post(content);
      }
  }

    /**
     * The id lets this task be cancelled through AndroidAnnotations' BackgroundExecutor without
     * touching the other tasks in this class, which have no id.
     */
    @Background(id="join_hospital_department")
    public void loadJoinHospitalDepartment(String auth_user_id, TokenListener listener) {
       String sig = requestSigner.sign(null);
       String token = restApi.joinHospital(auth_user_id, sig);
       if (token != null)
       {
           // The listener is called only when joinHospital returns a non-null token.
           postTaskWithCallback(token, listener);
       }
    }

    @Background
    public void checkJoinHospital(){
        String signature = requestSigner.sign(null);
        // No request values are sent, so the signature is made from null, as in
        // loadCheckInRecords.
        CheckJoinHospitalEvent event = restApi.getPatientCheck(signature);
        if (event != null){
            eventBus.post(event);
        }
    }

    /**
     * Behaves like loadActorDialogueInfos without illness_id and its actor_ids key, but calls
     * getDoctorDialogueMessages. It posts the same ActorDialogueInfosEvent type, so subscribers
     * receive both results alike.
     */
    @Background
    public void loadActorDialogueInfosSimple(int bypass, int cursor, int count, String actor_id) {
        RequestParams params = new RequestParams();
        params.put("start_id", bypass);
        params.put("cursor", cursor);
        params.put("count", count);
        // actor_id is again signed under mark_read while being passed as the fourth argument.
        params.put("mark_read", actor_id);

        String signature = requestSigner.sign(params.params);

        ActorDialogueInfosEvent event = restApi.getDoctorDialogueMessages(bypass, cursor, count, actor_id,signature);
        if (event != null) {
            eventBus.post(event);
        }

    }
}
