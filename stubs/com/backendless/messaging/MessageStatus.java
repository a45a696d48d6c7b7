// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.messaging;

/** The answer to a publish: the message id and its status ("PUBLISHED"). */
public class MessageStatus
{
  private final String messageId;
  private final String status;

  public MessageStatus( String messageId, String status )
  {
    this.messageId = messageId;
    this.status = status;
  }

  public String getMessageId()
  {
    return messageId;
  }

  public String getStatus()
  {
    return status;
  }
}
