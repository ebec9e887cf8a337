/*
 * Shows a dialog-styled screen of fixed text. setupViews copies ten string resources into the
 * title view and three groups of type, subtitle and description views; the generated subclass has
 * already filled those fields. Nothing is requested from the network and no received event changes
 * the screen. The close image finishes the activity with a slide-out animation.
 */
package com.bradatra.tangyoubang.ui;

import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.activity_detail_dialog)
@WindowFeature({Window.FEATURE_NO_TITLE, Window.FEATURE_INDETERMINATE_PROGRESS})
public class TangniaobinTypeActivity extends BaseActivity {

    @StringRes(R.string.tangniaobin_spec)
    String specText;

    @StringRes(R.string.tangniaobin_type_I)
    String typeIText;

    @StringRes(R.string.tangniaobin_type_II)
    String typeIIText;

    @StringRes(R.string.tangniaobin_type_easy)
    String typeEasyText;

    @StringRes(R.string.diabetes_subtitle_I)
    String subtitleIText;

    @StringRes(R.string.diabetes_subtitle_II)
    String subtitleIIText;

    @StringRes(R.string.diabetes_subtitle_III)
    String subtitleIIIText;

    @StringRes(R.string.diabetes_description_I)
    String descriptionIText;

    @StringRes(R.string.diabetes_description_II)
    String descriptionIIText;

    @StringRes(R.string.diabetes_description_III)
    String descriptionIIIText;

    @ViewById(R.id.title)
    TextView titleView;

    @ViewById(R.id.close_img)
    ImageView closeImage;

    @ViewById(R.id.type_I_content)
    TextView typeIContentView;

    @ViewById(R.id.type_II_content)
    TextView typeIIContentView;

    @ViewById(R.id.type_III_content)
    TextView typeIIIContentView;

    @ViewById(R.id.type_I_title)
    TextView typeITitleView;

    @ViewById(R.id.type_III_title)
    TextView typeIIITitleView;

    @ViewById(R.id.type_II)
    TextView typeIIView;

    @ViewById(R.id.type_III)
    TextView typeIIIView;

    @ViewById(R.id.type_II_title)
    TextView typeIITitleView;

    @ViewById(R.id.type_I)
    TextView typeIView;

    @Override
    public void setupViews() {
        titleView.setText(specText);
        typeIView.setText(typeIText);
        typeIIView.setText(typeIIText);
        // The third type slot shows the tangniaobin_type_easy string rather than a type-III
        // string.
        typeIIIView.setText(typeEasyText);
        typeITitleView.setText(subtitleIText);
        typeIITitleView.setText(subtitleIIText);
        typeIIITitleView.setText(subtitleIIIText);
        typeIContentView.setText(descriptionIText);
        typeIIContentView.setText(descriptionIIText);
        typeIIIContentView.setText(descriptionIIIText);
    }

    // Takes any posted event object and does nothing with it.
    public void onEvent(Object m) {
    }

    @Click(R.id.close_img)
    public void onBackClick() {
        finish();
        // The transition is set right after finish(), so the push_left pair animates this screen
        // closing.
        overridePendingTransition(R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
