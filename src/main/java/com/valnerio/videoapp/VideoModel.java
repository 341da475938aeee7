/*
 * Plain holder for one grid entry's video ids, title and thumbnail drawable id.
 */
package com.valnerio.videoapp;

public class VideoModel {
	public String[] videoIds;
	public String title;
	public int thumbResId;
	
	public VideoModel(String[] videoIds, String title, int thumbResId) {
		this.videoIds = videoIds;
		this.title = title;
		this.thumbResId = thumbResId;
	}
}
