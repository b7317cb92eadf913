/*
 * Presents a collage screen with four touch-enabled photo slots from its own layout, each first
 * showing a shared default bitmap. A tap selects a slot and opens a dialog; replace launches the
 * gallery picker, and onActivityResult decodes the chosen file into the selected slot and stores
 * its URI under the slot's view id. A long press begins a drag of the slot, and the drag listener
 * on each slot handles the drop. The selected slot's id is kept across recreation through the
 * saved-state bundle, so the picker result still finds its slot.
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

public class CollageFragment45 extends Fragment {

    /**
     * Assigned in onCreateView; null until the layout is inflated.
     */
    TouchImageView photoSlot1;
    TouchImageView photoSlot2;
    TouchImageView photoSlot3;
    TouchImageView photoSlot4;
    String mode = "edit";
     /**
      * Slot targeted by the picker result and the edit action; a tap or saved state sets it, and
      * it must be non-null when onActivityResult runs.
      */
     ImageView selectedImage;
    /**
     * Last bitmap decoded from a picked file.
     */
    Bitmap selectedBitmap ;

    /**
     * Completes replace: it maps the content URI to a file path through MediaStore, decodes a
     * reduced bitmap into the selected slot, then commits that slot's URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 52 that carries an intent is handled;
        // everything else leaves the slots as they were.
        if ((requestCode == 52) && (resultCode == Activity.RESULT_OK) && (null != data)) {
            Uri selectedImageUri = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            if (cursor == null) return;

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // Null when the cursor has no row or no DATA column; the cursor is closed before
            // decoding regardless.
            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Each side is halved, so a 2000x2000 photo decodes to 1000x1000, a quarter of the
            // pixels.
            options.inSampleSize = 2;
            SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Keyed by the slot's view id in decimal text with the content URI as value; fragments
            // sharing these ids and this preference file share the entries.
            editor.putString(selectedImage.getId()+"", selectedImageUri.toString());

            selectedBitmap = BitmapFactory.decodeFile(picturePath, options);
            // Exits before commit, so a file that fails to decode leaves no stored URI.
            if (selectedBitmap == null) return;
            selectedImage.setImageBitmap(selectedBitmap);
            // Committed only after the slot shows the new image.
            editor.commit();

        }
    }

    private void restoreImage(Uri imageUri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Apart from this layout resource the code matches CollageFragment42, 43 and 44; the
        // layout must define imageView1 to imageView4 as TouchImageView views.
        View view = inflater.inflate(R.layout.fragment4_5, container, false);

        photoSlot1 = (TouchImageView) view.findViewById(R.id.imageView1);
        photoSlot2 = (TouchImageView) view.findViewById(R.id.imageView2);
        photoSlot3 = (TouchImageView) view.findViewById(R.id.imageView3);
        photoSlot4 = (TouchImageView) view.findViewById(R.id.imageView4);


           // All slots begin with the shared default bitmaps, each replaced only by a pick aimed
           // at that slot.
           photoSlot1.setImageBitmap(DefaultImages.firstImage);
          photoSlot2.setImageBitmap(DefaultImages.secondImage);
           photoSlot3.setImageBitmap(DefaultImages.thirdImage);
           photoSlot4.setImageBitmap(DefaultImages.fourthImage);



        // Slots are numbered 1 to 4; the listener keeps the number and drops mode.
        photoSlot1.setOnClickListener(new SlotClickListener(mode,1));
        photoSlot2.setOnClickListener(new SlotClickListener(mode,2));
        photoSlot3.setOnClickListener(new SlotClickListener(mode,3));
        photoSlot4.setOnClickListener(new SlotClickListener(mode,4));

        // Each slot gets its own stateless long-click listener.
        photoSlot1.setOnLongClickListener(new DragStartListener());
        photoSlot2.setOnLongClickListener(new DragStartListener());
        photoSlot3.setOnLongClickListener(new DragStartListener());
        photoSlot4.setOnLongClickListener(new DragStartListener());


        photoSlot1.setOnDragListener(new ImageDragListener());
        photoSlot2.setOnDragListener(new ImageDragListener());
        photoSlot3.setOnDragListener(new ImageDragListener());
        photoSlot4.setOnDragListener(new ImageDragListener());

        // Looks the tapped slot up again by the id saved in onSaveInstanceState.
        if (savedInstanceState != null) selectedImage = (ImageView) view.findViewById(savedInstanceState.getInt("selectedImage"));
        return view;
    }
    /**
     * ImageSlot click Listener for performing Actions
     * Example : Edit,Replace Image etc..
     *
     */
    private final class SlotClickListener implements View.OnClickListener {

        int slotIndex;

        public SlotClickListener(String mode, int slot) {
            this.slotIndex = slot;
        }

        @Override
        public void onClick(View v) {

            // Always passes for these slots, since they are numbered 1 to 4.
            if (slotIndex != 0) {
                // Recorded before the dialog shows so both its actions and the later picker result
                // refer to the tapped slot.
                selectedImage = (ImageView) v;

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.customselect);
                dialog.setTitle("Do you want to:");
                dialog.setCanceledOnTouchOutside(true);

                LinearLayout replace = (LinearLayout) dialog.findViewById(R.id.lreplace);
                LinearLayout edit = (LinearLayout) dialog.findViewById(R.id.ledit);
                replace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                        i.setType("image/*");
                        // Must use the same 52 that onActivityResult checks, or the pick is
                        // ignored.
                        startActivityForResult(i, 52);
                        dialog.dismiss();
                    }

                });
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Bitmap image = ((BitmapDrawable) selectedImage.getDrawable()).getBitmap();
                            if (image != null) {
                                SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
                                // Fetches the URI saved for this slot, defaulting to a fixed
                                // string when none exists.
                                String uri = prefs.getString(selectedImage.getId() + "", "jkljf");

                                restoreImage(Uri.parse(uri));
                            }

                        } catch (NullPointerException e) {

                        }
                        // Reached after the lookup or a caught NullPointerException, so the dialog
                        // closes in either case.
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
     * Drag Listener Class for starting Drag
     *
     */
    private class DragStartListener implements View.OnLongClickListener {
        @Override
        @SuppressLint("NewApi")
        public boolean onLongClick(View view) {
            try {
                // The source view is passed as local state and through DragState.draggedImage; the
                // clip carries no payload.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        view);
                view.startDrag(data, shadowBuilder, view, 0);
                // Leaves the original slot on screen while the shadow is dragged.
                view.setVisibility(View.VISIBLE);
                // Static hand-off that drag-handling code can read to find the source image.
                DragState.draggedImage = (ImageView) view;

            } catch (NoClassDefFoundError e) {
                // Platforms lacking the drag classes end up here and show a short notice instead
                // of crashing.
                e.printStackTrace();
                Toast.makeText(getActivity(),
                        "Drag and Drop support 3.0 version onwards",
                        Toast.LENGTH_SHORT).show();

            }
            // Consuming the long press prevents the click dialog from also opening.
            return true;
        }

    }

}
