// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.push;

import java.util.Map;

/** The answer to registerDevice: the device token and one registration id per channel. */
public class DeviceRegistrationResult
{
  private final String deviceToken;
  private final Map<String, String> channelRegistrations;

  public DeviceRegistrationResult( String deviceToken, Map<String, String> channelRegistrations )
  {
    this.deviceToken = deviceToken;
    this.channelRegistrations = channelRegistrations;
  }

  public String getDeviceToken()
  {
    return deviceToken;
  }

  public Map<String, String> getChannelRegistrations()
  {
    return channelRegistrations;
  }
}
