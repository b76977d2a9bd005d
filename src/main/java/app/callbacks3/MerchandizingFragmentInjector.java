/*
 * Contract through which a component injects dependencies into a MerchandizingFragment.
 */
package app.callbacks3;

import com.soltator.marketsection.MerchandizingFragment;

public interface MerchandizingFragmentInjector
{
	void inject( MerchandizingFragment fragment );
}
