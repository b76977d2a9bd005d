/*
 * Injects dependencies into a TopRatedFragment; HiltFragmentBase casts its component to this type.
 */
package profile;

import com.soltator.profile.TopRatedFragment;

public interface TopRatedFragmentInjector
{
  public void inject(TopRatedFragment paramObject);
}
