/*
 * Fragment with five touch image slots from the fragment5_5 layout, seeded from the shared
 * DefaultImages bitmaps. A tap remembers the slot in selectedImage and offers a dialog; choosing
 * replace opens the gallery picker. The picker result is resolved to a file, decoded at half
 * resolution, shown in the remembered slot and its URI saved in private preferences keyed by that
 * slot's view id. A long press begins a drag of the slot and stores it in DragState. The
 * remembered slot id survives recreation through the saved-state bundle.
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

public class ImageSlotFragment5 extends Fragment {
	/**
	 * Most recent decode result, or null when the last decode failed.
	 */
	Bitmap bitmap;
	TouchImageView slot1, slot2, slot3, slot4, slot5;
	/**
	 * Slot that receives the next picker result; assigned by a tap or by the restore in
	 * onCreateView, and must be set before a request-52 result is handled.
	 */
	ImageView selectedImage;
	String mode = "edit";

	// Editing a stored image is not implemented.
	private void loadImage(Uri imageUri) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// Only request code 52, used by the replace option, is handled; other codes do nothing
		// here.
		switch (requestCode) {
			case 52:
				if (resultCode == Activity.RESULT_OK) {
					if (null != imageReturnedIntent) {
						Uri imageUri = imageReturnedIntent.getData();
						// The picked URI is looked up in the MediaStore DATA column to get a file
						// path; with no row or no such column the path stays null and decoding
						// yields a null bitmap.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getActivity().getContentResolver().query(imageUri, filePathColumn, null, null, null);
						if (cursor == null) return;
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
						cursor.close();
						BitmapFactory.Options options = new BitmapFactory.Options();
						// inSampleSize 2 decodes every second pixel in each direction, turning
						// 3000x2000 into 1500x1000.
						options.inSampleSize = 2;
						// The preference file is named by the app_name string resource; the key is
						// the slot view id as text and the value the picked URI string.
						SharedPreferences settings = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(selectedImage.getId() + "", imageUri.toString());
						bitmap = BitmapFactory.decodeFile(filePath, options);
						// decodeFile returns null on failure; the slot then keeps its picture and
						// the URI is not committed.
						if (bitmap == null) return;
						selectedImage.setImageBitmap(bitmap);
						// The URI is committed only once its bitmap is on screen, so failed
						// decodes leave no entry behind.
						editor.commit();
					}
				}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates the five-slot layout and gives each slot separate click, long-click and drag
		// listener objects, with click indexes 1 to 5.
		View rootView = inflater.inflate(R.layout.fragment5_5, container, false);
		slot1 = (TouchImageView) rootView.findViewById(R.id.imageView1);
		slot2 = (TouchImageView) rootView.findViewById(R.id.imageView2);
		slot3 = (TouchImageView) rootView.findViewById(R.id.imageView3);
		slot4 = (TouchImageView) rootView.findViewById(R.id.imageView4);
		slot5 = (TouchImageView) rootView.findViewById(R.id.imageView5);
		slot1.setImageBitmap(DefaultImages.image1);
		slot2.setImageBitmap(DefaultImages.image2);
		slot3.setImageBitmap(DefaultImages.image3);
		slot4.setImageBitmap(DefaultImages.image4);
		slot5.setImageBitmap(DefaultImages.image5);
		slot1.setOnClickListener(new SlotClickListener(mode, 1));
		slot2.setOnClickListener(new SlotClickListener(mode, 2));
		slot3.setOnClickListener(new SlotClickListener(mode, 3));
		slot4.setOnClickListener(new SlotClickListener(mode, 4));
		slot5.setOnClickListener(new SlotClickListener(mode, 5));
		slot1.setOnLongClickListener(new SlotLongClickListener());
		slot2.setOnLongClickListener(new SlotLongClickListener());
		slot3.setOnLongClickListener(new SlotLongClickListener());
		slot4.setOnLongClickListener(new SlotLongClickListener());
		slot5.setOnLongClickListener(new SlotLongClickListener());
		slot1.setOnDragListener(new ImageDragListener());
		slot2.setOnDragListener(new ImageDragListener());
		slot3.setOnDragListener(new ImageDragListener());
		slot4.setOnDragListener(new ImageDragListener());
		slot5.setOnDragListener(new ImageDragListener());
		// Must follow inflation so the slot id saved by onSaveInstanceState resolves to a view in
		// this layout.
		if (savedInstanceState != null) selectedImage = (ImageView) rootView.findViewById(savedInstanceState.getInt("selectedImage"));
		return rootView;
	}

	/**
	 * Shows the replace-or-edit dialog for a tapped slot; an index of 0 would skip it, and these
	 * slots use 1 to 5.
	 */
	private final class SlotClickListener implements View.OnClickListener {
		int index;

		public SlotClickListener(String mode, int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (index != 0) {
				// Set before the dialog so the later picker result and the edit option both target
				// this slot.
				selectedImage = (ImageView) v;
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.customselect);
				dialog.setTitle("Do you want to:");
				dialog.setCanceledOnTouchOutside(true);
				final LinearLayout llreplace = (LinearLayout) dialog.findViewById(R.id.lreplace);
				LinearLayout lledit = (LinearLayout) dialog.findViewById(R.id.ledit);
				llreplace.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Restricts the picker to external image storage and image types; request
						// code 52 ties the result to onActivityResult.
						Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						photoPickerIntent.setType("image/*");
						startActivityForResult(photoPickerIntent, 52);
						dialog.dismiss();
					}
				});
				lledit.setOnClickListener(new android.view.View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							// Looks up the stored URI only when the slot holds a bitmap; a missing
							// drawable raises a NullPointerException, caught so the dialog still
							// dismisses.
							if (((BitmapDrawable) selectedImage.getDrawable()).getBitmap() != null) {
								SharedPreferences settings = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
								Uri imageUri = Uri.parse(settings.getString(selectedImage.getId() + "", "jkljf"));
								loadImage(imageUri);
							}
						} catch (NullPointerException e) {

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
		if (selectedImage != null) outState.putInt("selectedImage", selectedImage.getId());
	}

	/**
	 * Begins a drag using an empty clip, a shadow of the slot and the slot view as local state,
	 * and stores the view in the static DragState.draggedImage.
	 */
	private class SlotLongClickListener implements View.OnLongClickListener {
		@SuppressLint("NewApi")
		@Override
		public boolean onLongClick(View view) {
			try {
				ClipData data = ClipData.newPlainText("", "");
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
				view.startDrag(data, shadowBuilder, view, 0);
				view.setVisibility(View.VISIBLE);
				DragState.draggedImage = (ImageView) view;
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
				Toast.makeText(getActivity(), "Drag and Drop support 3.0 version onwards", Toast.LENGTH_SHORT).show();
			}
			// Returning true marks the long press as consumed, so no click follows it.
			return true;
		}
	}
}
