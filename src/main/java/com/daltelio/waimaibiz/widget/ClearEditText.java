/*
 * The right compound drawable doubles as the clear button. A text watcher shows it whenever the
 * text is non-empty, and a touch that ends inside the right padding area empties the field. Only
 * the XML constructor exists.
 */
package com.daltelio.waimaibiz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.daltelio.waimaibiz.R;

/**
 * A text field with a clear mark at its right end while it holds text; a tap on the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.mipmap.ic_clear);
        // setCompoundDrawables needs bounds to be set, or the mark draws at zero size.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        // The mark starts hidden; only a later text change shows it.
        showClear(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // The other three drawables are kept, and only the right one is swapped.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        // The event is still passed on so focus and cursor handling happen as usual.
        return super.onTouchEvent(event);
    }
}
