// Stand-in for the Backendless SDK and its cloud (com.backendless), written from the calls this app makes.
package com.backendless.persistence;

public class DataQueryBuilder
{
  private int pageSize = 10;
  private int offset = 0;
  private String whereClause;

  private DataQueryBuilder()
  {
  }

  public static DataQueryBuilder create()
  {
    return new DataQueryBuilder();
  }

  public DataQueryBuilder setPageSize( int pageSize )
  {
    this.pageSize = pageSize;
    return this;
  }

  public DataQueryBuilder setWhereClause( String whereClause )
  {
    this.whereClause = whereClause;
    return this;
  }

  /** Moves the offset on by one page. */
  public DataQueryBuilder prepareNextPage()
  {
    offset += pageSize;
    return this;
  }

  public int getPageSize()
  {
    return pageSize;
  }

  public int getOffset()
  {
    return offset;
  }

  public String getWhereClause()
  {
    return whereClause;
  }
}
