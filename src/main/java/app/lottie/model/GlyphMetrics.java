/*
 * Immutable name, ascent and advance; the constructor takes advance first, then ascent.
 */
package app.lottie.model;

public final class GlyphMetrics {
	public final String name;
	public final float ascent;
	public final float advance;



	public GlyphMetrics(float f, float f2, String str) {
		super();
		this.name = str;
		this.ascent = f2;
		this.advance = f;
	}
}
