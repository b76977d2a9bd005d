/*
 * Request body for creating a user; the fields keep snake_case names so a field-name serializer
 * such as Gson emits them as the keys.
 */
package com.soltator.requestbodies;

import com.soltator.restmanager.jsonModels.Address;

public class CreateNewUserBody {

    private final String email;
    private final String password;
    private final String first_name;
    private final String last_name;
    /**
     * Every new user is sent with visibility "all"; no constructor argument changes it.
     */
    private final String visibility = "all";
    private final Address address;
    private final String image;
    private final String language;
    private final boolean subscribe_me;

    public CreateNewUserBody(String email, String password, String firstName, String lastName, String image, String state, String country, String language, boolean subscribeMe) {
        this.email = email;
        this.password = password;
        this.first_name = firstName;
        this.last_name = lastName;
        // State and country go into a fresh Address that the body owns; no other Address fields
        // are set.
        this.address = new Address();
        this.address.setCountry(country);
        this.address.setState(state);
        this.image = image;
        this.language = language;
        this.subscribe_me = subscribeMe;
    }
}
