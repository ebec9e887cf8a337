/*
 * Shows a pull-to-refresh list of specialist doctors, fetched in pages of 20, and opens screens
 * for a chosen doctor. initViews wires the list and fetches cursor 1. onRefresh and onLoadMore set
 * a flag before fetching, and onEvent(SpecialistDoctorEvent) uses that flag to replace or append
 * rows and end the matching spinner. Tapping a row or its avatar opens DoctorIntroduceActivity_
 * with the doctor's actor_id. Tapping the ask area opens YKDoctorTalkActivity_ with the id and
 * name.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.model.SpecialistDoctorEvent;
import com.bradatra.tangyoubang.model.protocol.SpecialistDoctor;
import com.bradatra.tangyoubang.ui.DoctorIntroduceActivity_;
import com.bradatra.tangyoubang.ui.YKDoctorTalkActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The subclass inflates this layout when super.onCreateView returns no view.
 */
@EFragment(R.layout.fragment_yk_doctor)
public class SpecialistDoctorFragment
        extends BaseEventFragment
        implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener
{
    @ViewById
    Pull2RefreshListView listView;

    /**
     * Created in initViews before the first fetch, so each response handler has an adapter to
     * fill.
     */
    private DoctorAdapter adapter;
    /**
     * Checked first by both handlers, so when both flags are set a response counts as a refresh.
     */
    private boolean isRefreshing;
    private boolean isLoadingMore;
    /**
     * Starts at 1, so a load-more sent before any response asks for the same cursor as the first
     * fetch.
     */
    private int nextCursor = 1;
    private int pageSize = 20;

    @Override
    public void initViews(){
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        adapter = new DoctorAdapter(getActivity());
        listView.setAdapter(adapter);
        // First page. It uses cursor 1, the same cursor onRefresh() sends on refresh.
        dataService.fetchSpecialistDoctors(1, pageSize);

    }

    /**
     * Refresh and the plain first load replace the rows, and load-more appends them. Example: 20
     * doctors are shown and a load-more page of 20 arrives, so the adapter holds 40 and the cursor
     * moves to the event's next_cursor.
     */
    @UiThread
    public void onEvent(SpecialistDoctorEvent event){
        // Taken from every page before branching, so the next load-more always continues from the
        // latest response.
        nextCursor = event.next_cursor;
        if(isRefreshing){
            isRefreshing = false;
            adapter.clearDoctors();
            adapter.addDoctors(event.list);
            listView.onRefreshComplete();
        }else if(isLoadingMore){
            isLoadingMore = false;
            adapter.addDoctors(event.list);
            listView.onLoadComplete();
        }else{
            adapter.clearDoctors();
            adapter.addDoctors(event.list);
        }
    }

    /**
     * With neither flag set, as for the first fetch, the list, cursor and flags stay unchanged.
     */
    @Override
    @UiThread
    public void onEvent(ErrorMessage message){
        // An error clears the flag of the failed request, so the next successful response is routed
        // by the request that produced it.
        if(isRefreshing){
            isRefreshing = false;
            listView.onRefreshComplete();
        }else if(isLoadingMore){
            isLoadingMore = false;
            listView.onLoadComplete();
        }
    }


    // Loads the next page from the current cursor.
    @Override
    public void onLoadMore() {
        isLoadingMore = true;
        dataService.fetchSpecialistDoctors(nextCursor, pageSize);
    }

    // Reloads the list from the first page.
    @Override
    public void onRefresh() {
        isRefreshing = true;
        dataService.fetchSpecialistDoctors(1,pageSize);
    }

    /**
     * Receives the adapter item at the tapped position. It passes actor_id under "doctor_id" and
     * starts the screen from the host activity.
     */
    @ItemClick(R.id.listView)
    public void onDoctorClick(SpecialistDoctor doctor){
        Intent intent = new Intent(getActivity(), DoctorIntroduceActivity_.class);
        intent.putExtra("doctor_id", doctor.actor_id);
        getActivity().startActivity(intent);
    }

    private class DoctorAdapter extends BaseAdapter{
        Context context;
        private List<SpecialistDoctor> doctors;
        /**
         * One loader per adapter, built from the adapter's context, and shared by every row.
         */
        private BitmapUtils bitmapUtils;
        private DoctorAdapter(Context context){
            this.context = context;
            doctors = new ArrayList<>();
            bitmapUtils = new BitmapUtils(context);
        }

        @Override
        public int getCount() {
            // An empty list gives 0 rows.
            return (doctors != null && doctors.size() > 0)?doctors.size(): 0;
        }

        @Override
        public Object getItem(int position) {
            return getDoctor(position);
        }

        public SpecialistDoctor getDoctor(int position){
            // Returns null only for an empty list. An out-of-range position on a non-empty list
            // makes ArrayList.get throw.
            return (doctors != null && doctors.size() > 0)? doctors.get(position): null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they change when the list is cleared or refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DoctorViewHolder holder;
            if(convertView == null){
                holder = new DoctorViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fragment_yk_doctor, null);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_doctor_default_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
                holder.departmentView = (TextView) convertView.findViewById(R.id.tv_doctor_depatment);
                holder.hospitalView = (TextView) convertView.findViewById(R.id.tv_hospital_name);
                holder.askLayout = (LinearLayout) convertView.findViewById(R.id.ll_ask_doctor);
                convertView.setTag(holder);
            }else{
                holder = (DoctorViewHolder) convertView.getTag();
            }
            final SpecialistDoctor doctor = getDoctor(position);
            // Reconfigured on every bind. A pending or failed load shows the same default icon as
            // an empty avatar.
            bitmapUtils.configDefaultLoadingImage(R.drawable.icon_default_yk_doctor);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_default_yk_doctor);
            // An empty avatar starts no load, and the view shows the default icon.
            if(!TextUtils.isEmpty(doctor.avatar)){
                bitmapUtils.display(holder.avatarView, doctor.avatar);
            }else{
                holder.avatarView.setImageResource(R.drawable.icon_default_yk_doctor);
            }
            // A new listener is bound each time and captures this row's doctor, so a recycled view
            // opens the current doctor's page.
            holder.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DoctorIntroduceActivity_.class);
                    intent.putExtra("doctor_id", doctor.actor_id);
                    context.startActivity(intent);
                }
            });
            holder.nameView.setText(doctor.real_name);
            holder.departmentView.setText(doctor.title);
            holder.hospitalView.setText(doctor.agency);
            // The ask area passes both actor_id and real_name. The avatar passes only the id.
            holder.askLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, YKDoctorTalkActivity_.class);
                    intent.putExtra("doctor_id",doctor.actor_id);
                    intent.putExtra("doctor_name",doctor.real_name);
                    context.startActivity(intent);
                }
            });
            return convertView;
        }

        /**
         * A null list is ignored. The raw List is expected to hold SpecialistDoctor objects, since
         * getDoctor reads items as that type.
         */
        public void addDoctors(List list){
            if(list != null){
                doctors.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * Notifies the list view right away, so it redraws empty until addDoctors refills it.
         */
        public void clearDoctors(){
            if(doctors != null){
                doctors.clear();
                notifyDataSetChanged();
            }
        }
        /**
         * Stored in each row's tag, so the five view lookups happen only when a row is inflated.
         */
        class DoctorViewHolder{
            ImageView avatarView;
            TextView nameView;
            TextView departmentView;
            TextView hospitalView;
            LinearLayout askLayout;
        }
    }
}
