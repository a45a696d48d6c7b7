// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.utils;

public class StringUtils
{
  /** True for null and for "". */
  public static boolean isEmpty( String text )
  {
    return text == null || text.length() == 0;
  }
}
