package com.google.android.gms.internal.ads;

/** Stand-in, empty: a Google Mobile Ads annotation that mediation.k_2 carries. */
public @interface cj {
}
