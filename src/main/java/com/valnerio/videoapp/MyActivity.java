/*
 * Shows a grid of video collections and opens SubActivity with the chosen collection's video ids.
 * It also starts several ad and tracking SDKs and ties them to the activity lifecycle. The shared
 * "settings" preferences steer behaviour: "israted" decides whether the tile at position 5 is
 * unlocked and how tiles 5 to 7 are drawn, while "usemcslider", "usemcexit" and "reviewed" choose
 * between layout and exit variants. The grid and its click handler are built in onCreate and built
 * again on every resume after the first, so both copies of the click logic must stay in step.
 * adCounter is a static count that this class raises and SubActivity reads and resets.
 */
package com.valnerio.videoapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.b_2;
import com.apperhand.device.android.AndroidSDKProvider;
import com.google.a.a.a.ag;
import com.google.a.a.a.j;
import com.google.a.a.a.s;
import com.iinmobi.adsdk.AdSdk;
import com.ironsource.mobilcore.ConfirmationResponse;
import com.ironsource.mobilcore.MobileCore;
import com.minimob.android.e;

public class MyActivity extends Activity {

	/**
	 * Shared with SubActivity, which resets it to 0 once it reaches 3. Because it starts at 2, the
	 * first collection opened raises it to 3.
	 */
	public static int adCounter = 2;

	private Context context;
	private Activity activity;

	private ModelAdapter modelAdapter;

	private com.airpush.android.a adManager;

	private s trackerFactory;
	private ag tracker;

	/**
	 * Joined with getPackageName() to build this app's own store link, which both rating prompts
	 * open.
	 */
	private String marketUrlPrefix = "market://details?id=";

	/**
	 * Counts onResume calls so that onResume can skip its rebuild on the first resume that follows
	 * onCreate.
	 */
	private int resumeCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this;
		context = this;

