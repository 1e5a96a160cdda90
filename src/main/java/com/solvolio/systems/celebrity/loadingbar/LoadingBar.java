/*
 * Runs a thread of its own that moves filled on by step every interval ms and drops it back to 0
 * when the next step would pass width; paint draws the outline and the filled part in color. The
 * loop keeps going only while thread names the running thread, so stop ends it after the current
 * sleep, and a second start ends the first loop. Nothing here repaints, so the caller has to
 * repaint to show progress.
 */
package com.solvolio.systems.celebrity.loadingbar;

import javax.microedition.lcdui.Graphics;

/**
 * A bar that fills from the left, step pixels every interval milliseconds from start until stop, and
 * starts over when full.
 */
public class LoadingBar implements Runnable {

	private int width;
	private int height;
	private int step;
	private int interval;
	private int color;
	private int filled = 0;
	/**
	 * Volatile so that the loop thread sees the null that stop writes, or the new thread that a
	 * later start writes.
	 */
	private volatile Thread thread;

	public LoadingBar(int width, int height, int step, int interval, int color) {
		this.width = width;
		this.height = height;
		this.step = step;
		this.interval = interval;
		this.color = color;
	}

	public void start() {
		thread = new Thread(this);
		thread.start();
	}

	/** Ends the filling that start began. */
	public void stop() {
		thread = null;
	}

	public void run() {
		while (thread == Thread.currentThread()) {
			// With width 100 and step 30 the bar goes 30, 60, 90 and then 0, since 120 > 100; with
			// step 25 it reaches 100 before it starts over.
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
		// MIDP's drawRect covers width + 1 pixels, so subtracting 1 keeps the outline inside width
		// by height.
		g.drawRect(0, 0, width - 1, height - 1);
		g.fillRect(0, 0, filled, height);
	}
}
