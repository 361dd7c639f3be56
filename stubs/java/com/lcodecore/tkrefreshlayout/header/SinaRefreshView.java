// Stands in for TwinklingRefreshLayout's SinaRefreshView (com.lcodecore.tkrefreshlayout.header): the
// refresh header, an arrow image and a text line.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SinaRefreshView extends LinearLayout {

    private final ImageView arrow;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        arrow = new ImageView(context);
        text = new TextView(context);
        // This text never changes, unlike the real header, which updates its text as the pull
        // moves.
        text.setText("正在刷新...");
        text.setPadding(pad, 0, 0, 0);
        addView(arrow);
        addView(text);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }
}
