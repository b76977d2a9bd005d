/*
 * Holds one row of the WINE_IMAGE table: a String location that serves as the key, and eleven
 * image Uris of different kinds and sizes. The companion DAO builds or refills instances from
 * cursor rows. When the DAO attaches an instance, it hands over the session, which is what lets
 * delete, update and refresh act on the stored row. Java serialization keeps location as the only
 * declared field and writes the Uris after it as strings, reading them back in the same order.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import android.net.Uri;

/**
 * Entity mapped to table "WINE_IMAGE".
 */
public class WineImage implements java.io.Serializable {

    /**
     * Key of the row. The DAO reads it for getKey and hasKey, and after an insert, and no SQLite
     * row id ever replaces it, so an entity with a null location has no key.
     */
    private String location;
    /**
     * Each Uri field is stored as its toString text in its own TEXT column and parsed back with
     * Uri.parse on load; a null field maps to SQL NULL and comes back as null.
     */
    private Uri variation_large;
    private Uri variation_medium;
    private Uri variation_medium_square;
    private Uri variation_small;
    private Uri variation_small_square;
    private Uri bottle_large;
    private Uri bottle_medium;
    private Uri bottle_small;
    private Uri label_large;
    private Uri label_medium;
    private Uri placeholder;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineImageDao myDao;

    /**
     * Empty instance; the DAO's readEntity(cursor, entity, offset) overload can fill such an
     * object in place through the setters.
     */
    public WineImage() {
    }

    public WineImage(String location) {
        this.location = location;
    }

    /**
     * Parameter order matches column order 0 to 11 as readEntity passes it. Because every argument
     * after the first is a Uri, reordering parameters would silently swap values between columns
     * without a compile error.
     */
    public WineImage(String location, Uri variation_large, Uri variation_medium, Uri variation_medium_square, Uri variation_small, Uri variation_small_square, Uri bottle_large, Uri bottle_medium, Uri bottle_small, Uri label_large, Uri label_medium, Uri placeholder) {
        this.location = location;
        this.variation_large = variation_large;
        this.variation_medium = variation_medium;
        this.variation_medium_square = variation_medium_square;
        this.variation_small = variation_small;
        this.variation_small_square = variation_small_square;
        this.bottle_large = bottle_large;
        this.bottle_medium = bottle_medium;
        this.bottle_small = bottle_small;
        this.label_large = label_large;
        this.label_medium = label_medium;
        this.placeholder = placeholder;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Caching the WineImageDao here is what lets delete, update and refresh work; a null
        // session clears it and leaves the entity detached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getWineImageDao() : null;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Uri getVariation_large() {
        return variation_large;
    }

    public void setVariation_large(Uri variation_large) {
        this.variation_large = variation_large;
    }

    public Uri getVariation_medium() {
        return variation_medium;
    }

    public void setVariation_medium(Uri variation_medium) {
        this.variation_medium = variation_medium;
    }

    public Uri getVariation_medium_square() {
        return variation_medium_square;
    }

    public void setVariation_medium_square(Uri variation_medium_square) {
        this.variation_medium_square = variation_medium_square;
    }

    public Uri getVariation_small() {
        return variation_small;
    }

    public void setVariation_small(Uri variation_small) {
        this.variation_small = variation_small;
    }

    public Uri getVariation_small_square() {
        return variation_small_square;
    }

    public void setVariation_small_square(Uri variation_small_square) {
        this.variation_small_square = variation_small_square;
    }

    public Uri getBottle_large() {
        return bottle_large;
    }

    public void setBottle_large(Uri bottle_large) {
        this.bottle_large = bottle_large;
    }

    public Uri getBottle_medium() {
        return bottle_medium;
    }

    public void setBottle_medium(Uri bottle_medium) {
        this.bottle_medium = bottle_medium;
    }

    public Uri getBottle_small() {
        return bottle_small;
    }

    public void setBottle_small(Uri bottle_small) {
        this.bottle_small = bottle_small;
    }

    public Uri getLabel_large() {
        return label_large;
    }

    public void setLabel_large(Uri label_large) {
        this.label_large = label_large;
    }

    public Uri getLabel_medium() {
        return label_medium;
    }

    public void setLabel_medium(Uri label_medium) {
        this.label_medium = label_medium;
    }

    public Uri getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Uri placeholder) {
        this.placeholder = placeholder;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao stays null until the DAO attaches this entity through attachEntity, so an instance
        // built with a constructor and never attached throws here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    // Only the location is written as a field; Uri is not serializable, so the Uris follow it as
    // strings.
    private static final java.io.ObjectStreamField[] serialPersistentFields = {
            new java.io.ObjectStreamField("location", String.class)};

    /**
     * Writes location through defaultWriteObject, then eleven strings in a fixed order, with null
     * standing for a missing Uri. readObject must read them back in exactly this order, or values
     * land in the wrong fields.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        out.defaultWriteObject();
        Uri[] uris = {variation_large, variation_medium, variation_medium_square, variation_small,
                variation_small_square, bottle_large, bottle_medium, bottle_small, label_large,
                label_medium, placeholder};
        for (Uri uri : uris) {
            out.writeObject(uri != null ? uri.toString() : null);
        }
    }

    /**
     * Mirrors writeObject: the default read restores location, then each readUri call consumes the
     * next string, so the order of the eleven assignments must match the uris array there. The
     * transient session and DAO are not restored, so a deserialized entity stays detached until
     * the DAO attaches it again.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        variation_large = readUri(in);
        variation_medium = readUri(in);
        variation_medium_square = readUri(in);
        variation_small = readUri(in);
        variation_small_square = readUri(in);
        bottle_large = readUri(in);
        bottle_medium = readUri(in);
        bottle_small = readUri(in);
        label_large = readUri(in);
        label_medium = readUri(in);
        placeholder = readUri(in);
    }

    /**
     * Turns a null string back into a null Uri; any other value goes through Uri.parse.
     */
    private static Uri readUri(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        String value = (String) in.readObject();
        return value != null ? Uri.parse(value) : null;
    }

}
