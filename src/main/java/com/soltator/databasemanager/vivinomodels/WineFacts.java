/*
 * Holds one row of wine facts as nullable wrapper fields, so an absent value stays distinct from
 * false or zero. It is backed by a greenDAO session. __setDaoSession caches the matching
 * WineFactsDao, and delete, refresh and update then pass this object to that DAO. Until a non-null
 * session has been attached, those three calls throw DaoException rather than touching storage.
 * Getters and setters only read and change the in-memory fields, so edits reach storage only when
 * update runs.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

public class WineFacts {

    /**
     * Every field below uses a wrapper type rather than a primitive, so each one can hold null,
     * and that is the value it has until a constructor or setter assigns it.
     */
    private Long vintage_id;
    private Boolean vegan_friendly;
    private String sweetness;
    private Float residual_sugar_grams_per_liter;
    private Integer production_size_bottles;
    private Float ph;
    private Boolean non_alcoholic;
    private Boolean mevushal;
    private Boolean kosher;
    private String ean;
    /**
     * Neither the constructor nor the setters compare drink_from with drink_until, so any pair of
     * values, including nulls, is stored as given.
     */
    private Integer drink_from;
    private Integer drink_until;
    private Boolean contains_milk_allergens;
    private Boolean contains_egg_allergens;
    private Boolean contains_added_sulfites;
    private String closure;
    private Boolean certified_organic;
    private Boolean certified_biodynamic;
    private Float alcohol;
    private Integer oak_aged;
    private Float acidity_grams_per_liter;

    /**
     * Marked transient, so this field and myDao are left out of Java serialization. A deserialized
     * copy therefore arrives detached, and its delete, refresh and update throw until
     * __setDaoSession is called again.
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient WineFactsDao myDao;

    /**
     * Leaves every field null and no session attached, so the active-entity calls below throw
     * until a session is set.
     */
    public WineFacts() {
    }

    /**
     * Assigns each argument to the field of the same name in declaration order. It does not attach
     * a session, so an object built here is still detached.
     */
    public WineFacts(Long vintage_id, Boolean vegan_friendly, String sweetness, Float residual_sugar_grams_per_liter, Integer production_size_bottles, Float ph, Boolean non_alcoholic, Boolean mevushal, Boolean kosher, String ean, Integer drink_from, Integer drink_until, Boolean contains_milk_allergens, Boolean contains_egg_allergens, Boolean contains_added_sulfites, String closure, Boolean certified_organic, Boolean certified_biodynamic, Float alcohol, Integer oak_aged, Float acidity_grams_per_liter) {
        this.vintage_id = vintage_id;
        this.vegan_friendly = vegan_friendly;
        this.sweetness = sweetness;
        this.residual_sugar_grams_per_liter = residual_sugar_grams_per_liter;
        this.production_size_bottles = production_size_bottles;
        this.ph = ph;
        this.non_alcoholic = non_alcoholic;
        this.mevushal = mevushal;
        this.kosher = kosher;
        this.ean = ean;
        this.drink_from = drink_from;
        this.drink_until = drink_until;
        this.contains_milk_allergens = contains_milk_allergens;
        this.contains_egg_allergens = contains_egg_allergens;
        this.contains_added_sulfites = contains_added_sulfites;
        this.closure = closure;
        this.certified_organic = certified_organic;
        this.certified_biodynamic = certified_biodynamic;
        this.alcohol = alcohol;
        this.oak_aged = oak_aged;
        this.acidity_grams_per_liter = acidity_grams_per_liter;
    }

    /**
     * Attaching is the only way myDao gets set, and this is the precondition for delete, refresh
     * and update.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both references and detaches the entity. Passing a session caches
        // its WineFactsDao so later calls need no lookup through the session.
        myDao = daoSession != null ? daoSession.getWineFactsDao() : null;
    }

    public Long getVintage_id() {
        return vintage_id;
    }

    /**
     * Like every setter here, this changes only the in-memory value. Storage sees it after update
     * succeeds on an attached entity.
     */
    public void setVintage_id(Long vintage_id) {
        this.vintage_id = vintage_id;
    }

    public Boolean getVegan_friendly() {
        return vegan_friendly;
    }

    public void setVegan_friendly(Boolean vegan_friendly) {
        this.vegan_friendly = vegan_friendly;
    }

    public String getSweetness() {
        return sweetness;
    }

    public void setSweetness(String sweetness) {
        this.sweetness = sweetness;
    }

    public Float getResidual_sugar_grams_per_liter() {
        return residual_sugar_grams_per_liter;
    }

    public void setResidual_sugar_grams_per_liter(Float residual_sugar_grams_per_liter) {
        this.residual_sugar_grams_per_liter = residual_sugar_grams_per_liter;
    }

    public Integer getProduction_size_bottles() {
        return production_size_bottles;
    }

    public void setProduction_size_bottles(Integer production_size_bottles) {
        this.production_size_bottles = production_size_bottles;
    }

    public Float getPh() {
        return ph;
    }

    public void setPh(Float ph) {
        this.ph = ph;
    }

    public Boolean getNon_alcoholic() {
        return non_alcoholic;
    }

    public void setNon_alcoholic(Boolean non_alcoholic) {
        this.non_alcoholic = non_alcoholic;
    }

    public Boolean getMevushal() {
        return mevushal;
    }

    public void setMevushal(Boolean mevushal) {
        this.mevushal = mevushal;
    }

    public Boolean getKosher() {
        return kosher;
    }

    public void setKosher(Boolean kosher) {
        this.kosher = kosher;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public Integer getDrink_from() {
        return drink_from;
    }

    public void setDrink_from(Integer drink_from) {
        this.drink_from = drink_from;
    }

    public Integer getDrink_until() {
        return drink_until;
    }

    public void setDrink_until(Integer drink_until) {
        this.drink_until = drink_until;
    }

    public Boolean getContains_milk_allergens() {
        return contains_milk_allergens;
    }

    public void setContains_milk_allergens(Boolean contains_milk_allergens) {
        this.contains_milk_allergens = contains_milk_allergens;
    }

    public Boolean getContains_egg_allergens() {
        return contains_egg_allergens;
    }

    public void setContains_egg_allergens(Boolean contains_egg_allergens) {
        this.contains_egg_allergens = contains_egg_allergens;
    }

    public Boolean getContains_added_sulfites() {
        return contains_added_sulfites;
    }

    public void setContains_added_sulfites(Boolean contains_added_sulfites) {
        this.contains_added_sulfites = contains_added_sulfites;
    }

    public String getClosure() {
        return closure;
    }

    public void setClosure(String closure) {
        this.closure = closure;
    }

    public Boolean getCertified_organic() {
        return certified_organic;
    }

    public void setCertified_organic(Boolean certified_organic) {
        this.certified_organic = certified_organic;
    }

    public Boolean getCertified_biodynamic() {
        return certified_biodynamic;
    }

    public void setCertified_biodynamic(Boolean certified_biodynamic) {
        this.certified_biodynamic = certified_biodynamic;
    }

    public Float getAlcohol() {
        return alcohol;
    }

    public void setAlcohol(Float alcohol) {
        this.alcohol = alcohol;
    }

    public Integer getOak_aged() {
        return oak_aged;
    }

    public void setOak_aged(Integer oak_aged) {
        this.oak_aged = oak_aged;
    }

    public Float getAcidity_grams_per_liter() {
        return acidity_grams_per_liter;
    }

    public void setAcidity_grams_per_liter(Float acidity_grams_per_liter) {
        this.acidity_grams_per_liter = acidity_grams_per_liter;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // A null myDao means no session was ever attached, or a null one was passed. Failing here
        // with DaoException keeps the call from reaching a null reference.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Hands this object to the DAO's delete. The fields stay set in memory after the call.
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        // Uses the same detached check as delete, so refresh also needs an attached session first.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this object from the DAO, so any setter changes that update has not yet written
        // are replaced by the stored values.
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Uses the same detached check, so values set before __setDaoSession is called cannot be
        // written through this method.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current in-memory values of all fields through the DAO's update for this
        // object.
        myDao.update(this);
    }

}
