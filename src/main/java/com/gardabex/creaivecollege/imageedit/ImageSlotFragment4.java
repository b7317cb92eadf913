/*
 * Shows five image slots from the fragment5_4 layout, each starting with a shared DefaultImages
 * bitmap. Tapping a slot opens a dialog whose replace option starts the gallery picker.
 * onActivityResult decodes the chosen image at half size, shows it in that slot and stores its URI
 * in private preferences under the slot's view id. Long pressing a slot starts a drag and records
 * the slot in DragState. The selectedImage field links a tap to its later picker result and is
 * carried across recreation through the saved-state bundle.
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

public class ImageSlotFragment4 extends Fragment {
	/**
	 * Holds the last decoded picker image; a failed decode sets it to null.
	 */
	Bitmap bitmap;
	TouchImageView slot1, slot2, slot3, slot4, slot5;
	/**
	 * Target slot for picker results: set on tap, restored in onCreateView, and read by
	 * onActivityResult and onSaveInstanceState, so it must be non-null before a request-52 result
	 * arrives.
	 */
	ImageView selectedImage;
	String mode = "edit";

	// Editing a stored image is not implemented.
	private void loadImage(Uri imageUri) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
		// 52 is the request code the replace option passes to startActivityForResult; any other
		// code falls through with no effect.
		switch (requestCode) {
			case 52:
				if (resultCode == Activity.RESULT_OK) {
					if (null != imageReturnedIntent) {
						Uri imageUri = imageReturnedIntent.getData();
						// The content URI is resolved to a file path through the MediaStore DATA
						// column; an empty cursor or a missing column leaves filePath null, which
						// decodeFile turns into the null bitmap handled below.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getActivity().getContentResolver().query(imageUri, filePathColumn, null, null, null);
						if (cursor == null) return;
						int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
						String filePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
						cursor.close();
						BitmapFactory.Options options = new BitmapFactory.Options();
						// A sample size of 2 halves each dimension, so a 4000x3000 photo decodes
						// to 2000x1500, a quarter of the pixels.
						options.inSampleSize = 2;
						// Preferences live in a private file named by the app_name string; the key
						// is the slot's view id as a decimal string and the value is the picked
						// URI.
						SharedPreferences settings = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = settings.edit();
						editor.putString(selectedImage.getId() + "", imageUri.toString());
						bitmap = BitmapFactory.decodeFile(filePath, options);
						// If the file cannot be decoded, bitmap is null: the slot keeps its picture
						// and the URI is not committed.
						if (bitmap == null) return;
						selectedImage.setImageBitmap(bitmap);
						// Committing only after the bitmap is shown means a URI is stored just for
						// a picture that actually loaded.
						editor.commit();
					}
				}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Each slot gets its own click, long-click and drag listener instance; the click index
		// runs from 1 to 5 in slot order.
		View rootView = inflater.inflate(R.layout.fragment5_4, container, false);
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
		// Runs after inflation so findViewById can locate the slot whose id onSaveInstanceState
		// recorded.
		if (savedInstanceState != null) selectedImage = (ImageView) rootView.findViewById(savedInstanceState.getInt("selectedImage"));
		return rootView;
	}

	/**
	 * Opens a replace-or-edit dialog for the tapped slot; only an index of 0 would skip it, and
	 * the slots here pass 1 to 5.
	 */
	private final class SlotClickListener implements View.OnClickListener {
		int index;

		public SlotClickListener(String mode, int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			if (index != 0) {
				// Recorded before the dialog opens so both the picker result and the edit option
				// act on this slot.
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
						// Limits picking to external image storage and image MIME types; request
						// code 52 routes the answer back to onActivityResult.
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
							// The stored URI is read only when the slot shows a bitmap; a slot
							// with no drawable throws a NullPointerException, which is caught so
							// the dialog still closes.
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
	 * Starts a drag with an empty plain-text clip and the slot view itself as local state, then
	 * publishes the view in the static DragState.draggedImage.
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
			// Returning true consumes the long press, so no click is delivered after it.
			return true;
		}
	}
}
