package com.wiadevelopers.mohammad.z_justified;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the justified text view library, which no registry serves. About only declares a
 * field of this type, so it is a plain TextView here.
 */
public class JustifiedTextView extends TextView {

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
