/*
 * Stand-in for the phone: MicroEmulator's J2SEDevice with three of its defects mended, so that the
 * app runs as on a phone. Given to the emulator as --device com.nordaro.celebrity.stubs.CelebrityDevice.
 *
 * 1. On a full-screen Canvas MicroEmulator hands soft-key presses to keyPressed and never offers
 *    the screen's commands. Phones offer them on the soft keys, and the app's full-screen screens
 *    move between each other only by commands, so the soft keys here act as on a normal screen:
 *    Menu opens the command list, any other soft key fires its command.
 * 2. MicroEmulator's Gauge leaves its preferred size at 0, where a fresh Gauge is unlocked (-1), so
 *    Alert.setIndicator rejects every Gauge. Before any Gauge is loaded, a Gauge whose constructor
 *    sets both to -1 is defined from MicroEmulator's own class bytes.
 * 3. MicroEmulator's Display.setCurrent(alert, next) puts the alert up without calling hideNotify on
 *    the screen it covers, as a phone does. Its Display is defined the same way, with that call
 *    added when the alert leads on to another screen (setCurrent(alert) alone already makes it).
 */
package com.nordaro.celebrity.stubs;

import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.util.function.Function;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.impl.ui.CommandManager;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEInputMethod;
import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodAdapter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public class CelebrityDevice extends J2SEDevice {

	private static final String DISPLAY = "javax/microedition/lcdui/Display";
	private static final String DISPLAYABLE = "javax/microedition/lcdui/Displayable";

	/** Defines the lcdui class of that name from MicroEmulator's bytes, as the adapter changes them. */
	private static void define(String name, Function<ClassWriter, ClassAdapter> adapter) throws Exception {
		try (InputStream in = Item.class.getResourceAsStream(name + ".class")) {
			ClassWriter writer = new ClassWriter(0);
			new ClassReader(in).accept(adapter.apply(writer), 0);
			MethodHandles.privateLookupIn(Item.class, MethodHandles.lookup()).defineClass(writer.toByteArray());
		}
	}

	static {
		try {
			define("Gauge", writer -> new ClassAdapter(writer) {
				public MethodVisitor visitMethod(int access, String name, String desc, String signature,
						String[] exceptions) {
					MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
					return !name.equals("<init>") ? mv : new MethodAdapter(mv) {
						public void visitInsn(int opcode) {
							if (opcode == Opcodes.RETURN) {
								for (String field : new String[] { "prefWidth", "prefHeight" }) {
									super.visitVarInsn(Opcodes.ALOAD, 0);
									super.visitInsn(Opcodes.ICONST_M1);
									super.visitFieldInsn(Opcodes.PUTFIELD, "javax/microedition/lcdui/Gauge", field, "I");
								}
							}
							super.visitInsn(opcode);
						}

						public void visitMaxs(int maxStack, int maxLocals) {
							// The injected code keeps at most two values on the stack.
							// ClassWriter(0) computes no maxima, so the stack is raised to at
							// least 2 here.
							super.visitMaxs(Math.max(maxStack, 2), maxLocals);
						}
					};
				}
			});
			// In setCurrent(Alert, Displayable), first: if current != null && current != next,
			// current.hideNotify(this).
			define("Display", writer -> new ClassAdapter(writer) {
				public MethodVisitor visitMethod(int access, String name, String desc, String signature,
						String[] exceptions) {
					MethodVisitor mv = super.visitMethod(access, name, desc, signature, exceptions);
					return !desc.equals("(Ljavax/microedition/lcdui/Alert;L" + DISPLAYABLE + ";)V") ? mv : new MethodAdapter(mv) {
						public void visitCode() {
							super.visitCode();
							Label start = new Label();
							super.visitVarInsn(Opcodes.ALOAD, 0);
							super.visitFieldInsn(Opcodes.GETFIELD, DISPLAY, "current", "L" + DISPLAYABLE + ";");
							super.visitJumpInsn(Opcodes.IFNULL, start);
							super.visitVarInsn(Opcodes.ALOAD, 0);
							super.visitFieldInsn(Opcodes.GETFIELD, DISPLAY, "current", "L" + DISPLAYABLE + ";");
							super.visitVarInsn(Opcodes.ALOAD, 2);
							super.visitJumpInsn(Opcodes.IF_ACMPEQ, start);
							super.visitVarInsn(Opcodes.ALOAD, 0);
							super.visitFieldInsn(Opcodes.GETFIELD, DISPLAY, "current", "L" + DISPLAYABLE + ";");
							super.visitVarInsn(Opcodes.ALOAD, 0);
							super.visitMethodInsn(Opcodes.INVOKEVIRTUAL, DISPLAYABLE, "hideNotify", "(L" + DISPLAY + ";)V");
							super.visitLabel(start);
						}

						public void visitMaxs(int maxStack, int maxLocals) {
							super.visitMaxs(Math.max(maxStack, 2), maxLocals);
						}
					};
				}
			});
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final J2SEInputMethod inputMethod = new J2SEInputMethod() {
		public void buttonPressed(J2SEButton button, char keyChar) {
			MIDletAccess access = MIDletBridge.getMIDletAccess();
			// Unlike J2SEDevice, which hands soft keys to keyPressed on a full-screen Canvas, a
			// soft key here is taken over only when it carries a command and a display is
			// reachable. Every other press, including soft keys on normal screens, gets
			// J2SEInputMethod's own handling.
			if (button instanceof SoftButton && DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode()
					&& ((SoftButton) button).getCommand() != null && access != null
					&& access.getDisplayAccess() != null) {
				Command command = ((SoftButton) button).getCommand();
				DisplayAccess display = access.getDisplayAccess();
				if (command.equals(CommandManager.CMD_MENU)) {
					CommandManager.getInstance().commandAction(command);
				} else {
					display.commandAction(command, display.getCurrent());
				}
				return;
			}
			super.buttonPressed(button, keyChar);
		}
	};

	public InputMethod getInputMethod() {
		return inputMethod;
	}
}
