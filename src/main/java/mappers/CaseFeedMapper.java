/*
 * Maps an untyped feed-page payload into a CaseFeed. The current-page, next-page and updates URLs
 * carry over, and each element becomes a FeedEntry through toEntry. toEntry copies the fields one
 * for one. It builds the nested body, actor and actor photo only when they are present, and
 * parseDate turns the created and modified texts into dates.
 */
package mappers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.cases.CaseFeed;
import app.functional.Function2;
import domain.FeedElementData;
import responses.CaseFeedPayload;
import responses.FeedElementPayload;

/**
 * Turns a page of a case's feed into the case feed, in the form the local cache keeps it.
 */
public final class CaseFeedMapper implements Function2<Object, Object> {

    @Override
    public Object apply(Object input) {
        CaseFeedPayload payload = (CaseFeedPayload) input;
        ArrayList<FeedElementData> elements = new ArrayList<>();
        // A payload without elements gives a feed with an empty entry list.
        if (payload.elements != null) {
            for (FeedElementPayload element : payload.elements) {
                elements.add(toEntry(element));
            }
        }
        return new CaseFeed(payload.currentPageUrl, payload.nextPageUrl, elements, payload.updatesUrl);
    }

    public static CaseFeed.FeedEntry toEntry(FeedElementPayload element) {
        CaseFeed.TextContent body = element.body == null ? null
                : new CaseFeed.TextContent(element.body.text, element.body.isRichText);
        CaseFeed.Attachment actor = null;
        if (element.actor != null) {
            FeedElementPayload.Actor a = element.actor;
            FeedElementPayload.Photo p = a.photo;
            // An actor without a photo gets a null link.
            CaseFeed.Link photo = p == null ? null : new CaseFeed.Link(p.fullEmailPhotoUrl, p.largePhotoUrl,
                    p.photoVersionId, p.smallPhotoUrl, p.standardEmailPhotoUrl, p.url);
            actor = new CaseFeed.Attachment(a.id, a.firstName, a.lastName, a.displayName, a.title,
                    a.companyName, photo, a.type, a.isActive, a.isInThisCommunity);
        }
        return new CaseFeed.FeedEntry(element.id, element.type, body, actor, element.visibility,
                element.photoUrl, element.url, parseDate(element.createdDate), parseDate(element.modifiedDate));
    }

    /**
     * Reads an ISO 8601 time such as "2019-05-01T18:00:23.000Z"; null or unreadable text gives
     * null.
     */
    public static Date parseDate(String text) {
        if (text == null) {
            return null;
        }
        try {
            // SimpleDateFormat is not thread-safe, so one is built per call and no locking is
            // needed. X accepts "Z" or an offset such as "+02:00". Text without milliseconds, such
            // as "2019-05-01T18:00:23Z", fails and gives null.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
