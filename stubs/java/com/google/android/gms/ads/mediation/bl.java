package com.google.android.gms.ads.mediation;

/** Stand-in, empty: the Google Mobile Ads types bl.i_2 and bl.c_2.b_2 that the mediation files name. */
public class bl {

    public static class i_2 {
    }

    public static class c_2 {
        public static class b_2 {
        }
    }
}
