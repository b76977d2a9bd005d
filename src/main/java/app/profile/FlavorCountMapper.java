/*
 * Maps a FlavorKeywordAndGroup to its flavor keyword's count; an item of another type fails the
 * cast.
 */
package app.profile;

import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;

import java.util.function.ToIntFunction;

public final class FlavorCountMapper implements ToIntFunction
{
    @Override
    public final int applyAsInt( Object item )
    {
        FlavorKeywordAndGroup keywordGroup = (FlavorKeywordAndGroup) item;
        return keywordGroup.flavorKeyword.count;
    }
}
