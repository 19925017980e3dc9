/*
 * Owner kinds for impressions or media; toString() yields the lowercase label, such as "native".
 */
package app.adsession;

public enum Owner {
   NATIVE("native"),
   JAVASCRIPT("javascript"),
   NONE("none");

   public final String label;

   Owner(String label) {
      this.label = label;
   }

   @Override
   public final String toString() {
      return this.label;
   }
}
