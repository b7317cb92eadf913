/*
 * Manages two TouchImageView slots that open with the shared default bitmaps and can each be
 * replaced or dragged. A tap stores the slot in selectedImage and shows a dialog: Replace starts
 * the gallery picker with request code 52, and onActivityResult loads the picked file at half size
 * into that slot and records its content URI in shared preferences under the slot's view id, which
 * the Edit option reads back. A long press begins a system drag of the slot and sets
 * DragState.draggedView for the drag listeners attached to both slots.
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
import com.gardabex.creaivecollege.helpers.TouchImageView;

public class ImageFragment3 extends Fragment{

    ImageView selectedImage;
    TouchImageView leftImage,rightImage;
    Bitmap bitmap;
    String editMode = "edit";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment2_3, container ,false);

        leftImage = (TouchImageView) view.findViewById(R.id.imageView1);
        rightImage = (TouchImageView) view.findViewById(R.id.imageView2);

        leftImage.setImageBitmap(DefaultImages.firstBitmap);
        rightImage.setImageBitmap(DefaultImages.secondBitmap);

        leftImage.setOnClickListener(new ImageClickListener(editMode,1));
        rightImage.setOnClickListener(new ImageClickListener(editMode,2));

        leftImage.setOnLongClickListener(new ImageLongClickListener());
        rightImage.setOnLongClickListener(new ImageLongClickListener());

        leftImage.setOnDragListener(new com.gardabex.creaivecollege.helpers.ImageDragListener());
        rightImage.setOnDragListener(new com.gardabex.creaivecollege.helpers.ImageDragListener());

        // The restored id is found in the new view tree, so selectedImage points at the slot
        // created by this inflate.
        if (savedInstanceState != null) selectedImage = (ImageView) view.findViewById(savedInstanceState.getInt("selectedImage"));
        return view;
    }

    private final class ImageClickListener implements View.OnClickListener {
        int slotIndex;

        public ImageClickListener(String editMode, int slot) {
            slotIndex = slot;
        }

        public void onClick(View v) {
            // Slot 0 has no actions
            if(slotIndex == 0) return;

            // Recorded before the dialog shows, so a dialog dismissed by an outside tap still
            // leaves this slot as the target of a later picker result.
            selectedImage = (ImageView) v;

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.customselect);
            // Set dialog title
            dialog.setTitle("Do you want to:");
            dialog.setCanceledOnTouchOutside(true);

            // initialize Layouts
            LinearLayout replaceImage =(LinearLayout)dialog.findViewById(R.id.lreplace);
            LinearLayout editImage =(LinearLayout)dialog.findViewById(R.id.ledit);

            replaceImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    photoPickerIntent.setType("image/*");

                    // 52 is what onActivityResult tests for; launching through the fragment sends
                    // the result back to this fragment.
                    startActivityForResult(photoPickerIntent, 52);//one can be replaced with any action code
                    dialog.dismiss();
                }
            });

            editImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {

                        // With no drawable in the slot, getBitmap is invoked on null; the
                        // NullPointerException lands in the empty catch and the dialog closes
                        // anyway.
                        if (((BitmapDrawable)selectedImage.getDrawable()).getBitmap() != null) {

                            SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);

                            // Keyed by the view id as a decimal string, with a fixed default
                            // string when nothing was stored. ImageFragment1 and ImageFragment2
                            // use the same R.id constants, so all three share these entries.
                            Uri uri = Uri.parse(sp.getString("" + selectedImage.getId(), "jkljf"));

                            useImageUri(uri);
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
        if (selectedImage != null) outState.putInt("selectedImage", selectedImage.getId());
    }

    private class ImageLongClickListener implements View.OnLongClickListener {

        @SuppressLint("NewApi")
        public boolean onLongClick(View v) {

            try {

                // Create a new ClipData.
                // This is the object used to send the data to be dragged
                ClipData dragData = ClipData.newPlainText("", "");

                //Create drag shadow builder from view
                View.DragShadowBuilder myDragShadowBuilder = new View.DragShadowBuilder(v);

                // Start the drag
                v.startDrag(dragData, // data to be dragged
                        myDragShadowBuilder, // drag shadow
                        v, // local data about the drag and drop operation
                        0);

                // Keep the view visible
                v.setVisibility(View.VISIBLE);
                // Sets the value of the static reference in the DragState class
                DragState.draggedView = (ImageView) v;

            }
            catch(NoClassDefFoundError e) {
                e.printStackTrace();
                Toast.makeText(getActivity(),"Drag and Drop support 3.0 version onwards",Toast.LENGTH_SHORT).show();
            }

            // Returns true even after a failed drag, so the long press is consumed and the click
            // listener does not also fire.
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 52 && resultCode == Activity.RESULT_OK && null != data) {
            // This local shadows the field: this.selectedImage below is the tapped slot,
            // selectedImage the picked URI.
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // No cursor, no change: the slot and its stored URI stay as they were.
            if (cursor == null) return;


            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // Null if the query yields no row or no DATA column.
            String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();

            //Resize Bitmap
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves width and height, e.g. 4000x3000 decodes to 2000x1500, a
            // quarter of the pixels.
            options.inSampleSize = 2;


            SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getResources().getString(R.string.app_name), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=sp.edit();

            editor.putString("" + this.selectedImage.getId(), selectedImage.toString());

            bitmap = BitmapFactory.decodeFile(picturePath, options);
            // Leaving here discards the editor without commit, so the stored URI changes only
            // after a bitmap is placed in the slot; the later commit is synchronous.
            if (bitmap == null) return;
            this.selectedImage.setImageBitmap(bitmap);

            editor.commit();

        }
    }

    private void useImageUri(Uri imageuri) {
        // Does nothing with the stored image URI
    }
}
