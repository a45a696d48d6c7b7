// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.messaging;

import java.util.LinkedHashMap;
import java.util.Map;

public class PublishOptions
{
  private final Map<String, String> headers = new LinkedHashMap<>();

  public void putHeader( String key, String value )
  {
    headers.put( key, value );
  }

  public Map<String, String> getHeaders()
  {
    return headers;
  }
}
