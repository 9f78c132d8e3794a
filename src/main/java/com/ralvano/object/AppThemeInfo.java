/*
 * Gson model: the JSON data array fills listdata, and each element's id, icon, title and
 * description keys fill a Data, with absent keys left null.
 */
package com.ralvano.object;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppThemeInfo 
{
	@SerializedName("data")
	public List<Data> listdata;
	
	public class Data
	{
		@SerializedName("id")
		public String Id;
		@SerializedName("icon")
		public String Icon;
		@SerializedName("title")
		public String Title;
		@SerializedName("description")
		public String Description;
	}
}
