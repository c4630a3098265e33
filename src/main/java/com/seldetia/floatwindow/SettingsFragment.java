/*
 * Provides settings for a window service, all stored in the private preferences file prefSet. Two
 * radio buttons choose whether the window is shown, saved as the boolean show, and three choose a
 * mode, saved as the string select. Each button's listener reaches prefs, the mode buttons and the
 * handler through this fragment's package-private fields. onResume restores the show choice and
 * starts a three-second loop through RefreshRunnable that re-applies it; onPause stops that loop.
 */
package com.seldetia.floatwindow;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.cengalabs.flatui.views.FlatRadioButton;

import enl.com.savemoney.R;

import milenor.windows.BounceAnimation;

public class SettingsFragment extends Fragment {
	
	private FlatRadioButton noRadio;
	private FlatRadioButton yesRadio;
	FlatRadioButton mode1Radio;
	FlatRadioButton mode2Radio;
	FlatRadioButton mode3Radio;
	private String prefsName = "prefSet";
	SharedPreferences prefs;
	/**
	 * Bound to the thread that creates the fragment. The refresh runnable is posted on it and
	 * removed in onPause.
	 */
	Handler handler = new Handler();
    Runnable refresh;


	/**
	 * The section number is only stored in the arguments bundle, under the key section_number.
	 */
	public static SettingsFragment newInstance(int sectionNumber) {
		SettingsFragment fragment = new SettingsFragment();
		Bundle args = new Bundle();
		args.putInt("section_number", sectionNumber);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Checks the button that matches the saved show flag. A missing key defaults to false, which
	 * selects the no button. Checking a button fires its listener, which writes the flag again and
	 * starts the service.
	 */
	final void restoreChoice(){
		boolean newState = prefs.getBoolean("show", false);
		if(newState){
			yesRadio.setChecked(true);
		}else{
			noRadio.setChecked(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_3, container, false);

		setHasOptionsMenu(true);
		
		noRadio =  (FlatRadioButton) rootView.findViewById(R.id.cbNo);
        noRadio.setOnCheckedChangeListener(new HideWindowListener(this));
        
        yesRadio =  (FlatRadioButton) rootView.findViewById(R.id.cbYes);
        yesRadio.setOnCheckedChangeListener(new ShowWindowListener(this));
        
        mode1Radio =  (FlatRadioButton) rootView.findViewById(R.id.cb1);
        mode1Radio.setOnCheckedChangeListener(new ModeOneListener(this));
        
        mode2Radio =  (FlatRadioButton) rootView.findViewById(R.id.cb2);
        mode2Radio.setOnCheckedChangeListener(new ModeTwoListener(this));
        
        mode3Radio =  (FlatRadioButton) rootView.findViewById(R.id.cb3);
        mode3Radio.setOnCheckedChangeListener(new ModeThreeListener(this));
        
        // prefs must be set here, before the setChecked calls below, because the mode listeners
        // attached above write through owner.prefs when a button becomes checked.
        prefs = getActivity().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        
        // Any stored value other than 2 or 3, including the default 1 for a missing key, selects
        // mode one.
        String mode = prefs.getString("select", "1");
        if(mode.equals("2")){
        	mode2Radio.setChecked(true);
        	BounceAnimation.playBounceAnimation(mode2Radio);
        }else if(mode.equals("3")){
        	mode3Radio.setChecked(true);
        	BounceAnimation.playBounceAnimation(mode3Radio);
        }else{
        	mode1Radio.setChecked(true);
        	BounceAnimation.playBounceAnimation(mode1Radio);
        }
        
        // Created here so that onResume, which runs after onCreateView, has a runnable to post.
        refresh = new RefreshRunnable(this);

		return rootView;
	}
	
	@SuppressWarnings("unused")
	@Override
	   public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	        case R.id.action_more:
	        	    // Each store intent is wrapped, so on a device with no app to open it the
	        	    // screen simply carries on.
	        	    try {
	        	        Uri gUri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
	        	        Intent goToPlay = new Intent(Intent.ACTION_VIEW, gUri);
	        	        startActivity(goToPlay);
	        	    } catch (ActivityNotFoundException e) {
	        	        // no app can open the link
	        	    }
	        	    Log.e("action_more","action_more");
	            break;
	        case R.id.action_start:
        	    Log.e("action_start","action_start");
        	    try {
        	        Uri uri = Uri.parse("market://details?id=" + "enl.com.savemoney");
        	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        	        startActivity(goToMarket);
        	    } catch (ActivityNotFoundException e) {
        	        // no market app installed
        	    }
        	    break;
	    	case R.id.action_share:
        	    Log.e("action_share","action_share");
             
        	    String extraTextContent;
        	    String subUrl = "https://play.google.com/store/apps/details?id=";
        	    String appPackageName = "enl.com.savemoney";
        	    extraTextContent = subUrl + appPackageName;
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				sendIntent.putExtra(Intent.EXTRA_SUBJECT, "app Share");
				sendIntent.putExtra(Intent.EXTRA_TEXT, extraTextContent);
				startActivity(Intent.createChooser(sendIntent, "app Share"));

        	    break;
	    }
	    // Every branch falls through to the superclass result rather than returning true.
	    return super.onOptionsItemSelected(item);
	   }
	
	
	@Override
	public void onPause() {
		// Removing refresh stops the loop, because RefreshRunnable only reposts itself when it
		// runs.
		if (handler != null) {
			handler.removeCallbacks(refresh);
        }
		super.onPause();
	}
	
	@Override
	public void onResume() {
		restoreChoice();
		if (handler != null) {
			// re-check the saved choice every 3 seconds
			handler.removeCallbacks(refresh);
			handler.postDelayed(refresh, 3000);
        }
		super.onResume();
	}

}
