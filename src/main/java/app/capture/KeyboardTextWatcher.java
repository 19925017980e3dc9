/*
 * Reports typing as a synthetic tap. When watched text changes while ScreenshotUtils.keyboardShown
 * is set, one prebuilt keyboard event and its single-touch node are queued to EventDispatcher as a
 * TAP. Both objects are static and reused by every call.
 */
package app.capture;

import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import pro.userx.Bounds;

public final class KeyboardTextWatcher implements TextWatcher {
  public static final NativeViewInfo keyboardEvent;
  /**
   * Its children list holds exactly one TouchPoint at 0,0, and sendInputKeyEvent relies on index 0
   * being that point.
   */
  public static final ViewNode keyboardSession;
  static {
    Bounds bounds = new Bounds(0, 0, 0, 0);
    keyboardEvent = new NativeViewInfo("", "Keyboard", "", false, false, bounds, 0);
    TouchPoint touchPoint = new TouchPoint(0, 0, 0L);
    ViewNode viewNode = new ViewNode();
    viewNode.visible = false;
    viewNode.nodeKey = 0;
    ArrayList arrayList = new ArrayList();
    viewNode.children = arrayList;
    arrayList.add(touchPoint);
    keyboardSession = viewNode;
  }
  public static void sendInputKeyEvent() {
    try {
      ViewNode viewNode = keyboardSession;
      ((TouchPoint) viewNode.children.get(0)).timestamp = SystemClock.elapsedRealtime();
      EventDispatcher.instance.queueTouch(viewNode, keyboardEvent, GestureType.TAP);
    } catch (Exception e) {
      Logger2.errorWithCause("UserXTextWatcher", "Error in sendInputKeyEvent!", e);
    }
  }
  @Override // android.text.TextWatcher
  public final void afterTextChanged(Editable editable) {
    try {
      // Edits made while the flag is clear are not reported.
      if (ScreenshotUtils.keyboardShown.get()) {
        Logger2.info("UserXTextWatcher", "looks like keyboard clicked, send CLICK event");
        sendInputKeyEvent();
      }
    } catch (Exception e) {
      Logger2.errorWithCause("UserXTextWatcher", "Error in UserXTextWatcher!", e);
    }
  }
  @Override // android.text.TextWatcher
  public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
  @Override // android.text.TextWatcher
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
  }
}
