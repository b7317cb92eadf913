package com.gardabex.creaivecollege.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gardabex.creaivecollege.R;
import com.gardabex.creaivecollege.helpers.SharedBitmaps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shows the finished collage from SharedBitmaps.collageBitmap. The user can save it as a PNG,
 * followed by a media scan, or share it as a JPEG.
 */
public class SaveActivity extends Activity implements InterstitialAdListener {

    ImageView imageView;
    ImageView saveButton;
    ImageView shareButton;
    android.support.v7.app.AlertDialog.Builder thankYouDialogBuilder;


    private Handler handler;
    private String savedFilePath;
    private Uri savedUri;
    private AlertDialog saveSuccessDialog;
    private ProgressDialog progressDialog;
    /**
     * PNG matches the ".png" name built in saveImageInternal. PNG is lossless, so the quality
     * value 100 passed to compress has no effect.
     */
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;

    private InterstitialAd interstitialAd;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                // saveImage only starts a worker thread and returns, so the ad load begins while
                // the file is still being written.
                case R.id.btnsave:
                    saveImage();
                    loadInterstitialAd();
                    break;
                case R.id.btnshare:
                    // The cache is enabled before it is read, and the bitmap is compressed before
                    // the cache is disabled, because disabling it discards the cached bitmap.
                    imageView.setDrawingCacheEnabled(true);

