// Stand-in for android-form-edittext's RegexpValidator: the whole text must match the pattern.
package com.andreabaccega.formedittextvalidator;

import android.widget.EditText;

import java.util.regex.Pattern;

public class RegexpValidator extends Validator {
    private final Pattern pattern;

    public RegexpValidator(String errorMessage, String regex) {
        super(errorMessage);
        this.pattern = Pattern.compile(regex);
    }

    @Override
    public boolean isValid(EditText et) {
        return pattern.matcher(et.getText()).matches();
    }
}
