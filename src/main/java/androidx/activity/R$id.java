/*
 * Holds the generated integer resource id for the view tree's back-pressed dispatcher owner.
 */
package androidx.activity;

public final class R$id {
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131365211;

    private R$id() {}
}
