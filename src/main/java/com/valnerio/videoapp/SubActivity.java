/*
 * Lists the video ids from the "modelVideos" extra as a grid of thumbnails and opens the tapped
 * id. The id opens through a vnd.youtube: intent when a_2.a(context) equals b.SUCCESS, and through
 * a web watch URL otherwise. On creation it checks MyActivity.adCounter and calls adManager.c()
 * once the count reaches 3, then resets the count to 0.
 */
package com.valnerio.videoapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.google.a.a.a.ag;
import com.google.a.a.a.j;
import com.google.a.a.a.s;
import com.google.android.a.a.a_2;
import com.google.android.a.a.b;
import com.ironsource.mobilcore.MobileCore;

public class SubActivity extends Activity {

	private Context context;

	private s trackerFactory;
	private ag tracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		SharedPreferences prefs = this.getSharedPreferences("settings", Context.MODE_PRIVATE);
		
		boolean useMCSlider = prefs.getBoolean("usemcslider", true);
		if(useMCSlider){
			MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION);
			MobileCore.getSlider().setContentViewWithSlider(this, R.layout.sub);			
		}else{
			setContentView(R.layout.sub);
		}

		// The array goes to the adapter as is; each entry is one video id, and its index is the
		// grid position.
		String[] modelVideos = getIntent().getStringArrayExtra("modelVideos");

		GridView videoView = (GridView) findViewById(R.id.videoView);
		videoView.setAdapter(new VideoAdapter(getApplicationContext(), modelVideos));
		videoView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				String videoId = (String) adapterView.getItemAtPosition(position);

				// Only a b.SUCCESS result from a_2.a picks the app-scheme intent; any other result
				// falls back to the browser URL.
				if (a_2.a(context).equals(b.SUCCESS)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("vnd.youtube:" + videoId));
					intent.putExtra("VIDEO_ID", videoId);

					intent.putExtra("force_fullscreen", true);

					startActivity(intent);
				} else {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://www.youtube.com/watch?v="
									+ videoId)));
				}
			}
		});
		
		com.airpush.android.a adManager = new com.airpush.android.a(getApplicationContext());
		// Worked trace: the count starts at 2, and the first collection opened makes it 3, so this
		// SubActivity calls c() and resets to 0. After that, every third opening triggers it
		// again.
		if(MyActivity.adCounter>=3){
			adManager.c();
			MyActivity.adCounter = 0;
		}
		
		trackerFactory = s.a(this);
		tracker = trackerFactory.a(getResources().getString(
				R.string.ga_code));
	}

	@Override
	public void onStart() {
		super.onStart();

		// Paired with j.a().b(this) in onStop.
		j.a().a(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		j.a().b(this);
	}

	/**
	 * Wraps the id array so that position equals array index. getItem returns the id string the
	 * click handler reads.
	 */
	public class VideoAdapter extends BaseAdapter {
		private Context context;
		LayoutInflater inflater;

		String[] videoIds;

		public VideoAdapter(Context context, String[] videoIds) {
			this.context = context;
			inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.videoIds = videoIds;
		}

		@Override
		public int getCount() {
			return videoIds.length;
		}

		@Override
		public Object getItem(int position) {
			return videoIds[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		boolean selected = false;
		boolean enabled = true;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			int numCols = getResources().getInteger(R.integer.num_cols);

			if (convertView == null) {
				Display display = ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				// Same sizing as ModelAdapter, keeping a 264:480 ratio. For example, 720 px with 3
				// columns gives width 240 and height 132.
				int itemWidth = display.getWidth() / numCols;
				float screenRatio = (float) itemWidth / 480;
				int itemHeight = (int) (264 * screenRatio);

				convertView = inflater.inflate(
						R.layout.video_list_item, parent, false);

				convertView.setLayoutParams(new AbsListView.LayoutParams(
						itemWidth, itemHeight));
			}

			AQuery aq = new AQuery(convertView);

			// The URL is rebuilt on every call, so recycled views are always rebound to the id at
			// their current position.
			String imageURL = String.format(
					"http://img.youtube.com/vi/%s/hqdefault.jpg", videoIds[position]);

			// load the thumbnail into the item's image view
			aq.id(R.id.thumbView).image(imageURL, true, true);

			return convertView;
		}
	}
}
