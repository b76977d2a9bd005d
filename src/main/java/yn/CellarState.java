package yn;

import com.soltator.databasemanager.othermodels.WineSweetness;

/**
 * Sweetness column of a wine, stored as the sweetness number.
 */
public class CellarState {

    public WineSweetness convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : WineSweetness.get(databaseValue);
    }

    public Integer convertToDatabaseValue(WineSweetness entityProperty) {
        return entityProperty == null ? null : entityProperty.number();
    }
}
