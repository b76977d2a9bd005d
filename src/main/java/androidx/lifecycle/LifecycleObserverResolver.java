/*
 * Decides for each observer class whether lifecycle callbacks go through generated adapter classes
 * or through reflection, caching the answer per class in two static maps. resolveKind first looks
 * for an adapter class in the observer's package, named after its nested class name plus
 * "_LifecycleAdapter"; failing that, a class with no lifecycle methods of its own gathers the
 * adapter constructors of its observer superclass and interfaces. newAdapterInstance then builds
 * one adapter from a cached constructor.
 */
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverResolver {

    /**
     * Adapter constructors per observer class, present only for classes resolved as kind 2; a
     * class built from its supertypes holds one constructor per contributing supertype.
     */
    public static HashMap<Class<?>, List<Constructor<? extends GeneratedAdapter>>> generatedConstructors = new HashMap<>();
    /**
     * Resolved kind per class, so each class is examined once and recursive calls for shared
     * supertypes reuse the answer.
     */
    public static HashMap<Class<?>, Integer> generatedKinds = new HashMap<>();

    /**
     * All reflective failures, including an exception thrown inside the adapter constructor, are
     * rethrown unchecked as RuntimeException.
     */
    public static GeneratedAdapter newAdapterInstance(final Constructor<? extends GeneratedAdapter> adapterConstructor, final Object observer) {
        try {
            return adapterConstructor.newInstance(observer);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Dots become underscores: "Outer.Inner" yields "Outer_Inner_LifecycleAdapter".
     */
    public static String adapterClassName(final String className) {
        return className.replace(".", "_") + "_LifecycleAdapter";
    }

    // Returns 1 when callbacks are found by reflection, 2 when generated adapter constructors are used.
    public static int resolveKind(final Class<?> klass) {
        Integer kind = generatedKinds.get(klass);
        if (kind != null) return kind;
        int type = 1;
        final String canonicalName = klass.getCanonicalName();
        if (canonicalName != null) {
            List<Constructor<? extends GeneratedAdapter>> constructors = null;
            Constructor<? extends GeneratedAdapter> constructor;
            try {
                // The package prefix is cut from the canonical name and put back after renaming:
                // "a.b.Outer.Inner" becomes "a.b.Outer_Inner_LifecycleAdapter"; a class without a
                // package keeps its name unchanged.
                Package klassPackage = klass.getPackage();
                String fullPackage = klass.getCanonicalName();
                final String packageName = klassPackage != null ? klassPackage.getName() : "";
                if (!packageName.isEmpty()) {
                    fullPackage = fullPackage.substring(packageName.length() + 1);
                }
                String adapterName = adapterClassName(fullPackage);
                String realName = (!packageName.isEmpty() ? packageName + "." : "") + adapterName;
                final Class<? extends GeneratedAdapter> aClass = (Class<? extends GeneratedAdapter>) Class.forName(realName);
                // An adapter class that exists but lacks a constructor taking exactly the observer
                // class is an error, not a fallback to reflection.
                constructor = aClass.getDeclaredConstructor(klass);
                // Opening access lets a non-public adapter constructor be called later by
                // newAdapterInstance.
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
            } catch (ClassNotFoundException e) {
                // No adapter class means the supertypes are tried below.
                constructor = null;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            }
            if (constructor != null) {
                generatedConstructors.put(klass, Collections.singletonList(constructor));
                type = 2;
            } else {
                final ClassesInfoCache infoCache = ClassesInfoCache.sInstance;
                // A class declaring lifecycle methods of its own keeps kind 1, even if its
                // supertypes have adapters.
                final boolean hasLifecycleMethods = infoCache.hasLifecycleMethods(klass);
                if (!hasLifecycleMethods) {
                    final Class<?> superclass = klass.getSuperclass();
                    if (superclass != null && LifecycleObserver.class.isAssignableFrom(superclass)) {
                        // One reflective supertype makes the whole class reflective.
                        if (resolveKind(superclass) == 1) {
                            generatedKinds.put(klass, Integer.valueOf(type));
                            return type;
                        }
                        // A copy is taken because the superclass may hold an immutable singleton
                        // list, which addAll below would reject.
                        constructors = new ArrayList<>(generatedConstructors.get(superclass));
                    }
                    final Class<?>[] interfaces = klass.getInterfaces();
                    final int length = interfaces.length;
                    for (int i = 0; i < length; i++) {
                        Class<?> intrface = interfaces[i];
                        if (intrface != null && LifecycleObserver.class.isAssignableFrom(intrface)) {
                            if (resolveKind(intrface) == 1) {
                                generatedKinds.put(klass, Integer.valueOf(type));
                                return type;
                            }
                            if (constructors == null) constructors = new ArrayList<>();
                            constructors.addAll(generatedConstructors.get(intrface));
                        }
                    }
                    // Still null when no supertype is an observer, so the class stays kind 1.
                    if (constructors != null) {
                        generatedConstructors.put(klass, constructors);
                        type = 2;
                    }
                }
            }
        }
        generatedKinds.put(klass, Integer.valueOf(type));
        return type;
    }
}
