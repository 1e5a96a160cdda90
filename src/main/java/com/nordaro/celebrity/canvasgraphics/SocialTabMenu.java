/*
 * Keeps a selected index that starts at 0 and moves one step at a time, clamped to the range 0 to
 * tabs.length - 1.
 */
package com.nordaro.celebrity.canvasgraphics;

/**
 * The social screen's tabs, one of them selected.
 */
public class SocialTabMenu {

	private String[] tabs;
	private int width;
	private int selected = 0;

	public SocialTabMenu(String[] tabs, int width) {
		this.tabs = tabs;
		this.width = width;
	}

	/** Selects the tab to the left, if there is one. */
	public void goLeft() {
		if (selected > 0) {
			selected--;
		}
	}

	/** Selects the tab to the right, if there is one. */
	public void goRight() {
		// With an empty array the bound is -1, so goRight never moves the index.
		if (selected < tabs.length - 1) {
			selected++;
		}
	}
}
