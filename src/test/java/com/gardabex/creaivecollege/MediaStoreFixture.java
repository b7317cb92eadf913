/*
 * install writes the photo files, records their paths in the static list and registers this
 * provider, and query later builds its rows from that same list. install must therefore run before
 * the app reads the store, and each install replaces the previous photos. Rows have 1-based ids,
 * which uriOf produces from 0-based indices.
 */
package com.gardabex.creaivecollege;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The device's media store for tests: photo files that a test makes, served under the "media"
 * authority with the _data and _id columns that the app reads.
 */
public class MediaStoreFixture extends ContentProvider {

    /**
     * Shared by install and every provider instance Robolectric creates; cleared at each install
     * so photos from an earlier test do not remain.
     */
    static final ArrayList<String> paths = new ArrayList<>();

    /** Writes count solid-colour PNG photos of 40x30 pixels, registers the provider and returns their paths. */
    public static ArrayList<String> install(File dir, int count) throws IOException {
        paths.clear();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA, Color.CYAN};
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // Colours cycle every six photos, so photo 7 repeats photo 1's green.
            bitmap.eraseColor(colors[i % colors.length]);
            File file = new File(dir, "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Robolectric.setupContentProvider(MediaStoreFixture.class, MediaStore.AUTHORITY);
        // A copy is returned so a caller changing its list does not change what query serves.
        return new ArrayList<>(paths);
    }

    /** The content URI of photo index, as the gallery's pick returns it. */
    public static Uri uriOf(int index) {
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(index + 1));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
        String last = uri.getLastPathSegment();
        for (int i = 0; i < paths.size(); i++) {
            // A numeric last segment selects the single row with that id, so a URI ending in 3
            // gives the row for paths[2]; any other URI, such as the images collection itself,
            // lists every photo. Projection, selection and sort order are ignored.
            if (!last.matches("\\d+") || Integer.parseInt(last) == i + 1) {
                cursor.addRow(new Object[]{paths.get(i), i + 1});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
