/*
 * Shows a pickable list of oral drugs, injected drugs or complications, chosen by the
 * "drug_category_id" extra, plus a text box for extra names separated by ASCII or full-width
 * commas. When flag is 1 the screen edits the patient's saved profile: setupViews sends a first
 * request, the PatientDrugsComplicationsEvent handler keeps the saved choices and then requests
 * the list, and the list handlers preselect those ids. Otherwise setupViews requests the list
 * directly. On confirm, flag 1 saves through the API and the DiabetesProfile reply closes the
 * screen. Any other flag returns names, ids and custom text to the caller, with the category
 * number as result code.
 */
package com.bradatra.tangyoubang.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andreabaccega.widget.FormEditText;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.adapter.ComplicationAdapter;
import com.bradatra.tangyoubang.adapter.MedicineSelectAdapter;
import com.bradatra.tangyoubang.error.ErrorUtility;
import com.bradatra.tangyoubang.model.ComplicationsEvent;
import com.bradatra.tangyoubang.model.DrugCategoryEvent;
import com.bradatra.tangyoubang.model.PatientDrugsComplicationsEvent;
import com.bradatra.tangyoubang.model.protocol.DiabetesProfile;
import com.bradatra.tangyoubang.model.protocol.Drug;
import com.bradatra.tangyoubang.model.protocol.DrugCategory;
import com.bradatra.tangyoubang.storage.BaseCache;
import com.bradatra.tangyoubang.ui.view.MedicineItemView;
import com.bradatra.tangyoubang.ui.view.MedicineItemView_;
import android.text.TextUtils;
import com.bradatra.tangyoubang.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 选择用药情况
 */
@EActivity(R.layout.activity_medicine_select)
public class SelectMedicineActivity extends BaseActivity {

    /**
     * 标题
     */
    @ViewById
    TextView titleView;

    /**
     * 返回按钮
     */
    @ViewById
    ImageView leftButton;

    /**
     * 跳转到下一步按钮
     */
    @ViewById
    ImageView rightButton;

    /**
     * Holds drugAdapter for categories "1" and "2", or complicationAdapter for "3", once the
     * matching list event arrives.
     */
    @ViewById
    ListView listView;

    /**
     *自定义输入框
     */
    @ViewById
    FormEditText customNameInput;

    /**
     * Created in the DrugCategoryEvent handler, and read by rightPartClicked for any category
     * other than "3".
     */
    MedicineSelectAdapter drugAdapter;

    /**
     * Created in the ComplicationsEvent handler, and read by rightPartClicked when the category is
     * "3".
     */
    ComplicationAdapter complicationAdapter;

    /**
     * 分类id：1-口服药，2-注射药，3-并发症
     */
    public String categoryId;

    /**
     * 用药数据
     */
    List<Drug> drugs;

    /**
     * Filled from resources before onCreate. The three titles label the list header and also act
     * as the placeholder name returned when nothing is picked.
     */
    @StringRes
    String oralMedicineTitle;

    @StringRes
    String injectMedicineTitle;

    @StringRes
    String complicationTitle;

    /**
     * Saved selections of the patient. It is set only on the flag 1 path, and the list handlers
     * read it only when flag is 1.
     */
    public PatientDrugsComplicationsEvent patientDrugsEvent;

    private String title;

    /**
     * Created in setupViews. This class only sets its title text.
     */
    private MedicineItemView titleBar;

    /**
     * Taken from the "flag" extra, default 0. A value of 1 saves to the server, and any other
     * value returns the choice to the caller.
     */
    private int flag;

    private boolean inputEnabled=true;

