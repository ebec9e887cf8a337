/*
 * AndroidAnnotations subclass that builds MedicineItemView in code and binds its child views. The
 * constructor registers this instance as a listener on its own notifier. onFinishInflate inflates
 * the layout into the view once and then fires that notifier. onViewChanged then looks up the icon
 * and title views and calls initViews. create() runs this sequence right away, so the returned
 * view has both fields set.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.tangyoubang.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MedicineItemView_
    extends MedicineItemView
    implements HasViews, OnViewChangedListener
{

    private boolean initialized = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MedicineItemView_(Context context) {
        super(context);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a second onFinishInflate call from inflating the layout into the view
        // again.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.medicine_item_layout, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This notifier is made current only while the instance registers, so the registration
        // reaches it; the previous notifier is then restored for other views being built.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static MedicineItemView create(Context context) {
        MedicineItemView_ instance = new MedicineItemView_(context);
        // Called directly because a view built in code gets no onFinishInflate from an inflater;
        // without it iconView and titleView stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        iconView = ((ImageView) hasViews.findViewById(R.id.select_img));
        titleView = ((TextView) hasViews.findViewById(R.id.medicine));
        initViews();
    }

}
