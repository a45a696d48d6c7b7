// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
//
// The cloud is held here, in memory:
// - Tables are loaded from every *.json file (in name order) of the folder named by the system property
//   "backendless.seed" (default "stubs/seed", relative to the working directory). A file is a JSON object
//   {"TABLE": [row, ...], ...} or {"TABLE": {"defaults": {column: value}, "rows": [row, ...]}}; several files may
//   add rows to one table, and a table listed with no rows still exists (finding in a table that was never seeded
//   nor saved to gives a fault, as the cloud does). Defaults fill the missing (or null) columns of seeded and saved
//   rows. {"COUNTERS": {"name": n}} sets counters' starting values (otherwise 0).
// - Seed strings: "{FILES}" becomes the file: URL of the folder named by "backendless.files" (default
//   "stubs/files"); values of the columns created and updated, and any value looking like "MM/dd/yyyy HH:mm:ss",
//   are dates in UTC. A row without objectId gets a random one, a row without created gets the load time.
// - The seed is loaded by initApp when it is called with an application context (getApplicationContext() of an
//   android.content.Context) other than the one it was last loaded for. Robolectric makes a new Application for
//   each test, so each test starts from the seed again (tables, counters and push records), while the app's two
//   initApp calls in one run (Splash and MyMainActivity) keep the data. Any call before initApp gives a fault.
// - Async calls do their work at call time and post handleResponse/handleFault to the main looper, as the SDK
//   does on Android. Sync calls throw a RuntimeException with the fault message.
// - Push is recorded, not sent: Backendless.Messaging.registeredChannels and Backendless.Messaging.published.
package com.backendless;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.messaging.DeliveryOptions;
import com.backendless.messaging.MessageStatus;
import com.backendless.messaging.PublishOptions;
import com.backendless.messaging.PublishPolicyEnum;
import com.backendless.push.DeviceRegistrationResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

public final class Backendless
{
  public static final Persistence Data = new Persistence();
  public static final Counters Counters = new Counters();
  public static final Messaging Messaging = new Messaging();

  static final Object LOCK = new Object();
  private static final Map<String, List<Map<String, Object>>> TABLES = new HashMap<>();
  private static final Map<String, Map<String, Object>> DEFAULTS = new HashMap<>();
  private static final Map<String, Long> COUNTER_VALUES = new HashMap<>();
  private static final Pattern DATE = Pattern.compile( "\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}" );
  private static WeakReference<Object> loadedFor;
  private static String deviceToken;

  private Backendless()
  {
  }

  public static void initApp( Object context, String applicationId, String apiKey )
  {
    Object app = context;
    if( context instanceof Context && ((Context) context).getApplicationContext() != null )
      app = ((Context) context).getApplicationContext();

    synchronized( LOCK )
    {
      if( loadedFor != null && loadedFor.get() == app )
        return;
      loadSeed();
      loadedFor = new WeakReference<>( app );
    }
  }

