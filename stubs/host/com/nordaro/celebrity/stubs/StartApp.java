/*
 * Starts the app as a person sees it: the content stand-in, then the CelebrityMIDlet in
 * MicroEmulator's window on the CelebrityDevice stand-in. The app reaches the stand-in through the
 * Java HTTP proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), whose port the
 * stand-in listens on.
 */
package com.nordaro.celebrity.stubs;

public class StartApp {

	public static final String[] EMULATOR_ARGS = { "--device", CelebrityDevice.class.getName(),
			"--appclassloader", "system", "com.nordaro.celebrity.midlet.CelebrityMIDlet" };

	public static void main(String[] args) throws Exception {
		ContentServer.start(Integer.getInteger("http.proxyPort", 8765));
		org.microemu.app.Main.main(EMULATOR_ARGS);
	}
}
