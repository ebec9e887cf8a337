/*
 * Keeps at most one RadioButton checked inside a vertical LinearLayout and stores that button's id
 * in checkedId. The constructors install a forwarding hierarchy listener. It gives each
 * RadioButton added directly to the group an id if the button lacks one, and attaches the shared
 * check-change handler. That handler unchecks the previously stored button and records the new
 * one. The ignoreCheckChange flag stops the handler from reacting to the group's own setChecked
 * calls. RadioButtons added directly, or inside a child LinearLayout, also get touch listeners
 * built with this group, and uncheckOthers clears buttons at those same two levels.
 */
package com.bradatra.tangyoubang.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

public class MyRadioGroup extends LinearLayout {
    /**
     * Id of the checked button, or -1 when none; written only through setCheckedId and read by the
     * handler to find the button to uncheck.
     */
    private int checkedId = -1;
    private CompoundButton.OnCheckedChangeListener internalCheckListener;

    private HierarchyChangeForwarder hierarchyListener;

    /**
     * Raised around the group's own setButtonChecked calls so the handler returns at once for the
     * events they cause; false at all other times.
     */
    private boolean ignoreCheckChange = false;

    /**
     * Both constructors end in initListeners, so the forwarder exists before any child is added by
     * inflation or by code.
     */
    public MyRadioGroup(Context context ) {
        super(context);
        setOrientation(VERTICAL);
        initListeners();
    }
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.checkedId = -1;

