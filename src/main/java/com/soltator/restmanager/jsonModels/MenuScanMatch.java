/*
 * One OCR line from a scanned wine menu, paired with the vintage matched to it, shown through
 * WineListItem and passed between components as a Parcelable. Gson fills id, line, text,
 * bounding_area and vintage, and callers later set the rank color, screen rect and badge text.
 * Parceling writes only the vintage's id, and unparceling reloads the vintage from the local
 * vintage DAO, so the restored vintage depends on that record being stored locally.
 */
package com.soltator.restmanager.jsonModels;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.ArrayList;

import app.core.DatabaseHelper;
import app.model.badge.WineListItem;

/**
 * Menu scan match.
 *
 * @param <T> Should ALWAYS be vintage.
 */
public class MenuScanMatch<T extends Vintage> implements WineListItem, Parcelable {

    /**
     * Parcelable needs this static CREATOR; it uses raw types, so restored objects have no type
     * argument.
     */
    public static final Creator<MenuScanMatch> CREATOR = new Creator<MenuScanMatch>() {

        @Override
        public MenuScanMatch createFromParcel(Parcel source) {
            return new MenuScanMatch(source);
        }

        @Override
        public MenuScanMatch[] newArray(int size) {
            return new MenuScanMatch[size];
        }
    };

    private static final long serialVersionUID = 4412752260697723328L;

    // Ocr data
    @SerializedName("id")
    private int id;

    @SerializedName("line")
    private int line;

    @SerializedName("text")
    private String text;

    @SerializedName("bounding_area")
    private ArrayList<ArrayList<Float>> boundingArea;

    // Api data
    @SerializedName("vintage")
    private T vintage;

    private int rankColor;
    private Rect rect;
    private String badgeText;

    public MenuScanMatch() {
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    @Override
    public ArrayList<ArrayList<Float>> getBoundingArea() {
        // Stores an empty list on first access, so later calls return the same list and callers
        // never get null.
        if (boundingArea == null) {
            boundingArea = new ArrayList<>();
        }
        return boundingArea;
    }

    public void setBoundingArea(ArrayList<ArrayList<Float>> boundingArea) {
        this.boundingArea = boundingArea;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    @Override
    public int getRankColor() {
        return rankColor;
    }

    @Override
    public void setRankColor(int rankColor) {
        this.rankColor = rankColor;
    }

    @Override
    public Float getRating() {
        // Null when there is no vintage or it has no local statistics; otherwise the local ratings
        // average.
        if (vintage != null && vintage.getLocal_statistics() != null) {
            return vintage.getLocal_statistics().getRatings_average();
        }
        return null;
    }

    @Override
    public Rect getRect() {
        return rect;
    }

    @Override
    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public T getVintage() {
        return vintage;
    }

    public void setVintage(T vintage) {
        this.vintage = vintage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.line);
        dest.writeString(this.text);
        dest.writeList(this.boundingArea);
        // A missing vintage is written as id 0, so the reader always finds a long at this
        // position.
        if (vintage != null) {
            dest.writeLong(this.vintage.getId());
        } else {
            dest.writeLong(0L);
        }
        dest.writeInt(this.rankColor);
        // badgeText is never written, so it is null after unparceling.
        dest.writeParcelable(this.rect, PARCELABLE_WRITE_RETURN_VALUE);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing the order on one side
     * only shifts every later field.
     */
    private MenuScanMatch(Parcel in) {
        this.id = in.readInt();
        this.line = in.readInt();
        this.text = in.readString();
        // ArrayList's class loader is enough for the nested lists of Float that writeList stored.
        this.boundingArea = in.readArrayList(new ArrayList().getClass().getClassLoader());
        // The id is looked up in the local DAO, and the id 0 written for a missing vintage is also
        // passed to load. The unchecked cast relies on T being the Vintage type that load returns.
        this.vintage = (T) DatabaseHelper.getVintageDao2().load(in.readLong());
        this.rankColor = in.readInt();
        this.rect = in.readParcelable(Rect.class.getClassLoader());
    }
}
