/*
 * AppCompatEditText subclass that adds nothing beyond a constructor taking only a Context.
 */
package com.sx.aikeyboard.view.widget;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 标准 EditText
 */
public final class ImeEditText extends AppCompatEditText {
    public ImeEditText(Context context) {
        super(context);
    }
}
