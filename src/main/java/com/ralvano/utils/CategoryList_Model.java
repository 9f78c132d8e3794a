/*
 * Holds one app entry's id, icon, name, redirect link, package and thumb as strings, each null
 * until set.
 */
package com.ralvano.utils;

public class CategoryList_Model {
	
	private String appId;

	
	/**
	 * These four fields are public as well as having accessors, so callers can bypass the setters;
	 * appId and adsRedirectLink can only be reached through their getters and setters.
	 */
	public String adsAppIcon;
	public String adsAppName;
	private String adsRedirectLink;
	public String appPackage;
	public String thumb;
	
	
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAdsAppIcon() {
		return adsAppIcon;
	}

	public void setAdsAppIcon(String adsAppIcon) {
		this.adsAppIcon = adsAppIcon;
	}

	public String getAppPackage() {
		return appPackage;
	}

	public void setAppPackage(String appPackage) {
		this.appPackage = appPackage;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getAdsAppName() {
		return adsAppName;
	}

	public void setAdsAppName(String adsAppName) {
		this.adsAppName = adsAppName;
	}

	public String getAdsRedirectLink() {
		return adsRedirectLink;
	}

	public void setAdsRedirectLink(String adsRedirectLink) {
		this.adsRedirectLink = adsRedirectLink;
	}
}
