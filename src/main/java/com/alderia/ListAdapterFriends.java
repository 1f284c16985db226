/*
 * Builds one row per found player from a list of string maps, reading the name under "imeprezime"
 * and the picture URL under "avatarurl". Rows are reused through convertView, and one ImageLoader
 * per adapter tracks which URL each reused avatar view should show.
 */
package com.alderia;

import java.util.ArrayList;
import java.util.HashMap;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// The rows of the user search in Friends: each found player's name and avatar.
public class ListAdapterFriends extends BaseAdapter {

	private final Activity activity;
	private final ArrayList<HashMap<String, String>> data;
	private final ImageLoader imageLoader;

	public ListAdapterFriends(Activity activity, ArrayList<HashMap<String, String>> data) {
		this.activity = activity;
		this.data = data;
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.item_list_friends_add, parent, false);
		}
		HashMap<String, String> user = data.get(position);
		((TextView) row.findViewById(R.id.tvImePrezimeFriendSrc)).setText(user.get("imeprezime"));
		// A missing URL leaves the placeholder. Because the loader keys on the view, a download
		// for a row's earlier player is dropped once the row is rebound.
		imageLoader.DisplayImage(user.get("avatarurl"), (ImageView) row.findViewById(R.id.ivAvatarFriendSrc));
		return row;
	}
}
