/*
 * Portrait grid adapter: the page sets the grid's column count from getLineSize, so the theme's
 * four platforms fill exactly one row.
 */
package com.quaterix.tlcj.share.themes.classic.port;

import com.quaterix.tlcj.share.themes.classic.PlatformPage;
import com.quaterix.tlcj.share.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** The portrait platform grid: four cells a row. */
public class PlatformPageAdapterPort extends PlatformPageAdapter {

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> cells) {
		super(page, cells);
	}

	@Override
	public int getLineSize() {
		return 4;
	}
}
