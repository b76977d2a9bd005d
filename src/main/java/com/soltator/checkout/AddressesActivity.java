/*
 * Lists the producer and importer addresses for the items of one shopping cart. The cart is found
 * through CartManager by the "ARG_SHOPPING_CART_ID" extra, which is 0 if absent. Each item with a
 * price and at least one non-empty address gets an address_item row in the addresses container.
 * The row shows the winery, the vintage name and only the address lines that are present.
 */
package com.soltator.checkout;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;

import java.util.Iterator;

import app.util2.CartManager;

public class AddressesActivity extends BaseActivity
{

	public AddressesActivity()
	{
	}

	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.activity_addresses);
		CartBackend cartbackend = CartManager.findCartById(getIntent().getLongExtra("ARG_SHOPPING_CART_ID", 0L));
		ViewGroup viewgroup = (ViewGroup)findViewById(R.id.addresses);
		Iterator iterator = cartbackend.items.iterator();
		// Loops until hasNext is false; continue skips an item without adding a row.
		do
		{
			if (!iterator.hasNext())
				break;
			CartItemBackend cartitembackend = (CartItemBackend)iterator.next();
			LayoutInflater layoutinflater = LayoutInflater.from(this);
			CheckoutPrice checkoutprice = cartitembackend.price;
			// Skips items with no price, or whose producer and importer addresses are both empty;
			// for example, a price with only an importer address still gets a row.
			if (checkoutprice == null || TextUtils.isEmpty(cartitembackend.price.importer_address) && TextUtils.isEmpty(cartitembackend.price.producer_address))
			{
				continue;
			}
			// Inflated without attaching, so the container supplies layout params, then added
			// explicitly at the end of the loop.
			View view = layoutinflater.inflate(R.layout.address_item, viewgroup, false);
			((TextView)view.findViewById(R.id.winery_name)).setText(cartitembackend.vintage.wine.winery.getName());
			((TextView)view.findViewById(R.id.wine_name_and_year)).setText(cartitembackend.vintage.getName());
			if (!TextUtils.isEmpty(cartitembackend.price.producer_address))
			{
				TextView producedByView = (TextView)view.findViewById(R.id.produced_by);
				// Each line stays as the layout has it unless it has an
				// address.
				producedByView.setVisibility(View.VISIBLE);
				producedByView.setText(getString(R.string.produced_by, new Object[] {
				    cartitembackend.price.producer_address
				}));
			}
			if (!TextUtils.isEmpty(cartitembackend.price.importer_address))
			{
				TextView importedByView = (TextView)view.findViewById(R.id.imported_by);
				importedByView.setVisibility(View.VISIBLE);
				importedByView.setText(getString(R.string.imported_by, new Object[] {
				    cartitembackend.price.importer_address
				}));
			}
			viewgroup.addView(view);
		} while (true);
	}
}
