/*
 * Exit screen that shows a grid of other apps loaded from a web service and asks for a rating
 * before leaving. onCreate binds the grid and calls refreshExitApps, which either shows the cached
 * JSON or fetches a new copy. A successful fetch caches the body with a timestamp and calls
 * refreshExitApps again, which then shows the cache. The static apps list is refilled from the
 * cached JSON and read by the grid's click handler. Pressing back opens a dialog whose five icons
 * set a rating and whose buttons either return to the splash activity or close the app.
 */
package com.valteren.wifirotersetting.SplashExit.Activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import adapters.AppListAdapter;

import appdata.AppConfig;
import appdata.AppItem;
import appdata.Preferences;

import com.valteren.wifirotersetting.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackActivity extends Activity {

	private Uri appLink;
	private Preferences prefs;
	GridView appGrid;
	/**
	 * Static, so shared across instances; showCachedApps clears it before each refill and the
	 * click handler indexes it.
	 */
	public static ArrayList<AppItem> apps=new ArrayList<AppItem>();
	/**
	 * Created lazily on the first fetch and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;
	private StringRequest request;
	private String logTag;
	/**
	 * Whole hours since the last successful fetch, truncated toward zero; set by refreshExitApps.
	 */
	private int elapsedHours;
	/**
	 * Allows only one refetch per instance when the cached data array is empty, so an empty
	 * response cannot loop between fetching and showing.
	 */
	private boolean retried = false;
	private boolean dialogShown=false;

	private String baseUrl = "https://apps.example/ws/service/";

	private boolean isNetworkAvailable() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService((Context.CONNECTIVITY_SERVICE));

		NetworkInfo net_info = conMgr.getActiveNetworkInfo();

		return (net_info != null && net_info.isConnectedOrConnecting());
	}

	private void fetchExitApps() {

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		// The URL appends the app code to the exit endpoint; Volley delivers both listeners on the
		// main thread.
		request = new StringRequest(
				Request.Method.GET,
				baseUrl + "app_link/exit_2/" + AppConfig.appCode,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						System.out.println("Response-" + response);
						// The raw body is cached first, then its arrival time in the same format
						// refreshExitApps parses back.
						Preferences.putString("exit_json", response);
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
						String formattedDate = sdf.format(cal.getTime());

						Preferences.putString("time_of_get_app_EXIT", formattedDate);

						// With a timestamp just saved the age is zero hours, so this call shows
						// the new cache instead of fetching again.
						refreshExitApps();
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(logTag, "Error :" + error.toString());
				// On failure only a non-empty cache is shown; with no cache the grid stays empty
				// and nothing retries.
				if (!TextUtils.isEmpty(Preferences.getString("exit_json"))) {
					showCachedApps();
				}
			}
		});
		requestQueue.add(request);
	}

	// Uses the cached list while it is younger than six hours or when offline, otherwise reloads it
	// and falls back to the cached list when that fails.
	private void refreshExitApps() {

		// The current time is formatted and reparsed, so both dates carry the same second
		// precision.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String formattedDate = sdf.format(cal.getTime());
		String savedTime = Preferences.getString("time_of_get_app_EXIT");
		try {
			Date date1 = sdf.parse(formattedDate);
			Date date2 = sdf.parse(savedTime);
			// Example: saved 10:00:00 and now 15:59:59 gives 5 hours, still fresh; now 16:00:00
			// gives 6 and triggers a fetch.
			long lDate = (date1.getTime() - date2.getTime());
			long resultInHours = lDate / (60 * 60 * 1000);
			elapsedHours = (int) resultInHours;
		} catch (Exception err) {
			err.printStackTrace();
			elapsedHours = 0;
		}
		// && binds tighter than ||, so the cache is used when the age is 0 to 5 hours or there is
		// no network; a negative age, from a clock set back, fetches when online.
		if (elapsedHours >= 0 && elapsedHours < 6 || !isNetworkAvailable()) {
			showCachedApps();
		} else {
			fetchExitApps();
		}
	}


	private void showCachedApps() {
		String jString = Preferences.getString("exit_json");
		if(!TextUtils.isEmpty(jString)){
			try{
				JSONObject json = new JSONObject(jString);
				JSONArray appArray = json.getJSONArray("data");
				// An empty data array leaves the previous list and adapter untouched and asks for
				// one refetch.
				if(appArray.length()>0){
					apps.clear();
					for (int i = 0; i < appArray.length(); i++) {

						JSONObject jsonObject = appArray.getJSONObject(i);
						String app_name = jsonObject.getString("application_name");
						String app_link = jsonObject.getString("application_link");
						String app_icon = jsonObject.getString("icon");
						// The icon field is a file name joined to the image base path.
						String icon_url = "https://apps.example/ws/images/" + app_icon;
						System.out.println("app_name -" + app_name);
						System.out.println("app_link -" + app_link);
						System.out.println("app_icon -" + icon_url);

						apps.add(new AppItem(app_name, app_link, icon_url));
					}

					final AppListAdapter adapter = new AppListAdapter(BackActivity.this, apps);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							appGrid.setAdapter(adapter);
						}
					});
				} else {
					if (!retried) {
						retried = true;
						fetchExitApps();
					}
				}
			} catch (JSONException ex){
				ex.printStackTrace();
			}
		} else {
			// No cache at all triggers a fetch; a failed fetch does not call back here, because
			// the error listener needs a non-empty cache.
			fetchExitApps();
		}

		// The listener is reattached on every call, replacing the previous one.
		appGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Positions at or past the list size are wrapped by modulo; with 4 apps, position
				// 9 gives 9/4=2, so 9-8=1. Smaller positions pass through unchanged.
				if(position/apps.size()>0){
					position = position - (position/apps.size()*apps.size());
					appLink = Uri.parse(apps.get(position).link);
				}
				appLink = Uri.parse(apps.get(position).link);
				Intent intent = new Intent(Intent.ACTION_VIEW, appLink);
				try {
					// Opens the link with any activity that handles ACTION_VIEW; if none exists, a
					// toast is shown instead of a crash.
					startActivity(intent);
				}
				catch (ActivityNotFoundException e)
				{
					Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

				}
			}
		});

	}

	@Override
	public void onBackPressed() {

		// The dialog is rebuilt on every back press; back itself never finishes the activity here,
		// only the dialog buttons do.
		final Dialog dialog = new Dialog(BackActivity.this, R.style.MyDialog);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.backdlg);
		LayoutParams wmlp = dialog.getWindow().getAttributes();
		wmlp.windowAnimations = R.style.DialogAnimation;
		final ImageView btn_yes = (ImageView) dialog.findViewById(R.id.btn_yes);
		final ImageView btn_no = (ImageView) dialog.findViewById(R.id.btn_no);

		final ImageView smile_1 = (ImageView) dialog.findViewById(R.id.smile_1);
		final ImageView smile_2 = (ImageView) dialog.findViewById(R.id.smile_2);
		final ImageView smile_3 = (ImageView) dialog.findViewById(R.id.smile_3);
		final ImageView smile_4 = (ImageView) dialog.findViewById(R.id.smile_4);
		final ImageView smile_5 = (ImageView) dialog.findViewById(R.id.smile_5);
		// Each icon fills itself and every icon to its left and empties the rest, like a star bar;
		// icons 1 and 2 only redraw.
		smile_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				smile_1.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill1));
				smile_2.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				smile_3.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				smile_4.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				smile_5.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));

			}
		});
		smile_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				smile_2.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill2));
				smile_1.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill1));
				smile_3.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				smile_4.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				smile_5.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));

			}
		});
		// Rating 3 also shows a thank-you toast but opens nothing.
		smile_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				smile_3.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill3));
				smile_1.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill1));
				smile_2.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill2));
				smile_4.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				smile_5.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));
				Toast.makeText(BackActivity.this,"Thank You For given Review..",Toast.LENGTH_LONG).show();

			}
		});
		smile_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				smile_4.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill4));
				smile_1.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill1));
				smile_2.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill2));
				smile_3.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill3));
				smile_5.setImageDrawable(getResources().getDrawable(R.drawable.rate_nofill));

				// Ratings 4 and 5 open the store details page for this package; with no app for
				// the market scheme a toast is shown.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(rateAppIntent);

				} catch (ActivityNotFoundException e) {
					Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

				}
			}
		});
		smile_5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				smile_5.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill5));
				smile_1.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill1));
				smile_2.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill2));
				smile_4.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill4));
				smile_3.setImageDrawable(getResources().getDrawable(R.drawable.rate_fill3));

				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(rateAppIntent);

				} catch (ActivityNotFoundException e) {
					Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();

				}

			}
		});
		btn_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Declining returns to the splash activity and finishes this one, so it leaves the
				// back stack.
				dialog.cancel();
				Intent intent = new Intent(BackActivity.this, MainsplshActivity.class);
				startActivity(intent);
				finish();
			}
		});
		btn_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				// finishAffinity closes this activity and those below it in the task with the same
				// affinity, which exits the app.
				finishAffinity();

			}
		});
		dialog.show();
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_back);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// Called before refreshExitApps, which reads the cache through Preferences.
		prefs = Preferences.getInstance(BackActivity.this);
		getIntent().hasExtra("fromNotification");


		// The grid must be bound before refreshExitApps, because showCachedApps sets its adapter
		// and click listener.
		appGrid=(GridView)findViewById(R.id.gvAppList);

		refreshExitApps();
	}

	@Override
	protected void onDestroy() {
		if (requestQueue != null) {
			// Stopping the queue halts its dispatchers, so a request still in flight is not
			// processed after the activity is destroyed.
			requestQueue.stop();
		}
		super.onDestroy();
	}
}
