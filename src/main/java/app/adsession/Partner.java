/*
 * Partner name and version, fixed by the no-argument constructor.
 */
package app.adsession;

public final class Partner {
   public final String partnerName;
   public final String version;

   public Partner() {
      this.partnerName = "Appodeal";
      this.version = "1.5.2";
   }
}
