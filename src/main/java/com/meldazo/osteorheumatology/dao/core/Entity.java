package com.meldazo.osteorheumatology.dao.core;

/**
 * setEntityID is called by DaoCore.fetchOrCreateEntityWithEntityID on a new instance before it is
 * inserted.
 */
public abstract class Entity {

    // ALL THE ENTITY MUST HAVE AS FIRST ATTRIBUTE
    // String entityID;
    // DO NOT SET UNIQUES ON THIS FIELDS, GreenDao line of code forces addUniqueKey for each field that ends with "Id" case unsensitive
    // eg. entityId, sessionId, topicId -> WRONG : ensure all values will be overwritten
    // eg. entity_id, session_id, topic_id -> CORRECT

    public abstract void setEntityID (String ID) ;

}
