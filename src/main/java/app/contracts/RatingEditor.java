package app.contracts;

import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Interface that describes a component which can update ratings from either user input or code.
 */
public interface RatingEditor {
    /**
     * Update the rating by the input.
     *
     * @param value The rating value.
     */
    void setRating(Float value);

    /**
     * Update the UserVintage object.
     *
     * @param userVintage The UserVintage object.
     */
    void setUserVintage(UserVintage userVintage);

    /**
     * Update the rating by the input.
     *
     * @param value         The rating value.
     * @param fromUserInput If this update was initiated by the user.
     */
    void setRatingAndFlag(Float value, boolean fromUserInput);

    /**
     * Removes the current rating; unlike the setters it takes no value.
     */
    void clearRating();

    /**
     * Update the rating by the input.
     *
     * @param rating        The rating value.
     * @param animated      If the rating should animate as it changes to the rating
     * @param fromUserInput If this update was initiated by the user
     * @param isNewInput    Whether this is a new input compared to last time.
     */
    void updateRating(Float rating, boolean animated, boolean fromUserInput, boolean isNewInput);
}
