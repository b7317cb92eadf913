/*
 * Runs a collage editor for three photos, with no ads. onCreate decodes the first three paths of
 * "selected_images" into both DefaultImages and CollageBitmaps, then shows the fragment named by
 * the "frameFrag" extra inside fr_addFragment. Seven background-strip buttons each set a
 * "frame3_N" key and rebuild the fragment through showFrameFragment and showFragment. Stickers and
 * text are added as StickerView children of textImage, and their controls are hidden on touch and
 * before capture. The done button copies canvasLayout's drawing cache into
 * SharedBitmaps.collageBitmap and opens the save screen.
 */
package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.ActivityNavigator;
import com.gardabex.creaivecollege.helpers.CollageBitmaps;
import com.gardabex.creaivecollege.helpers.DefaultImages;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;
import com.gardabex.creaivecollege.imageedit.CollageFragment1;
import com.gardabex.creaivecollege.imageedit.CollageFragment2;
import com.gardabex.creaivecollege.imageedit.CollageFragment3;
import com.gardabex.creaivecollege.imageedit.CollageFragment4;
import com.gardabex.creaivecollege.imageedit.ImageSlotsFragment35;
import com.gardabex.creaivecollege.imageedit.ImageSlotsFragment36;
import com.gardabex.creaivecollege.imageedit.ImageSlotsFragment37;
import com.gardabex.creaivecollege.stickers.StickerView;

import java.util.ArrayList;

public class BackgroundsActivity3 extends Activity implements View.OnClickListener {
	LinearLayout canvasLayout;
	FrameLayout fragmentContainer;
	HorizontalScrollView bgScrollView;
	ImageView backgroundImage;
	ImageView doneButton;
	ImageView arrowBackButton;
	ImageView fontsButton;
	FragmentTransaction fragmentTransaction;
	/**
	 * Records which face of the frame container is shown; the btnBackgrounds case flips it to
	 * choose between 180 and 360 degrees.
	 */
	private boolean isFrontShowing = true;
	ImageView backgroundsButton;
	ImageView backgroundsToggleButton;
	ImageView photosButton;
	ImageView bgImage;
	private boolean backgroundsSelected = true;
	RelativeLayout textImageContainer;
	StickerView currentSticker;


	/**
	 * Id for the next sticker, handed out by post-increment starting at 1000.
	 */
	int nextViewId = 1000;

	/**
	 * This initial value matches no key in showFrameFragment, and onCreate overwrites it with the
	 * intent extra.
	 */
	String frameName="three1";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws if a
		// window feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_backgrounds3);

		fragmentContainer = (FrameLayout) findViewById(R.id.fr_addFragment);


		// The fragment is requested before the bitmaps below are decoded; commit() only schedules
		// the transaction, so the rest of onCreate runs first.
		frameName = getIntent().getStringExtra("frameFrag");


		showFrameFragment();


		backgroundImage = (ImageView)findViewById(R.id.imgbg);
		backgroundsToggleButton = (ImageView) findViewById(R.id.btnBackgrounds);
		backgroundsButton = (ImageView) findViewById(R.id.btnbgs);
		doneButton = (ImageView) findViewById(R.id.btndone);
		photosButton = (ImageView) findViewById(R.id.photosImg);
		canvasLayout = (LinearLayout)findViewById(R.id.rl);
		arrowBackButton = (ImageView) findViewById(R.id.arrowBackBtn);
		fontsButton = (ImageView) findViewById(R.id.userFonts);
		textImageContainer = (RelativeLayout) findViewById(R.id.textImage);
		bgScrollView = (HorizontalScrollView) findViewById(R.id.bgScroll);
		bgImage = (ImageView)findViewById(R.id.imgbckgrd);


		// The list must hold at least three paths; each decoded bitmap goes into three static
		// fields through one chained assignment.
		ArrayList<String> imagesList = getIntent().getExtras().getStringArrayList("selected_images");
		CollageBitmaps.bitmap1 = DefaultImages.firstBitmap = DefaultImages.firstImage = BitmapFactory.decodeFile(imagesList.get(0));
		CollageBitmaps.bitmap2 = DefaultImages.secondBitmap = DefaultImages.secondImage = BitmapFactory.decodeFile(imagesList.get(1));
		CollageBitmaps.bitmap3 = DefaultImages.thirdBitmap = DefaultImages.thirdImage = BitmapFactory.decodeFile(imagesList.get(2));

		// These seven strip buttons, horizColorPicker among them, are handled by onClick(View).
		findViewById(R.id.horizColorPicker).setOnClickListener(this);
		findViewById(R.id.attachBG).setOnClickListener(this);
		findViewById(R.id.transparentBG).setOnClickListener(this);
		findViewById(R.id.color1).setOnClickListener(this);
		findViewById(R.id.color2).setOnClickListener(this);
		findViewById(R.id.color3).setOnClickListener(this);
		findViewById(R.id.color4).setOnClickListener(this);


		backgroundsButton.setOnClickListener(toolbarClickListener);
		doneButton.setOnClickListener(toolbarClickListener);
		arrowBackButton.setOnClickListener(toolbarClickListener);
		photosButton.setOnClickListener(toolbarClickListener);
		fontsButton.setOnClickListener(toolbarClickListener);
		backgroundsToggleButton.setOnClickListener(toolbarClickListener);

		Toast.makeText(this, "Use Fingers to adjust the image", Toast.LENGTH_LONG).show();



