/*
 * Shows a doctor's home screen: a profile header, a pull-to-refresh list of that doctor's clinic
 * answers, and a bottom menu to favorite, unfavorite or report the doctor. setupViews starts two
 * requests, one for the profile and one for the first page of answers, and each result comes back
 * through its own onEvent overload. The isRefreshing and isLoadingMore flags record which list
 * action is in flight. QuestionAnswerEvent and ErrorMessage use them to decide whether to replace
 * the list, append to it, or close an indicator. doctorProfile stays null until the profile event
 * arrives, and the menu and the intro screen can only be opened after that.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.adapter.ClinicQuestionAdapter;
import com.bradatra.tangyoubang.model.AddFavoriteEvent;
import com.bradatra.tangyoubang.model.QuestionAnswerEvent;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;
import com.bradatra.tangyoubang.model.protocol.QuestionAnswer;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_doctor_main)
public class DoctorMainActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener {


    @ViewById(R.id.left_part)
    ImageView leftPart;
    @ViewById(R.id.title)
    TextView titleView;
    @ViewById(R.id.right_part)
    ImageView rightPart;
    @ViewById(R.id.layerIntro)
    LinearLayout introLayout;
    @ViewById(R.id.imgAvatar)
    ImageView avatarImage;
    @ViewById(R.id.txtName)
    TextView nameText;
    @ViewById(R.id.txtLevel)
    TextView levelText;
    @ViewById(R.id.txtHospital)
    TextView hospitalText;
    @ViewById(R.id.listView)
    Pull2RefreshListView listView;

    @ViewById(R.id.error_view)
    protected LinearLayout errorView;

    private BitmapUtils bitmapUtils;
    private ClinicQuestionAdapter clinicAdapter;
    private Dialog menuDialog;

    /**
     * Taken from the "doctor_id" intent extra; 0 means no id was passed.
     */
    int doctorId;
    private DoctorProfile doctorProfile;

    /**
     * Stays 0 throughout this class and is sent as the start cursor of every page request;
     * nextCursor carries the position of the next page.
     */
    int startCursor = 0;
    private int nextCursor = 0;
    int pageSize = 20;

    /**
     * Each flag is set just before its request and cleared when the result or an error arrives.
     * Both false means the initial load.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    @Override
    public void setupViews() {
        leftPart.setOnClickListener(this);
        titleView.setText(R.string.doctor_main);
        rightPart.setImageResource(R.drawable.menu_select);
        rightPart.setVisibility(View.VISIBLE);
        rightPart.setOnClickListener(this);
        introLayout.setOnClickListener(this);
        bitmapUtils = new BitmapUtils(this);
        doctorId = getIntent().getIntExtra("doctor_id",0);
        // Without an id, neither request is made and the list gets no adapter or listeners.
        if(doctorId != 0){
            loadingDialog.show();
            apiService.fetchDoctorProfile(doctorId);
            clinicAdapter = new ClinicQuestionAdapter(this, this);
            listView.setAdapter(clinicAdapter);
            listView.setOnItemClickListener(this);
            listView.setOnLoadListener(this);
            listView.setOnRefreshListener(this);
            listView.setDoRefreshOnUIChanged(false);
            //是否可以加载更多
            listView.setCanLoadMore(true);
            //是否可以刷新
            listView.setCanRefresh(true);
            apiService.fetchMyAnswers("clinics", "1", doctorId, startCursor, 0, pageSize);
        }
    }


    @UiThread
    public void onEvent(DoctorProfile profile){
        loadingDialog.dismiss();
        if(profile != null) {
            this.doctorProfile = profile;
            if(profile.doctor != null) {
                if (profile.doctor.avatar != null) {
                    bitmapUtils.display(avatarImage, profile.doctor.avatar.download_urls.middle);
                }
                nameText.setText(profile.doctor.real_name);
            }
            levelText.setText(profile.title + " / " + profile.department);
            hospitalText.setText(profile.agency);
        }
    }




    @UiThread
    public void onEvent(QuestionAnswerEvent event){
        loadingDialog.dismiss();
        errorView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Stored from every response so the next onLoadMore continues after it.
        nextCursor = event.next_cursor;
        if(isRefreshing){
            isRefreshing = false;
            clinicAdapter.clearQuestionAnswers();
            clinicAdapter.addQuestionAnswers(event.list);
            // 结束下拉刷新
            listView.onRefreshComplete();
        }else if(isLoadingMore){
            isLoadingMore = false;
            clinicAdapter.addQuestionAnswers(event.list);
            // 结束加载更多
            listView.onLoadComplete();
        }else{
            // The initial load replaces the list like a refresh does, but has no indicator to
            // close.
            clinicAdapter.clearQuestionAnswers();
            clinicAdapter.addQuestionAnswers(event.list);
        }
        //用以决定是否可以加载更多数据
        if (event.list.size() < pageSize) {
            listView.setCanLoadMore(false);
        } else {
            listView.setCanLoadMore(true);
        }
    }

    private void showMenuDialog(View view) {
        // A new dialog is built on each call, pinned to the bottom of the screen, with the menu
        // view stretched to full width.
        menuDialog = new Dialog(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = menuDialog.getWindow();
        window.setWindowAnimations(R.anim.push_bottom_in);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle); // 添加动画
        menuDialog.addContentView(view, params);
    }

    //根据是否已收藏该医生显示"取消收藏"或"收藏"
    private void showMenu() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_menu_layout, null);
        showMenuDialog(view);
        Button favoriteBtn = (Button) view.findViewById(R.id.btnFavorite);
        // Only reached from the right_part click after doctorProfile is set, so is_favorite can be
        // read here.
        if (doctorProfile.is_favorite) {
            favoriteBtn.setText(R.string.cancel_favorite);
        } else {
            favoriteBtn.setText(R.string.favorite);
        }
        favoriteBtn.setOnClickListener(this);
        view.findViewById(R.id.btnInform).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        menuDialog.show();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layerIntro:
                if(doctorProfile != null){
                    Intent intent = new Intent(this,DoctorIntroduceActivity_.class);
                    // A null doctor_id is passed as 0, which makes the intro screen skip its
                    // request.
                    intent.putExtra("doctor_id", doctorProfile.doctor_id != null ? Integer.valueOf(doctorProfile.doctor_id) : 0);
                    startActivity(intent);
                }

                break;
            case R.id.btnFavorite:
            // The favorite button lives in the menu, which opens only once doctorProfile is set,
            // so only the nested doctor needs a check.
            if(doctorProfile.doctor == null){
                break;
            }
            // is_favorite is not changed here; it flips only when the matching success event
            // arrives.
            if(doctorProfile.is_favorite){
                apiService.deleteFavorite("doctor", null, null, doctorProfile.doctor.doctor_id);
            }else{
                apiService.addFavorite("doctor", null, null, null, doctorProfile.doctor.doctor_id);
            }
                break;
            case R.id.left_part:
                finish();
                break;
            case R.id.right_part:
                if (doctorProfile != null) {
                    showMenu();
                }
                break;
            case R.id.btnInform:
                Intent intent = new Intent(this, InformActivity_.class);
                intent.putExtra("item_id", String.valueOf(doctorId));
                intent.putExtra("item_type", "doctor");
                startActivity(intent);
                break;

            case R.id.btnCancel:
                if (menuDialog != null && menuDialog.isShowing()) {
                    menuDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before the adapter is indexed, so position 1
        // opens the first entry. The topic id comes from the first answer in that entry.
        QuestionAnswer questionAnswer = clinicAdapter.getQuestionAnswerList(position - 1).list.get(0);
        Intent intent = new Intent(this, QuestionDetailActivity_.class);
        intent.putExtra("topic_id", questionAnswer.topic_id);
        startActivity(intent);
    }


    @UiThread
    public void onEvent(AddFavoriteEvent event){
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        if (event != null) {
            if (event.is_favorited) {
                Toast.makeText(this, "收藏成功!", Toast.LENGTH_SHORT).show();
                doctorProfile.is_favorite = true;
            }
        }
    }



    @UiThread
    public void onEvent(Integer status){
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
        if (status != null) {
            if (status == 1) {
                Toast.makeText(this, "取消收藏成功!", Toast.LENGTH_SHORT).show();
                doctorProfile.is_favorite = false;
            }
        }
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Appends the page that starts at the cursor returned by the previous response.
        isLoadingMore = true;
        apiService.fetchMyAnswers("clinics", "1", doctorId, startCursor, nextCursor, pageSize);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Refetches from cursor 0; the result replaces the whole list.
        apiService.fetchMyAnswers("clinics", "1", doctorId, startCursor, 0, pageSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0) {
            // 重新触发列表刷新
            listView.autoRefreshHeader();
            listView.triggerRefresh();
        }
    }

    @Override
    @UiThread
    public void onEvent(ErrorMessage event) {
        loadingDialog.dismiss();
        // On the initial load, errors 128 and 129 swap the list for the error view with its retry
        // icon. A refresh or load-more error instead ends both indicators and resets both flags,
        // so the next response is not treated as part of that action, then passes the event to the
        // base handling.
        if(!isRefreshing && !isLoadingMore && (event.error == 128 || event.error == 129)){
            listView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.tv_error_info)).setText(event.desc);
            ((ImageView)findViewById(R.id.igv_error_refresh)).setOnClickListener(new DoctorMainClickListener(this));
        }else{
            listView.onRefreshComplete();
            listView.onLoadComplete();
            isRefreshing = false;
            isLoadingMore = false;
            super.onEvent(event);
        }
    }
}
