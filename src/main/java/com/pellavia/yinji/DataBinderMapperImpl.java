/*
 * Maps this app's layout resource ids and view tags to their generated data-binding classes. A
 * static SparseIntArray turns each R.layout id into a local index from 1 to 91. getDataBinder
 * reads the root view's tag and picks one of two switch methods by (index - 1) / 50. Each case
 * builds its binding only when the tag equals the one string expected for that layout, and throws
 * otherwise. getLayoutId and convertBrIdToString look up in the other direction, through two
 * nested holder classes that are built on first use; a layout resolves in every direction only if
 * its constant, its layoutIndexByResId entry, its switch case and its InnerLayoutIdLookup key all
 * agree.
 */
package com.pellavia.yinji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellavia.yinji.databinding.ActivityCourseParticularBindingImpl;
import com.pellavia.yinji.databinding.ActivityJointSaleBindingImpl;
import com.pellavia.yinji.databinding.ActivityMessageDetailBindingImpl;
import com.pellavia.yinji.databinding.OrderConfirmBinding;
import com.pellavia.yinji.databinding.QuestionBankNavBinding;
import com.pellavia.yinji.databinding.FragmentNewOrderBindingImpl;
import com.pellavia.yinji.databinding.FragmentCourseDetailBindingImpl;
import com.pellavia.yinji.databinding.FragmentCourseEvaBindingImpl;
import com.pellavia.yinji.databinding.CourseDetailActivityBinding;
import com.pellavia.yinji.databinding.FragmentCoursePurchaseNotesBindingImpl;
import com.pellavia.yinji.databinding.HeaderRvBinding;
import com.pellavia.yinji.databinding.FragmentRecyclerBindingImpl;
import com.pellavia.yinji.databinding.RootConstraintBinding;
import com.pellavia.yinji.databinding.FragmentKnowledgeListBindingImpl;
import com.pellavia.yinji.databinding.FragmentQuestionBankHistoryBindingImpl;
import com.pellavia.yinji.databinding.QuestionBankFragmentBinding;
import com.pellavia.yinji.databinding.QuestionBankReviewBinding;
import com.pellavia.yinji.databinding.FragmentQuestionBankMarkListBindingImpl;
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperListBindingImpl;
import com.pellavia.yinji.databinding.MaterialPaperListBinding;
import com.pellavia.yinji.databinding.PaperPreviewBinding;
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperReportBindingImpl;
import com.pellavia.yinji.databinding.QuestionReviewBinding;
import com.pellavia.yinji.databinding.FragmentQuestionBankPaperSessionBindingImpl;
import com.pellavia.yinji.databinding.FragmentQuestionBankSubjectSelectionBindingImpl;
import com.pellavia.yinji.databinding.ActivityPaperReviewBinding;
import com.pellavia.yinji.databinding.FragmentQuestionBankWrongBookListBindingImpl;
import com.pellavia.yinji.databinding.HeaderDiscountPopCashBindingImpl;
import com.pellavia.yinji.databinding.HeaderKnowledge3BindingImpl;
import com.pellavia.yinji.databinding.LearnProgressTabsBinding;
import com.pellavia.yinji.databinding.TitleDescBinding;
import com.pellavia.yinji.databinding.ItemAssembleBindingImpl;
import com.pellavia.yinji.databinding.ItemChapterLocationBindingImpl;
import com.pellavia.yinji.databinding.CouponItemBindingImpl;
import com.pellavia.yinji.databinding.ItemCourseDetailCouponBindingImpl;
import com.pellavia.yinji.databinding.ItemCourseRelevanceClassesBindingImpl;
import com.pellavia.yinji.databinding.CourseKnowledgeItemBinding;
import com.pellavia.yinji.databinding.ItemDiscountDetailsBindingImpl;
import com.pellavia.yinji.databinding.ItemDiscountTagBindingImpl;
import com.pellavia.yinji.databinding.FreeCourseBinding;
import com.pellavia.yinji.databinding.ItemFreeCourseThreeBindingImpl;
import com.pellavia.yinji.databinding.ItemFreeCourseTwoBindingImpl;
import com.pellavia.yinji.databinding.ItemFreeCourseTwoCardBindingImpl;
import com.pellavia.yinji.databinding.ItemGroupServicePacketBindingImpl;
import com.pellavia.yinji.databinding.ItemLogisticsTrackingBindingImpl;
import com.pellavia.yinji.databinding.ItemMessageDetailBindingImpl;
import com.pellavia.yinji.databinding.CourseItemBinding;
import com.pellavia.yinji.databinding.ItemNewCatelogTitleBindingImpl;
import com.pellavia.yinji.databinding.PaperHistoryItemBinding;
import com.pellavia.yinji.databinding.ItemQuestionBankMarkBindingImpl;
import com.pellavia.yinji.databinding.ItemQuestionBankModuleBindingImpl;
import com.pellavia.yinji.databinding.ItemQuestionBankPaperBindingImpl;
import com.pellavia.yinji.databinding.ItemQuestionBankPaperPartBindingImpl;
import com.pellavia.yinji.databinding.QuestionAnswerDetailBinding;
import com.pellavia.yinji.databinding.ItemQuestionBankReviewPageBindingImpl;
import com.pellavia.yinji.databinding.SectionHeaderBinding;
import com.pellavia.yinji.databinding.ItemQuestionBankSessionAnswerPageBindingImpl;
import com.pellavia.yinji.databinding.ItemQuestionBankSessionQuestionPageBindingImpl;
import com.pellavia.yinji.databinding.ItemSubjectBinding;
import com.pellavia.yinji.databinding.ItemQuestionBankSubjectCategoryBindingImpl;
import com.pellavia.yinji.databinding.ItemQuestionBankSubjectChoiceBindingImpl;
import com.pellavia.yinji.databinding.WrongBookBinding;
import com.pellavia.yinji.databinding.ItemRecentLiveBindingImpl;
import com.pellavia.yinji.databinding.ItemRvServicePacketBindingImpl;
import com.pellavia.yinji.databinding.AssistantTopicBinding;
import com.pellavia.yinji.databinding.GoodsCartBinding;
import com.pellavia.yinji.databinding.ItemTeacherCourseBindingImpl;
import com.pellavia.yinji.databinding.ItemTeacherEvasBindingImpl;
import com.pellavia.yinji.databinding.CourseDetailBinding;
import com.pellavia.yinji.databinding.CourseKnowledgeBinding;
import com.pellavia.yinji.databinding.PopupAdditionalbenefitBindingImpl;
import com.pellavia.yinji.databinding.PopupCouponBindingImpl;
import com.pellavia.yinji.databinding.PopupDefaultChooseBindingImpl;
import com.pellavia.yinji.databinding.PopupDiscountBindingImpl;
import com.pellavia.yinji.databinding.ViewCourseDetailTitleBindingImpl;
import com.pellavia.yinji.databinding.ViewExpandBindingImpl;
import com.pellavia.yinji.databinding.ViewOrderAddressBindingImpl;
import com.pellavia.yinji.databinding.ViewOrderCourseBindingImpl;
import com.pellavia.yinji.databinding.ViewOrderExpandPriceBindingImpl;
import com.pellavia.yinji.databinding.ViewOrderExpandRuleBindingImpl;
import com.pellavia.yinji.databinding.ViewOrderPriceBindingImpl;
import com.pellavia.yinji.databinding.ViewPayCourseDetailBindingImpl;
import com.pellavia.yinji.databinding.DataBindingItemCourseDetail;
import com.pellavia.yinji.databinding.ViewQuestionBankEmptyBindingImpl;
import com.pellavia.yinji.databinding.ServicePackageItemBinding;
import com.pellavia.yinji.databinding.ViewTimeLimitActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance works from the same static tables and behaves the
 * same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a distinct local index from 1 to 91, declared in no particular order.
   * Only the value decides dispatch: 27 goes to getDataBinderForLayouts1To50 because (27 - 1) / 50
   * = 0.
   */
  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_WRONG_BOOK_LIST = 27;

  /**
   * 79 is handled by the second dispatcher, since (79 - 1) / 50 = 1.
   */
  private static final int LAYOUT_VIEW_ORDER_EXPAND_PRICE = 79;

  private static final int LAYOUT_HEADER_DISCOUNT_POP_CASH = 28;

  private static final int LAYOUT_VIEW_ORDER_EXPAND_RULE = 80;

  private static final int LAYOUT_HEADER_KNOWLEDGE3 = 29;

  private static final int LAYOUT_VIEW_ORDER_PRICE = 81;

  /**
   * Index 30 builds a LearnProgressTabsBinding. Read a layout's switch case to learn its binding
   * class; the constant's name does not say it.
   */
  private static final int LAYOUT_HEADER_MY_COURSE_DETAIL = 30;

  private static final int LAYOUT_VIEW_PAY_COURSE_DETAIL = 82;

  private static final int LAYOUT_ITEM_ADDITIONALBENEFIT = 31;

  /**
   * Index 83, view_promotion, builds a DataBindingItemCourseDetail.
   */
  private static final int LAYOUT_VIEW_PROMOTION = 83;

  private static final int LAYOUT_ITEM_ASSEMBLE = 32;

  private static final int LAYOUT_VIEW_QUESTION_BANK_EMPTY = 84;

  private static final int LAYOUT_ITEM_CHAPTER_LOCATION = 33;

  /**
   * The constant follows the layout name view_sercice_package, and the tag string tested for index
   * 85 is built from that same name.
   */
  private static final int LAYOUT_VIEW_SERCICE_PACKAGE = 85;

  private static final int LAYOUT_ITEM_COUPON3 = 34;

  private static final int LAYOUT_VIEW_TIME_LIMIT_ACTIVITY = 86;

  /**
   * Indices 87 to 91 come after 86 and still go to the second dispatcher, because (87 - 1) / 50
   * through (91 - 1) / 50 all equal 1.
   */
  private static final int LAYOUT_ACTIVITY_TEACHER = 87;

  private static final int LAYOUT_FRAGMENT_HOME_VP = 88;

  private static final int LAYOUT_FRAGMENT_TEACHER_INTRO = 89;

  private static final int LAYOUT_FRAGMENT_TEACHER_COURSE = 90;

  private static final int LAYOUT_FRAGMENT_TEACHER_EVA = 91;

  private static final int LAYOUT_ITEM_COURSE_DETAIL_COUPON = 35;

  private static final int LAYOUT_ITEM_COURSE_RELEVANCE_CLASSES = 36;

  private static final int LAYOUT_ITEM_COURSE_SERVICE = 37;

  private static final int LAYOUT_ITEM_DISCOUNT_DETAILS = 38;

  private static final int LAYOUT_ITEM_DISCOUNT_TAG = 39;

  private static final int LAYOUT_ITEM_FREE_COURSE = 40;

  private static final int LAYOUT_ITEM_FREE_COURSE_THREE = 41;

  private static final int LAYOUT_ITEM_FREE_COURSE_TWO = 42;

  private static final int LAYOUT_ITEM_FREE_COURSE_TWO_CARD = 43;

  private static final int LAYOUT_ITEM_GROUP_SERVICE_PACKET = 44;

  private static final int LAYOUT_ITEM_LOGISTICS_TRACKING = 45;

  private static final int LAYOUT_ITEM_MESSAGE_DETAIL = 46;

  private static final int LAYOUT_ITEM_NEW_CATELOG = 47;

  private static final int LAYOUT_ITEM_NEW_CATELOG_TITLE = 48;

  private static final int LAYOUT_ITEM_QUESTION_BANK_HISTORY = 49;

  private static final int LAYOUT_ITEM_QUESTION_BANK_MARK = 50;

  private static final int LAYOUT_ITEM_QUESTION_BANK_MODULE = 51;

  private static final int LAYOUT_ITEM_QUESTION_BANK_PAPER = 52;

  private static final int LAYOUT_ITEM_QUESTION_BANK_PAPER_PART = 53;

  /**
   * Index 1 is the lowest. 0 cannot serve as an index because SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder treats 0 as a layout it does not know.
   */
  private static final int LAYOUT_ACTIVITY_COURSE_PARTICULAR = 1;

  private static final int LAYOUT_ITEM_QUESTION_BANK_REPORT_ANSWER = 54;

  private static final int LAYOUT_ACTIVITY_JOINT_SALE = 2;

  private static final int LAYOUT_ITEM_QUESTION_BANK_REVIEW_PAGE = 55;

  private static final int LAYOUT_ACTIVITY_MESSAGE_DETAIL = 3;

  private static final int LAYOUT_ITEM_QUESTION_BANK_SECTION_HEADER = 56;

  /**
   * Index 4, activity_new_order, builds an OrderConfirmBinding.
   */
  private static final int LAYOUT_ACTIVITY_NEW_ORDER = 4;

  private static final int LAYOUT_ITEM_QUESTION_BANK_SESSION_ANSWER_PAGE = 57;

  private static final int LAYOUT_ACTIVITY_QUESTION_BANK_HOST = 5;

  private static final int LAYOUT_ITEM_QUESTION_BANK_SESSION_QUESTION_PAGE = 58;

  /**
   * Index 6, activity_recentlylive, builds a FragmentNewOrderBindingImpl.
   */
  private static final int LAYOUT_ACTIVITY_RECENTLYLIVE = 6;

  private static final int LAYOUT_ITEM_QUESTION_BANK_SUBJECT = 59;

  private static final int LAYOUT_FRAGMENT_COURSE_DETAIL = 7;

  private static final int LAYOUT_ITEM_QUESTION_BANK_SUBJECT_CATEGORY = 60;

  private static final int LAYOUT_FRAGMENT_COURSE_EVA = 8;

  private static final int LAYOUT_ITEM_QUESTION_BANK_SUBJECT_CHOICE = 61;

  /**
   * Index 9, fragment_course_home, builds a CourseDetailActivityBinding.
   */
  private static final int LAYOUT_FRAGMENT_COURSE_HOME = 9;

  private static final int LAYOUT_ITEM_QUESTION_BANK_WRONG_BOOK = 62;

  private static final int LAYOUT_FRAGMENT_COURSE_PURCHASE_NOTES = 10;

  private static final int LAYOUT_ITEM_RECENT_LIVE = 63;

  private static final int LAYOUT_FRAGMENT_COURSE_SERVER = 11;

  private static final int LAYOUT_ITEM_RV_SERVICE_PACKET = 64;

  private static final int LAYOUT_FRAGMENT_COURSE_TIMETABLE = 12;

  /**
   * Index 65 builds an AssistantTopicBinding, and index 66 builds a GoodsCartBinding.
   */
  private static final int LAYOUT_ITEM_SALE_GROUP = 65;

  /**
   * Index 13, fragment_empty, builds a RootConstraintBinding.
   */
  private static final int LAYOUT_FRAGMENT_EMPTY = 13;

  private static final int LAYOUT_ITEM_SHOPPING_CAR_BOTTOM_PREVIEW = 66;

  private static final int LAYOUT_FRAGMENT_KNOWLEDGE_LIST = 14;

  private static final int LAYOUT_ITEM_TEACHER_COURSE = 67;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_HISTORY = 15;

  private static final int LAYOUT_ITEM_TEACHER_EVAS = 68;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_HOME = 16;

  private static final int LAYOUT_LAYOUT_COURSE_DETAIL_TOP = 69;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_MARK_DETAIL = 17;

  private static final int LAYOUT_N_ACTIVITY_MY_COURSE_DETAIL = 70;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_MARK_LIST = 18;

  private static final int LAYOUT_POPUP_ADDITIONALBENEFIT = 71;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_LIST = 19;

  private static final int LAYOUT_POPUP_COUPON = 72;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_MATERIAL = 20;

  private static final int LAYOUT_POPUP_DEFAULT_CHOOSE = 73;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_PREVIEW = 21;

  private static final int LAYOUT_POPUP_DISCOUNT = 74;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_REPORT = 22;

  private static final int LAYOUT_VIEW_COURSE_DETAIL_TITLE = 75;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_REVIEW = 23;

  private static final int LAYOUT_VIEW_EXPAND = 76;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_SESSION = 24;

  private static final int LAYOUT_VIEW_ORDER_ADDRESS = 77;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_SUBJECT_SELECTION = 25;

  private static final int LAYOUT_VIEW_ORDER_COURSE = 78;

  private static final int LAYOUT_FRAGMENT_QUESTION_BANK_WRONG_BOOK_DETAIL = 26;

  /**
   * Maps R.layout resource ids to local indices. The 91 passed in is the starting capacity, and it
   * equals the number of entries put below, one for each LAYOUT_ constant.
   */
  private static final SparseIntArray layoutIndexByResId = new SparseIntArray(91);

  static {
    // Entries go in index order: 1 through 86 first, then 87 through 91 at the end. A layout left
    // out of this table makes getDataBinder return null for it instead of checking its tag.
    layoutIndexByResId.put(R.layout.activity_course_particular, LAYOUT_ACTIVITY_COURSE_PARTICULAR);
    layoutIndexByResId.put(R.layout.activity_joint_sale, LAYOUT_ACTIVITY_JOINT_SALE);
    layoutIndexByResId.put(R.layout.activity_message_detail, LAYOUT_ACTIVITY_MESSAGE_DETAIL);
    layoutIndexByResId.put(R.layout.activity_new_order, LAYOUT_ACTIVITY_NEW_ORDER);
    layoutIndexByResId.put(R.layout.activity_question_bank_host, LAYOUT_ACTIVITY_QUESTION_BANK_HOST);
    layoutIndexByResId.put(R.layout.activity_recentlylive, LAYOUT_ACTIVITY_RECENTLYLIVE);
    layoutIndexByResId.put(R.layout.fragment_course_detail, LAYOUT_FRAGMENT_COURSE_DETAIL);
    layoutIndexByResId.put(R.layout.fragment_course_eva, LAYOUT_FRAGMENT_COURSE_EVA);
    layoutIndexByResId.put(R.layout.fragment_course_home, LAYOUT_FRAGMENT_COURSE_HOME);
    layoutIndexByResId.put(R.layout.fragment_course_purchase_notes, LAYOUT_FRAGMENT_COURSE_PURCHASE_NOTES);
    layoutIndexByResId.put(R.layout.fragment_course_server, LAYOUT_FRAGMENT_COURSE_SERVER);
    layoutIndexByResId.put(R.layout.fragment_course_timetable, LAYOUT_FRAGMENT_COURSE_TIMETABLE);
    layoutIndexByResId.put(R.layout.fragment_empty, LAYOUT_FRAGMENT_EMPTY);
    layoutIndexByResId.put(R.layout.fragment_knowledge_list, LAYOUT_FRAGMENT_KNOWLEDGE_LIST);
    layoutIndexByResId.put(R.layout.fragment_question_bank_history, LAYOUT_FRAGMENT_QUESTION_BANK_HISTORY);
    layoutIndexByResId.put(R.layout.fragment_question_bank_home, LAYOUT_FRAGMENT_QUESTION_BANK_HOME);
    layoutIndexByResId.put(R.layout.fragment_question_bank_mark_detail, LAYOUT_FRAGMENT_QUESTION_BANK_MARK_DETAIL);
    layoutIndexByResId.put(R.layout.fragment_question_bank_mark_list, LAYOUT_FRAGMENT_QUESTION_BANK_MARK_LIST);
    layoutIndexByResId.put(R.layout.fragment_question_bank_paper_list, LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_LIST);
    layoutIndexByResId.put(R.layout.fragment_question_bank_paper_material, LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_MATERIAL);
    layoutIndexByResId.put(R.layout.fragment_question_bank_paper_preview, LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_PREVIEW);
    layoutIndexByResId.put(R.layout.fragment_question_bank_paper_report, LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_REPORT);
    layoutIndexByResId.put(R.layout.fragment_question_bank_paper_review, LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_REVIEW);
    layoutIndexByResId.put(R.layout.fragment_question_bank_paper_session, LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_SESSION);
    layoutIndexByResId.put(R.layout.fragment_question_bank_subject_selection, LAYOUT_FRAGMENT_QUESTION_BANK_SUBJECT_SELECTION);
    layoutIndexByResId.put(R.layout.fragment_question_bank_wrong_book_detail, LAYOUT_FRAGMENT_QUESTION_BANK_WRONG_BOOK_DETAIL);
    layoutIndexByResId.put(R.layout.fragment_question_bank_wrong_book_list, LAYOUT_FRAGMENT_QUESTION_BANK_WRONG_BOOK_LIST);
    layoutIndexByResId.put(R.layout.header_discount_pop_cash, LAYOUT_HEADER_DISCOUNT_POP_CASH);
    layoutIndexByResId.put(R.layout.header_knowledge3, LAYOUT_HEADER_KNOWLEDGE3);
    layoutIndexByResId.put(R.layout.header_my_course_detail, LAYOUT_HEADER_MY_COURSE_DETAIL);
    layoutIndexByResId.put(R.layout.item_additionalbenefit, LAYOUT_ITEM_ADDITIONALBENEFIT);
    layoutIndexByResId.put(R.layout.item_assemble, LAYOUT_ITEM_ASSEMBLE);
    layoutIndexByResId.put(R.layout.item_chapter_location, LAYOUT_ITEM_CHAPTER_LOCATION);
    layoutIndexByResId.put(R.layout.item_coupon3, LAYOUT_ITEM_COUPON3);
    layoutIndexByResId.put(R.layout.item_course_detail_coupon, LAYOUT_ITEM_COURSE_DETAIL_COUPON);
    layoutIndexByResId.put(R.layout.item_course_relevance_classes, LAYOUT_ITEM_COURSE_RELEVANCE_CLASSES);
    layoutIndexByResId.put(R.layout.item_course_service, LAYOUT_ITEM_COURSE_SERVICE);
    layoutIndexByResId.put(R.layout.item_discount_details, LAYOUT_ITEM_DISCOUNT_DETAILS);
    layoutIndexByResId.put(R.layout.item_discount_tag, LAYOUT_ITEM_DISCOUNT_TAG);
    layoutIndexByResId.put(R.layout.item_free_course, LAYOUT_ITEM_FREE_COURSE);
    layoutIndexByResId.put(R.layout.item_free_course_three, LAYOUT_ITEM_FREE_COURSE_THREE);
    layoutIndexByResId.put(R.layout.item_free_course_two, LAYOUT_ITEM_FREE_COURSE_TWO);
    layoutIndexByResId.put(R.layout.item_free_course_two_card, LAYOUT_ITEM_FREE_COURSE_TWO_CARD);
    layoutIndexByResId.put(R.layout.item_group_service_packet, LAYOUT_ITEM_GROUP_SERVICE_PACKET);
    layoutIndexByResId.put(R.layout.item_logistics_tracking, LAYOUT_ITEM_LOGISTICS_TRACKING);
    layoutIndexByResId.put(R.layout.item_message_detail, LAYOUT_ITEM_MESSAGE_DETAIL);
    layoutIndexByResId.put(R.layout.item_new_catelog, LAYOUT_ITEM_NEW_CATELOG);
    layoutIndexByResId.put(R.layout.item_new_catelog_title, LAYOUT_ITEM_NEW_CATELOG_TITLE);
    layoutIndexByResId.put(R.layout.item_question_bank_history, LAYOUT_ITEM_QUESTION_BANK_HISTORY);
    layoutIndexByResId.put(R.layout.item_question_bank_mark, LAYOUT_ITEM_QUESTION_BANK_MARK);
    layoutIndexByResId.put(R.layout.item_question_bank_module, LAYOUT_ITEM_QUESTION_BANK_MODULE);
    layoutIndexByResId.put(R.layout.item_question_bank_paper, LAYOUT_ITEM_QUESTION_BANK_PAPER);
    layoutIndexByResId.put(R.layout.item_question_bank_paper_part, LAYOUT_ITEM_QUESTION_BANK_PAPER_PART);
    layoutIndexByResId.put(R.layout.item_question_bank_report_answer, LAYOUT_ITEM_QUESTION_BANK_REPORT_ANSWER);
    layoutIndexByResId.put(R.layout.item_question_bank_review_page, LAYOUT_ITEM_QUESTION_BANK_REVIEW_PAGE);
    layoutIndexByResId.put(R.layout.item_question_bank_section_header, LAYOUT_ITEM_QUESTION_BANK_SECTION_HEADER);
    layoutIndexByResId.put(R.layout.item_question_bank_session_answer_page, LAYOUT_ITEM_QUESTION_BANK_SESSION_ANSWER_PAGE);
    layoutIndexByResId.put(R.layout.item_question_bank_session_question_page, LAYOUT_ITEM_QUESTION_BANK_SESSION_QUESTION_PAGE);
    layoutIndexByResId.put(R.layout.item_question_bank_subject, LAYOUT_ITEM_QUESTION_BANK_SUBJECT);
    layoutIndexByResId.put(R.layout.item_question_bank_subject_category, LAYOUT_ITEM_QUESTION_BANK_SUBJECT_CATEGORY);
    layoutIndexByResId.put(R.layout.item_question_bank_subject_choice, LAYOUT_ITEM_QUESTION_BANK_SUBJECT_CHOICE);
    layoutIndexByResId.put(R.layout.item_question_bank_wrong_book, LAYOUT_ITEM_QUESTION_BANK_WRONG_BOOK);
    layoutIndexByResId.put(R.layout.item_recent_live, LAYOUT_ITEM_RECENT_LIVE);
    layoutIndexByResId.put(R.layout.item_rv_service_packet, LAYOUT_ITEM_RV_SERVICE_PACKET);
    layoutIndexByResId.put(R.layout.item_sale_group, LAYOUT_ITEM_SALE_GROUP);
    layoutIndexByResId.put(R.layout.item_shopping_car_bottom_preview, LAYOUT_ITEM_SHOPPING_CAR_BOTTOM_PREVIEW);
    layoutIndexByResId.put(R.layout.item_teacher_course, LAYOUT_ITEM_TEACHER_COURSE);
    layoutIndexByResId.put(R.layout.item_teacher_evas, LAYOUT_ITEM_TEACHER_EVAS);
    layoutIndexByResId.put(R.layout.layout_course_detail_top, LAYOUT_LAYOUT_COURSE_DETAIL_TOP);
    layoutIndexByResId.put(R.layout.n_activity_my_course_detail, LAYOUT_N_ACTIVITY_MY_COURSE_DETAIL);
    layoutIndexByResId.put(R.layout.popup_additionalbenefit, LAYOUT_POPUP_ADDITIONALBENEFIT);
    layoutIndexByResId.put(R.layout.popup_coupon, LAYOUT_POPUP_COUPON);
    layoutIndexByResId.put(R.layout.popup_default_choose, LAYOUT_POPUP_DEFAULT_CHOOSE);
    layoutIndexByResId.put(R.layout.popup_discount, LAYOUT_POPUP_DISCOUNT);
    layoutIndexByResId.put(R.layout.view_course_detail_title, LAYOUT_VIEW_COURSE_DETAIL_TITLE);
    layoutIndexByResId.put(R.layout.view_expand, LAYOUT_VIEW_EXPAND);
    layoutIndexByResId.put(R.layout.view_order_address, LAYOUT_VIEW_ORDER_ADDRESS);
    layoutIndexByResId.put(R.layout.view_order_course, LAYOUT_VIEW_ORDER_COURSE);
    layoutIndexByResId.put(R.layout.view_order_expand_price, LAYOUT_VIEW_ORDER_EXPAND_PRICE);
    layoutIndexByResId.put(R.layout.view_order_expand_rule, LAYOUT_VIEW_ORDER_EXPAND_RULE);
    layoutIndexByResId.put(R.layout.view_order_price, LAYOUT_VIEW_ORDER_PRICE);
    layoutIndexByResId.put(R.layout.view_pay_course_detail, LAYOUT_VIEW_PAY_COURSE_DETAIL);
    layoutIndexByResId.put(R.layout.view_promotion, LAYOUT_VIEW_PROMOTION);
    layoutIndexByResId.put(R.layout.view_question_bank_empty, LAYOUT_VIEW_QUESTION_BANK_EMPTY);
    layoutIndexByResId.put(R.layout.view_sercice_package, LAYOUT_VIEW_SERCICE_PACKAGE);
    layoutIndexByResId.put(R.layout.view_time_limit_activity, LAYOUT_VIEW_TIME_LIMIT_ACTIVITY);
    // The binding classes for these five layouts are not imported, so their switch cases name them
    // with full package paths.
    layoutIndexByResId.put(R.layout.activity_teacher, LAYOUT_ACTIVITY_TEACHER);
    layoutIndexByResId.put(R.layout.fragment_home_vp, LAYOUT_FRAGMENT_HOME_VP);
    layoutIndexByResId.put(R.layout.fragment_teacher_intro, LAYOUT_FRAGMENT_TEACHER_INTRO);
    layoutIndexByResId.put(R.layout.fragment_teacher_course, LAYOUT_FRAGMENT_TEACHER_COURSE);
    layoutIndexByResId.put(R.layout.fragment_teacher_eva, LAYOUT_FRAGMENT_TEACHER_EVA);
  }

  /**
   * Handles indices 1 to 50. Each case tests the view's tag against the single string expected for
   * its layout, and on a match constructs that layout's binding from the component and the root
   * view. A tag of any other value throws, and an index with no case falls through to null.
   */
  private final ViewDataBinding getDataBinderForLayouts1To50(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITY_COURSE_PARTICULAR: {
        // The literal is the receiver of equals, so a tag that is not a String, such as an
        // Integer, just fails the test and reaches the throw instead of raising a
        // ClassCastException.
        if ("layout/activity_course_particular_0".equals(tag)) {
          return new ActivityCourseParticularBindingImpl(component, view);
        }
        // Reached when the tag is anything but the expected string. The message includes the
        // received tag so the two values can be compared.
        throw new IllegalArgumentException("The tag for activity_course_particular is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_JOINT_SALE: {
        if ("layout/activity_joint_sale_0".equals(tag)) {
          return new ActivityJointSaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_joint_sale is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_MESSAGE_DETAIL: {
        if ("layout/activity_message_detail_0".equals(tag)) {
          return new ActivityMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_NEW_ORDER: {
        if ("layout/activity_new_order_0".equals(tag)) {
          // The class built need not carry the layout's name: activity_new_order yields
          // OrderConfirmBinding.
          return new OrderConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_QUESTION_BANK_HOST: {
        if ("layout/activity_question_bank_host_0".equals(tag)) {
          return new QuestionBankNavBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_question_bank_host is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITY_RECENTLYLIVE: {
        if ("layout/activity_recentlylive_0".equals(tag)) {
          return new FragmentNewOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recentlylive is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COURSE_DETAIL: {
        if ("layout/fragment_course_detail_0".equals(tag)) {
          return new FragmentCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COURSE_EVA: {
        if ("layout/fragment_course_eva_0".equals(tag)) {
          return new FragmentCourseEvaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_eva is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COURSE_HOME: {
        if ("layout/fragment_course_home_0".equals(tag)) {
          return new CourseDetailActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COURSE_PURCHASE_NOTES: {
        if ("layout/fragment_course_purchase_notes_0".equals(tag)) {
          return new FragmentCoursePurchaseNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_purchase_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COURSE_SERVER: {
        if ("layout/fragment_course_server_0".equals(tag)) {
          // fragment_course_server yields a HeaderRvBinding, and the next case,
          // fragment_course_timetable, yields a FragmentRecyclerBindingImpl.
          return new HeaderRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_server is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_COURSE_TIMETABLE: {
        if ("layout/fragment_course_timetable_0".equals(tag)) {
          return new FragmentRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_course_timetable is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_EMPTY: {
        if ("layout/fragment_empty_0".equals(tag)) {
          return new RootConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_KNOWLEDGE_LIST: {
        if ("layout/fragment_knowledge_list_0".equals(tag)) {
          return new FragmentKnowledgeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_knowledge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_HISTORY: {
        if ("layout/fragment_question_bank_history_0".equals(tag)) {
          return new FragmentQuestionBankHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_HOME: {
        if ("layout/fragment_question_bank_home_0".equals(tag)) {
          return new QuestionBankFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_MARK_DETAIL: {
        if ("layout/fragment_question_bank_mark_detail_0".equals(tag)) {
          return new QuestionBankReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_mark_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_MARK_LIST: {
        if ("layout/fragment_question_bank_mark_list_0".equals(tag)) {
          return new FragmentQuestionBankMarkListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_mark_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_LIST: {
        if ("layout/fragment_question_bank_paper_list_0".equals(tag)) {
          return new FragmentQuestionBankPaperListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_paper_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_MATERIAL: {
        if ("layout/fragment_question_bank_paper_material_0".equals(tag)) {
          return new MaterialPaperListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_paper_material is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_PREVIEW: {
        if ("layout/fragment_question_bank_paper_preview_0".equals(tag)) {
          return new PaperPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_paper_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_REPORT: {
        if ("layout/fragment_question_bank_paper_report_0".equals(tag)) {
          return new FragmentQuestionBankPaperReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_paper_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_REVIEW: {
        if ("layout/fragment_question_bank_paper_review_0".equals(tag)) {
          return new QuestionReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_paper_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_PAPER_SESSION: {
        if ("layout/fragment_question_bank_paper_session_0".equals(tag)) {
          return new FragmentQuestionBankPaperSessionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_paper_session is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_SUBJECT_SELECTION: {
        if ("layout/fragment_question_bank_subject_selection_0".equals(tag)) {
          return new FragmentQuestionBankSubjectSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_subject_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_QUESTION_BANK_WRONG_BOOK_DETAIL: {
        if ("layout/fragment_question_bank_wrong_book_detail_0".equals(tag)) {
          // fragment_question_bank_wrong_book_detail yields an ActivityPaperReviewBinding.
          return new ActivityPaperReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_wrong_book_detail is invalid. Received: " + tag);
      }
      // Index 27 is handled in this method because (27 - 1) / 50 = 0, even though its constant is
      // declared first in the class.
      case  LAYOUT_FRAGMENT_QUESTION_BANK_WRONG_BOOK_LIST: {
        if ("layout/fragment_question_bank_wrong_book_list_0".equals(tag)) {
          return new FragmentQuestionBankWrongBookListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_question_bank_wrong_book_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADER_DISCOUNT_POP_CASH: {
        if ("layout/header_discount_pop_cash_0".equals(tag)) {
          return new HeaderDiscountPopCashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_discount_pop_cash is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADER_KNOWLEDGE3: {
        if ("layout/header_knowledge3_0".equals(tag)) {
          return new HeaderKnowledge3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_knowledge3 is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADER_MY_COURSE_DETAIL: {
        if ("layout/header_my_course_detail_0".equals(tag)) {
          return new LearnProgressTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for header_my_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ADDITIONALBENEFIT: {
        if ("layout/item_additionalbenefit_0".equals(tag)) {
          return new TitleDescBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_additionalbenefit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_ASSEMBLE: {
        if ("layout/item_assemble_0".equals(tag)) {
          return new ItemAssembleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_assemble is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_CHAPTER_LOCATION: {
        if ("layout/item_chapter_location_0".equals(tag)) {
          return new ItemChapterLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chapter_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_COUPON3: {
        if ("layout/item_coupon3_0".equals(tag)) {
          // item_coupon3 yields a CouponItemBindingImpl.
          return new CouponItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_coupon3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_COURSE_DETAIL_COUPON: {
        if ("layout/item_course_detail_coupon_0".equals(tag)) {
          return new ItemCourseDetailCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_detail_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_COURSE_RELEVANCE_CLASSES: {
        if ("layout/item_course_relevance_classes_0".equals(tag)) {
          return new ItemCourseRelevanceClassesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_relevance_classes is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_COURSE_SERVICE: {
        if ("layout/item_course_service_0".equals(tag)) {
          // item_course_service yields a CourseKnowledgeItemBinding.
          return new CourseKnowledgeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_course_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_DISCOUNT_DETAILS: {
        if ("layout/item_discount_details_0".equals(tag)) {
          return new ItemDiscountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discount_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_DISCOUNT_TAG: {
        if ("layout/item_discount_tag_0".equals(tag)) {
          return new ItemDiscountTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_discount_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FREE_COURSE: {
        if ("layout/item_free_course_0".equals(tag)) {
          return new FreeCourseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FREE_COURSE_THREE: {
        if ("layout/item_free_course_three_0".equals(tag)) {
          return new ItemFreeCourseThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_course_three is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FREE_COURSE_TWO: {
        if ("layout/item_free_course_two_0".equals(tag)) {
          return new ItemFreeCourseTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_course_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_FREE_COURSE_TWO_CARD: {
        if ("layout/item_free_course_two_card_0".equals(tag)) {
          return new ItemFreeCourseTwoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_free_course_two_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_GROUP_SERVICE_PACKET: {
        if ("layout/item_group_service_packet_0".equals(tag)) {
          return new ItemGroupServicePacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_service_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_LOGISTICS_TRACKING: {
        if ("layout/item_logistics_tracking_0".equals(tag)) {
          return new ItemLogisticsTrackingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_logistics_tracking is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_MESSAGE_DETAIL: {
        if ("layout/item_message_detail_0".equals(tag)) {
          return new ItemMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_NEW_CATELOG: {
        if ("layout/item_new_catelog_0".equals(tag)) {
          // item_new_catelog yields a CourseItemBinding, while item_new_catelog_title in the next
          // case has its own ItemNewCatelogTitleBindingImpl.
          return new CourseItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_catelog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_NEW_CATELOG_TITLE: {
        if ("layout/item_new_catelog_title_0".equals(tag)) {
          return new ItemNewCatelogTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_new_catelog_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_HISTORY: {
        if ("layout/item_question_bank_history_0".equals(tag)) {
          // item_question_bank_history yields a PaperHistoryItemBinding.
          return new PaperHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_history is invalid. Received: " + tag);
      }
      // Index 50 is the last one routed here: (50 - 1) / 50 = 0, while 51 gives 1.
      case  LAYOUT_ITEM_QUESTION_BANK_MARK: {
        if ("layout/item_question_bank_mark_0".equals(tag)) {
          return new ItemQuestionBankMarkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_mark is invalid. Received: " + tag);
      }
    }
    // An index with no case in this switch leaves it and yields null rather than an exception.
    return null;
  }

  /**
   * Handles indices 51 to 91, which are all the defined indices for which (index - 1) / 50 equals
   * 1. Each case checks the tag and then constructs the binding, just as the first dispatcher
   * does.
   */
  private final ViewDataBinding getDataBinderForLayouts51To86(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51 is the first index routed here, since (51 - 1) / 50 = 1.
      case  LAYOUT_ITEM_QUESTION_BANK_MODULE: {
        if ("layout/item_question_bank_module_0".equals(tag)) {
          return new ItemQuestionBankModuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_module is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_PAPER: {
        if ("layout/item_question_bank_paper_0".equals(tag)) {
          return new ItemQuestionBankPaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_paper is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_PAPER_PART: {
        if ("layout/item_question_bank_paper_part_0".equals(tag)) {
          return new ItemQuestionBankPaperPartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_paper_part is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_REPORT_ANSWER: {
        if ("layout/item_question_bank_report_answer_0".equals(tag)) {
          // item_question_bank_report_answer yields a QuestionAnswerDetailBinding.
          return new QuestionAnswerDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_report_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_REVIEW_PAGE: {
        if ("layout/item_question_bank_review_page_0".equals(tag)) {
          return new ItemQuestionBankReviewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_review_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_SECTION_HEADER: {
        if ("layout/item_question_bank_section_header_0".equals(tag)) {
          // item_question_bank_section_header yields a SectionHeaderBinding.
          return new SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_SESSION_ANSWER_PAGE: {
        if ("layout/item_question_bank_session_answer_page_0".equals(tag)) {
          return new ItemQuestionBankSessionAnswerPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_session_answer_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_SESSION_QUESTION_PAGE: {
        if ("layout/item_question_bank_session_question_page_0".equals(tag)) {
          return new ItemQuestionBankSessionQuestionPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_session_question_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_SUBJECT: {
        if ("layout/item_question_bank_subject_0".equals(tag)) {
          // item_question_bank_subject yields an ItemSubjectBinding.
          return new ItemSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_SUBJECT_CATEGORY: {
        if ("layout/item_question_bank_subject_category_0".equals(tag)) {
          return new ItemQuestionBankSubjectCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_subject_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_SUBJECT_CHOICE: {
        if ("layout/item_question_bank_subject_choice_0".equals(tag)) {
          return new ItemQuestionBankSubjectChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_subject_choice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_QUESTION_BANK_WRONG_BOOK: {
        if ("layout/item_question_bank_wrong_book_0".equals(tag)) {
          // item_question_bank_wrong_book yields a WrongBookBinding.
          return new WrongBookBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_question_bank_wrong_book is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_RECENT_LIVE: {
        if ("layout/item_recent_live_0".equals(tag)) {
          return new ItemRecentLiveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_RV_SERVICE_PACKET: {
        if ("layout/item_rv_service_packet_0".equals(tag)) {
          return new ItemRvServicePacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_service_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_SALE_GROUP: {
        if ("layout/item_sale_group_0".equals(tag)) {
          return new AssistantTopicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sale_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_SHOPPING_CAR_BOTTOM_PREVIEW: {
        if ("layout/item_shopping_car_bottom_preview_0".equals(tag)) {
          return new GoodsCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_car_bottom_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_TEACHER_COURSE: {
        if ("layout/item_teacher_course_0".equals(tag)) {
          return new ItemTeacherCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_course is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEM_TEACHER_EVAS: {
        if ("layout/item_teacher_evas_0".equals(tag)) {
          return new ItemTeacherEvasBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_teacher_evas is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUT_COURSE_DETAIL_TOP: {
        if ("layout/layout_course_detail_top_0".equals(tag)) {
          // layout_course_detail_top yields a CourseDetailBinding, and the next case,
          // n_activity_my_course_detail, yields a CourseKnowledgeBinding.
          return new CourseDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_course_detail_top is invalid. Received: " + tag);
      }
      case  LAYOUT_N_ACTIVITY_MY_COURSE_DETAIL: {
        if ("layout/n_activity_my_course_detail_0".equals(tag)) {
          return new CourseKnowledgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for n_activity_my_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUP_ADDITIONALBENEFIT: {
        if ("layout/popup_additionalbenefit_0".equals(tag)) {
          return new PopupAdditionalbenefitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_additionalbenefit is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUP_COUPON: {
        if ("layout/popup_coupon_0".equals(tag)) {
          return new PopupCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUP_DEFAULT_CHOOSE: {
        if ("layout/popup_default_choose_0".equals(tag)) {
          return new PopupDefaultChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_default_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUP_DISCOUNT: {
        if ("layout/popup_discount_0".equals(tag)) {
          return new PopupDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_COURSE_DETAIL_TITLE: {
        if ("layout/view_course_detail_title_0".equals(tag)) {
          return new ViewCourseDetailTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_course_detail_title is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_EXPAND: {
        if ("layout/view_expand_0".equals(tag)) {
          return new ViewExpandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_expand is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_ORDER_ADDRESS: {
        if ("layout/view_order_address_0".equals(tag)) {
          return new ViewOrderAddressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_address is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_ORDER_COURSE: {
        if ("layout/view_order_course_0".equals(tag)) {
          return new ViewOrderCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_course is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_ORDER_EXPAND_PRICE: {
        if ("layout/view_order_expand_price_0".equals(tag)) {
          return new ViewOrderExpandPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_expand_price is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_ORDER_EXPAND_RULE: {
        if ("layout/view_order_expand_rule_0".equals(tag)) {
          return new ViewOrderExpandRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_expand_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_ORDER_PRICE: {
        if ("layout/view_order_price_0".equals(tag)) {
          return new ViewOrderPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_order_price is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_PAY_COURSE_DETAIL: {
        if ("layout/view_pay_course_detail_0".equals(tag)) {
          return new ViewPayCourseDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_pay_course_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_PROMOTION: {
        if ("layout/view_promotion_0".equals(tag)) {
          return new DataBindingItemCourseDetail(component, view);
        }
        throw new IllegalArgumentException("The tag for view_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_QUESTION_BANK_EMPTY: {
        if ("layout/view_question_bank_empty_0".equals(tag)) {
          return new ViewQuestionBankEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_question_bank_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_SERCICE_PACKAGE: {
        if ("layout/view_sercice_package_0".equals(tag)) {
          // view_sercice_package yields a ServicePackageItemBinding.
          return new ServicePackageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sercice_package is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEW_TIME_LIMIT_ACTIVITY: {
        if ("layout/view_time_limit_activity_0".equals(tag)) {
          return new ViewTimeLimitActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_time_limit_activity is invalid. Received: " + tag);
      }
      // Index 87 gives (87 - 1) / 50 = 1, so this method also dispatches the last five layouts.
      // Their classes are written with full package paths because they are not imported.
      case  LAYOUT_ACTIVITY_TEACHER: {
        if ("layout/activity_teacher_0".equals(tag)) {
          return new com.pellavia.yinji.databinding.ActivityTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_HOME_VP: {
        if ("layout/fragment_home_vp_0".equals(tag)) {
          return new com.pellavia.yinji.databinding.FragmentHomeVpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_vp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_TEACHER_INTRO: {
        if ("layout/fragment_teacher_intro_0".equals(tag)) {
          return new com.pellavia.yinji.databinding.FragmentTeacherIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENT_TEACHER_COURSE: {
        if ("layout/fragment_teacher_course_0".equals(tag)) {
          return new com.pellavia.yinji.databinding.TeacherCourseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_course is invalid. Received: " + tag);
      }
      // Index 91 is the highest. An index of 101 or more would give a group of 2 or more, and
      // getDataBinder routes no such group to either method.
      case  LAYOUT_FRAGMENT_TEACHER_EVA: {
        if ("layout/fragment_teacher_eva_0".equals(tag)) {
          return new com.pellavia.yinji.databinding.FragmentTeacherEvaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_teacher_eva is invalid. Received: " + tag);
      }
    }
    // Returns null for an index that matches no case.
    return null;
  }

  /**
   * Builds a new one-element list on every call. The capacity of 1 matches the single mapper
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package path because its simple name is the same as this class's. Java
    // does not allow importing a type with the same simple name as a top-level class declared in
    // the file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds a new binding for a single root view. It looks up the local index, requires a non-null
   * tag on the view, and hands off by group of 50. A layout id not in the table returns null
   * without the tag being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any id not in the table, such as a layout this mapper does
    // not hold, so 0 means "not handled here".
    int localizedLayoutId = layoutIndexByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view has no tag fails
      // here, before either switch runs.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are dispatched in groups of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Example: index 14 gives (14 - 1) / 50 = 0, so the first dispatcher handles it.
      if (methodIndex == 0) {
        return getDataBinderForLayouts1To50(component, view, localizedLayoutId, tag);
      }
      // Example: index 91 gives (91 - 1) / 50 = 1. Subtracting 1 first keeps index 50 in group 0
      // and index 51 in group 1.
      if (methodIndex == 1) {
        return getDataBinderForLayouts51To86(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids absent from layoutIndexByResId, and for any index of 101 or more,
    // which neither group covers.
    return null;
  }

  /**
   * Turns a view tag into its R.layout id through InnerLayoutIdLookup. Returns 0 for a null tag or
   * one it does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning here, before InnerLayoutIdLookup.sKeys is touched, means a null tag never causes
    // the holder class to be loaded.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/view_expand_0" gives R.layout.view_expand, while "layout/view_expand_1" is
    // absent and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before the conversion, because unboxing a null Integer to int throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name for a local id: 3 gives "clickListener" and 39 gives
   * "viewModel". Any id outside 0 to 39 gives null, since SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Version for several root views. It checks its input and the first view's tag, but no case here
   * builds a binding from several views, so it returns null unless it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checking for null and empty arrays first keeps the read of views[0] from throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method. An unknown layout id skips the tag check and
    // returns null.
    int localizedLayoutId = layoutIndexByResId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder for the id-to-name table. The JVM initializes a nested class on its first use, so this
   * table is built on the first call to convertBrIdToString, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 40 matches the 40 ids, 0 through 39, put below. The keys are dense and go up
     * in order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(40);

    static {
      // The names are listed in ascending string order, with "_all" first, and the ids count up
      // from 0. So each id is its name's position in that order.
      sKeys.put(0, "_all");
      sKeys.put(1, "answerRes");
      sKeys.put(2, "circleTrans");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "course");
      sKeys.put(5, "courseName");
      sKeys.put(6, "courseServiceVo");
      sKeys.put(7, "courseTaskRes");
      sKeys.put(8, "currentPrice");
      sKeys.put(9, "eva");
      sKeys.put(10, "expressRes");
      sKeys.put(11, "iconRes");
      sKeys.put(12, "isEmpty");
      sKeys.put(13, "isError");
      sKeys.put(14, "isHaveAnswer");
      sKeys.put(15, "isHaveCourseTask");
      sKeys.put(16, "isHaveExpress");
      sKeys.put(17, "isLoading");
      sKeys.put(18, "leftBottomTvStr");
      sKeys.put(19, "leftBottomTvVisibility");
      sKeys.put(20, "leftTopTvStr");
      sKeys.put(21, "leftTopTvVisibility");
      sKeys.put(22, "messageDetailCreateTimeStr");
      sKeys.put(23, "messageDetailDesStr");
      sKeys.put(24, "messageDetailLayoutBgFillColor");
      sKeys.put(25, "messageDetailLayoutBgRound");
      sKeys.put(26, "messageDetailTitleStr");
      sKeys.put(27, "msgContentVisibility");
      sKeys.put(28, "onlyOnePayButtonVisibility");
      sKeys.put(29, "originalCost");
      sKeys.put(30, "residueDays");
      sKeys.put(31, "rightBottomTvStr");
      sKeys.put(32, "rightBottomTvVisibility");
      sKeys.put(33, "rightTopTvStr");
      sKeys.put(34, "rightTopTvVisibility");
      sKeys.put(35, "studyProgress");
      sKeys.put(36, "togetherPayButtonVisibility");
      sKeys.put(37, "unReadBgColor");
      sKeys.put(38, "unReadVisibility");
      sKeys.put(39, "viewModel");
    }
  }

  /**
   * Maps the other way from the dispatch tables: each expected tag string to its R.layout id. Like
   * InnerBrLookup, it is built on first use, which here comes from getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 91 is a starting capacity, not a limit. The HashMap resizes under its load factor as needed
     * while all 91 entries are put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(91);

    static {
      // Each key is the same string that the matching switch case tests the tag against. A tag
      // that getDataBinder accepts therefore resolves here to that same layout's id.
      sKeys.put("layout/activity_course_particular_0", com.pellavia.yinji.R.layout.activity_course_particular);
      sKeys.put("layout/activity_joint_sale_0", com.pellavia.yinji.R.layout.activity_joint_sale);
      sKeys.put("layout/activity_message_detail_0", com.pellavia.yinji.R.layout.activity_message_detail);
      sKeys.put("layout/activity_new_order_0", com.pellavia.yinji.R.layout.activity_new_order);
      sKeys.put("layout/activity_question_bank_host_0", com.pellavia.yinji.R.layout.activity_question_bank_host);
      sKeys.put("layout/activity_recentlylive_0", com.pellavia.yinji.R.layout.activity_recentlylive);
      sKeys.put("layout/fragment_course_detail_0", com.pellavia.yinji.R.layout.fragment_course_detail);
      sKeys.put("layout/fragment_course_eva_0", com.pellavia.yinji.R.layout.fragment_course_eva);
      sKeys.put("layout/fragment_course_home_0", com.pellavia.yinji.R.layout.fragment_course_home);
      sKeys.put("layout/fragment_course_purchase_notes_0", com.pellavia.yinji.R.layout.fragment_course_purchase_notes);
      sKeys.put("layout/fragment_course_server_0", com.pellavia.yinji.R.layout.fragment_course_server);
      sKeys.put("layout/fragment_course_timetable_0", com.pellavia.yinji.R.layout.fragment_course_timetable);
      sKeys.put("layout/fragment_empty_0", com.pellavia.yinji.R.layout.fragment_empty);
      sKeys.put("layout/fragment_knowledge_list_0", com.pellavia.yinji.R.layout.fragment_knowledge_list);
      sKeys.put("layout/fragment_question_bank_history_0", com.pellavia.yinji.R.layout.fragment_question_bank_history);
      sKeys.put("layout/fragment_question_bank_home_0", com.pellavia.yinji.R.layout.fragment_question_bank_home);
      sKeys.put("layout/fragment_question_bank_mark_detail_0", com.pellavia.yinji.R.layout.fragment_question_bank_mark_detail);
      sKeys.put("layout/fragment_question_bank_mark_list_0", com.pellavia.yinji.R.layout.fragment_question_bank_mark_list);
      sKeys.put("layout/fragment_question_bank_paper_list_0", com.pellavia.yinji.R.layout.fragment_question_bank_paper_list);
      sKeys.put("layout/fragment_question_bank_paper_material_0", com.pellavia.yinji.R.layout.fragment_question_bank_paper_material);
      sKeys.put("layout/fragment_question_bank_paper_preview_0", com.pellavia.yinji.R.layout.fragment_question_bank_paper_preview);
      sKeys.put("layout/fragment_question_bank_paper_report_0", com.pellavia.yinji.R.layout.fragment_question_bank_paper_report);
      sKeys.put("layout/fragment_question_bank_paper_review_0", com.pellavia.yinji.R.layout.fragment_question_bank_paper_review);
      sKeys.put("layout/fragment_question_bank_paper_session_0", com.pellavia.yinji.R.layout.fragment_question_bank_paper_session);
      sKeys.put("layout/fragment_question_bank_subject_selection_0", com.pellavia.yinji.R.layout.fragment_question_bank_subject_selection);
      sKeys.put("layout/fragment_question_bank_wrong_book_detail_0", com.pellavia.yinji.R.layout.fragment_question_bank_wrong_book_detail);
      sKeys.put("layout/fragment_question_bank_wrong_book_list_0", com.pellavia.yinji.R.layout.fragment_question_bank_wrong_book_list);
      sKeys.put("layout/header_discount_pop_cash_0", com.pellavia.yinji.R.layout.header_discount_pop_cash);
      sKeys.put("layout/header_knowledge3_0", com.pellavia.yinji.R.layout.header_knowledge3);
      sKeys.put("layout/header_my_course_detail_0", com.pellavia.yinji.R.layout.header_my_course_detail);
      sKeys.put("layout/item_additionalbenefit_0", com.pellavia.yinji.R.layout.item_additionalbenefit);
      sKeys.put("layout/item_assemble_0", com.pellavia.yinji.R.layout.item_assemble);
      sKeys.put("layout/item_chapter_location_0", com.pellavia.yinji.R.layout.item_chapter_location);
      sKeys.put("layout/item_coupon3_0", com.pellavia.yinji.R.layout.item_coupon3);
      sKeys.put("layout/item_course_detail_coupon_0", com.pellavia.yinji.R.layout.item_course_detail_coupon);
      sKeys.put("layout/item_course_relevance_classes_0", com.pellavia.yinji.R.layout.item_course_relevance_classes);
      sKeys.put("layout/item_course_service_0", com.pellavia.yinji.R.layout.item_course_service);
      sKeys.put("layout/item_discount_details_0", com.pellavia.yinji.R.layout.item_discount_details);
      sKeys.put("layout/item_discount_tag_0", com.pellavia.yinji.R.layout.item_discount_tag);
      sKeys.put("layout/item_free_course_0", com.pellavia.yinji.R.layout.item_free_course);
      sKeys.put("layout/item_free_course_three_0", com.pellavia.yinji.R.layout.item_free_course_three);
      sKeys.put("layout/item_free_course_two_0", com.pellavia.yinji.R.layout.item_free_course_two);
      sKeys.put("layout/item_free_course_two_card_0", com.pellavia.yinji.R.layout.item_free_course_two_card);
      sKeys.put("layout/item_group_service_packet_0", com.pellavia.yinji.R.layout.item_group_service_packet);
      sKeys.put("layout/item_logistics_tracking_0", com.pellavia.yinji.R.layout.item_logistics_tracking);
      sKeys.put("layout/item_message_detail_0", com.pellavia.yinji.R.layout.item_message_detail);
      sKeys.put("layout/item_new_catelog_0", com.pellavia.yinji.R.layout.item_new_catelog);
      sKeys.put("layout/item_new_catelog_title_0", com.pellavia.yinji.R.layout.item_new_catelog_title);
      sKeys.put("layout/item_question_bank_history_0", com.pellavia.yinji.R.layout.item_question_bank_history);
      sKeys.put("layout/item_question_bank_mark_0", com.pellavia.yinji.R.layout.item_question_bank_mark);
      sKeys.put("layout/item_question_bank_module_0", com.pellavia.yinji.R.layout.item_question_bank_module);
      sKeys.put("layout/item_question_bank_paper_0", com.pellavia.yinji.R.layout.item_question_bank_paper);
      sKeys.put("layout/item_question_bank_paper_part_0", com.pellavia.yinji.R.layout.item_question_bank_paper_part);
      sKeys.put("layout/item_question_bank_report_answer_0", com.pellavia.yinji.R.layout.item_question_bank_report_answer);
      sKeys.put("layout/item_question_bank_review_page_0", com.pellavia.yinji.R.layout.item_question_bank_review_page);
      sKeys.put("layout/item_question_bank_section_header_0", com.pellavia.yinji.R.layout.item_question_bank_section_header);
      sKeys.put("layout/item_question_bank_session_answer_page_0", com.pellavia.yinji.R.layout.item_question_bank_session_answer_page);
      sKeys.put("layout/item_question_bank_session_question_page_0", com.pellavia.yinji.R.layout.item_question_bank_session_question_page);
      sKeys.put("layout/item_question_bank_subject_0", com.pellavia.yinji.R.layout.item_question_bank_subject);
      sKeys.put("layout/item_question_bank_subject_category_0", com.pellavia.yinji.R.layout.item_question_bank_subject_category);
      sKeys.put("layout/item_question_bank_subject_choice_0", com.pellavia.yinji.R.layout.item_question_bank_subject_choice);
      sKeys.put("layout/item_question_bank_wrong_book_0", com.pellavia.yinji.R.layout.item_question_bank_wrong_book);
      sKeys.put("layout/item_recent_live_0", com.pellavia.yinji.R.layout.item_recent_live);
      sKeys.put("layout/item_rv_service_packet_0", com.pellavia.yinji.R.layout.item_rv_service_packet);
      sKeys.put("layout/item_sale_group_0", com.pellavia.yinji.R.layout.item_sale_group);
      sKeys.put("layout/item_shopping_car_bottom_preview_0", com.pellavia.yinji.R.layout.item_shopping_car_bottom_preview);
      sKeys.put("layout/item_teacher_course_0", com.pellavia.yinji.R.layout.item_teacher_course);
      sKeys.put("layout/item_teacher_evas_0", com.pellavia.yinji.R.layout.item_teacher_evas);
      sKeys.put("layout/layout_course_detail_top_0", com.pellavia.yinji.R.layout.layout_course_detail_top);
      sKeys.put("layout/n_activity_my_course_detail_0", com.pellavia.yinji.R.layout.n_activity_my_course_detail);
      sKeys.put("layout/popup_additionalbenefit_0", com.pellavia.yinji.R.layout.popup_additionalbenefit);
      sKeys.put("layout/popup_coupon_0", com.pellavia.yinji.R.layout.popup_coupon);
      sKeys.put("layout/popup_default_choose_0", com.pellavia.yinji.R.layout.popup_default_choose);
      sKeys.put("layout/popup_discount_0", com.pellavia.yinji.R.layout.popup_discount);
      sKeys.put("layout/view_course_detail_title_0", com.pellavia.yinji.R.layout.view_course_detail_title);
      sKeys.put("layout/view_expand_0", com.pellavia.yinji.R.layout.view_expand);
      sKeys.put("layout/view_order_address_0", com.pellavia.yinji.R.layout.view_order_address);
      sKeys.put("layout/view_order_course_0", com.pellavia.yinji.R.layout.view_order_course);
      sKeys.put("layout/view_order_expand_price_0", com.pellavia.yinji.R.layout.view_order_expand_price);
      sKeys.put("layout/view_order_expand_rule_0", com.pellavia.yinji.R.layout.view_order_expand_rule);
      sKeys.put("layout/view_order_price_0", com.pellavia.yinji.R.layout.view_order_price);
      sKeys.put("layout/view_pay_course_detail_0", com.pellavia.yinji.R.layout.view_pay_course_detail);
      sKeys.put("layout/view_promotion_0", com.pellavia.yinji.R.layout.view_promotion);
      sKeys.put("layout/view_question_bank_empty_0", com.pellavia.yinji.R.layout.view_question_bank_empty);
      sKeys.put("layout/view_sercice_package_0", com.pellavia.yinji.R.layout.view_sercice_package);
      sKeys.put("layout/view_time_limit_activity_0", com.pellavia.yinji.R.layout.view_time_limit_activity);
      // The five layouts with indices 87 to 91 come last here as well, in the same order as in
      // layoutIndexByResId.
      sKeys.put("layout/activity_teacher_0", com.pellavia.yinji.R.layout.activity_teacher);
      sKeys.put("layout/fragment_home_vp_0", com.pellavia.yinji.R.layout.fragment_home_vp);
      sKeys.put("layout/fragment_teacher_intro_0", com.pellavia.yinji.R.layout.fragment_teacher_intro);
      sKeys.put("layout/fragment_teacher_course_0", com.pellavia.yinji.R.layout.fragment_teacher_course);
      sKeys.put("layout/fragment_teacher_eva_0", com.pellavia.yinji.R.layout.fragment_teacher_eva);
    }
  }
}
