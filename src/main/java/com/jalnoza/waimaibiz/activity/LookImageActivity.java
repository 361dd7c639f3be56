/*
 * Pages through the image addresses passed in the "pics" extra and opens at the index in "page",
 * or 0 when that extra is absent. Each page is a new ImageView that the image loader fills. The
 * adapter uses that view as the page's key, so instantiateItem adds it and destroyItem removes it,
 * which keeps the pager's children matched to its live pages. A tap on any page finishes the
 * screen.
 */
package com.jalnoza.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltelio.waimaibiz.activity.BaseActivity;
import com.daltelio.waimaibiz.utils.Utils;
import com.jalnoza.waimaibiz.R;

import java.util.List;

/**
 * Shows the "pics" images one a page, starting at "page"; a tap on the image closes it.
 */
public class LookImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);
        // The list is read once and captured by the adapter, so the page count stays fixed for the
        // life of the screen.
        final List<String> pics = getIntent().getStringArrayListExtra("pics");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(LookImageActivity.this);
                Utils.setImg(LookImageActivity.this, image, pics.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter because a ViewPager with no adapter ignores setCurrentItem.
        pager.setCurrentItem(getIntent().getIntExtra("page", 0));
    }
}
