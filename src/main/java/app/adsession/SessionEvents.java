/*
 * Abstract session hooks to start, register a view, send typed events and finish.
 */
package app.adsession;

import android.view.View;

public abstract class SessionEvents {

   public abstract void sendEvent(AdType type, String string);

   public abstract void start();

   public abstract void registerView(View view);

   public abstract void finish();
}
