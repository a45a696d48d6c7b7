// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
// One table of the in-memory cloud held by Backendless. Rows come back as fresh HashMap copies (of(String)) or as
// new instances of the class (of(Class)), whose declared fields are the columns. Results are ordered by created,
// ascending. Where clauses: column = != <> > < >= <= value, with 'text' ('' for a quote), numbers, true/false;
// AND binds tighter than OR; parentheses. A Date column compares with a 'MM/dd/yyyy HH:mm:ss' UTC literal as a
// date, numbers compare as numbers, a missing column matches nothing.
package com.backendless;

import com.backendless.async.callback.AsyncCallback;
import com.backendless.persistence.DataQueryBuilder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves one table of the in-memory cloud kept in Backendless: each sync method takes
 * Backendless.LOCK, checks that initApp was called, and reads or changes the shared row list,
 * while each async overload hands the matching sync work to Backendless.async. Objects become rows
 * through toRow, which copies map entries or declared instance fields. Rows become results through
 * toEntity and fill, which set only fields whose column is present and convert the stored value to
 * the field's type. find turns the where clause into a Predicate in two steps: the Where
 * constructor tokenizes the text, then or, and and condition parse the tokens by recursive
 * descent.
 */
public class IDataStore<E>
{
  private final String table;
  private final Class<E> entityClass;

  IDataStore( String table, Class<E> entityClass )
  {
    this.table = table;
    this.entityClass = entityClass;
  }

  /**
   * Inserts the object, or updates the row with its objectId. The object gets objectId, created (insert) and
   * updated (update) stamped on it.
   */
  @SuppressWarnings( "unchecked" )
  public E save( E entity )
  {
    synchronized( Backendless.LOCK )
    {
      Backendless.checkInit();
      Map<String, Object> values = toRow( entity );
      List<Map<String, Object>> rows = Backendless.rows( table, true );
      Object id = values.get( "objectId" );
      Map<String, Object> row = id == null ? null : byId( rows, id.toString() );
      if( row == null )
      {
        row = values;
        row.put( "objectId", id != null ? id.toString() : Backendless.newId() );
        row.put( "created", new Date() );
        row.put( "updated", null );
        rows.add( row );
      }
      else
      {
        Object created = row.get( "created" );
        row.putAll( values );
        row.put( "created", created );
        row.put( "updated", new Date() );
      }
      Backendless.applyDefaults( table, row );

      if( entity instanceof Map )
      {
        Map map = (Map) entity;
        for( String column : Arrays.asList( "objectId", "created", "updated" ) )
          map.put( column, Backendless.copy( row.get( column ) ) );
        return (E) copyRow( row );
      }
      return fill( entity, row );
    }
  }

  public void save( final E entity, AsyncCallback<E> callback )
  {
    Backendless.async( callback, () -> save( entity ) );
  }

  /** Deletes the row with the object's objectId; answers the time of deletion. */
  public Long remove( E entity )
  {
    synchronized( Backendless.LOCK )
    {
      Backendless.checkInit();
      Object id = toRow( entity ).get( "objectId" );
      List<Map<String, Object>> rows = Backendless.rows( table, false );
      Map<String, Object> row = id == null ? null : byId( rows, id.toString() );
      if( row == null )
        throw new Backendless.Fault( "Entity with ID '" + id + "' not found in table '" + table + "'" );
      rows.remove( row );
      return System.currentTimeMillis();
    }
  }

  public void remove( final E entity, AsyncCallback<Long> callback )
  {
    Backendless.async( callback, () -> remove( entity ) );
  }

  public E findById( String id )
  {
    synchronized( Backendless.LOCK )
    {
      Backendless.checkInit();
      Map<String, Object> row = byId( Backendless.rows( table, false ), id );
      if( row == null )
        throw new Backendless.Fault( "Entity with ID '" + id + "' not found in table '" + table + "'" );
      return toEntity( row );
    }
  }

  public void findById( final String id, AsyncCallback<E> callback )
  {
    Backendless.async( callback, () -> findById( id ) );
  }

  public E findFirst()
  {
    return findEnd( true );
  }

  public void findFirst( AsyncCallback<E> callback )
  {
    Backendless.async( callback, () -> findEnd( true ) );
  }

  public E findLast()
  {
    return findEnd( false );
  }

  public void findLast( AsyncCallback<E> callback )
  {
    Backendless.async( callback, () -> findEnd( false ) );
  }

  /** One page of the rows matching the where clause, from the builder's offset. */
  public List<E> find( DataQueryBuilder query )
  {
    synchronized( Backendless.LOCK )
    {
      Backendless.checkInit();
      // Only comparisons joined by AND, OR and parentheses are understood here. The Backendless
      // cloud also accepts SQL operators such as LIKE, IN and IS NULL, which this parser rejects
      // with a fault.
      Predicate<Map<String, Object>> where = Where.parse( query.getWhereClause() );
      List<E> page = new ArrayList<>();
      int matched = 0;
      // Only the builder's where clause, page size and offset are used, so rows here always come
      // in created order. The Backendless cloud sorts by the builder's sortBy when one is set.
      for( Map<String, Object> row : sorted( Backendless.rows( table, false ) ) )
      {
        if( page.size() >= query.getPageSize() )
          break;
        if( where.test( row ) && matched++ >= query.getOffset() )
          page.add( toEntity( row ) );
      }
      return page;
    }
  }

