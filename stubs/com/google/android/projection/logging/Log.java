// Stand-in: part of the small working replacement for the phone-projection receiver library
// (com.google.android.projection, not available), written from its callers; see the class comment.
package com.google.android.projection.logging;

/**
 * Stand-in for the receiver library's logging facade (the library is not available): a thin
 * forward to android.util.Log.
 */
public final class Log {
  private Log() {}

  public static int d(String tag, String msg) {
    return android.util.Log.d(tag, msg);
  }

  public static int i(String tag, String msg) {
    return android.util.Log.i(tag, msg);
  }

  public static int w(String tag, String msg) {
    return android.util.Log.w(tag, msg);
  }

  public static int e(String tag, String msg) {
    return android.util.Log.e(tag, msg);
  }
}