  private static void loadSeed()
  {
    TABLES.clear();
    DEFAULTS.clear();
    COUNTER_VALUES.clear();
    Messaging.registeredChannels.clear();
    Messaging.published.clear();
    deviceToken = newId();

    File dir = new File( System.getProperty( "backendless.seed", "stubs/seed" ) );
    String files = new File( System.getProperty( "backendless.files", "stubs/files" ) ).getAbsoluteFile().toURI().toString();
    if( files.endsWith( "/" ) )
      files = files.substring( 0, files.length() - 1 );

    File[] seeds = dir.listFiles( ( folder, name ) -> name.endsWith( ".json" ) );
    if( seeds == null )
    {
      System.err.println( "Backendless stand-in: no seed folder " + dir.getAbsolutePath() );
      return;
    }
    Arrays.sort( seeds );
    Date loadTime = new Date();

    for( File seed : seeds )
    {
      try
      {
        JSONObject json = new JSONObject( new String( Files.readAllBytes( seed.toPath() ), StandardCharsets.UTF_8 ) );
        for( Iterator<String> tables = json.keys(); tables.hasNext(); )
        {
          String table = tables.next();
          if( table.equals( "COUNTERS" ) )
          {
            JSONObject counters = json.getJSONObject( table );
            for( Iterator<String> names = counters.keys(); names.hasNext(); )
            {
              String name = names.next();
              COUNTER_VALUES.put( name, counters.getLong( name ) );
            }
            continue;
          }

          Object body = json.get( table );
          JSONArray rows = body instanceof JSONArray ? (JSONArray) body : json.getJSONObject( table ).optJSONArray( "rows" );
          JSONObject defaults = body instanceof JSONObject ? ((JSONObject) body).optJSONObject( "defaults" ) : null;
          List<Map<String, Object>> list = rows( table, true );
          if( defaults != null )
          {
            if( !DEFAULTS.containsKey( table ) )
              DEFAULTS.put( table, new HashMap<>() );
            DEFAULTS.get( table ).putAll( seedRow( defaults, files ) );
          }
          for( int i = 0; rows != null && i < rows.length(); i++ )
          {
            Map<String, Object> row = seedRow( rows.getJSONObject( i ), files );
            if( row.get( "objectId" ) == null )
              row.put( "objectId", newId() );
            if( row.get( "created" ) == null )
              row.put( "created", loadTime );
            list.add( row );
          }
        }
      }
      catch( IOException | JSONException | RuntimeException e )
      {
        throw new IllegalStateException( "Backendless stand-in: bad seed file " + seed + ": " + e.getMessage(), e );
      }
    }

    for( Map.Entry<String, List<Map<String, Object>>> table : TABLES.entrySet() )
      for( Map<String, Object> row : table.getValue() )
        applyDefaults( table.getKey(), row );
  }

  private static Map<String, Object> seedRow( JSONObject json, String files ) throws JSONException
  {
    Map<String, Object> row = new HashMap<>();
    for( Iterator<String> columns = json.keys(); columns.hasNext(); )
    {
      String column = columns.next();
      Object value = json.get( column );
      if( JSONObject.NULL.equals( value ) )
        value = null;
      else if( value instanceof String )
      {
        String text = ((String) value).replace( "{FILES}", files );
        boolean date = column.equals( "created" ) || column.equals( "updated" ) || DATE.matcher( text ).matches();
        value = date ? parseDate( text ) : text;
      }
      row.put( column, value );
    }
    return row;
  }

  /** Parses "MM/dd/yyyy HH:mm:ss" in UTC, the form of seed dates and of dates in where clauses. */
  static Date parseDate( String text )
  {
    SimpleDateFormat format = new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss", Locale.US );
    format.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
    format.setLenient( false );
    try
    {
      return format.parse( text );
    }
    catch( ParseException e )
    {
      throw new Fault( "Date '" + text + "' is not in the form MM/dd/yyyy HH:mm:ss" );
    }
  }

  static String newId()
  {
    return UUID.randomUUID().toString().toUpperCase( Locale.ROOT );
  }

  static void checkInit()
  {
    if( loadedFor == null )
      throw new Fault( "Backendless application was not initialized: call Backendless.initApp first" );
  }

  /** The rows of a table; a table that does not exist is made when create is set, otherwise it is a fault. */
  static List<Map<String, Object>> rows( String table, boolean create )
  {
    List<Map<String, Object>> rows = TABLES.get( table );
    if( rows == null )
    {
      if( !create )
        throw new Fault( "Table not found by name '" + table + "'" );
      rows = new ArrayList<>();
      TABLES.put( table, rows );
    }
    return rows;
  }

  static void applyDefaults( String table, Map<String, Object> row )
  {
    Map<String, Object> defaults = DEFAULTS.get( table );
    if( defaults != null )
      for( Map.Entry<String, Object> column : defaults.entrySet() )
        if( row.get( column.getKey() ) == null )
          row.put( column.getKey(), copy( column.getValue() ) );
  }

  static Object copy( Object value )
  {
    return value instanceof Date ? new Date( ((Date) value).getTime() ) : value;
  }

  /** A fault of the cloud: thrown by sync calls, handed to handleFault by async ones. */
  static final class Fault extends RuntimeException
  {
    Fault( String message )
    {
      super( message );
    }
  }

  interface Work<T>
  {
    T run();
  }

