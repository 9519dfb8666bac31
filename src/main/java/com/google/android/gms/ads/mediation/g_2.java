/*
 * Extends f_2 with public string, list, single-item and double fields, and adds no behavior.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

public class g_2 extends f_2
{
	public String h;
    public List<bl.c_2.b_2> i;
    public String j;
    public bl.c_2.b_2 k;
    public String l;
    public double m;
    public String n;
    public String o;
}
