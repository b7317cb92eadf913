package com.google.android.gms.ads.b;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.ail;
import com.google.android.gms.internal.aim;
import com.google.android.gms.internal.axs;

@axs
public final class k extends AbstractSafeParcelable {
    public static final Parcelable.Creator<k> CREATOR = new m();
    private final boolean a;
    private final ail b;

    k(boolean value, IBinder binder) {
        a = value;
        // A null binder leaves b null, and b() then returns null.
        b = binder != null ? aim.a(binder) : null;
    }

    public final boolean a() {
        return a;
    }

    public final ail b() {
        return b;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened before the fields and closed after them, so the written object
        // length covers both fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, a());
        // false means a missing binder is skipped rather than written as null; the reader then
        // leaves it null.
        SafeParcelWriter.writeIBinder(parcel, 2, b == null ? null : b.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
