/*
 * Shows two zoomable image slots from the fragment2_6 layout, seeded with the shared DefaultImages
 * bitmaps, each of which can be replaced, edited or dragged. A tap stores the slot in selectedView
 * and opens a choice dialog. Choosing replace opens the gallery picker with request code 52, and
 * onActivityResult decodes the picked file into that slot and saves its content URI in
 * SharedPreferences under the view id. The edit choice reads that URI back and hands it to
 * restoreImage. A long press starts a drag and records the view in DragState, and
 * ImageDragListener gets the drag events on both slots.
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

public class ImageSwapFragment6 extends Fragment {
	TouchImageView firstImage, secondImage;
	Bitmap selectedBitmap;
	/**
	 * Target slot for the picker result and the edit action. It is set on each tap and restored
	 * from the saved id when the fragment is rebuilt.
	 */
	ImageView selectedView;
	String mode="edit";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment2_6, container, false);
		firstImage=(TouchImageView)v.findViewById(R.id.imageView1);
		secondImage=(TouchImageView)v.findViewById(R.id.imageView2);
		firstImage.setImageBitmap(DefaultImages.firstBitmap);
		secondImage.setImageBitmap(DefaultImages.secondBitmap);
		firstImage.setOnClickListener(new ImageClickListener(mode, 1));
		secondImage.setOnClickListener(new ImageClickListener(mode, 2));
		firstImage.setOnLongClickListener(new DragStartListener());
		secondImage.setOnLongClickListener(new DragStartListener());
		firstImage.setOnDragListener(new ImageDragListener());
		secondImage.setOnDragListener(new ImageDragListener());
		// Looks the slot up again by the id saved in onSaveInstanceState; when no id was saved,
		// getInt gives 0.
		if(savedInstanceState!=null) selectedView=(ImageView) v.findViewById(savedInstanceState.getInt("selectedView"));
		return v;
	}
	private final class ImageClickListener implements View.OnClickListener{
		int slot;
		public  ImageClickListener(String mode,int slot) {
			this.slot=slot;
		}

		@Override
		public void onClick(View view) {
			if (slot != 0) {
				// Stored before the dialog appears, since the later picker result no longer knows
				// which view was clicked.
				selectedView=(ImageView)view;
				final Dialog dialog=new Dialog(getActivity());
				dialog.setContentView(R.layout.customselect);
				dialog.setTitle("Do you want to:");
				dialog.setCanceledOnTouchOutside(true);
				LinearLayout lreplace=(LinearLayout)dialog.findViewById(R.id.lreplace);
				LinearLayout ledit=(LinearLayout)dialog.findViewById(R.id.ledit);
				lreplace.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent=new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						// Only request code 52 is handled in onActivityResult. The result comes
						// back to this fragment because the fragment starts the picker.
						startActivityForResult(intent, 52);
						dialog.dismiss();
					}
				});
				ledit.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						try {
							// A slot with no drawable throws a NullPointerException here; the
							// catch below turns it into a no-op.
							if (((BitmapDrawable)selectedView.getDrawable()).getBitmap()!=null) {
							// The key is the view id turned into text, so an id of 12 reads key
							// "12"; a slot with nothing stored falls back to the fixed string.
							Uri imageUri=Uri.parse(getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE).getString(selectedView.getId()+"", "jkljf"));
								restoreImage(imageUri);
								}
						} catch (NullPointerException e) {
							// the view has no image yet
						}
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
	}

	// Keeps the tapped slot's id for onCreateView, so a picker result that comes after the
	// fragment is recreated still finds its slot.
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if(selectedView!=null) outState.putInt("selectedView", selectedView.getId());
	}

	private class DragStartListener implements View.OnLongClickListener{
		@SuppressLint("NewApi")
		@Override
		public boolean onLongClick(View view) {
			try {
				// Drag local state is the view itself; the clip data is empty text.
				view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
				view.setVisibility(View.VISIBLE);
				DragState.draggedView=(ImageView)view;
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "Drag and Drop support 3.0 version onwards", Toast.LENGTH_SHORT).show();
			}
			// Returns true even when the drag failed, so the long press is always consumed and no
			// click follows.
			return true;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode==52 && resultCode==Activity.RESULT_OK && data!=null) {
			Uri uri=data.getData();
			String [] filePathColumn={MediaStore.Images.Media.DATA};
			Cursor cursor=getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
			if(cursor==null) return;
			int columnIndex=cursor.getColumnIndex(filePathColumn[0]);
			// The path is null if the cursor has no row or the DATA column is missing.
			String filePath=cursor.moveToFirst() && columnIndex>=0 ? cursor.getString(columnIndex) : null;
			cursor.close();
			BitmapFactory.Options options=new BitmapFactory.Options();
			// Decodes at half size on each side: 2400×1600 becomes 1200×800, a quarter of the
			// memory.
			options.inSampleSize=2;
			SharedPreferences.Editor editor = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE).edit();
			// Staged here but committed only after a bitmap is set, so a failed decode leaves the
			// stored URI for this slot unchanged.
			editor.putString(selectedView.getId()+"", uri.toString());
			selectedBitmap=BitmapFactory.decodeFile(filePath,options);
			if(selectedBitmap==null) return;
			selectedView.setImageBitmap(selectedBitmap);
			editor.commit();
		}
	}
	private void restoreImage(Uri uri) {
		
	}
}
