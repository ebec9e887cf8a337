// Stand-in for android-form-edittext's DefaultEditTextValidator: a field must not be empty and
// must pass every added validator; the first failure is shown with EditText.setError.
package com.andreabaccega.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.andreabaccega.formedittextvalidator.Validator;

import java.util.ArrayList;
import java.util.List;

public class DefaultEditTextValidator {
    private final EditText editText;
    private final List<Validator> validators = new ArrayList<Validator>();
    private String emptyErrorString = "This field is required";

    public DefaultEditTextValidator(EditText editText) {
        this.editText = editText;
    }

    public void setEmptyErrorString(Context context, String emptyErrorString) {
        this.emptyErrorString = emptyErrorString;
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public boolean testValidity() {
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setError(emptyErrorString);
            return false;
        }
        for (Validator validator : validators) {
            if (!validator.isValid(editText)) {
                editText.setError(validator.getErrorMessage());
                return false;
            }
        }
        return true;
    }
}
