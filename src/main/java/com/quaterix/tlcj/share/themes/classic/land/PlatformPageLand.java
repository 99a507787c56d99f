/*
 * Landscape form of the platform list page: onCreate requests landscape orientation before handing
 * on to the base page's onCreate, and newAdapter supplies the landscape adapter for the given
 * cells.
 */
package com.quaterix.tlcj.share.themes.classic.land;

import com.quaterix.tlcj.share.OnekeyShareThemeImpl;
import com.quaterix.tlcj.share.themes.classic.PlatformPage;
import com.quaterix.tlcj.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台列表页面 */
public class PlatformPageLand extends PlatformPage {

	public PlatformPageLand(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterLand(this, cells);
	}

}
