/*
 * Checks that destroyApp(true) makes the MIDlet call notifyDestroyed, and that MIDletBridge then
 * holds no context for it.
 */
package com.nordaro.celebrity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/** In a JVM of its own, as every test class: the MIDlet does not come back. */
public class ExitTest {

	@Test
	public void destroyAppEndsTheMidlet() throws Exception {
		MIDlet midlet = Phone.home();
		List<String> calls = new ArrayList<>();
		MicroEmulator host = MIDletBridge.getMicroEmulator();
		// A proxy that records the name of every MicroEmulator method called and forwards each
		// call to the real host, so the MIDlet behaves as usual.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { MicroEmulator.class }, (proxy, method, args) -> {
					calls.add(method.getName());
					return method.invoke(host, args);
				}));
		// Goes through MIDletBridge's access object because destroyApp is protected in MIDlet.
		MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
		assertTrue(calls.contains("notifyDestroyed"));
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
