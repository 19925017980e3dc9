/*
 * Holds a verification vendor, its resource URL and a parameter string, each assigned once in the
 * constructor.
 */
package app.adsession;

import java.net.URL;

public final class VerificationResource {

   public final String vendor;
   public final URL resourceUrl;
   public final String parameters;

   public VerificationResource(String vendor, URL resourceUrl, String parameters) {
      this.vendor = vendor;
      this.resourceUrl = resourceUrl;
      this.parameters = parameters;
   }
}
