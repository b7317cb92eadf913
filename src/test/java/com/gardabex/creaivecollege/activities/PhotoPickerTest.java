package com.gardabex.creaivecollege.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.gardabex.creaivecollege.MediaStoreFixture;
import com.gardabex.creaivecollege.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPickerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void listsTheMediaStorePhotos() throws Exception {
        MediaStoreFixture.install(folder.getRoot(), 3);
        InstaCustomGallery gallery = Robolectric.buildActivity(InstaCustomGallery.class,
                new Intent().putExtra("id", 0)).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.PhoneImageGrid);
        assertEquals(3, grid.getAdapter().getCount());
    }
}