  /** Does the work now and posts its answer (or its fault) to the callback on the main thread. */
  static <T> void async( final AsyncCallback<T> callback, Work<T> work )
  {
    T result = null;
    String fault = null;
    try
    {
      result = work.run();
    }
    catch( Fault e )
    {
      fault = e.getMessage();
    }
    if( callback == null )
      return;

    final T answer = result;
    final String message = fault;
    new Handler( Looper.getMainLooper() ).post( () -> {
      if( message == null )
        callback.handleResponse( answer );
      else
        callback.handleFault( new BackendlessFault( message ) );
    } );
  }

  public static final class Persistence
  {
    private Persistence()
    {
    }

    /** Rows as Maps. */
    public IDataStore<Map> of( String tableName )
    {
      return new IDataStore<>( tableName, Map.class );
    }

    /** Rows as instances of the class; the table is named as the class, columns as its fields. */
    public <E> IDataStore<E> of( Class<E> entityClass )
    {
      return new IDataStore<>( entityClass.getSimpleName(), entityClass );
    }
  }

  public static final class Counters
  {
    private Counters()
    {
    }

    public <T> IAtomic<T> of( String counterName, Class<? extends T> type )
    {
      return new IAtomic<>( counterName, type );
    }
  }

  /** A named counter of the cloud; getAndIncrement/getAndDecrement answer the value before the change. */
  public static final class IAtomic<T>
  {
    private final String name;
    private final Class<? extends T> type;

    private IAtomic( String name, Class<? extends T> type )
    {
      this.name = name;
      this.type = type;
    }

    public void get( AsyncCallback<T> callback )
    {
      async( callback, () -> change( 0 ) );
    }

    public void getAndIncrement( AsyncCallback<T> callback )
    {
      async( callback, () -> change( 1 ) );
    }

    public void getAndDecrement( AsyncCallback<T> callback )
    {
      async( callback, () -> change( -1 ) );
    }

    private T change( long delta )
    {
      synchronized( LOCK )
      {
        checkInit();
        Long stored = COUNTER_VALUES.get( name );
        long before = stored == null ? 0 : stored;
        COUNTER_VALUES.put( name, before + delta );
        return type.cast( type == Long.class ? (Object) Long.valueOf( before ) : (Object) Integer.valueOf( (int) before ) );
      }
    }
  }

  public static final class Messaging
  {
    /** Every channel this device registered, in order, each once. For tests to read. */
    public final List<String> registeredChannels = new ArrayList<>();
    /** Every message published, in order. For tests to read. */
    public final List<Published> published = new ArrayList<>();

    private Messaging()
    {
    }

    public void registerDevice( final List<String> channels, AsyncCallback<DeviceRegistrationResult> callback )
    {
      async( callback, () -> {
        synchronized( LOCK )
        {
          checkInit();
          Map<String, String> registrations = new LinkedHashMap<>();
          for( String channel : channels )
          {
            if( !registeredChannels.contains( channel ) )
              registeredChannels.add( channel );
            registrations.put( channel, newId() );
          }
          return new DeviceRegistrationResult( deviceToken, registrations );
        }
      } );
    }

    public void publish( final String channel, final Object message, final PublishOptions publishOptions,
                         final DeliveryOptions deliveryOptions, AsyncCallback<MessageStatus> callback )
    {
      async( callback, () -> {
        synchronized( LOCK )
        {
          checkInit();
          Map<String, String> headers = new LinkedHashMap<>();
          if( publishOptions != null )
            headers.putAll( publishOptions.getHeaders() );
          Published sent = new Published( newId(), channel, message, headers,
                                          deliveryOptions == null ? null : deliveryOptions.getPublishPolicy() );
          published.add( sent );
          return new MessageStatus( sent.messageId, "PUBLISHED" );
        }
      } );
    }

    /** One published message, as the cloud received it. */
    public static final class Published
    {
      public final String messageId;
      public final String channel;
      public final Object message;
      public final Map<String, String> headers;
      public final PublishPolicyEnum publishPolicy;

      Published( String messageId, String channel, Object message, Map<String, String> headers, PublishPolicyEnum publishPolicy )
      {
        this.messageId = messageId;
        this.channel = channel;
        this.message = message;
        this.headers = headers;
        this.publishPolicy = publishPolicy;
      }
    }
  }
}
