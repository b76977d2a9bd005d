/*
 * Holds the client settings plus the category group and root category names that ClientProvider
 * logs when connecting; only categoryGroupName can be reassigned.
 */
package knowledge.ui;

import support.ClientSettings;

public final class ClientConfig {
  public final ClientSettings settings;
  public String categoryGroupName;
  public final String rootCategoryName;

  public ClientConfig(ClientSettings settings, String categoryGroupName, String rootCategoryName) {
    this.settings = settings;
    this.categoryGroupName = categoryGroupName;
    this.rootCategoryName = rootCategoryName;
  }
}
