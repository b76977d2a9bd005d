package faq;

import com.soltator.marketsection.R;

/**
 * The wine club's frequently asked questions: each has the question, shown in the list and as the
 * detail page's header, the answer shown under it, and a title for analytics.
 */
public enum FaqItem {
    HOW_DOES_IT_WORK("How does it work", R.string.how_does_it_work, R.string.faq_description_how_does_it_work),
    WHAT_IS_MY_TASTE_PROFILE("What is my taste profile", R.string.what_is_my_taste_profile, R.string.faq_description_what_is_my_taste_profile),
    HOW_DO_I_PREVIEW_THE_REST_OF_MY_BOXES("How do I preview the rest of my boxes", R.string.how_do_i_preview_the_rest_of_my_boxes, R.string.faq_description_how_do_i_preview_the_rest_of_my_boxes),
    CAN_I_CHOSE_MY_WINES("Can I choose my wines", R.string.can_i_choose_my_wines, R.string.faq_description_can_i_choose_my_wines),
    WHAT_IF_I_DONT_LIKE_THE_WINES_I_RECEIVE("What if I don't like the wines I receive", R.string.what_if_i_dont_like_the_wines_i_receive, R.string.faq_description_what_if_i_dont_like_the_wines_i_receive);

    public final String title;
    public final int question;
    public final int header;
    public final int subHeader;

    FaqItem(String title, int question, int answer) {
        this.title = title;
        this.question = question;
        this.header = question;
        this.subHeader = answer;
    }
}
