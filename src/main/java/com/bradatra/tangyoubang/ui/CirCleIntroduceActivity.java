/*
 * Shows a circle's name, creation date and description from the "group" intent extra, then fetches
 * the full group to fill in the member count and member list. A missing group or empty group_id
 * finishes the screen at once. The Group reply arrives through the bus in onEvent. Tapping the
 * list area or any member opens CircleMemberActivity_ for the same group_id, after unregistering
 * from the bus.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.MemberListAdapter;
import com.bradatra.tangyoubang.model.protocol.Group;
import com.bradatra.tangyoubang.ui.view.HorizontalListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_circle_introduce)
public class CirCleIntroduceActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewById(R.id.left_part)
    ImageView leftPart;
    @ViewById(R.id.title)
    TextView title;

    @ViewById(R.id.txtCircleName)
    TextView circleName;
    @ViewById(R.id.txtCreatedTime)
    TextView createdTime;
    @ViewById(R.id.txtCircleIntro)
    TextView circleIntro;
    @ViewById(R.id.txtMemberCount)
    TextView memberCount;
    @ViewById(R.id.hsvMember)
    HorizontalListView memberList;
    @ViewById(R.id.layerList)
    View layerList;
    private MemberListAdapter memberAdapter;
    private Group group;


    @Override
    public void setupViews() {
        leftPart.setOnClickListener(this);
        layerList.setOnClickListener(this);
        title.setText(R.string.circle_introduce_title);
        group = (Group) getIntent().getSerializableExtra("group");
        if (group != null && !TextUtils.isEmpty(group.group_id)) {
            circleName.setText(group.group_name);
            // created_time is read as seconds: "1400000000.5" gives 1400000000500 ms. A
            // non-numeric value throws NumberFormatException and a null one throws
            // NullPointerException.
            double f = Double.valueOf(group.created_time);

            long dateTime = (long) (f * 1000);
            Date date = new Date(dateTime);

            // Formats in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            createdTime.setText(sdf.format(date));
            circleIntro.setText(group.description);
            memberAdapter = new MemberListAdapter(this);
            memberList.setAdapter(memberAdapter);
            memberList.setOnItemClickListener(this);

            // The dialog stays up until a Group or ErrorMessage event dismisses it.
            loadingDialog.show();
            apiService.fetchGroup(group.group_id);
        } else {
            finish();
        }
    }

    @UiThread
    public void onEvent(Group group) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // A null group leaves the count and the list unchanged.
        if (group != null) {
            // member_count 12 is shown as "(12)".
            memberCount.setText("(" + group.member_count + ")");

            memberAdapter.setMembers(group.members);
            memberAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layerList:
               openMemberList();
                break;
            case R.id.left_part:
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openMemberList();
    }

    private void openMemberList() {
        // Unregistering first keeps this screen from handling events while the member screen is
        // open; onStart registers it again on return.
        unregisterEventBus();
        Intent intent = new Intent(this, CircleMemberActivity_.class);
        intent.putExtra("group_id", group.group_id);
        startActivity(intent);
    }
}
