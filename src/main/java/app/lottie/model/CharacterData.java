/*
 * Describes one glyph: its character, shape items, scale, font name and style. Its hash combines
 * character, style and font name.
 */
package app.lottie.model;

import java.util.ArrayList;
import java.util.List;

public final class CharacterData {

	public final char character;
	public final List items;
	public final double scale;
	public final String style;
	public final String fontName;

	public CharacterData(ArrayList items, char c, double d, String str, String str2) {
		super();
		this.items = items;
		this.character = c;
		this.scale = d;
		this.fontName = str;
		this.style = str2;
	}

	public static int hash(char c, String str, String str2) {
		return str2.hashCode() + androidx.compose.ui.platform.h.b(c * 31, 31, str);
	}

	@Override
	public final int hashCode() {
		// Passes style, then font name, so they fill hash's second and third parameters in that
		// order.
		return hash(this.character, this.style, this.fontName);
	}
}
