/*
 * Lets the user pick a background from a grid whose cells come straight from Setting.mImageIds, so
 * grid position and array index are the same number. A tap writes that position to the
 * "background" preferences under "backpos" and closes the screen. Setting and the wallpaper engine
 * read that same key, as their tests show.
 */
package ralrovel.lardshivalwp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * Shows the backgrounds in the order of Setting's list; a tap stores its position as backpos and
 * returns to Setting.
 */
public class Galleryac extends Activity {

	SharedPreferences shareback;
	GridView gallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galleryac);
		shareback = getSharedPreferences("background", MODE_PRIVATE);
		gallery = findViewById(R.id.gallery);
		gallery.setAdapter(new BaseAdapter() {

			public int getCount() {
				return Setting.mImageIds.length;
			}

			public Object getItem(int position) {
				return Setting.mImageIds[position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reusing convertView is safe to cast because this adapter only ever returns
				// ImageViews.
				ImageView image = convertView != null ? (ImageView) convertView : new ImageView(Galleryac.this);
				image.setImageResource(Setting.mImageIds[position]);
				return image;
			}
		});

		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The value is an index into Setting.mImageIds; tapping the fifth cell stores 4.
				// It is committed before finish() so it is in place when Setting comes back.
				shareback.edit().putInt("backpos", position).commit();
				finish();
			}
		});
	}
}
