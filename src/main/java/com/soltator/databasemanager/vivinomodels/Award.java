package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

/**
 * Entity for an award row. Each award holds a required to-one link to a Competition through
 * competition_id.
 */
public class Award {

    //region Members----------------------------------------------------------------------------------------------------
    /**
     * The competition score.
     */
    private String score;

    /**
     * The vintage with which the Award is registered.
     */
    private long vintage_id;

    /**
     * The wine with which the Awards is registered.
     */
    private long wine_id;

    /**
     * The medal of the award.
     */
    private String medal;

    /**
     * Determines the year in which the award was given.
     */
    private int year;

    /**
     * Id.
     */
    private long id;

    /**
     * The competition this Awards is from.
     */
    private Competition competition;
    /**
     * Foreign key backing getCompetition. It is a primitive, so it can never be null, which is why
     * setCompetition rejects null.
     */
    private long competition_id;


    /**
     * The trophy.
     */
    private String trophy;

    /**
     * The edition of the award.
     */
    private String edition;

    /**
     * Remembers which competition_id the cached competition was loaded for. It is null until the
     * first load and transient, so it is skipped by Java serialization.
     */
    private transient java.lang.Long competition__resolvedKey;

    private transient DaoSession daoSession;

    private transient AwardDao myDao;

    //endregion

    //region Constructors----------------------------------------------------------------------------------------------------

    public Award() {
    }

    /**
     * The parameter order differs from the field declaration order. Callers must pass values
     * positionally in this order.
     */
    public Award(long id, long vintage_id, long wine_id, int year, long competition_id, String medal, String trophy, String score, String edition) {
        this.id = id;
        this.vintage_id = vintage_id;
        this.wine_id = wine_id;
        this.year = year;
        this.competition_id = competition_id;
        this.medal = medal;
        this.trophy = trophy;
        this.score = score;
        this.edition = edition;
    }

    //endregion

    //region Methods----------------------------------------------------------------------------------------------------

    /**
     * Save the model to the database.
     */
    public void update() {
        // Fails unless __setDaoSession was called with a non-null session first.
        if (this.myDao == null) throw new DaoException("Entity is detached from DAO context");
        this.myDao.update(this);
    }

    //endregion

    //region Getters & Setters----------------------------------------------------------------------------------------------------

    /**
     * See {@link #score}.
     */
    public String getScore() {
        return score;
    }

    /**
     * See {@link #score}.
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * See {@link #vintage_id}.
     */
    public long getVintage_id() {
        return vintage_id;
    }

    /**
     * See {@link #vintage_id}.
     */
    public void setVintage_id(long vintage_id) {
        this.vintage_id = vintage_id;
    }

    /**
     * See {@link #wine_id}.
     */
    public long getWine_id() {
        return wine_id;
    }

    /**
     * See {@link #wine_id}.
     */
    public void setWine_id(long wine_id) {
        this.wine_id = wine_id;
    }

    /**
     * See {@link #medal}.
     */
    public String getMedal() {
        return medal;
    }

    /**
     * See {@link #medal}.
     */
    public void setMedal(String medal) {
        this.medal = medal;
    }

    /**
     * See {@link #year}.
     */
    public int getYear() {
        return year;
    }

    /**
     * See {@link #year}.
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * See {@link #id}.
     */
    public long getId() {
        return id;
    }

    /**
     * See {@link #id}.
     */
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Delete the model from the database.
     * See {@link #myDao} and {@link #daoSession}.
     */
    public void delete() {
        if (myDao == null) throw new DaoException("Entity is detached from DAO context");
        myDao.delete(this);
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Competition getCompetition() {
        // Loads lazily and reloads only when competition_id has changed since the last resolve.
        // Changing the id through setCompetition_id therefore takes effect on the next call.
        long __key = this.competition_id;
        if (competition__resolvedKey == null || !competition__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompetitionDao targetDao = daoSession.getCompetitionDao();
            // Runs outside the lock, so two threads can both load, and the last write wins. It
            // returns null if no competition row has that id.
            Competition competitionNew = targetDao.load(__key);
            // The cached object and its key are updated under one lock, so they never disagree.
            synchronized (this) {
                competition = competitionNew;
                competition__resolvedKey = __key;
            }
        }
        return competition;
    }

    public void setCompetition(Competition competition) {
        // Null is refused because competition_id is a primitive long with no null value.
        if (competition == null) {
            throw new DaoException("To-one property 'competition_id' has not-null constraint; cannot set to-one to null");
        }

        synchronized (this) {
            this.competition = competition;
            // Setting the resolved key to the new id means the next getCompetition returns this
            // object without a database load.
            competition_id = competition.getId();
            competition__resolvedKey = competition_id;
        }
    }

    /**
     * See {@link #competition_id}.
     */
    public long getCompetition_id() {
        return competition_id;
    }

    /**
     * See {@link #competition_id}.
     */

    public void setCompetition_id(long competition_id) {
        // Leaves the cached competition in place. getCompetition sees the key mismatch and
        // reloads.
        this.competition_id = competition_id;
    }

    /**
     * See {@link #trophy}.
     */
    public String getTrophy() {
        return trophy;
    }

    /**
     * See {@link #trophy}.
     */
    public void setTrophy(String trophy) {
        this.trophy = trophy;
    }

    /**
     * See {@link #edition}.
     */
    public String getEdition() {
        return edition;
    }

    /**
     * See {@link #edition}.
     */
    public void setEdition(String edition) {
        this.edition = edition;
    }

    /**
     * Refresh the model from the database.
     * See {@link #myDao} and {@link #daoSession}.
     */
    public void refresh() {
        if (this.myDao == null) throw new DaoException("Entity is detached from DAO context");
        this.myDao.refresh(this);
    }

    /**
     * Binds this entity to the given session and its award DAO.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which update, delete, refresh and getCompetition
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getAwardDao() : null;
    }

    //endregion
}
