/*
 * Parcelable options holding a manual-impressions flag and an optional app event listener. The
 * constructor turns a binder into the listener interface. writeToParcel writes the flag and the
 * listener's binder back out as numbered fields inside one object header. CREATOR is the
 * Parcelable entry point for reading instances back.
 */
package com.google.android.gms.ads.formats;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.AppEventListenerStub;
import com.google.android.gms.internal.IAppEventListener;
import com.google.android.gms.internal.axs;

@axs
public final class PublisherAdViewOptions extends AbstractSafeParcelable {
    /**
     * Parcelable requires a public static field with exactly this name.
     */
    public static final Parcelable.Creator<PublisherAdViewOptions> CREATOR = new PublisherAdViewOptionsCreator();
    private final boolean manualImpressionsEnabled;
    private final IAppEventListener appEventListener;

    /**
     * Package-private, so outside code gets instances only through CREATOR or other code in this
     * package.
     */
    PublisherAdViewOptions(boolean manualImpressionsEnabled, IBinder binder) {
        this.manualImpressionsEnabled = manualImpressionsEnabled;
        // A null binder leaves appEventListener null, and getAppEventListener() then returns null.
        appEventListener = binder != null ? AppEventListenerStub.asInterface(binder) : null;
    }

    public final boolean getManualImpressionsEnabled() {
        return manualImpressionsEnabled;
    }

    public final IAppEventListener getAppEventListener() {
        return appEventListener;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened before the fields and closed after them, so the written object
        // length covers both fields.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids 1 and 2 label the two values in the parcel.
        SafeParcelWriter.writeBoolean(parcel, 1, getManualImpressionsEnabled());
        // false means a missing binder is skipped rather than written as null; the reader then
        // leaves it null.
        SafeParcelWriter.writeIBinder(parcel, 2, appEventListener == null ? null : appEventListener.asBinder(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
