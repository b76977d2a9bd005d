/*
 * Holds one plan row: a local key, a text id, a price with tax, a currency, a renewal period and a
 * premium subscription id. __setDaoSession stores the session and caches the PlanDao it supplies;
 * delete, refresh and update all go through that cached DAO and throw DaoException while it is
 * null. Both session fields are transient, so an instance rebuilt by Java serialization comes back
 * detached until a session is set again.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

import com.soltator.databasemanager.othermodels.Term;

import java.io.Serializable;
import java.util.Currency;

public class Plan implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 654687616515617L;
	private transient DaoSession daoSession;

	/** Used for active entity operations. */
	private transient PlanDao myDao;

	/**
	 * Local primary key stored in the ID column; it stays null until an insert, after which
	 * PlanDao writes the row id here.
	 */
	private Long table_id;
	/**
	 * Text id, stored in the STRIPE_ID column rather than in ID.
	 */
	private String id;
	private float price_with_tax;
	private Currency currency;
	private Term renewal_period;
	private Long premiumSubscriptionId;

	public Plan() {
	}

	public Plan(Long table_id, String id, float price_with_tax, Currency currency, Term renewal_period,
			Long premiumSubscriptionId) {
		this.table_id = table_id;
		this.id = id;
		this.price_with_tax = price_with_tax;
		this.currency = currency;
		this.renewal_period = renewal_period;
		this.premiumSubscriptionId = premiumSubscriptionId;
	}

	/** called by internal mechanisms, do not call yourself. */
	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// A null session also clears the cached DAO, so the later delete, refresh and update calls
		// throw.
		myDao = daoSession != null ? daoSession.getPlanDao() : null;
	}

	public void delete() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getId() {
		return id;
	}

	public Long getPremiumSubscriptionId() {
		return premiumSubscriptionId;
	}

	public float getPrice_with_tax() {
		return price_with_tax;
	}

	public Term getRenewal_period() {
		return renewal_period;
	}

	public Long getTable_id() {
		return table_id;
	}

	/**
	 * Convenient call for
	 * {@link AbstractDao#refresh(Object)}. Entity must be attached to an entity context.
	 */
	public void refresh() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPremiumSubscriptionId(Long premiumSubscriptionId) {
		this.premiumSubscriptionId = premiumSubscriptionId;
	}

	public void setPrice_with_tax(float price_with_tax) {
		this.price_with_tax = price_with_tax;
	}

	public void setRenewal_period(Term renewal_period) {
		this.renewal_period = renewal_period;
	}

	public void setTable_id(Long table_id) {
		this.table_id = table_id;
	}

	/**
	 * Convenient call for
	 * {@link AbstractDao#update(Object)}. Entity must be attached to an entity context.
	 */
	public void update() {
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

}
