/*
 * Screen for reporting an item. It shows a checkable list of reasons taken from a string array,
 * and tapping a row toggles that reason. A commit button sends the ticked reasons, joined with
 * commas, along with the item id and type from the launching intent. The reply arrives as a
 * ResultStatus event: result "0" shows a success toast, sets RESULT_OK and closes the screen,
 * while anything else shows a failure toast.
 */
package com.bradatra.tangyoubang.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.Pull2RefreshListView;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.InformAdapter;
import com.bradatra.tangyoubang.model.ResultStatus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_inform)
public class InformActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewById(R.id.title)
    TextView title;
    @ViewById(R.id.btnCommitInform)
    Button commitButton;
    @ViewById(R.id.listView)
    Pull2RefreshListView listView;

    @ViewById(R.id.left_part)
    ImageView leftPart;

    private InformAdapter adapter;
    private String itemId;
    private String itemType;
    private int selectedCount;
    /**
     * Holds the reasons in the order they were ticked; each tap on a row adds or removes that
     * row's text.
     */
    private List<String> selectedReasons = new ArrayList<String>();

    @Override
    public void setupViews() {
        leftPart.setOnClickListener(this);
        title.setText(R.string.inform);
        commitButton.setOnClickListener(this);
        // Either extra may be absent from the intent, in which case it is null and is sent as
        // null.
        itemId = getIntent().getStringExtra("item_id");
        itemType = getIntent().getStringExtra("item_type");

        String[] reaons = getResources().getStringArray(R.array.inform_list);
        adapter = new InformAdapter(this, reaons);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetInvalidated();
    }

    @UiThread
    public void onEvent(ResultStatus status) {
        loadingDialog.dismiss();
        // A null status counts as a failure, like any result other than "0".
        if (status != null && "0".equals(status.result)) {
            Toast.makeText(this, "提交举报成功", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "提交举报失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCommitInform:
                // The joined string is built twice, once to test it and once to send it; null
                // means nothing is ticked, so the toast is shown instead.
                if (!TextUtils.isEmpty(getSelectedReasons())) {
                    loadingDialog.show();
                    apiService.reportInform("clinics", "1", String.valueOf(selectedCount), itemId, getSelectedReasons(), itemType, null, null);
                } else {
                    Toast.makeText(this, "请选择举报类型", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.left_part:
                finish();
                break;
        }
    }

    private String getSelectedReasons() {
        String ret = null;

        // An empty list returns null rather than an empty string. Example: ["A", "B"] builds
        // "A,B,", and deleting the last comma leaves "A,B".
        if (selectedReasons.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (String reason : selectedReasons) {
                sb.append(reason).append(",");
            }
            sb.deleteCharAt(sb.lastIndexOf(","));
            ret = sb.toString();
        }
        return ret;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CheckBox checkBox = ((CheckBox) view.findViewById(R.id.checkbox));
        TextView textView = (TextView) view.findViewById(R.id.txtData);
        // The row's checkbox state decides the toggle; remove drops only the first matching
        // string.
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
            selectedReasons.remove(textView.getText().toString());
        } else {
            checkBox.setChecked(true);
            selectedReasons.add(textView.getText().toString());
        }
        adapter.notifyDataSetChanged();
    }
}