		// FLAG_HARDWARE_ACCELERATED exists only from API 11 (Honeycomb), so older devices skip the
		// call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		final SharedPreferences prefs = this.getSharedPreferences("settings",
				Context.MODE_PRIVATE);

		// The layout is set again at the slider branch or its else branch. The grid lookup runs
		// after that second call, so it finds the view in the final hierarchy.
		setContentView(R.layout.main);
		adManager = new com.airpush.android.a(getApplicationContext());
		adManager.a(false);
		com.jalvatec.Adtator.AdScheduler.Start(this);
		
		AndroidSDKProvider.a(getApplicationContext());
		
		//AppBrain
		b_2.a(context);
		
		new e(getApplicationContext());

		// ironSource
		boolean useMCSlider = prefs.getBoolean("usemcslider", true);
		// "usemcslider" defaults to true when the key is absent, so a fresh install takes the
		// slider path.
		if (useMCSlider) {
			MobileCore.init(this, "YOUR_MOBILECORE_DEV_HASH",
					MobileCore.LOG_TYPE.PRODUCTION);
			MobileCore.getSlider().setContentViewWithSlider(this, R.layout.main);
		} else {
			setContentView(R.layout.main);
		}

		modelAdapter = new ModelAdapter(getApplicationContext());
		GridView modelView = (GridView) findViewById(R.id.modelView);
		modelView.setAdapter(modelAdapter);
		modelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				
				// Positions 5 and up are special tiles. Positions 6 and 7 open external links, and
				// position 5 is locked until rated. For example, with rated false a tap on
				// position 5 shows the dialog and returns. With rated true it falls through and
				// opens SubActivity like positions 0 to 4.
				if(position>=5){
					
					SharedPreferences prefs = getSharedPreferences("settings",
							Context.MODE_PRIVATE);
					boolean rated = prefs.getBoolean("israted", false);

					if (position == 6) {
						// The link comes from AdScheduler.getSetting with the key "btn_more", and
						// the appstore_url string resource is passed as its default.
						Uri appUri = Uri
								.parse(com.jalvatec.Adtator.AdScheduler.getSetting("btn_more",
										getResources().getString(
												R.string.appstore_url)));
						Intent intent = new Intent(Intent.ACTION_VIEW, appUri);

						// If no app handles the URI, the exception is swallowed so the tap does
						// nothing instead of crashing. The tracker call below still runs.
						try {
							startActivity(intent);
						} catch (android.content.ActivityNotFoundException anfe) {
						}

						tracker.a("ui_action", "menu_press", "more_button",
								0L);

						// Returning keeps the promo tile off the collection path; its id array
						// holds a single empty string.
						return;
					} else if (position == 7) {
						Uri appUri = Uri
								.parse(com.jalvatec.Adtator.AdScheduler.getSetting("btn_affi",
										getResources().getString(
												R.string.appstore_url)));
						Intent intent = new Intent(Intent.ACTION_VIEW, appUri);

						try {
							startActivity(intent);
						} catch (android.content.ActivityNotFoundException anfe) {
						}

						tracker.a("ui_action", "menu_press", "affiliate_button",
								0L);

						return;
					} else {
						// This is the locked case. When the app is already rated, the block is
						// skipped and position 5 continues to the normal open path below.
						if (!rated) {
							AlertDialog.Builder helpBuilder = new AlertDialog.Builder(
									context);
							helpBuilder
									.setMessage("Love This App? Rate Our App To Unlock Them Now!");
							helpBuilder.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {
											Uri appUri = Uri
													.parse(marketUrlPrefix
															+ getPackageName());
											Intent intent = new Intent(
													Intent.ACTION_VIEW, appUri);

											tracker.a("ui_action",
													"action_press",
													"rate_button", 0L);

											try {
												startActivity(intent);
											} catch (android.content.ActivityNotFoundException anfe) {
												// do nothing
											}

											// prefs is the final local read at the start of this
											// handler, captured by the listener. "israted" is
											// written whether or not the store opened. Tile 5
											// shows as unlocked once the adapter redraws, which
											// onResume forces.
											SharedPreferences.Editor editor = prefs
													.edit();
											editor.putBoolean("israted", true);
											// commit writes to disk synchronously, so the flag is
											// stored before any later getView reads it.
											editor.commit();
										}
									});
							// Cancel has an empty handler: the dialog closes and the tile stays
							// locked.
							helpBuilder.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog, int which) {

										}
									});
							helpBuilder.create().show();
							return;
						}
					}
				}

				// Only taps that actually open a collection reach this line, so promo taps and
				// locked taps never count toward SubActivity's threshold.
				adCounter++;

				// The item is the adapter's VideoModel. Its ids are sent under "modelVideos", the
				// key SubActivity reads.
				VideoModel videoModel = (VideoModel) adapterView
						.getItemAtPosition(position);

				Intent intent = new Intent(context, SubActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.putExtra("modelName", videoModel.title);
				intent.putExtra("modelVideos", videoModel.videoIds);
				context.startActivity(intent);
			}
		});
		
		// Assigned at the end of onCreate, before any click event can be dispatched, so the
		// handlers above see a non-null tracker.
		trackerFactory = s.a(this);
		tracker = trackerFactory.a(getResources().getString(
				R.string.ga_code));
	}

	@Override
	public void onStart() {
		super.onStart();

		// Each call here has a matching call in onStop (activityStart with activityStop, a with
		// b), so the two methods must be changed together.
		AdSdk.getInstance().activityStart(MyActivity.this);
		j.a().a(this);
	}

	@Override
	public void onStop() {
		super.onStop();

		AdSdk.getInstance().activityStop(MyActivity.this);

		j.a().b(this);
	}

	@Override
	public void onBackPressed() {
		final SharedPreferences prefs = getSharedPreferences("settings",
				Context.MODE_PRIVATE);

		// Only whether a "reviewed" value exists is tested, not what it is. Without one, back
		// shows an exit menu built from R.array.exit_arrays.
		if (prefs.contains("reviewed")) {
			super.onBackPressed();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Exit App");
			builder.setItems(R.array.exit_arrays,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// which is the index into exit_arrays. Index 0 rates the app, 1 exits
							// and 3 opens the "btn_more_ctx" link; any other index just dismisses
							// the menu.
							if (which == 0) {
								Uri appUri = Uri.parse(marketUrlPrefix
										+ getPackageName());
								Intent intent = new Intent(Intent.ACTION_VIEW,
										appUri);
								tracker.a("ui_action", "action_press",
										"rate_button", 0L);
								try {
									startActivity(intent);
								} catch (android.content.ActivityNotFoundException anfe) {
									// do nothing
								}
								SharedPreferences prefs = getSharedPreferences(
										"settings", Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = prefs.edit();
								editor.putBoolean("israted", true);
								// This stores "israted", not "reviewed", so the exit menu still
								// appears on the next back press.
								editor.commit();
							} else if (which == 1) {
								// prefs here is the final local from the top of onBackPressed, and
								// "usemcexit" defaults to true. When it is true, finish runs only
								// from the offer wall's onConfirmation callback. Otherwise
								// b_2.a().a(activity) runs and the activity finishes at once.
								boolean useMCExit = prefs.getBoolean("usemcexit", true);
								if(useMCExit){
									ConfirmationResponse confirmationResponse = new ConfirmationResponse() {
										public void onConfirmation(TYPE response) {
											finish();
										}
									};
									MobileCore.showOfferWall(activity, confirmationResponse);
								}else{
									b_2.a().a(activity);
									finish();
								}
							} else if (which == 3) {
								Uri appUri = Uri
										.parse(com.jalvatec.Adtator.AdScheduler
												.getSetting(
														"btn_more_ctx",
														getResources()
																.getString(
																		R.string.appstore_url)));
								Intent intent = new Intent(Intent.ACTION_VIEW, appUri);

								try {
									startActivity(intent);
								} catch (android.content.ActivityNotFoundException anfe) {
								}

								tracker.a(
										"ui_action",
										"action_press",
										"btn_more_ctx",
										0L);
							}
						}
					});
			builder.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The post-increment makes the first resume see 0 and skip, while every later resume sees
		// 1 or more. Those later resumes set the slider layout and install a fresh adapter and
		// listener, whatever "usemcslider" holds.
		if (resumeCount++ > 0) {
			// ironSource
			MobileCore.getSlider().setContentViewWithSlider(this, R.layout.main);

			modelAdapter = new ModelAdapter(getApplicationContext());
			GridView modelView = (GridView) findViewById(R.id.modelView);
			modelView.setAdapter(modelAdapter);
			// This handler applies the same position rules as the one in onCreate; an edit to
			// either must be copied to the other.
			modelView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int position, long id) {
					
					if(position>=5){
						
						SharedPreferences prefs = getSharedPreferences("settings",
								Context.MODE_PRIVATE);
						boolean rated = prefs.getBoolean("israted", false);

						if (position == 6) {
							Uri appUri = Uri
									.parse(com.jalvatec.Adtator.AdScheduler.getSetting("btn_more",
											getResources().getString(
													R.string.appstore_url)));
							Intent intent = new Intent(Intent.ACTION_VIEW, appUri);

							try {
								startActivity(intent);
							} catch (android.content.ActivityNotFoundException anfe) {
							}

							tracker.a("ui_action", "menu_press", "more_button",
									0L);

							return;
						} else if (position == 7) {
							Uri appUri = Uri
									.parse(com.jalvatec.Adtator.AdScheduler.getSetting("btn_affi",
											getResources().getString(
													R.string.appstore_url)));
							Intent intent = new Intent(Intent.ACTION_VIEW, appUri);

							try {
								startActivity(intent);
							} catch (android.content.ActivityNotFoundException anfe) {
							}

							tracker.a("ui_action", "menu_press", "affiliate_button",
									0L);

							return;
						} else {
							if (!rated) {
								AlertDialog.Builder helpBuilder = new AlertDialog.Builder(
										context);
								helpBuilder
										.setMessage("Love This App? Rate Our App To Unlock Them Now!");
								helpBuilder.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog, int which) {
												Uri appUri = Uri
														.parse(marketUrlPrefix
																+ getPackageName());
												Intent intent = new Intent(
														Intent.ACTION_VIEW, appUri);

												tracker.a("ui_action",
														"action_press",
														"rate_button", 0L);

												try {
													startActivity(intent);
												} catch (android.content.ActivityNotFoundException anfe) {
													// do nothing
												}

												SharedPreferences.Editor editor = prefs
														.edit();
												editor.putBoolean("israted", true);
												editor.commit();
											}
										});
								helpBuilder.setNegativeButton("Cancel",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog, int which) {

											}
										});
								helpBuilder.create().show();
								return;
							}
						}
					}
					
					adCounter++;

					VideoModel videoModel = (VideoModel) adapterView
							.getItemAtPosition(position);

					Intent intent = new Intent(context, SubActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.putExtra("modelName", videoModel.title);
					intent.putExtra("modelVideos", videoModel.videoIds);
					context.startActivity(intent);
				}
			});
		}

		// notifyDataSetChanged makes getView run again and re-read "israted", so a rating made
		// while away shows on return.
		if (modelAdapter != null) {
			modelAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// AdSdk gets the first chance at each touch. If it consumes the event, the default
		// handling is skipped.
		if (AdSdk.getInstance().onTouchEvent(event)) {
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Serves the fixed models array. Indices 0 to 5 are collections, and 6 and 7 are promo tiles
	 * with one empty id each. As an inner class it uses the outer activity's resources,
	 * preferences and layout inflater.
	 */
	public class ModelAdapter extends BaseAdapter {
		boolean selected = false;
		boolean enabled = true;

		private Context context;

		/**
		 * Order matters: the click handlers and getView hard-code positions 5, 6 and 7. Inserting
		 * or reordering entries changes which tile is locked and which tiles link out.
		 */
		private VideoModel[] models = {
				
				new VideoModel(new String[] { "zh2geU2Tp4I", "_n9vuBgbI1g", "AETN6uBZ1Cg",
						"DWyaAPa6CLg", "jFa4-2Rg3o8", "_3vEO0y63Eg", "63dalG2_kz8", "sYa41LdlTrE" },
						"星野亚希 Aki Hoshino", R.drawable.thumb_1),
						
						new VideoModel(new String[] { "-rhzMSpHqrM", "yHfphhbNf20", "NGHCUs5JEnc", "cXW1RGKSJ1A",
								"2rti9ThOg70", "iNHAxT27elA", "Pnk57f05Qvw", "fh8mQ-pcH0U", "MxCALQABkKE" },
								"筱崎爱 Ai Shinozaki", R.drawable.thumb_2),
								
								new VideoModel(new String[] { "MgKmIlx55-E", "WaI23CYkvGE", "I8ALu2RFo-k",
										"OP5nbqDZYtY", "fAmVXH2Bf7g", "KDpv39OGH6U" }, "中村静香  Nakamura Shizuka",
										R.drawable.thumb_3),
										
										new VideoModel(new String[] { "upy8R_IltN0", "njpt8d5pQWw", "gIScjWT8GQ0",
												"4YP7Qk_-Tq4", "GpsF6zEiNL8" }, "矶山沙耶香 Sayaka Isomaya",
												R.drawable.thumb_4),
												
												new VideoModel(new String[] { "PtRhAh9GeTw", "CU8zHwZgxBo", "S2L8UH4jg88",
														"If7V7kVY37Q", "6AGnEN_yuqA", "LbTKQi0QnEc" }, "山本彩 Sayaka Yamamoto",
														R.drawable.thumb_5),
														
														new VideoModel(new String[] { "4QYn1iL6bnw", "rTGX7-Tl7AQ", "Zp6b1CXuOpM",
																"VnHz8hjD32A", "a1LioP92ry0", "TyjYdPmWk6Q", "QHH4wFx4P8I",
																"7gzjnTW-YlY" }, "熊田曜子 Yoko Kumada", R.drawable.thumb_11),
																
																new VideoModel(new String[] { "" }, "More Apps",
																		R.drawable.thumb_promo), new VideoModel(new String[] { "" },
																				"More Apps", R.drawable.thumb_promo2), };

		public ModelAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			return models.length;
		}

		@Override
		public Object getItem(int position) {
			return models[position];
		}

		@Override
		public long getItemId(int position) {
			// Every item has id 0; the click handlers use position, never id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Item width is the display width divided by num_cols, and height keeps a 264:480
			// ratio. For example, a 1080 px display with 2 columns gives width 540, ratio 1.125
			// and height 297.
			int numCols = getResources().getInteger(R.integer.num_cols);

			// The size is set only on newly inflated views; recycled views keep the layout params
			// they already have.
			if (convertView == null) {
				Display display = ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay();
				int itemWidth = display.getWidth() / numCols;
				float screenRatio = (float) itemWidth / 480;
				int itemHeight = (int) (264 * screenRatio);

				convertView = getLayoutInflater().inflate(
						R.layout.model_list_item, parent, false);

				convertView.setLayoutParams(new AbsListView.LayoutParams(
						itemWidth, itemHeight));
			}

			TextView titleView = (TextView) convertView
					.findViewById(R.id.titleView);

			FrameLayout labelView = (FrameLayout) convertView
					.findViewById(R.id.labelView);

			// Preferences are read on every getView call, so a committed "israted" takes effect on
			// the next redraw.
			SharedPreferences prefs = getSharedPreferences("settings",
					Context.MODE_PRIVATE);

			boolean rated = prefs.getBoolean("israted", false);

			// When rated, positions 5 and up show their own thumbnail, and the label stays visible
			// only at position 5. When unrated, position 5 shows the thumb_11_b image and
			// positions 6 and 7 their own, all with the label hidden. Positions 0 to 4 always get
			// a thumbnail, a title and a visible label.
			if (position >= 5) {
				if (rated) {
					ImageView thumbView = (ImageView) convertView.findViewById(R.id.thumbView);
					thumbView.setImageResource(models[position].thumbResId);

					labelView.setVisibility(View.VISIBLE);

					if (position >= 6) {
						labelView.setVisibility(View.INVISIBLE);
					}
				} else {
					if (position == 5) {
						ImageView thumbView = (ImageView) convertView.findViewById(R.id.thumbView);
						thumbView.setImageResource(R.drawable.thumb_11_b);
						labelView.setVisibility(View.INVISIBLE);
					} else if (position >= 6) {
						ImageView thumbView = (ImageView) convertView.findViewById(R.id.thumbView);
						thumbView.setImageResource(models[position].thumbResId);
						labelView.setVisibility(View.INVISIBLE);
					}
				}

			} else {
				ImageView thumbView = (ImageView) convertView
						.findViewById(R.id.thumbView);
				thumbView.setImageResource(models[position].thumbResId);

				titleView.setText(models[position].title);
				labelView.setVisibility(View.VISIBLE);
			}

			return convertView;
		}
	}
}
