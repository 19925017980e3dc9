/*
 * Ad kinds; toString() returns the lowercase label rather than the constant name.
 */
package app.adsession;

public enum AdType {
   GENERIC("generic"),
   VIDEO("video");

   public final String label;

   AdType(String label) {
      this.label = label;
   }

   @Override
   public final String toString() {
      return this.label;
   }
}
