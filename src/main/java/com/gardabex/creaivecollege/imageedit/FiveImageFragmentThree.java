/*
 * Shows a five-slot collage built from layout fragment5_3, where each slot starts with a shared
 * default bitmap and can be swapped for a gallery image or dragged onto another slot. A tap stores
 * the slot in selectedImage and opens a replace/edit dialog. Replace launches a gallery pick with
 * request code 52. When the pick returns, onActivityResult decodes the file into the view that
 * selectedImage then holds and saves the picked URI in the app-name SharedPreferences under that
 * view's id. A long press begins a platform drag and records the source view in DragState for the
 * ImageDragListener set on each slot.
 */
package com.gardabex.creaivecollege.imageedit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.DefaultImages;
import com.gardabex.creaivecollege.helpers.DragState;
import com.gardabex.creaivecollege.helpers.ImageDragListener;
import com.gardabex.creaivecollege.helpers.TouchImageView;

public class FiveImageFragmentThree extends Fragment {
	String mode = "edit"; //default edit
	TouchImageView firstImage, secondImage, thirdImage, fourthImage, fifthImage;
	/**
	 * The slot tapped last, or the slot rebound from the saved id after recreation; picker results
	 * are written into it, so it must be set before one arrives.
	 */
	ImageView selectedImage;
	Bitmap selectedBitmap;
	
	public FiveImageFragmentThree(){
	}
	
	private void restoreImage(Uri selectedImageUri) {		
	
	}
	
