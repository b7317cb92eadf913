/*
 * Shows a collage of four touch-enabled photo slots from its own layout, each seeded with a shared
 * default bitmap. Tapping a slot makes it the selected slot and opens a dialog with replace and
 * edit choices. Replace starts the gallery picker, and the result is decoded into the selected
 * slot, with the picked URI saved in preferences under the slot's view id. Long-pressing a slot
 * begins a drag that the per-slot drag listeners complete. Saved instance state carries the
 * selected slot's id so a picker result arriving after recreation still lands in the right slot.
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

public class CollageFragment44 extends Fragment {

    /**
     * Bound in onCreateView; null until the layout is inflated.
     */
    TouchImageView photoSlot1;
    TouchImageView photoSlot2;
    TouchImageView photoSlot3;
    TouchImageView photoSlot4;
    String mode = "edit";

     /**
      * Slot that the picker result and the edit action work on; a tap or saved state sets it, and
      * onActivityResult needs it non-null.
      */
     ImageView selectedImage;
    /**
     * Bitmap most recently decoded from the picker.
     */
    Bitmap selectedBitmap ;
    /**
     * Finishes the replace flow: the content URI is resolved to a file path via MediaStore,
     * decoded at reduced size, set on the selected slot, and only then is its URI committed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 52 with a success code and an intent; cancelled picks change
        // nothing.
        if ((requestCode == 52) && (resultCode == Activity.RESULT_OK) && (null != data)) {
            Uri selectedImageUri = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
            if (cursor == null) return;

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // Null if the cursor has no row or no DATA column; the cursor is closed before
            // decoding in every case.
            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Halves both sides while decoding, so a 2400x1600 image becomes 1200x800, a quarter
            // of the pixels.
            options.inSampleSize = 2;
            // The preference file is named after the app_name string, so every fragment here using
            // it shares one store.
            SharedPreferences prefs = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The key is the slot's view id as decimal text and the value is the content URI;
            // since the slot ids repeat across these fragments, they share entries.
            editor.putString(selectedImage.getId()+"", selectedImageUri.toString());

            selectedBitmap = BitmapFactory.decodeFile(picturePath, options);
            // Returning before commit leaves no URI stored for a file that could not be decoded.
            if (selectedBitmap == null) return;
            selectedImage.setImageBitmap(selectedBitmap);
            editor.commit();

        }
    }

    private void restoreImage(Uri imageUri) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Apart from this layout resource the code matches CollageFragment42, 43 and 45; the
        // layout must provide imageView1 to imageView4 as TouchImageView views.
        View view = inflater.inflate(R.layout.fragment4_4, container, false);

        photoSlot1 = (TouchImageView) view.findViewById(R.id.imageView1);
        photoSlot2 = (TouchImageView) view.findViewById(R.id.imageView2);
        photoSlot3 = (TouchImageView) view.findViewById(R.id.imageView3);
        photoSlot4 = (TouchImageView) view.findViewById(R.id.imageView4);


           // Default bitmaps fill all four slots until a pick replaces one of them.
           photoSlot1.setImageBitmap(DefaultImages.firstImage);
          photoSlot2.setImageBitmap(DefaultImages.secondImage);
           photoSlot3.setImageBitmap(DefaultImages.thirdImage);
           photoSlot4.setImageBitmap(DefaultImages.fourthImage);



        // Numbers 1 to 4 identify the slots; the listener ignores the mode argument.
        photoSlot1.setOnClickListener(new SlotClickListener(mode,1));
        photoSlot2.setOnClickListener(new SlotClickListener(mode,2));
        photoSlot3.setOnClickListener(new SlotClickListener(mode,3));
        photoSlot4.setOnClickListener(new SlotClickListener(mode,4));

        // One stateless listener object per slot.
        photoSlot1.setOnLongClickListener(new DragStartListener());
        photoSlot2.setOnLongClickListener(new DragStartListener());
        photoSlot3.setOnLongClickListener(new DragStartListener());
        photoSlot4.setOnLongClickListener(new DragStartListener());


        photoSlot1.setOnDragListener(new ImageDragListener());
        photoSlot2.setOnDragListener(new ImageDragListener());
        photoSlot3.setOnDragListener(new ImageDragListener());
        photoSlot4.setOnDragListener(new ImageDragListener());

        // Reattaches the tapped slot by the id stored in onSaveInstanceState.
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

            // True for every slot registered above, as each uses a number from 1 to 4.
            if (slotIndex != 0) {
                // Stored before the dialog opens so the replace result and the edit lookup both
                // target this slot.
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
                        // Request code 52 must match the check in onActivityResult for the pick to
                        // be applied.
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
                                // Reads this slot's saved URI, or a fixed default string if the
                                // slot was never replaced.
                                String uri = prefs.getString(selectedImage.getId() + "", "jkljf");

                                restoreImage(Uri.parse(uri));
                            }

                        } catch (NullPointerException e) {

                        }
                        // Runs whether the lookup finished or a NullPointerException was caught,
                        // so the dialog closes either way.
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
                // The drag carries the source view as local state and via DragState.draggedImage;
                // the clip has no payload.
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(
                        view);
                view.startDrag(data, shadowBuilder, view, 0);
                // The source slot stays visible while only its shadow moves.
                view.setVisibility(View.VISIBLE);
                // Static field that drag-handling code can read to find the image being moved.
                DragState.draggedImage = (ImageView) view;

            } catch (NoClassDefFoundError e) {
                // Platforms without the drag classes end here and show a short notice instead of
                // crashing.
                e.printStackTrace();
                Toast.makeText(getActivity(),
                        "Drag and Drop support 3.0 version onwards",
                        Toast.LENGTH_SHORT).show();

            }
            // Consuming the long press keeps the click dialog from opening as well.
            return true;
        }

    }

}
