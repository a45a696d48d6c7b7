// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.async.callback;

import com.backendless.exceptions.BackendlessFault;

public interface AsyncCallback<T>
{
  void handleResponse( T response );

  void handleFault( BackendlessFault fault );
}
