/*
 * Runs a collage editor for two photos. onCreate decodes the first two paths of the
 * "selected_images" extra into static DefaultImages fields, then shows the frame fragment named by
 * the "frameFrag" extra inside fr_addFragment. Eight background-strip buttons each set a frame
 * key, and showFrameFragment then swaps in the matching fragment through showFragment. Stickers
 * and text are added as StickerView children of textImage, and a touch on that container or a tap
 * on a sticker hides the controls of every sticker. The done button copies canvasLayout's drawing
 * cache into SharedBitmaps.collageBitmap and opens the save screen, while a rewarded video ad is
 * requested at start and again after each one closes.
 */
package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.ActivityNavigator;
import com.gardabex.creaivecollege.helpers.DefaultImages;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.imageedit.ImageFragment1;
import com.gardabex.creaivecollege.imageedit.ImageFragment2;
import com.gardabex.creaivecollege.imageedit.ImageFragment3;
import com.gardabex.creaivecollege.imageedit.ImageSwapFragment4;
import com.gardabex.creaivecollege.imageedit.ImageSwapFragment5;
import com.gardabex.creaivecollege.imageedit.ImageSwapFragment6;
import com.gardabex.creaivecollege.imageedit.ImageSwapFragment7;
import com.gardabex.creaivecollege.imageedit.ImageSwapFragment8;
import com.gardabex.creaivecollege.stickers.StickerView;

import java.util.ArrayList;

/**
 * Collage editor for two selected photos. It shows one frame fragment in fr_addFragment and stacks
 * stickers and text in textImage. It captures the canvas for saving and also receives rewarded
 * video callbacks.
 */
public class BackgroundsActivity2 extends Activity implements View.OnClickListener, RewardedVideoAdListener {
	FrameLayout flipLayout;
	LinearLayout canvasLayout;
	private FrameLayout fragmentContainer;
	HorizontalScrollView bgScrollView;
	ImageView selectedImage;
	ImageView backgroundImage;
	ImageView doneButton;
	ImageView arrowBackButton;
	ImageView fontsButton;
	private FragmentTransaction fragmentTransaction;
	/**
	 * Records which face of the frame container is toward the user; the btnBackgrounds case reads
	 * it to choose the next rotation and then flips it.
	 */
	private boolean isFrontShowing = true;
	ImageView backgroundsButton;
	ImageView backgroundsToggleButton;
	ImageView photosButton;

	ImageView bgImage;

	private boolean backgroundsSelected = true;
	RelativeLayout textImageContainer;
	/**
	 * Points at the StickerView added most recently by onActivityResult; a new sticker replaces
	 * this reference, while earlier stickers stay inside textImageContainer.
	 */
	StickerView currentSticker;

	/**
	 * Key from "frame2_1" to "frame2_8" that showFrameFragment maps to a fragment class; it comes
	 * first from the intent extra and then from each background-strip click.
	 */
	private String frameName;
	private float rotationAngle = 0;

	/**
	 * Id for the next sticker; the post-increment hands out 1000, 1001, 1002 and so on, so
	 * stickers added in this activity get distinct ids.
	 */
	int nextViewId = 1000;

	PointF startPoint = new PointF();
	PointF endPoint = new PointF();
	String mode = "edit";
	private static float scaleBase = 0f;
	private static float scaleLimit = 0f;


	private RewardedVideoAd rewardedAd;

	/**
	 * Replaces whatever occupies fr_addFragment, with a fade, and pushes the transaction on the
	 * back stack; since onBackPressed skips super, the back key leaves for MainActivity instead of
	 * popping these entries.
	 */
	private void showFragment(Fragment fragmentToShow) {
		fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fr_addFragment, fragmentToShow);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/**
	 * Also called from onRewardedVideoAdClosed(), so every request uses the same unit id and a
	 * freshly built request.
	 */
	private void loadAd() {
		rewardedAd.loadAd("ca-app-pub-3940256099942544/5224354917",
				new AdRequest.Builder().build());
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backgrounds2);

		// The listener is attached before the first load so that the load and close callbacks
		// below reach this activity.
		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedAd.setRewardedVideoAdListener(this);
		loadAd();
		// show() runs only if isLoaded() already reports true at this moment; otherwise nothing is
		// shown until the done button calls show().
		if (rewardedAd.isLoaded()) {
			rewardedAd.show();
		}
		backgroundsToggleButton = (ImageView) findViewById(R.id.btnBackgrounds);
		fragmentContainer = (FrameLayout) findViewById(R.id.fr_addFragment);
		backgroundImage = (ImageView)findViewById(R.id.imgbg);


		// A value that matches none of the keys in showFrameFragment leaves fr_addFragment empty
		// until a strip button is clicked.
		frameName = getIntent().getStringExtra("frameFrag");

		showFrameFragment();

