package com.norvizo.douya.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * 输入规则
 */
public class ModelUtils {

    /**
     * Password field: only visible ASCII characters (letters, digits, symbols) can be typed; spaces
     * and other characters are dropped. Filters already on the field are kept.
     */
    public static void checkInput(EditText editText) {
        InputFilter asciiOnly = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c > ' ' && c < 127) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = asciiOnly;
        editText.setFilters(filters);
    }
}
