/*
 * Adds only its own type to TextFieldNewLine; the constructor passes the size on unchanged.
 */
package com.nordaro.celebrity.canvasgraphics;

/**
 * The news screens' title box: a TextFieldNewLine.
 */
public class NewsNewLine extends TextFieldNewLine {

	public NewsNewLine(int width, int height) {
		super(width, height);
	}
}
