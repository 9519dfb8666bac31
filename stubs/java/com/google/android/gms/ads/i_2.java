package com.google.android.gms.ads;

/** Stand-in, empty: a Google Mobile Ads type that the mediation holders name. */
public class i_2 {
}
