/*
 * Lists the knowledge UI scenes, with SCENE_NONE meaning no scene.
 */
package knowledge.ui;

public enum SceneType {
  SCENE_NONE,
  SCENE_HOME,
  SCENE_ARTICLE_LIST,
  SCENE_CATEGORY_DETAIL,
  SCENE_ARTICLE_DETAIL,
  SCENE_SEARCH;
}
