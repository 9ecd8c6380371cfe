/*
 * Carries one collection change as a mutable event: an id, a collection flag and a
 * CollectionHelper.CollectionType, all set by the constructor and each replaceable through its
 * setter.
 */
package com.gh.gamecenter.eventbus;

import com.gh.common.util.CollectionHelper;

public class EBCollectionChanged {
    private String id;
    private boolean isColleciton;
    private CollectionHelper.CollectionType collectionType;

    /**
     * The isCollection argument is stored in the isColleciton field, which isColleciton() and
     * setColleciton read and write.
     */
    public EBCollectionChanged(String id, boolean isCollection, CollectionHelper.CollectionType collectionType) {
        this.id = id;
        isColleciton = isCollection;
        this.collectionType = collectionType;
    }

    public CollectionHelper.CollectionType getCollectionType() {
        return collectionType;
    }

    public String getId() {
        return id;
    }

    public boolean isColleciton() {
        return isColleciton;
    }

    public void setColleciton(boolean colleciton) {
        isColleciton = colleciton;
    }

    public void setCollectionType(CollectionHelper.CollectionType collectionType) {
        this.collectionType = collectionType;
    }

    public void setId(String id) {
        this.id = id;
    }
}
