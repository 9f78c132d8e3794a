/*
 * Pairs an int resource with a title string, both public and unchecked.
 */
package com.ralvano.object;

public class OptionMenu 
{
	public int resource;
	public String title;
}
