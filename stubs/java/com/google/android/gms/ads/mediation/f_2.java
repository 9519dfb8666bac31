package com.google.android.gms.ads.mediation;

/** Stand-in, empty: the Google Mobile Ads mapper type that g_2 and h_2 extend. */
public class f_2 {
}
