/*
 * Holds shared components built from a Builder: the app config, copied at construction, and a Rule
 * array of plugins.
 */
package core.components;

import app.util2.AppConfig;

import logging.Logger;
import logging.LoggerFactory;

import chat.session.Rule;

public final class ComponentHolder {
  public static final Logger logger = LoggerFactory.create(ComponentHolder.class, null);

  public final AppConfig config;

  /**
   * Starts as an empty array and is not final, so callers can replace it.
   */
  public Rule[] plugins = new Rule[0];
  
  public ComponentHolder(Builder builder) {
    this.config = builder.config;
  }

  public static final class Builder {
    public AppConfig config;
  }
}
