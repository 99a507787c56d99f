/*
 * Portrait form of the platform list page: onCreate requests portrait orientation before handing
 * on to the base page's onCreate, and newAdapter supplies the portrait adapter for the given
 * cells.
 */
package com.quaterix.tlcj.share.themes.classic.port;

import com.quaterix.tlcj.share.OnekeyShareThemeImpl;
import com.quaterix.tlcj.share.themes.classic.PlatformPage;
import com.quaterix.tlcj.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台列表页面 */
public class PlatformPagePort extends PlatformPage {

	public PlatformPagePort(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> cells) {
		return new PlatformPageAdapterPort(this, cells);
	}

}
