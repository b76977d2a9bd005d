/*
 * Holds one saved set of wine search filters as an entity tied to a greenDAO session: wine types,
 * currency, price bounds, average rating, taste ranges, creation date, and lists of years, country
 * codes and ids for styles, grapes, regions, food pairings and bottle sizes. Values enter through
 * the full constructor or the setters and leave through the getters, with no checks or copying.
 * __setDaoSession binds the session and its DAO, and delete, update and refresh need that binding
 * or they throw DaoException. The session and DAO fields are transient, so a deserialized object
 * stays detached until __setDaoSession is called again.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.models.PairF;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;

public class GarvoDexSearch implements Serializable {
	
	/**
	 * Key that the DAO operations act on; it stays null when the no-argument constructor is used
	 * and no setter or DAO assigns it.
	 */
	private Long id;
	/**
	 * Each list field holds the exact reference it was given, and its getter returns that same
	 * reference, so a caller who adds to a returned list changes this entity without calling a
	 * setter.
	 */
	private ArrayList<WineType> wine_types;
	private Currency currency;
	private Float price_range_minimum;
	private Float price_range_maximum;
	private Float average_rating;
	private ArrayList<Long> wine_style_ids;
	private ArrayList<Long> grape_ids;
	private ArrayList<String> country_codes;
	private ArrayList<Integer> wine_years;
	private ArrayList<Long> food_pairing_ids;
	private Date created_at;
	private PairF acidity;
	private PairF fizziness;
	private PairF intensity;
	private PairF sweetness;
	private PairF tannin;
	private Boolean wsa;
	private Integer wsa_year;
	private Boolean natural;
	private ArrayList<Long> region_ids;
	private ArrayList<Long> bottle_size_ids;

	/**
	 * Fixed so that serialized instances still load after compatible changes to the class;
	 * changing it makes earlier serialized forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1213472424423776147L;
	/**
	 * Transient, so it is not written during serialization and comes back null; a deserialized
	 * copy therefore behaves as detached.
	 */
	private transient DaoSession daoSession;
	/** Used for active entity operations. */
	private transient GarvoDexSearchDao myDao;

	/**
	 * Leaves every field null, including id and all filter lists.
	 */
	public GarvoDexSearch() {
	}

	public GarvoDexSearch(Long id) {
		this.id = id;
	}

	/**
	 * Stores each argument as given, so passing the same list to two entities makes them share it.
	 */
	public GarvoDexSearch(Long id, ArrayList<WineType> wine_types, Currency currency,
			Float price_range_minimum, Float price_range_maximum, Float average_rating,
			ArrayList<Long> wine_style_ids, ArrayList<Long> grape_ids, ArrayList<String> country_codes, ArrayList<Integer> wine_years,
			ArrayList<Long> food_pairing_ids, Date created_at, PairF acidity, PairF fizziness,
			PairF intensity, PairF sweetness, PairF tannin, Boolean wsa, Integer wsa_year,
			Boolean natural, ArrayList<Long> region_ids, ArrayList<Long> bottle_size_ids) {
		this.id = id;
		this.wine_types = wine_types;
		this.currency = currency;
		this.price_range_minimum = price_range_minimum;
		this.price_range_maximum = price_range_maximum;
		this.average_rating = average_rating;
		this.wine_style_ids = wine_style_ids;
		this.grape_ids = grape_ids;
		this.country_codes = country_codes;
		this.wine_years = wine_years;
		this.food_pairing_ids = food_pairing_ids;
		this.created_at = created_at;
		this.acidity = acidity;
		this.fizziness = fizziness;
		this.intensity = intensity;
		this.sweetness = sweetness;
		this.tannin = tannin;
		this.wsa = wsa;
		this.wsa_year = wsa_year;
		this.natural = natural;
		this.region_ids = region_ids;
		this.bottle_size_ids = bottle_size_ids;
	}

	/** Attaches this entity to a DAO session, or detaches it when null. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// myDao is always taken from the session at binding time, so passing null clears both
		// fields and sends later delete, update or refresh calls into the detached branch.
		myDao = daoSession != null ? daoSession.getGarvoDexSearchDao() : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public PairF getAcidity() {
		return acidity;
	}

	public Float getAverage_rating() {
		return average_rating;
	}

	public ArrayList<Long> getBottle_size_ids() {
		return bottle_size_ids;
	}

	public ArrayList<String> getCountry_codes() {
		return country_codes;
	}

	public Date getCreated_at() {
		return created_at;
	}

	public Currency getCurrency() {
		return currency;
	}

	public PairF getFizziness() {
		return fizziness;
	}

	public ArrayList<Long> getFood_pairing_ids() {
		return food_pairing_ids;
	}

	public ArrayList<Long> getGrape_ids() {
		return grape_ids;
	}

	public PairF getIntensity() {
		return intensity;
	}

	public Boolean getNatural() {
		return natural;
	}

	/**
	 * Maximum and minimum are set separately and never compared, so a maximum below the minimum is
	 * kept as given.
	 */
	public Float getPrice_range_maximum() {
		return price_range_maximum;
	}

	public Float getPrice_range_minimum() {
		return price_range_minimum;
	}

	public ArrayList<Long> getRegion_ids() {
		return region_ids;
	}

	public PairF getSweetness() {
		return sweetness;
	}

	public PairF getTannin() {
		return tannin;
	}

	public ArrayList<Long> getWine_style_ids() {
		return wine_style_ids;
	}

	public ArrayList<WineType> getWine_types() {
		return wine_types;
	}

	public ArrayList<Integer> getWine_years() {
		return wine_years;
	}

	public Boolean getWsa() {
		return wsa;
	}

	/**
	 * Stored apart from getWsa with no check between the two, so a year can be present while the
	 * flag is null or false.
	 */
	public Integer getWsa_year() {
		return wsa_year;
	}

	public void setAcidity(PairF acidity) {
		this.acidity = acidity;
	}

	public void setAverage_rating(Float average_rating) {
		this.average_rating = average_rating;
	}

	public void setBottle_size_ids(ArrayList<Long> bottle_size_ids) {
		this.bottle_size_ids = bottle_size_ids;
	}

	public void setCountry_codes(ArrayList<String> country_codes) {
		this.country_codes = country_codes;
	}

	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setFizziness(PairF fizziness) {
		this.fizziness = fizziness;
	}

	public void setFood_pairing_ids(ArrayList<Long> food_pairing_ids) {
		this.food_pairing_ids = food_pairing_ids;
	}

	public void setGrape_ids(ArrayList<Long> grape_ids) {
		this.grape_ids = grape_ids;
	}

	public void setIntensity(PairF intensity) {
		this.intensity = intensity;
	}

	public void setNatural(Boolean natural) {
		this.natural = natural;
	}

	public void setPrice_range_maximum(Float price_range_maximum) {
		this.price_range_maximum = price_range_maximum;
	}

	public void setPrice_range_minimum(Float price_range_minimum) {
		this.price_range_minimum = price_range_minimum;
	}

	public void setRegion_ids(ArrayList<Long> region_ids) {
		this.region_ids = region_ids;
	}

	public void setSweetness(PairF sweetness) {
		this.sweetness = sweetness;
	}

	public void setTannin(PairF tannin) {
		this.tannin = tannin;
	}

	public void setWine_style_ids(ArrayList<Long> wine_style_ids) {
		this.wine_style_ids = wine_style_ids;
	}

	public void setWine_types(ArrayList<WineType> wine_types) {
		this.wine_types = wine_types;
	}

	public void setWine_years(ArrayList<Integer> wine_years) {
		this.wine_years = wine_years;
	}

	public void setWsa(Boolean wsa) {
		this.wsa = wsa;
	}

	public void setWsa_year(Integer wsa_year) {
		this.wsa_year = wsa_year;
	}

	/**
	 * Deletes this entity through its DAO. Entity must be
	 * attached to an entity context.
	 */
	public void delete() {
		// Testing myDao first makes a detached entity fail with a DaoException and a clear message
		// rather than a NullPointerException on the next line.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	/**
	 * Updates this entity through its DAO. Entity must be
	 * attached to an entity context.
	 */
	public void update() {
		// Same binding guard as delete; without __setDaoSession, an entity built by hand can never
		// be updated through this method.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

	/**
	 * Reloads this entity through its DAO. Entity must be
	 * attached to an entity context.
	 */
	public void refresh() {
		// Same binding guard; after refresh the DAO may replace the values set here, so changes
		// not yet passed to update can be lost.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

}
