package androidx.appcompat.app;

import com.soltator.databasemanager.vivinomodels.Vintage;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Query conditions many screens share.
 */
public final class QueryConditions {

    private QueryConditions() {
    }

    /**
     * The condition that the vintage id column holds this vintage's id.
     */
    public static WhereCondition vintageIdEquals(Vintage vintage, Property vintageIdProperty) {
        return vintageIdProperty.eq(vintage.getId());
    }
}
