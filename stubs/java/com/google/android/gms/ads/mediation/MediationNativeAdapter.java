package com.google.android.gms.ads.mediation;

/** Stand-in, empty: the Google Mobile Ads native mediation adapter type that e_2 names. */
public interface MediationNativeAdapter {
}