		backgroundsButton = (ImageView) findViewById(R.id.btnbgs);
		doneButton = (ImageView) findViewById(R.id.btndone);
		photosButton = (ImageView) findViewById(R.id.photosImg);
		flipLayout = (FrameLayout)findViewById(R.id.flipbg);
		canvasLayout = (LinearLayout)findViewById(R.id.rl);
		arrowBackButton = (ImageView) findViewById(R.id.arrowBackBtn);
		fontsButton = (ImageView) findViewById(R.id.userFonts);
		textImageContainer = (RelativeLayout) findViewById(R.id.textImage);
		bgScrollView = (HorizontalScrollView) findViewById(R.id.bgScroll);
		bgImage = (ImageView)findViewById(R.id.imgbckgrd);

		// The list must hold at least two paths; index 0 and index 1 feed the first and second
		// image, and each decoded bitmap goes into two static fields in one chained assignment.
		ArrayList<String> imagesList = getIntent().getExtras().getStringArrayList("selected_images");
		DefaultImages.firstBitmap = DefaultImages.firstImage = BitmapFactory.decodeFile(imagesList.get(0));
		DefaultImages.secondBitmap = DefaultImages.secondImage = BitmapFactory.decodeFile(imagesList.get(1));


		// These eight strip buttons are handled by onClick(View), where each one maps to a single
		// frame key.
		findViewById(R.id.attachBG).setOnClickListener(this);
		findViewById(R.id.transparentBG).setOnClickListener(this);
		findViewById(R.id.color1).setOnClickListener(this);
		findViewById(R.id.color2).setOnClickListener(this);
		findViewById(R.id.color3).setOnClickListener(this);
		findViewById(R.id.color4).setOnClickListener(this);
		findViewById(R.id.color5).setOnClickListener(this);
		findViewById(R.id.color6).setOnClickListener(this);


		Toast.makeText(this, "Use Fingers to adjust the image", Toast.LENGTH_LONG).show();

		// The toolbar buttons share toolbarClickListener rather than onClick(View), so their ids
		// never reach the frame-key switch.
		backgroundsButton.setOnClickListener(toolbarClickListener);
		doneButton.setOnClickListener(toolbarClickListener);
		arrowBackButton.setOnClickListener(toolbarClickListener);
		photosButton.setOnClickListener(toolbarClickListener);
		fontsButton.setOnClickListener(toolbarClickListener);
		backgroundsToggleButton.setOnClickListener(toolbarClickListener);


		// Returning false leaves the touch unconsumed, so the container's normal touch handling
		// still runs after the sticker controls are hidden.
		textImageContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				deselectStickers();