                    Bitmap bm = imageView.getDrawingCache();

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);


                    imageView.setDrawingCacheEnabled(false);
                    // The share copy always goes to one fixed name, so each share overwrites the
                    // last. The file URI passed as EXTRA_STREAM spells the same name and must stay
                    // in step with it. The "image/jpeg" type matches the JPEG compression above.
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "Creative Collage Frames.jpg");
                    try {
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(SaveActivity.this, "Image share failed", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/Creative Collage Frames.jpg"));
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));


                    loadInterstitialAd();
                    break;

            }

        }
    };

    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Only the QUIT listener finishes the activity. MORE APPS and RATE US launch a view intent and
     * leave this screen open.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            thankYouDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        } else {
            thankYouDialogBuilder = new android.support.v7.app.AlertDialog.Builder(this, -3);

        }

        thankYouDialogBuilder.setTitle("Thank You");

        thankYouDialogBuilder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");

        thankYouDialogBuilder.setNeutralButton("MORE APPS", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                startActivity(i);

            }
        });

        thankYouDialogBuilder.setNegativeButton("RATE US", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.collagemaker"));
                startActivity(i);
                // The toast appears as soon as the store page is launched, whether or not a rating
                // is given.
                Toast.makeText(SaveActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();


            }
        });

        thankYouDialogBuilder.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

                finish();

            }
        });

        thankYouDialogBuilder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.save);

        imageView = (ImageView) findViewById(R.id.imgfinal);
        saveButton = (ImageView) findViewById(R.id.btnsave);
        shareButton = (ImageView) findViewById(R.id.btnshare);

        saveButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);

        imageView.setImageBitmap(SharedBitmaps.collageBitmap);


        // Created on the UI thread, so Runnables posted from the scanner callbacks run there. It
        // must exist before the first save triggers a scan.
        handler = new Handler();
        mediaScanner = new MediaScannerConnection(this, scannerClient);


    }

    /**
     * Dialog ids are 2 for the progress dialog and 3 for the save-success dialog. showDialog calls
     * this only the first time an id is shown and reuses the returned dialog afterwards.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Log.i("LolcatActivity", "onCreateDialog(id " + id + ")...");
        Dialog dialog;
        switch (id) {

            case 2:
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("Image saving");
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                dialog = progressDialog;
                break;

            case 3:
                // This toast is shown only when dialog 3 is first created. Later showDialog(3)
                // calls reuse the cached dialog without coming here.
                Toast.makeText(this, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                saveSuccessDialog = new AlertDialog.Builder(this).create();
                updateSaveSuccessDialogBody();
                dialog = saveSuccessDialog;
                break;

            default:
                Log.w("LolcatActivity", "Request for unexpected dialog id: " + id);
                dialog = null;
                break;
        }
        return dialog;
    }

    /**
     * Scans newly-saved image files so they show up in the media store.
     */
    private MediaScannerConnection mediaScanner;

    private MediaScannerConnection.MediaScannerConnectionClient scannerClient =
            new MediaScannerConnection.MediaScannerConnectionClient() {
                public void onMediaScannerConnected() {
                    Log.i("LolcatActivity",
                            "MediaScannerConnectionClient.onMediaScannerConnected...");
                    // Posted so that requestMediaScan, which changes progressDialog's message,
                    // runs on the UI thread.
                    handler.post(new Runnable() {
                        public void run() {
                            requestMediaScan();
                        }
                    });
                }

                public void onScanCompleted(final String path, final Uri uri) {

                    Log.i("LolcatActivity",
                            "MediaScannerConnectionClient.onScanCompleted: path "
                                    + path + ", uri " + uri);
                    // This callback runs on a secondary thread, while the
                    // progress dialog belongs to the UI thread, so the result
                    // is posted to the handler instead of being handled here.
                    handler.post(new Runnable() {
                        public void run() {

                            handleScanResult(path, uri);
                        }
                    });
                }
            };

    /**
     * Relies on progressDialog already existing and on savedFilePath being set. The save flow does
     * both before mediaScanner.connect(). A null MIME type lets the scanner infer it from the
     * ".png" extension.
     */
    void requestMediaScan() {
        Log.i("LolcatActivity", "onMediaScannerConnected()...");
        progressDialog.setMessage("Image scanning");
        Log.i("LolcatActivity",
                "- Requesting scan for file: " + savedFilePath);
        mediaScanner.scanFile(savedFilePath, null);
        // Now wait for our MediaScannerConnectionClient to
        // get a callback to onScanCompleted().
    }

    private void handleScanResult(String path, Uri uri) {

        Log.i("LolcatActivity", "onScanCompleted: path " + path + ", uri " + uri);

        // The connection is closed after every scan, and the next save reconnects in
        // saveImageInternal.
        mediaScanner.disconnect();
        // A null uri means the file did not reach the media store. showErrorToast dismisses the
        // progress dialog on that path, and the success path dismisses it here before showing
        // dialog 3.
        if (uri == null) {
            Log.w("LolcatActivity", "onScanCompleted: scan failed.");
            savedUri = null;

            showErrorToast("Image scan failed");
        } else {
            dismissDialog(2);
            savedUri = uri;
            showSaveSuccessDialog();
        }
    }


    /**
     * Saves the image displayed on-screen to a new image file.
     * <p/>
     * This should be called from the UI thread.
     */
    private void saveImage() {
        Log.i("LolcatActivity", "saveImage()...");

        // Launch a worker thread to do the actual writing to disk.
        showDialog(2);
        // The showDialog(2) call above creates progressDialog before the worker starts, which
        // requestMediaScan depends on later.
        // The view is only touched here on the UI thread; the worker gets a copy of its picture,
        // because disabling the cache discards the cached bitmap.
        imageView.setDrawingCacheEnabled(true);
        final Bitmap bitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);
        final Thread t = new Thread() {
            public void run() {
                Log.i("LolcatActivity", "Running worker thread...");
                saveImageInternal(bitmap);
            }
        };

        t.start();
        // The worker thread will cause our progress dialog to update
        // once the saving is complete, and (if that all works) will
        // then fire off the MediaScannerConnection request, which in
        // turn will finally bring up the "Save successful" dialog.
    }

    /**
     * Dismiss the progress dialog and display a Toast reporting an error with
     * the specified error message.
     */
    private void showErrorToast(final String errorMsg) {
        // Called from the worker thread, so the dismiss and the toast are moved onto the UI
        // thread.
        runOnUiThread(new Runnable() {
            public void run() {
                dismissDialog(2);
                Toast.makeText(SaveActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes bitmap, the image displayed on-screen as saveImage() took it, to a new PNG file.
     * <p/>
     * Runs on the worker thread started by saveImage().
     */
    private void saveImageInternal(Bitmap bitmap) {
        Log.i("LolcatActivity", "saveImageInternal()...");

        // Get new file
        String filename = Environment.getExternalStorageDirectory() + "/" + "Creative Collage Frames" + "/" + System.currentTimeMillis() + ".png";
        // The name ends in the current time in milliseconds, for example ".../Creative Collage
        // Frames/1234567890123.png". This gives each save its own file.
        Log.i("LolcatActivity", "- filename: '" + filename + "'");

        // On false nothing is written, and the progress dialog is dismissed through
        // showErrorToast.
        if (!ensureFileExists(filename)) {
            Log.w("LolcatActivity", "ensureFileExists failed for filename '" + filename
                    + "'");
            showErrorToast("Image save failed");
            return;
        }

        // Write to the new file.
        // Save picture to SD card file
        try {
            OutputStream fout = new FileOutputStream(filename);

            boolean success = bitmap.compress(COMPRESS_FORMAT, 100, fout);
            Log.i("LolcatActivity",
                    "- success code from Bitmap.compress: " + success);

            // The stream is closed before success is acted on, so the file is complete before the
            // scan is requested.
            fout.close();

            if (success) {
                Log.i("LolcatActivity", "- Saved!  filename = " + filename);
                // savedFilePath must be set before connect(), because the connection callback
                // leads to requestMediaScan, which scans that path.
                savedFilePath = filename;
                mediaScanner.connect();
            } else {
                Log.w("LolcatActivity", "Bitmap.compress failed: bitmap "
                        + bitmap
                        + ", filename '"
                        + filename + "'");
                showErrorToast("Image save failed");
            }
        } catch (FileNotFoundException e) {
            Log.w("LolcatActivity", "error creating file", e);
            showErrorToast("Image save failed");
        } catch (IOException ioe) {
            Log.w("LolcatActivity", "error creating file", ioe);
            showErrorToast("Image save failed");
        }
    }


    /**
     * Ensures that the requested file exists on disk, creating it (as well as
     * any missing intermediate directories) if necessary.
     * <p/>
     * If this method returns false, the caller should *not* try to write to the
     * file; since we weren't able to create the file or its containing
     * directory, the subsequent write() calls will fail.
     *
     * @return true if the named file is now available for writing; false if we
     * were unable to create the file
     */
    private static boolean ensureFileExists(String filename) {
        // A file that already exists counts as success and is left for the caller to overwrite.
        boolean result = true;

        File file = new File(filename);
        if (!file.exists()) {
            // The specified file doesn't already exist. Make sure the root
            // directory or "mount point" exists first; for "/sdcard/foo/bar.jpg"
            // this is "/sdcard". The search for the slash starts at index 1 so
            // that a leading slash is skipped.
            final int slashIndex = filename.indexOf('/', 1);
            // For example, "/storage/emulated/0/a.png" gives slashIndex 8 and rootDir "/storage".
            // Searching from index 1 never returns 0, so a value below 1 can only be -1, meaning
            // there is no second slash.
            if (slashIndex < 1) {
                // No root directory in the name; the file can't be created.
                result = false;
            } else {
                final String rootDir = filename.substring(0, slashIndex);
                final File rootDirFile = new File(rootDir);
                if (!rootDirFile.exists()) {
                    //root directory like "/sdcard" not present on the device
                    //can't create the file.
                    result = false;
                } else {

                    // The mkdirs result is not checked. A parent that is still missing makes
                    // createNewFile throw, which sets result to false.
                    file.getParentFile().mkdirs();

                    // Now create the file.
                    try {
                        // Returns false if the file appeared after the exists() check above.
                        result = file.createNewFile();
                    } catch (IOException ex) {
                        Log.w("LolcatActivity", "File creation failed", ex);
                        result = false;
                    }

                }
            }

        }
        return result;
    }


    /**
     * Shows the save-success dialog, refreshing its body first if it has
     * been created.
     */

    private void showSaveSuccessDialog() {
        // The body is refreshed only once the dialog exists. On first show, onCreateDialog
        // supplies it.
        if (saveSuccessDialog != null) {
            updateSaveSuccessDialogBody();
        }
        showDialog(3);
    }

    /**
     * Updates the save-success dialog's body text.
     */

    private void updateSaveSuccessDialogBody() {
        if (saveSuccessDialog == null) {
            throw new IllegalStateException("updateSaveSuccessDialogBody: mSaveSuccessDialog hasn't been created yet");
        }

        String message = String.format("Are you see the saved Image ?", savedFilePath, savedUri);


        saveSuccessDialog.setMessage(message);
    }

    private void loadInterstitialAd() {
        // Each call destroys the previous ad object and builds a new one, so only the latest is
        // left for onDestroy.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }


    @Override
    protected void onDestroy() {
        // Stays null until the first save or share click.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }


        super.onDestroy();
    }
}