  public void find( final DataQueryBuilder query, AsyncCallback<List<E>> callback )
  {
    Backendless.async( callback, () -> find( query ) );
  }

  private E findEnd( boolean first )
  {
    synchronized( Backendless.LOCK )
    {
      Backendless.checkInit();
      List<Map<String, Object>> rows = sorted( Backendless.rows( table, false ) );
      if( rows.isEmpty() )
        throw new Backendless.Fault( "Table '" + table + "' has no objects" );
      return toEntity( rows.get( first ? 0 : rows.size() - 1 ) );
    }
  }

  private static Map<String, Object> byId( List<Map<String, Object>> rows, String id )
  {
    for( Map<String, Object> row : rows )
      if( id.equals( row.get( "objectId" ) ) )
        return row;
    return null;
  }

  private static List<Map<String, Object>> sorted( List<Map<String, Object>> rows )
  {
    List<Map<String, Object>> copy = new ArrayList<>( rows );
    copy.sort( Comparator.comparing( row -> (Date) row.get( "created" ), Comparator.nullsFirst( Comparator.<Date>naturalOrder() ) ) );
    return copy;
  }

  private static Map<String, Object> copyRow( Map<String, Object> row )
  {
    Map<String, Object> copy = new HashMap<>();
    for( Map.Entry<String, Object> column : row.entrySet() )
      copy.put( column.getKey(), Backendless.copy( column.getValue() ) );
    return copy;
  }

  private static Map<String, Object> toRow( Object entity )
  {
    Map<String, Object> row = new HashMap<>();
    try
    {
      if( entity instanceof Map )
        for( Map.Entry<?, ?> column : ((Map<?, ?>) entity).entrySet() )
          row.put( String.valueOf( column.getKey() ), Backendless.copy( column.getValue() ) );
      else
        for( Field field : columns( entity.getClass() ) )
          row.put( field.getName(), Backendless.copy( field.get( entity ) ) );
    }
    catch( IllegalAccessException e )
    {
      throw new IllegalStateException( e );
    }
    return row;
  }

  @SuppressWarnings( "unchecked" )
  private E toEntity( Map<String, Object> row )
  {
    if( Map.class.isAssignableFrom( entityClass ) )
      return (E) copyRow( row );
    try
    {
      return fill( entityClass.newInstance(), row );
    }
    catch( InstantiationException | IllegalAccessException e )
    {
      throw new IllegalStateException( e );
    }
  }

  private static <T> T fill( T entity, Map<String, Object> row )
  {
    try
    {
      for( Field field : columns( entity.getClass() ) )
        if( row.containsKey( field.getName() ) )
          field.set( entity, convert( row.get( field.getName() ), field.getType() ) );
    }
    catch( IllegalAccessException e )
    {
      throw new IllegalStateException( e );
    }
    return entity;
  }

  private static List<Field> columns( Class<?> type )
  {
    List<Field> columns = new ArrayList<>();
    for( Field field : type.getDeclaredFields() )
      if( !Modifier.isStatic( field.getModifiers() ) && !field.isSynthetic() )
      {
        field.setAccessible( true );
        columns.add( field );
      }
    return columns;
  }

  /** The stored value in the field's type; null when it cannot be one. */
  private static Object convert( Object value, Class<?> type )
  {
    if( value == null || type.isInstance( value ) )
      return Backendless.copy( value );
    if( value instanceof Number )
    {
      Number number = (Number) value;
      if( type == Integer.class )
        return number.intValue();
      if( type == Long.class )
        return number.longValue();
      if( type == Double.class )
        return number.doubleValue();
      if( type == Date.class )
        return new Date( number.longValue() );
    }
    if( type == String.class )
      return String.valueOf( value );
    return null;
  }

  /** A parsed where clause. */
  private static final class Where
  {
    private static final List<String> OPERATORS = Arrays.asList( "=", "!=", "<>", ">", "<", ">=", "<=" );

    private final String clause;
    private final List<Object> tokens = new ArrayList<>();
    private int position;

    private static final class Column
    {
      final String name;

      Column( String name )
      {
        this.name = name;
      }
    }

    private static final class Value
    {
      final Object value;

      Value( Object value )
      {
        this.value = value;
      }
    }

    static Predicate<Map<String, Object>> parse( String clause )
    {
      if( clause == null || clause.trim().isEmpty() )
        return row -> true;
      Where where = new Where( clause );
      Predicate<Map<String, Object>> test = where.or();
      if( where.position < where.tokens.size() )
        throw where.fault( "unexpected text after the condition" );
      return test;
    }

