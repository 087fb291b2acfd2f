/*
 * initView builds the list of URLs, setListener attaches a PagerAdapter that creates one
 * tap-to-close ImageView per page, and setOthers moves to the starting page. When both extras are
 * given, the single "image" extra takes precedence over "list". Position defaults to 0, so with a
 * lone image the pager stays on that page.
 */
package com.pridatec.pomegranateproperty.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridatec.pomegranateproperty.R;
import com.pridatec.pomegranateproperty.app.App;
import com.pridatec.pomegranateproperty.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen images: the extra "image" (one URL), or "list" (URLs) starting at "position".
 * Swipe between them; a tap closes the screen.
 */
public class BigImageActivity extends BaseActivity {

    private ViewPager viewPager;
    private List<String> images;

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_image);
        viewPager = findView(R.id.view_pager);

        String image = getIntent().getStringExtra("image");
        if (image != null) {
            images = new ArrayList<>();
            images.add(image);
        } else {
            // Callers must pass either "image" or "list". With neither, images stays null and the
            // pager cannot count its pages.
            images = (List<String>) getIntent().getSerializableExtra("list");
        }
    }

    @Override
    public void setListener() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built fresh every time, and destroyItem removes them again, so no view
                // is reused across positions.
                ImageView imageView = new ImageView(BigImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The URL is loaded through App.setImage, with this activity as the context.
                App.setImage(BigImageActivity.this, images.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    public void setOthers() {
        // Falls back to the first page when no position extra is set.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