				return false;
			}

		});

	}


	/**
	 * Visits only the direct children of textImageContainer and hides the controls of those that
	 * are StickerView; other children are skipped.
	 */
	private void deselectStickers() {
		for (int i = 0; i < textImageContainer.getChildCount(); i++) {
			if (textImageContainer.getChildAt(i) instanceof StickerView) {
				StickerView sticker = (StickerView) textImageContainer.getChildAt(i);
				sticker.hideControls();
			}
		}
	}

	/**
	 * Request code 33332 comes from StickersActivity and 5 from TextActivity, and both add a new
	 * StickerView; 52 loads a gallery picture, and any result other than RESULT_OK is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int result, Intent data) {
		super.onActivityResult(requestCode, result, data);

		// Sticker picker result
		if (requestCode == 33332 && result == RESULT_OK) {
			// The sticker is added to the container before its id is set, and its click listener
			// hides the controls of all stickers.
			currentSticker = new StickerView(this);
			textImageContainer.addView(currentSticker);
			currentSticker.setId(nextViewId++);
			currentSticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deselectStickers();
				}
			});
		} else if(requestCode == 5 && result == RESULT_OK){
			currentSticker = new StickerView(this);
			textImageContainer.addView(currentSticker);
			currentSticker.setId(nextViewId++);
			currentSticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deselectStickers();
				}
			});
		}  else if (requestCode == 52 && result == RESULT_OK && data != null) {
			// Resolves the content Uri to a file path by reading the MediaStore DATA column from
			// the first row of the query.
			Uri selectedImage = data.getData();
			String[] filePath = {MediaStore.Images.Media.DATA};

			Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
			c.moveToFirst();

			int columnIndex = c.getColumnIndex(filePath[0]);
			String picturePath = c.getString(columnIndex);
			c.close();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// An inSampleSize of 2 decodes at half width and half height, so a 4000x3000 photo
			// becomes 2000x1500, which is a quarter of the pixels.
			options.inSampleSize = 2;

			SharedBitmaps.pickedBitmap = BitmapFactory.decodeFile(picturePath, options);
			this.selectedImage.setImageBitmap(SharedBitmaps.pickedBitmap);

			SharedPreferences spref = getApplicationContext().
					getSharedPreferences(getApplicationContext().getResources().getString(R.string.app_name),
							Context.MODE_PRIVATE);

			SharedPreferences.Editor ed = spref.edit();
			// The key is the view id as a string and the value is the picked Uri, stored in
			// preferences named after the app_name string; the local Uri shadows the field, hence
			// this.selectedImage for the view.
			ed.putString(this.selectedImage.getId() + "", selectedImage.toString());
			ed.commit();
		}
	}

	/**
	 * Dispatches on the clicked view's id; every case except btnbgs hides the background strip
	 * first.
	 */
	private View.OnClickListener toolbarClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {

				// back to main menu
				case R.id.arrowBackBtn:
					bgScrollView.setVisibility(View.GONE);
					ActivityNavigator.navigate(BackgroundsActivity2.this, MainActivity.class);
					break;

				// capture the canvas and open the save screen
				case R.id.btndone:
					// show() is called before the capture, and the capture steps below run
					// straight after it within this same click.
					rewardedAd.show();
					bgScrollView.setVisibility(View.GONE);
					// Order matters: enable the cache, hide the sticker handles so they stay out
					// of the image, copy the cache with createBitmap, then disable it, which
					// releases the cache while the copy keeps the pixels.
					canvasLayout.setDrawingCacheEnabled(true);
					deselectStickers();
					SharedBitmaps.collageBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
					canvasLayout.setDrawingCacheEnabled(false);
					ActivityNavigator.navigate(BackgroundsActivity2.this, SaveActivity.class);
					break;

				// pick a sticker
				case R.id.photosImg:
					bgScrollView.setVisibility(View.GONE);
					Intent intent = new Intent(getApplicationContext(), StickersActivity.class);
					startActivityForResult(intent, 33332);
					break;

				// add text
				case R.id.userFonts:
					bgScrollView.setVisibility(View.GONE);
					Intent fontsintent = new Intent(BackgroundsActivity2.this, TextActivity.class);
					startActivityForResult(fontsintent, 5);
					break;

				// flip the frame container
				case R.id.btnBackgrounds:
					bgScrollView.setVisibility(View.GONE);
					bgScrollView.setVisibility(View.GONE);
					// Alternates between 180 and 360 degrees; 360 shows the same face as 0, so a
					// second click restores the unflipped view.
					backgroundsSelected = true;
					if (isFrontShowing) {
						fragmentContainer.setRotationY(180);
						isFrontShowing = false;
					} else {
						fragmentContainer.setRotationY(360);
						isFrontShowing = true;
					}
					break;

				case R.id.btnbgs:
					// This is the only case that shows the strip; it then falls into default,
					// which does nothing.
					bgScrollView.setVisibility(View.VISIBLE);

				default:
					break;
			}
		}
	};

	/**
	 * Each strip button sets a frame key, rebuilds the fragment and hides the strip; for example
	 * color3 sets "frame2_5", which showFrameFragment turns into ImageSwapFragment5.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.attachBG:
				frameName = "frame2_1";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.transparentBG:
				frameName = "frame2_2";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.color1:
				frameName = "frame2_3";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.color2:
				frameName = "frame2_4";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.color3:
				frameName = "frame2_5";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.color4:
				frameName = "frame2_6";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.color5:
				frameName = "frame2_7";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;

			case R.id.color6:
			{
				frameName = "frame2_8";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Builds a new fragment instance on every call, so picking the same frame again replaces it
	 * with a fresh one; a key outside the eight listed does nothing.
	 */
	private void showFrameFragment() {
		if (frameName.equals("frame2_1")) {
			showFragment(new ImageFragment1());
		} else if (frameName.equals("frame2_2")) {
			showFragment(new ImageFragment2());
		} else if (frameName.equals("frame2_3")) {
			showFragment(new ImageFragment3());
		} else if (frameName.equals("frame2_4")) {
			showFragment(new ImageSwapFragment4());
		} else if (frameName.equals("frame2_5")) {
			showFragment(new ImageSwapFragment5());
		} else if (frameName.equals("frame2_6")) {
			showFragment(new ImageSwapFragment6());
		} else if (frameName.equals("frame2_7")) {
			showFragment(new ImageSwapFragment7());
		} else if (frameName.equals("frame2_8")) {
			showFragment(new ImageSwapFragment8());
		}
	}

	/**
	 * Skips super, so the back key always navigates to MainActivity through ActivityNavigator,
	 * whatever is on the fragment back stack.
	 */
	@Override
	public void onBackPressed() {
		ActivityNavigator.navigate(this, MainActivity.class);
	}

	@Override
	public void onRewardedVideoAdLoaded() {

	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {

	}

	@Override
	public void onRewarded(RewardItem rewardItem) {

	}

	@Override
	public void onRewardedVideoAdOpened() {

	}

	@Override
	public void onRewardedVideoStarted() {

	}

	/**
	 * Requests the next ad as soon as one closes, so a later click on done has one to show.
	 */
	@Override
	public void onRewardedVideoAdClosed() {
		loadAd();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {

	}
}
