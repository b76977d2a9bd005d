/*
 * Lifecycle contract: show and hide notifications, plus binding and unbinding a FilterTabs
 * instance.
 */
package app.ui.contracts;

import filters.FilterTabs;

public interface SceneModel<T>
{
	void onShow();

	void onHide();

	void bindView(FilterTabs filterTabs);

	void unbindView(FilterTabs filterTabs);
}
