/*
 * Feeds a list view with Modem rows and narrows them by a text query. The constructor stores the
 * same list as both the full set and the shown set, and getCount, getItem and getView read only
 * the shown set. ModemFilter searches the full set, and publishResults swaps the shown set for the
 * result and refreshes the view, so later positions refer to filtered entries. Rows reuse their
 * views through a ViewHolder kept in each row's tag.
 */
package com.valteren.wifirotersetting.Activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valteren.wifirotersetting.R;

import java.util.ArrayList;

public final class ModemAdapter extends ArrayAdapter implements Filterable {

	/**
	 * Currently displayed entries; positions passed to getItem and getView index into this list,
	 * not allItems.
	 */
	private ArrayList<Modem> filteredItems;
	/**
	 * Unfiltered source list; the filter always searches this, so an empty query restores every
	 * entry.
	 */
	private ArrayList<Modem> allItems;
	private ModemFilter filter;
	private ViewHolder holder;

	public ModemAdapter(Context context, ArrayList<Modem> items) {

		// Resource id 0 is passed because getView inflates its own row layout.
		super(context, 0, items);
		filter=new ModemFilter();
		try
		{	allItems = items;
			filteredItems = allItems;
		} catch (Exception ex)
		{
		}
	}

	final class ViewHolder
	{
		TextView companyText;
		TextView modelText;
		TextView usernameText;
		TextView passwordText;
	}

	private Modem getModem(int position) {

		return filteredItems.get(position);
	}

	@Override
	public int getCount() {

		try {
			return filteredItems.size();
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public Filter getFilter() {

		return filter;
	}

	@Override
	public Object getItem(int position) {

		return getModem(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		// A fresh row looks up its four text views once and stores them as the tag; a recycled row
		// reads them back from the tag.
		if (convertView == null)
		{
			try
			{convertView = LayoutInflater.from(getContext()).inflate(R.layout.modem_list, parent, false);
			 holder = new ViewHolder();


				holder.companyText = (TextView) convertView.findViewById(R.id.company);
				holder.modelText = (TextView) convertView.findViewById(R.id.model);
				holder.usernameText = (TextView) convertView.findViewById(R.id.username);
				holder.passwordText = (TextView) convertView.findViewById(R.id.password);

				convertView.setTag(holder);
			}
			catch (Exception ex){
			}
		}
		else {
			holder=(ViewHolder)convertView.getTag();
		}

		try
		{
			final Modem modem = getModem(pos);
			holder.companyText.setText(modem.company);
			holder.modelText.setText(modem.model);
			holder.usernameText.setText(modem.username);
			holder.passwordText.setText(modem.password);

		} catch (Exception ex) {}
		return convertView;
	}

	final class ModemFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence cs) {

			FilterResults fr = new FilterResults();

			try{
				// A null or empty query skips matching and falls through to return the full list.
				if(cs != null && cs.length() != 0)
				{	ArrayList<Modem> matches = new ArrayList<Modem>();
					for(Modem item : allItems)
					{if(item.company.toLowerCase().contains(cs.toString().toLowerCase()) || item.model.toLowerCase().contains(cs.toString().toLowerCase()))
					{matches.add(item);}
					}
					fr.values = matches;
					fr.count = matches.size();
					return fr;
				}
			}
			catch(Exception ex){
			}
			fr.values = allItems;
			fr.count = allItems.size();
			return fr;
		}

		@Override
		protected void publishResults(CharSequence cs, FilterResults fr) {

			try{
				// Replaces the shown list with the filter result and notifies, so getCount and
				// getView pick up the new size.
				filteredItems = (ArrayList<Modem>)fr.values;
				notifyDataSetChanged();
			}
			catch(Exception ex){

			}
		}
	}
}
