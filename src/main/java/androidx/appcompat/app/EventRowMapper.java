package androidx.appcompat.app;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.DaoException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Registers several DAO classes with a DAO master in one call, in the order given, as the master's
 * own registerDaoClass does for one.
 */
public final class EventRowMapper {

    private EventRowMapper() {
    }

    @SafeVarargs
    public static void registerDaoClasses(AbstractDaoMaster master, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        try {
            // registerDaoClass is protected on the master, so it is reached by reflection.
            Method register = AbstractDaoMaster.class.getDeclaredMethod("registerDaoClass", Class.class);
            register.setAccessible(true);
            for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
                register.invoke(master, daoClass);
            }
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new DaoException("Could not register DAO classes", e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new DaoException("Could not register DAO classes", cause);
        }
    }
}
