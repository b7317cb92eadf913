/*
 * Builds the launch screen: a five-image ViewPager that advances itself under a
 * CirclePageIndicator, buttons that open MainActivity or store listings, and two interstitial ads.
 * onCreate wires everything, starting the Facebook interstitial load first and calling setupPager
 * last. The timer thread, a main-thread Handler and the page listener all share the static counter
 * currentPage, so manual swipes and timed advances follow one position. onDestroy releases the
 * Facebook ad and stops the timer, while the Google interstitial reloads itself after each close
 * so the Start button can show another.
 */
package com.gardabex.creaivecollege.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.stickers.ImagePagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class StartActivity extends AppCompatActivity implements InterstitialAdListener {

    Button startButton;
    Button moreButton;
    LinearLayout deliteLayout;
    LinearLayout backRemoveLayout;
    LinearLayout callerNameLayout;
    LinearLayout callerIdLayout;
    LinearLayout callLockLayout;
    LinearLayout imageWallLayout;
    LinearLayout puzzleLayout;
    LinearLayout imageBlurLayout;

    private InterstitialAd facebookAd;
    /**
     * Static, so pager, currentPage and pageCount belong to the class rather than one screen: a
     * new StartActivity instance starts the cycle from whatever counter value the previous one
     * left.
     */
    private static ViewPager pager;
    private static int currentPage = 0;
    private static int pageCount = 0;
    /**
     * Array order is page order, and pageCount is taken from this array's length, so adding a
     * drawable here adds a page to the auto-advance cycle.
     */
    public Integer[] sampleImages = {R.drawable.sc1, R.drawable.sc2, R.drawable.sc3, R.drawable.sc4, R.drawable.sc5};
    private ArrayList<Integer> pageImages = new ArrayList<>();
    private Timer timer = new Timer();

    private void setupPager() {

        // Fills the list the adapter displays; pageImages is a fresh list for each activity
        // instance, so it starts empty here.
        for(int i=0;i<sampleImages.length;i++)
            pageImages.add(sampleImages[i]);

        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImagePagerAdapter(StartActivity.this, pageImages));

        CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        final float density = getResources().getDisplayMetrics().density;

        // The radius is in pixels, 5 dp times the screen density, so on a density-2.0 screen the
        // dots get a 10 px radius.
        indicator.setRadius(5 * density);
        pageCount = sampleImages.length;

        final Handler handler = new Handler();

        final Runnable refreshRunnable = new Runnable() {
            public void run() {
                // Trace with pageCount 5: ticks show pages 0, 1, 2, 3, 4; after page 4 the counter
                // is 5, so the next tick resets it to 0 and the pager scrolls back to the first
                // image.
                if (currentPage == pageCount) {
                    currentPage = 0;
                }
                // The postfix increment stores currentPage + 1 before setCurrentItem runs, so the
                // counter already names the next page by the time onPageSelected fires.
                pager.setCurrentItem(currentPage++, true);
            }
        };

        // Timer runs its task on a background thread, but ViewPager must be touched on the UI
        // thread. So the task only posts refreshRunnable to the Handler created here on the main
        // thread. The first tick comes after 2500 ms, then one every 2500 ms, until onDestroy.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 2500, 2500);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Overwrites the counter the timer reads with the page after the one selected, so manual
            // and automatic paging share one position. setCurrentItem calls this before it returns.
            @Override
            public void onPageSelected(int position) {
                // Example: a swipe to page 2 sets the counter to 3, so the next tick shows page 3
                // instead of the timer's old position. Selecting page 4 gives 5, which
                // refreshRunnable then wraps to 0.
                currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupFacebookAd() {

        // The listener is attached before loadAd so this load's callbacks reach this activity.
        facebookAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        facebookAd.setAdListener(this);
        facebookAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial the moment it arrives, over whatever is on screen; a failed load
        // goes to onError, which does nothing, so no ad appears in that case.
        facebookAd.show();
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        setupFacebookAd();

        // Kept in a field so the Start case of itemClickListener can check isLoaded and show it
        // later.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            // Each closed ad is replaced by a fresh request, so isLoaded can become true again
            // before the next Start tap.
            @Override
            public void onAdClosed() {
                // Load another interstitial.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        startButton = (Button)findViewById(R.id.start);
        moreButton = (Button)findViewById(R.id.btnmore);
        deliteLayout = (LinearLayout)findViewById(R.id.ldelight);
        backRemoveLayout = (LinearLayout)findViewById(R.id.lbackremove);
        callerNameLayout = (LinearLayout)findViewById(R.id.lcalername);
        callerIdLayout = (LinearLayout)findViewById(R.id.lcallerid);
        callLockLayout = (LinearLayout)findViewById(R.id.lcallock);
        imageWallLayout = (LinearLayout)findViewById(R.id.limagewal);
        imageBlurLayout = (LinearLayout) findViewById(R.id.limgblur);
        puzzleLayout = (LinearLayout) findViewById(R.id.lpuzzle);


        startButton.setOnClickListener(itemClickListener);
        moreButton.setOnClickListener(itemClickListener);
        deliteLayout.setOnClickListener(itemClickListener);
        callerNameLayout.setOnClickListener(itemClickListener);
        backRemoveLayout.setOnClickListener(itemClickListener);
        callerIdLayout.setOnClickListener(itemClickListener);
        callLockLayout.setOnClickListener(itemClickListener);
        imageBlurLayout.setOnClickListener(itemClickListener);
        imageWallLayout.setOnClickListener(itemClickListener);
        puzzleLayout.setOnClickListener(itemClickListener);

        setupPager();

    }

    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    /**
     * Created by a field initializer, which runs when the activity is constructed, so it is
     * already non-null when onCreate attaches it to every button and layout. One listener serves
     * them all by switching on the view id.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Every case except start hands a web link to ACTION_VIEW and lets the system pick the
            // app; a view id with no case does nothing.
            switch(v.getId()) {

                case R.id.ldelight:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.womentrends&hl=en")));
                    break;

                case R.id.lcallerid:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.hoardingpics&hl=en")));
                    break;

                case R.id.lcalername:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.instanttatoos&hl=en")));
                    break;

                case R.id.lcallock:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tabla&hl=en")));
                    break;

                case R.id.limagewal:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.interiorpics&hl=en")));
                    break;

                case R.id.limgblur:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.animatedframes&hl=en")));
                    break;

                case R.id.start:

                    // MainActivity is started whether or not an ad is ready; an ad that has not
                    // loaded yet only produces a debug log.
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));

                    // Show Interstitial Ads
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                    break;

                case R.id.lbackremove:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.mansuitphotonew&hl=en")));
                    break;

                case R.id.btnmore:
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Releases the Facebook ad before the activity goes away; the check skips the call if
        // setupFacebookAd never ran.
        if (facebookAd != null) {
            facebookAd.destroy();
        }
        // Stops future ticks so the timer thread no longer posts refreshRunnable for a destroyed
        // screen; a cancelled Timer cannot be rescheduled, and each new instance creates its own.
        timer.cancel();
        super.onDestroy();
    }
}
