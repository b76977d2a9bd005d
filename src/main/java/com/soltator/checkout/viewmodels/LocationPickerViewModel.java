/*
 * Holds the REST service and two LiveData fields, pickupLocations and addressFormat, for the
 * location picker. Nothing in this class issues a request or sets either value.
 */
package com.soltator.checkout.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.restmanager.vivinomodels.PickupLocations;
import com.soltator.retrofit.SoltatorGoRestInterface;

public class LocationPickerViewModel extends ViewModel {
    public SoltatorGoRestInterface service;
    public MutableLiveData<PickupLocations> pickupLocations = new MutableLiveData<>();
    public MutableLiveData<AddressFormat> addressFormat = new MutableLiveData<>();

    /**
     * The no-argument form leaves service null.
     */
    public LocationPickerViewModel() {
        super();
    }

    public LocationPickerViewModel(SoltatorGoRestInterface restInterface) {
        super();
        this.service = restInterface;
    }
}
