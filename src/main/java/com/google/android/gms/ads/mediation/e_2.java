/*
 * Declares callbacks with overloads of a(...) that take an adapter alone, an adapter with a
 * base-class string, or an adapter with a mapper, plus c(int) and five no-argument methods.
 */
package com.google.android.gms.ads.mediation;

public interface e_2 {
	
    public void a(bl.i_2 googleNativeAdapter);
    public void a(bl.i_2 googleNativeAdapter, String baseClass);
    public void a(MediationNativeAdapter adapter, f_2 mapper);
    public void a(MediationNativeAdapter adapter, k_2 mapper);
    public void c(int i);
    public void k();
    public void l();
    public void m();
    public void n();
    public void o();
}
