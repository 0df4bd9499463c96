/*
 * TextWatcher adapter whose before-change and during-change callbacks do nothing. Subclasses
 * implement only afterTextChangedWrap, which gets the edited text after each change.
 */
package com.norvizo.douya.widget.edittext;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心输入完成后的 TextWatcher
 */
public abstract class TextWatcherWrap implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChangedWrap(s);
    }

    public abstract void afterTextChangedWrap(Editable s);
}
