/*
 * Shows four sticker pages in a ViewPager with an icon tab strip. setupViewPager fills
 * StickersPagerAdapter with the fragments in display order, then onCreate links a TabLayout to the
 * pager and gives each tab its icon from tabIcons. The activity registers itself as page listener,
 * but its three callbacks are empty, so paging is driven by swipes and tab taps alone.
 */
package com.gardabex.creaivecollege.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.stickers.BitmapPickerFragment;
import com.gardabex.creaivecollege.stickers.StickerFragmentE;
import com.gardabex.creaivecollege.stickers.StickerFragmentF;
import com.gardabex.creaivecollege.stickers.StickerFragmentH;

import java.util.ArrayList;
import java.util.List;

public class StickersActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    StickersPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Icon i belongs to tab i, which shows the fragment added i-th in setupViewPager; onCreate
     * calls getTabAt for every entry, so this array must not be longer than the fragment list.
     */
    private int[] tabIcons = {
            R.drawable.b6,
            R.drawable.e6,
            R.drawable.bf8,
            R.drawable.f31
    };

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * @param position             index of the page currently shown
     * @param positionOffset       indicates the offset of that page
     * @param positionOffsetPixels indicates number of pixels offsets from the left edge of the screen
     *                             of the view the page is now currently displayed
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Holds fragment instances built up front: getItem returns the one already stored at that
     * position instead of creating a new one, and getCount is simply how many were added.
     */
    public class StickersPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();

        public StickersPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    /**
     * Add order fixes page and tab order: page 0 is StickerFragmentF, page 2 is
     * BitmapPickerFragment.
     */
    private void setupViewPager(ViewPager viewPager) {

        pagerAdapter = new StickersPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new StickerFragmentF());
        pagerAdapter.addFragment(new StickerFragmentH());
        pagerAdapter.addFragment(new BitmapPickerFragment());
        pagerAdapter.addFragment(new StickerFragmentE());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Must follow setupViewPager because the tabs are built from the pager's adapter; only
        // after that does getTabAt find the four tabs the icon loop expects.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabIcons.length; i++) {
            tabLayout.getTabAt(i).setIcon(tabIcons[i]);
        }

        // Set the TabLayout onTabSelected Listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

    }
}
