// Stand-in for android-form-edittext's FormEditText: an EditText that checks itself with a
// DefaultEditTextValidator. It reads no custom XML attributes.
package com.andreabaccega.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

public class FormEditText extends EditText {
    private final DefaultEditTextValidator editTextValidator = new DefaultEditTextValidator(this);

    public FormEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultEditTextValidator getEditTextValidator() {
        return editTextValidator;
    }

    public void addValidator(Validator validator) {
        editTextValidator.addValidator(validator);
    }

    public boolean testValidity() {
        return editTextValidator.testValidity();
    }
}
