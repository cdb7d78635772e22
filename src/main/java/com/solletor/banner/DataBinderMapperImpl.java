/*
 * Converts Android layout resource ids into data binding objects for this app's layouts, and
 * converts root-view tag strings back into layout ids. A static SparseIntArray built at class load
 * gives each known R.layout id a small internal number from 1 to 110, numbered in alphabetical
 * order of layout name. getDataBinder looks that number up and demands a tag on the root view. It
 * then picks a switch by blocks of fifty, with the third block handed to createSecondaryBinding,
 * and builds the binding class whose expected tag string matches exactly. LayoutTagMap runs the
 * reverse direction for getLayoutId, and collectDependencies names two further mappers from other
 * packages.
 */
package com.solletor.banner;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.TagMessages;
import androidx.fragment.app.TagTables;

import databinding.ActivityBannerBindingImpl;
import databinding.ActivityBannerCategoryBindingImpl;
import databinding.ActivityBannerDownloadPreviewBindingImpl;
import databinding.ActivityBusinessProfileBindingImpl;
import databinding.ActivityCreateBannerBindingImpl;
import databinding.ActivityCreateTeaserBindingImpl;
import databinding.ActivityCreateVideoBindingImpl;
import databinding.ActivityCreateWishImageBindingImpl;
import databinding.ActivityCreateWishTextBindingImpl;
import databinding.ActivityCreateWishVideoBindingImpl;
import databinding.ActivityCropCutBindingImpl;
import databinding.ActivityCustomBannerBindingImpl;
import databinding.ActivityDigitalListBindingImpl;
import databinding.ActivityDigitalStatusBindingImpl;
import databinding.ActivityDigitalVideoBindingImpl;
import databinding.ActivityDownloadBindingImpl;
import databinding.ActivityPickColorBindingImpl;
import databinding.ActivityPickImagesBindingImpl;
import databinding.ActivityProfileBindingImpl;
import databinding.ActivitySeeAllEventBindingImpl;
import databinding.ActivitySplashScreenBindingImpl;
import databinding.ActivityTeaserBindingImpl;
import databinding.ActivityTeaserCategoryBindingImpl;
import databinding.AdViewHolderBindingImpl;
import databinding.AppBarLayoutBindingImpl;
import databinding.BanerDataHolderBindingImpl;
import databinding.BannerItemBindingImpl;
import databinding.BannerItemLayoutBindingImpl;
import databinding.BannerNativeAdHolderBindingImpl;
import databinding.BusinessProfileSelectionBindingImpl;
import databinding.CategoryDetailActivityBindingImpl;
import databinding.CategoryHolderBindingImpl;
import databinding.CategoryListItemBindingImpl;
import databinding.ColorItemViewBindingImpl;
import databinding.ColorLayoutBindingImpl;
import databinding.ContentHorizontalViewBindingImpl;
import databinding.ContentMainLayoutBindingImpl;
import databinding.DataItemHolderBindingImpl;
import databinding.DataViewHolderBindingImpl;
import databinding.DefaultFooterBindingImpl;
import databinding.DesignationSpinnerItemBindingImpl;
import databinding.DigitalListItemBindingImpl;
import databinding.DigitalVideoViewBindingImpl;
import databinding.DirItemViewBindingImpl;
import databinding.DownloadDialogLayoutBindingImpl;
import databinding.DownloadedItemViewBindingImpl;
import databinding.DownloadedTeaserViewBindingImpl;
import databinding.EventCategoryHolderBindingImpl;
import databinding.EventNativeAdHolderBindingImpl;
import databinding.ExitAppDialogLayoutBindingImpl;
import databinding.FontItemViewBindingImpl;
import databinding.FontLayoutBindingImpl;
import databinding.FooterColorItemBindingImpl;
import databinding.FooterColorViewBindingImpl;
import databinding.FooterFiveBindingImpl;
import databinding.FooterFourBindingImpl;
import databinding.FooterLayoutBindingImpl;
import databinding.FooterLayoutColorBindingImpl;
import databinding.FooterLayoutColorsBindingImpl;
import databinding.FooterOneBindingImpl;
import databinding.FooterOptionBindingImpl;
import databinding.FooterSixBindingImpl;
import databinding.FooterThreeBindingImpl;
import databinding.FooterTwoBindingImpl;
import databinding.FragmentDownloadTeaserBindingImpl;
import databinding.FragmentImageBindingImpl;
import databinding.FragmentVideoBindingImpl;
import databinding.FragmentsVideoBindingImpl;
import databinding.ImageListBindingImpl;
import databinding.ImagePickerListBindingImpl;
import databinding.InputImageItemBindingImpl;
import databinding.LatestFooterEightBindingImpl;
import databinding.LatestFooterEighteenBindingImpl;
import databinding.LatestFooterElevenBindingImpl;
import databinding.LatestFooterFifteenBindingImpl;
import databinding.LatestFooterFiveBindingImpl;
import databinding.LatestFooterFourBindingImpl;
import databinding.LatestFooterFourteenBindingImpl;
import databinding.LatestFooterNineBindingImpl;
import databinding.LatestFooterNineteenBindingImpl;
import databinding.LatestFooterOneBindingImpl;
import databinding.LatestFooterSevenBindingImpl;
import databinding.LatestFooterSeventeenBindingImpl;
import databinding.LatestFooterSixBindingImpl;
import databinding.LatestFooterSixteenBindingImpl;
import databinding.LatestFooterTenBindingImpl;
import databinding.LatestFooterThirteenBindingImpl;
import databinding.LatestFooterThreeBindingImpl;
import databinding.LatestFooterTwelveBindingImpl;
import databinding.LatestFooterTwoBindingImpl;
import databinding.MobileDisclaimerViewBindingImpl;
import databinding.NativeAdHolderBindingImpl;
import databinding.NativeAdLoaderHelperItemBindingImpl;
import databinding.NoInternetConnectionViewBindingImpl;
import databinding.OptionMenuViewBindingImpl;
import databinding.SelectProfileViewBindingImpl;
import databinding.ShadowSizeFragmentLayoutBindingImpl;
import databinding.StatusItemViewBindingImpl;
import databinding.StatusVideoCategoryItemViewBindingImpl;
import databinding.StickerListItemBindingImpl;
import databinding.StickerSelectionBindingImpl;
import databinding.TextInputLayoutBindingImpl;
import databinding.UnlockDialogLayoutBindingImpl;
import databinding.UpdateFontFaceBindingImpl;
import databinding.UpdateFontShadowBindingImpl;
import databinding.UpdateProfileBindingHdpiImpl;
import databinding.UpdateProfileBindingImpl;
import databinding.UserProfileViewBindingImpl;
import databinding.VideoItemViewBindingImpl;
import databinding.VideoViewHolderBindingImpl;
import databinding.WaterMarkViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every table here is static and every method reads only those tables and its arguments. Any
 * number of instances therefore behave identically, and creating one does no work beyond what
 * class loading already did.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder relies on that. A layout id missing from the table reads as 0, fails the
   * greater-than-zero test, and ends in null, while activity_banner reads as 1 and goes on to
   * block (1 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYBANNER = 1;

  private static final int LAYOUT_ACTIVITYBANNERCATEGORY = 2;

  private static final int LAYOUT_ACTIVITYBANNERDOWNLOADPREVIEW = 3;

  private static final int LAYOUT_ACTIVITYBUSINESSPROFILE = 4;

  private static final int LAYOUT_ACTIVITYCREATEBANNER = 5;

  private static final int LAYOUT_ACTIVITYCREATETEASER = 6;

  private static final int LAYOUT_ACTIVITYCREATEVIDEO = 7;

  private static final int LAYOUT_ACTIVITYCREATEWISHIMAGE = 8;

  private static final int LAYOUT_ACTIVITYCREATEWISHTEXT = 9;

  private static final int LAYOUT_ACTIVITYCREATEWISHVIDEO = 10;

  private static final int LAYOUT_ACTIVITYCROPCUT = 11;

  private static final int LAYOUT_ACTIVITYCUSTOMBANNER = 12;

  private static final int LAYOUT_ACTIVITYDIGITALLIST = 13;

  private static final int LAYOUT_ACTIVITYDIGITALSTATUS = 14;

  private static final int LAYOUT_ACTIVITYDIGITALVIDEO = 15;

  private static final int LAYOUT_ACTIVITYDOWNLOAD = 16;

  private static final int LAYOUT_ACTIVITYPICKCOLOR = 17;

  private static final int LAYOUT_ACTIVITYPICKIMAGES = 18;

  private static final int LAYOUT_ACTIVITYPROFILE = 19;

  private static final int LAYOUT_ACTIVITYSEEALLEVENT = 20;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 21;

  private static final int LAYOUT_ACTIVITYTEASER = 22;

  private static final int LAYOUT_ACTIVITYTEASERCATEGORY = 23;

  /**
   * The numbering is alphabetical by full layout name, so all activity_* layouts take 1 to 23 and
   * ad_view_holder comes next at 24. A constant's value says where its name sorts, not anything
   * about the screen itself.
   */
  private static final int LAYOUT_ADVIEWHOLDER = 24;

  private static final int LAYOUT_APPBARLAYOUT = 25;

  private static final int LAYOUT_BANERDATAHOLDER = 26;

  private static final int LAYOUT_BANNERITEM = 27;

  private static final int LAYOUT_BANNERITEMLAYOUT = 28;

  private static final int LAYOUT_BANNERNATIVEADHOLDER = 29;

  private static final int LAYOUT_BUSINESSPROFILESELECTION = 30;

  private static final int LAYOUT_CATEGORYDETAILACTIVITY = 31;

  private static final int LAYOUT_CATEGORYHOLDER = 32;

  private static final int LAYOUT_CATEGORYLISTITEM = 33;

  private static final int LAYOUT_COLORITEMVIEW = 34;

  private static final int LAYOUT_COLORLAYOUT = 35;

  private static final int LAYOUT_CONTENTHORIZONTALVIEW = 36;

  private static final int LAYOUT_CONTENTMAINLAYOUT = 37;

  private static final int LAYOUT_DATAITEMHOLDER = 38;

  private static final int LAYOUT_DATAVIEWHOLDER = 39;

  private static final int LAYOUT_DEFAULTFOOTER = 40;

  private static final int LAYOUT_DESIGNATIONSPINNERITEM = 41;

  private static final int LAYOUT_DIGITALLISTITEM = 42;

  private static final int LAYOUT_DIGITALVIDEOVIEW = 43;

  private static final int LAYOUT_DIRITEMVIEW = 44;

  private static final int LAYOUT_DOWNLOADDIALOGLAYOUT = 45;

  private static final int LAYOUT_DOWNLOADEDITEMVIEW = 46;

  private static final int LAYOUT_DOWNLOADEDTEASERVIEW = 47;

  private static final int LAYOUT_EVENTCATEGORYHOLDER = 48;

  private static final int LAYOUT_EVENTNATIVEADHOLDER = 49;

  /**
   * 50 is the last number in the first block: (50 - 1) / 50 = 0, so exit_app_dialog_layout is the
   * final case of the block-0 switch in getDataBinder.
   */
  private static final int LAYOUT_EXITAPPDIALOGLAYOUT = 50;

  /**
   * 51 is the first number of the second block: (51 - 1) / 50 = 1, so font_item_view opens the
   * block-1 switch. A constant renumbered across the 50/51 or 100/101 boundary must have its case
   * moved to the matching switch, or the lookup reaches a switch that falls through to null.
   */
  private static final int LAYOUT_FONTITEMVIEW = 51;

  private static final int LAYOUT_FONTLAYOUT = 52;

  private static final int LAYOUT_FOOTERCOLORITEM = 53;

  private static final int LAYOUT_FOOTERCOLORVIEW = 54;

  private static final int LAYOUT_FOOTERFIVE = 55;

  private static final int LAYOUT_FOOTERFOUR = 56;

  private static final int LAYOUT_FOOTERLAYOUT = 57;

  private static final int LAYOUT_FOOTERLAYOUTCOLOR = 58;

  private static final int LAYOUT_FOOTERLAYOUTCOLORS = 59;

  private static final int LAYOUT_FOOTERONE = 60;

  private static final int LAYOUT_FOOTEROPTION = 61;

  private static final int LAYOUT_FOOTERSIX = 62;

  private static final int LAYOUT_FOOTERTHREE = 63;

  private static final int LAYOUT_FOOTERTWO = 64;

  private static final int LAYOUT_FRAGMENTDOWNLOADTEASER = 65;

  private static final int LAYOUT_FRAGMENTIMAGE = 66;

  /**
   * fragment_video and fragments_video below are two separate layouts with separate numbers (67
   * and 68). The underscore sorts before the letter s, which is why fragment_video comes first.
   */
  private static final int LAYOUT_FRAGMENTVIDEO = 67;

  private static final int LAYOUT_FRAGMENTSVIDEO = 68;

  private static final int LAYOUT_IMAGELIST = 69;

  private static final int LAYOUT_IMAGEPICKERLIST = 70;

  private static final int LAYOUT_INPUTIMAGEITEM = 71;

  /**
   * The latest_footer_* layouts sort by their spelled-out word, not by the number the word names.
   * So eight is 72, eighteen is 73, one is 81 and two is last at 90.
   */
  private static final int LAYOUT_LATESTFOOTEREIGHT = 72;

  private static final int LAYOUT_LATESTFOOTEREIGHTEEN = 73;

  private static final int LAYOUT_LATESTFOOTERELEVEN = 74;

  private static final int LAYOUT_LATESTFOOTERFIFTEEN = 75;

  private static final int LAYOUT_LATESTFOOTERFIVE = 76;

  private static final int LAYOUT_LATESTFOOTERFOUR = 77;

  private static final int LAYOUT_LATESTFOOTERFOURTEEN = 78;

  private static final int LAYOUT_LATESTFOOTERNINE = 79;

  private static final int LAYOUT_LATESTFOOTERNINETEEN = 80;

  private static final int LAYOUT_LATESTFOOTERONE = 81;

  private static final int LAYOUT_LATESTFOOTERSEVEN = 82;

  private static final int LAYOUT_LATESTFOOTERSEVENTEEN = 83;

  private static final int LAYOUT_LATESTFOOTERSIX = 84;

  private static final int LAYOUT_LATESTFOOTERSIXTEEN = 85;

  private static final int LAYOUT_LATESTFOOTERTEN = 86;

  private static final int LAYOUT_LATESTFOOTERTHIRTEEN = 87;

  private static final int LAYOUT_LATESTFOOTERTHREE = 88;

  private static final int LAYOUT_LATESTFOOTERTWELVE = 89;

  private static final int LAYOUT_LATESTFOOTERTWO = 90;

  private static final int LAYOUT_MOBILEDISCLAIMERVIEW = 91;

  private static final int LAYOUT_NATIVEADHOLDER = 92;

  private static final int LAYOUT_NATIVEADLOADERHELPERITEM = 93;

  private static final int LAYOUT_NOINTERNETCONNECTIONVIEW = 94;

  private static final int LAYOUT_OPTIONMENUVIEW = 95;

  private static final int LAYOUT_SELECTPROFILEVIEW = 96;

  private static final int LAYOUT_SHADOWSIZEFRAGMENTLAYOUT = 97;

  private static final int LAYOUT_STATUSITEMVIEW = 98;

  private static final int LAYOUT_STATUSVIDEOCATEGORYITEMVIEW = 99;

  /**
   * 100 is the last number handled inside getDataBinder itself: (100 - 1) / 50 = 1, so
   * sticker_list_item is the final case of the block-1 switch.
   */
  private static final int LAYOUT_STICKERLISTITEM = 100;

  /**
   * 101 gives (101 - 1) / 50 = 2, so sticker_selection and everything numbered after it is built
   * by createSecondaryBinding rather than by a switch in getDataBinder.
   */
  private static final int LAYOUT_STICKERSELECTION = 101;

  private static final int LAYOUT_TEXTINPUTLAYOUT = 102;

  private static final int LAYOUT_UNLOCKDIALOGLAYOUT = 103;

  private static final int LAYOUT_UPDATEFONTFACE = 104;

  private static final int LAYOUT_UPDATEFONTSHADOW = 105;

  /**
   * update_profile is the one layout here with two accepted root tags. createSecondaryBinding
   * builds a different binding class for each tag, while the lookup tables hold a single id for
   * it.
   */
  private static final int LAYOUT_UPDATEPROFILE = 106;

  private static final int LAYOUT_USERPROFILEVIEW = 107;

  private static final int LAYOUT_VIDEOITEMVIEW = 108;

  private static final int LAYOUT_VIDEOVIEWHOLDER = 109;

  /**
   * 110 is the highest number. Block 2 covers 101 to 150 only. A number of 151 or more would give
   * block (151 - 1) / 50 = 3, which no branch handles, so getDataBinder would return null for it.
   */
  private static final int LAYOUT_WATERMARKVIEW = 110;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The initial capacity
   * of 110 equals the number of put calls in the static block below. The field is public, and
   * getDataBinder in both its overloads reads it on every call.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(110);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // method can read it. SparseIntArray keeps its keys sorted and searches them, so the order of
    // these puts has no effect on lookups. A put on a key already present replaces its value, so
    // each layout id must appear once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner, LAYOUT_ACTIVITYBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_category, LAYOUT_ACTIVITYBANNERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_banner_download_preview, LAYOUT_ACTIVITYBANNERDOWNLOADPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_profile, LAYOUT_ACTIVITYBUSINESSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_banner, LAYOUT_ACTIVITYCREATEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_teaser, LAYOUT_ACTIVITYCREATETEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_video, LAYOUT_ACTIVITYCREATEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_wish_image, LAYOUT_ACTIVITYCREATEWISHIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_wish_text, LAYOUT_ACTIVITYCREATEWISHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_wish_video, LAYOUT_ACTIVITYCREATEWISHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_cut, LAYOUT_ACTIVITYCROPCUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_banner, LAYOUT_ACTIVITYCUSTOMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_list, LAYOUT_ACTIVITYDIGITALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_status, LAYOUT_ACTIVITYDIGITALSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_digital_video, LAYOUT_ACTIVITYDIGITALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download, LAYOUT_ACTIVITYDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_color, LAYOUT_ACTIVITYPICKCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_images, LAYOUT_ACTIVITYPICKIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_see_all_event, LAYOUT_ACTIVITYSEEALLEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teaser, LAYOUT_ACTIVITYTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_teaser_category, LAYOUT_ACTIVITYTEASERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad_view_holder, LAYOUT_ADVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_layout, LAYOUT_APPBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baner_data_holder, LAYOUT_BANERDATAHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item_layout, LAYOUT_BANNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_native_ad_holder, LAYOUT_BANNERNATIVEADHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.business_profile_selection, LAYOUT_BUSINESSPROFILESELECTION);
    // category_detail_activity sorts under c, not among the activity_* layouts, so it gets 31. The
    // table is keyed by the generated resource id, so the spelling of the layout file name is all
    // that decides its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_detail_activity, LAYOUT_CATEGORYDETAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_holder, LAYOUT_CATEGORYHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_item, LAYOUT_CATEGORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_item_view, LAYOUT_COLORITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.color_layout, LAYOUT_COLORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_horizontal_view, LAYOUT_CONTENTHORIZONTALVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main_layout, LAYOUT_CONTENTMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_item_holder, LAYOUT_DATAITEMHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_view_holder, LAYOUT_DATAVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_footer, LAYOUT_DEFAULTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.designation_spinner_item, LAYOUT_DESIGNATIONSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digital_list_item, LAYOUT_DIGITALLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.digital_video_view, LAYOUT_DIGITALVIDEOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dir_item_view, LAYOUT_DIRITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_dialog_layout, LAYOUT_DOWNLOADDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloaded_item_view, LAYOUT_DOWNLOADEDITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.downloaded_teaser_view, LAYOUT_DOWNLOADEDTEASERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_category_holder, LAYOUT_EVENTCATEGORYHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_native_ad_holder, LAYOUT_EVENTNATIVEADHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_app_dialog_layout, LAYOUT_EXITAPPDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_item_view, LAYOUT_FONTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.font_layout, LAYOUT_FONTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_color_item, LAYOUT_FOOTERCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_color_view, LAYOUT_FOOTERCOLORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_five, LAYOUT_FOOTERFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_four, LAYOUT_FOOTERFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_layout, LAYOUT_FOOTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_layout_color, LAYOUT_FOOTERLAYOUTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_layout_colors, LAYOUT_FOOTERLAYOUTCOLORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_one, LAYOUT_FOOTERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_option, LAYOUT_FOOTEROPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_six, LAYOUT_FOOTERSIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_three, LAYOUT_FOOTERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.footer_two, LAYOUT_FOOTERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_teaser, LAYOUT_FRAGMENTDOWNLOADTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    // fragments_video has its own R.layout id and maps to 68, distinct from fragment_video's 67 on
    // the line above. Swapping the two would build the wrong binding class or throw on the tag
    // check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragments_video, LAYOUT_FRAGMENTSVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_list, LAYOUT_IMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_picker_list, LAYOUT_IMAGEPICKERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_image_item, LAYOUT_INPUTIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_eight, LAYOUT_LATESTFOOTEREIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_eighteen, LAYOUT_LATESTFOOTEREIGHTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_eleven, LAYOUT_LATESTFOOTERELEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_fifteen, LAYOUT_LATESTFOOTERFIFTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_five, LAYOUT_LATESTFOOTERFIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_four, LAYOUT_LATESTFOOTERFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_fourteen, LAYOUT_LATESTFOOTERFOURTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_nine, LAYOUT_LATESTFOOTERNINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_nineteen, LAYOUT_LATESTFOOTERNINETEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_one, LAYOUT_LATESTFOOTERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_seven, LAYOUT_LATESTFOOTERSEVEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_seventeen, LAYOUT_LATESTFOOTERSEVENTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_six, LAYOUT_LATESTFOOTERSIX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_sixteen, LAYOUT_LATESTFOOTERSIXTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_ten, LAYOUT_LATESTFOOTERTEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_thirteen, LAYOUT_LATESTFOOTERTHIRTEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_three, LAYOUT_LATESTFOOTERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_twelve, LAYOUT_LATESTFOOTERTWELVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.latest_footer_two, LAYOUT_LATESTFOOTERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_disclaimer_view, LAYOUT_MOBILEDISCLAIMERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_holder, LAYOUT_NATIVEADHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_ad_loader_helper_item, LAYOUT_NATIVEADLOADERHELPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_internet_connection_view, LAYOUT_NOINTERNETCONNECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.option_menu_view, LAYOUT_OPTIONMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_profile_view, LAYOUT_SELECTPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shadow_size_fragment_layout, LAYOUT_SHADOWSIZEFRAGMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_item_view, LAYOUT_STATUSITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.status_video_category_item_view, LAYOUT_STATUSVIDEOCATEGORYITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_list_item, LAYOUT_STICKERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sticker_selection, LAYOUT_STICKERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_input_layout, LAYOUT_TEXTINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.unlock_dialog_layout, LAYOUT_UNLOCKDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_font_face, LAYOUT_UPDATEFONTFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_font_shadow, LAYOUT_UPDATEFONTSHADOW);
    // update_profile is put once, under its single R.layout id. The choice between its default and
    // hdpi forms is made later, in createSecondaryBinding, by the root view's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_profile, LAYOUT_UPDATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_profile_view, LAYOUT_USERPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_view, LAYOUT_VIDEOITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_view_holder, LAYOUT_VIDEOVIEWHOLDER);
    // This is the 110th put, matching both the SparseIntArray capacity and LAYOUT_WATERMARKVIEW,
    // the highest internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.water_mark_view, LAYOUT_WATERMARKVIEW);
  }

  /**
   * Each call builds a fresh two-element list. The androidx baseAdapters mapper comes first, then
   * the mapper from the gun0912.tedimagepicker package. Nothing in this class reads the list; it
   * only declares these two mappers to whatever asks.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a single root view, or null when the layout id is not in this mapper's
   * table. The steps run in a fixed order: lookup, tag presence check, block choice, then an exact
   * tag comparison inside the chosen switch. A wrong tag throws; it does not fall back to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a layout id that is not this app's, for example one belonging to a dependency mapper,
    // get yields 0 and the whole body is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts read the tag. A view without a tag is therefore acceptable when the
    // layout id is foreign, because the method returns null without touching it.
    if(localizedLayoutId > 0) {
      // The tag read here is the root view's tag. Each case below compares it against one literal
      // of the form folder/name_0, and only an exact match builds a binding.
      final Object tag = view.getTag();
      // A missing tag throws a plain RuntimeException here, while a present but wrong tag throws
      // IllegalArgumentException inside the switch. Callers can tell the two failures apart by
      // type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // internal ids are dispatched in blocks of fifty
      int block = (localizedLayoutId - 1) / 50;
      // Block 0 holds internal numbers 1 to 50. For example, default_footer is 40, and (40 - 1) /
      // 50 = 0 routes it into this switch at its own case. Splitting into blocks keeps each switch
      // to at most fifty cases.
      if(block == 0) {
        switch(localizedLayoutId) {
          // The literal is on the left of equals, so the comparison works for any tag object. A
          // tag that is not a String, or a String for another layout, simply fails to match, and
          // the case throws.
          case  LAYOUT_ACTIVITYBANNER: {
            if ("layout/activity_banner_0".equals(tag)) {
              return new ActivityBannerBindingImpl(bindingComponent, view);
            }
            // The exception message is whatever TagMessages.join builds from the fixed prefix and
            // the received tag object. The layout name in the prefix is written into each case, so
            // a renamed layout needs its message changed as well as its tag literal.
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_banner is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYBANNERCATEGORY: {
            if ("layout/activity_banner_category_0".equals(tag)) {
              return new ActivityBannerCategoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_banner_category is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYBANNERDOWNLOADPREVIEW: {
            if ("layout/activity_banner_download_preview_0".equals(tag)) {
              return new ActivityBannerDownloadPreviewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_banner_download_preview is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYBUSINESSPROFILE: {
            if ("layout/activity_business_profile_0".equals(tag)) {
              return new ActivityBusinessProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_business_profile is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCREATEBANNER: {
            if ("layout/activity_create_banner_0".equals(tag)) {
              return new ActivityCreateBannerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_create_banner is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCREATETEASER: {
            if ("layout/activity_create_teaser_0".equals(tag)) {
              return new ActivityCreateTeaserBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_create_teaser is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCREATEVIDEO: {
            if ("layout/activity_create_video_0".equals(tag)) {
              return new ActivityCreateVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_create_video is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCREATEWISHIMAGE: {
            if ("layout/activity_create_wish_image_0".equals(tag)) {
              return new ActivityCreateWishImageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_create_wish_image is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCREATEWISHTEXT: {
            if ("layout/activity_create_wish_text_0".equals(tag)) {
              return new ActivityCreateWishTextBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_create_wish_text is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCREATEWISHVIDEO: {
            if ("layout/activity_create_wish_video_0".equals(tag)) {
              return new ActivityCreateWishVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_create_wish_video is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCROPCUT: {
            if ("layout/activity_crop_cut_0".equals(tag)) {
              return new ActivityCropCutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_crop_cut is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYCUSTOMBANNER: {
            if ("layout/activity_custom_banner_0".equals(tag)) {
              return new ActivityCustomBannerBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_custom_banner is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYDIGITALLIST: {
            if ("layout/activity_digital_list_0".equals(tag)) {
              return new ActivityDigitalListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_digital_list is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYDIGITALSTATUS: {
            if ("layout/activity_digital_status_0".equals(tag)) {
              return new ActivityDigitalStatusBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_digital_status is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYDIGITALVIDEO: {
            if ("layout/activity_digital_video_0".equals(tag)) {
              return new ActivityDigitalVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_digital_video is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYDOWNLOAD: {
            if ("layout/activity_download_0".equals(tag)) {
              return new ActivityDownloadBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_download is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYPICKCOLOR: {
            if ("layout/activity_pick_color_0".equals(tag)) {
              return new ActivityPickColorBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_pick_color is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYPICKIMAGES: {
            if ("layout/activity_pick_images_0".equals(tag)) {
              return new ActivityPickImagesBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_pick_images is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYPROFILE: {
            if ("layout/activity_profile_0".equals(tag)) {
              return new ActivityProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_profile is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSEEALLEVENT: {
            if ("layout/activity_see_all_event_0".equals(tag)) {
              return new ActivitySeeAllEventBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_see_all_event is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYSPLASHSCREEN: {
            if ("layout/activity_splash_screen_0".equals(tag)) {
              return new ActivitySplashScreenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_splash_screen is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYTEASER: {
            if ("layout/activity_teaser_0".equals(tag)) {
              return new ActivityTeaserBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_teaser is invalid. Received: ", tag));
          }
          case  LAYOUT_ACTIVITYTEASERCATEGORY: {
            if ("layout/activity_teaser_category_0".equals(tag)) {
              return new ActivityTeaserCategoryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for activity_teaser_category is invalid. Received: ", tag));
          }
          // ad_view_holder is number 24, which is why its case sits in this first switch even
          // though it is not an activity layout.
          case  LAYOUT_ADVIEWHOLDER: {
            if ("layout/ad_view_holder_0".equals(tag)) {
              return new AdViewHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for ad_view_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_APPBARLAYOUT: {
            if ("layout/app_bar_layout_0".equals(tag)) {
              return new AppBarLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for app_bar_layout is invalid. Received: ", tag));
          }
          // The tag literal must repeat the layout file name exactly as spelled, here
          // baner_data_holder. Correcting the spelling in one place only would make every
          // inflation of this layout throw IllegalArgumentException.
          case  LAYOUT_BANERDATAHOLDER: {
            if ("layout/baner_data_holder_0".equals(tag)) {
              return new BanerDataHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for baner_data_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_BANNERITEM: {
            if ("layout/banner_item_0".equals(tag)) {
              return new BannerItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for banner_item is invalid. Received: ", tag));
          }
          case  LAYOUT_BANNERITEMLAYOUT: {
            if ("layout/banner_item_layout_0".equals(tag)) {
              return new BannerItemLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for banner_item_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_BANNERNATIVEADHOLDER: {
            if ("layout/banner_native_ad_holder_0".equals(tag)) {
              return new BannerNativeAdHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for banner_native_ad_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_BUSINESSPROFILESELECTION: {
            if ("layout/business_profile_selection_0".equals(tag)) {
              return new BusinessProfileSelectionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for business_profile_selection is invalid. Received: ", tag));
          }
          case  LAYOUT_CATEGORYDETAILACTIVITY: {
            if ("layout/category_detail_activity_0".equals(tag)) {
              return new CategoryDetailActivityBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for category_detail_activity is invalid. Received: ", tag));
          }
          case  LAYOUT_CATEGORYHOLDER: {
            if ("layout/category_holder_0".equals(tag)) {
              return new CategoryHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for category_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_CATEGORYLISTITEM: {
            if ("layout/category_list_item_0".equals(tag)) {
              return new CategoryListItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for category_list_item is invalid. Received: ", tag));
          }
          case  LAYOUT_COLORITEMVIEW: {
            if ("layout/color_item_view_0".equals(tag)) {
              return new ColorItemViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for color_item_view is invalid. Received: ", tag));
          }
          case  LAYOUT_COLORLAYOUT: {
            if ("layout/color_layout_0".equals(tag)) {
              return new ColorLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for color_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTENTHORIZONTALVIEW: {
            if ("layout/content_horizontal_view_0".equals(tag)) {
              return new ContentHorizontalViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for content_horizontal_view is invalid. Received: ", tag));
          }
          case  LAYOUT_CONTENTMAINLAYOUT: {
            if ("layout/content_main_layout_0".equals(tag)) {
              return new ContentMainLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for content_main_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_DATAITEMHOLDER: {
            if ("layout/data_item_holder_0".equals(tag)) {
              return new DataItemHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for data_item_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_DATAVIEWHOLDER: {
            if ("layout/data_view_holder_0".equals(tag)) {
              return new DataViewHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for data_view_holder is invalid. Received: ", tag));
          }
          // default_footer (40) lives in block 0, while footer_five, footer_one and the other
          // footer_* layouts (55 to 64) land in block 1. The block a case sits in follows only
          // from its number.
          case  LAYOUT_DEFAULTFOOTER: {
            if ("layout/default_footer_0".equals(tag)) {
              return new DefaultFooterBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for default_footer is invalid. Received: ", tag));
          }
          case  LAYOUT_DESIGNATIONSPINNERITEM: {
            if ("layout/designation_spinner_item_0".equals(tag)) {
              return new DesignationSpinnerItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for designation_spinner_item is invalid. Received: ", tag));
          }
          case  LAYOUT_DIGITALLISTITEM: {
            if ("layout/digital_list_item_0".equals(tag)) {
              return new DigitalListItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for digital_list_item is invalid. Received: ", tag));
          }
          case  LAYOUT_DIGITALVIDEOVIEW: {
            if ("layout/digital_video_view_0".equals(tag)) {
              return new DigitalVideoViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for digital_video_view is invalid. Received: ", tag));
          }
          case  LAYOUT_DIRITEMVIEW: {
            if ("layout/dir_item_view_0".equals(tag)) {
              return new DirItemViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for dir_item_view is invalid. Received: ", tag));
          }
          case  LAYOUT_DOWNLOADDIALOGLAYOUT: {
            if ("layout/download_dialog_layout_0".equals(tag)) {
              return new DownloadDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for download_dialog_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_DOWNLOADEDITEMVIEW: {
            if ("layout/downloaded_item_view_0".equals(tag)) {
              return new DownloadedItemViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for downloaded_item_view is invalid. Received: ", tag));
          }
          case  LAYOUT_DOWNLOADEDTEASERVIEW: {
            if ("layout/downloaded_teaser_view_0".equals(tag)) {
              return new DownloadedTeaserViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for downloaded_teaser_view is invalid. Received: ", tag));
          }
          case  LAYOUT_EVENTCATEGORYHOLDER: {
            if ("layout/event_category_holder_0".equals(tag)) {
              return new EventCategoryHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for event_category_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_EVENTNATIVEADHOLDER: {
            if ("layout/event_native_ad_holder_0".equals(tag)) {
              return new EventNativeAdHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for event_native_ad_holder is invalid. Received: ", tag));
          }
          // exit_app_dialog_layout is 50, the last case this switch can reach; number 51 would go
          // to block 1 instead.
          case  LAYOUT_EXITAPPDIALOGLAYOUT: {
            if ("layout/exit_app_dialog_layout_0".equals(tag)) {
              return new ExitAppDialogLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for exit_app_dialog_layout is invalid. Received: ", tag));
          }
        }
        // Falling out of the block-0 switch yields null, meaning no binding was made for this
        // number.
        return null;
      }
      // Block 1 holds internal numbers 51 to 100. For example, footer_layout is 57, and (57 - 1) /
      // 50 = 1 routes it here.
      if(block == 1) {
        switch(localizedLayoutId) {
          // font_item_view is 51, the first number in this block. Its neighbour font_layout (52)
          // follows it here even though both are placed by the same TagTables.putFour call as two
          // block-0 layouts.
          case  LAYOUT_FONTITEMVIEW: {
            if ("layout/font_item_view_0".equals(tag)) {
              return new FontItemViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for font_item_view is invalid. Received: ", tag));
          }
          case  LAYOUT_FONTLAYOUT: {
            if ("layout/font_layout_0".equals(tag)) {
              return new FontLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for font_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERCOLORITEM: {
            if ("layout/footer_color_item_0".equals(tag)) {
              return new FooterColorItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_color_item is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERCOLORVIEW: {
            if ("layout/footer_color_view_0".equals(tag)) {
              return new FooterColorViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_color_view is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERFIVE: {
            if ("layout/footer_five_0".equals(tag)) {
              return new FooterFiveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_five is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERFOUR: {
            if ("layout/footer_four_0".equals(tag)) {
              return new FooterFourBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_four is invalid. Received: ", tag));
          }
          // footer_layout (57) is a different layout from footer_layout_color (58) and
          // footer_layout_colors (59). Each is matched by its own complete tag literal, so a
          // shared prefix never causes a wrong match.
          case  LAYOUT_FOOTERLAYOUT: {
            if ("layout/footer_layout_0".equals(tag)) {
              return new FooterLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERLAYOUTCOLOR: {
            if ("layout/footer_layout_color_0".equals(tag)) {
              return new FooterLayoutColorBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_layout_color is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERLAYOUTCOLORS: {
            if ("layout/footer_layout_colors_0".equals(tag)) {
              return new FooterLayoutColorsBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_layout_colors is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERONE: {
            if ("layout/footer_one_0".equals(tag)) {
              return new FooterOneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_one is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTEROPTION: {
            if ("layout/footer_option_0".equals(tag)) {
              return new FooterOptionBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_option is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERSIX: {
            if ("layout/footer_six_0".equals(tag)) {
              return new FooterSixBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_six is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERTHREE: {
            if ("layout/footer_three_0".equals(tag)) {
              return new FooterThreeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_three is invalid. Received: ", tag));
          }
          case  LAYOUT_FOOTERTWO: {
            if ("layout/footer_two_0".equals(tag)) {
              return new FooterTwoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for footer_two is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTDOWNLOADTEASER: {
            if ("layout/fragment_download_teaser_0".equals(tag)) {
              return new FragmentDownloadTeaserBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for fragment_download_teaser is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTIMAGE: {
            if ("layout/fragment_image_0".equals(tag)) {
              return new FragmentImageBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for fragment_image is invalid. Received: ", tag));
          }
          case  LAYOUT_FRAGMENTVIDEO: {
            if ("layout/fragment_video_0".equals(tag)) {
              return new FragmentVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for fragment_video is invalid. Received: ", tag));
          }
          // fragments_video (68) is checked against its own literal. A root view tagged with
          // fragment_video's literal arriving under this layout id would fail the match and throw,
          // not build the other binding.
          case  LAYOUT_FRAGMENTSVIDEO: {
            if ("layout/fragments_video_0".equals(tag)) {
              return new FragmentsVideoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for fragments_video is invalid. Received: ", tag));
          }
          case  LAYOUT_IMAGELIST: {
            if ("layout/image_list_0".equals(tag)) {
              return new ImageListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for image_list is invalid. Received: ", tag));
          }
          case  LAYOUT_IMAGEPICKERLIST: {
            if ("layout/image_picker_list_0".equals(tag)) {
              return new ImagePickerListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for image_picker_list is invalid. Received: ", tag));
          }
          case  LAYOUT_INPUTIMAGEITEM: {
            if ("layout/input_image_item_0".equals(tag)) {
              return new InputImageItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for input_image_item is invalid. Received: ", tag));
          }
          // latest_footer_eight is 72, and (72 - 1) / 50 = 1, so all nineteen latest_footer_*
          // layouts (72 to 90) fall in this second switch.
          case  LAYOUT_LATESTFOOTEREIGHT: {
            if ("layout/latest_footer_eight_0".equals(tag)) {
              return new LatestFooterEightBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_eight is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTEREIGHTEEN: {
            if ("layout/latest_footer_eighteen_0".equals(tag)) {
              return new LatestFooterEighteenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_eighteen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERELEVEN: {
            if ("layout/latest_footer_eleven_0".equals(tag)) {
              return new LatestFooterElevenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_eleven is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERFIFTEEN: {
            if ("layout/latest_footer_fifteen_0".equals(tag)) {
              return new LatestFooterFifteenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_fifteen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERFIVE: {
            if ("layout/latest_footer_five_0".equals(tag)) {
              return new LatestFooterFiveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_five is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERFOUR: {
            if ("layout/latest_footer_four_0".equals(tag)) {
              return new LatestFooterFourBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_four is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERFOURTEEN: {
            if ("layout/latest_footer_fourteen_0".equals(tag)) {
              return new LatestFooterFourteenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_fourteen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERNINE: {
            if ("layout/latest_footer_nine_0".equals(tag)) {
              return new LatestFooterNineBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_nine is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERNINETEEN: {
            if ("layout/latest_footer_nineteen_0".equals(tag)) {
              return new LatestFooterNineteenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_nineteen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERONE: {
            if ("layout/latest_footer_one_0".equals(tag)) {
              return new LatestFooterOneBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_one is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERSEVEN: {
            if ("layout/latest_footer_seven_0".equals(tag)) {
              return new LatestFooterSevenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_seven is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERSEVENTEEN: {
            if ("layout/latest_footer_seventeen_0".equals(tag)) {
              return new LatestFooterSeventeenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_seventeen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERSIX: {
            if ("layout/latest_footer_six_0".equals(tag)) {
              return new LatestFooterSixBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_six is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERSIXTEEN: {
            if ("layout/latest_footer_sixteen_0".equals(tag)) {
              return new LatestFooterSixteenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_sixteen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERTEN: {
            if ("layout/latest_footer_ten_0".equals(tag)) {
              return new LatestFooterTenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_ten is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERTHIRTEEN: {
            if ("layout/latest_footer_thirteen_0".equals(tag)) {
              return new LatestFooterThirteenBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_thirteen is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERTHREE: {
            if ("layout/latest_footer_three_0".equals(tag)) {
              return new LatestFooterThreeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_three is invalid. Received: ", tag));
          }
          case  LAYOUT_LATESTFOOTERTWELVE: {
            if ("layout/latest_footer_twelve_0".equals(tag)) {
              return new LatestFooterTwelveBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_twelve is invalid. Received: ", tag));
          }
          // latest_footer_two is 90, the last of the latest_footer_* group in alphabetical order,
          // followed by mobile_disclaimer_view at 91.
          case  LAYOUT_LATESTFOOTERTWO: {
            if ("layout/latest_footer_two_0".equals(tag)) {
              return new LatestFooterTwoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for latest_footer_two is invalid. Received: ", tag));
          }
          case  LAYOUT_MOBILEDISCLAIMERVIEW: {
            if ("layout/mobile_disclaimer_view_0".equals(tag)) {
              return new MobileDisclaimerViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for mobile_disclaimer_view is invalid. Received: ", tag));
          }
          case  LAYOUT_NATIVEADHOLDER: {
            if ("layout/native_ad_holder_0".equals(tag)) {
              return new NativeAdHolderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for native_ad_holder is invalid. Received: ", tag));
          }
          case  LAYOUT_NATIVEADLOADERHELPERITEM: {
            if ("layout/native_ad_loader_helper_item_0".equals(tag)) {
              return new NativeAdLoaderHelperItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for native_ad_loader_helper_item is invalid. Received: ", tag));
          }
          case  LAYOUT_NOINTERNETCONNECTIONVIEW: {
            if ("layout/no_internet_connection_view_0".equals(tag)) {
              return new NoInternetConnectionViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for no_internet_connection_view is invalid. Received: ", tag));
          }
          case  LAYOUT_OPTIONMENUVIEW: {
            if ("layout/option_menu_view_0".equals(tag)) {
              return new OptionMenuViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for option_menu_view is invalid. Received: ", tag));
          }
          case  LAYOUT_SELECTPROFILEVIEW: {
            if ("layout/select_profile_view_0".equals(tag)) {
              return new SelectProfileViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for select_profile_view is invalid. Received: ", tag));
          }
          case  LAYOUT_SHADOWSIZEFRAGMENTLAYOUT: {
            if ("layout/shadow_size_fragment_layout_0".equals(tag)) {
              return new ShadowSizeFragmentLayoutBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for shadow_size_fragment_layout is invalid. Received: ", tag));
          }
          case  LAYOUT_STATUSITEMVIEW: {
            if ("layout/status_item_view_0".equals(tag)) {
              return new StatusItemViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for status_item_view is invalid. Received: ", tag));
          }
          case  LAYOUT_STATUSVIDEOCATEGORYITEMVIEW: {
            if ("layout/status_video_category_item_view_0".equals(tag)) {
              return new StatusVideoCategoryItemViewBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for status_video_category_item_view is invalid. Received: ", tag));
          }
          // sticker_list_item is 100, the last case in this switch. sticker_selection, at 101, is
          // handled by createSecondaryBinding.
          case  LAYOUT_STICKERLISTITEM: {
            if ("layout/sticker_list_item_0".equals(tag)) {
              return new StickerListItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(TagMessages.join("The tag for sticker_list_item is invalid. Received: ", tag));
          }
        }
        // Falling out of the block-1 switch yields null, meaning no binding was made for this
        // number.
        return null;
      }
      // Numbers 101 to 110 give block 2. The tag has already passed the null check above, so
      // createSecondaryBinding receives a non-null tag when called from here.
      if(block == 2) {
        return createSecondaryBinding(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout id was not in the table (number 0) or when the number would give a
    // block of 3 or more. In both cases the caller gets null rather than an exception.
    return null;
  }

  /**
   * The overload for layouts inflated into several root views. Even when a known layout id arrives
   * with a tagged first view, it returns null, because no layout in this table is built from an
   * array of views here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as the single-view overload: 0 for a foreign layout id, which skips
    // the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the remaining views are never inspected.
      final Object tag = views[0].getTag();
      // A known layout whose first view lacks a tag still throws here, even though the method
      // would otherwise return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whatever the layout id and tag.
    return null;
  }

  /** The app's layouts bind no variables through BR, so no BR id has a name here. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Runs the opposite direction from getDataBinder, from a tag string back to an R.layout id. It
   * returns 0 for null or unknown tags, so 0 is never a real layout id from this method.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before LayoutTagMap is touched, so that nested class is not initialized
    // by this call.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap.layoutTags triggers that nested class's static initializer
    // under normal Java class initialization. The tag map is therefore built on the first non-null
    // getLayoutId call, not when this outer class loads.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // The null test comes before unboxing, because unboxing a null Integer would throw
    // NullPointerException. For example, the tag "layout-hdpi/update_profile_0" returns the same
    // id as "layout/update_profile_0".
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Builds bindings for internal numbers 101 to 110 and returns null for any other number. It is
   * public, so it can be called directly. A null tag passed that way matches no literal, so a
   * known number throws IllegalArgumentException rather than NullPointerException.
   */
  public final ViewDataBinding createSecondaryBinding(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
    switch(internalId){
      // sticker_selection is 101, the first number of block 2, as (101 - 1) / 50 = 2.
      case  LAYOUT_STICKERSELECTION: {
        if ("layout/sticker_selection_0".equals(tag)) {
          return new StickerSelectionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for sticker_selection is invalid. Received: ", tag));
      }
      case  LAYOUT_TEXTINPUTLAYOUT: {
        if ("layout/text_input_layout_0".equals(tag)) {
          return new TextInputLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for text_input_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_UNLOCKDIALOGLAYOUT: {
        if ("layout/unlock_dialog_layout_0".equals(tag)) {
          return new UnlockDialogLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for unlock_dialog_layout is invalid. Received: ", tag));
      }
      case  LAYOUT_UPDATEFONTFACE: {
        if ("layout/update_font_face_0".equals(tag)) {
          return new UpdateFontFaceBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for update_font_face is invalid. Received: ", tag));
      }
      case  LAYOUT_UPDATEFONTSHADOW: {
        if ("layout/update_font_shadow_0".equals(tag)) {
          return new UpdateFontShadowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for update_font_shadow is invalid. Received: ", tag));
      }
      // The default folder's tag is checked first, then the hdpi folder's tag. Each builds its own
      // binding class, while both tags map to one R.layout id in LayoutTagMap.
      case  LAYOUT_UPDATEPROFILE: {
        if ("layout/update_profile_0".equals(tag)) {
          return new UpdateProfileBindingImpl(bindingComponent, view);
        }
        // A root view inflated from the hdpi folder carries this tag, and it gets
        // UpdateProfileBindingHdpiImpl. Without this branch, such a view would fall through to the
        // throw below.
        if ("layout-hdpi/update_profile_0".equals(tag)) {
          return new UpdateProfileBindingHdpiImpl(bindingComponent, view);
        }
        // The message names update_profile without a folder, whichever folder the bad tag came
        // from.
        throw new IllegalArgumentException(TagMessages.join("The tag for update_profile is invalid. Received: ", tag));
      }
      case  LAYOUT_USERPROFILEVIEW: {
        if ("layout/user_profile_view_0".equals(tag)) {
          return new UserProfileViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for user_profile_view is invalid. Received: ", tag));
      }
      case  LAYOUT_VIDEOITEMVIEW: {
        if ("layout/video_item_view_0".equals(tag)) {
          return new VideoItemViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for video_item_view is invalid. Received: ", tag));
      }
      case  LAYOUT_VIDEOVIEWHOLDER: {
        if ("layout/video_view_holder_0".equals(tag)) {
          return new VideoViewHolderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for video_view_holder is invalid. Received: ", tag));
      }
      // water_mark_view is 110, the highest number, and the last case in any switch.
      case  LAYOUT_WATERMARKVIEW: {
        if ("layout/water_mark_view_0".equals(tag)) {
          return new WaterMarkViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException(TagMessages.join("The tag for water_mark_view is invalid. Received: ", tag));
      }
    }
    // Reached for numbers outside 101 to 110, for example when a block-0 or block-1 number is
    // passed in directly.
    return null;
  }

  /**
   * A nested holder class, so its tag map is built only when getLayoutId first reads it (see
   * above), not when the outer mapper class loads.
   */
  public static class LayoutTagMap {
    /**
     * The capacity of 111 is the number of tag strings: 110 layouts plus the second tag for
     * update_profile. Keys are full tag strings including the folder and the _0 suffix, and values
     * are R.layout ids.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(111);
    static {
      // Most tag and id pairs are handed to TagTables.putFour in groups of four along with layoutTags. The
      // last seven are put directly further down. A layout added to the switches also needs its
      // tag added in one of these two ways.
      TagTables.putFour(R.layout.activity_banner, layoutTags, "layout/activity_banner_0",
          R.layout.activity_banner_category, "layout/activity_banner_category_0",
          R.layout.activity_banner_download_preview, "layout/activity_banner_download_preview_0",
          R.layout.activity_business_profile, "layout/activity_business_profile_0");
      // Each putFour call takes the first layout id, then layoutTags, then that layout's tag,
      // followed by three more id-then-tag pairs. The groups run in the same alphabetical order as
      // the internal numbers, here covering 5 to 8.
      TagTables.putFour(R.layout.activity_create_banner, layoutTags, "layout/activity_create_banner_0",
          R.layout.activity_create_teaser, "layout/activity_create_teaser_0", R.layout.activity_create_video,
          "layout/activity_create_video_0", R.layout.activity_create_wish_image,
          "layout/activity_create_wish_image_0");
      TagTables.putFour(R.layout.activity_create_wish_text, layoutTags, "layout/activity_create_wish_text_0",
          R.layout.activity_create_wish_video, "layout/activity_create_wish_video_0",
          R.layout.activity_crop_cut, "layout/activity_crop_cut_0", R.layout.activity_custom_banner,
          "layout/activity_custom_banner_0");
      TagTables.putFour(R.layout.activity_digital_list, layoutTags, "layout/activity_digital_list_0",
          R.layout.activity_digital_status, "layout/activity_digital_status_0",
          R.layout.activity_digital_video, "layout/activity_digital_video_0", R.layout.activity_download,
          "layout/activity_download_0");
      TagTables.putFour(R.layout.activity_pick_color, layoutTags, "layout/activity_pick_color_0",
          R.layout.activity_pick_images, "layout/activity_pick_images_0", R.layout.activity_profile,
          "layout/activity_profile_0", R.layout.activity_see_all_event, "layout/activity_see_all_event_0");
      TagTables.putFour(R.layout.activity_splash_screen, layoutTags, "layout/activity_splash_screen_0",
          R.layout.activity_teaser, "layout/activity_teaser_0", R.layout.activity_teaser_category,
          "layout/activity_teaser_category_0", R.layout.ad_view_holder, "layout/ad_view_holder_0");
      TagTables.putFour(R.layout.app_bar_layout, layoutTags, "layout/app_bar_layout_0",
          R.layout.baner_data_holder, "layout/baner_data_holder_0", R.layout.banner_item,
          "layout/banner_item_0", R.layout.banner_item_layout, "layout/banner_item_layout_0");
      TagTables.putFour(R.layout.banner_native_ad_holder, layoutTags, "layout/banner_native_ad_holder_0",
          R.layout.business_profile_selection, "layout/business_profile_selection_0",
          R.layout.category_detail_activity, "layout/category_detail_activity_0", R.layout.category_holder,
          "layout/category_holder_0");
      TagTables.putFour(R.layout.category_list_item, layoutTags, "layout/category_list_item_0",
          R.layout.color_item_view, "layout/color_item_view_0", R.layout.color_layout,
          "layout/color_layout_0", R.layout.content_horizontal_view, "layout/content_horizontal_view_0");
      TagTables.putFour(R.layout.content_main_layout, layoutTags, "layout/content_main_layout_0",
          R.layout.data_item_holder, "layout/data_item_holder_0", R.layout.data_view_holder,
          "layout/data_view_holder_0", R.layout.default_footer, "layout/default_footer_0");
      TagTables.putFour(R.layout.designation_spinner_item, layoutTags, "layout/designation_spinner_item_0",
          R.layout.digital_list_item, "layout/digital_list_item_0", R.layout.digital_video_view,
          "layout/digital_video_view_0", R.layout.dir_item_view, "layout/dir_item_view_0");
      TagTables.putFour(R.layout.download_dialog_layout, layoutTags, "layout/download_dialog_layout_0",
          R.layout.downloaded_item_view, "layout/downloaded_item_view_0", R.layout.downloaded_teaser_view,
          "layout/downloaded_teaser_view_0", R.layout.event_category_holder, "layout/event_category_holder_0");
      // The groups of four ignore the fifty-number blocks. This call covers event_native_ad_holder
      // (49), exit_app_dialog_layout (50), font_item_view (51) and font_layout (52), spanning the
      // first block boundary.
      TagTables.putFour(R.layout.event_native_ad_holder, layoutTags, "layout/event_native_ad_holder_0",
          R.layout.exit_app_dialog_layout, "layout/exit_app_dialog_layout_0", R.layout.font_item_view,
          "layout/font_item_view_0", R.layout.font_layout, "layout/font_layout_0");
      TagTables.putFour(R.layout.footer_color_item, layoutTags, "layout/footer_color_item_0",
          R.layout.footer_color_view, "layout/footer_color_view_0", R.layout.footer_five,
          "layout/footer_five_0", R.layout.footer_four, "layout/footer_four_0");
      TagTables.putFour(R.layout.footer_layout, layoutTags, "layout/footer_layout_0",
          R.layout.footer_layout_color, "layout/footer_layout_color_0", R.layout.footer_layout_colors,
          "layout/footer_layout_colors_0", R.layout.footer_one, "layout/footer_one_0");
      TagTables.putFour(R.layout.footer_option, layoutTags, "layout/footer_option_0", R.layout.footer_six,
          "layout/footer_six_0", R.layout.footer_three, "layout/footer_three_0", R.layout.footer_two,
          "layout/footer_two_0");
      TagTables.putFour(R.layout.fragment_download_teaser, layoutTags, "layout/fragment_download_teaser_0",
          R.layout.fragment_image, "layout/fragment_image_0", R.layout.fragment_video,
          "layout/fragment_video_0", R.layout.fragments_video, "layout/fragments_video_0");
      TagTables.putFour(R.layout.image_list, layoutTags, "layout/image_list_0", R.layout.image_picker_list,
          "layout/image_picker_list_0", R.layout.input_image_item, "layout/input_image_item_0",
          R.layout.latest_footer_eight, "layout/latest_footer_eight_0");
      TagTables.putFour(R.layout.latest_footer_eighteen, layoutTags, "layout/latest_footer_eighteen_0",
          R.layout.latest_footer_eleven, "layout/latest_footer_eleven_0", R.layout.latest_footer_fifteen,
          "layout/latest_footer_fifteen_0", R.layout.latest_footer_five, "layout/latest_footer_five_0");
      TagTables.putFour(R.layout.latest_footer_four, layoutTags, "layout/latest_footer_four_0",
          R.layout.latest_footer_fourteen, "layout/latest_footer_fourteen_0", R.layout.latest_footer_nine,
          "layout/latest_footer_nine_0", R.layout.latest_footer_nineteen, "layout/latest_footer_nineteen_0");
      TagTables.putFour(R.layout.latest_footer_one, layoutTags, "layout/latest_footer_one_0",
          R.layout.latest_footer_seven, "layout/latest_footer_seven_0", R.layout.latest_footer_seventeen,
          "layout/latest_footer_seventeen_0", R.layout.latest_footer_six, "layout/latest_footer_six_0");
      TagTables.putFour(R.layout.latest_footer_sixteen, layoutTags, "layout/latest_footer_sixteen_0",
          R.layout.latest_footer_ten, "layout/latest_footer_ten_0", R.layout.latest_footer_thirteen,
          "layout/latest_footer_thirteen_0", R.layout.latest_footer_three, "layout/latest_footer_three_0");
      TagTables.putFour(R.layout.latest_footer_twelve, layoutTags, "layout/latest_footer_twelve_0",
          R.layout.latest_footer_two, "layout/latest_footer_two_0", R.layout.mobile_disclaimer_view,
          "layout/mobile_disclaimer_view_0", R.layout.native_ad_holder, "layout/native_ad_holder_0");
      TagTables.putFour(R.layout.native_ad_loader_helper_item, layoutTags,
          "layout/native_ad_loader_helper_item_0", R.layout.no_internet_connection_view,
          "layout/no_internet_connection_view_0", R.layout.option_menu_view, "layout/option_menu_view_0",
          R.layout.select_profile_view, "layout/select_profile_view_0");
      TagTables.putFour(R.layout.shadow_size_fragment_layout, layoutTags, "layout/shadow_size_fragment_layout_0",
          R.layout.status_item_view, "layout/status_item_view_0", R.layout.status_video_category_item_view,
          "layout/status_video_category_item_view_0", R.layout.sticker_list_item,
          "layout/sticker_list_item_0");
      // This is the last group of four: numbers 101 to 104. Twenty-six calls of four cover layouts
      // 1 to 104, and the layouts from 105 on are put one at a time below.
      TagTables.putFour(R.layout.sticker_selection, layoutTags, "layout/sticker_selection_0",
          R.layout.text_input_layout, "layout/text_input_layout_0", R.layout.unlock_dialog_layout,
          "layout/unlock_dialog_layout_0", R.layout.update_font_face, "layout/update_font_face_0");
      // From update_font_shadow (105) onward, each pair is put straight into layoutTags with the
      // tag as key. That is the reverse argument order from putFour, where the id comes before its
      // tag.
      layoutTags.put("layout/update_font_shadow_0", R.layout.update_font_shadow);
      layoutTags.put("layout/update_profile_0", R.layout.update_profile);
      // A second key for the same layout: the hdpi folder's tag maps to the same id as the default
      // one, so getLayoutId cannot tell the two variants apart. Only getDataBinder distinguishes
      // them.
      layoutTags.put("layout-hdpi/update_profile_0", R.layout.update_profile);
      layoutTags.put("layout/user_profile_view_0", R.layout.user_profile_view);
      layoutTags.put("layout/video_item_view_0", R.layout.video_item_view);
      layoutTags.put("layout/video_view_holder_0", R.layout.video_view_holder);
      // This last put brings layoutTags to 111 keys, the capacity given above. A layout added to
      // the switches whose tag is missing here would make getLayoutId return 0 for that tag.
      layoutTags.put("layout/water_mark_view_0", R.layout.water_mark_view);
    }
  }
}