        setOrientation(VERTICAL);
        initListeners();
    }
    private void initListeners() {
        // One handler instance is shared by every direct RadioButton; the forwarder is installed
        // through super because the override below only stores a delegate.
        internalCheckListener = new CheckedChangeHandler();
        hierarchyListener = new HierarchyChangeForwarder();

        // Register a hierarchy listener to add itself as an on checked listener for
        // checking on radio buttons as they are added
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    /**
     * Passing null only removes the delegate; the forwarder itself stays installed.
     */
    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The user's listener is stored in the forwarder, which runs its own
        // handling first (registering the on checked listener on radio buttons)
        // and then invokes the user's hierarchy change callback
        hierarchyListener.delegateListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // checks the stored radio button once inflation is finished
        if (checkedId != -1) {
            // The raised flag keeps the handler out of this call, so checkedId is then written
            // directly; nothing changes if no RadioButton with that id is found.
            ignoreCheckChange = true;
            setButtonChecked(checkedId,  true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Touch listeners go only to direct RadioButtons and to RadioButtons already inside a
        // LinearLayout child when it is added; buttons put into that layout later, or nested
        // deeper, get none.
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnTouchListener(new RadioGroupViewTouchListener(this, child));
        }else if(child instanceof LinearLayout){
            int len = ((LinearLayout) child).getChildCount();
            for(int i=0; i<len; i++){
                View view = ((LinearLayout) child).getChildAt(i);
                if(view instanceof RadioButton){
                    RadioButton rb =(RadioButton) view;
                    rb.setOnTouchListener(new RadioGroupButtonTouchListener(this, rb));
                }
            }
        }
        // super.addView fires onChildViewAdded in the forwarder, which attaches the check handler
        // to direct RadioButtons only.
        super.addView(child, index, params);
    }
    /**
     * Walks the same two levels as addView and calls setChecked(false) on each RadioButton not
     * identical to button; a null button unchecks all of them. Clearing the stored direct button
     * resets checkedId to -1 through the handler.
     */
    final void uncheckOthers(RadioButton button){
        final int count = getChildCount();
        RadioButton rb = null;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if(child instanceof RadioButton){
                rb =(RadioButton) child;
                if(rb != button){
                    ((RadioButton)child).setChecked(false);

                }
            }else if(child instanceof LinearLayout){
                int len = ((LinearLayout) child).getChildCount();
                for(int j=0; j<len; j++){
                    View view = ((LinearLayout) child).getChildAt(j);
                    if(view instanceof RadioButton){
                        RadioButton radio =(RadioButton) view;
                        if(radio != button){
                            radio.setChecked(false);
                        }
                    }
                }

            }
        }
    }

    private void setCheckedId(int id) {
        this.checkedId = id;
    }

    private void setButtonChecked(int checkedId, boolean isChecked) {
        // findViewById searches the whole subtree, so nested buttons can be reached; a missing
        // view or a view that is not a RadioButton is ignored.
        View checkedView = findViewById(checkedId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(isChecked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }
    /**
     * Set by setOnCheckedChangeListener; kept separate from the CompoundButton listener the group
     * puts on its buttons.
     */
    RadioCheckedListener checkedListener;
    public void setOnCheckedChangeListener(RadioCheckedListener listener) {
        checkedListener = listener;
    }

    @Override
    public RadioGroupLayoutParams generateLayoutParams(AttributeSet attrs) {
        // Used for children inflated from XML, so their size attributes go through
        // RadioGroupLayoutParams.setBaseAttributes.
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Any other params type fails this check, so ViewGroup converts it with
        // generateLayoutParams before adding the child.
        return p instanceof RadioGroupLayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap_content in both directions instead of the
        // match_parent width LinearLayout gives when vertical.
        return new RadioGroupLayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    public static class RadioGroupLayoutParams extends LinearLayout.LayoutParams {

        public RadioGroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public RadioGroupLayoutParams(int w, int h) {
            super(w, h);
        }

        @Override
        protected void setBaseAttributes(TypedArray a,
                                         int widthAttr, int heightAttr) {

            // The two-argument getLayoutDimension throws when the attribute is absent, so each
            // dimension is checked first and falls back to WRAP_CONTENT, letting XML children omit
            // layout_width or layout_height.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }


    }

    /**
     * Keeps a single check. When a button is checked it unchecks the stored button, then records
     * that button's id; unchecking the stored button resets checkedId to -1. Only direct-child
     * RadioButtons get this listener, so nested ones never update
     * checkedId here.
     */
    private class CheckedChangeHandler implements
            CompoundButton.OnCheckedChangeListener {
        public void onCheckedChanged(CompoundButton buttonView,
                                     boolean isChecked) {
            // Example: id 5 is stored and the user checks id 7. The flag goes up, button 5 is
            // unchecked and its own callback returns at once, then checkedId becomes 7. Unchecking
            // 7 later gives -1; unchecking any other id leaves checkedId as is.
            if (!ignoreCheckChange) {
                if (!isChecked) {
                    if (buttonView.getId() == checkedId) {
                        setCheckedId(-1);
                    }
                    return;
                }
                ignoreCheckChange = true;
                // The old id is read before it is replaced, so the previous button is found and
                // cleared first.
                if (checkedId != -1) {
                    setButtonChecked(checkedId,  false);
                }
                ignoreCheckChange = false;
                int id = buttonView.getId();
                setCheckedId(id);
            }
        }
    }

    /**
     * Runs the group's per-child setup first and then passes each event to the user's delegate, if
     * any, so a user listener never displaces that setup.
     */
    private class HierarchyChangeForwarder implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegateListener;

        public void onChildViewAdded(View parent, View child) {
            // Only RadioButtons whose parent is this group are set up; events for other views or
            // parents go straight to the delegate.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it is missing
                if(id == -1){
                    // -1 equals View.NO_ID; the button's hashCode becomes its id so the handler
                    // and findViewById have an id to work with.
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(
                        internalCheckListener);
            }

            if (delegateListener != null) {
                delegateListener.onChildViewAdded(parent, child);
            }
        }

        public void onChildViewRemoved(View parent, View child) {
            // The removed button loses the handler, but checkedId is not reset here even if it
            // held that button's id.
            if (parent == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (delegateListener != null) {
                delegateListener.onChildViewRemoved(parent, child);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Reports this class's name to accessibility services instead of LinearLayout's; the node
        // info below does the same.
        event.setClassName(MyRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MyRadioGroup.class.getName());
    }

    /**
     * Callback receiving the group and a checked id; registered through
     * setOnCheckedChangeListener.
     */
    public static interface RadioCheckedListener {
        void onRadioChecked(MyRadioGroup group, int checkedId);
    }

}
