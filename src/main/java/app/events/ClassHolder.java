/*
 * Carries a raw Class object in a final field for receivers.
 */
package app.events;

public final class ClassHolder {

    public final Class clazz;

    public ClassHolder(Class cls) {
        this.clazz = cls;
    }
}
