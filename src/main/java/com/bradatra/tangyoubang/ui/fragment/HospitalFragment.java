/*
 * Shows a pull-to-refresh list of hospitals, fetched in pages of 20, and lets the user join one
 * from its row. initViews wires the list and fetches cursor 1. onRefresh and onLoadMore set a flag
 * before fetching, and onEvent(HospitalEvent) reads that flag to replace or append rows and end
 * the matching spinner. A join tap shows a cancelable dialog and calls the data service with
 * JoinHospitalCallback. On success, and also on error 70005 during a plain load, the fragment
 * dismisses the dialog, opens ZJDoctorTalkActivity_ and posts 1 on the event bus.
 */
package com.bradatra.tangyoubang.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.Rest.contract.TokenListener;
import com.bradatra.tangyoubang.Rest.handler.ErrorMessage;
import com.bradatra.tangyoubang.model.HospitalEvent;
import com.bradatra.tangyoubang.model.protocol.Hospital;
import com.bradatra.tangyoubang.ui.ZJDoctorTalkActivity_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The subclass inflates this layout itself when super.onCreateView returns no view.
 */
@EFragment(R.layout.fragment_zj_doctor)
public class HospitalFragment
        extends BaseEventFragment
        implements Pull2RefreshListView.OnLoadListener, Pull2RefreshListView.OnRefreshListener
{
    @ViewById
    Pull2RefreshListView listView;
    /**
     * Created in initViews, before the first fetch is sent, so every response handler finds it.
     */
    private HospitalAdapter adapter;
    /**
     * Set by onLoadMore and cleared by the next page or error, which routes that response to the
     * append branch.
     */
    private boolean isLoadingMore;
    /**
     * Set by onRefresh and cleared by the next page or error. When both flags are set, this one is
     * handled first.
     */
    private boolean isRefreshing;
    /**
     * Copied from every HospitalEvent. It holds 0 until the first response arrives, so an early
     * load-more sends cursor 0.
     */
    private int nextCursor;
    /**
     * Every fetch, whether first load, refresh or load-more, asks for this many rows.
     */
    private int pageSize = 20;
    private Activity activity;

    private Fragment parentFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public void setParentFragment(Fragment parent){
        this.parentFragment = parent;
    }

    /**
     * Runs once listView is bound. The adapter is attached before the first fetch goes out.
     */
    @Override
    public void initViews() {
        listView.setCanRefresh(true);
        listView.setCanLoadMore(true);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        adapter = new HospitalAdapter(getActivity());
        listView.setAdapter(adapter);
        // Neither flag is set for this request, so its response takes the plain branch that clears
        // and refills the rows.
        dataService.fetchHospitals(1, pageSize);
    }

    /**
     * Refresh and the plain first load replace the rows, and load-more appends them. Example: 20
     * rows are shown and load-more returns 20 more, so the adapter holds 40.
     */
    @UiThread
    public void onEvent(HospitalEvent event){
        // The cursor is taken from every page, whichever request produced it, so the next
        // load-more continues from the latest response.
        nextCursor = event.next_cursor;
        if(isRefreshing){
            isRefreshing = false;
            adapter.clearHospitals();
            adapter.addHospitals(event.list);
            listView.onRefreshComplete();
        }else if(isLoadingMore){
            isLoadingMore = false;
            adapter.addHospitals(event.list);
            listView.onLoadComplete();
        }else{
            adapter.clearHospitals();
            adapter.addHospitals(event.list);
        }
    }

    /**
     * Clears whichever flag is pending and ends that spinner. Only an error on a plain load is
     * checked for code 70005.
     */
    @UiThread
    public void onEvent(ErrorMessage error){
        if(isRefreshing){
            isRefreshing = false;
            listView.onRefreshComplete();
        }else if(isLoadingMore){
            isLoadingMore = false;
            listView.onLoadComplete();
        }else{
            if(error.error == 70005){
                // Handles code 70005 in the same steps as JoinHospitalCallback.setAccessToken,
                // minus the toast.
                dismissJoinDialog();
                Intent intent = new Intent(getActivity(), ZJDoctorTalkActivity_.class);
                startActivity(intent);
                eventBus.post(1);
            }
        }
    }

    /**
     * Kept in each row's tag, so findViewById runs only when a row is first inflated.
     */
    class HospitalViewHolder{
        TextView nameView;
        RelativeLayout joinLayout;
    }

    /**
     * Each showJoinDialog call replaces this reference, so dismissJoinDialog only reaches the
     * newest dialog.
     */
    AlertDialog progressDialog;

    /**
     * Back can cancel the dialog, but a touch outside can't. Both listeners cancel requests tagged
     * join_hospital_department, so any close does this, including the dismiss done after a
     * successful join.
     */
    final void showJoinDialog(){
        progressDialog = new AlertDialog.Builder(getActivity()).create();
        progressDialog.setMessage("正在加入医院中...");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dataService.cancelRequests(true, new String[]{"join_hospital_department"});
                // Dismisses a dialog that is still showing after the cancel.
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dataService.cancelRequests(true, new String[]{"join_hospital_department"});
            }
        });
        progressDialog.show();
    }

    /**
     * The null check covers a join result or an error that arrives before any dialog was created.
     */
    private void dismissJoinDialog(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Passed to loadJoinHospitalDepartment. The token itself is not read; reaching setAccessToken
     * is the success signal.
     */
    private class JoinHospitalCallback implements TokenListener{
        @Override
        public void setAccessToken(String token) {
            dismissJoinDialog();
            Toast.makeText(getActivity(), "成功加入医院",Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getActivity(), ZJDoctorTalkActivity_.class);
            startActivity(intent);
            eventBus.post(1);
        }
    }

    private class HospitalAdapter extends BaseAdapter{
        private Context context;
        private List<Hospital> hospitals;

        private HospitalAdapter(Context context){
            this.context = context;
            hospitals = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // An empty list gives 0 rows.
            return (hospitals != null && hospitals.size() > 0)? hospitals.size(): 0;
        }

        @Override
        public Object getItem(int position) {
            return getHospital(position);
        }

        public Hospital getHospital(int position){
            // Returns null only for an empty list. Otherwise the position must be in range, or
            // ArrayList.get throws.
            return (hospitals != null && hospitals.size() > 0)? hospitals.get(position): null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so they shift whenever the list is cleared or refilled.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HospitalViewHolder holder;
            if(convertView == null){
                holder = new HospitalViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_fragment_zj_doctor,null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_hospital_name);
                holder.joinLayout = (RelativeLayout) convertView.findViewById(R.id.ll_com_in_hospital);
                convertView.setTag(holder);
            }else{
                holder = (HospitalViewHolder) convertView.getTag();
            }
            // A new click listener is bound each time and captures this row's hospital, so a
            // recycled view never joins the previous row's hospital.
            final Hospital hospital = getHospital(position);
            holder.nameView.setText(hospital.name);
            holder.joinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showJoinDialog();
                    dataService.loadJoinHospitalDepartment(hospital.code, new JoinHospitalCallback());
                }
            });
            return convertView;
        }

        /**
         * A null list is ignored. The raw List is expected to hold Hospital objects, because
         * getHospital reads items as that type.
         */
        public void addHospitals(List list){
            if(list != null){
                hospitals.addAll(list);
                notifyDataSetChanged();
            }
        }

        /**
         * Notifies the list view so it redraws empty, until addHospitals refills it.
         */
        public void clearHospitals(){
            if(hospitals != null){
                hospitals.clear();
                notifyDataSetChanged();
            }

        }
    }

    // Loads the next page from the current cursor.
    @Override
    public void onLoadMore() {
        // The flag is set before the fetch, so the response takes the append branch.
        isLoadingMore = true;
        dataService.fetchHospitals(nextCursor, pageSize);
    }

    // Reloads the list from the first page.
    @Override
    public void onRefresh() {
        // The flag is set before the fetch, so the response clears the old rows and ends the
        // refresh spinner.
        isRefreshing = true;
        dataService.fetchHospitals(1, pageSize);
    }

}
