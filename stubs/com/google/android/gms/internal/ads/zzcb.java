package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads library's interface that zzch implements, which no served
 * play-services-ads version has. It holds only the method that zzch overrides.
 */
interface zzcb {
    void zza(byte[] round, byte[] input);
}
