// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.exceptions;

public class BackendlessFault
{
  private final String message;

  public BackendlessFault( String message )
  {
    this.message = message;
  }

  public String getMessage()
  {
    return message;
  }

  @Override
  public String toString()
  {
    return "BackendlessFault{ message: '" + message + "' }";
  }
}
