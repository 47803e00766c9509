/*
 * Checks a string against null and "" for varargs callers. Both checks look at the first argument
 * only.
 */
package com.brinetec.android.plugin.device;

public final class StringChecks {
  
  // Only the first argument is checked
  public static boolean isEmpty(String... values)
  {
    boolean flag = false;
    int i = 0;
    // The bound t is fixed at 1, so only values[0] is read. A call with no arguments throws
    // ArrayIndexOutOfBoundsException.
    for (int t = 1; i < t; i++)
    {
      String str = values[i];
      if ((str == null) || (str.equals("")))
      {
        flag = true;
        break;
      }
    }
    return flag;
  }

  // Only the first argument is checked
  public static boolean isNotEmpty(String... values)
  {
    boolean flag = false;
    int j = 0;
    for (int t = 1; j < t; j++)
    {
      String str = values[j];
      // The exact inverse of isEmpty: true only when values[0] is neither null nor "".
      if ((str == null) || (str.equals("")))
        return flag;
    }
    flag = true;
    return flag;
  }
}
