/*
 * Shows a list of Country rows, each with a name and an optional description line. The list comes
 * from setCountries and is held by reference. getCount, getItem and getView read that list
 * directly, so a null list shows no rows.
 */
package com.daltemex.cricketlive.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltemex.cricketlive.R;
import com.daltemex.cricketlive.data.Country;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter {
	private ArrayList countries;
	private LayoutInflater inflater;
	private Context context;
	private Bitmap placeholder;
	public CountryAdapter(Context context, int textViewResourceId, Bitmap bm, Context cx) {
		super(context,textViewResourceId);
		inflater = LayoutInflater.from(context);
		this.placeholder = bm;
		this.context = cx;
	}
	public Country getCountry(int position) {
		Country country = null;
		// Only the upper bound is checked. A position at or past the end, or an unset list, gives
		// null.
		if(countries!=null&&(position<countries.size()))
			country = (Country) countries.get(position);
		return country;
	}

	public void setCountries(ArrayList countries) {
		this.countries = countries;
	}
	@Override
	public int getCount() {
		int count = 0;
		if(countries!=null)
			count = countries.size();


		return count;
	}

	@Override
	public Object getItem(int position) {
		return getCountry(position);
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		

		if(convertView==null){
			convertView = inflater.inflate(R.layout.country_list_element, parent, false);
			
			
		}
		TextView name = (TextView) convertView.findViewById(R.id.txt_view_name);
		
		Country country = getCountry(position);
		name.setText(country.getName());	
		
		TextView desc = (TextView) convertView.findViewById(R.id.description);
		String description = country.getDescription();
		// The description view is hidden when empty, so a recycled row keeps neither an earlier
		// row's text nor its space.
		if(!TextUtils.isEmpty(description)){
			desc.setVisibility(View.VISIBLE);
			desc.setText(description);
		}else {
			desc.setVisibility(View.GONE);	
		}
		return convertView;
	}
}
