/*
 * Keeps the app's adventures (chapters of wine challenges) in memory as a singleton list and works
 * out which chapters are unlocked, which challenges are active and how far each adventure has
 * progressed. updateAdventure merges incoming entries into that list, then fills in images and
 * recomputes unlock state. triggerChallenges is the main flow: it fetches taste data for a logged
 * wine, checks every active challenge's requirements against that wine, marks the matches
 * completed and hands each match to applyProgress. applyProgress updates the stored entries,
 * recomputes unlock state and queues a background job that carries the progress. The instance's
 * monitor guards the shared list, and the static helpers that touch it lock the same monitor
 * through getInstance.
 */
package adventure2;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.Dependency;
import com.soltator.databasemanager.othermodels.Progress.ProgressStatus;
import com.soltator.databasemanager.othermodels.Promotion;
import com.soltator.databasemanager.othermodels.Promotion.PromotionType;
import com.soltator.databasemanager.othermodels.Requirement;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Adventure.Type;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.GrapeToVintage;
import com.soltator.databasemanager.vivinomodels.GrapeToVintageDao;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.TasteCharacteristics.Structure;
import com.soltator.jsonModels.WineAdventure.ImageBackend;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventureBackend;
import com.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.UpdateUserAdventureWorker;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.util2.Factorial;
import app.comparators.PriceComparator;
import androidx.core.util.Pair;

import app.core.DatabaseHelper;
import app.dispatch.DispatchListener;
import app.network3.UserSession;

import retrofit2.Response;

public final class AdventureManager
{
    public static final Factorial factorial = new Factorial(4);
    /**
     * Orders the lists returned by getStartedAdventures and getCompletedAdventures.
     */
    public static final PriceComparator adventureComparator = new PriceComparator(7);

    /**
     * Created lazily by getInstance on its first call.
     */
    public static AdventureManager instance;

    /**
     * The in-memory store that every lookup searches linearly by adventure id. Code outside the
     * instance's synchronized methods should lock the manager before touching it, as applyProgress
     * does. updateAdventure removes any entry with a matching id before adding, which keeps one
     * entry per id.
     */
    public final ArrayList<UserAdventure> userAdventures = new ArrayList<>();

    public static void prepareImages(final UserAdventure userAdventure)
    {
        // The image object is built only once. If an image already exists it is kept, even when
        // the badge or card strings have changed since it was built.
        if (userAdventure.adventure.image == null)
        {
            userAdventure.adventure.image = new ImageBackend();
            if (userAdventure.adventure.badgeImage != null)
            {
                userAdventure.adventure.image.badge = Uri.parse(userAdventure.adventure.badgeImage);
            }
            if (userAdventure.adventure.cardImage != null)
            {
                userAdventure.adventure.image.card = Uri.parse(userAdventure.adventure.cardImage);
            }
        }
    }

    /**
     * Replaces the stored entry that has the same adventure id and appends the result at the end
     * of the list, so re-adding an adventure moves it last.
     */
    public synchronized void updateAdventure(final UserAdventure userAdventure)
    {

        for (final UserAdventure i : userAdventures)
        {
            if (i.adventure.id == userAdventure.adventure.id)
            {
                // When the incoming entry carries details, its counts are copied onto the stored
                // Adventure and the entry adopts that stored object. The stored chapters and
                // challenge completion dates therefore survive. Without details, the incoming
                // Adventure replaces the stored one outright.
                if (userAdventure.adventure.adventureDetails != null)
                {
                    copyProgress(userAdventure.adventure, i.adventure);
                    userAdventure.adventure = i.adventure;
                }
                // Removing inside the for-each loop is safe only because the break follows at
                // once; iterating further after the removal would throw
                // ConcurrentModificationException.
                userAdventures.remove(i);
                break;
            }
        }

        // Both steps run on every update, so freshly added entries have images, active flags and
        // progress counts before any lookup sees them.
        prepareImages(userAdventure);
        updateUnlockStatus(userAdventure);
       
        userAdventures.add(userAdventure);
    }

    /**
     * Filters the list passed in, which shadows the field of the same name, not the stored list.
     */
    public synchronized ArrayList<UserAdventure> getStartedAdventures(final List<UserAdventure> userAdventures)
    {
        final ArrayList<UserAdventure> result = new ArrayList<>(userAdventures.size());
        for (final UserAdventure i : userAdventures)
        {
            // Entries with no progress are skipped. A STARTED entry that isCompleted reports as
            // done is left out, so no entry lands in both this list and the completed list.
            if (i.progress != null && ProgressStatus.STARTED.equals(i.progress.status) && !isCompleted(i))
            {
                result.add(i);
            }
        }

        Collections.sort(result, adventureComparator);

        return result;
    }

