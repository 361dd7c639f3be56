package com.jalnoza.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltelio.waimaibiz.activity.BaseActivity;
import com.jalnoza.waimaibiz.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the local images in "pics" (file paths) one a page, starting at "page"; a tap closes it.
 */
public class LookLocalImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_local_image);
        final ArrayList<String> pics = getIntent().getStringArrayListExtra("pics");
        final TextView tvPage = (TextView) findViewById(R.id.tv_page);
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
                ImageView image = new ImageView(LookLocalImageActivity.this);
                Glide.with(LookLocalImageActivity.this).load(new File(pics.get(position))).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvPage.setText((position + 1) + "/" + pics.size());
            }
        });
        int page = getIntent().getIntExtra("page", 0);
        pager.setCurrentItem(page);
        tvPage.setText((page + 1) + "/" + pics.size());
    }
}
