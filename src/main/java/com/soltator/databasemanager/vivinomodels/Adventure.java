/*
 * Holds an adventure record that Gson reads and writes through @SerializedName keys. It also keeps
 * local progress fields without annotations, plus a transient DAO link. The enums give the JSON
 * spellings of adventure types and item types. delete, refresh and update forward to AdventureDao,
 * but only after __setDaoSession has been given a non-null session; otherwise each one throws
 * DaoException.
 */
package com.soltator.databasemanager.vivinomodels;

import org.greenrobot.greendao.DaoException;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Image;
import com.soltator.databasemanager.othermodels.Promotion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * I contain the logic for using Adventures via the app.
 */
public class Adventure implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java-serialized instances readable for as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 3718758012698768975L;

	/**
	 * I hold possible types of adventures.
	 */
	public enum Type {
		/**
		 * Gson uses the quoted strings, not the constant names, so a type string not listed here
		 * has no matching constant.
		 */
		@SerializedName("preview")
		PREVIEW,
		@SerializedName("auto-activate")
		AUTO_ACTIVATE,
		@SerializedName("available")
		AVAILABLE
	}

	/**
	 * I hold possible types of adventure items.
	 */
	public enum ItemType {
		@SerializedName("explore")
		EXPLORE,
		@SerializedName("one_vintage")
		ONE_VINTAGE,
		@SerializedName("top_list_band")
		TOP_LIST_BAND,
		@SerializedName("explore_band")
		EXPLORE_BAND,
		@SerializedName("banner_grid")
		BANNER_GRID,
		/**
		 * SLIDESHOW is read and written as "images"; renaming the constant leaves the JSON
		 * unchanged, but changing the string does not.
		 */
		@SerializedName("images")
		SLIDESHOW,
		@SerializedName("voucher_code")
		VOUCHER_CODE,
		DEFAULT,
		PREFACE,
		WINERY_SPONSOR_HEADER,
		HEADER_BAND,
		IMAGE_BAND,
		TAKE_QUIZ,
		WINE_BAND,
		LINE_BREAK,
		FOOTER_CHALLENGE_INFO,
		NEXT_CHALLENGE_HINT,
		EXPLORE_SHOW_DETAIL
	}

	@SerializedName("id")
	public long id;

	@SerializedName("name")
	public String name;

	/**
	 * The "images" key fills a single Image object, not a list.
	 */
	@SerializedName("images")
	public Image image;

	@SerializedName("colors")
	public List<String> colors;

	@SerializedName("type")
	public Type type;

	@SerializedName("intro_message_started")
	public String introMessageStarted;

	@SerializedName("intro_message_unlock")
	public String introMessageUnlock;

	@SerializedName("chapters")
	public List<Chapter> chapters;

	@SerializedName("adventure_details")
	public String adventureDetails;

	/**
	 * Deprecated, but still set by the full constructor and exposed through its getter and setter.
	 */
	@SerializedName("badge_image")
	@Deprecated
	public String badgeImage;

	@SerializedName("card_image")
	@Deprecated
	public String cardImage;

	/**
	 * A boxed Integer, so it may be null when the key is absent; unboxing it into an int would
	 * then throw. allChallengesCount is a separate int field.
	 */
	@SerializedName("challenges_count")
	public Integer challengesCount;

	@SerializedName("total_votes")
	public Long totalVotes;

	@SerializedName("promotions")
	public ArrayList<Promotion> promotions;

	public boolean started = false;
	public Date startedAt = null;
	public boolean completed = false;
	public int completedProgress = 0;
	public int completedChallengesCount = 0;
	public int allChallengesCount = 0;

	/**
	 * Marked transient, so both fields are left out of Java serialization and of Gson output; a
	 * deserialized instance has them null until __setDaoSession is called.
	 */
	private transient DaoSession daoSession;
	private transient AdventureDao myDao;

	/**
	 * Assigns every field, the progress state included; the lists are stored by reference exactly
	 * as passed in.
	 */
	public Adventure(long id, String name, Image image, List<String> colors,
			Type type, String introMessageStarted, String introMessageUnlock,
			List<Chapter> chapters,
			String adventureDetails,
			String badgeImage, String cardImage,
			Integer challengesCount, Long totalVotes,ArrayList<Promotion> promotions, boolean started,Date startedAt, boolean completed,int completedProgress,int completedChallengesCount,int allChallengesCount) {
		this.id = id;
		this.name = name;
		this.image = image;
		this.colors = colors;
		this.type = type;
		this.introMessageStarted = introMessageStarted;
		this.introMessageUnlock = introMessageUnlock;
		this.chapters = chapters;
		this.adventureDetails = adventureDetails;
		this.badgeImage = badgeImage;
		this.cardImage = cardImage;
		this.challengesCount = challengesCount;
		this.totalVotes = totalVotes;

		this.promotions=promotions;

		this.started = started;
		this.startedAt = startedAt;

		this.completed = completed;
		this.completedProgress = completedProgress;
		this.completedChallengesCount = completedChallengesCount;
		this.allChallengesCount = allChallengesCount;
	}

	public Adventure() {
	}

	public void __setDaoSession(DaoSession daoSession) {
		this.daoSession = daoSession;
		// Passing a null session also clears myDao, which detaches the entity so that delete,
		// refresh and update throw.
		myDao = daoSession != null ? daoSession.getAdventureDao() : null;
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context.
	 */
	public void delete() {
		// Fails fast with DaoException when no session has been attached, rather than throwing a
		// NullPointerException on myDao.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.delete(this);
	}

	public String getAdventureDetails() {
		return adventureDetails;
	}

	public int getAllChallengesCount() {
		return allChallengesCount;
	}

	public String getBadgeImage() {
		return badgeImage;
	}

	public String getCardImage() {
		return cardImage;
	}

	public Integer getChallengesCount() {
		return challengesCount;
	}

	public List<Chapter> getChapters() {
		return chapters;
	}

	public List<String> getColors() {
		return colors;
	}

	public boolean getCompleted() {
		return completed;
	}

	public int getCompletedChallengesCount() {
		return completedChallengesCount;
	}

	public int getCompletedProgress() {
		return completedProgress;
	}

	/**
	 * Returns a primitive long, so an unset id reads as 0 rather than null.
	 */
	public long getId() {
		return id;
	}

	public Image getImage() {
		return image;
	}

	public String getIntroMessageStarted() {
		return introMessageStarted;
	}

	public String getIntroMessageUnlock() {
		return introMessageUnlock;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Promotion> getPromotions() {
		return promotions;
	}

	public boolean getStarted() {
		return started;
	}

	public Date getStartedAt() {
		return startedAt;
	}

	/**
	 * May return null when no vote total was supplied.
	 */
	public Long getTotalVotes() {
		return totalVotes;
	}

	public Type getType() {
		return type;
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context.
	 */
	public void refresh() {
		// Same detached-entity guard as delete; refresh reloads the fields through the DAO.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.refresh(this);
	}

	public void setAdventureDetails(String adventureDetails) {
		this.adventureDetails = adventureDetails;
	}

	public void setAllChallengesCount(int allChallengesCount) {
		this.allChallengesCount = allChallengesCount;
	}

	public void setBadgeImage(String badgeImage) {
		this.badgeImage = badgeImage;
	}

	public void setCardImage(String cardImage) {
		this.cardImage = cardImage;
	}

	public void setChallengesCount(Integer challengesCount) {
		this.challengesCount = challengesCount;
	}

	public void setChapters(List<Chapter> chapters) {
		this.chapters = chapters;
	}

	public void setColors(List<String> colors) {
		this.colors = colors;
	}

	public void setCompleted(boolean completed) {
		this.completed = completed;
	}

	public void setCompletedChallengesCount(int completedChallengesCount) {
		this.completedChallengesCount = completedChallengesCount;
	}

	public void setCompletedProgress(int completedProgress) {
		this.completedProgress = completedProgress;
	}

	/**
	 * Changing the id after attaching alters which row update and delete address through the DAO.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setIntroMessageStarted(String introMessageStarted) {
		this.introMessageStarted = introMessageStarted;
	}

	public void setIntroMessageUnlock(String introMessageUnlock) {
		this.introMessageUnlock = introMessageUnlock;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPromotions(ArrayList<Promotion> promotions) {
		this.promotions = promotions;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public void setStartedAt(Date startedAt) {
		this.startedAt = startedAt;
	}

	public void setTotalVotes(Long totalVotes) {
		this.totalVotes = totalVotes;
	}

	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context.
	 */
	public void update() {
		// Same guard again; update writes the current field values through the DAO.
		if (myDao == null) {
			throw new DaoException("Entity is detached from DAO context");
		}
		myDao.update(this);
	}

}