    /**
     * Shows the loading dialog, which the list handlers dismiss, then chooses the request, header
     * title and input hint from flag and categoryId.
     */
    @Override
    public void setupViews() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            categoryId = intent.getStringExtra("drug_category_id");
            flag = intent.getIntExtra("flag", 0);
        }
        titleView.setText(title);
        rightButton.setVisibility(View.VISIBLE);
        loadingDialog.show();
        titleBar = MedicineItemView_.create(this);
        /*
        调用接口获取药分类列表
         */
        if (flag == 1) {
            // Patient id comes from the DiabetesProfile cached under DIABETESPROFILE.
            String patient_id = dataStore.getObject(this, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class).patient_id;
            if (categoryId.equals("1") || categoryId.equals("2")) {
                if (categoryId.equals("1")) {
                    titleBar.titleView.setText(oralMedicineTitle);
                    customNameInput.setHint("请输入口服药名(1-20字符数)，用逗号隔开");
                } else {
                    titleBar.titleView.setText(injectMedicineTitle);
                    customNameInput.setHint("请输入胰岛素名(1-20字符数)，用逗号隔开");
                }
                apiService.fetchDrugsComplications(patient_id, categoryId);
            } else {
                apiService.fetchPatientDrugs(patient_id);
                titleBar.titleView.setText(complicationTitle);
                customNameInput.setHint("请输入并发症名(1-20字符数)，用逗号隔开");
            }
        } else {
            // Without flag 1, only "3" means complications. Any other value fetches drug
            // categories and uses the injection texts unless it is "1".
            if (categoryId.equals("3")) {
                apiService.fetchComplications();
                titleBar.titleView.setText(complicationTitle);
                customNameInput.setHint("请输入并发症名(1-20字符数)，用逗号隔开");
            } else {
                apiService.fetchDrugCategories();
                if (categoryId.equals("1")) {
                    titleBar.titleView.setText(oralMedicineTitle);
                    customNameInput.setHint("请输入口服药名(1-20字符数)，用逗号隔开");
                } else {
                    titleBar.titleView.setText(injectMedicineTitle);
                    customNameInput.setHint("请输入胰岛素名(1-20字符数)，用逗号隔开");
                }
            }
        }
        // The watcher is attached only after the hint is set.
        customNameInput.addTextChangedListener(new SelectMedicineTextWatcher(this));
    }

    /**
     * Stores the saved selections before requesting the list, so the list handler that runs next
     * can pass them to the adapter.
     */
    @UiThread
    public void onEvent(PatientDrugsComplicationsEvent eventBus){
        patientDrugsEvent=eventBus;
        if (categoryId.equals("3")) {
            apiService.fetchComplications();
        } else {
            apiService.fetchDrugCategories();
        }
    }

    /**
     * Searches every returned category for the one whose id equals categoryId and stops at the
     * first match. If none matches, drugs keeps its earlier value. An exception goes to
     * ErrorUtility, which skips the dismiss at the end of the try.
     */
    @UiThread
    public void onEvent(DrugCategoryEvent eventBus) {
        try {
            for (DrugCategory category : eventBus.categories) {
                if (category.category_id.equals(categoryId)) {
                    drugs = category.drugs;
                    break;
                }
            }
            // The adapter receives the category as a number, so "2" becomes 2.
            drugAdapter = new MedicineSelectAdapter(this, Integer.valueOf(categoryId));
            if (flag == 1) {
                if (categoryId.equals("1")) {
                    // Oral ids are preselected for "1" and injected ids for "2". No other category
                    // preselects anything.
                    drugAdapter.setInitialIds(patientDrugsEvent.oral_drugs_data);
                } else if (categoryId.equals("2")) {
                    drugAdapter.setInitialIds(patientDrugsEvent.inject_drugs_data);
                }
            }
            drugAdapter.addDrugs(drugs);
            listView.setAdapter(drugAdapter);
            loadingDialog.dismiss();
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    /**
     * Builds the complication list the same way, preselecting complication_list when flag is 1.
     */
    @UiThread
    public void onEvent(ComplicationsEvent eventBus) {
        try {
            complicationAdapter = new ComplicationAdapter(this);
            if (flag == 1) {
                complicationAdapter.setPreselectedIds(patientDrugsEvent.complication_list);
            }
            complicationAdapter.addComplications(eventBus.complications);
            listView.setAdapter(complicationAdapter);
            loadingDialog.dismiss();
        } catch (Exception e) {
            ErrorUtility.report(e);
        }
    }

    /**
     * Closes without setting a result and plays the slide animation.
     */
    @Click(R.id.left_part)
    public void leftPartClicked() {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Joins the custom names, splitting on either comma style and rejoining with ASCII commas. For
     * example "a，b,c" gives "a,b,c", and empty input gives "". It then gathers the adapter's picks
     * and either saves them (flag 1) or returns them. A name longer than 20 characters shows a
     * toast and stops before anything is sent.
     */
    @Click(R.id.right_part)
    public void rightPartClicked() {
        StringBuilder sb = new StringBuilder();
        String customNames = customNameInput.getText().toString();

        if (!StringUtils2.isEmpty(customNames)) {
            if (!isNameTooLong(customNames)) {
                String[] diseases = customNames.split("[，,]");
                for (int i = 0; i < diseases.length; i++) {
                    sb.append(diseases[i]);
                    sb.append(",");
                }
                // Drops the comma added after the last name.
                sb.delete(sb.length() - 1, sb.length());
            } else {
                Toast.makeText(this, "请输入并发症名(1-20字符数)", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            sb.append("");
        }

        List<String> nameList = null;
        List<String> idList = null;

        // Category "3" reads the complication adapter, and every other value reads the drug
        // adapter.
        if (categoryId.equals("3")) {
            nameList = complicationAdapter.getSelectedNames();
            idList = complicationAdapter.getSelectedIds();
        } else {
            nameList = drugAdapter.getSelectedNames();
            idList = drugAdapter.getSelectedIds();
        }

        Intent intent=new Intent();
        // With no pick and no typed text, it adds one placeholder entry: the category's "not used"
        // title paired with an empty id. The caller therefore always receives at least one entry.
        if(nameList.size()==0&&TextUtils.isEmpty(customNames)){
            if(categoryId.equals("1")){
                nameList.add(oralMedicineTitle);
            }
            if(categoryId.equals("2")){
                nameList.add(injectMedicineTitle);
            }
            if(categoryId.equals("3")){
                nameList.add(complicationTitle);
            }
            idList.add("");
        }

        if(flag==1){
            loadingDialog.show();
            String patient_id = dataStore.getObject(this, BaseCache.CacheKey.DIABETESPROFILE, DiabetesProfile.class).patient_id;
            if (categoryId.equals("1")) {
                // Ids are joined with commas, so ["3","7"] becomes "3,7". The placeholder alone
                // becomes "".
                String oper_drug_id_data = TextUtils.join(",", idList);
                String oper_other_oral_drug_data = sb.toString();

                // Oral data fills the first id/name pair and leaves the injection pair null.
                // Category "2" does the reverse below.
                apiService.saveDrugsProfile(patient_id, categoryId, oper_drug_id_data, oper_other_oral_drug_data, null, null);
            } else if (categoryId.equals("2")) {
                String oper_inject_id_data = TextUtils.join(",", idList);
                String oper_other_inject_data = sb.toString();

                apiService.saveDrugsProfile(patient_id, categoryId, null, null, oper_inject_id_data, oper_other_inject_data);
            } else {
                String complications_id_data = TextUtils.join(",", idList);
                String name = sb.toString();

                // The reply arrives as a DiabetesProfile event, which closes the screen.
                apiService.saveComplications(patient_id, complications_id_data, name);
            }
        }else{
            // The casts require the adapters to return ArrayList instances.
            intent.putStringArrayListExtra("nameList", (ArrayList<String>) nameList);
            intent.putStringArrayListExtra("idList", (ArrayList<String>) idList);
            intent.putExtra("customMedicines", sb.toString());
            intent.putExtra("selected",true);
            // The result code is the category number (1, 2 or 3), so the caller can tell which
            // list was edited.
            setResult(Integer.valueOf(categoryId), intent);
            finish();

            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    /**
     * Splits on both comma styles and returns true at the first piece longer than 20 UTF-16 chars.
     * A 21-char name gives true, and "a,b" gives false.
     */
    public boolean isNameTooLong(String customNames) {
        boolean isTooLong = false;

        String[] disease = customNames.split("[，,]");
        for (int i = 0; i < disease.length; i++) {
            if (disease[i].length() > 20) {
                isTooLong = true;
                break;
            }
        }
        return isTooLong;
    }

    /*
    添加并发症等接口返回的
     */
    @UiThread
    public void onEvent(DiabetesProfile eventBus){
        // On this path the result intent has no extras, so the caller receives only the category
        // result code.
        loadingDialog.dismiss();
        Intent intent = new Intent();
        setResult(Integer.valueOf(categoryId), intent);
        finish();
         overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }


}
