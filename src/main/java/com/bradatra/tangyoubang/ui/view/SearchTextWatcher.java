/*
 * Abstract TextWatcher that turns edits into a has-text signal. onTextStateChanged(true) fires
 * only when the text goes from empty to non-empty. false fires on every change that leaves the
 * text empty. The chaining setters preset the two flags, for example to match text already in the
 * field.
 */
package com.bradatra.tangyoubang.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

abstract public class SearchTextWatcher implements TextWatcher {
	private boolean wasEmpty = true;
	private boolean hasText = false;

	abstract public void onTextStateChanged(boolean hasText);

	@Override
	public void afterTextChanged(Editable s) {
		// Ignored
	}

	@Override
	public void beforeTextChanged(CharSequence s,
								  int start,
								  int count,
								  int after) {
		// Ignored
	}

	@Override
	public void onTextChanged(CharSequence s,
							  int start,
							  int before,
							  int count) 
	{
		// Example: from empty, typing "a" then "b" reports true once; deleting "b" reports nothing
		// and deleting "a" reports false.
		if(s.length()>0)
			hasText = true;
		else if (s.length() == 0){
			wasEmpty = true;
			hasText = false;
		}
		if (hasText) {
			if (wasEmpty) {
				wasEmpty = false;
				onTextStateChanged(true);
			}
		} else {
			// Reached only when the text is empty, so each empty-result change calls this again,
			// not just the first.
			onTextStateChanged(false);
		}
	}
	
    public SearchTextWatcher setHasText(boolean hasText) {
        this.hasText = hasText;
        return this;
    }
    
    public SearchTextWatcher setWasEmpty(boolean wasEmpty) {
        this.wasEmpty = wasEmpty;
        return this;
    }
}
