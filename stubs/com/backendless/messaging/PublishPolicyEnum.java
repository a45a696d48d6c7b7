// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.messaging;

public enum PublishPolicyEnum
{
  PUSH
}