		// Returning false lets the container's own touch handling continue after every sticker's
		// controls are hidden.
		textImageContainer.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				deselectStickers();

				return false;
			}

		});
	}



	/**
	 * Keys from frame3_1 to frame3_7 map to four CollageFragment classes and three
	 * ImageSlotsFragment classes; any other key adds nothing, and a new instance is built on every
	 * call.
	 */
	private void showFrameFragment() {
		if (frameName.equals("frame3_1")) {
			showFragment(new CollageFragment1());
		} else if (frameName.equals("frame3_2")) {
			showFragment(new CollageFragment2());
		} else if (frameName.equals("frame3_3")) {
			showFragment(new CollageFragment3());
		} else if (frameName.equals("frame3_4")) {
			showFragment(new CollageFragment4());
		} else if (frameName.equals("frame3_5")) {
			showFragment(new ImageSlotsFragment35());
		} else if (frameName.equals("frame3_6")) {
			showFragment(new ImageSlotsFragment36());
		} else if (frameName.equals("frame3_7")) {
			showFragment(new ImageSlotsFragment37());
		}
	}


	/**
	 * Replaces the fragment in fr_addFragment with a fade and adds the transaction to the back
	 * stack, which the overridden back key never pops.
	 */
	private void showFragment(Fragment fragmentToShow){
		fragmentTransaction=this.getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fr_addFragment, fragmentToShow);
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}


	/**
	 * Hides the controls of each direct child that is a StickerView and skips all other children.
	 */
	private void deselectStickers(){
		for (int i = 0; i < textImageContainer.getChildCount(); i++) {
			if (textImageContainer.getChildAt(i) instanceof StickerView) {
				StickerView sticker = (StickerView) textImageContainer.getChildAt(i);
				sticker.hideControls();
			}
		}
	}
	/**
	 * Handles only request 33332 from StickersActivity and request 5 from TextActivity; both
	 * create a new StickerView without reading data, and results other than RESULT_OK are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int result,
									Intent data) {
		super.onActivityResult(requestCode, result, data);

		// Sticker picker result
		if (requestCode == 33332 && result == RESULT_OK) {
			currentSticker = new StickerView(this);
			textImageContainer.addView(currentSticker);
			// The id is set after addView; each sticker's click listener hides the controls of all
			// stickers.
			currentSticker.setId(nextViewId++);
			currentSticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deselectStickers();
				}
			});
		}
		else if (requestCode == 5 && result == RESULT_OK) {
			currentSticker = new StickerView(this);
			textImageContainer.addView(currentSticker);
			currentSticker.setId(nextViewId++);
			currentSticker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					deselectStickers();
				}
			});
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
					ActivityNavigator.navigate(BackgroundsActivity3.this, MainActivity.class);
					break;

				// pick a sticker
				case R.id.photosImg:
					bgScrollView.setVisibility(View.GONE);
					Intent intent = new Intent(getApplicationContext(), StickersActivity.class);
					startActivityForResult(intent,33332);
					break;

				// add text
				case R.id.userFonts:
					bgScrollView.setVisibility(View.GONE);
					Intent fontsintent = new Intent(BackgroundsActivity3.this, TextActivity.class);
					startActivityForResult(fontsintent, 5);
					break;

				// capture the canvas and open the save screen
				case R.id.btndone:
					bgScrollView.setVisibility(View.GONE);
					// Enable the cache, hide the sticker handles, copy with createBitmap so the
					// pixels outlive the cache, then disable it, which frees the cache.
					canvasLayout.setDrawingCacheEnabled(true);
					deselectStickers();
					SharedBitmaps.collageBitmap = Bitmap.createBitmap(canvasLayout.getDrawingCache());
					canvasLayout.setDrawingCacheEnabled(false);
					ActivityNavigator.navigate(BackgroundsActivity3.this, SaveActivity.class);
					break;

				// flip the frame container
				case R.id.btnBackgrounds:
					bgScrollView.setVisibility(View.GONE);
					backgroundsSelected = true;
					// A first click turns the container to 180 degrees and a second click to 360,
					// which looks the same as the starting orientation.
					if (isFrontShowing) {
						fragmentContainer.setRotationY(180);
						isFrontShowing = false;
					} else {
						fragmentContainer.setRotationY(360);
						isFrontShowing = true;
					}
					break;

				case R.id.btnbgs:
					// This is the only case that shows the strip, and it falls into default, which
					// does nothing.
					bgScrollView.setVisibility(View.VISIBLE);
				default:
					break;
			}
		}
	};



	/**
	 * Skips super, so the back key always goes to MainActivity instead of unwinding the fragment
	 * back stack.
	 */
	@Override
	public void onBackPressed() {
		ActivityNavigator.navigate(this, MainActivity.class);
	}


	/**
	 * Each strip button sets a key, rebuilds the fragment and hides the strip; for example color2
	 * sets "frame3_5", which gives ImageSlotsFragment35.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.horizColorPicker:
				frameName = "frame3_1";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;

			case R.id.attachBG:
				frameName = "frame3_2";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
			case R.id.transparentBG:
				frameName = "frame3_3";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;

			case R.id.color1:
				frameName = "frame3_4";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;

			case R.id.color2:
				frameName = "frame3_5";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;

			case R.id.color3:
				frameName = "frame3_6";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;

			case R.id.color4:
				frameName = "frame3_7";
				showFrameFragment();
				bgScrollView.setVisibility(View.GONE);
				break;
		}
	}
}