    /**
     * Uses isCompleted alone, so an entry counts as completed either through its COMPLETED status
     * or through the adventure's completed flag.
     */
    public synchronized ArrayList<UserAdventure> getCompletedAdventures(final List<UserAdventure> userAdventures)
    {
        final ArrayList<UserAdventure> result = new ArrayList<>(userAdventures.size());
        for (final UserAdventure i : userAdventures)
        {
            if (isCompleted(i))
            {
                result.add(i);
            }
        }

        Collections.sort(result, adventureComparator);

        return result;
    }

    /**
     * Locks like the other lookups. Returns null when no entry has this id.
     */
    public synchronized Adventure getAdventure(final long groupId)
    {
        for (UserAdventure i : userAdventures)
        {
            if (i.adventure.id == groupId)
            {
                return i.adventure;
            }
        }
        return null;
    }

    /**
     * Returns null when the adventure is unknown, has no chapters, or has no chapter with this id.
     */
    public synchronized Chapter getChapter(final long groupId, final long chapterId)
    {
        for (UserAdventure i : userAdventures)
        {
            if (i.adventure.id == groupId)
            {
                if (i.adventure.chapters != null)
                {
                    for (final Chapter j : i.adventure.chapters)
                    {
                        if (j.id == chapterId)
                        {
                            return j;
                        }
                    }
                }

            }
        }

        return null;
    }

