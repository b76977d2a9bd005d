/*
 * Declares 456 public static final int constants whose values run without a gap from 0x7f0a057b up
 * to 0x7f0a0742, each exactly one more than the constant declared before it, so the values are
 * distinct and rise in declaration order. Each value is an int literal in a static final field,
 * which makes it a compile-time constant that the Java compiler copies into every class that reads
 * it. A class compiled against an older value keeps that value until it is itself recompiled. No
 * field depends on another, so initialization order does not matter, and the class declares no
 * methods and no instance fields.
 */
package soltator.web.app.common;

/**
 * View identifier constants of the R.id resource class.
 */
public final class R$id {
  /**
   * This is the lowest value in the class. 0x7f0a057b is 2,131,363,195 in decimal, and the highest
   * value, 0x7f0a0742, is 2,131,363,650; both are below Integer.MAX_VALUE of 2,147,483,647, so
   * every constant here is a positive int. Code that uses zero or a negative number to mean that
   * no id was given therefore never confuses one of these constants with that marker. Ordinary int
   * arithmetic on these values also stays far from overflow.
   */
  public static final int imgUrlClear=0x7f0a057b;
  public static final int imgUserImage=0x7f0a057c;
  public static final int imgUserPhoto=0x7f0a057d;
  public static final int imgUserType=0x7f0a057e;
  /**
   * As a worked example of the one-step pattern, imgUrlClear is 0x7f0a057b and this is the fifth
   * constant, so its value is 0x7f0a057b plus 4, which is 0x7f0a057f. In general, a constant's
   * zero-based position among the declarations equals its value minus 0x7f0a057b. Any counting or
   * indexing built on that fact only holds while the run stays free of gaps and repeats.
   */
  public static final int imgViewArrowShop=0x7f0a057f;
  public static final int imgViewDraw=0x7f0a0580;
  public static final int imgViewLocationLogo=0x7f0a0581;
  public static final int imgViewUserImage=0x7f0a0582;
  public static final int imgViewWineImage=0x7f0a0583;
  public static final int img_bottle=0x7f0a0584;
  public static final int img_bottle_mask=0x7f0a0585;
  public static final int img_icon=0x7f0a0586;
  public static final int img_line_dashed=0x7f0a0587;
  public static final int img_show_more=0x7f0a0588;
  public static final int imgrating=0x7f0a0589;
  public static final int immediateStop=0x7f0a058a;
  public static final int imported_by=0x7f0a058b;
  public static final int in_local=0x7f0a058c;
  public static final int in_network=0x7f0a058d;
  public static final int inactive_spinner=0x7f0a058e;
  public static final int include_header=0x7f0a058f;
  public static final int included=0x7f0a0590;
  public static final int incorrect_TextView=0x7f0a0591;
  public static final int index_entity_types=0x7f0a0592;
  public static final int indicator=0x7f0a0593;
  public static final int indicator_icon=0x7f0a0594;
  public static final int indicator_rating_bar=0x7f0a0595;
  public static final int info=0x7f0a0596;
  public static final int info_container=0x7f0a0597;
  public static final int info_divider=0x7f0a0598;
  public static final int info_group=0x7f0a0599;
  public static final int info_image=0x7f0a059a;
  public static final int info_ripple=0x7f0a059b;
  public static final int info_text=0x7f0a059c;
  public static final int info_text_view=0x7f0a059d;
  public static final int information=0x7f0a059e;
  public static final int information_group=0x7f0a059f;
  public static final int inline=0x7f0a05a0;
  public static final int input=0x7f0a05a1;
  public static final int input_credit_card_container=0x7f0a05a2;
  public static final int inspection_slot_table_set=0x7f0a05a3;
  public static final int instant_message=0x7f0a05a4;
  public static final int intent_action=0x7f0a05a5;
  public static final int intent_activity=0x7f0a05a6;
  public static final int intent_data=0x7f0a05a7;
  public static final int intent_data_id=0x7f0a05a8;
  public static final int intent_extra_data=0x7f0a05a9;
  public static final int interesting_facts_recycler_view=0x7f0a05aa;
  public static final int intro=0x7f0a05ab;
  public static final int intro_message=0x7f0a05ac;
  public static final int intro_message_container=0x7f0a05ad;
  public static final int invisible=0x7f0a05ae;
  public static final int inward=0x7f0a05af;
  public static final int is_pooling_container_tag=0x7f0a05b0;
  public static final int issuer_image=0x7f0a05b1;
  public static final int italic=0x7f0a05b2;
  public static final int item_container=0x7f0a05b3;
  public static final int item_discounted_from=0x7f0a05b4;
  public static final int item_one=0x7f0a05b5;
  public static final int item_sub_title=0x7f0a05b6;
  public static final int item_three=0x7f0a05b7;
  public static final int item_title=0x7f0a05b8;
  public static final int item_total=0x7f0a05b9;
  public static final int item_touch_helper_previous_elevation=0x7f0a05ba;
  public static final int item_two=0x7f0a05bb;
  public static final int items_in_cart=0x7f0a05bc;
  public static final int iv_bullet=0x7f0a05bd;
  public static final int iv_close=0x7f0a05be;
  public static final int iv_drag=0x7f0a05bf;
  public static final int iv_dropdown=0x7f0a05c0;
  public static final int iv_email=0x7f0a05c1;
  public static final int iv_error=0x7f0a05c2;
  public static final int iv_flag=0x7f0a05c3;
  public static final int iv_icon=0x7f0a05c4;
  public static final int iv_logo=0x7f0a05c5;
  public static final int iv_shield_mask=0x7f0a05c6;
  public static final int iv_toolbar_button=0x7f0a05c7;
  public static final int jay_comment=0x7f0a05c8;
  public static final int join_the_club=0x7f0a05c9;
  public static final int jumpToEnd=0x7f0a05ca;
  public static final int jumpToStart=0x7f0a05cb;
  /**
   * Short names such as key, list, name, label and main are ordinary fields of this class. If they
   * are brought in with a static import, a local variable or parameter of the same name hides
   * them. The local value is then used in their place with no compiler warning, so access written
   * through R$id avoids mixing them up.
   */
  public static final int key=0x7f0a05cc;
  public static final int key_name=0x7f0a05cd;
  public static final int key_override=0x7f0a05ce;
  public static final int key_reset=0x7f0a05cf;
  public static final int key_value=0x7f0a05d0;
  public static final int keywords=0x7f0a05d1;
  public static final int knowledge_action_minimize=0x7f0a05d2;
  public static final int knowledge_action_search=0x7f0a05d3;
  public static final int knowledge_article_collapsing_toolbar=0x7f0a05d4;
  public static final int knowledge_article_detail=0x7f0a05d5;
  public static final int knowledge_article_detail_app_bar_layout=0x7f0a05d6;
  public static final int knowledge_article_header_gradient=0x7f0a05d7;
  public static final int knowledge_article_header_image=0x7f0a05d8;
  public static final int knowledge_article_item=0x7f0a05d9;
  public static final int knowledge_article_item_summary=0x7f0a05da;
  public static final int knowledge_article_item_thumbnail=0x7f0a05db;
  public static final int knowledge_article_item_title=0x7f0a05dc;
  public static final int knowledge_article_list=0x7f0a05dd;
  public static final int knowledge_article_list_app_bar_layout=0x7f0a05de;
  public static final int knowledge_article_list_body=0x7f0a05df;
  public static final int knowledge_article_list_collapse_toolbar=0x7f0a05e0;
  public static final int knowledge_article_list_header_image=0x7f0a05e1;
  public static final int knowledge_article_list_toolbar=0x7f0a05e2;
  public static final int knowledge_article_toolbar=0x7f0a05e3;
  public static final int knowledge_article_webview=0x7f0a05e4;
  public static final int knowledge_category_arrow_right=0x7f0a05e5;
  public static final int knowledge_category_article_summary_list=0x7f0a05e6;
  public static final int knowledge_category_category_label=0x7f0a05e7;
  public static final int knowledge_category_category_text_header=0x7f0a05e8;
  public static final int knowledge_category_detail=0x7f0a05e9;
  public static final int knowledge_category_detail_app_bar_layout=0x7f0a05ea;
  public static final int knowledge_category_detail_body=0x7f0a05eb;
  public static final int knowledge_category_detail_collapse_toolbar=0x7f0a05ec;
  public static final int knowledge_category_detail_header_image=0x7f0a05ed;
  public static final int knowledge_category_detail_toolbar=0x7f0a05ee;
  public static final int knowledge_category_image=0x7f0a05ef;
  public static final int knowledge_category_list=0x7f0a05f0;
  public static final int knowledge_category_name=0x7f0a05f1;
  public static final int knowledge_category_show_more=0x7f0a05f2;
  public static final int knowledge_category_show_more_container=0x7f0a05f3;
  public static final int knowledge_empty_article=0x7f0a05f4;
  public static final int knowledge_empty_category=0x7f0a05f5;
  public static final int knowledge_error=0x7f0a05f6;
  public static final int knowledge_fragment_container=0x7f0a05f7;
  public static final int knowledge_home=0x7f0a05f8;
  public static final int knowledge_home_close=0x7f0a05f9;
  public static final int knowledge_home_search=0x7f0a05fa;
  public static final int knowledge_home_title=0x7f0a05fb;
  public static final int knowledge_icon_dropdown=0x7f0a05fc;
  public static final int knowledge_indeterminate_progress=0x7f0a05fd;
  public static final int knowledge_minview_image=0x7f0a05fe;
  public static final int knowledge_minview_label=0x7f0a05ff;
  /**
   * Here the low digits roll over from 0x05ff on knowledge_minview_label to 0x0600, yet the step
   * is still exactly one. Code that takes a value apart must treat the low sixteen bits as one
   * number, because the low byte going from 0xff to 0x00 is only a carry into the next digit. It
   * does not mark the start of a separate range.
   */
  public static final int knowledge_network_error=0x7f0a0600;
  public static final int knowledge_search=0x7f0a0601;
  public static final int knowledge_search_description=0x7f0a0602;
  public static final int knowledge_search_empty=0x7f0a0603;
  public static final int knowledge_search_header=0x7f0a0604;
  public static final int knowledge_search_help=0x7f0a0605;
  public static final int knowledge_search_input=0x7f0a0606;
  public static final int knowledge_search_list=0x7f0a0607;
  public static final int knowledge_search_title=0x7f0a0608;
  /**
   * Each field is a constant expression, and no two values are equal. That lets label, label_1 and
   * any of the others sit together as case labels in one switch over an int without a
   * duplicate-label compile error. A value held in a non-final variable or returned by a method
   * call could not appear as a case label at all.
   */
  public static final int label=0x7f0a0609;
  public static final int label_1=0x7f0a060a;
  public static final int label_container=0x7f0a060b;
  public static final int label_fragment=0x7f0a060c;
  public static final int label_group=0x7f0a060d;
  public static final int label_image=0x7f0a060e;
  public static final int label_quantity=0x7f0a060f;
  public static final int labeled=0x7f0a0610;
  public static final int large=0x7f0a0611;
  public static final int large_icon_uri=0x7f0a0612;
  public static final int last_app_session_launch_time=0x7f0a0613;
  public static final int last_barrier=0x7f0a0614;
  public static final int launch_cart=0x7f0a0615;
  public static final int lay_down=0x7f0a0616;
  public static final int layout=0x7f0a0617;
  public static final int layout_ambassador_parent=0x7f0a0618;
  public static final int layout_aspect_ratio=0x7f0a0619;
  public static final int layout_country_spinner=0x7f0a061a;
  public static final int layout_country_top_parent=0x7f0a061b;
  public static final int layout_cta=0x7f0a061c;
  public static final int layout_rotate_wheel=0x7f0a061d;
  public static final int layout_scale_wheel=0x7f0a061e;
  public static final int layout_state_spinner=0x7f0a061f;
  public static final int lbl_order_total=0x7f0a0620;
  public static final int learn_more=0x7f0a0621;
  public static final int left=0x7f0a0622;
  public static final int leftRightArrow_divider=0x7f0a0623;
  public static final int leftToRight=0x7f0a0624;
  public static final int leftlayout=0x7f0a0625;
  public static final int leftuser=0x7f0a0626;
  /**
   * Reading a field such as legacy compiles to the literal number itself rather than to a field
   * access. A constant-variable reference like this does not cause R$id to be loaded or
   * initialized. A field watch on it in a debugger is therefore not hit at the use site, and
   * swapping in a changed compiled R$id without rebuilding its users leaves the numbers those
   * users see unchanged.
   */
  public static final int legacy=0x7f0a0627;
  public static final int legal_barrier=0x7f0a0628;
  public static final int legal_blurp=0x7f0a0629;
  public static final int legal_container=0x7f0a062a;
  public static final int legal_switch=0x7f0a062b;
  public static final int legal_text=0x7f0a062c;
  public static final int legend1=0x7f0a062d;
  public static final int legend2=0x7f0a062e;
  public static final int level=0x7f0a062f;
  public static final int level1=0x7f0a0630;
  public static final int level2=0x7f0a0631;
  public static final int level3=0x7f0a0632;
  public static final int level4=0x7f0a0633;
  public static final int level_info_container=0x7f0a0634;
  public static final int level_up=0x7f0a0635;
  public static final int licensed_seller_of_alcohol=0x7f0a0636;
  public static final int light=0x7f0a0637;
  public static final int like=0x7f0a0638;
  public static final int likeMindedUser_Layout=0x7f0a0639;
  public static final int likes=0x7f0a063a;
  public static final int likes_listView=0x7f0a063b;
  public static final int likes_text_view=0x7f0a063c;
  public static final int linAverageRatings=0x7f0a063d;
  public static final int linMain=0x7f0a063e;
  public static final int line1=0x7f0a063f;
  public static final int line3=0x7f0a0640;
  public static final int line_1=0x7f0a0641;
  public static final int line_2=0x7f0a0642;
  public static final int linear=0x7f0a0643;
  public static final int linearLayout=0x7f0a0644;
  public static final int link_auth=0x7f0a0645;
  public static final int link_button=0x7f0a0646;
  public static final int link_inline_signup=0x7f0a0647;
  public static final int link_preview_constraint_layout=0x7f0a0648;
  public static final int list=0x7f0a0649;
  public static final int listMode=0x7f0a064a;
  public static final int listView=0x7f0a064b;
  public static final int listViewCategory=0x7f0a064c;
  public static final int listViewSelectCountry=0x7f0a064d;
  public static final int listViewSelectCurrency=0x7f0a064e;
  public static final int listViewSelectVintage=0x7f0a064f;
  public static final int list_item=0x7f0a0650;
  public static final int list_loadingProgress=0x7f0a0651;
  public static final int listviewWineListActivity=0x7f0a0652;
  public static final int llForCellarAndTrend=0x7f0a0653;
  public static final int llForFeaturedEntryHeader=0x7f0a0654;
  public static final int llForHeaderContent=0x7f0a0655;
  public static final int llForMessage=0x7f0a0656;
  public static final int llForParantLayout=0x7f0a0657;
  public static final int llForRateMoreWines=0x7f0a0658;
  public static final int llForRegionCountry=0x7f0a0659;
  public static final int llForRelatedStyle=0x7f0a065a;
  public static final int llForReviewExpandHandle=0x7f0a065b;
  public static final int llForTitleDescAndCharacteristics=0x7f0a065c;
  /**
   * Value order follows declaration order with no exceptions, but name order does not.
   * Alphabetically, llForPrivaTroItem belongs between llForParantLayout and llForRateMoreWines,
   * yet it is declared and numbered after llForTitleDescAndCharacteristics. Code that looks up a
   * constant should therefore match the exact name or the value, and should not binary-search the
   * names as though they were sorted.
   */
  public static final int llForPrivaTroItem=0x7f0a065d;
  public static final int llForWinery_rating=0x7f0a065e;
  /**
   * Names mix camelCase, underscores and capitals in the middle of words, as with llFor_boughtAt
   * beside llForWinery_rating and llFor_quantity. Java identifiers are case-sensitive, so every
   * reference must match each spelling exactly. A near spelling fails to compile; it never quietly
   * resolves to a neighbouring constant.
   */
  public static final int llFor_boughtAt=0x7f0a065f;
  public static final int llFor_quantity=0x7f0a0660;
  public static final int llRight=0x7f0a0661;
  public static final int ll_content=0x7f0a0662;
  public static final int ll_rating_price=0x7f0a0663;
  public static final int ll_search=0x7f0a0664;
  public static final int llwinestyleratingone=0x7f0a0665;
  public static final int loading=0x7f0a0666;
  public static final int loading_background=0x7f0a0667;
  public static final int loading_card=0x7f0a0668;
  public static final int loading_container=0x7f0a0669;
  public static final int loading_group=0x7f0a066a;
  public static final int loading_message=0x7f0a066b;
  public static final int loading_price=0x7f0a066c;
  public static final int loading_screen_layout=0x7f0a066d;
  public static final int loading_shop=0x7f0a066e;
  public static final int loading_view=0x7f0a066f;
  public static final int loading_wines_container=0x7f0a0670;
  public static final int loading_wines_divider=0x7f0a0671;
  public static final int local_pickup_heading=0x7f0a0672;
  public static final int local_pickup_info=0x7f0a0673;
  public static final int local_rank=0x7f0a0674;
  public static final int locale=0x7f0a0675;
  public static final int location=0x7f0a0676;
  public static final int locationListView=0x7f0a0677;
  public static final int location_background=0x7f0a0678;
  public static final int location_group=0x7f0a0679;
  public static final int location_picker_container=0x7f0a067a;
  public static final int location_text=0x7f0a067b;
  public static final int lock_icon=0x7f0a067c;
  public static final int log_entries=0x7f0a067d;
  public static final int logo=0x7f0a067e;
  public static final int logo_only=0x7f0a067f;
  public static final int low_inventory_count=0x7f0a0680;
  public static final int lstFriends=0x7f0a0681;
  public static final int ltr=0x7f0a0682;
  /**
   * As a worked split of one value, main is 0x7f0a0683. Shifting it with value >>> 16 gives
   * 0x7f0a, which every constant here shares, and masking it with value & 0xffff gives 0x0683.
   * Subtracting 0x057b from that leaves 0x108, which is 264, the zero-based position of main among
   * the declarations.
   */
  public static final int main=0x7f0a0683;
  public static final int main_card=0x7f0a0684;
  public static final int main_container=0x7f0a0685;
  public static final int main_stardust=0x7f0a0686;
  public static final int main_text=0x7f0a0687;
  public static final int mainlayout=0x7f0a0688;
  public static final int mainrl=0x7f0a0689;
  public static final int manage_card_view=0x7f0a068a;
  public static final int manage_desc=0x7f0a068b;
  public static final int manage_title=0x7f0a068c;
  public static final int manager=0x7f0a068d;
  public static final int mandate_acceptance_text_view=0x7f0a068e;
  public static final int manualEntryButton=0x7f0a068f;
  public static final int manual_matching=0x7f0a0690;
  public static final int manual_matching_text=0x7f0a0691;
  public static final int map=0x7f0a0692;
  public static final int map_view=0x7f0a0693;
  public static final int margin_end=0x7f0a0694;
  public static final int margin_left=0x7f0a0695;
  public static final int margin_right=0x7f0a0696;
  public static final int margin_start=0x7f0a0697;
  public static final int market_info=0x7f0a0698;
  public static final int market_list=0x7f0a0699;
  public static final int market_rated_image=0x7f0a069a;
  public static final int market_tab=0x7f0a069b;
  public static final int markwon_drawables_scheduler=0x7f0a069c;
  public static final int markwon_drawables_scheduler_last_text_hashcode=0x7f0a069d;
  public static final int marquee=0x7f0a069e;
  public static final int masked=0x7f0a069f;
  public static final int masked_card_item=0x7f0a06a0;
  public static final int match_constraint=0x7f0a06a1;
  public static final int match_for_you=0x7f0a06a2;
  public static final int match_for_you_label=0x7f0a06a3;
  public static final int match_for_you_value=0x7f0a06a4;
  public static final int match_global_nicknames=0x7f0a06a5;
  public static final int match_parent=0x7f0a06a6;
  public static final int match_percentage=0x7f0a06a7;
  public static final int match_status=0x7f0a06a8;
  public static final int match_status_description=0x7f0a06a9;
  public static final int match_status_title=0x7f0a06aa;
  public static final int matching=0x7f0a06ab;
  public static final int material=0x7f0a06ac;
  public static final int material_card_view=0x7f0a06ad;
  public static final int material_clock_display=0x7f0a06ae;
  public static final int material_clock_face=0x7f0a06af;
  public static final int material_clock_hand=0x7f0a06b0;
  public static final int material_clock_period_am_button=0x7f0a06b1;
  public static final int material_clock_period_pm_button=0x7f0a06b2;
  public static final int material_clock_period_toggle=0x7f0a06b3;
  public static final int material_hour_text_input=0x7f0a06b4;
  public static final int material_hour_tv=0x7f0a06b5;
  public static final int material_label=0x7f0a06b6;
  public static final int material_minute_text_input=0x7f0a06b7;
  public static final int material_minute_tv=0x7f0a06b8;
  public static final int material_textinput_timepicker=0x7f0a06b9;
  public static final int material_timepicker_cancel_button=0x7f0a06ba;
  public static final int material_timepicker_container=0x7f0a06bb;
  public static final int material_timepicker_edit_text=0x7f0a06bc;
  public static final int material_timepicker_mode_button=0x7f0a06bd;
  public static final int material_timepicker_ok_button=0x7f0a06be;
  public static final int material_timepicker_view=0x7f0a06bf;
  public static final int material_value_index=0x7f0a06c0;
  public static final int matrix=0x7f0a06c1;
  /**
   * Because the run has no gaps, an int v is one of these constants exactly when 0x7f0a057b <= v
   * && v <= 0x7f0a0742. For example, maximum_price_average at 0x7f0a06c2 passes both tests. The
   * neighbouring number 0x7f0a0743 fails the upper test, and 0x7f0a057a fails the lower one.
   */
  public static final int maximum_price_average=0x7f0a06c2;
  public static final int maximum_price_average_icon=0x7f0a06c3;
  public static final int maximum_price_container=0x7f0a06c4;
  public static final int maximum_price_container_description=0x7f0a06c5;
  public static final int maximum_price_container_title=0x7f0a06c6;
  public static final int maximum_price_recycler_view=0x7f0a06c7;
  public static final int maximum_price_shipping=0x7f0a06c8;
  public static final int maximum_price_shipping_icon=0x7f0a06c9;
  public static final int maximum_price_taxes=0x7f0a06ca;
  public static final int maximum_price_taxes_icon=0x7f0a06cb;
  public static final int maximum_price_title=0x7f0a06cc;
  public static final int medListScanner_icon=0x7f0a06cd;
  public static final int medal_button=0x7f0a06ce;
  public static final int media_actions=0x7f0a06cf;
  public static final int media_controller_compat_view_tag=0x7f0a06d0;
  public static final int meet_the_winery=0x7f0a06d1;
  public static final int membership_container=0x7f0a06d2;
  public static final int mentions_of=0x7f0a06d3;
  public static final int mentions_recycler_view=0x7f0a06d4;
  public static final int menu_crop=0x7f0a06d5;
  public static final int menu_footer=0x7f0a06d6;
  public static final int menu_item=0x7f0a06d7;
  public static final int menu_loader=0x7f0a06d8;
  public static final int merchant_count=0x7f0a06d9;
  public static final int merchant_country=0x7f0a06da;
  public static final int merchant_divider=0x7f0a06db;
  public static final int merchant_id=0x7f0a06dc;
  public static final int merchant_image=0x7f0a06dd;
  public static final int merchant_image_end_barrier=0x7f0a06de;
  public static final int merchant_impressum=0x7f0a06df;
  public static final int merchant_info_container=0x7f0a06e0;
  public static final int merchant_location_with_facet_count=0x7f0a06e1;
  public static final int merchant_logo=0x7f0a06e2;
  public static final int merchant_name=0x7f0a06e3;
  public static final int merchant_name_text_view=0x7f0a06e4;
  public static final int merchant_shimmer=0x7f0a06e5;
  public static final int merchant_ships_to=0x7f0a06e6;
  public static final int merchant_ships_to_message=0x7f0a06e7;
  public static final int merchant_terms_and_conditions=0x7f0a06e8;
  public static final int merchants_text_view=0x7f0a06e9;
  /**
   * Because the values are distinct, a map from value to field name has exactly one name per key,
   * for instance a map built by reading these public static fields through reflection. Here
   * message at 0x7f0a06ea maps back only to message, and never to message_1 at 0x7f0a06ed or
   * message2_textview at 0x7f0a06ec.
   */
  public static final int message=0x7f0a06ea;
  public static final int message1_textview=0x7f0a06eb;
  public static final int message2_textview=0x7f0a06ec;
  public static final int message_1=0x7f0a06ed;
  public static final int message_2=0x7f0a06ee;
  public static final int messages_recycler_view=0x7f0a06ef;
  public static final int messenger_send_button=0x7f0a06f0;
  public static final int meta=0x7f0a06f1;
  public static final int metricsDelegator=0x7f0a06f2;
  public static final int metricsStateHolder=0x7f0a06f3;
  public static final int microsoft_logo=0x7f0a06f4;
  public static final int middle=0x7f0a06f5;
  public static final int mini=0x7f0a06f6;
  public static final int minimum_order=0x7f0a06f7;
  public static final int minus=0x7f0a06f8;
  public static final int mirror=0x7f0a06f9;
  public static final int mixed_case_banner_container=0x7f0a06fa;
  public static final int mixed_case_bottles_view=0x7f0a06fb;
  public static final int mixed_case_content=0x7f0a06fc;
  public static final int mixed_case_type_2_and_3_container=0x7f0a06fd;
  public static final int mixed_case_type_2_and_3_text_view=0x7f0a06fe;
  public static final int mixed_case_type_2_and_3_title=0x7f0a06ff;
  /**
   * The step from 0x7f0a06ff on mixed_case_type_2_and_3_title to 0x7f0a0700 here is again exactly
   * one. These are primitive ints, so == compares their values directly. If a caller boxes one
   * into an Integer first, == compares object references instead, and equals or unboxing is needed
   * to compare the numbers.
   */
  public static final int mixed_case_view=0x7f0a0700;
  public static final int mlkit_toggle=0x7f0a0701;
  public static final int mode_selector=0x7f0a0702;
  public static final int mode_selector_container=0x7f0a0703;
  public static final int monochrome=0x7f0a0704;
  public static final int month=0x7f0a0705;
  public static final int month_date=0x7f0a0706;
  public static final int month_date_container=0x7f0a0707;
  public static final int month_grid=0x7f0a0708;
  public static final int month_navigation_bar=0x7f0a0709;
  public static final int month_navigation_fragment_toggle=0x7f0a070a;
  public static final int month_navigation_next=0x7f0a070b;
  public static final int month_navigation_previous=0x7f0a070c;
  public static final int month_title=0x7f0a070d;
  public static final int mood_image=0x7f0a070e;
  public static final int mood_image_mask=0x7f0a070f;
  public static final int mood_image_spacer=0x7f0a0710;
  public static final int more=0x7f0a0711;
  public static final int more_about_section=0x7f0a0712;
  public static final int more_about_winery=0x7f0a0713;
  public static final int more_filters=0x7f0a0714;
  public static final int more_results_info=0x7f0a0715;
  public static final int more_similar_wines=0x7f0a0716;
  public static final int more_txt=0x7f0a0717;
  public static final int motion_base=0x7f0a0718;
  public static final int motion_layout=0x7f0a0719;
  /**
   * Because these are constant expressions, any of them, such as mtrl_anchor_parent, can also be
   * given as an int element value in an annotation or used to build another static final constant
   * in a different class. Like every other use site, such a use fixes the number at compile time.
   */
  public static final int mtrl_anchor_parent=0x7f0a071a;
  public static final int mtrl_calendar_day_selector_frame=0x7f0a071b;
  public static final int mtrl_calendar_days_of_week=0x7f0a071c;
  public static final int mtrl_calendar_frame=0x7f0a071d;
  public static final int mtrl_calendar_main_pane=0x7f0a071e;
  public static final int mtrl_calendar_months=0x7f0a071f;
  public static final int mtrl_calendar_selection_frame=0x7f0a0720;
  public static final int mtrl_calendar_text_input_frame=0x7f0a0721;
  public static final int mtrl_calendar_year_selector_frame=0x7f0a0722;
  public static final int mtrl_card_checked_layer_id=0x7f0a0723;
  public static final int mtrl_child_content_container=0x7f0a0724;
  public static final int mtrl_internal_children_alpha_tag=0x7f0a0725;
  public static final int mtrl_motion_snapshot_view=0x7f0a0726;
  public static final int mtrl_picker_fullscreen=0x7f0a0727;
  public static final int mtrl_picker_header=0x7f0a0728;
  public static final int mtrl_picker_header_selection_text=0x7f0a0729;
  public static final int mtrl_picker_header_title_and_selection=0x7f0a072a;
  public static final int mtrl_picker_header_toggle=0x7f0a072b;
  public static final int mtrl_picker_text_input_date=0x7f0a072c;
  public static final int mtrl_picker_text_input_range_end=0x7f0a072d;
  public static final int mtrl_picker_text_input_range_start=0x7f0a072e;
  public static final int mtrl_picker_title_text=0x7f0a072f;
  public static final int mtrl_view_tag_bottom_padding=0x7f0a0730;
  /**
   * Editing one literal here changes only that field; every other value stays as written. Giving a
   * field a value already used by another would end the uniqueness that switch labels and
   * value-to-name lookup depend on. Moving a value outside 0x7f0a057b to 0x7f0a0742 would make a
   * range check on those bounds miss it.
   */
  public static final int multiline=0x7f0a0731;
  public static final int multiplication=0x7f0a0732;
  public static final int multiply=0x7f0a0733;
  public static final int my_profile_tab=0x7f0a0734;
  public static final int my_wines=0x7f0a0735;
  public static final int my_wines_container=0x7f0a0736;
  public static final int my_wines_count=0x7f0a0737;
  public static final int myrating_scrollview=0x7f0a0738;
  public static final int mystery_icon=0x7f0a0739;
  public static final int mywinelist_item_parent_layout=0x7f0a073a;
  public static final int name=0x7f0a073b;
  public static final int nameAndAddress=0x7f0a073c;
  public static final int name_edit_text=0x7f0a073d;
  public static final int name_text_input_layout=0x7f0a073e;
  public static final int natural=0x7f0a073f;
  public static final int natural_container=0x7f0a0740;
  public static final int natural_image=0x7f0a0741;
  /**
   * This is the highest value and the last declaration. natural_switch minus imgUrlClear is 0x742
   * minus 0x57b, which is 0x1c7, or 455. That is one less than the count of fields, which is
   * exactly the spread that a run with no gaps and no repeats produces.
   */
  public static final int natural_switch=0x7f0a0742;
}
