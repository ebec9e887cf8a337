// Stand-in for android-form-edittext's EmailValidator: the text must be an e-mail address.
package com.andreabaccega.formedittextvalidator;

import android.util.Patterns;
import android.widget.EditText;

public class EmailValidator extends Validator {
    public EmailValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public boolean isValid(EditText et) {
        return Patterns.EMAIL_ADDRESS.matcher(et.getText()).matches();
    }
}