    /**
     * Returns the chapter that follows chapterId in list order. It returns null when chapterId is
     * the last chapter or is not found.
     */
    public synchronized Chapter getNextChapter(final long groupId, final long chapterId)
    {
        for (UserAdventure i : userAdventures)
        {
            if (i.adventure.id == groupId)
            {
                if (i.adventure.chapters != null)
                {
                    for (int j = 0, size = i.adventure.chapters.size(); j < size; j++)
                    {
                        if (i.adventure.chapters.get(j).id == chapterId)
                        {
                            // The pre-increment moves to the following index. With chapters A, B,
                            // C and the id of C, j becomes 3, which equals size, so the result is
                            // null.
                            if (++j < size)
                            {
                                return i.adventure.chapters.get(j);
                            }
                            else
                            {
                                return null;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public synchronized UserAdventure getUserAdventure(final long adventureId)
    {
        for (final UserAdventure i : userAdventures)
        {
            if (i.adventure.id == adventureId)
            {
                return i;
            }
        }

        return null;
    }

    /**
     * Returns a raw ArrayList that holds UserAdventure entries chosen by isEligibleForEngagement.
     */
    public final synchronized ArrayList getEligibleAdventures()
    {
        final ArrayList<UserAdventure> result = new ArrayList<>();
        for (final UserAdventure i : userAdventures)
        {
            if (isEligibleForEngagement(i))
            {
                result.add(i);
            }

        }

        return result;
    }

    /**
     * True only for dates in the window from five seconds ago up to now. A date 3 s old passes,
     * one 6 s old fails, and one 1 s in the future fails the first time check.
     */
    public static boolean isRecent(final Date date)
    {
        final long currentTime = System.currentTimeMillis();
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, -5);
        return date != null && currentTime >= date.getTime() && calendar.getTime().getTime() <= date.getTime();
    }

    /**
     * Copies the two counters from source onto target. The stored entry with target's id then gets
     * target as its Adventure, and completion dates from the old chapters are carried over by
     * challenge id.
     */
    public synchronized void copyProgress(final Adventure source, final Adventure target)
    {
        target.challengesCount = source.challengesCount;
        target.totalVotes = source.totalVotes;

        for (UserAdventure i : userAdventures)
        {
            if (i.adventure.id == target.id)
            {
                // Dates are keyed by challenge id, so they are restored even when target holds
                // different Chapter or Challenge objects than the old entry.
                final SparseArray<Date> completedChallenges = new SparseArray<>();
                if (i.adventure.chapters != null)
                {
                    for (final Chapter j : i.adventure.chapters)
                    {
                        if (j.challenges != null)
                        {
                            for (final Challenge k : j.challenges)
                            {
                                completedChallenges.put(k.id, k.completedDate);
                            }
                        }
                    }
                }

                i.adventure = target;

                // Only when some challenge was recorded are dates written back. A challenge in
                // target with no recorded id gets null, because SparseArray.get returns null for a
                // missing key.
                if (completedChallenges.size() > 0 && i.adventure.chapters != null)
                {
                    for (final Chapter j : i.adventure.chapters)
                    {
                        if (j.challenges != null)
                        {
                            for (final Challenge k : j.challenges)
                            {
                                k.completedDate = completedChallenges.get(k.id);
                            }
                        }
                    }
                }

                break;
            }
        }
    }

    /**
     * Matches every active challenge whose action equals action against the logged wine. It marks
     * each match completed and records progress for it, and returns the matched adventure and
     * challenge pairs.
     */
    public ArrayList<Pair<UserAdventure, Challenge>> triggerChallenges(UserVintage userVintage, final Challenge.Action action)
    {
        // A user vintage with no local vintage can match nothing, so no network calls are made.
        final Vintage vintage = userVintage.getLocal_vintage();
        if (vintage == null)
        {
            return new ArrayList<>();
        }

        final Wine wine = vintage.getLocal_wine();
        Structure structure;

        // Both Retrofit calls use execute(), which blocks. They run before the synchronized block,
        // so the lock is not held during network I/O.
        try
        {
            UserSession.getInstance();
            final Response response = UserSession.getApiService().getUserVintageStructure(userVintage.getId()).execute();
            // A failed response or a thrown exception leaves structure null. If characteristics is
            // also null, meetsRequirements treats every structure requirement as met.
            structure = response.isSuccessful() ? (Structure) response.body() : null;
        }
        catch (final Exception e)
        {
            Log.e("c", "Exception", e);
            structure = null;
        }

        TasteCharacteristics characteristics = null;

        try
        {
            UserSession.getInstance();
            // If the vintage has no wine, wine.getId() throws inside this try, and characteristics
            // stays null. meetsRequirements then returns false for the missing wine, so nothing
            // matches.
            final Response response = UserSession.getApiService().getTasteCharacteristics(wine.getId()).execute();
            if (response.isSuccessful())
            {
                characteristics = (TasteCharacteristics) response.body();
            }
        }
        catch (final Exception e)
        {
            Log.e("c", "Exception", e);
        }

        final ArrayList<Pair<UserAdventure, Challenge>> result;
        // Only the scan over the shared list is locked. Completion dates and progress are applied
        // afterwards, and applyProgress takes the lock on its own.
        synchronized (this)
        {
            result = new ArrayList<>();
            for (UserAdventure i : userAdventures)
            {
                if (i.adventure.chapters != null)
                {
                    for (final Chapter j : i.adventure.chapters)
                    {
                        // Like other loops over chapters, this one skips null challenges.
                        if (j.challenges == null)
                        {
                            continue;
                        }
                        for (final Challenge k : j.challenges)
                        {
                            // active is set by updateUnlockStatus: true only for challenges that
                            // are in an unlocked chapter and not yet completed, so
                            // already-completed challenges are not matched again. action must be
                            // non-null, since equals is called on it.
                            if (k.active && action.equals(k.action) && meetsRequirements(k.requirements, userVintage, structure, characteristics))
                            {
                                result.add(new Pair<>(i, k));
                            }
                        }
                    }
                }
            }
        }

        result.size();

        if (!result.isEmpty())
        {
            // Each pair gets two applyProgress calls, one built from the challenge id and one
            // built from the STARTED status. Each call recomputes unlock state for all stored
            // entries and queues its own job, so an adventure with two matches queues four jobs.
            for (final Pair<UserAdventure, Challenge> i : result)
            {
                i.second.completedDate = new Date();
                applyProgress(i.first, new ProgressBackend(i.second.id));
                applyProgress(i.first, new ProgressBackend(ProgressStatus.STARTED));
            }
        }
        return result;
    }

    /**
     * Every requirement must pass, and the first failing one returns false. An empty requirement
     * list returns true as long as the vintage and its wine exist. A requirement with a null
     * attribute always fails.
     */
    public static boolean meetsRequirements(final List<Requirement> requirements, final UserVintage userVintage, final Structure structure, final TasteCharacteristics characteristics)
    {
        final Vintage vintage = userVintage.getLocal_vintage();
        if (vintage == null)
        {
            return false;
        }

        final Wine wine = vintage.getLocal_wine();
        if (wine == null)
        {
            return false;
        }

        for (final Requirement i : requirements)
        {
            if (i.attribute == null)
            {
                return false;
            }

            switch (i.attribute)
            {
                // The first float value is the threshold, and a missing one fails. If the user
                // vintage's structure was fetched, it alone decides. Otherwise the wine's taste
                // characteristics decide.
                case STRUCTURE_ACIDITY_MAX:
                case STRUCTURE_ACIDITY_MIN:
                    final Float acidity = i.floatValues == null || i.floatValues.isEmpty()? null : i.floatValues.get(0);
                    if (acidity == null)
                    {
                        return false;
                    }

                    //Vintage structure
                    if (structure != null)
                    {
                        if (structure.acidity == null || !compareStructure(i.attribute, acidity, structure.acidity))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    //Characteristics
                    if (characteristics != null)
                    {
                        if (characteristics.structure == null || characteristics.structure.acidity == null || !compareStructure(i.attribute, acidity, characteristics.structure.acidity))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    // Reached only when both structure and characteristics are null, in which case
                    // the requirement counts as met.
                    break;

                // Intensity, fizziness, sweetness and tannin repeat the acidity steps field for
                // field, including passing when neither source is available.
                case STRUCTURE_INTENSITY_MAX:
                case STRUCTURE_INTENSITY_MIN:
                    final Float intensity = i.floatValues == null || i.floatValues.isEmpty()? null : i.floatValues.get(0);
                    if (intensity == null)
                    {
                        return false;
                    }

                    //Vintage structure
                    if (structure != null)
                    {
                        if (structure.intensity == null || !compareStructure(i.attribute, intensity, structure.intensity))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    //Characteristics
                    if (characteristics != null)
                    {
                        if (characteristics.structure == null || characteristics.structure.intensity == null || !compareStructure(i.attribute, intensity, characteristics.structure.intensity))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    break;

                case STRUCTURE_FIZZINESS_MAX:
                case STRUCTURE_FIZZINESS_MIN:
                    final Float fizziness = i.floatValues == null || i.floatValues.isEmpty()? null : i.floatValues.get(0);
                    if (fizziness == null)
                    {
                        return false;
                    }

                    //Vintage structure
                    if (structure != null)
                    {
                        if (structure.fizziness == null || !compareStructure(i.attribute, fizziness, structure.fizziness))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    //Characteristics
                    if (characteristics != null)
                    {
                        if (characteristics.structure == null || characteristics.structure.fizziness == null || !compareStructure(i.attribute, fizziness, characteristics.structure.fizziness))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    break;

                case STRUCTURE_SWEETNESS_MAX:
                case STRUCTURE_SWEETNESS_MIN:
                    final Float sweetness = i.floatValues == null || i.floatValues.isEmpty()? null : i.floatValues.get(0);
                    if (sweetness == null)
                    {
                        return false;
                    }

                    //Vintage structure
                    if (structure != null)
                    {
                        if (structure.sweetness == null || !compareStructure(i.attribute, sweetness, structure.sweetness))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    //Characteristics
                    if (characteristics != null)
                    {
                        if (characteristics.structure == null || characteristics.structure.sweetness == null || !compareStructure(i.attribute, sweetness, characteristics.structure.sweetness))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    break;

                case STRUCTURE_TANNIN_MAX:
                case STRUCTURE_TANNIN_MIN:
                    final Float tannin = i.floatValues == null || i.floatValues.isEmpty()? null : i.floatValues.get(0);
                    if (tannin == null)
                    {
                        return false;
                    }

                    //Vintage structure
                    if (structure != null)
                    {
                        if (structure.tannin == null || !compareStructure(i.attribute, tannin, structure.tannin))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    //Characteristics
                    if (characteristics != null)
                    {
                        if (characteristics.structure == null || characteristics.structure.tannin == null || !compareStructure(i.attribute, tannin, characteristics.structure.tannin))
                        {
                            return false;
                        }
                        else
                        {
                            break;
                        }
                    }

                    break;

                case COUNTRY_CODES:
                    final List<String> countryCodes = i.stringValues;
                    String wineCountry = null;
                    // A non-empty country from the user's corrections overrides the country taken
                    // from the wine's region or winery.
                    final String correctedCountry = userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getCountry()) ? userVintage.getLocal_corrections().getCountry() : null;

                    if (correctedCountry != null)
                    {
                        wineCountry = correctedCountry;
                    }
                    else
                    {
                        wineCountry = getWineCountry(wine);
                    }

                    // Matching is exact and case-sensitive. If no country can be found,
                    // wineCountry is null and the check fails unless the list holds a null entry.
                    if (!countryCodes.contains(wineCountry))
                    {
                        return false;
                    }

                    break;

                case WINE_TYPE_IDS:
                    // A corrected wine type id, when present, replaces the wine's own type id
                    // before its number is looked up in the allowed list.
                    final int wineType = (userVintage.getLocal_corrections() != null && userVintage.getLocal_corrections().getWine_type_id() != null ? userVintage.getLocal_corrections().getWine_type_id() : wine.getType_id()).number();

                    if (!i.integerValues.contains(wineType))
                    {
                        return false;
                    }

                    break;

                case WINE_STYLE_IDS:

                    // The style comes only from the wine. Once it matches, two extra checks apply.
                    // A corrected country must equal the wine's country ignoring case, so "fr"
                    // against "FR" passes, while a null wine country fails. A corrected grape list
                    // must equal the vintage's grapes in size and content.
                    if (wine.getStyle_id() != null && i.integerValues.contains(wine.getStyle_id().intValue()))
                    {
                        final String countryCode = userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getCountry()) ? userVintage.getLocal_corrections().getCountry() : null;
                        final String localCountryCode = getWineCountry(wine);
                        if (countryCode != null && !countryCode.equalsIgnoreCase(localCountryCode))
                        {
                            return false;
                        }

                        if (!getGrapeIds(userVintage).isEmpty())
                        {
                            List<Integer> localGrapeIds = getWineGrapeIds(wine, userVintage.getVintage_id());
                            // Corrected grapes [1,2] against local [2,1] pass. Corrected [1,2]
                            // against local [1,2,3] fail on size.
                            if (getGrapeIds(userVintage).size() != localGrapeIds.size() || !getGrapeIds(userVintage).containsAll(localGrapeIds))
                            {
                                return false;
                            }
                        }
                    }
                    else
                    {
                        return false;
                    }

                    break;

                case GRAPE_IDS:

                    // Corrected grapes win when there are any. Otherwise the vintage's or wine's
                    // grapes are used. Every grape must be in the allowed list: with allowed
                    // [5,7,9], grapes [5,7] pass and [5,8] fail.
                    List<Integer> grapeIds = getGrapeIds(userVintage).isEmpty()? getWineGrapeIds(wine, userVintage.getVintage_id()) : getGrapeIds(userVintage);

                    // An empty grape list fails instead of passing vacuously.
                    if (grapeIds.isEmpty() || !i.integerValues.containsAll(grapeIds))
                    {
                        return false;
                    }

                    break;

                case REGION_IDS:
                    final List<Integer> regionIds = i.integerValues;
                    final Region region;
                    final String correctedRegion = userVintage.getLocal_corrections() != null && !TextUtils.isEmpty(userVintage.getLocal_corrections().getRegion_name()) ? userVintage.getLocal_corrections().getRegion_name() : null;

                    // Any corrected region name fails outright. Otherwise the wine's region is
                    // used, falling back to its winery's region, and its id, narrowed to int, must
                    // be in the list.
                    if (correctedRegion != null)
                    {
                        return false;
                    }
                    else if ((region = wine.getLocal_region() != null ? wine.getLocal_region() : wine.getLocal_winery() != null ? wine.getLocal_winery().getLocal_region() : null) == null || !regionIds.contains((int) region.getId().longValue()))
                    {
                        return false;
                    }

                    break;

                case TOP1_FLAVOUR_GROUP:
                    final String flavorGroup = i.stringValues == null || i.stringValues.isEmpty() ? null : i.stringValues.get(0);
                    if (flavorGroup == null)
                    {
                        return false;
                    }

                    // Only the first flavor entry counts. Its group's string form is compared to
                    // the required group ignoring case, and a missing fetch, list, entry or group
                    // fails.
                    if (characteristics == null || characteristics.flavor == null || characteristics.flavor.isEmpty() || characteristics.flavor.get(0) == null || characteristics.flavor.get(0).group == null || !flavorGroup.equalsIgnoreCase(characteristics.flavor.get(0).group.toString()))
                    {
                        return false;
                    }

                    break;

                case REVIEW:
                    // Needs a review whose note is non-empty.
                    if (userVintage.getLocal_review() == null || TextUtils.isEmpty(userVintage.getLocal_review().getNote()))
                    {
                        return false;
                    }

                    break;

                // Attributes without a case here impose no condition.
                default:
            }
        }

        return true;
    }

    /**
     * Attribute names ending in MAX pass when the first value is at least the second, and all
     * others when it is at most the second. Callers pass the requirement's threshold first and the
     * wine's value second. For ACIDITY_MAX with 3.5 against acidity 3.0, 3.5 >= 3.0 passes. Both
     * Floats are unboxed, so callers check them for null first.
     */
    public static boolean compareStructure(final Requirement.Attribute attribute, final Float userValue, final Float adventureValue)
    {
        return attribute.toString().endsWith("MAX") ? userValue >= adventureValue : userValue <= adventureValue;
    }

    /**
     * Answers from the user-vintage DAO: true only when more than one row is stored.
     */
    public static boolean hasMultipleRoles()
    {
        CoreApplication.instance.getWineListPreferences().getStringSet("prefs_user_roles", null);

        return DatabaseHelper.getUserVintageDao2().count() > 1;

    }

    /**
     * Eligible only when the entry is neither started nor completed and its adventure has at least
     * one ENGAGEMENT_CARD promotion. progress must be non-null.
     */
    public static boolean isEligibleForEngagement(final UserAdventure adventure)
    {
        boolean result = true;
        if (!(ProgressStatus.STARTED.equals(adventure.progress.status) || isCompleted(adventure)))
        {
            boolean hasEngagementCard = false;
            if (adventure.adventure.promotions != null)
            {
                for (final Promotion i : adventure.adventure.promotions)
                {
                    if (PromotionType.ENGAGEMENT_CARD.equals(i.type))
                    {
                        hasEngagementCard = true;
                        break;
                    }
                }
            }

            result = hasEngagementCard;
        }
        else
        {
            result = false;
        }

        return result;
    }
    
    /**
     * Static synchronized, so it locks AdventureManager.class, not the instance monitor that
     * guards the list.
     */
    public static synchronized boolean isCompleted(final UserAdventure adventure)
    {
        try
        {
            // Any exception returns false. A null progress therefore makes the entry not
            // completed, even when the adventure's completed flag is set. PREVIEW adventures count
            // as completed only through their status.
            return ProgressStatus.COMPLETED.equals(adventure.progress.status) || adventure.adventure!= null && adventure.adventure.completed && !Type.PREVIEW.equals(adventure.adventure.type);
        }
        catch (final Exception e)
        {
            return false;
        }
    }

    /**
     * Completion comes from the progress's id list, not from challenge completion dates. A null
     * userAdventure or a null id list gives false, while a non-null entry must have non-null
     * progress.
     */
    public static boolean isChallengeCompleted(final int challengeId, final UserAdventure userAdventure)
    {
        if (userAdventure != null && userAdventure.progress.completed_challenge_ids != null)
        {
            for (final Integer i : userAdventure.progress.completed_challenge_ids)
            {
                if (i == challengeId)
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Replaces both tables with the received list in one transaction. A null list leaves the
     * database untouched.
     */
    public synchronized static void saveAdventures(final UserAdventures adventures)
    {
        if (adventures.adventures != null)
        {
            DatabaseHelper.beginTransaction();

            // Both tables are emptied first, so afterwards they hold exactly the received entries.
            DatabaseHelper.getUserAdventureDao().deleteAll();
            DatabaseHelper.getDaoSession().getAdventureDao().deleteAll();

            try
            {
                for (final UserAdventureBackend i : adventures.adventures)
                {
                    // Each backend entry becomes two rows: a UserAdventure that refers to its
                    // adventure by id, and the Adventure itself.
                    final UserAdventure userAdventure = new UserAdventure(null, i.adventure.id, i.progress, i.startedAt, i.updatedAt, i.userId);

                    DatabaseHelper.getUserAdventureDao().insert(userAdventure);
                    DatabaseHelper.getDaoSession().getAdventureDao().insert(i.adventure);
                }


                // Reached only after every insert succeeds. If an insert throws, the finally block
                // ends the transaction without it being marked successful.
                DatabaseHelper.setTransactionSuccessful();
            }
            finally
            {
                DatabaseHelper.endTransaction();
            }
        }
    }

    /**
     * Static synchronized, so two threads calling it at the same time cannot create two instances.
     */
    public synchronized static AdventureManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdventureManager();
        }

        return instance;
    }

    public void getUserAdventures(final long userId, final DispatchListener listener)
    {
        // The request runs asynchronously. Its result reaches AdventureCallback together with this
        // manager and the listener.
        UserSession.getRestInterface().getUserAdventures(userId).enqueue(new AdventureCallback(this, listener));
    }

    /**
     * Recomputes an adventure's derived state from the entry's completed challenge ids: which
     * chapters are unlocked, which challenges are active, start and completion flags, and the
     * progress counters. Nothing changes when chapters is null.
     */
    public static void updateUnlockStatus(final UserAdventure userAdventure)
    {
        final Date currentDate = new Date();
        final Adventure adventure = userAdventure.adventure;

        if (adventure.chapters != null)
        {
            int completedCount = 0;
            int chapterCount = 0;
            // Assumed true, then cleared by any incomplete challenge. A chapter list with no
            // challenges leaves the adventure completed.
            adventure.completed = true;
            for (final Chapter chapter : adventure.chapters)
            {
                // A chapter is unlocked when every challenge id it depends on is completed. A
                // chapter with no dependencies is always unlocked.
                boolean wasUnlocked = true;
                if (chapter.dependencies != null)
                {
                    for (final Dependency dependency : chapter.dependencies)
                    {
                        if (!isChallengeCompleted(dependency.challengeId, userAdventure))
                        {
                            wasUnlocked = false;
                            break;
                        }
                    }
                }

                chapter.unlocked = wasUnlocked;

                if (chapter.challenges == null)
                {
                    continue;
                }

                // Despite its name, chapterCount totals challenges across all chapters and is the
                // denominator for the percentage.
                chapterCount += chapter.challenges.size();

                for (final Challenge challenge : chapter.challenges)
                {
                    final boolean completed = isChallengeCompleted(challenge.id, userAdventure);

                    challenge.active = chapter.unlocked && !completed;

                    // unlockDate is set the first time a chapter has an active challenge and is
                    // not cleared here later.
                    if (challenge.active && chapter.unlockDate == null)
                    {
                        chapter.unlockDate = new Date();
                    }

                    if (completed)
                    {
                        completedCount += 1;

                        // startedAt is stamped once, with the time of this call, and started is
                        // only ever set to true here.
                        if (adventure.startedAt == null)
                        {
                            adventure.startedAt = currentDate;
                        }

                        adventure.started = true;
                    }
                    else
                    {
                        adventure.completed = false;
                    }
                }
            }

            if (chapterCount > 0)
            {
                // Rounded percent of completed challenges: 2 of 3 gives 66.67, which rounds to 67.
                // With no challenges the previous completedProgress stays, while both counters
                // below become 0.
                adventure.completedProgress = Math.round((float) completedCount / (float) chapterCount * 100f);
            }

            adventure.completedChallengesCount = completedCount;
            adventure.allChallengesCount = chapterCount;
        }
    }

    /**
     * Records progress for one adventure locally, refreshes unlock state, and queues a job that
     * carries the progress, keyed by the adventure id.
     */
    public static void applyProgress(final UserAdventure userAdventure, ProgressBackend progress)
    {
        // Ids are appended to the entry passed in without removing duplicates. Adding an id twice
        // stores it twice, which isChallengeCompleted still reads as completed.
        if (progress.completed_challenge_ids != null && !progress.completed_challenge_ids.isEmpty())
        {
            if (userAdventure.progress.completed_challenge_ids == null)
            {
                userAdventure.progress.completed_challenge_ids = new ArrayList<>();
            }

            userAdventure.progress.completed_challenge_ids.addAll(progress.completed_challenge_ids);
        }

        final long adventureId = userAdventure.adventure.id;

        // Locking the singleton shares the monitor used by the instance's synchronized methods, so
        // this status change cannot interleave with them.
        synchronized (AdventureManager.getInstance())
        {
            for (final UserAdventure i : AdventureManager.getInstance().userAdventures)
            {
                if (i.adventure.id == adventureId)
                {
                    // A null status from the progress object leaves the stored status as it is, so
                    // a status-free call made only to add challenge ids keeps it.
                    if (progress.status != null)
                    {
                        i.progress.status = progress.status;
                    }

                    // Each VOTED call adds one vote, and a null total starts at 1.
                    if (ProgressStatus.VOTED.equals(progress.status))
                    {
                        i.adventure.totalVotes = i.adventure.totalVotes != null ? i.adventure.totalVotes + 1L : 1L;
                    }

                    break;
                }
            }
        }

        final AdventureManager manager = AdventureManager.getInstance();
        synchronized (manager)
        {
            // Recomputing under the lock means active flags reflect the newly added ids before the
            // next triggerChallenges scan. That scan would otherwise still treat completed
            // challenges as active.
            for (final UserAdventure i : manager.userAdventures)
            {
                updateUnlockStatus(i);
            }
        }

        final Map<String, Object> dataToSend = new HashMap<>();
        dataToSend.put("adventure id", adventureId);
        // WorkManager Data holds only primitives, strings and arrays of them, so the progress
        // object is serialized to bytes first.
        dataToSend.put("progress", Data.convertPrimitiveByteArray(ConnectedWorker.serialize(progress)));
        final Data data = new Data(dataToSend);
        Data.toByteArrayInternal(data);

        // For adventure 42 the tag is "UpdateUserAdventureWorker42", so every job for one
        // adventure shares a tag.
        final String workerTag = UpdateUserAdventureWorker.class.getSimpleName() + adventureId;

        ConnectedWorker.enqueueAppend(data, UpdateUserAdventureWorker.class, workerTag);
    }

    /**
     * Grapes recorded for the vintage with at least 15 percent take priority. Otherwise all the
     * wine's grapes are used.
     */
    public static ArrayList getWineGrapeIds(final Wine wine, long vintageId)
    {
        ArrayList result = null;

        final QueryBuilder queryBuilder = DatabaseHelper.getDaoSession().getGrapeToVintageDao().queryBuilder();
        final WhereCondition condition = GrapeToVintageDao.Properties.VintageId.eq(vintageId);
        queryBuilder.where(condition, new WhereCondition[0]);
        List<GrapeToVintage> grapeToVintageList = queryBuilder.list();

        if (grapeToVintageList != null && !grapeToVintageList.isEmpty())
        {
            for (GrapeToVintage i : grapeToVintageList)
            {
                // Shares of 70, 20 and 10 percent keep the first two. The threshold is inclusive,
                // so exactly 15 is kept.
                if (i.getPercentage().intValue() >= 15)
                {
                    if (result == null)
                    {
                        result = new ArrayList<>(grapeToVintageList.size());
                    }

                    result.add((int) i.getGrapeId());
                }
            }
        }

        // The fallback covers both a vintage with no grape rows and one where every share is below
        // 15.
        if (result == null)
        {
            result = new ArrayList<>(wine.getGrapeList().size());

            for (final Grape i : wine.getGrapeList())
            {
                result.add(i.getId().intValue());
            }
        }

        return result;
    }

    /**
     * Returns only user-corrected grape ids, or an empty list when there are no corrections, so
     * callers read empty as "no correction".
     */
    public static ArrayList getGrapeIds(final UserVintage userVintage)
    {
        ArrayList<Integer> result = new ArrayList<>();

        final List<Grape> grapeList = userVintage.getLocal_corrections() != null && userVintage.getLocal_corrections().getGrapeList() != null && !userVintage.getLocal_corrections().getGrapeList().isEmpty()? userVintage.getLocal_corrections().getGrapeList() : null;

        if (grapeList != null)
        {
            for (final Grape i : grapeList)
            {
                result.add(i.getId().intValue());
            }
        }

        return result;
    }

    public static String getWineCountry(final Wine wine)
    {
        final String regionCountry = wine.getLocal_region() != null ? wine.getLocal_region().getCountry() : null;
        final String wineryCountry = wine.getLocal_winery() != null && wine.getLocal_winery().getLocal_region() != null ? wine.getLocal_winery().getLocal_region().getCountry() : null;

        // The wine's own region wins. A null country there falls through to the winery region's
        // country, and with neither the result is null.
        return regionCountry != null ? regionCountry : wineryCountry;
    }

    /**
     * Converts the color strings to color ints. The result is null when colors is null, and its
     * length matches the list otherwise.
     */
    public static int[] parseColors(final Adventure adventure)
    {
        int result[] = null;
        if (adventure.colors != null)
        {
            final int colorsSize = adventure.colors.size();
            result = new int[colorsSize];

            for (int i = 0; i < colorsSize; i++)
            {
                try
                {
                    // A string Color.parseColor cannot read leaves 0 at that index, because int
                    // arrays start zeroed.
                    result[i] = Color.parseColor(adventure.colors.get(i));
                }
                catch (final Exception ignored)
                {

                }
            }
        }

        return result;
    }


    /**
     * Declares no members, so implementing it adds only the type itself.
     */
    public interface AdventureMarker
    {


    }


}
