package engagement;

import soltator.web.app.R;

/**
 * The cards shown after a rating (EngagementCardPicker picks one, the Engagement* screens show it).
 * Each constant's name is its card id; EngagementActivity's button switches on the ordinal, so the
 * order below is the order of that switch (THREE..FIVE style page, SIX..EIGHT rank, NINE friends,
 * TEN wine list scanner, ELEVEN quick compare, TWENTY wine adventure).
 */
public enum EngagementCard {
    THREE(3, Info.ONCE, R.drawable.card_img_rating1, R.string.engagement_card_3_title, R.string.engagement_card_3_text, R.string.engagement_card_more_style_button),
    FOUR(4, Info.ONCE, R.drawable.card_img_rating2, R.string.engagement_card_4_title, R.string.engagement_card_4_text, R.string.engagement_card_more_style_button),
    FIVE(5, Info.ONCE, R.drawable.card_img_rating3, R.string.engagement_card_5_title, R.string.engagement_card_5_text, R.string.engagement_card_more_style_button),
    SIX(6, Info.ONCE, R.drawable.card_img_rank1, R.string.engagement_card_6_title, R.string.engagement_card_6_text, R.string.engagement_card_see_rank_button),
    SEVEN(7, Info.ONCE, R.drawable.card_img_rank2, R.string.engagement_card_7_title, R.string.engagement_card_7_text, R.string.engagement_card_see_rank_button),
    EIGHT(8, Info.ONCE, R.drawable.card_img_rank3, R.string.engagement_card_8_title, R.string.engagement_card_8_text, R.string.engagement_card_see_rank_button),
    NINE(9, Info.ONCE, R.drawable.card_img_friends, R.string.engagement_card_9_title, R.string.engagement_card_9_text, R.string.engagement_card_find_friends_button),
    TEN(10, Info.ONCE, R.drawable.card_img_winelist, R.string.engagement_card_10_title, R.string.engagement_card_10_text, R.string.engagement_card_learn_more_button),
    ELEVEN(11, Info.ONCE, R.drawable.card_img_quickcompare, R.string.engagement_card_10_title, R.string.engagement_card_11_text, R.string.engagement_card_learn_more_button),
    SIXTEEN(16, Info.ONCE, 0, 0, 0, 0),
    SEVENTEEN(17, Info.UNTIL_SHARED, 0, R.string.engagement_card_social_text, R.string.engagement_card_17_text, 0),
    EIGHTEEN(18, Info.UNTIL_SHARED, 0, R.string.engagement_card_social_text, R.string.engagement_card_18_text, 0),
    NINETEEN(19, Info.ALWAYS, 0, R.string.engagement_card_19_title, R.string.engagement_card_19_text, 0),
    // An adventure card is shown up to 3 times per adventure (the picker counts displays per adventure id).
    TWENTY(20, 3, 0, 0, 0, R.string.engagement_card_check_it_button),
    TWENTY_ONE(21, Info.ONCE, R.drawable.club_box, R.string.engagement_card_21_title, R.string.engagement_card_placeholder_text, R.string.engagement_card_check_it_button),
    TWENTY_TWO(22, Info.ONCE, R.drawable.club_box, R.string.engagement_card_22_title, R.string.engagement_card_placeholder_text, R.string.engagement_card_check_it_button),
    TWENTY_THREE(23, Info.ONCE, R.drawable.club_box, R.string.engagement_card_23_title, R.string.engagement_card_placeholder_text, R.string.engagement_card_check_it_button),
    TWENTY_FOUR(24, Info.ONCE, R.drawable.club_box, R.string.engagement_card_24_title, R.string.engagement_card_placeholder_text, R.string.engagement_card_check_it_button);

    /** When a card may be shown again (the picker's rules) and how it ranks against the others. */
    public static final class Info {
        /** Shown each time it qualifies. */
        public static final int ALWAYS = 0;
        /** Shown until the user has seen it once ("EngagementCard-" + id + user id). */
        public static final int ONCE = 1;
        /** Shown until the user has shared it ("EngagementCardShared-" + id + user id). */
        public static final int UNTIL_SHARED = 2;

        public final int identifier;
        /** ALWAYS, ONCE, UNTIL_SHARED, or for the adventure and wine club cards the number of displays. */
        public final int displayRule;
        /** Higher sorts first; cards of equal priority come out in random order. */
        public final int priority;

        Info(int identifier, int displayRule, int priority) {
            this.identifier = identifier;
            this.displayRule = displayRule;
            this.priority = priority;
        }
    }

    /** What a card screen shows: image, title, text and button label (0 where the card has none). */
    public static final class Content {
        public final int id;
        public final int imageRes;
        public final int titleRes;
        public final int subtitleRes;
        public final int buttonRes;

        Content(int id, int imageRes, int titleRes, int subtitleRes, int buttonRes) {
            this.id = id;
            this.imageRes = imageRes;
            this.titleRes = titleRes;
            this.subtitleRes = subtitleRes;
            this.buttonRes = buttonRes;
        }
    }

    public final Info info;
    public final Content content;

    EngagementCard(int id, int displayRule, int imageRes, int titleRes, int subtitleRes, int buttonRes) {
        this.info = new Info(id, displayRule, 0);
        this.content = new Content(id, imageRes, titleRes, subtitleRes, buttonRes);
    }

    /** The card with this id, or null when no card has it. */
    public static EngagementCard fromId(int id) {
        for (EngagementCard card : values()) {
            if (card.content.id == id) {
                return card;
            }
        }
        return null;
    }
}
