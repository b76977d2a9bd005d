package com.soltator.requestbodies;

/**
 * Sets the drinking window of a user vintage.
 */
public class EditDrinkingWindowBody {

    public DrikingWindow drinking_window;

    public EditDrinkingWindowBody(DrikingWindow drinkingWindow) {
        drinking_window = drinkingWindow;
    }

    /**
     * The years between which the wine is best drunk.
     */
    public static class DrikingWindow {
        public Integer start_year;
        public Integer end_year;

        public DrikingWindow(Integer startYear, Integer endYear) {
            start_year = startYear;
            end_year = endYear;
        }
    }
}
