/*
 * Extends the Merchant model with payment and shipping options, an image, legal page URLs and a
 * hidden flag. The constructor stamps a creation time, and getCopy builds a partial copy with a
 * fresh image object.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Merchant;

import java.util.Date;

public class MerchantBackend extends Merchant {
    public PaymentOptionsBackend payment_options;
    public ShippingOptionsBackend shipping_options;
    public WineImageBackend image;
    public String tos_url;
    public String impressum_url;
    public boolean hidden;



    /**
     * Gson uses this no-arg constructor when parsing, so parsed merchants also get this timestamp
     * before their fields are filled.
     */
    public MerchantBackend () {
        // The creation date is set from the current wall-clock time.
        this.setCreated(new Date(System.currentTimeMillis()));
    }
    
    /**
     * Copies id, name, description, country, state, status, and the image with its five variation
     * strings into new objects. payment_options, shipping_options, tos_url, impressum_url and
     * hidden are not copied, so they keep their defaults of null and false. The copy's created
     * date is the time of copying, not the source's.
     */
    public MerchantBackend getCopy() {
        MerchantBackend merchantBackend = new MerchantBackend();
        merchantBackend.setId(getId());
        merchantBackend.setName(getName());
        merchantBackend.setDescription(getDescription());
        merchantBackend.setCountry(getCountry());
        merchantBackend.setState(getState());
        merchantBackend.setStatus(getStatus());
        if (this.image != null) {
            WineImageBackend wineImageBackend = new WineImageBackend();
            wineImageBackend.setLocation(image.getLocation());
            if (this.image.variations != null) {
                ImageVariations imageVariations = new ImageVariations();
                wineImageBackend.variations = imageVariations;
                imageVariations.large = image.variations.large;
                imageVariations.medium = image.variations.medium;
                imageVariations.small = image.variations.small;
                imageVariations.medium_square = image.variations.medium_square;
                imageVariations.small_square = image.variations.small_square;
            }
            merchantBackend.image = wineImageBackend;
        }
        return merchantBackend;
    }
}
