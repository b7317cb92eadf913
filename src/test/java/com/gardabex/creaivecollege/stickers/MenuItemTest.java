/*
 * Checks that a MenuItem written to a Parcel and read back through CREATOR keeps its icon and
 * writes exactly the same bytes again.
 */
package com.gardabex.creaivecollege.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.gardabex.creaivecollege.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuItemTest {

    private static byte[] marshall(MenuItem item) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The raw bytes stand for every field the item writes, so comparing them covers fields
        // that have no getter.
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    @Test
    public void survivesAParcelRoundTrip() {
        MenuItem item = new MenuItem(3, R.drawable.f5_icon, "Transfer\nMoney");
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The position is reset to 0 so that reading starts at the first written byte.
        parcel.setDataPosition(0);
        MenuItem read = MenuItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(R.drawable.f5_icon, read.getIconResId());
        // Equal bytes mean the read item holds the same id, icon and text, including the line
        // break in the label.
        assertArrayEquals(marshall(item), marshall(read));
    }
}
