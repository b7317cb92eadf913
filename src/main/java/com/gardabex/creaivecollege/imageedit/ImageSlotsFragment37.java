/*
 * Shows three image slots of a collage layout whose pictures can be replaced from the gallery or
 * moved by dragging. onCreateView loads the slots from the static CollageBitmaps fields and
 * attaches separate tap, long-press and drag listeners to each. A tap remembers the slot in
 * selectedView and opens a dialog. Its replace option starts the picker, and the result is decoded
 * in onActivityResult into that slot, with the URI saved in SharedPreferences under the slot's
 * view id for the edit option to read.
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
import com.gardabex.creaivecollege.helpers.CollageBitmaps;
import com.gardabex.creaivecollege.helpers.DragState;
import com.gardabex.creaivecollege.helpers.ImageDragListener;
import com.gardabex.creaivecollege.helpers.TouchImageView;

public class ImageSlotsFragment37 extends Fragment {

	/**
	 * Slot that receives the next picker result. It is set by a tap or restored from state, and
	 * onActivityResult relies on it being non-null.
	 */
	ImageView selectedView;

	Bitmap selectedBitmap;

	TouchImageView image1, image2, image3;
	
	
	String mode= "edit";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 52, from the replace option, with an OK result and data, is processed.
		if (requestCode == 52 && resultCode == Activity.RESULT_OK
				&& data != null) {
			Uri originalUri = data.getData();
			// Converts the picked content URI to a file path, since decodeFile takes a path.
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getActivity().getContentResolver().query(
					originalUri, filePathColumn, null, null, null);
			if (cursor == null) return;
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			// Null when the query yields no row or no DATA column.
			String picturePath = cursor.moveToFirst() && columnIndex >= 0
					? cursor.getString(columnIndex) : null;
			cursor.close();

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Halving both sides, for example 3200 x 2400 to 1600 x 1200, cuts memory to a
			// quarter.
			options.inSampleSize = 2;

			SharedPreferences preferences = getActivity().getSharedPreferences(
					getActivity().getResources().getString(
							R.string.app_name),
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			// Staged under the slot's id string and written only after decoding succeeds.
			edit.putString(selectedView.getId() + "",
					originalUri.toString());
			selectedBitmap = BitmapFactory.decodeFile(picturePath, options);
			// Returning here discards the staged URI, so the slot and its saved URI never disagree
			// after a failed decode.
			if (selectedBitmap == null) return;
			selectedView.setImageBitmap(selectedBitmap);
			edit.commit();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The framework attaches the view itself, so attachToRoot is false.
		View rootView = inflater
				.inflate(R.layout.fragment3_7, container, false);

		image1 = (TouchImageView) rootView.findViewById(R.id.imageView1);
		image2 = (TouchImageView) rootView.findViewById(R.id.imageView2);
		image3 = (TouchImageView) rootView.findViewById(R.id.imageView3);

		// The slots show the bitmaps currently held in the shared static fields.
		image1.setImageBitmap(CollageBitmaps.bitmap1);
		image2.setImageBitmap(CollageBitmaps.bitmap2);
		image3.setImageBitmap(CollageBitmaps.bitmap3);

		// 1-based slot numbers. 0 would make the listener ignore the tap.
		image1.setOnClickListener(new SlotClickListener(mode,1));
		image2.setOnClickListener(new SlotClickListener(mode,2));
		image3.setOnClickListener(new SlotClickListener(mode,3));

		image1.setOnLongClickListener(new DragStartListener());
		image2.setOnLongClickListener(new DragStartListener());
		image3.setOnLongClickListener(new DragStartListener());

		// Drag listeners on all three slots let any slot receive drag events from the others.
		image1.setOnDragListener(new ImageDragListener());
		image2.setOnDragListener(new ImageDragListener());
		image3.setOnDragListener(new ImageDragListener());

		// Finds the selected slot again by its saved id, so a result arriving after recreation has
		// a target.
		if (savedInstanceState != null) selectedView = (ImageView) rootView.findViewById(savedInstanceState.getInt("selectedView"));
		return rootView;
	}

	public final class SlotClickListener implements View.OnClickListener {
		
		int slot;
		
		public SlotClickListener(String mode,int slot){
			
			this.slot=slot; // 1 for slot1
			
		}

		@Override
		public void onClick(View v) {
			if(slot==0)
			return;
			// Saved before the dialog, so both options and onActivityResult target the tapped
			// slot.
			selectedView = (ImageView) v;
			final Dialog dialog = new Dialog(getActivity());
			dialog.setContentView(R.layout.customselect);
			dialog.setTitle("Do you want to:");
			dialog.setCanceledOnTouchOutside(true);
			LinearLayout replace = (LinearLayout) dialog
					.findViewById(R.id.lreplace);
			LinearLayout edit = (LinearLayout) dialog.findViewById(R.id.ledit);

			replace.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// External image picker. Its choice returns to onActivityResult under code 52.
					Intent i = new Intent(
							Intent.ACTION_PICK,
							android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					i.setType("image/*");
					startActivityForResult(i, 52);
					dialog.dismiss();
				}
			});
			edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A NullPointerException, such as from a slot without a drawable, is ignored,
					// and the dialog closes regardless.
					try {
						Bitmap bm = ((BitmapDrawable) selectedView
								.getDrawable()).getBitmap();
						if (bm != null) {
							SharedPreferences preferences = getActivity()
									.getSharedPreferences(
											getActivity().getResources()
													.getString(
															R.string.app_name),
											Context.MODE_PRIVATE);
							// Reads the slot's saved URI, or parses the fixed default string when
							// none exists.
							Uri savedUri = Uri.parse(preferences
									.getString(selectedView.getId() + "",
											"jkljf"));
							restoreImage(savedUri);
						}
					} catch (NullPointerException e) {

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
		// Nothing is written before a slot is tapped, so on restore getInt returns 0.
		if (selectedView != null) outState.putInt("selectedView", selectedView.getId());
	}

	/**
	 * The edit option is the only caller, passing the tapped slot's saved URI.
	 */
	private void restoreImage(Uri imageUri) {
		// Editing a slot image does nothing yet.
	}

	public class DragStartListener implements View.OnLongClickListener {

		@SuppressLint("NewApi")
		@Override
		public boolean onLongClick(View view) {
			// If the drag API is absent, NoClassDefFoundError is caught and a toast is shown.
			try {
				View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
				// The empty plain-text clip carries no data. The view passed as local state
				// identifies the source for drop handlers.
				view.startDrag(ClipData.newPlainText("", ""), shadow, view,
						0);
				view.setVisibility(View.VISIBLE);
				// The source slot is also stored in the static DragState field.
				DragState.draggedView = (ImageView) view;
			} catch (NoClassDefFoundError e) {
				e.printStackTrace();
				Toast.makeText(getActivity(),
						"Drag and Drop support 3.0 version onwards",
						Toast.LENGTH_SHORT).show();
			}
			// True consumes the long press, so the slot's click dialog does not also open.
			return true;
		}

	}

}
