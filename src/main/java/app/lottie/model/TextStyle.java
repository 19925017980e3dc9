/*
 * Mutable text style for rendering; its hash covers only font family, style name, size,
 * justification, tracking, line height and fill color.
 */
package app.lottie.model;

import android.graphics.PointF;

import app.enums.EnumHashes;

public final class TextStyle {

	public String fontFamily;
	public String styleName;
	public float size;
	public int justification;
	public int tracking;
	public float lineHeight;
	public float baselineShift;
	public int fillColor;
	public int strokeColor;
	public float strokeWidth;
	public boolean strokeOverFill;
	public PointF boxPosition;
	public PointF boxSize;

	@Override
	public int hashCode() {
		int result = (int) (androidx.compose.ui.platform.h.b(fontFamily.hashCode() * 31, 31, styleName) + size) * 31;
		result = (EnumHashes.hashOf(justification) + result) * 31 + tracking;
		// The int bits sign-extend into the long: 1.0f adds 0x3F800000, but -1.0f (0xBF800000)
		// adds the complement 0x407FFFFF.
		long lineHeightBits = Float.floatToRawIntBits(lineHeight);
		return (result * 31 + (int) (lineHeightBits ^ lineHeightBits >>> 32)) * 31 + fillColor;
	}
}
