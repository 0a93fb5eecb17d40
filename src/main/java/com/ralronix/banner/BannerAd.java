/*
 * Base for banner ads that places a LinearLayout container at the top centre of a given
 * RelativeLayout. It tracks whether a show has been requested and whether the ad has loaded.
 * Subclasses set loaded, adWidth and adHeight, while show and hide toggle visibility and inform
 * the listener.
 */
package com.ralronix.banner;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;

public abstract class BannerAd {
	public interface BannerListener {
		public void onShown(float adHeight);
		public void onHidden();
	}

	private RelativeLayout layout;
	protected Activity activity;
	protected ViewGroup container;
	private RelativeLayout.LayoutParams layoutParams;
	
	protected boolean loaded;
	protected int adWidth, adHeight;
	protected boolean showRequested;
	
	public BannerListener listener;	
	
	public BannerAd(Activity activity, RelativeLayout rl) {
		this.activity = activity;
		layout = rl;

		layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		container = new LinearLayout(activity);
		layout.addView(container, layoutParams);
	}

	public final void show() {
		Gdx.app.log("Banner", "show banner");
		
		showRequested = true;
		
		// Before loading, only the request is stored, so a subclass must set loaded and call show
		// again for the banner to appear.
		if (!loaded) {
			Gdx.app.log("Banner", ".. not yet loaded");
		} else {
			container.setVisibility(LinearLayout.VISIBLE);
			notifyListener();
		}
	}
	
	public final void hide() {
		Gdx.app.log("Banner", "hide banner");
		
		showRequested = false;		
		container.setVisibility(LinearLayout.GONE);		
		notifyListener();
	}
	
	private void notifyListener() {
		// Nothing is reported before the ad has loaded, so a hide before loading reaches no
		// listener.
		if (loaded) {
			if (showRequested) {
				if (listener != null) {
					listener.onShown(adHeight);
				}
			} else {
				if (listener != null) {
					listener.onHidden();
				}
			}
		}
	}
	
	// life cycle
	public void pause() { }
}
