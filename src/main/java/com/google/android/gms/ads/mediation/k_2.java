/*
 * Holds public mutable fields that callers read and write directly. The constructor only creates
 * the Bundle in o, so o starts empty rather than null. a(View) does nothing.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.cj;

import java.util.List;

@cj
public class k_2
{
	public String a;
    public List<bl.c_2.b_2> b;
    public String c;
    public bl.c_2.b_2 d;
    public String e;
    public String f;
    public Double g;
    public String h;
    public String i;
    public com.google.android.gms.ads.i_2 j;
    public boolean k;
    public View l;
    public View m;
    public Object n;
    public Bundle o;
    public boolean p;
    public boolean q;
    
    
    public k_2()
    {
        this.o = new Bundle();
    }
    
    public void a(View view)
    {
    }
}
