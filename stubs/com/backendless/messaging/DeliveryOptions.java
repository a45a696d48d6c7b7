// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.messaging;

public class DeliveryOptions
{
  private PublishPolicyEnum publishPolicy;

  public void setPublishPolicy( PublishPolicyEnum publishPolicy )
  {
    this.publishPolicy = publishPolicy;
  }

  public PublishPolicyEnum getPublishPolicy()
  {
    return publishPolicy;
  }
}
