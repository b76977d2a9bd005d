/*
 * Drives @-mention suggestions in a text field. searchUsersAtCursor takes the text from the last @
 * up to the cursor and sends it through a search socket client created on first use, provided it
 * is not inside an existing mention span and has at most three words. Results go to
 * UserSearchObserver. insertMention replaces the same typed query with mention markup and
 * reformats the field. While searchScheduled is false, a search also posts a runnable carrying the
 * same request to run 1500 ms later.
 */
package app.util2;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.FragmentActivity;

import app.ui.MentionUserAdapter;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.views.UserNameClickableSpan;
import search.SearchClient;
import search.SearchService;

import java.util.ArrayList;
import java.util.List;

public final class UserMentionHelper {

    /**
     * A static handler, so delayed work runs on the main thread no matter which instance posts it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public final FragmentActivity activity;
    public final View anchorView;
    public final EditText editText;
    public final MentionListener listener;
    public final MentionHelper.MentionListener inputController;
    public final List<Long> userIds;
    public int anchorIndex;
    public MentionUserAdapter adapter;
    /**
     * Set when the delayed runnable is posted; while it is true, further searches are sent at once
     * without posting another runnable.
     */
    public boolean searchScheduled = false;
    public SearchClient searchClient;
    public String lastQuery;
    public ListPopupWindow popup;
    public boolean dismissed;

    public UserMentionHelper(FragmentActivity activity, View anchorView, EditText editText,
                             MentionHelper.MentionListener inputController,
                             ArrayList<Long> userIds, MentionListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.editText = editText;
        this.inputController = inputController;
        this.userIds = userIds;
        this.listener = listener;
    }

    /**
     * Any exception while reading the text or sending is swallowed. The popup is dismissed at the
     * end on every path, including right after a search was sent.
     */
    public final void searchUsersAtCursor(FragmentActivity activity) {
        Editable editable = editText.getText();
        int cursorPosition = editText.getSelectionStart();
        try {
            // Example: with the text "hi @ann" and the cursor at 7, the candidate is "hi @ann",
            // the @ is at index 3, and the search is "@ann".
            String candidateString = editable.subSequence(0, cursorPosition).toString();
            int possibleAtSymbolIndex = candidateString.lastIndexOf("@");
            if (possibleAtSymbolIndex != -1) {
                UserNameClickableSpan[] spans;
                try {
                    spans = editable.getSpans(possibleAtSymbolIndex, cursorPosition,
                            UserNameClickableSpan.class);
                } catch (Exception ignore) {
                    spans = null;
                }
                // A UserNameClickableSpan in the range means the @ belongs to a finished mention,
                // so no search is sent.
                if (spans == null || spans.length == 0) {
                    String search = candidateString.substring(possibleAtSymbolIndex, cursorPosition);

                    // The search is skipped when the whole query matches MENTION_PATTERN.
                    if (!search.matches(MentionHelper.MENTION_PATTERN.pattern())) {
                        String[] split = search.split("\\s+");

                        // Queries of more than three whitespace-separated words are treated as
                        // ordinary text. For example, "@ann lee" splits into 2 parts and is
                        // searched.
                        if (split.length <= 3) {
                            WebSocketSearchRequest searchRequest = new WebSocketSearchRequest();
                            searchRequest.id = "1";
                            WebSocketSearchRequestPayload payload = new WebSocketSearchRequestPayload();
                            searchRequest.payload = payload;
                            payload.search = search;
                            lastQuery = search;
                            // Each request asks for the first 10 results, and the query text is
                            // kept in lastQuery.
                            payload.limit = 10;
                            payload.offset = 0;

                            SearchClient client = getSearchClient(activity);

                            // Both branches send the request now; only the first branch posts the
                            // delayed runnable and sets the flag.
                            if (!searchScheduled) {
                                client.send(searchRequest);
                                searchScheduled = true;
                                mainHandler.postDelayed(new com.facebook.bolts.DispatchRunnable(7, this, activity, searchRequest), 1500);
                            } else {
                                client.send(searchRequest);
                            }
                            MentionListener mentionListener = listener;
                            if (mentionListener != null) {
                                // A listener of any other type throws ClassCastException here, and
                                // the outer catch swallows it. The loading state is changed only
                                // while the fragment is attached.
                                DecimalReviewFragment.MentionCallback fragmentListener =
                                        (DecimalReviewFragment.MentionCallback) mentionListener;
                                if (fragmentListener.outer.isAdded()) {
                                    fragmentListener.outer.mentionsFragment.setLoading(true);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ignore) {
        }

        dismissPopup();

    }

    /**
     * Creates the client once, bound to the given owner's lifecycle and the user ids, and starts
     * observing its call on a new thread. Later calls return the same client, even when a
     * different owner is passed.
     */
    public final SearchClient getSearchClient(androidx.lifecycle.LifecycleOwner activity) {
        if (searchClient == null) {
            searchClient = SearchService.getInstance().createClient(userIds, activity);
            new Thread(() -> searchClient.createCall().start(new UserSearchObserver(this))).start();
        }
        return searchClient;
    }


    public final void insertMention(BasicUser user) {
        // Visibility is reported as false before the edit, then true and dismissed after it, in
        // that order.
        inputController.onVisibilityChanged(false);
        long userId = user.id;
        String alias = user.alias;
        Editable editable = editText.getText();
        CharSequence text = editText.getText();
        int cursorPosition = editText.getSelectionStart();
        try {
            String candidateString = text.subSequence(0, cursorPosition).toString();
            int atSymbolIndex = candidateString.lastIndexOf("@");
            // Replace the typed "@query" with the mention markup
            if (atSymbolIndex != -1
                    && candidateString.substring(atSymbolIndex, cursorPosition).split("\\s+").length <= 3) {
                // Example: user 42 with alias ann replacing "@an" gives "@[1|42|ann]". The same
                // three-word limit as the search applies, so a longer tail is left as typed.
                editable.replace(atSymbolIndex, cursorPosition, "@[1|" + userId + "|" + alias + "]");
            }
        } catch (Exception ignore) {
        }
        // Runs even when nothing was replaced, so the whole field is reformatted each time.
        MentionHelper.getInstance().formatEditable(editText.getContext(), editable);
        inputController.onVisibilityChanged(true);
        inputController.onDismissed();
    }

    /**
     * Dismisses the popup and drops its adapter. The popup reference itself stays set, so a later
     * call dismisses it again.
     */
    public final void dismissPopup() {
        ListPopupWindow currentPopup = popup;
        if (currentPopup != null) {
            currentPopup.dismiss();
            popup.setAdapter(null);
        }
    }

    public interface MentionListener {

    }
}
