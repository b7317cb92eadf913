/*
 * Holds a menu entry made of an id, an icon resource and a label, and builds several fixed lists
 * of such entries. Each static builder returns a new ArrayList, which ItemAdapter displays by icon
 * alone. Instances can travel between Android components as a Parcelable. Serialization writes id,
 * iconResId and label in that order, and the Parcel constructor reads them back in the same order.
 */
package com.gardabex.creaivecollege.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardabex.creaivecollege.R;

import java.util.ArrayList;

public class MenuItem implements Parcelable {

    private int id;
    private int iconResId;
    private String label;

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Each entry lines up by position with the icon used in getOneImageItems, for example f1 with
     * f1_icon and f19 with f19_icon, with ten entries in both.
     */
    public Integer[] iconIds = {
            R.drawable.f1,
            R.drawable.f3,
            R.drawable.f5,
            R.drawable.f6,
            R.drawable.f11,
            R.drawable.f12,
            R.drawable.f13,
            R.drawable.f17,
            R.drawable.f18,
            R.drawable.f19

    };

    /**
     * Ids skip 2, so from the third entry on an item's id is one more than its list index; for
     * example, index 2 holds id 3 and index 9 holds id 10.
     */
    public static ArrayList<MenuItem> getOneImageItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(0, R.drawable.f1_icon, "Add\nMoney"));
        items.add(new MenuItem(1, R.drawable.f3_icon, "Receive\nMoney"));
        items.add(new MenuItem(3, R.drawable.f5_icon, "Transfer\nMoney"));
        items.add(new MenuItem(4, R.drawable.f6_icon, "Scan & Pay"));
        items.add(new MenuItem(5, R.drawable.f11_icon, "Add\nMoney"));
        items.add(new MenuItem(6, R.drawable.f12_icon, "Pay\nMoney"));
        items.add(new MenuItem(7, R.drawable.f13_icon, "Pay\nMoney"));
        items.add(new MenuItem(8, R.drawable.f17_icon, "Pass\nBook"));
        items.add(new MenuItem(9, R.drawable.f18_icon, "Pay\nStore"));
        items.add(new MenuItem(10, R.drawable.f19_icon, "Google\nPlay"));
        return items;
    }

    /**
     * Ids skip 1 and 7, so id and list index match only for the first entry; for example, index 1
     * holds id 2 and index 6 holds id 8.
     */
    public static ArrayList<MenuItem> getTwoImageItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(0, R.drawable.f2_2_icon, "Add\nMoney"));
        items.add(new MenuItem(2, R.drawable.f3_2_icon, "Receive\nMoney"));
        items.add(new MenuItem(3, R.drawable.f4_2_icon, "Send\nMoney"));
        items.add(new MenuItem(4, R.drawable.f5_2_icon, "Transfer\nMoney"));
        items.add(new MenuItem(5, R.drawable.f6_2_icon, "Scan & Pay"));
        items.add(new MenuItem(6, R.drawable.f7_2_icon, "Pass\nBook"));
        items.add(new MenuItem(8, R.drawable.f9_2_icon, "Google\nPlay"));
        items.add(new MenuItem(9, R.drawable.f10_2_icon, "Add\nMoney"));
        return items;
    }

    /**
     * Here the ids run from 0 to 6 and equal their list indexes.
     */
    public static ArrayList<MenuItem> getThreeImageItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(0, R.drawable.f1_3_icon, "Add\nMoney"));
        items.add(new MenuItem(1, R.drawable.f2_3_icon, "Pay\nMoney"));
        items.add(new MenuItem(2, R.drawable.f3_3_icon, "Receive\nMoney"));
        items.add(new MenuItem(3, R.drawable.f4_3_icon, "Send\nMoney"));
        items.add(new MenuItem(4, R.drawable.f5_3_icon, "Transfer\nMoney"));
        items.add(new MenuItem(5, R.drawable.f6_3_icon, "Scan & Pay"));
        items.add(new MenuItem(6, R.drawable.f7_3_icon, "Pass\nBook"));
        return items;
    }

    /**
     * Ids equal list indexes 0 to 5, and the last two entries carry the same label.
     */
    public static ArrayList<MenuItem> getFourImageItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(0, R.drawable.f1_4_icon, "Add\nMoney"));
        items.add(new MenuItem(1, R.drawable.f2_4_icon, "Pay\nMoney"));
        items.add(new MenuItem(2, R.drawable.f3_4_icon, "Receive\nMoney"));
        items.add(new MenuItem(3, R.drawable.f4_4_icon, "Send\nMoney"));
        items.add(new MenuItem(4, R.drawable.f5_4_icon, "Transfer\nMoney"));
        items.add(new MenuItem(5, R.drawable.f6__4_icon, "Transfer\nMoney"));
        return items;
    }

    /**
     * Icons are not added in file-number order: the first entry uses f5_5_icon and the fifth uses
     * f3_5_icon.
     */
    public static ArrayList<MenuItem> getFiveImageItems() {
        ArrayList<MenuItem> items = new ArrayList<MenuItem>();
        items.add(new MenuItem(0, R.drawable.f5_5_icon, "Add\nMoney"));
        items.add(new MenuItem(1, R.drawable.f1_5_icon, "Pay\nMoney"));
        items.add(new MenuItem(2, R.drawable.f2_5_icon, "Receive\nMoney"));
        items.add(new MenuItem(3, R.drawable.f4_5_icon, "Send\nMoney"));
        items.add(new MenuItem(4, R.drawable.f3_5_icon, "Transfer\nMoney"));
        return items;
    }

    /**
     * Leaves id and iconResId at 0 and label null.
     */
    public MenuItem() {
    }

    public MenuItem(int id, int iconResId, String label) {
        this.id = id;
        this.iconResId = iconResId;
        this.label = label;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a different order would
     * shift values between fields.
     */
    protected MenuItem(Parcel in) {
        id = in.readInt();
        iconResId = in.readInt();
        label = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(iconResId);
        dest.writeString(label);
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays of them from a
     * Parcel.
     */
    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
