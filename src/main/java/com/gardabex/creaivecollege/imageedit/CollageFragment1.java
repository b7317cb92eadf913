/*
 * Shows a three-slot collage from the fragment3_1 layout and lets the user replace or drag the
 * picture in each slot. onCreateView fills the slots with the shared DefaultImages bitmaps and
 * gives each one a tap, a long-press and a drag listener. A tap records the slot in selectedImage
 * and opens a dialog whose replace option starts the gallery picker with request code 52.
 * onActivityResult then decodes the picked file into that same slot and stores the picked URI in
 * the app's preferences under the slot's view id. selectedImage is the only link between the tap
 * and the later result, so it is saved and restored when the fragment is recreated.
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

public class CollageFragment1 extends Fragment{
		
		TouchImageView firstImage;
		TouchImageView secondImage;
		TouchImageView thirdImage;
		
		/**
		 * The slot last tapped; onActivityResult writes into it, so a tap or the restore in
		 * onCreateView must have set it before a picker result arrives.
		 */
		ImageView selectedImage;
		Bitmap      selectedBitmap;
		
		String mode="edit";

		/**
		 * Handles only request code 52, the code the replace option passes to
		 * startActivityForResult, and queries the media DATA column to turn the content URI into a
		 * file path that BitmapFactory can read.
		 */
		@Override
		// deals with the image picked from the gallery
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(requestCode==52 && resultCode==Activity.RESULT_OK && data != null){
				Uri selectedUri=data.getData();
				String[] filePath={MediaStore.Images.Media.DATA};
				 
				Cursor c=getActivity().getContentResolver().query(selectedUri,filePath, null, null, null);
				if(c==null) return;
				int columnIndex=c.getColumnIndex(filePath[0]);
				// With no row or no such column, imagePath stays null; decodeFile then yields null
				// and the method returns at the bitmap check.
				String imagePath=c.moveToFirst() && columnIndex>=0 ? c.getString(columnIndex) : null;
				c.close();
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Decodes at half width and half height, so a quarter of the pixels: a 4000x3000
				// photo comes out as 2000x1500.
				options.inSampleSize = 2;					
				// The preferences file is named by the app_name string, and the key is the slot's
				// view id as a decimal string, the same key the edit option reads back.
				SharedPreferences preferences=getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
				SharedPreferences.Editor editor=preferences.edit();
				editor.putString(""+selectedImage.getId(),selectedUri.toString());
				
				selectedBitmap=BitmapFactory.decodeFile(imagePath,options);
				if(selectedBitmap==null) return;
				selectedImage.setImageBitmap(selectedBitmap);
				// Committed only after the bitmap is shown, so a failed decode returns first and
				// the URI stored for this slot stays unchanged.
				editor.commit();

				}
			}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
			View view=inflater.inflate(R.layout.fragment3_1, container,false);
			
			firstImage=(TouchImageView) view.findViewById(R.id.imageView1);
			secondImage=(TouchImageView) view.findViewById(R.id.imageView2);
			thirdImage=(TouchImageView) view.findViewById(R.id.imageView3);
			
			// Every slot starts from the static DefaultImages bitmaps, so a rebuilt view shows the
			// defaults, not earlier picks.
			firstImage.setImageBitmap(DefaultImages.firstBitmap);
			secondImage.setImageBitmap(DefaultImages.secondBitmap);
			thirdImage.setImageBitmap(DefaultImages.thirdBitmap);
			
			firstImage.setOnClickListener(new ImageClickListener(mode, 1));
			secondImage.setOnClickListener(new ImageClickListener(mode, 2));
			thirdImage.setOnClickListener(new ImageClickListener(mode, 3));
			
			firstImage.setOnLongClickListener(new DragStarter());
			secondImage.setOnLongClickListener(new DragStarter());
			thirdImage.setOnLongClickListener(new DragStarter());
			
			firstImage.setOnDragListener(new ImageDragListener());
			secondImage.setOnDragListener(new ImageDragListener());
			thirdImage.setOnDragListener(new ImageDragListener());
			
			// Looks the tapped slot up again by the id saved in onSaveInstanceState; if no id was
			// saved, getInt returns 0 and that id is searched for.
			if(savedInstanceState!=null) selectedImage=(ImageView) view.findViewById(savedInstanceState.getInt("selectedImage"));
			return view;
		}
		
		private void loadImage(Uri selectedImage) {
		}

		// Keeps the tapped slot's id for onCreateView, so a picker result that comes after the
		// fragment is recreated still finds its slot.
		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
			if(selectedImage!=null) outState.putInt("selectedImage", selectedImage.getId());
		}

		
		/** inner class that is associated with each Touch Image View of the Collage */
		private final class ImageClickListener implements View.OnClickListener {

			/**
			 * Slot number, 1 to 3, given by onCreateView; the mode argument is not kept.
			 */
			int index=0;
			public ImageClickListener(String mode, int i)
			{	this.index=i;	}
			@Override
			public void onClick(View v) {
				if(index!=0){
				// Set before the dialog opens so that onActivityResult, which can run much later,
				// knows which slot to fill.
				selectedImage=(ImageView) v;
				final Dialog dialog=new Dialog(getActivity());
				dialog.setContentView(R.layout.customselect);
				dialog.setTitle("Do you want to:");
				dialog.setCanceledOnTouchOutside(true);
				LinearLayout replaceLayout = (LinearLayout) dialog.findViewById(R.id.lreplace);
			    LinearLayout editLayout = (LinearLayout) dialog.findViewById(R.id.ledit);
			    replaceLayout.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	Intent i=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						i.setType("image/*");
						startActivityForResult(i, 52);
			        	dialog.dismiss();
			        }
			    });
			    editLayout.setOnClickListener(new View.OnClickListener() {
			        @Override
			        public void onClick(View v) {
			        	try{
			        	// Reads the URI that onActivityResult stored for this slot and hands it to
			        	// loadImage; a NullPointerException along the way is swallowed, so the
			        	// dialog is still dismissed below.
			        	if(((BitmapDrawable)selectedImage.getDrawable()).getBitmap()!=null)
			        	{
			        		SharedPreferences prefs=getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
			        		Uri savedUri=Uri.parse(prefs.getString(""+ selectedImage.getId(), "jkljf"));
			        		loadImage(savedUri);
			        	}
			         }catch(NullPointerException e){   }
			        	dialog.dismiss();
			        }
			    });
			    dialog.show();
			}}
			}

		private class DragStarter implements android.view.View.OnLongClickListener {

			@SuppressLint("NewApi")
			@Override
			public boolean onLongClick(View v) {
				try{
					// The drag carries empty clip data; the dragged view itself goes as the drag's
					// local state and is also kept in DragState.draggedView for other code to
					// read.
					ClipData data = ClipData.newPlainText("", "");
					View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
					v.startDrag(data, shadowBuilder, v, 0);
					v.setVisibility(View.VISIBLE);
					
					DragState.draggedView=(ImageView) v;				
				}catch(java.lang.NoClassDefFoundError e){	e.printStackTrace();	
					// Reached when the drag API classes are missing on the running platform; the
					// long press then only shows this toast.
					Toast.makeText(getActivity(), "Drag and Drop support 3.0 version onwards", Toast.LENGTH_SHORT).show();		}
				// Returning true consumes the long press, so the click listener does not also open
				// the dialog.
				return true;
			}
		}
}
