package com.solvolio.systems.celebrity.loadingbar;

import javax.microedition.lcdui.Graphics;

/**
 * A bar that fills from the left, step pixels every interval milliseconds once started, and starts
 * over when full.
 */
public class LoadingBar implements Runnable {

	private int width;
	private int height;
	private int step;
	private int interval;
	private int color;
	private int filled = 0;

	public LoadingBar(int width, int height, int step, int interval, int color) {
		this.width = width;
		this.height = height;
		this.step = step;
		this.interval = interval;
		this.color = color;
	}

	public void start() {
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			filled = filled + step > width ? 0 : filled + step;
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public void paint(Graphics g) {
		g.setColor(color);
		g.drawRect(0, 0, width - 1, height - 1);
		g.fillRect(0, 0, filled, height);
	}
}
