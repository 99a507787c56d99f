package com.quaterix.tlcj.share.themes.classic.land;

import com.quaterix.tlcj.share.themes.classic.PlatformPage;
import com.quaterix.tlcj.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** The landscape platform grid: a wide row holds six cells. */
public class PlatformPageAdapterLand extends PlatformPageAdapter {

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	@Override
	public int getLineSize() {
		return 6;
	}
}
