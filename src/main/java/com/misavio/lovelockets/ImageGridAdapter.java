/*
 * Feeds a grid with one image per file path and decodes each file into a bitmap when its cell is
 * bound. The position serves as both the item and the id.
 */
package com.misavio.lovelockets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageGridAdapter extends BaseAdapter {
	private Activity activity;
	private String[] imagePaths;
	/**
	 * Static, so each new adapter replaces the inflater used by every instance.
	 */
	private static LayoutInflater inflater = null;

	public ImageGridAdapter(Activity a, String[] fpath) {
		activity = a;
		imagePaths = fpath;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null path array makes length throw, so the grid reports zero items.
		try{
			return imagePaths.length;
		}

		catch (Exception ex){
			return 0;

		}
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null) {
			vi = inflater.inflate(R.layout.gridview_item, null);
		}
		ImageView image = (ImageView) vi.findViewById(R.id.image);
		// Decoded at full size on every bind. A file that fails to decode gives null, which leaves
		// the cell without an image.
		Bitmap bitmap = BitmapFactory.decodeFile(imagePaths[position]);
		image.setImageBitmap(bitmap);

		return vi;
	}
}
