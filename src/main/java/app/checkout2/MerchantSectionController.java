/*
 * Fills the merchant section of a checkout screen from the cart's merchant: logo, name, country
 * with flag, links to the impressum and terms, and a link to producer and importer addresses. The
 * constructor looks up the child views once. bind then resets them and shows only the parts whose
 * data is present. The whole section is hidden when the cart has no merchant or the merchant is
 * hidden. Link clicks cast the context to PageHost, so the context must implement it.
 */
package app.checkout2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.checkout.R;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;
import com.soltator.views.ViewUtils;

import java.util.Iterator;

import com.squareup.picasso.Transformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.util2.CountryQueries;
import app.contracts.PageHost;

public final class MerchantSectionController
{
	public final Context context;
	public final CartBackend cart;
	public final View view;
	public final ImageView logo;
	public final TextView name;
	public final TextView country;
	public final TextView impressum;
	public final TextView terms;
	public final TextView addresses;

	public MerchantSectionController(Context context, CartBackend cart, View view)
	{
		this.context = context;
		this.cart = cart;
		this.view = view;
		this.logo = (ImageView) view.findViewById(R.id.merchant_logo);
		this.name = (TextView) view.findViewById(R.id.merchant_name);
		this.country = (TextView) view.findViewById(R.id.merchant_country);
		this.impressum = (TextView) view.findViewById(R.id.merchant_impressum);
		this.terms = (TextView) view.findViewById(R.id.merchant_terms_and_conditions);
		this.addresses = (TextView) view.findViewById(R.id.producer_and_importer_addresses);
	}

	public final void bind()
	{
		// The same placeholder serves as the reset image and, below, as the loading and error
		// image of the logo request.
		int icon = R.drawable.thumbnail_placeholder_square;

		// Resetting the logo, name and optional links first stops a previous bind's values from
		// showing when this cart lacks them.
		this.logo.setImageResource(icon);

		this.name.setText(null);

		this.impressum.setVisibility(View.GONE);
		this.terms.setVisibility(View.GONE);
		this.addresses.setVisibility(View.GONE);

		// Show the section only for a merchant that is present and not hidden.
		if ((this.cart.merchant != null) && (!this.cart.merchant.hidden))
		{
			this.view.setVisibility(View.VISIBLE);

			WineImageBackend image = this.cart.merchant.image;

			// Set the merchant's logo if there is one.
			if ((image != null) && (image.variations != null) && (image.variations.medium_square != null))
			{
				Picasso imageLoader = Picasso.get();
				RequestCreator imageRequest = imageLoader.load(this.cart.merchant.image.variations.medium_square);

				imageRequest.placeholder(icon);
				imageRequest.error(icon);
				// noFade skips the fade-in, and fit with centerCrop scales the image to fill the
				// view's measured bounds, cropping the overflow.
				imageRequest.noFade();
				imageRequest.fit();
				imageRequest.centerCrop();

				Transformation transformation = PicassoHelper.profileImageTransformation;

				imageRequest.transform(transformation);
				imageRequest.into(this.logo, null);
			}

			// Set the merchant's name.
			if (!TextUtils.isEmpty(this.cart.merchant.getName()))
				this.name.setText(this.cart.merchant.getName());

			// Set the link to the merchant's impressum.
			if (this.cart.merchant.impressum_url != null)
			{
				this.impressum.setVisibility(View.VISIBLE);
				// The lambda reads the URL when the link is clicked, not when it is bound.
				this.impressum.setOnClickListener(v -> LegalTermsHelper.openUrl((PageHost) this.context, this.cart.merchant.impressum_url));
			}

			// Set the link to the merchant's terms and conditions.
			if (this.cart.merchant.tos_url != null)
			{
				this.terms.setVisibility(View.VISIBLE);
				this.terms.setOnClickListener(v -> LegalTermsHelper.openUrl((PageHost) this.context, this.cart.merchant.tos_url));
			}

			// Set the merchant's country name next to the drawable of the country's flag image.
			if (this.cart.merchant.getCountry() != null)
			{
				this.country.setText(CountryQueries.getCountryNameByCode(this.cart.merchant.getCountry()));

				Drawable drawable = ViewUtils.getCountryFlagDrawable(this.context, this.cart.merchant.getCountry());

				this.country.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}

			// Show the addresses link once any item carries an importer or producer address.
			if (this.cart.items != null)
			{
				Iterator<CartItemBackend> iterator = this.cart.items.iterator();

				CheckoutPrice price;

				// When the items run out without a match, the loop returns from bind and leaves
				// the addresses link hidden; items with no price are skipped.
				do
				{
					if (!iterator.hasNext())
					{
						return;
					}

					CartItemBackend item = iterator.next();

					price = item.price;

					// Either address is enough. For example, with a first item that has no price
					// and a second that has only a producer address, the loop breaks on the
					// second.
					if (price != null && !TextUtils.isEmpty(price.importer_address))
					{
						break;
					}

					if (price != null && !TextUtils.isEmpty(item.price.producer_address))
					{
						break;
					}
				}
				while (true);

				this.addresses.setVisibility(View.VISIBLE);
				this.addresses.setOnClickListener(new com.facebook.ClickDispatcher(this, 26));
			}
		}
		else
		{
			this.view.setVisibility(View.GONE);
		}
	}
}