	@Override 
	  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    super.onActivityResult(requestCode, resultCode, intent);
	    // Code 52 pairs this handler with the replace option's startActivityForResult; cancelled
	    // picks and other codes do nothing here.
	    if (requestCode == 52 && resultCode == Activity.RESULT_OK) {
	    	if (null == intent) return;
	    	
	    	Uri selectedImageUri = intent.getData();
	        // Requests only the picked row's file-system path so the file can be decoded directly.
	        String[] projection = { MediaStore.Images.Media.DATA };
	        Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, projection, null, null, null);
	        if (cursor == null) return;
	        int columnIndex = cursor.getColumnIndex(projection[0]);
	        // With an empty cursor or no DATA column the path stays null, decodeFile returns null,
	        // and the method stops before touching the slot.
	        String selectedImagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
	        cursor.close();
	       
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        // Sample size 2 halves each dimension: a 3000x2000 image decodes to 1500x1000, a
	        // quarter of the memory.
	        options.inSampleSize = 2;
	        SharedPreferences pref = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE); 
			SharedPreferences.Editor editor = pref.edit();
			// Stored under the slot's view id as a string, so each slot has one remembered URI
			// that a new pick replaces.
			editor.putString(""+selectedImage.getId(), selectedImageUri.toString());				
	        selectedBitmap = BitmapFactory.decodeFile(selectedImagePath, options);
	        // The staged URI edit is committed only past this check, so an undecodable file
	        // changes neither the slot nor the stored URI.
	        if (selectedBitmap == null) return;
	        selectedImage.setImageBitmap(selectedBitmap);
	        editor.commit();
	    }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// fragment5_3 must provide TouchImageView children imageView1 to imageView5, or the casts
		// and listener calls below fail.
		View rootView = inflater.inflate(R.layout.fragment5_3, container, false);

		firstImage = (TouchImageView)rootView.findViewById(R.id.imageView1);
		secondImage = (TouchImageView)rootView.findViewById(R.id.imageView2);
		thirdImage = (TouchImageView)rootView.findViewById(R.id.imageView3);
		fourthImage = (TouchImageView)rootView.findViewById(R.id.imageView4);
		fifthImage = (TouchImageView)rootView.findViewById(R.id.imageView5);
		
		// Slots show the shared static DefaultImages bitmaps until replaced.
		firstImage.setImageBitmap(DefaultImages.first);
		secondImage.setImageBitmap(DefaultImages.second);
		thirdImage.setImageBitmap(DefaultImages.third);
		fourthImage.setImageBitmap(DefaultImages.fourth);
		fifthImage.setImageBitmap(DefaultImages.fifth);
		
		firstImage.setOnClickListener(new ImageOptionsClickListener(mode, 1));
		secondImage.setOnClickListener(new ImageOptionsClickListener(mode, 2));
		thirdImage.setOnClickListener(new ImageOptionsClickListener(mode, 3));
		fourthImage.setOnClickListener(new ImageOptionsClickListener(mode, 4));
		fifthImage.setOnClickListener(new ImageOptionsClickListener(mode, 5));
		
		// ImageLongClickListener has no fields, so separate instances per slot behave alike.
		firstImage.setOnLongClickListener(new ImageLongClickListener());
		secondImage.setOnLongClickListener(new ImageLongClickListener());
		thirdImage.setOnLongClickListener(new ImageLongClickListener());
		fourthImage.setOnLongClickListener(new ImageLongClickListener());
		fifthImage.setOnLongClickListener(new ImageLongClickListener());
		
		firstImage.setOnDragListener(new ImageDragListener());
		secondImage.setOnDragListener(new ImageDragListener());
		thirdImage.setOnDragListener(new ImageDragListener());
		fourthImage.setOnDragListener(new ImageDragListener());
		fifthImage.setOnDragListener(new ImageDragListener());	
		
		// Must run after inflation so the saved id resolves to a slot in the new view tree.
		if (savedInstanceState != null) selectedImage = (ImageView) rootView.findViewById(savedInstanceState.getInt("selectedImage"));
		return rootView;
	}

	/**
	 * Holds the slot's 1-based position; on tap it opens the replace/edit dialog and makes the
	 * tapped view the picker target.
	 */
	private final class ImageOptionsClickListener implements View.OnClickListener {
		
		int index;
		
		public ImageOptionsClickListener(String mode, int option) {
			this.index = option;
		}
		
		public void onClick(View view) {
			if (index == 0) return;
			
			// Assigned before the dialog opens, so later picker results and the edit option refer
			// to this slot after the dialog is gone.
			selectedImage = (ImageView) view;
			final Dialog dialog = new Dialog(getActivity());
			dialog.setContentView(R.layout.customselect);
			dialog.setTitle("Do you want to:");
			dialog.setCanceledOnTouchOutside(true);
			
			LinearLayout lreplace = (LinearLayout)dialog.findViewById(R.id.lreplace);
			LinearLayout ledit = (LinearLayout)dialog.findViewById(R.id.ledit);
			
			lreplace.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
				    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				    photoPickerIntent.setType("image/*");
					// Because the fragment starts the activity, the result is delivered to its own
					// onActivityResult.
					startActivityForResult(photoPickerIntent, 52);
					dialog.dismiss();
				}
			});
			
			ledit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					try {
						// When the drawable is null the cast yields null and getBitmap throws
						// NullPointerException; the catch below swallows it so the dismiss still
						// runs.
						if(((BitmapDrawable)selectedImage.getDrawable()).getBitmap() != null) {
				        	SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
				        	// Looks up the URI that onActivityResult saved under this slot's id.
				        	Uri selectedImageUri=Uri.parse(prefs.getString(""+selectedImage.getId(),"jkljf"));
				        	restoreImage(selectedImageUri);
				        }
					}
					catch(NullPointerException e) {
						
					}
					dialog.dismiss();
				}
			});
			
			dialog.show();
		}
	}

	// Keeps the tapped slot's id for onCreateView, so a picker result that comes after the
	// fragment is recreated still finds its slot.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// No key is written if no slot has been tapped.
		if (selectedImage != null) outState.putInt("selectedImage", selectedImage.getId());
	}

	/**
	 * On long press, starts dragging the slot and exposes it through the static DragState field.
	 */
	private class ImageLongClickListener implements View.OnLongClickListener {

		@SuppressLint("NewApi")
		@Override
		public boolean onLongClick(View v) {
			try {
				// The clip is empty; the view itself is passed as the drag's local state and
				// through DragState.
				ClipData data = ClipData.newPlainText("", "");
			    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
			    v.startDrag(data, shadowBuilder, v, 0);
			    // The source slot stays visible while its shadow moves.
			    v.setVisibility(View.VISIBLE);
			    DragState.draggedImage = (ImageView) v;
			   
			}
			catch(NoClassDefFoundError e) {
				// If the drag classes are missing on this platform, the long press only shows a
				// toast.
				e.printStackTrace();
				Toast.makeText(getActivity(), "Drag and Drop support 3.0 version onwards", Toast.LENGTH_SHORT).show();
			}
			// Returning true consumes the long press on both paths, so the slot's click dialog
			// does not also open on release.
			return true;
		}
		
	}

}