    private Where( String clause )
    {
      this.clause = clause;
      int i = 0;
      int n = clause.length();
      while( i < n )
      {
        char c = clause.charAt( i );
        if( Character.isWhitespace( c ) )
          i++;
        else if( c == '\'' )
        {
          StringBuilder text = new StringBuilder();
          for( i++; ; )
          {
            if( i >= n )
              throw fault( "a string is not closed" );
            char d = clause.charAt( i++ );
            if( d != '\'' )
              text.append( d );
            else if( i < n && clause.charAt( i ) == '\'' )
              text.append( clause.charAt( i++ ) );
            else
              break;
          }
          tokens.add( new Value( text.toString() ) );
        }
        else if( c == '(' || c == ')' )
          tokens.add( String.valueOf( clause.charAt( i++ ) ) );
        else if( "=<>!".indexOf( c ) >= 0 )
        {
          String two = clause.substring( i, Math.min( i + 2, n ) );
          String op = OPERATORS.contains( two ) ? two : String.valueOf( c );
          if( !OPERATORS.contains( op ) )
            throw fault( "unknown operator at " + i );
          tokens.add( op );
          i += op.length();
        }
        else if( Character.isDigit( c ) || c == '-' && i + 1 < n && Character.isDigit( clause.charAt( i + 1 ) ) )
        {
          int start = i++;
          while( i < n && (Character.isDigit( clause.charAt( i ) ) || clause.charAt( i ) == '.') )
            i++;
          String number = clause.substring( start, i );
          try
          {
            tokens.add( new Value( number.contains( "." ) ? (Object) Double.valueOf( number ) : (Object) Long.valueOf( number ) ) );
          }
          catch( NumberFormatException e )
          {
            throw fault( "bad number " + number );
          }
        }
        else if( Character.isLetter( c ) || c == '_' )
        {
          int start = i;
          while( i < n && (Character.isLetterOrDigit( clause.charAt( i ) ) || clause.charAt( i ) == '_') )
            i++;
          String word = clause.substring( start, i );
          String upper = word.toUpperCase( Locale.ROOT );
          if( upper.equals( "AND" ) || upper.equals( "OR" ) )
            tokens.add( upper );
          else if( upper.equals( "TRUE" ) || upper.equals( "FALSE" ) )
            tokens.add( new Value( Boolean.valueOf( upper.equals( "TRUE" ) ) ) );
          else
            tokens.add( new Column( word ) );
        }
        else
          throw fault( "unexpected character '" + c + "' at " + i );
      }
    }

    private Predicate<Map<String, Object>> or()
    {
      Predicate<Map<String, Object>> test = and();
      while( accept( "OR" ) )
        test = test.or( and() );
      return test;
    }

    private Predicate<Map<String, Object>> and()
    {
      Predicate<Map<String, Object>> test = condition();
      while( accept( "AND" ) )
        test = test.and( condition() );
      return test;
    }

    private Predicate<Map<String, Object>> condition()
    {
      if( accept( "(" ) )
      {
        Predicate<Map<String, Object>> test = or();
        if( !accept( ")" ) )
          throw fault( "a parenthesis is not closed" );
        return test;
      }
      Object column = next();
      Object operator = next();
      Object value = next();
      if( !(column instanceof Column) || !OPERATORS.contains( operator ) || !(value instanceof Value) )
        throw fault( "expected column, operator and value" );
      String name = ((Column) column).name;
      String op = (String) operator;
      Object literal = ((Value) value).value;
      return row -> matches( row.get( name ), op, literal );
    }

    private boolean accept( String token )
    {
      if( position < tokens.size() && token.equals( tokens.get( position ) ) )
      {
        position++;
        return true;
      }
      return false;
    }

    private Object next()
    {
      return position < tokens.size() ? tokens.get( position++ ) : null;
    }

    private Backendless.Fault fault( String problem )
    {
      return new Backendless.Fault( "Invalid where clause \"" + clause + "\": " + problem );
    }

    private static boolean matches( Object stored, String op, Object literal )
    {
      if( stored == null )
        return false;
      int order;
      if( stored instanceof Date )
      {
        long time = literal instanceof Number ? ((Number) literal).longValue() : Backendless.parseDate( String.valueOf( literal ) ).getTime();
        order = Long.compare( ((Date) stored).getTime(), time );
      }
      else if( (stored instanceof Number || literal instanceof Number) && number( stored ) != null && number( literal ) != null )
        order = Double.compare( number( stored ), number( literal ) );
      else
        order = String.valueOf( stored ).compareTo( String.valueOf( literal ) );

      switch( op )
      {
        case "=":
          return order == 0;
        case "!=":
        case "<>":
          return order != 0;
        case ">":
          return order > 0;
        case "<":
          return order < 0;
        case ">=":
          return order >= 0;
        default:
          return order <= 0;
      }
    }

    private static Double number( Object value )
    {
      if( value instanceof Number )
        return ((Number) value).doubleValue();
      try
      {
        return Double.valueOf( String.valueOf( value ) );
      }
      catch( NumberFormatException e )
      {
        return null;
      }
    }
  }
}
