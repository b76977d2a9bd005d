/*
 * Holds three integer resource ids. They are set in a static block, so they are not compile-time
 * constants and callers read them here instead of inlining them.
 */
package androidx.fragment;

public final class R$id {
   public static final int fragment_container_view_tag;
   public static final int special_effects_controller_view_tag;
   public static final int visible_removing_fragment_view_tag;

   static {
      fragment_container_view_tag = 2131362980;
      special_effects_controller_view_tag = 2131364547;
      visible_removing_fragment_view_tag = 2131365228;
   }

   private R$id() {
   }
}
