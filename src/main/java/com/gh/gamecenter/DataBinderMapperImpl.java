/*
 * Turns a layout resource id and a tagged view into a binding object, turns a tag string back into
 * a layout id, and turns a numeric variable id into its name. A call to getDataBinder looks the
 * layout id up in layoutIds to get a dense internal id from 1 to 211 and rejects a view with no
 * tag. It then picks one of five batch methods with (id - 1) / 50, and that method compares the
 * view's tag with the one string its layout accepts before it constructs the binding. getLayoutId
 * reads LayoutTagMap in the other direction, and convertBrIdToString reads InnerBrLookup. All
 * three tables are filled once by static initializers and only read afterwards, and the class has
 * no instance fields.
 */
package com.gh.gamecenter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.databinding.ActivityArticleDetailBindingImpl;
import com.gh.gamecenter.databinding.ActivityGamePermissionBinding;
import com.gh.gamecenter.databinding.ActivityTabBinding;
import com.gh.gamecenter.databinding.ActivityVideoEditorBindingImpl;
import com.gh.gamecenter.databinding.AmwayCommentItemBinding3;
import com.gh.gamecenter.databinding.AmwaySearchItemBindingImpl;
import com.gh.gamecenter.databinding.AnswerDetailBinding2;
import com.gh.gamecenter.databinding.AnswerDraftItemBindingImpl;
import com.gh.gamecenter.databinding.AskColumnTagItemBindingImpl;
import com.gh.gamecenter.databinding.AskRecommendsConcernListItemBindingImpl;
import com.gh.gamecenter.databinding.AskRecommendsItemConcernBindingImpl;
import com.gh.gamecenter.databinding.AskRecommendsSubjectItemBindingImpl;
import com.gh.gamecenter.databinding.AskSearchQuestionItemBindingImpl;
import com.gh.gamecenter.databinding.AskSubjectTopItemBindingImpl;
import com.gh.gamecenter.databinding.AskTagGroupsBinding;
import com.gh.gamecenter.databinding.AvatarBackgroundItemBindingImpl;
import com.gh.gamecenter.databinding.CalendarBinding;
import com.gh.gamecenter.databinding.CategoryItemBinding3;
import com.gh.gamecenter.databinding.CheckableItemBinding;
import com.gh.gamecenter.databinding.CheckablePreviewItemBinding;
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBindingImpl;
import com.gh.gamecenter.databinding.CommentRatingItemBinding;
import com.gh.gamecenter.databinding.CommodityItemBinding2;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding2;
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityArticleItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityHotSearchItemBinding;
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityQuestionDraftItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityQuestionItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchColummItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchHistoryItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySearchSpecialColummItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySelectOpenedHeadItemBindingImpl;
import com.gh.gamecenter.databinding.CommunitySelectOpenedItemBindingImpl;
import com.gh.gamecenter.databinding.CommunityVideoDraftItemBindingImpl;
import com.gh.gamecenter.databinding.ContainerBinding;
import com.gh.gamecenter.databinding.ContentDrawerBinding;
import com.gh.gamecenter.databinding.CropImageBinding;
import com.gh.gamecenter.databinding.DetectionStatusBinding;
import com.gh.gamecenter.databinding.DialogDownloadLinkBindingImpl;
import com.gh.gamecenter.databinding.DialogOverseaConfirmationBindingImpl;
import com.gh.gamecenter.databinding.DialogReserveBindingImpl;
import com.gh.gamecenter.databinding.DialogServersCalendearDetailItemBindingImpl;
import com.gh.gamecenter.databinding.DialogUploadScheduleBindingImpl;
import com.gh.gamecenter.databinding.DividerBinding;
import com.gh.gamecenter.databinding.DividerItemBinding;
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogInstructionItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBindingImpl;
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBindingImpl;
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBindingImpl;
import com.gh.gamecenter.databinding.EditorToolbarBinding;
import com.gh.gamecenter.databinding.FollowersOrFansItemBindingImpl;
import com.gh.gamecenter.databinding.ForumActivityItemBinding2;
import com.gh.gamecenter.databinding.ForumArticleItemBinding;
import com.gh.gamecenter.databinding.ForumDetailBinding2;
import com.gh.gamecenter.databinding.ForumItemBinding11;
import com.gh.gamecenter.databinding.ForumItemBinding2;
import com.gh.gamecenter.databinding.ForumItemBinding4;
import com.gh.gamecenter.databinding.ForumItemBinding5;
import com.gh.gamecenter.databinding.ForumItemBinding7;
import com.gh.gamecenter.databinding.ForumItemBinding9;
import com.gh.gamecenter.databinding.ForumSearchContentListBindingImpl;
import com.gh.gamecenter.databinding.ForumTopLinkItemBindingImpl;
import com.gh.gamecenter.databinding.ForumVideoDetailBinding;
import com.gh.gamecenter.databinding.FragmentAmwaySearchDefaultBindingImpl;
import com.gh.gamecenter.databinding.FragmentAnswerEditBindingImpl;
import com.gh.gamecenter.databinding.FragmentBackgroundPreviewBindingImpl;
import com.gh.gamecenter.databinding.FragmentGameBindingImpl;
import com.gh.gamecenter.databinding.FragmentHelpContaierBindingImpl;
import com.gh.gamecenter.databinding.FragmentPackageCheckBindingImpl;
import com.gh.gamecenter.databinding.FragmentPhotoPosterBindingImpl;
import com.gh.gamecenter.databinding.FragmentQaCategoryBindingImpl;
import com.gh.gamecenter.databinding.FragmentSearchDefaultBindingImpl;
import com.gh.gamecenter.databinding.FragmentVideoPosterBindingImpl;
import com.gh.gamecenter.databinding.GalleryVideoItemBindingImpl;
import com.gh.gamecenter.databinding.GameAttachItemBindingImpl;
import com.gh.gamecenter.databinding.GameCardBinding;
import com.gh.gamecenter.databinding.GameCardBinding2;
import com.gh.gamecenter.databinding.GameCategoryItemBindingImpl;
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding2;
import com.gh.gamecenter.databinding.GameColumnCollectionListBindingImpl;
import com.gh.gamecenter.databinding.GameCommentLogItemBindingImpl;
import com.gh.gamecenter.databinding.GameDetailBinding;
import com.gh.gamecenter.databinding.GameDetailHeadBinding;
import com.gh.gamecenter.databinding.GameDetailInfoBindingImpl;
import com.gh.gamecenter.databinding.GameGalleryItemBindingImpl;
import com.gh.gamecenter.databinding.GameGalleryListBindingImpl;
import com.gh.gamecenter.databinding.GameGallerySlideItemBindingImpl;
import com.gh.gamecenter.databinding.GameHeadItemBindingImpl;
import com.gh.gamecenter.databinding.GameHorizontalItemBindingImpl;
import com.gh.gamecenter.databinding.GameHorizontalListBindingImpl;
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBindingImpl;
import com.gh.gamecenter.databinding.GameImageItemBindingImpl;
import com.gh.gamecenter.databinding.GameImageSlideItemBindingImpl;
import com.gh.gamecenter.databinding.GameItemBinding2;
import com.gh.gamecenter.databinding.GameItemBindingImpl;
import com.gh.gamecenter.databinding.GameLatestServiceListBindingImpl;
import com.gh.gamecenter.databinding.GamePermissionItemBindingImpl;
import com.gh.gamecenter.databinding.GameSubjectItemBindingImpl;
import com.gh.gamecenter.databinding.GameUpdateContentBindingImpl;
import com.gh.gamecenter.databinding.GameVerticalSlideItemBindingImpl;
import com.gh.gamecenter.databinding.GameViewpagerItemBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemAnswerBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemCommentsBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemCustomColumnItemBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemDescNoticeBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemImageBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemRelatedVersionBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemServerBindingImpl;
import com.gh.gamecenter.databinding.GamedetailItemUpdateContentBindingImpl;
import com.gh.gamecenter.databinding.HelpCategoryItemBindingImpl;
import com.gh.gamecenter.databinding.HelpQaCategoryItemBindingImpl;
import com.gh.gamecenter.databinding.HistoryItemBinding;
import com.gh.gamecenter.databinding.HomeAmwayItemBindingImpl;
import com.gh.gamecenter.databinding.HomeAmwayListBindingImpl;
import com.gh.gamecenter.databinding.HomeDividerItemBindingImpl;
import com.gh.gamecenter.databinding.HomeRecommendItemBindingImpl;
import com.gh.gamecenter.databinding.HomeSlideListBindingImpl;
import com.gh.gamecenter.databinding.HomeSlideListItemBindingImpl;
import com.gh.gamecenter.databinding.HotSearchItemBinding;
import com.gh.gamecenter.databinding.ImprintContentItemBindingImpl;
import com.gh.gamecenter.databinding.InfoActionTitleBinding;
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBindingImpl;
import com.gh.gamecenter.databinding.ItemArticleDetailCommentFooterBindingImpl;
import com.gh.gamecenter.databinding.ItemArticleDetailContentBindingImpl;
import com.gh.gamecenter.databinding.ItemAskFollowMoreBindingImpl;
import com.gh.gamecenter.databinding.ItemBlankDividerBindingImpl;
import com.gh.gamecenter.databinding.ItemCategoryBindingImpl;
import com.gh.gamecenter.databinding.ItemForumVideoBindingImpl;
import com.gh.gamecenter.databinding.ItemGameRaidersBindingImpl;
import com.gh.gamecenter.databinding.ItemHistoryApkBindingImpl;
import com.gh.gamecenter.databinding.ItemHomePlayedGameBindingImpl;
import com.gh.gamecenter.databinding.ItemMyGameRatingBindingImpl;
import com.gh.gamecenter.databinding.ItemPlayedGameBindingImpl;
import com.gh.gamecenter.databinding.ItemUserCommentHistoryBindingImpl;
import com.gh.gamecenter.databinding.ItemVideoDataChartBindingImpl;
import com.gh.gamecenter.databinding.ItemVoteCountBinding;
import com.gh.gamecenter.databinding.ItemWithinGameGallerySlideBindingImpl;
import com.gh.gamecenter.databinding.KaifuAddItemBindingImpl;
import com.gh.gamecenter.databinding.KaifuDetailItemRowBindingImpl;
import com.gh.gamecenter.databinding.LayoutVideoDetailSurfaceBindingImpl;
import com.gh.gamecenter.databinding.LibaoItemBinding;
import com.gh.gamecenter.databinding.MessageItemBindingImpl;
import com.gh.gamecenter.databinding.MessageListBinding;
import com.gh.gamecenter.databinding.NetworkErrorBinding;
import com.gh.gamecenter.databinding.NeverRemindBinding;
import com.gh.gamecenter.databinding.NewsItemBinding;
import com.gh.gamecenter.databinding.NormalToolbarBinding;
import com.gh.gamecenter.databinding.PersonalHomeItemBindingImpl;
import com.gh.gamecenter.databinding.PersonalHomeRatingBindingImpl;
import com.gh.gamecenter.databinding.PersonalInfoBinding;
import com.gh.gamecenter.databinding.PieceArticleBottomBindingImpl;
import com.gh.gamecenter.databinding.PieceArticleDetailCommentFilterBindingImpl;
import com.gh.gamecenter.databinding.PieceDiscoverItemBindingImpl;
import com.gh.gamecenter.databinding.PrivacyItemBindingImpl;
import com.gh.gamecenter.databinding.QuestionEditBinding2;
import com.gh.gamecenter.databinding.QuestionEditTitleSearchItemBindingImpl;
import com.gh.gamecenter.databinding.QuestionHistoryItemBindingImpl;
import com.gh.gamecenter.databinding.QuestioninviteHeaderItemBindingImpl;
import com.gh.gamecenter.databinding.QuestionsHistoryDetailBindingImpl;
import com.gh.gamecenter.databinding.RatingCommentItemBindingImpl;
import com.gh.gamecenter.databinding.RatingEditBindingImpl;
import com.gh.gamecenter.databinding.RatingItemBindingImpl;
import com.gh.gamecenter.databinding.RatingReplyHeadItemBindingImpl;
import com.gh.gamecenter.databinding.RatingReplyItemBindingImpl;
import com.gh.gamecenter.databinding.RecyclerBinding3;
import com.gh.gamecenter.databinding.RelatedVersionBinding;
import com.gh.gamecenter.databinding.ReuseNoDataSkipBinding;
import com.gh.gamecenter.databinding.ReuseNoneDataBinding2;
import com.gh.gamecenter.databinding.SearchGameFooterBindingImpl;
import com.gh.gamecenter.databinding.SearchGameIndexItemBindingImpl;
import com.gh.gamecenter.databinding.ServerCalendarBinding2;
import com.gh.gamecenter.databinding.ServerCalendarItemBinding;
import com.gh.gamecenter.databinding.ServiceItemBinding;
import com.gh.gamecenter.databinding.SidebarItemBinding2;
import com.gh.gamecenter.databinding.SimpleGameItemBinding;
import com.gh.gamecenter.databinding.SimulatorGameItemBindingImpl;
import com.gh.gamecenter.databinding.SingleImageItemBinding;
import com.gh.gamecenter.databinding.SizeItemBinding;
import com.gh.gamecenter.databinding.SpecialCatalogImageBinding2;
import com.gh.gamecenter.databinding.SpecialLinkItemBinding2;
import com.gh.gamecenter.databinding.StairsCommentItemBindingImpl;
import com.gh.gamecenter.databinding.SubCatalogBinding;
import com.gh.gamecenter.databinding.SubCatalogItemBinding2;
import com.gh.gamecenter.databinding.TaskContainerBinding;
import com.gh.gamecenter.databinding.TaskItemBinding2;
import com.gh.gamecenter.databinding.TaskItemBinding5;
import com.gh.gamecenter.databinding.TimeContentItemBinding;
import com.gh.gamecenter.databinding.TitleContentToolbarBinding;
import com.gh.gamecenter.databinding.TopPicBinding;
import com.gh.gamecenter.databinding.UploadVideoBinding;
import com.gh.gamecenter.databinding.UserHomeAmwayItemBindingImpl;
import com.gh.gamecenter.databinding.UserHomeBinding;
import com.gh.gamecenter.databinding.UserSearchListItemBindingImpl;
import com.gh.gamecenter.databinding.VersionItemBinding;
import com.gh.gamecenter.databinding.VideoDataOverviewBinding;
import com.gh.gamecenter.databinding.VideoDraftItemBindingImpl;
import com.gh.gamecenter.databinding.VideoItemBindingImpl;
import com.gh.gamecenter.databinding.VideoLabelItemBindingImpl;
import com.gh.gamecenter.databinding.VideoNewItemBindingImpl;
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBindingImpl;
import com.gh.gamecenter.databinding.VideoPreviewBinding;
import com.gh.gamecenter.databinding.VideoStatusItemBindingImpl;
import com.gh.gamecenter.databinding.VideoVerifyItemBindingImpl;
import com.gh.gamecenter.databinding.ViewPagerIndicatorBinding;
import com.gh.gamecenter.databinding.WelcomeDialogItemBinding;
import com.gh.gamecenter.databinding.WelfareItemBinding;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to binding instances in two steps. The layout id is first turned into a
 * dense internal id from 1 to 211. That internal id then picks one of the batch methods, and each
 * batch method checks the view's tag before it constructs the binding class for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 211 with no gaps, and 0 is never used. SparseIntArray.get returns 0
   * for a missing key, so 0 has to stay the "not registered" marker. The value also fixes the
   * batch: (id - 1) / 50 must land on the batch method that holds the case, so renumbering a
   * constant means moving its case as well.
   */
  private static final int LAYOUT_ACTIVITYARTICLEDETAIL = 1;

  /**
   * Value 2 still gives (2 - 1) / 50 = 0, so this constant and every one up to 50 belong to
   * createBindingsBatchOne. The values must stay distinct: two layouts with the same internal id
   * would both be sent to one case and compared against one tag string, so the other layout's
   * views would always throw.
   */
  private static final int LAYOUT_ACTIVITYASKCOLUMNDETAIL = 2;

  private static final int LAYOUT_ACTIVITYBACKGROUNDCLIP = 3;

  private static final int LAYOUT_ACTIVITYHELPDETAIL = 4;

  private static final int LAYOUT_ACTIVITYKAIFUADD = 5;

  private static final int LAYOUT_ACTIVITYKAIFUPATCH = 6;

  private static final int LAYOUT_ACTIVITYPOSTEREDIT = 7;

  private static final int LAYOUT_ACTIVITYQUESTIONSEDIT = 8;

  private static final int LAYOUT_ACTIVITYRATINGEDIT = 9;

  private static final int LAYOUT_ACTIVITYSERVERSCALENDAR = 10;

  private static final int LAYOUT_ACTIVITYVIDEOEDITOR = 11;

  private static final int LAYOUT_ACTIVITYVIDEOGAME = 12;

  private static final int LAYOUT_ACTIVITYVIDEOUPLAOD = 13;

  private static final int LAYOUT_AMWAYCOMMENTITEM = 14;

  private static final int LAYOUT_AMWAYSEARCHITEM = 15;

  private static final int LAYOUT_ANSWERDRAFTITEM = 16;

  private static final int LAYOUT_ASKCOLUMNTAGITEM = 17;

  private static final int LAYOUT_ASKRECOMMENDSCONCERNLISTITEM = 18;

  private static final int LAYOUT_ASKRECOMMENDSITEMCONCERN = 19;

  private static final int LAYOUT_ASKRECOMMENDSSUBJECTITEM = 20;

  private static final int LAYOUT_ASKSEARCHQUESTIONITEM = 21;

  private static final int LAYOUT_ASKSUBJECTTOPITEM = 22;

  private static final int LAYOUT_AVATARBACKGROUNDITEM = 23;

  /**
   * 24 gives 23 / 50 = 0 under Java's integer division, which truncates, so avatar_item is the
   * twenty-fourth case of batch one. The case label and this value must agree, because the switch
   * matches on the number and not on the name.
   */
  private static final int LAYOUT_AVATARITEM = 24;

  private static final int LAYOUT_CATALOGBANNERITEM = 25;

  private static final int LAYOUT_CATALOGHEADERITEM = 26;

  private static final int LAYOUT_CATALOGIMAGEITEM = 27;

  private static final int LAYOUT_CATALOGITEM = 28;

  private static final int LAYOUT_CATALOGSUBJECTCOLLECTIONLISTITEM = 29;

  private static final int LAYOUT_CATALOGSUBJECTGAMEITEM = 30;

  private static final int LAYOUT_CATALOGSUBJECTITEM = 31;

  private static final int LAYOUT_CATEGORYV2ITEM = 32;

  private static final int LAYOUT_COLLECTIONCOMUNITYARTICLEITEM = 33;

  private static final int LAYOUT_COMMODITYITEM = 34;

  private static final int LAYOUT_COMMUNITYANSWERITEM = 35;

  private static final int LAYOUT_COMMUNITYARTICLEDRAFTITEM = 36;

  private static final int LAYOUT_COMMUNITYARTICLEITEM = 37;

  private static final int LAYOUT_COMMUNITYFOLLOWITEM = 38;

  private static final int LAYOUT_COMMUNITYMYANSWERITEM = 39;

  private static final int LAYOUT_COMMUNITYQUESTIONDRAFTITEM = 40;

  private static final int LAYOUT_COMMUNITYQUESTIONITEM = 41;

  private static final int LAYOUT_COMMUNITYSEARCHCOLUMMITEM = 42;

  private static final int LAYOUT_COMMUNITYSEARCHHISTORYITEM = 43;

  private static final int LAYOUT_COMMUNITYSEARCHHOTITEM = 44;

  private static final int LAYOUT_COMMUNITYSEARCHSPECIALCOLUMMITEM = 45;

  private static final int LAYOUT_COMMUNITYSELECTOPENEDHEADITEM = 46;

  private static final int LAYOUT_COMMUNITYSELECTOPENEDITEM = 47;

  private static final int LAYOUT_COMMUNITYVIDEODRAFTITEM = 48;

  private static final int LAYOUT_DAILYTASKITEM = 49;

  /**
   * 50 is the largest value batch zero holds: (50 - 1) / 50 = 49 / 50 = 0. By the same formula 51
   * already gives 1, so this constant sits on the edge between the first and second batch method.
   */
  private static final int LAYOUT_DIALOGDOWNLOAD = 50;

  /**
   * 51 opens the second batch, since (51 - 1) / 50 = 1. That is why its case lives in
   * createBindingsBatchTwo and not next to dialog_download, even though the two constants are
   * neighbours in this list.
   */
  private static final int LAYOUT_DIALOGDOWNLOADLINK = 51;

  private static final int LAYOUT_DIALOGOVERSEACONFIRMATION = 52;

  private static final int LAYOUT_DIALOGRESERVE = 53;

  private static final int LAYOUT_DIALOGRESERVEITEM = 54;

  private static final int LAYOUT_DIALOGSERVERSCALENDEARDETAILITEM = 55;

  private static final int LAYOUT_DIALOGUPLOADSCHEDULE = 56;

  private static final int LAYOUT_DIALOGWELCOME = 57;

  private static final int LAYOUT_DOWNLOADDIALOGINSTALLEDITEM = 58;

  private static final int LAYOUT_DOWNLOADDIALOGINSTRUCTIONITEM = 59;

  private static final int LAYOUT_DOWNLOADDIALOGITEM = 60;

  private static final int LAYOUT_DOWNLOADDIALOGLINKITEM = 61;

  private static final int LAYOUT_DOWNLOADDIALOGPLATFORMREQUESTITEM = 62;

  private static final int LAYOUT_DOWNLOADDIALOGSECTIONITEM = 63;

  private static final int LAYOUT_EDITORINSERTCONTAINER = 64;

  private static final int LAYOUT_EDITORINSERTDEFAULTITEM = 65;

  private static final int LAYOUT_FOLLOWERSORFANSITEM = 66;

  private static final int LAYOUT_FORUMACTIVITYITEM = 67;

  private static final int LAYOUT_FORUMITEM = 68;

  private static final int LAYOUT_FORUMMYFOLLOW = 69;

  private static final int LAYOUT_FORUMRECORDITEM = 70;

  private static final int LAYOUT_FORUMSEARCHCONTENTLIST = 71;

  private static final int LAYOUT_FORUMTOPLINKITEM = 72;

  private static final int LAYOUT_FORUMWELFAREITEM = 73;

  private static final int LAYOUT_FRAGMENTAMWAYSEARCHDEFAULT = 74;

  private static final int LAYOUT_FRAGMENTANSWERDETAIL = 75;

  private static final int LAYOUT_FRAGMENTANSWEREDIT = 76;

  private static final int LAYOUT_FRAGMENTBACKGROUNDPREVIEW = 77;

  private static final int LAYOUT_FRAGMENTFORUMDETAIL = 78;

  private static final int LAYOUT_FRAGMENTFORUMVIDEODETAIL = 79;

  private static final int LAYOUT_FRAGMENTGAME = 80;

  private static final int LAYOUT_FRAGMENTHELPCONTAIER = 81;

  /**
   * A value from the middle of a batch, traced: 82 gives 81 / 50 = 1, so fragment_home is resolved
   * by createBindingsBatchTwo, where it is the thirty-second case, 82 - 50.
   */
  private static final int LAYOUT_FRAGMENTHOME = 82;

  private static final int LAYOUT_FRAGMENTPACKAGECHECK = 83;

  private static final int LAYOUT_FRAGMENTPHOTOPOSTER = 84;

  private static final int LAYOUT_FRAGMENTQACATEGORY = 85;

  private static final int LAYOUT_FRAGMENTSEARCHDEFAULT = 86;

  private static final int LAYOUT_FRAGMENTVIDEOPOSTER = 87;

  private static final int LAYOUT_GALLERYVIDEOITEM = 88;

  private static final int LAYOUT_GAMEATTACHITEM = 89;

  private static final int LAYOUT_GAMECATEGORYITEM = 90;

  private static final int LAYOUT_GAMECOLUMNCOLLECTIONITEM = 91;

  private static final int LAYOUT_GAMECOLUMNCOLLECTIONLIST = 92;

  private static final int LAYOUT_GAMECOMMENTLOGITEM = 93;

  private static final int LAYOUT_GAMEDETAILINFO = 94;

  private static final int LAYOUT_GAMEGALLERYITEM = 95;

  private static final int LAYOUT_GAMEGALLERYLIST = 96;

  private static final int LAYOUT_GAMEGALLERYSLIDEITEM = 97;

  private static final int LAYOUT_GAMEHEADITEM = 98;

  private static final int LAYOUT_GAMEHORIZONTALITEM = 99;

  /**
   * (100 - 1) / 50 = 99 / 50 = 1, so 100 is the last id of batch two. Subtracting 1 before
   * dividing keeps each multiple of 50 at the end of its own batch. Without it, 100 / 50 = 2 would
   * move this layout into batch three, which has no case for it.
   */
  private static final int LAYOUT_GAMEHORIZONTALLIST = 100;

  /**
   * (101 - 1) / 50 = 2, so 101 is the first id served by createBindingsBatchThree, and its case is
   * the first label in that switch.
   */
  private static final int LAYOUT_GAMEHORIZONTALSIMPLEITEM = 101;

  private static final int LAYOUT_GAMEIMAGEITEM = 102;

  private static final int LAYOUT_GAMEIMAGESLIDEITEM = 103;

  /**
   * 104 gives 103 / 50 = 2, which places game_item in batch three as its fourth case, 104 - 100.
   */
  private static final int LAYOUT_GAMEITEM = 104;

  private static final int LAYOUT_GAMELATESTSERVICELIST = 105;

  private static final int LAYOUT_GAMEPERMISSIONDIALOG = 106;

  private static final int LAYOUT_GAMEPERMISSIONITEM = 107;

  private static final int LAYOUT_GAMEPLUGGABLEITEM = 108;

  private static final int LAYOUT_GAMESUBJECTITEM = 109;

  private static final int LAYOUT_GAMEUPDATECONTENT = 110;

  private static final int LAYOUT_GAMEVERTICALSLIDEITEM = 111;

  private static final int LAYOUT_GAMEVIEWPAGERITEM = 112;

  private static final int LAYOUT_GAMEDETAILITEMANSWER = 113;

  private static final int LAYOUT_GAMEDETAILITEMCOMMENTS = 114;

  private static final int LAYOUT_GAMEDETAILITEMCUSTOMCOLUMN = 115;

  private static final int LAYOUT_GAMEDETAILITEMCUSTOMCOLUMNITEM = 116;

  private static final int LAYOUT_GAMEDETAILITEMDESCNOTICE = 117;

  private static final int LAYOUT_GAMEDETAILITEMIMAGE = 118;

  private static final int LAYOUT_GAMEDETAILITEMRELATEDVERSION = 119;

  private static final int LAYOUT_GAMEDETAILITEMSERVER = 120;

  private static final int LAYOUT_GAMEDETAILITEMUPDATECONTENT = 121;

  private static final int LAYOUT_HELPCATEGORYITEM = 122;

  private static final int LAYOUT_HELPITEM = 123;

  private static final int LAYOUT_HELPQACATEGORYITEM = 124;

  private static final int LAYOUT_HOMEAMWAYITEM = 125;

  private static final int LAYOUT_HOMEAMWAYLIST = 126;

  private static final int LAYOUT_HOMEDIVIDERITEM = 127;

  private static final int LAYOUT_HOMEGAMEITEM = 128;

  private static final int LAYOUT_HOMERECOMMENDITEM = 129;

  private static final int LAYOUT_HOMESLIDELIST = 130;

  private static final int LAYOUT_HOMESLIDELISTITEM = 131;

  private static final int LAYOUT_HOTFORUMITEM = 132;

  private static final int LAYOUT_IMPRINTCONTENTITEM = 133;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENT = 134;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENTFOOTER = 135;

  private static final int LAYOUT_ITEMARTICLEDETAILCONTENT = 136;

  private static final int LAYOUT_ITEMASKFOLLOWMORE = 137;

  private static final int LAYOUT_ITEMBLANKDIVIDER = 138;

  private static final int LAYOUT_ITEMCATEGORY = 139;

  private static final int LAYOUT_ITEMFILTERCOMMODITYSIZE = 140;

  private static final int LAYOUT_ITEMFOLLOWEDGAME = 141;

  private static final int LAYOUT_ITEMFORUMFOLLOW = 142;

  private static final int LAYOUT_ITEMFORUMVIDEO = 143;

  private static final int LAYOUT_ITEMGAMEDETAILBIGEVENT = 144;

  private static final int LAYOUT_ITEMGAMEDETAILLATESTSERVICE = 145;

  private static final int LAYOUT_ITEMGAMEDETAILNEWS = 146;

  private static final int LAYOUT_ITEMGAMEDETAILRATINGCOMMENT = 147;

  private static final int LAYOUT_ITEMGAMEDETAILRELATEDVERSION = 148;

  private static final int LAYOUT_ITEMGAMEINFO = 149;

  /**
   * Last id of batch three: (150 - 1) / 50 = 149 / 50 = 2. One more, 151, gives 150 / 50 = 3 and
   * moves to batch four.
   */
  private static final int LAYOUT_ITEMGAMELIBAO = 150;

  /**
   * First id of batch four: (151 - 1) / 50 = 3, matching the first case label in
   * createBindingsBatchFour.
   */
  private static final int LAYOUT_ITEMGAMERAIDERS = 151;

  private static final int LAYOUT_ITEMHISTORYAPK = 152;

  private static final int LAYOUT_ITEMHOMEPLAYEDGAME = 153;

  private static final int LAYOUT_ITEMMYGAMERATING = 154;

  private static final int LAYOUT_ITEMPLAYEDGAME = 155;

  private static final int LAYOUT_ITEMUSERCOMMENTHISTORY = 156;

  private static final int LAYOUT_ITEMVIDEODATACHART = 157;

  private static final int LAYOUT_ITEMVIDEODATAOVERVIEW = 158;

  private static final int LAYOUT_ITEMVIDEODESCTOP = 159;

  private static final int LAYOUT_ITEMWITHINGAMEGALLERYSLIDE = 160;

  private static final int LAYOUT_KAIFUADDITEM = 161;

  private static final int LAYOUT_KAIFUDETAILITEMROW = 162;

  private static final int LAYOUT_LAYOUTVIDEODETAILSURFACE = 163;

  private static final int LAYOUT_LOCALVIDEOITEM = 164;

  /**
   * 165 gives 164 / 50 = 3, so message_item is built in createBindingsBatchFour as its fifteenth
   * case, 165 - 150.
   */
  private static final int LAYOUT_MESSAGEITEM = 165;

  private static final int LAYOUT_MESSAGEITEMTOP = 166;

  private static final int LAYOUT_MODERATORLISTITEM = 167;

  private static final int LAYOUT_NOVICETASKITEM = 168;

  private static final int LAYOUT_NOVICETASKSITEM = 169;

  private static final int LAYOUT_OFFICIALFORUMITEM = 170;

  private static final int LAYOUT_PACKAGECHECKITEM = 171;

  private static final int LAYOUT_PERSONALHOMEITEM = 172;

  private static final int LAYOUT_PERSONALHOMERATING = 173;

  private static final int LAYOUT_PHOTOPOSTERITEM = 174;

  private static final int LAYOUT_PIECEARTICLEBOTTOM = 175;

  private static final int LAYOUT_PIECEARTICLEDETAILCOMMENTFILTER = 176;

  private static final int LAYOUT_PIECECOMMUNITYVOTEANDCOMMENT = 177;

  private static final int LAYOUT_PIECEDISCOVERITEM = 178;

  private static final int LAYOUT_PRIVACYITEM = 179;

  private static final int LAYOUT_QUESTIONEDITTITLESEARCHITEM = 180;

  private static final int LAYOUT_QUESTIONHISTORYITEM = 181;

  private static final int LAYOUT_QUESTIONINVITEHEADERITEM = 182;

  private static final int LAYOUT_QUESTIONSHISTORYDETAIL = 183;

  private static final int LAYOUT_RATINGCOMMENTITEM = 184;

  private static final int LAYOUT_RATINGITEM = 185;

  private static final int LAYOUT_RATINGREPLYHEADITEM = 186;

  private static final int LAYOUT_RATINGREPLYITEM = 187;

  private static final int LAYOUT_REUSELOADING = 188;

  private static final int LAYOUT_REUSENOCONNECTION = 189;

  private static final int LAYOUT_REUSENODATASKIP = 190;

  private static final int LAYOUT_REUSENONEDATA = 191;

  private static final int LAYOUT_REUSETOOLBAR = 192;

  private static final int LAYOUT_SEARCHDEFAULTHOTITEM = 193;

  private static final int LAYOUT_SEARCHGAMEFOOTER = 194;

  private static final int LAYOUT_SEARCHGAMEINDEXITEM = 195;

  private static final int LAYOUT_SIMULATORGAMEITEM = 196;

  private static final int LAYOUT_STAIRSCOMMENTITEM = 197;

  private static final int LAYOUT_SUBCATALOGITEM = 198;

  private static final int LAYOUT_SUBCATEGORYITEM = 199;

  /**
   * Last id of batch four: (200 - 1) / 50 = 199 / 50 = 3. As with 50, 100 and 150, the minus one
   * keeps this round number inside its batch.
   */
  private static final int LAYOUT_TASKBOTTOMITEM = 200;

  /**
   * 201 gives 200 / 50 = 4, the first id of createBindingsBatchFive. That batch holds only eleven
   * cases because the numbering stops at 211.
   */
  private static final int LAYOUT_TASKTITLEITEM = 201;

  private static final int LAYOUT_USERHISTORYITEM = 202;

  private static final int LAYOUT_USERHOMEAMWAYITEM = 203;

  private static final int LAYOUT_USERSEARCHLISTITEM = 204;

  private static final int LAYOUT_VIDEODRAFTITEM = 205;

  private static final int LAYOUT_VIDEOITEM = 206;

  private static final int LAYOUT_VIDEOLABELITEM = 207;

  private static final int LAYOUT_VIDEONEWITEM = 208;

  private static final int LAYOUT_VIDEOPOSTERPREVIEWITEM = 209;

  private static final int LAYOUT_VIDEOSTATUSITEM = 210;

  /**
   * Highest internal id, equal to the number of registered layouts and to the capacities given to
   * layoutIds and LayoutTagMap.tags. A new layout numbered 212 would still go to batch five, since
   * 211 / 50 = 4; at 251 the quotient would become 5, and getDataBinder's switch has no case for
   * that.
   */
  private static final int LAYOUT_VIDEOVERIFYITEM = 211;

  /**
   * Keyed by layout resource id, valued by internal id. The capacity of 211 matches the 211 puts
   * in the static block below. SparseIntArray keeps its keys sorted and finds them by binary
   * search, so the order of the puts does not affect lookups. A second put with a key already
   * present replaces the earlier value instead of adding an entry.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(211);

  static {
    // The static block runs once, when the class is initialized, and so before any instance can
    // call getDataBinder. Each put ties one layout to its internal id. A layout left out here gets
    // 0 from layoutIds.get, and getDataBinder then returns null for it even if a batch method has
    // a case with its number.
    layoutIds.put(R.layout.activity_article_detail, LAYOUT_ACTIVITYARTICLEDETAIL);
    layoutIds.put(R.layout.activity_ask_column_detail, LAYOUT_ACTIVITYASKCOLUMNDETAIL);
    layoutIds.put(R.layout.activity_background_clip, LAYOUT_ACTIVITYBACKGROUNDCLIP);
    layoutIds.put(R.layout.activity_help_detail, LAYOUT_ACTIVITYHELPDETAIL);
    layoutIds.put(R.layout.activity_kaifu_add, LAYOUT_ACTIVITYKAIFUADD);
    layoutIds.put(R.layout.activity_kaifu_patch, LAYOUT_ACTIVITYKAIFUPATCH);
    layoutIds.put(R.layout.activity_poster_edit, LAYOUT_ACTIVITYPOSTEREDIT);
    layoutIds.put(R.layout.activity_questions_edit, LAYOUT_ACTIVITYQUESTIONSEDIT);
    layoutIds.put(R.layout.activity_rating_edit, LAYOUT_ACTIVITYRATINGEDIT);
    layoutIds.put(R.layout.activity_servers_calendar, LAYOUT_ACTIVITYSERVERSCALENDAR);
    layoutIds.put(R.layout.activity_video_editor, LAYOUT_ACTIVITYVIDEOEDITOR);
    layoutIds.put(R.layout.activity_video_game, LAYOUT_ACTIVITYVIDEOGAME);
    layoutIds.put(R.layout.activity_video_uplaod, LAYOUT_ACTIVITYVIDEOUPLAOD);
    layoutIds.put(R.layout.amway_comment_item, LAYOUT_AMWAYCOMMENTITEM);
    layoutIds.put(R.layout.amway_search_item, LAYOUT_AMWAYSEARCHITEM);
    layoutIds.put(R.layout.answer_draft_item, LAYOUT_ANSWERDRAFTITEM);
    layoutIds.put(R.layout.ask_column_tag_item, LAYOUT_ASKCOLUMNTAGITEM);
    layoutIds.put(R.layout.ask_recommends_concern_list_item, LAYOUT_ASKRECOMMENDSCONCERNLISTITEM);
    layoutIds.put(R.layout.ask_recommends_item_concern, LAYOUT_ASKRECOMMENDSITEMCONCERN);
    layoutIds.put(R.layout.ask_recommends_subject_item, LAYOUT_ASKRECOMMENDSSUBJECTITEM);
    layoutIds.put(R.layout.ask_search_question_item, LAYOUT_ASKSEARCHQUESTIONITEM);
    layoutIds.put(R.layout.ask_subject_top_item, LAYOUT_ASKSUBJECTTOPITEM);
    layoutIds.put(R.layout.avatar_background_item, LAYOUT_AVATARBACKGROUNDITEM);
    // avatar_item maps to 24, and getDataBinder computes (24 - 1) / 50 = 0, so a lookup on this
    // layout id ends in createBindingsBatchOne.
    layoutIds.put(R.layout.avatar_item, LAYOUT_AVATARITEM);
    layoutIds.put(R.layout.catalog_banner_item, LAYOUT_CATALOGBANNERITEM);
    layoutIds.put(R.layout.catalog_header_item, LAYOUT_CATALOGHEADERITEM);
    layoutIds.put(R.layout.catalog_image_item, LAYOUT_CATALOGIMAGEITEM);
    layoutIds.put(R.layout.catalog_item, LAYOUT_CATALOGITEM);
    layoutIds.put(R.layout.catalog_subject_collection_list_item, LAYOUT_CATALOGSUBJECTCOLLECTIONLISTITEM);
    layoutIds.put(R.layout.catalog_subject_game_item, LAYOUT_CATALOGSUBJECTGAMEITEM);
    layoutIds.put(R.layout.catalog_subject_item, LAYOUT_CATALOGSUBJECTITEM);
    layoutIds.put(R.layout.category_v2_item, LAYOUT_CATEGORYV2ITEM);
    layoutIds.put(R.layout.collection_comunity_article_item, LAYOUT_COLLECTIONCOMUNITYARTICLEITEM);
    layoutIds.put(R.layout.commodity_item, LAYOUT_COMMODITYITEM);
    layoutIds.put(R.layout.community_answer_item, LAYOUT_COMMUNITYANSWERITEM);
    layoutIds.put(R.layout.community_article_draft_item, LAYOUT_COMMUNITYARTICLEDRAFTITEM);
    layoutIds.put(R.layout.community_article_item, LAYOUT_COMMUNITYARTICLEITEM);
    layoutIds.put(R.layout.community_follow_item, LAYOUT_COMMUNITYFOLLOWITEM);
    layoutIds.put(R.layout.community_my_answer_item, LAYOUT_COMMUNITYMYANSWERITEM);
    layoutIds.put(R.layout.community_question_draft_item, LAYOUT_COMMUNITYQUESTIONDRAFTITEM);
    layoutIds.put(R.layout.community_question_item, LAYOUT_COMMUNITYQUESTIONITEM);
    layoutIds.put(R.layout.community_search_columm_item, LAYOUT_COMMUNITYSEARCHCOLUMMITEM);
    layoutIds.put(R.layout.community_search_history_item, LAYOUT_COMMUNITYSEARCHHISTORYITEM);
    layoutIds.put(R.layout.community_search_hot_item, LAYOUT_COMMUNITYSEARCHHOTITEM);
    layoutIds.put(R.layout.community_search_special_columm_item, LAYOUT_COMMUNITYSEARCHSPECIALCOLUMMITEM);
    layoutIds.put(R.layout.community_select_opened_head_item, LAYOUT_COMMUNITYSELECTOPENEDHEADITEM);
    layoutIds.put(R.layout.community_select_opened_item, LAYOUT_COMMUNITYSELECTOPENEDITEM);
    layoutIds.put(R.layout.community_video_draft_item, LAYOUT_COMMUNITYVIDEODRAFTITEM);
    layoutIds.put(R.layout.daily_task_item, LAYOUT_DAILYTASKITEM);
    // dialog_download maps to 50, the top of batch zero: 49 / 50 = 0. It is the only
    // round-numbered id that shares a batch with ids as low as 1.
    layoutIds.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
    // dialog_download_link maps to 51, the first id of the second batch: (51 - 1) / 50 = 1, so
    // createBindingsBatchTwo constructs its binding.
    layoutIds.put(R.layout.dialog_download_link, LAYOUT_DIALOGDOWNLOADLINK);
    layoutIds.put(R.layout.dialog_oversea_confirmation, LAYOUT_DIALOGOVERSEACONFIRMATION);
    layoutIds.put(R.layout.dialog_reserve, LAYOUT_DIALOGRESERVE);
    layoutIds.put(R.layout.dialog_reserve_item, LAYOUT_DIALOGRESERVEITEM);
    layoutIds.put(R.layout.dialog_servers_calendear_detail_item, LAYOUT_DIALOGSERVERSCALENDEARDETAILITEM);
    layoutIds.put(R.layout.dialog_upload_schedule, LAYOUT_DIALOGUPLOADSCHEDULE);
    layoutIds.put(R.layout.dialog_welcome, LAYOUT_DIALOGWELCOME);
    layoutIds.put(R.layout.download_dialog_installed_item, LAYOUT_DOWNLOADDIALOGINSTALLEDITEM);
    layoutIds.put(R.layout.download_dialog_instruction_item, LAYOUT_DOWNLOADDIALOGINSTRUCTIONITEM);
    layoutIds.put(R.layout.download_dialog_item, LAYOUT_DOWNLOADDIALOGITEM);
    layoutIds.put(R.layout.download_dialog_link_item, LAYOUT_DOWNLOADDIALOGLINKITEM);
    layoutIds.put(R.layout.download_dialog_platform_request_item, LAYOUT_DOWNLOADDIALOGPLATFORMREQUESTITEM);
    layoutIds.put(R.layout.download_dialog_section_item, LAYOUT_DOWNLOADDIALOGSECTIONITEM);
    layoutIds.put(R.layout.editor_insert_container, LAYOUT_EDITORINSERTCONTAINER);
    layoutIds.put(R.layout.editor_insert_default_item, LAYOUT_EDITORINSERTDEFAULTITEM);
    layoutIds.put(R.layout.followers_or_fans_item, LAYOUT_FOLLOWERSORFANSITEM);
    layoutIds.put(R.layout.forum_activity_item, LAYOUT_FORUMACTIVITYITEM);
    // forum_item maps to 68: 67 / 50 = 1, so its lookup continues in batch two as that batch's
    // eighteenth case.
    layoutIds.put(R.layout.forum_item, LAYOUT_FORUMITEM);
    layoutIds.put(R.layout.forum_my_follow, LAYOUT_FORUMMYFOLLOW);
    layoutIds.put(R.layout.forum_record_item, LAYOUT_FORUMRECORDITEM);
    layoutIds.put(R.layout.forum_search_content_list, LAYOUT_FORUMSEARCHCONTENTLIST);
    layoutIds.put(R.layout.forum_top_link_item, LAYOUT_FORUMTOPLINKITEM);
    layoutIds.put(R.layout.forum_welfare_item, LAYOUT_FORUMWELFAREITEM);
    layoutIds.put(R.layout.fragment_amway_search_default, LAYOUT_FRAGMENTAMWAYSEARCHDEFAULT);
    layoutIds.put(R.layout.fragment_answer_detail, LAYOUT_FRAGMENTANSWERDETAIL);
    layoutIds.put(R.layout.fragment_answer_edit, LAYOUT_FRAGMENTANSWEREDIT);
    layoutIds.put(R.layout.fragment_background_preview, LAYOUT_FRAGMENTBACKGROUNDPREVIEW);
    layoutIds.put(R.layout.fragment_forum_detail, LAYOUT_FRAGMENTFORUMDETAIL);
    layoutIds.put(R.layout.fragment_forum_video_detail, LAYOUT_FRAGMENTFORUMVIDEODETAIL);
    // fragment_game maps to 80: 79 / 50 = 1. Any id from 51 through 100 gives the same quotient,
    // 1.
    layoutIds.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    layoutIds.put(R.layout.fragment_help_contaier, LAYOUT_FRAGMENTHELPCONTAIER);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_package_check, LAYOUT_FRAGMENTPACKAGECHECK);
    layoutIds.put(R.layout.fragment_photo_poster, LAYOUT_FRAGMENTPHOTOPOSTER);
    layoutIds.put(R.layout.fragment_qa_category, LAYOUT_FRAGMENTQACATEGORY);
    layoutIds.put(R.layout.fragment_search_default, LAYOUT_FRAGMENTSEARCHDEFAULT);
    layoutIds.put(R.layout.fragment_video_poster, LAYOUT_FRAGMENTVIDEOPOSTER);
    layoutIds.put(R.layout.gallery_video_item, LAYOUT_GALLERYVIDEOITEM);
    layoutIds.put(R.layout.game_attach_item, LAYOUT_GAMEATTACHITEM);
    layoutIds.put(R.layout.game_category_item, LAYOUT_GAMECATEGORYITEM);
    layoutIds.put(R.layout.game_column_collection_item, LAYOUT_GAMECOLUMNCOLLECTIONITEM);
    layoutIds.put(R.layout.game_column_collection_list, LAYOUT_GAMECOLUMNCOLLECTIONLIST);
    layoutIds.put(R.layout.game_comment_log_item, LAYOUT_GAMECOMMENTLOGITEM);
    layoutIds.put(R.layout.game_detail_info, LAYOUT_GAMEDETAILINFO);
    layoutIds.put(R.layout.game_gallery_item, LAYOUT_GAMEGALLERYITEM);
    layoutIds.put(R.layout.game_gallery_list, LAYOUT_GAMEGALLERYLIST);
    layoutIds.put(R.layout.game_gallery_slide_item, LAYOUT_GAMEGALLERYSLIDEITEM);
    layoutIds.put(R.layout.game_head_item, LAYOUT_GAMEHEADITEM);
    layoutIds.put(R.layout.game_horizontal_item, LAYOUT_GAMEHORIZONTALITEM);
    // game_horizontal_list maps to 100: 99 / 50 = 1, so despite being a multiple of 50 it stays in
    // batch two.
    layoutIds.put(R.layout.game_horizontal_list, LAYOUT_GAMEHORIZONTALLIST);
    // game_horizontal_simple_item maps to 101: 100 / 50 = 2, the first layout handled by
    // createBindingsBatchThree.
    layoutIds.put(R.layout.game_horizontal_simple_item, LAYOUT_GAMEHORIZONTALSIMPLEITEM);
    layoutIds.put(R.layout.game_image_item, LAYOUT_GAMEIMAGEITEM);
    layoutIds.put(R.layout.game_image_slide_item, LAYOUT_GAMEIMAGESLIDEITEM);
    layoutIds.put(R.layout.game_item, LAYOUT_GAMEITEM);
    layoutIds.put(R.layout.game_latest_service_list, LAYOUT_GAMELATESTSERVICELIST);
    layoutIds.put(R.layout.game_permission_dialog, LAYOUT_GAMEPERMISSIONDIALOG);
    layoutIds.put(R.layout.game_permission_item, LAYOUT_GAMEPERMISSIONITEM);
    layoutIds.put(R.layout.game_pluggable_item, LAYOUT_GAMEPLUGGABLEITEM);
    layoutIds.put(R.layout.game_subject_item, LAYOUT_GAMESUBJECTITEM);
    layoutIds.put(R.layout.game_update_content, LAYOUT_GAMEUPDATECONTENT);
    layoutIds.put(R.layout.game_vertical_slide_item, LAYOUT_GAMEVERTICALSLIDEITEM);
    layoutIds.put(R.layout.game_viewpager_item, LAYOUT_GAMEVIEWPAGERITEM);
    layoutIds.put(R.layout.gamedetail_item_answer, LAYOUT_GAMEDETAILITEMANSWER);
    layoutIds.put(R.layout.gamedetail_item_comments, LAYOUT_GAMEDETAILITEMCOMMENTS);
    layoutIds.put(R.layout.gamedetail_item_custom_column, LAYOUT_GAMEDETAILITEMCUSTOMCOLUMN);
    layoutIds.put(R.layout.gamedetail_item_custom_column_item, LAYOUT_GAMEDETAILITEMCUSTOMCOLUMNITEM);
    layoutIds.put(R.layout.gamedetail_item_desc_notice, LAYOUT_GAMEDETAILITEMDESCNOTICE);
    layoutIds.put(R.layout.gamedetail_item_image, LAYOUT_GAMEDETAILITEMIMAGE);
    layoutIds.put(R.layout.gamedetail_item_related_version, LAYOUT_GAMEDETAILITEMRELATEDVERSION);
    layoutIds.put(R.layout.gamedetail_item_server, LAYOUT_GAMEDETAILITEMSERVER);
    layoutIds.put(R.layout.gamedetail_item_update_content, LAYOUT_GAMEDETAILITEMUPDATECONTENT);
    layoutIds.put(R.layout.help_category_item, LAYOUT_HELPCATEGORYITEM);
    layoutIds.put(R.layout.help_item, LAYOUT_HELPITEM);
    layoutIds.put(R.layout.help_qa_category_item, LAYOUT_HELPQACATEGORYITEM);
    layoutIds.put(R.layout.home_amway_item, LAYOUT_HOMEAMWAYITEM);
    layoutIds.put(R.layout.home_amway_list, LAYOUT_HOMEAMWAYLIST);
    layoutIds.put(R.layout.home_divider_item, LAYOUT_HOMEDIVIDERITEM);
    // home_game_item maps to 128: 127 / 50 = 2, so batch three builds it.
    layoutIds.put(R.layout.home_game_item, LAYOUT_HOMEGAMEITEM);
    layoutIds.put(R.layout.home_recommend_item, LAYOUT_HOMERECOMMENDITEM);
    layoutIds.put(R.layout.home_slide_list, LAYOUT_HOMESLIDELIST);
    layoutIds.put(R.layout.home_slide_list_item, LAYOUT_HOMESLIDELISTITEM);
    layoutIds.put(R.layout.hot_forum_item, LAYOUT_HOTFORUMITEM);
    layoutIds.put(R.layout.imprint_content_item, LAYOUT_IMPRINTCONTENTITEM);
    layoutIds.put(R.layout.item_article_detail_comment, LAYOUT_ITEMARTICLEDETAILCOMMENT);
    layoutIds.put(R.layout.item_article_detail_comment_footer, LAYOUT_ITEMARTICLEDETAILCOMMENTFOOTER);
    layoutIds.put(R.layout.item_article_detail_content, LAYOUT_ITEMARTICLEDETAILCONTENT);
    layoutIds.put(R.layout.item_ask_follow_more, LAYOUT_ITEMASKFOLLOWMORE);
    layoutIds.put(R.layout.item_blank_divider, LAYOUT_ITEMBLANKDIVIDER);
    layoutIds.put(R.layout.item_category, LAYOUT_ITEMCATEGORY);
    layoutIds.put(R.layout.item_filter_commodity_size, LAYOUT_ITEMFILTERCOMMODITYSIZE);
    layoutIds.put(R.layout.item_followed_game, LAYOUT_ITEMFOLLOWEDGAME);
    layoutIds.put(R.layout.item_forum_follow, LAYOUT_ITEMFORUMFOLLOW);
    layoutIds.put(R.layout.item_forum_video, LAYOUT_ITEMFORUMVIDEO);
    layoutIds.put(R.layout.item_game_detail_big_event, LAYOUT_ITEMGAMEDETAILBIGEVENT);
    layoutIds.put(R.layout.item_game_detail_latest_service, LAYOUT_ITEMGAMEDETAILLATESTSERVICE);
    layoutIds.put(R.layout.item_game_detail_news, LAYOUT_ITEMGAMEDETAILNEWS);
    layoutIds.put(R.layout.item_game_detail_rating_comment, LAYOUT_ITEMGAMEDETAILRATINGCOMMENT);
    layoutIds.put(R.layout.item_game_detail_related_version, LAYOUT_ITEMGAMEDETAILRELATEDVERSION);
    layoutIds.put(R.layout.item_game_info, LAYOUT_ITEMGAMEINFO);
    // item_game_libao maps to 150: 149 / 50 = 2, the last layout of batch three.
    layoutIds.put(R.layout.item_game_libao, LAYOUT_ITEMGAMELIBAO);
    // item_game_raiders maps to 151: 150 / 50 = 3, the first layout of batch four.
    layoutIds.put(R.layout.item_game_raiders, LAYOUT_ITEMGAMERAIDERS);
    layoutIds.put(R.layout.item_history_apk, LAYOUT_ITEMHISTORYAPK);
    layoutIds.put(R.layout.item_home_played_game, LAYOUT_ITEMHOMEPLAYEDGAME);
    layoutIds.put(R.layout.item_my_game_rating, LAYOUT_ITEMMYGAMERATING);
    layoutIds.put(R.layout.item_played_game, LAYOUT_ITEMPLAYEDGAME);
    layoutIds.put(R.layout.item_user_comment_history, LAYOUT_ITEMUSERCOMMENTHISTORY);
    layoutIds.put(R.layout.item_video_data_chart, LAYOUT_ITEMVIDEODATACHART);
    layoutIds.put(R.layout.item_video_data_overview, LAYOUT_ITEMVIDEODATAOVERVIEW);
    layoutIds.put(R.layout.item_video_desc_top, LAYOUT_ITEMVIDEODESCTOP);
    layoutIds.put(R.layout.item_within_game_gallery_slide, LAYOUT_ITEMWITHINGAMEGALLERYSLIDE);
    layoutIds.put(R.layout.kaifu_add_item, LAYOUT_KAIFUADDITEM);
    layoutIds.put(R.layout.kaifu_detail_item_row, LAYOUT_KAIFUDETAILITEMROW);
    layoutIds.put(R.layout.layout_video_detail_surface, LAYOUT_LAYOUTVIDEODETAILSURFACE);
    layoutIds.put(R.layout.local_video_item, LAYOUT_LOCALVIDEOITEM);
    layoutIds.put(R.layout.message_item, LAYOUT_MESSAGEITEM);
    layoutIds.put(R.layout.message_item_top, LAYOUT_MESSAGEITEMTOP);
    layoutIds.put(R.layout.moderator_list_item, LAYOUT_MODERATORLISTITEM);
    layoutIds.put(R.layout.novice_task_item, LAYOUT_NOVICETASKITEM);
    layoutIds.put(R.layout.novice_tasks_item, LAYOUT_NOVICETASKSITEM);
    layoutIds.put(R.layout.official_forum_item, LAYOUT_OFFICIALFORUMITEM);
    layoutIds.put(R.layout.package_check_item, LAYOUT_PACKAGECHECKITEM);
    layoutIds.put(R.layout.personal_home_item, LAYOUT_PERSONALHOMEITEM);
    layoutIds.put(R.layout.personal_home_rating, LAYOUT_PERSONALHOMERATING);
    layoutIds.put(R.layout.photo_poster_item, LAYOUT_PHOTOPOSTERITEM);
    layoutIds.put(R.layout.piece_article_bottom, LAYOUT_PIECEARTICLEBOTTOM);
    layoutIds.put(R.layout.piece_article_detail_comment_filter, LAYOUT_PIECEARTICLEDETAILCOMMENTFILTER);
    layoutIds.put(R.layout.piece_community_vote_and_comment, LAYOUT_PIECECOMMUNITYVOTEANDCOMMENT);
    // piece_discover_item maps to 178: 177 / 50 = 3, inside batch four.
    layoutIds.put(R.layout.piece_discover_item, LAYOUT_PIECEDISCOVERITEM);
    layoutIds.put(R.layout.privacy_item, LAYOUT_PRIVACYITEM);
    layoutIds.put(R.layout.question_edit_title_search_item, LAYOUT_QUESTIONEDITTITLESEARCHITEM);
    layoutIds.put(R.layout.question_history_item, LAYOUT_QUESTIONHISTORYITEM);
    layoutIds.put(R.layout.questioninvite_header_item, LAYOUT_QUESTIONINVITEHEADERITEM);
    layoutIds.put(R.layout.questions_history_detail, LAYOUT_QUESTIONSHISTORYDETAIL);
    layoutIds.put(R.layout.rating_comment_item, LAYOUT_RATINGCOMMENTITEM);
    layoutIds.put(R.layout.rating_item, LAYOUT_RATINGITEM);
    layoutIds.put(R.layout.rating_reply_head_item, LAYOUT_RATINGREPLYHEADITEM);
    layoutIds.put(R.layout.rating_reply_item, LAYOUT_RATINGREPLYITEM);
    // reuse_loading maps to 188: 187 / 50 = 3. It is the thirty-eighth case of batch four, 188 -
    // 150.
    layoutIds.put(R.layout.reuse_loading, LAYOUT_REUSELOADING);
    layoutIds.put(R.layout.reuse_no_connection, LAYOUT_REUSENOCONNECTION);
    layoutIds.put(R.layout.reuse_nodata_skip, LAYOUT_REUSENODATASKIP);
    layoutIds.put(R.layout.reuse_none_data, LAYOUT_REUSENONEDATA);
    layoutIds.put(R.layout.reuse_toolbar, LAYOUT_REUSETOOLBAR);
    layoutIds.put(R.layout.search_default_hot_item, LAYOUT_SEARCHDEFAULTHOTITEM);
    layoutIds.put(R.layout.search_game_footer, LAYOUT_SEARCHGAMEFOOTER);
    layoutIds.put(R.layout.search_game_index_item, LAYOUT_SEARCHGAMEINDEXITEM);
    layoutIds.put(R.layout.simulator_game_item, LAYOUT_SIMULATORGAMEITEM);
    layoutIds.put(R.layout.stairs_comment_item, LAYOUT_STAIRSCOMMENTITEM);
    layoutIds.put(R.layout.sub_catalog_item, LAYOUT_SUBCATALOGITEM);
    layoutIds.put(R.layout.sub_category_item, LAYOUT_SUBCATEGORYITEM);
    // task_bottom_item maps to 200: 199 / 50 = 3, closing batch four.
    layoutIds.put(R.layout.task_bottom_item, LAYOUT_TASKBOTTOMITEM);
    // task_title_item maps to 201: 200 / 50 = 4, so createBindingsBatchFive handles it first.
    layoutIds.put(R.layout.task_title_item, LAYOUT_TASKTITLEITEM);
    layoutIds.put(R.layout.user_history_item, LAYOUT_USERHISTORYITEM);
    layoutIds.put(R.layout.user_home_amway_item, LAYOUT_USERHOMEAMWAYITEM);
    layoutIds.put(R.layout.user_search_list_item, LAYOUT_USERSEARCHLISTITEM);
    layoutIds.put(R.layout.video_draft_item, LAYOUT_VIDEODRAFTITEM);
    // video_item maps to 206: 205 / 50 = 4, the sixth case of batch five, 206 - 200.
    layoutIds.put(R.layout.video_item, LAYOUT_VIDEOITEM);
    layoutIds.put(R.layout.video_label_item, LAYOUT_VIDEOLABELITEM);
    layoutIds.put(R.layout.video_new_item, LAYOUT_VIDEONEWITEM);
    layoutIds.put(R.layout.video_poster_preview_item, LAYOUT_VIDEOPOSTERPREVIEWITEM);
    layoutIds.put(R.layout.video_status_item, LAYOUT_VIDEOSTATUSITEM);
    // Last put: 211 gives 210 / 50 = 4, which is the final case of getDataBinder's dispatch
    // switch. After this line layoutIds holds 211 entries, the capacity it was created with.
    layoutIds.put(R.layout.video_verify_item, LAYOUT_VIDEOVERIFYITEM);
  }

  /**
   * Handles internal ids 1 to 50, the group getDataBinder picks when (id - 1) / 50 is 0. A case
   * returns a new binding only when the tag equals the one string for its layout. Any other tag,
   * including a non-String object such as an Integer, fails equals and throws
   * IllegalArgumentException naming the layout and the received tag. An id with no case here
   * returns null.
   */
  private final ViewDataBinding createBindingsBatchOne(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch runs on the dense internal id rather than on the layout id. Case labels must be
    // compile-time constants, and the private static final int values above meet that rule.
    switch(internalId) {
      // Id 1 is the smallest registered id: (1 - 1) / 50 = 0. Each case body is wrapped in braces,
      // giving it its own scope, and each body ends in a return or a throw, so no case falls
      // through into the next one.
      case  LAYOUT_ACTIVITYARTICLEDETAIL: {
        // equals is called on the literal, so the tag object itself is never dereferenced here.
        // getDataBinder has already thrown for a null tag, so the only way to reach the throw
        // below is a tag of some other value or type.
        if ("layout/activity_article_detail_0".equals(tag)) {
          // The component and the view go straight to the binding's constructor, and this method
          // keeps no reference to either. Each call constructs a new object; nothing is cached, so
          // two calls for the same view give two distinct bindings.
          return new ActivityArticleDetailBindingImpl(component, view);
        }
        // Reached when the layout id and the view's tag name different layouts, or when the tag is
        // not a String. The message is built by string concatenation, which calls toString on the
        // tag object.
        throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
      }
      // Trace for id 2: layoutIds maps activity_ask_column_detail to 2, (2 - 1) / 50 = 0 selects
      // this method, and the label LAYOUT_ACTIVITYASKCOLUMNDETAIL equals 2, so the switch jumps
      // here.
      case  LAYOUT_ACTIVITYASKCOLUMNDETAIL: {
        if ("layout/activity_ask_column_detail_0".equals(tag)) {
          return new AskTagGroupsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ask_column_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBACKGROUNDCLIP: {
        if ("layout/activity_background_clip_0".equals(tag)) {
          return new CropImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_background_clip is invalid. Received: " + tag);
      }
      // Id 4. If the view carries a tag for a different layout, say "layout/help_item_0", the
      // exception text reads "The tag for activity_help_detail is invalid. Received:
      // layout/help_item_0", which shows which of the two layouts was expected.
      case  LAYOUT_ACTIVITYHELPDETAIL: {
        if ("layout/activity_help_detail_0".equals(tag)) {
          return new TitleContentToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKAIFUADD: {
        if ("layout/activity_kaifu_add_0".equals(tag)) {
          return new ServerCalendarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kaifu_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKAIFUPATCH: {
        if ("layout/activity_kaifu_patch_0".equals(tag)) {
          return new ServerCalendarItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kaifu_patch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTEREDIT: {
        if ("layout/activity_poster_edit_0".equals(tag)) {
          return new ActivityTabBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poster_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUESTIONSEDIT: {
        if ("layout/activity_questions_edit_0".equals(tag)) {
          return new QuestionEditBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_questions_edit is invalid. Received: " + tag);
      }
      // Id 9: 8 / 50 = 0 routes here. The tag has to be exactly "layout/activity_rating_edit_0";
      // the comparison is case-sensitive, so a tag differing only in letter case throws.
      case  LAYOUT_ACTIVITYRATINGEDIT: {
        if ("layout/activity_rating_edit_0".equals(tag)) {
          return new RatingEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rating_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERSCALENDAR: {
        if ("layout/activity_servers_calendar_0".equals(tag)) {
          return new CalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_servers_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOEDITOR: {
        if ("layout/activity_video_editor_0".equals(tag)) {
          return new ActivityVideoEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOGAME: {
        if ("layout/activity_video_game_0".equals(tag)) {
          return new GameDetailHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOUPLAOD: {
        if ("layout/activity_video_uplaod_0".equals(tag)) {
          return new UploadVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_uplaod is invalid. Received: " + tag);
      }
      // Id 14 reaches this case by the same route, 13 / 50 = 0. Like every case, the accepted tag
      // string here matches the key stored for the same layout in LayoutTagMap.tags, so
      // getLayoutId and this check agree on the layout.
      case  LAYOUT_AMWAYCOMMENTITEM: {
        if ("layout/amway_comment_item_0".equals(tag)) {
          return new AmwayCommentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for amway_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AMWAYSEARCHITEM: {
        if ("layout/amway_search_item_0".equals(tag)) {
          return new AmwaySearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for amway_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ANSWERDRAFTITEM: {
        if ("layout/answer_draft_item_0".equals(tag)) {
          return new AnswerDraftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for answer_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKCOLUMNTAGITEM: {
        if ("layout/ask_column_tag_item_0".equals(tag)) {
          return new AskColumnTagItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_column_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKRECOMMENDSCONCERNLISTITEM: {
        if ("layout/ask_recommends_concern_list_item_0".equals(tag)) {
          return new AskRecommendsConcernListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_recommends_concern_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKRECOMMENDSITEMCONCERN: {
        if ("layout/ask_recommends_item_concern_0".equals(tag)) {
          return new AskRecommendsItemConcernBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_recommends_item_concern is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKRECOMMENDSSUBJECTITEM: {
        if ("layout/ask_recommends_subject_item_0".equals(tag)) {
          return new AskRecommendsSubjectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_recommends_subject_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKSEARCHQUESTIONITEM: {
        if ("layout/ask_search_question_item_0".equals(tag)) {
          return new AskSearchQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_search_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKSUBJECTTOPITEM: {
        if ("layout/ask_subject_top_item_0".equals(tag)) {
          return new AskSubjectTopItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_subject_top_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AVATARBACKGROUNDITEM: {
        if ("layout/avatar_background_item_0".equals(tag)) {
          return new AvatarBackgroundItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_background_item is invalid. Received: " + tag);
      }
      // Id 24, 23 / 50 = 0. For this case to be reached, the layout id passed to getDataBinder
      // must be the avatar_item one, since that is the only key layoutIds maps to 24.
      case  LAYOUT_AVATARITEM: {
        if ("layout/avatar_item_0".equals(tag)) {
          return new CheckableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGBANNERITEM: {
        if ("layout/catalog_banner_item_0".equals(tag)) {
          return new ViewPagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGHEADERITEM: {
        if ("layout/catalog_header_item_0".equals(tag)) {
          return new SpecialLinkItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGIMAGEITEM: {
        if ("layout/catalog_image_item_0".equals(tag)) {
          return new SpecialCatalogImageBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_image_item is invalid. Received: " + tag);
      }
      // Matching is exact string equality, so a tag such as "layout/catalog_item_1" or
      // "layout/catalog_item" fails and throws here. Only the suffix "_0" is accepted, the same
      // suffix used by every key in LayoutTagMap.tags.
      case  LAYOUT_CATALOGITEM: {
        if ("layout/catalog_item_0".equals(tag)) {
          return new SubCatalogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGSUBJECTCOLLECTIONLISTITEM: {
        if ("layout/catalog_subject_collection_list_item_0".equals(tag)) {
          return new SingleImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_subject_collection_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGSUBJECTGAMEITEM: {
        if ("layout/catalog_subject_game_item_0".equals(tag)) {
          return new GameItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_subject_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGSUBJECTITEM: {
        if ("layout/catalog_subject_item_0".equals(tag)) {
          return new RecyclerBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_subject_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYV2ITEM: {
        if ("layout/category_v2_item_0".equals(tag)) {
          return new SidebarItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for category_v2_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COLLECTIONCOMUNITYARTICLEITEM: {
        if ("layout/collection_comunity_article_item_0".equals(tag)) {
          return new CollectionComunityArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for collection_comunity_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMODITYITEM: {
        if ("layout/commodity_item_0".equals(tag)) {
          return new CommodityItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for commodity_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYANSWERITEM: {
        if ("layout/community_answer_item_0".equals(tag)) {
          return new CommunityAnswerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for community_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYARTICLEDRAFTITEM: {
        if ("layout/community_article_draft_item_0".equals(tag)) {
          return new CommunityArticleDraftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_article_draft_item is invalid. Received: " + tag);
      }
      // Id 37, 36 / 50 = 0. Two views tagged for this layout give two separate bindings, one per
      // getDataBinder call, because the case always constructs a new object.
      case  LAYOUT_COMMUNITYARTICLEITEM: {
        if ("layout/community_article_item_0".equals(tag)) {
          return new CommunityArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_article_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYFOLLOWITEM: {
        if ("layout/community_follow_item_0".equals(tag)) {
          return new HistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_follow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYMYANSWERITEM: {
        if ("layout/community_my_answer_item_0".equals(tag)) {
          return new CommunityMyAnswerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_my_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYQUESTIONDRAFTITEM: {
        if ("layout/community_question_draft_item_0".equals(tag)) {
          return new CommunityQuestionDraftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_question_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYQUESTIONITEM: {
        if ("layout/community_question_item_0".equals(tag)) {
          return new CommunityQuestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHCOLUMMITEM: {
        if ("layout/community_search_columm_item_0".equals(tag)) {
          return new CommunitySearchColummItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_columm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHHISTORYITEM: {
        if ("layout/community_search_history_item_0".equals(tag)) {
          return new CommunitySearchHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_history_item is invalid. Received: " + tag);
      }
      // Id 44, 43 / 50 = 0. A tag of an unexpected type, for example an Integer, is not equal to
      // the literal, so it ends in the exception with that Integer's text after "Received:".
      case  LAYOUT_COMMUNITYSEARCHHOTITEM: {
        if ("layout/community_search_hot_item_0".equals(tag)) {
          return new CommunityHotSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHSPECIALCOLUMMITEM: {
        if ("layout/community_search_special_columm_item_0".equals(tag)) {
          return new CommunitySearchSpecialColummItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_special_columm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSELECTOPENEDHEADITEM: {
        if ("layout/community_select_opened_head_item_0".equals(tag)) {
          return new CommunitySelectOpenedHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_select_opened_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSELECTOPENEDITEM: {
        if ("layout/community_select_opened_item_0".equals(tag)) {
          return new CommunitySelectOpenedItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_select_opened_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYVIDEODRAFTITEM: {
        if ("layout/community_video_draft_item_0".equals(tag)) {
          return new CommunityVideoDraftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for community_video_draft_item is invalid. Received: " + tag);
      }
      // Id 49, 48 / 50 = 0, second to last in this batch.
      case  LAYOUT_DAILYTASKITEM: {
        if ("layout/daily_task_item_0".equals(tag)) {
          return new TaskItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_task_item is invalid. Received: " + tag);
      }
      // Id 50 is the top of this batch: (50 - 1) / 50 = 0. It is the last case label in this
      // switch, so the method covers the whole range 1 to 50 with one case per id.
      case  LAYOUT_DIALOGDOWNLOAD: {
        if ("layout/dialog_download_0".equals(tag)) {
          return new ContentDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
      }
    }
    // Returned for an id that matches no case. The cases here cover 1 to 50, the same range that
    // getDataBinder sends to this method.
    return null;
  }

  /**
   * Handles internal ids 51 to 100. Each case accepts only the tag "layout/<layout name>_0" and
   * throws IllegalArgumentException for any other tag. An id that has no case here falls through
   * and gets null.
   */
  private final ViewDataBinding createBindingsBatchTwo(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Receives ids 51 to 100. The smallest label here, LAYOUT_DIALOGDOWNLOADLINK, equals 50 * 1 +
    // 1, where 1 is the quotient getDataBinder used to choose this method.
    switch(internalId) {
      // Id 51: (51 - 1) / 50 = 1. The accepted tag is "layout/dialog_download_link_0", which
      // differs from the previous batch's last tag "layout/dialog_download_0" only by "_link", and
      // the exact comparison keeps the two apart.
      case  LAYOUT_DIALOGDOWNLOADLINK: {
        if ("layout/dialog_download_link_0".equals(tag)) {
          return new DialogDownloadLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_link is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOVERSEACONFIRMATION: {
        if ("layout/dialog_oversea_confirmation_0".equals(tag)) {
          return new DialogOverseaConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_oversea_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESERVE: {
        if ("layout/dialog_reserve_0".equals(tag)) {
          return new DialogReserveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve is invalid. Received: " + tag);
      }
      // Id 54, 53 / 50 = 1, the fourth case of batch two (54 - 50). A mismatched tag throws with
      // dialog_reserve_item named in the message.
      case  LAYOUT_DIALOGRESERVEITEM: {
        if ("layout/dialog_reserve_item_0".equals(tag)) {
          return new SimpleGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVERSCALENDEARDETAILITEM: {
        if ("layout/dialog_servers_calendear_detail_item_0".equals(tag)) {
          return new DialogServersCalendearDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_servers_calendear_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADSCHEDULE: {
        if ("layout/dialog_upload_schedule_0".equals(tag)) {
          return new DialogUploadScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_upload_schedule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWELCOME: {
        if ("layout/dialog_welcome_0".equals(tag)) {
          return new WelcomeDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGINSTALLEDITEM: {
        if ("layout/download_dialog_installed_item_0".equals(tag)) {
          return new DownloadDialogInstalledItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_installed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGINSTRUCTIONITEM: {
        if ("layout/download_dialog_instruction_item_0".equals(tag)) {
          return new DownloadDialogInstructionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_instruction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGITEM: {
        if ("layout/download_dialog_item_0".equals(tag)) {
          return new DownloadDialogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGLINKITEM: {
        if ("layout/download_dialog_link_item_0".equals(tag)) {
          return new DownloadDialogLinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_link_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGPLATFORMREQUESTITEM: {
        if ("layout/download_dialog_platform_request_item_0".equals(tag)) {
          return new DownloadDialogPlatformRequestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_platform_request_item is invalid. Received: " + tag);
      }
      // Id 63, 62 / 50 = 1. The message names download_dialog_section_item, the layout the id
      // stands for, not the binding class that would have been constructed.
      case  LAYOUT_DOWNLOADDIALOGSECTIONITEM: {
        if ("layout/download_dialog_section_item_0".equals(tag)) {
          return new VersionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITORINSERTCONTAINER: {
        if ("layout/editor_insert_container_0".equals(tag)) {
          return new EditorToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for editor_insert_container is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITORINSERTDEFAULTITEM: {
        if ("layout/editor_insert_default_item_0".equals(tag)) {
          return new EditorInsertDefaultItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for editor_insert_default_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWERSORFANSITEM: {
        if ("layout/followers_or_fans_item_0".equals(tag)) {
          return new FollowersOrFansItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for followers_or_fans_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMACTIVITYITEM: {
        if ("layout/forum_activity_item_0".equals(tag)) {
          return new ForumActivityItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_activity_item is invalid. Received: " + tag);
      }
      // Id 68, 67 / 50 = 1. Only "layout/forum_item_0" passes, so a view tagged for
      // forum_record_item or forum_my_follow, whose names share the forum_ prefix, still throws
      // here.
      case  LAYOUT_FORUMITEM: {
        if ("layout/forum_item_0".equals(tag)) {
          return new ForumItemBinding9(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMMYFOLLOW: {
        if ("layout/forum_my_follow_0".equals(tag)) {
          return new ForumItemBinding11(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_my_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMRECORDITEM: {
        if ("layout/forum_record_item_0".equals(tag)) {
          return new ForumItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMSEARCHCONTENTLIST: {
        if ("layout/forum_search_content_list_0".equals(tag)) {
          return new ForumSearchContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_search_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMTOPLINKITEM: {
        if ("layout/forum_top_link_item_0".equals(tag)) {
          return new ForumTopLinkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_top_link_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMWELFAREITEM: {
        if ("layout/forum_welfare_item_0".equals(tag)) {
          return new WelfareItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_welfare_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMWAYSEARCHDEFAULT: {
        if ("layout/fragment_amway_search_default_0".equals(tag)) {
          return new FragmentAmwaySearchDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_amway_search_default is invalid. Received: " + tag);
      }
      // Id 75, 74 / 50 = 1, the twenty-fifth case of batch two.
      case  LAYOUT_FRAGMENTANSWERDETAIL: {
        if ("layout/fragment_answer_detail_0".equals(tag)) {
          return new AnswerDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_answer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANSWEREDIT: {
        if ("layout/fragment_answer_edit_0".equals(tag)) {
          return new FragmentAnswerEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_answer_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBACKGROUNDPREVIEW: {
        if ("layout/fragment_background_preview_0".equals(tag)) {
          return new FragmentBackgroundPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_background_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORUMDETAIL: {
        if ("layout/fragment_forum_detail_0".equals(tag)) {
          return new ForumDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORUMVIDEODETAIL: {
        if ("layout/fragment_forum_video_detail_0".equals(tag)) {
          return new GameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forum_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGAME: {
        if ("layout/fragment_game_0".equals(tag)) {
          return new FragmentGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPCONTAIER: {
        if ("layout/fragment_help_contaier_0".equals(tag)) {
          return new FragmentHelpContaierBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_contaier is invalid. Received: " + tag);
      }
      // Id 82, 81 / 50 = 1. Trace from the tag side: getLayoutId("layout/fragment_home_0") returns
      // the fragment_home layout id, layoutIds turns that into 82, and this case accepts that same
      // tag.
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new UserHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKAGECHECK: {
        if ("layout/fragment_package_check_0".equals(tag)) {
          return new FragmentPackageCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_package_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOPOSTER: {
        if ("layout/fragment_photo_poster_0".equals(tag)) {
          return new FragmentPhotoPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQACATEGORY: {
        if ("layout/fragment_qa_category_0".equals(tag)) {
          return new FragmentQaCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qa_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHDEFAULT: {
        if ("layout/fragment_search_default_0".equals(tag)) {
          return new FragmentSearchDefaultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOPOSTER: {
        if ("layout/fragment_video_poster_0".equals(tag)) {
          return new FragmentVideoPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_poster is invalid. Received: " + tag);
      }
      // Id 88, 87 / 50 = 1. The tag check happens before construction, so on a mismatch no binding
      // is created for the view.
      case  LAYOUT_GALLERYVIDEOITEM: {
        if ("layout/gallery_video_item_0".equals(tag)) {
          return new GalleryVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEATTACHITEM: {
        if ("layout/game_attach_item_0".equals(tag)) {
          return new GameAttachItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_attach_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECATEGORYITEM: {
        if ("layout/game_category_item_0".equals(tag)) {
          return new GameCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOLUMNCOLLECTIONITEM: {
        if ("layout/game_column_collection_item_0".equals(tag)) {
          return new GameColumnCollectionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_column_collection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOLUMNCOLLECTIONLIST: {
        if ("layout/game_column_collection_list_0".equals(tag)) {
          return new GameColumnCollectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_column_collection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOMMENTLOGITEM: {
        if ("layout/game_comment_log_item_0".equals(tag)) {
          return new GameCommentLogItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_comment_log_item is invalid. Received: " + tag);
      }
      // Id 94, 93 / 50 = 1, the forty-fourth case of batch two (94 - 50).
      case  LAYOUT_GAMEDETAILINFO: {
        if ("layout/game_detail_info_0".equals(tag)) {
          return new GameDetailInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEGALLERYITEM: {
        if ("layout/game_gallery_item_0".equals(tag)) {
          return new GameGalleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_gallery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEGALLERYLIST: {
        if ("layout/game_gallery_list_0".equals(tag)) {
          return new GameGalleryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_gallery_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEGALLERYSLIDEITEM: {
        if ("layout/game_gallery_slide_item_0".equals(tag)) {
          return new GameGallerySlideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_gallery_slide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHEADITEM: {
        if ("layout/game_head_item_0".equals(tag)) {
          return new GameHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHORIZONTALITEM: {
        if ("layout/game_horizontal_item_0".equals(tag)) {
          return new GameHorizontalItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_horizontal_item is invalid. Received: " + tag);
      }
      // Id 100: (100 - 1) / 50 = 1, the last label in this switch and the end of the 51 to 100
      // range.
      case  LAYOUT_GAMEHORIZONTALLIST: {
        if ("layout/game_horizontal_list_0".equals(tag)) {
          return new GameHorizontalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_horizontal_list is invalid. Received: " + tag);
      }
    }
    // Returned for an id with no case here. The labels in this switch run from 51 to 100 without
    // gaps, the same range getDataBinder routes to this method.
    return null;
  }

  /**
   * Handles internal ids 101 to 150. Each case accepts only the tag "layout/<layout name>_0" and
   * throws IllegalArgumentException for any other tag. An id that has no case here falls through
   * and gets null.
   */
  private final ViewDataBinding createBindingsBatchThree(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Receives ids 101 to 150; the quotient that chose this method is 2, and 50 * 2 + 1 = 101 is
    // the first label.
    switch(internalId) {
      // Id 101: (101 - 1) / 50 = 2. It opens batch three even though its layout name,
      // game_horizontal_simple_item, sorts directly after the last layout of batch two.
      case  LAYOUT_GAMEHORIZONTALSIMPLEITEM: {
        if ("layout/game_horizontal_simple_item_0".equals(tag)) {
          return new GameHorizontalSimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_horizontal_simple_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEIMAGEITEM: {
        if ("layout/game_image_item_0".equals(tag)) {
          return new GameImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_image_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEIMAGESLIDEITEM: {
        if ("layout/game_image_slide_item_0".equals(tag)) {
          return new GameImageSlideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_image_slide_item is invalid. Received: " + tag);
      }
      // Id 104, 103 / 50 = 2. Tag "layout/game_item_0" is accepted; a view tagged
      // "layout/game_item_1" would throw, since only the _0 form is registered.
      case  LAYOUT_GAMEITEM: {
        if ("layout/game_item_0".equals(tag)) {
          return new GameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMELATESTSERVICELIST: {
        if ("layout/game_latest_service_list_0".equals(tag)) {
          return new GameLatestServiceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_latest_service_list is invalid. Received: " + tag);
      }
      // Id 106, 105 / 50 = 2, the sixth case of batch three (106 - 100).
      case  LAYOUT_GAMEPERMISSIONDIALOG: {
        if ("layout/game_permission_dialog_0".equals(tag)) {
          return new ActivityGamePermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEPERMISSIONITEM: {
        if ("layout/game_permission_item_0".equals(tag)) {
          return new GamePermissionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_permission_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEPLUGGABLEITEM: {
        if ("layout/game_pluggable_item_0".equals(tag)) {
          return new NeverRemindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_pluggable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMESUBJECTITEM: {
        if ("layout/game_subject_item_0".equals(tag)) {
          return new GameSubjectItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_subject_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEUPDATECONTENT: {
        if ("layout/game_update_content_0".equals(tag)) {
          return new GameUpdateContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_update_content is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEVERTICALSLIDEITEM: {
        if ("layout/game_vertical_slide_item_0".equals(tag)) {
          return new GameVerticalSlideItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_vertical_slide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEVIEWPAGERITEM: {
        if ("layout/game_viewpager_item_0".equals(tag)) {
          return new GameViewpagerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewpager_item is invalid. Received: " + tag);
      }
      // Id 113, 112 / 50 = 2. The gamedetail_ layouts occupy 113 to 121, all inside this batch,
      // since 120 / 50 = 2 as well.
      case  LAYOUT_GAMEDETAILITEMANSWER: {
        if ("layout/gamedetail_item_answer_0".equals(tag)) {
          return new GamedetailItemAnswerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMCOMMENTS: {
        if ("layout/gamedetail_item_comments_0".equals(tag)) {
          return new GamedetailItemCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMCUSTOMCOLUMN: {
        if ("layout/gamedetail_item_custom_column_0".equals(tag)) {
          return new GamedetailItemCustomColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_custom_column is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMCUSTOMCOLUMNITEM: {
        if ("layout/gamedetail_item_custom_column_item_0".equals(tag)) {
          return new GamedetailItemCustomColumnItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_custom_column_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMDESCNOTICE: {
        if ("layout/gamedetail_item_desc_notice_0".equals(tag)) {
          return new GamedetailItemDescNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_desc_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMIMAGE: {
        if ("layout/gamedetail_item_image_0".equals(tag)) {
          return new GamedetailItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMRELATEDVERSION: {
        if ("layout/gamedetail_item_related_version_0".equals(tag)) {
          return new GamedetailItemRelatedVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_related_version is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMSERVER: {
        if ("layout/gamedetail_item_server_0".equals(tag)) {
          return new GamedetailItemServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_server is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMUPDATECONTENT: {
        if ("layout/gamedetail_item_update_content_0".equals(tag)) {
          return new GamedetailItemUpdateContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_update_content is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPCATEGORYITEM: {
        if ("layout/help_category_item_0".equals(tag)) {
          return new HelpCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_category_item is invalid. Received: " + tag);
      }
      // Id 123, 122 / 50 = 2. A null tag never arrives here, because getDataBinder throws "view
      // must have a tag" first.
      case  LAYOUT_HELPITEM: {
        if ("layout/help_item_0".equals(tag)) {
          return new DividerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPQACATEGORYITEM: {
        if ("layout/help_qa_category_item_0".equals(tag)) {
          return new HelpQaCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for help_qa_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEAMWAYITEM: {
        if ("layout/home_amway_item_0".equals(tag)) {
          return new HomeAmwayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_amway_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEAMWAYLIST: {
        if ("layout/home_amway_list_0".equals(tag)) {
          return new HomeAmwayListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_amway_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDIVIDERITEM: {
        if ("layout/home_divider_item_0".equals(tag)) {
          return new HomeDividerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_divider_item is invalid. Received: " + tag);
      }
      // Id 128, 127 / 50 = 2, the twenty-eighth case of batch three.
      case  LAYOUT_HOMEGAMEITEM: {
        if ("layout/home_game_item_0".equals(tag)) {
          return new GameCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECOMMENDITEM: {
        if ("layout/home_recommend_item_0".equals(tag)) {
          return new HomeRecommendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESLIDELIST: {
        if ("layout/home_slide_list_0".equals(tag)) {
          return new HomeSlideListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_slide_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESLIDELISTITEM: {
        if ("layout/home_slide_list_item_0".equals(tag)) {
          return new HomeSlideListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_slide_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTFORUMITEM: {
        if ("layout/hot_forum_item_0".equals(tag)) {
          return new ForumItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_forum_item is invalid. Received: " + tag);
      }
      case  LAYOUT_IMPRINTCONTENTITEM: {
        if ("layout/imprint_content_item_0".equals(tag)) {
          return new ImprintContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for imprint_content_item is invalid. Received: " + tag);
      }
      // Id 134, 133 / 50 = 2. The item_article_detail_ layouts take 134 to 136, consecutive ids in
      // the same batch.
      case  LAYOUT_ITEMARTICLEDETAILCOMMENT: {
        if ("layout/item_article_detail_comment_0".equals(tag)) {
          return new ItemArticleDetailCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCOMMENTFOOTER: {
        if ("layout/item_article_detail_comment_footer_0".equals(tag)) {
          return new ItemArticleDetailCommentFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_comment_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCONTENT: {
        if ("layout/item_article_detail_content_0".equals(tag)) {
          return new ItemArticleDetailContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASKFOLLOWMORE: {
        if ("layout/item_ask_follow_more_0".equals(tag)) {
          return new ItemAskFollowMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ask_follow_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLANKDIVIDER: {
        if ("layout/item_blank_divider_0".equals(tag)) {
          return new ItemBlankDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blank_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORY: {
        if ("layout/item_category_0".equals(tag)) {
          return new ItemCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERCOMMODITYSIZE: {
        if ("layout/item_filter_commodity_size_0".equals(tag)) {
          return new SizeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_commodity_size is invalid. Received: " + tag);
      }
      // Id 141, 140 / 50 = 2. The throw names item_followed_game and the received tag.
      case  LAYOUT_ITEMFOLLOWEDGAME: {
        if ("layout/item_followed_game_0".equals(tag)) {
          return new GameCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_followed_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORUMFOLLOW: {
        if ("layout/item_forum_follow_0".equals(tag)) {
          return new ForumItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFORUMVIDEO: {
        if ("layout/item_forum_video_0".equals(tag)) {
          return new ItemForumVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forum_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILBIGEVENT: {
        if ("layout/item_game_detail_big_event_0".equals(tag)) {
          return new TimeContentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_big_event is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILLATESTSERVICE: {
        if ("layout/item_game_detail_latest_service_0".equals(tag)) {
          return new ServiceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_latest_service is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILNEWS: {
        if ("layout/item_game_detail_news_0".equals(tag)) {
          return new NewsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_news is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILRATINGCOMMENT: {
        if ("layout/item_game_detail_rating_comment_0".equals(tag)) {
          return new CommentRatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_rating_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEDETAILRELATEDVERSION: {
        if ("layout/item_game_detail_related_version_0".equals(tag)) {
          return new RelatedVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_detail_related_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEINFO: {
        if ("layout/item_game_info_0".equals(tag)) {
          return new InfoActionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_info is invalid. Received: " + tag);
      }
      // Id 150: (150 - 1) / 50 = 2, the last label in this switch.
      case  LAYOUT_ITEMGAMELIBAO: {
        if ("layout/item_game_libao_0".equals(tag)) {
          return new LibaoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_libao is invalid. Received: " + tag);
      }
    }
    // Returned for an id with no case here; the labels in this switch cover 101 to 150, the range
    // getDataBinder routes to this method.
    return null;
  }

  /**
   * Handles internal ids 151 to 200. Each case accepts only the tag "layout/<layout name>_0" and
   * throws IllegalArgumentException for any other tag. An id that has no case here falls through
   * and gets null.
   */
  private final ViewDataBinding createBindingsBatchFour(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Receives ids 151 to 200: 50 * 3 + 1 = 151 up to 50 * 4 = 200.
    switch(internalId) {
      // Id 151: (151 - 1) / 50 = 3. The tag must equal "layout/item_game_raiders_0" exactly.
      case  LAYOUT_ITEMGAMERAIDERS: {
        if ("layout/item_game_raiders_0".equals(tag)) {
          return new ItemGameRaidersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_raiders is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYAPK: {
        if ("layout/item_history_apk_0".equals(tag)) {
          return new ItemHistoryApkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_apk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPLAYEDGAME: {
        if ("layout/item_home_played_game_0".equals(tag)) {
          return new ItemHomePlayedGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_played_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYGAMERATING: {
        if ("layout/item_my_game_rating_0".equals(tag)) {
          return new ItemMyGameRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_game_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYEDGAME: {
        if ("layout/item_played_game_0".equals(tag)) {
          return new ItemPlayedGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_played_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERCOMMENTHISTORY: {
        if ("layout/item_user_comment_history_0".equals(tag)) {
          return new ItemUserCommentHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comment_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEODATACHART: {
        if ("layout/item_video_data_chart_0".equals(tag)) {
          return new ItemVideoDataChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_data_chart is invalid. Received: " + tag);
      }
      // Id 158, 157 / 50 = 3, the eighth case of batch four (158 - 150).
      case  LAYOUT_ITEMVIDEODATAOVERVIEW: {
        if ("layout/item_video_data_overview_0".equals(tag)) {
          return new VideoDataOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_data_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEODESCTOP: {
        if ("layout/item_video_desc_top_0".equals(tag)) {
          return new ForumVideoDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_desc_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWITHINGAMEGALLERYSLIDE: {
        if ("layout/item_within_game_gallery_slide_0".equals(tag)) {
          return new ItemWithinGameGallerySlideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_within_game_gallery_slide is invalid. Received: " + tag);
      }
      case  LAYOUT_KAIFUADDITEM: {
        if ("layout/kaifu_add_item_0".equals(tag)) {
          return new KaifuAddItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kaifu_add_item is invalid. Received: " + tag);
      }
      case  LAYOUT_KAIFUDETAILITEMROW: {
        if ("layout/kaifu_detail_item_row_0".equals(tag)) {
          return new KaifuDetailItemRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kaifu_detail_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEODETAILSURFACE: {
        if ("layout/layout_video_detail_surface_0".equals(tag)) {
          return new LayoutVideoDetailSurfaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_detail_surface is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCALVIDEOITEM: {
        if ("layout/local_video_item_0".equals(tag)) {
          return new VideoPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for local_video_item is invalid. Received: " + tag);
      }
      // Id 165, 164 / 50 = 3. Trace: a view tagged "layout/message_item_0" with the message_item
      // layout id gets a new binding here, while the same view passed with the message_item_top
      // layout id goes to id 166 and throws.
      case  LAYOUT_MESSAGEITEM: {
        if ("layout/message_item_0".equals(tag)) {
          return new MessageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEITEMTOP: {
        if ("layout/message_item_top_0".equals(tag)) {
          return new MessageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for message_item_top is invalid. Received: " + tag);
      }
      case  LAYOUT_MODERATORLISTITEM: {
        if ("layout/moderator_list_item_0".equals(tag)) {
          return new PersonalInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for moderator_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVICETASKITEM: {
        if ("layout/novice_task_item_0".equals(tag)) {
          return new TaskItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for novice_task_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOVICETASKSITEM: {
        if ("layout/novice_tasks_item_0".equals(tag)) {
          return new TaskContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for novice_tasks_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFICIALFORUMITEM: {
        if ("layout/official_forum_item_0".equals(tag)) {
          return new ForumItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for official_forum_item is invalid. Received: " + tag);
      }
      // Id 171, 170 / 50 = 3. Its tag "layout/package_check_item_0" differs from the batch two tag
      // "layout/fragment_package_check_0", so the two layouts cannot accept each other's views.
      case  LAYOUT_PACKAGECHECKITEM: {
        if ("layout/package_check_item_0".equals(tag)) {
          return new DetectionStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for package_check_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALHOMEITEM: {
        if ("layout/personal_home_item_0".equals(tag)) {
          return new PersonalHomeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_home_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALHOMERATING: {
        if ("layout/personal_home_rating_0".equals(tag)) {
          return new PersonalHomeRatingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_home_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOPOSTERITEM: {
        if ("layout/photo_poster_item_0".equals(tag)) {
          return new CheckablePreviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_poster_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PIECEARTICLEBOTTOM: {
        if ("layout/piece_article_bottom_0".equals(tag)) {
          return new PieceArticleBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_article_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_PIECEARTICLEDETAILCOMMENTFILTER: {
        if ("layout/piece_article_detail_comment_filter_0".equals(tag)) {
          return new PieceArticleDetailCommentFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_article_detail_comment_filter is invalid. Received: " + tag);
      }
      // Id 177, 176 / 50 = 3, the twenty-seventh case of batch four.
      case  LAYOUT_PIECECOMMUNITYVOTEANDCOMMENT: {
        if ("layout/piece_community_vote_and_comment_0".equals(tag)) {
          return new ItemVoteCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_community_vote_and_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_PIECEDISCOVERITEM: {
        if ("layout/piece_discover_item_0".equals(tag)) {
          return new PieceDiscoverItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_discover_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYITEM: {
        if ("layout/privacy_item_0".equals(tag)) {
          return new PrivacyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONEDITTITLESEARCHITEM: {
        if ("layout/question_edit_title_search_item_0".equals(tag)) {
          return new QuestionEditTitleSearchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_edit_title_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONHISTORYITEM: {
        if ("layout/question_history_item_0".equals(tag)) {
          return new QuestionHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONINVITEHEADERITEM: {
        if ("layout/questioninvite_header_item_0".equals(tag)) {
          return new QuestioninviteHeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questioninvite_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONSHISTORYDETAIL: {
        if ("layout/questions_history_detail_0".equals(tag)) {
          return new QuestionsHistoryDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for questions_history_detail is invalid. Received: " + tag);
      }
      // Id 184, 183 / 50 = 3. The rating_ layouts fill 184 to 187, consecutive ids in this batch.
      case  LAYOUT_RATINGCOMMENTITEM: {
        if ("layout/rating_comment_item_0".equals(tag)) {
          return new RatingCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGITEM: {
        if ("layout/rating_item_0".equals(tag)) {
          return new RatingItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGREPLYHEADITEM: {
        if ("layout/rating_reply_head_item_0".equals(tag)) {
          return new RatingReplyHeadItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_reply_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGREPLYITEM: {
        if ("layout/rating_reply_item_0".equals(tag)) {
          return new RatingReplyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_reply_item is invalid. Received: " + tag);
      }
      // Id 188, 187 / 50 = 3. The reuse_ layouts take 188 to 192, all in batch four.
      case  LAYOUT_REUSELOADING: {
        if ("layout/reuse_loading_0".equals(tag)) {
          return new ContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reuse_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_REUSENOCONNECTION: {
        if ("layout/reuse_no_connection_0".equals(tag)) {
          return new NetworkErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reuse_no_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_REUSENODATASKIP: {
        if ("layout/reuse_nodata_skip_0".equals(tag)) {
          return new ReuseNoDataSkipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reuse_nodata_skip is invalid. Received: " + tag);
      }
      case  LAYOUT_REUSENONEDATA: {
        if ("layout/reuse_none_data_0".equals(tag)) {
          return new ReuseNoneDataBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for reuse_none_data is invalid. Received: " + tag);
      }
      // Id 192, 191 / 50 = 3, the last of the reuse_ group.
      case  LAYOUT_REUSETOOLBAR: {
        if ("layout/reuse_toolbar_0".equals(tag)) {
          return new NormalToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reuse_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHDEFAULTHOTITEM: {
        if ("layout/search_default_hot_item_0".equals(tag)) {
          return new HotSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_default_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHGAMEFOOTER: {
        if ("layout/search_game_footer_0".equals(tag)) {
          return new SearchGameFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_game_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHGAMEINDEXITEM: {
        if ("layout/search_game_index_item_0".equals(tag)) {
          return new SearchGameIndexItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_game_index_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMULATORGAMEITEM: {
        if ("layout/simulator_game_item_0".equals(tag)) {
          return new SimulatorGameItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simulator_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STAIRSCOMMENTITEM: {
        if ("layout/stairs_comment_item_0".equals(tag)) {
          return new StairsCommentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stairs_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBCATALOGITEM: {
        if ("layout/sub_catalog_item_0".equals(tag)) {
          return new SubCatalogItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_catalog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBCATEGORYITEM: {
        if ("layout/sub_category_item_0".equals(tag)) {
          return new CategoryItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for sub_category_item is invalid. Received: " + tag);
      }
      // Id 200: (200 - 1) / 50 = 3, the last label in this switch and the end of batch four.
      case  LAYOUT_TASKBOTTOMITEM: {
        if ("layout/task_bottom_item_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_bottom_item is invalid. Received: " + tag);
      }
    }
    // Returned for an id with no case here; the labels in this switch cover 151 to 200 without
    // gaps.
    return null;
  }

  /**
   * Handles internal ids 201 to 211. Each case accepts only the tag "layout/<layout name>_0" and
   * throws IllegalArgumentException for any other tag. An id that has no case here falls through
   * and gets null.
   */
  private final ViewDataBinding createBindingsBatchFive(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Receives ids 201 to 211 only, the eleven ids that remain after four full batches of 50.
    switch(internalId) {
      // Id 201: (201 - 1) / 50 = 4, the first case of the final batch.
      case  LAYOUT_TASKTITLEITEM: {
        if ("layout/task_title_item_0".equals(tag)) {
          return new TopPicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERHISTORYITEM: {
        if ("layout/user_history_item_0".equals(tag)) {
          return new ForumArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_history_item is invalid. Received: " + tag);
      }
      // Id 203, 202 / 50 = 4, the third case here (203 - 200).
      case  LAYOUT_USERHOMEAMWAYITEM: {
        if ("layout/user_home_amway_item_0".equals(tag)) {
          return new UserHomeAmwayItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_home_amway_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSEARCHLISTITEM: {
        if ("layout/user_search_list_item_0".equals(tag)) {
          return new UserSearchListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for user_search_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEODRAFTITEM: {
        if ("layout/video_draft_item_0".equals(tag)) {
          return new VideoDraftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_draft_item is invalid. Received: " + tag);
      }
      // Id 206, 205 / 50 = 4. Only "layout/video_item_0" passes; tags of the neighbouring video_
      // layouts, such as "layout/video_new_item_0", throw.
      case  LAYOUT_VIDEOITEM: {
        if ("layout/video_item_0".equals(tag)) {
          return new VideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLABELITEM: {
        if ("layout/video_label_item_0".equals(tag)) {
          return new VideoLabelItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_label_item is invalid. Received: " + tag);
      }
      // Id 208, 207 / 50 = 4.
      case  LAYOUT_VIDEONEWITEM: {
        if ("layout/video_new_item_0".equals(tag)) {
          return new VideoNewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_new_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPOSTERPREVIEWITEM: {
        if ("layout/video_poster_preview_item_0".equals(tag)) {
          return new VideoPosterPreviewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_poster_preview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSTATUSITEM: {
        if ("layout/video_status_item_0".equals(tag)) {
          return new VideoStatusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_status_item is invalid. Received: " + tag);
      }
      // Id 211, 210 / 50 = 4: the highest id registered in layoutIds and the last case label in
      // the class.
      case  LAYOUT_VIDEOVERIFYITEM: {
        if ("layout/video_verify_item_0".equals(tag)) {
          return new VideoVerifyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for video_verify_item is invalid. Received: " + tag);
      }
    }
    // Returned for an id with no case here; the labels in this switch cover 201 to 211, which is
    // every id getDataBinder sends to this method.
    return null;
  }

  /**
   * Builds a new list on each call that holds one newly constructed mapper from
   * androidx.databinding.library.baseAdapters, and nothing else. The list capacity of 1 matches
   * that single add. This is how the mapper names the other mapper that the data-binding library
   * should also consult.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name,
    // DataBinderMapperImpl, as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of the 211 registered layouts. Throws if the view has no
   * tag, or if the tag does not match the layout that the id resolves to.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutIds.get returns 0 for an id that was never put. For example, a layout outside the 211
    // registered ones gets 0 here, fails the check below, and the method returns null without
    // reading the view's tag.
    int internalId = layoutIds.get(layoutId);
    // Internal ids are all positive, so this test is the membership check, and 0 means not
    // registered.
    if(internalId > 0) {
      // The tag is read only for a registered layout. It is passed on unchanged to a batch method,
      // which compares it with the single string expected for this internal id.
      Object tag = view.getTag();
      // A missing tag throws RuntimeException before any batch is chosen. This differs from a
      // wrong tag, which reaches a batch method and throws IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in batches of 50 internal ids.
      switch((internalId - 1) / 50) {
        // Ids 1 to 50; for example, id 24 gives 23 / 50 = 0.
        case 0:  {
          return createBindingsBatchOne(component, view, internalId, tag);
        }
        // Ids 51 to 100; for example, id 82 gives 81 / 50 = 1.
        case 1:  {
          return createBindingsBatchTwo(component, view, internalId, tag);
        }
        // Ids 101 to 150; for example, id 104 gives 103 / 50 = 2.
        case 2:  {
          return createBindingsBatchThree(component, view, internalId, tag);
        }
        // Ids 151 to 200; for example, id 165 gives 164 / 50 = 3.
        case 3:  {
          return createBindingsBatchFour(component, view, internalId, tag);
        }
        // Ids 201 to 211; for example, id 206 gives 205 / 50 = 4. This is the last case, so a
        // quotient of 5 or more, from id 251 upward, would leave the switch and reach the final
        // return null.
        case 4:  {
          return createBindingsBatchFive(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unregistered layout id, or for a quotient with no case in the switch above.
    return null;
  }

  /**
   * The array form looks only at views[0]. For a registered layout it checks that this first view
   * has a tag and throws if not. No batch method is called, so each path ends in null or that
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before layoutIds is read, so the views[0] access below is
    // always within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form: 0 means the layout id is not registered, and the tag
    // check is skipped for it.
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      // Only the first element's tag is checked; the tags of the other elements in the array are
      // not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The variable name for a BR id, or null for an unknown id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key that was never put, so any id below 0 or above 108
    // gives null. Reading sKeys here is what first initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The name is returned as stored, with no fallback such as the number itself for an unknown
    // id.
    return tmpVal;
  }

  /**
   * Holder class: its static block runs the first time sKeys is read, which is the first
   * convertBrIdToString call, so the 109 names are not built when the outer mapper class is
   * loaded.
   */
  private static class InnerBrLookup {
    /**
     * Keys run from 0 to 108 with no gaps; the capacity of 109 equals the number of entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(109);

    static {
      // Key 0 holds "_all", the only name that begins with an underscore. All 109 names are in
      // character-code order, and "_all" comes first because '_' sorts before every lowercase
      // letter that starts the other names.
      sKeys.put(0, "_all");
      sKeys.put(1, "activity");
      sKeys.put(2, "ad");
      sKeys.put(3, "adapter");
      sKeys.put(4, "amwayComment");
      sKeys.put(5, "answer");
      sKeys.put(6, "answerEntity");
      sKeys.put(7, "apk");
      sKeys.put(8, "apkEntity");
      sKeys.put(9, "arrowResId");
      sKeys.put(10, "article");
      sKeys.put(11, "associationVisible");
      sKeys.put(12, "backgroundRes");
      sKeys.put(13, "bottomMargin");
      sKeys.put(14, "category");
      sKeys.put(15, "categoryVisible");
      sKeys.put(16, "clickListener");
      sKeys.put(17, "comment");
      sKeys.put(18, "commodity");
      sKeys.put(19, "count");
      sKeys.put(20, "customColumn");
      sKeys.put(21, "detailEntity");
      sKeys.put(22, "detectionObject");
      sKeys.put(23, "draft");
      sKeys.put(24, "editMode");
      // "entities" at 25 precedes "entity" at 26 because 'i' comes before 'y', which shows the
      // character-by-character ordering the ids follow.
      sKeys.put(25, "entities");
      sKeys.put(26, "entity");
      sKeys.put(27, "expanded");
      sKeys.put(28, "exposureEvent");
      sKeys.put(29, "firstValue");
      sKeys.put(30, "flag");
      sKeys.put(31, "forum");
      sKeys.put(32, "forumDetail");
      sKeys.put(33, "game");
      sKeys.put(34, "gameEntity");
      sKeys.put(35, "gameName");
      sKeys.put(36, "handler");
      sKeys.put(37, "history");
      sKeys.put(38, "historyVisible");
      sKeys.put(39, "hotSearch");
      sKeys.put(40, "hotTagVisible");
      sKeys.put(41, "hotVisible");
      // "hotVisible" at 41 precedes "hottestEntity" at 42 because uppercase 'V' has a lower
      // character code than lowercase 't', so the order is case-sensitive.
      sKeys.put(42, "hottestEntity");
      sKeys.put(43, "iconResId");
      sKeys.put(44, "image");
      sKeys.put(45, "imageResId");
      sKeys.put(46, "index");
      sKeys.put(47, "item");
      sKeys.put(48, "keyword");
      sKeys.put(49, "labelEntity");
      sKeys.put(50, "leftSelected");
      sKeys.put(51, "link");
      sKeys.put(52, "listener");
      sKeys.put(53, "messageUnread");
      sKeys.put(54, "moderator");
      sKeys.put(55, "myRating");
      sKeys.put(56, "nameFlag");
      sKeys.put(57, "packageName");
      sKeys.put(58, "padding");
      sKeys.put(59, "path");
      sKeys.put(60, "permission");
      sKeys.put(61, "personal");
      sKeys.put(62, "personalEntity");
      sKeys.put(63, "personalHistory");
      sKeys.put(64, "platformName");
      sKeys.put(65, "pluggableStyle");
      sKeys.put(66, "pluginLinks");
      sKeys.put(67, "position");
      sKeys.put(68, "presenter");
      sKeys.put(69, "question");
      sKeys.put(70, "rating");
      sKeys.put(71, "ratingComment");
      sKeys.put(72, "recommends");
      sKeys.put(73, "relatedVersion");
      sKeys.put(74, "rightSelected");
      sKeys.put(75, "searchHottest");
      sKeys.put(76, "secondValue");
      sKeys.put(77, "selected");
      sKeys.put(78, "selectedFlag");
      sKeys.put(79, "selectedItem");
      sKeys.put(80, "serverCalendar");
      sKeys.put(81, "serverCalendars");
      sKeys.put(82, "showArrow");
      sKeys.put(83, "showDivider");
      sKeys.put(84, "showFollow");
      sKeys.put(85, "showIcon");
      sKeys.put(86, "showName");
      sKeys.put(87, "showTag");
      sKeys.put(88, "sidebar");
      sKeys.put(89, "size");
      sKeys.put(90, "slide");
      sKeys.put(91, "source");
      sKeys.put(92, "subCatalog");
      // "subCatalog" at 92 precedes "subject" at 93 for the same reason: 'C' sorts before 'j'.
      sKeys.put(93, "subject");
      sKeys.put(94, "suggestion");
      sKeys.put(95, "tagGroups");
      sKeys.put(96, "task");
      sKeys.put(97, "text");
      sKeys.put(98, "title");
      sKeys.put(99, "topMargin");
      sKeys.put(100, "uploadFailed");
      sKeys.put(101, "user");
      sKeys.put(102, "video");
      sKeys.put(103, "videoData");
      sKeys.put(104, "videoDraft");
      sKeys.put(105, "videoEntity");
      sKeys.put(106, "viewModel");
      sKeys.put(107, "visibleFlag");
      // 108 is the highest key, one less than the capacity of 109, so the array was sized to the
      // exact count of names.
      sKeys.put(108, "welcome");
    }
  }

  /**
   * Maps a tag string back to its layout id, the reverse of the tag check in the batch methods. It
   * returns 0 for a null or unknown tag, the same not-found value layoutIds.get gives.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once. HashMap.get(null) would also return null here, but the early
    // exit means LayoutTagMap is not initialized for a null tag.
    if(tag == null) {
      return 0;
    }
    // The keys are the exact strings the batch methods compare against. For example,
    // "layout/game_item_0" returns the game_item layout id, which layoutIds turns into 104, and
    // case 104 in createBindingsBatchThree accepts that same tag.
    Integer tmpVal = LayoutTagMap.tags.get(tag);
    // Unboxes the Integer to int; a missing key gives null, which is turned into 0 instead of
    // being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class, so the 211-entry map is built on the first getLayoutId call with a non-null tag
   * rather than when the mapper class is loaded.
   */
  private static class LayoutTagMap {
    /**
     * The capacity of 211 equals the number of entries. With the default load factor, the table
     * will still resize once while it is being filled.
     */
    static final HashMap<String, Integer> tags = new HashMap<String, Integer>(211);

    static  {
      // Each key is "layout/" plus the layout name plus "_0", the form the batch cases accept, and
      // each value is the layout id that layoutIds also uses as a key.
      // getLayoutId("layout/activity_article_detail_0") therefore gives the id that layoutIds maps
      // to 1.
      tags.put("layout/activity_article_detail_0", R.layout.activity_article_detail);
      tags.put("layout/activity_ask_column_detail_0", R.layout.activity_ask_column_detail);
      tags.put("layout/activity_background_clip_0", R.layout.activity_background_clip);
      tags.put("layout/activity_help_detail_0", R.layout.activity_help_detail);
      tags.put("layout/activity_kaifu_add_0", R.layout.activity_kaifu_add);
      tags.put("layout/activity_kaifu_patch_0", R.layout.activity_kaifu_patch);
      tags.put("layout/activity_poster_edit_0", R.layout.activity_poster_edit);
      tags.put("layout/activity_questions_edit_0", R.layout.activity_questions_edit);
      tags.put("layout/activity_rating_edit_0", R.layout.activity_rating_edit);
      tags.put("layout/activity_servers_calendar_0", R.layout.activity_servers_calendar);
      tags.put("layout/activity_video_editor_0", R.layout.activity_video_editor);
      tags.put("layout/activity_video_game_0", R.layout.activity_video_game);
      tags.put("layout/activity_video_uplaod_0", R.layout.activity_video_uplaod);
      tags.put("layout/amway_comment_item_0", R.layout.amway_comment_item);
      tags.put("layout/amway_search_item_0", R.layout.amway_search_item);
      tags.put("layout/answer_draft_item_0", R.layout.answer_draft_item);
      tags.put("layout/ask_column_tag_item_0", R.layout.ask_column_tag_item);
      tags.put("layout/ask_recommends_concern_list_item_0", R.layout.ask_recommends_concern_list_item);
      tags.put("layout/ask_recommends_item_concern_0", R.layout.ask_recommends_item_concern);
      tags.put("layout/ask_recommends_subject_item_0", R.layout.ask_recommends_subject_item);
      tags.put("layout/ask_search_question_item_0", R.layout.ask_search_question_item);
      tags.put("layout/ask_subject_top_item_0", R.layout.ask_subject_top_item);
      tags.put("layout/avatar_background_item_0", R.layout.avatar_background_item);
      tags.put("layout/avatar_item_0", R.layout.avatar_item);
      tags.put("layout/catalog_banner_item_0", R.layout.catalog_banner_item);
      tags.put("layout/catalog_header_item_0", R.layout.catalog_header_item);
      tags.put("layout/catalog_image_item_0", R.layout.catalog_image_item);
      tags.put("layout/catalog_item_0", R.layout.catalog_item);
      tags.put("layout/catalog_subject_collection_list_item_0", R.layout.catalog_subject_collection_list_item);
      tags.put("layout/catalog_subject_game_item_0", R.layout.catalog_subject_game_item);
      tags.put("layout/catalog_subject_item_0", R.layout.catalog_subject_item);
      tags.put("layout/category_v2_item_0", R.layout.category_v2_item);
      tags.put("layout/collection_comunity_article_item_0", R.layout.collection_comunity_article_item);
      tags.put("layout/commodity_item_0", R.layout.commodity_item);
      tags.put("layout/community_answer_item_0", R.layout.community_answer_item);
      tags.put("layout/community_article_draft_item_0", R.layout.community_article_draft_item);
      tags.put("layout/community_article_item_0", R.layout.community_article_item);
      tags.put("layout/community_follow_item_0", R.layout.community_follow_item);
      tags.put("layout/community_my_answer_item_0", R.layout.community_my_answer_item);
      tags.put("layout/community_question_draft_item_0", R.layout.community_question_draft_item);
      tags.put("layout/community_question_item_0", R.layout.community_question_item);
      tags.put("layout/community_search_columm_item_0", R.layout.community_search_columm_item);
      tags.put("layout/community_search_history_item_0", R.layout.community_search_history_item);
      tags.put("layout/community_search_hot_item_0", R.layout.community_search_hot_item);
      tags.put("layout/community_search_special_columm_item_0", R.layout.community_search_special_columm_item);
      tags.put("layout/community_select_opened_head_item_0", R.layout.community_select_opened_head_item);
      tags.put("layout/community_select_opened_item_0", R.layout.community_select_opened_item);
      tags.put("layout/community_video_draft_item_0", R.layout.community_video_draft_item);
      tags.put("layout/daily_task_item_0", R.layout.daily_task_item);
      // "layout/dialog_download_0" leads to the layout id that layoutIds maps to 50, the last id
      // in createBindingsBatchOne.
      tags.put("layout/dialog_download_0", R.layout.dialog_download);
      // "layout/dialog_download_link_0" leads to internal id 51: (51 - 1) / 50 = 1, the first case
      // of batch two.
      tags.put("layout/dialog_download_link_0", R.layout.dialog_download_link);
      tags.put("layout/dialog_oversea_confirmation_0", R.layout.dialog_oversea_confirmation);
      tags.put("layout/dialog_reserve_0", R.layout.dialog_reserve);
      tags.put("layout/dialog_reserve_item_0", R.layout.dialog_reserve_item);
      tags.put("layout/dialog_servers_calendear_detail_item_0", R.layout.dialog_servers_calendear_detail_item);
      tags.put("layout/dialog_upload_schedule_0", R.layout.dialog_upload_schedule);
      tags.put("layout/dialog_welcome_0", R.layout.dialog_welcome);
      tags.put("layout/download_dialog_installed_item_0", R.layout.download_dialog_installed_item);
      tags.put("layout/download_dialog_instruction_item_0", R.layout.download_dialog_instruction_item);
      tags.put("layout/download_dialog_item_0", R.layout.download_dialog_item);
      tags.put("layout/download_dialog_link_item_0", R.layout.download_dialog_link_item);
      tags.put("layout/download_dialog_platform_request_item_0", R.layout.download_dialog_platform_request_item);
      tags.put("layout/download_dialog_section_item_0", R.layout.download_dialog_section_item);
      tags.put("layout/editor_insert_container_0", R.layout.editor_insert_container);
      tags.put("layout/editor_insert_default_item_0", R.layout.editor_insert_default_item);
      tags.put("layout/followers_or_fans_item_0", R.layout.followers_or_fans_item);
      tags.put("layout/forum_activity_item_0", R.layout.forum_activity_item);
      tags.put("layout/forum_item_0", R.layout.forum_item);
      tags.put("layout/forum_my_follow_0", R.layout.forum_my_follow);
      tags.put("layout/forum_record_item_0", R.layout.forum_record_item);
      tags.put("layout/forum_search_content_list_0", R.layout.forum_search_content_list);
      tags.put("layout/forum_top_link_item_0", R.layout.forum_top_link_item);
      tags.put("layout/forum_welfare_item_0", R.layout.forum_welfare_item);
      tags.put("layout/fragment_amway_search_default_0", R.layout.fragment_amway_search_default);
      tags.put("layout/fragment_answer_detail_0", R.layout.fragment_answer_detail);
      tags.put("layout/fragment_answer_edit_0", R.layout.fragment_answer_edit);
      tags.put("layout/fragment_background_preview_0", R.layout.fragment_background_preview);
      tags.put("layout/fragment_forum_detail_0", R.layout.fragment_forum_detail);
      tags.put("layout/fragment_forum_video_detail_0", R.layout.fragment_forum_video_detail);
      // "layout/fragment_game_0" leads to internal id 80, 79 / 50 = 1, so a getLayoutId result fed
      // into getDataBinder ends in batch two.
      tags.put("layout/fragment_game_0", R.layout.fragment_game);
      tags.put("layout/fragment_help_contaier_0", R.layout.fragment_help_contaier);
      tags.put("layout/fragment_home_0", R.layout.fragment_home);
      tags.put("layout/fragment_package_check_0", R.layout.fragment_package_check);
      tags.put("layout/fragment_photo_poster_0", R.layout.fragment_photo_poster);
      tags.put("layout/fragment_qa_category_0", R.layout.fragment_qa_category);
      tags.put("layout/fragment_search_default_0", R.layout.fragment_search_default);
      tags.put("layout/fragment_video_poster_0", R.layout.fragment_video_poster);
      tags.put("layout/gallery_video_item_0", R.layout.gallery_video_item);
      tags.put("layout/game_attach_item_0", R.layout.game_attach_item);
      tags.put("layout/game_category_item_0", R.layout.game_category_item);
      tags.put("layout/game_column_collection_item_0", R.layout.game_column_collection_item);
      tags.put("layout/game_column_collection_list_0", R.layout.game_column_collection_list);
      tags.put("layout/game_comment_log_item_0", R.layout.game_comment_log_item);
      tags.put("layout/game_detail_info_0", R.layout.game_detail_info);
      tags.put("layout/game_gallery_item_0", R.layout.game_gallery_item);
      tags.put("layout/game_gallery_list_0", R.layout.game_gallery_list);
      tags.put("layout/game_gallery_slide_item_0", R.layout.game_gallery_slide_item);
      tags.put("layout/game_head_item_0", R.layout.game_head_item);
      tags.put("layout/game_horizontal_item_0", R.layout.game_horizontal_item);
      tags.put("layout/game_horizontal_list_0", R.layout.game_horizontal_list);
      tags.put("layout/game_horizontal_simple_item_0", R.layout.game_horizontal_simple_item);
      tags.put("layout/game_image_item_0", R.layout.game_image_item);
      tags.put("layout/game_image_slide_item_0", R.layout.game_image_slide_item);
      // Round trip: getLayoutId("layout/game_item_0") gives the game_item id, layoutIds gives 104,
      // 103 / 50 = 2 picks createBindingsBatchThree, and that case accepts the same tag string, so
      // a binding is built.
      tags.put("layout/game_item_0", R.layout.game_item);
      tags.put("layout/game_latest_service_list_0", R.layout.game_latest_service_list);
      tags.put("layout/game_permission_dialog_0", R.layout.game_permission_dialog);
      tags.put("layout/game_permission_item_0", R.layout.game_permission_item);
      tags.put("layout/game_pluggable_item_0", R.layout.game_pluggable_item);
      tags.put("layout/game_subject_item_0", R.layout.game_subject_item);
      tags.put("layout/game_update_content_0", R.layout.game_update_content);
      tags.put("layout/game_vertical_slide_item_0", R.layout.game_vertical_slide_item);
      tags.put("layout/game_viewpager_item_0", R.layout.game_viewpager_item);
      tags.put("layout/gamedetail_item_answer_0", R.layout.gamedetail_item_answer);
      tags.put("layout/gamedetail_item_comments_0", R.layout.gamedetail_item_comments);
      tags.put("layout/gamedetail_item_custom_column_0", R.layout.gamedetail_item_custom_column);
      tags.put("layout/gamedetail_item_custom_column_item_0", R.layout.gamedetail_item_custom_column_item);
      tags.put("layout/gamedetail_item_desc_notice_0", R.layout.gamedetail_item_desc_notice);
      tags.put("layout/gamedetail_item_image_0", R.layout.gamedetail_item_image);
      tags.put("layout/gamedetail_item_related_version_0", R.layout.gamedetail_item_related_version);
      tags.put("layout/gamedetail_item_server_0", R.layout.gamedetail_item_server);
      tags.put("layout/gamedetail_item_update_content_0", R.layout.gamedetail_item_update_content);
      tags.put("layout/help_category_item_0", R.layout.help_category_item);
      // "layout/help_item_0" leads to internal id 123, 122 / 50 = 2, in batch three.
      tags.put("layout/help_item_0", R.layout.help_item);
      tags.put("layout/help_qa_category_item_0", R.layout.help_qa_category_item);
      tags.put("layout/home_amway_item_0", R.layout.home_amway_item);
      tags.put("layout/home_amway_list_0", R.layout.home_amway_list);
      tags.put("layout/home_divider_item_0", R.layout.home_divider_item);
      tags.put("layout/home_game_item_0", R.layout.home_game_item);
      tags.put("layout/home_recommend_item_0", R.layout.home_recommend_item);
      tags.put("layout/home_slide_list_0", R.layout.home_slide_list);
      tags.put("layout/home_slide_list_item_0", R.layout.home_slide_list_item);
      tags.put("layout/hot_forum_item_0", R.layout.hot_forum_item);
      tags.put("layout/imprint_content_item_0", R.layout.imprint_content_item);
      tags.put("layout/item_article_detail_comment_0", R.layout.item_article_detail_comment);
      tags.put("layout/item_article_detail_comment_footer_0", R.layout.item_article_detail_comment_footer);
      tags.put("layout/item_article_detail_content_0", R.layout.item_article_detail_content);
      tags.put("layout/item_ask_follow_more_0", R.layout.item_ask_follow_more);
      tags.put("layout/item_blank_divider_0", R.layout.item_blank_divider);
      tags.put("layout/item_category_0", R.layout.item_category);
      tags.put("layout/item_filter_commodity_size_0", R.layout.item_filter_commodity_size);
      tags.put("layout/item_followed_game_0", R.layout.item_followed_game);
      tags.put("layout/item_forum_follow_0", R.layout.item_forum_follow);
      tags.put("layout/item_forum_video_0", R.layout.item_forum_video);
      tags.put("layout/item_game_detail_big_event_0", R.layout.item_game_detail_big_event);
      tags.put("layout/item_game_detail_latest_service_0", R.layout.item_game_detail_latest_service);
      tags.put("layout/item_game_detail_news_0", R.layout.item_game_detail_news);
      tags.put("layout/item_game_detail_rating_comment_0", R.layout.item_game_detail_rating_comment);
      tags.put("layout/item_game_detail_related_version_0", R.layout.item_game_detail_related_version);
      tags.put("layout/item_game_info_0", R.layout.item_game_info);
      tags.put("layout/item_game_libao_0", R.layout.item_game_libao);
      tags.put("layout/item_game_raiders_0", R.layout.item_game_raiders);
      tags.put("layout/item_history_apk_0", R.layout.item_history_apk);
      tags.put("layout/item_home_played_game_0", R.layout.item_home_played_game);
      tags.put("layout/item_my_game_rating_0", R.layout.item_my_game_rating);
      tags.put("layout/item_played_game_0", R.layout.item_played_game);
      tags.put("layout/item_user_comment_history_0", R.layout.item_user_comment_history);
      tags.put("layout/item_video_data_chart_0", R.layout.item_video_data_chart);
      tags.put("layout/item_video_data_overview_0", R.layout.item_video_data_overview);
      tags.put("layout/item_video_desc_top_0", R.layout.item_video_desc_top);
      tags.put("layout/item_within_game_gallery_slide_0", R.layout.item_within_game_gallery_slide);
      tags.put("layout/kaifu_add_item_0", R.layout.kaifu_add_item);
      tags.put("layout/kaifu_detail_item_row_0", R.layout.kaifu_detail_item_row);
      tags.put("layout/layout_video_detail_surface_0", R.layout.layout_video_detail_surface);
      tags.put("layout/local_video_item_0", R.layout.local_video_item);
      // "layout/message_item_0" leads to internal id 165, 164 / 50 = 3, in batch four.
      tags.put("layout/message_item_0", R.layout.message_item);
      tags.put("layout/message_item_top_0", R.layout.message_item_top);
      tags.put("layout/moderator_list_item_0", R.layout.moderator_list_item);
      tags.put("layout/novice_task_item_0", R.layout.novice_task_item);
      tags.put("layout/novice_tasks_item_0", R.layout.novice_tasks_item);
      tags.put("layout/official_forum_item_0", R.layout.official_forum_item);
      tags.put("layout/package_check_item_0", R.layout.package_check_item);
      tags.put("layout/personal_home_item_0", R.layout.personal_home_item);
      tags.put("layout/personal_home_rating_0", R.layout.personal_home_rating);
      tags.put("layout/photo_poster_item_0", R.layout.photo_poster_item);
      tags.put("layout/piece_article_bottom_0", R.layout.piece_article_bottom);
      tags.put("layout/piece_article_detail_comment_filter_0", R.layout.piece_article_detail_comment_filter);
      tags.put("layout/piece_community_vote_and_comment_0", R.layout.piece_community_vote_and_comment);
      tags.put("layout/piece_discover_item_0", R.layout.piece_discover_item);
      tags.put("layout/privacy_item_0", R.layout.privacy_item);
      tags.put("layout/question_edit_title_search_item_0", R.layout.question_edit_title_search_item);
      tags.put("layout/question_history_item_0", R.layout.question_history_item);
      tags.put("layout/questioninvite_header_item_0", R.layout.questioninvite_header_item);
      tags.put("layout/questions_history_detail_0", R.layout.questions_history_detail);
      tags.put("layout/rating_comment_item_0", R.layout.rating_comment_item);
      tags.put("layout/rating_item_0", R.layout.rating_item);
      tags.put("layout/rating_reply_head_item_0", R.layout.rating_reply_head_item);
      tags.put("layout/rating_reply_item_0", R.layout.rating_reply_item);
      // "layout/reuse_loading_0" leads to internal id 188, 187 / 50 = 3.
      tags.put("layout/reuse_loading_0", R.layout.reuse_loading);
      tags.put("layout/reuse_no_connection_0", R.layout.reuse_no_connection);
      tags.put("layout/reuse_nodata_skip_0", R.layout.reuse_nodata_skip);
      tags.put("layout/reuse_none_data_0", R.layout.reuse_none_data);
      tags.put("layout/reuse_toolbar_0", R.layout.reuse_toolbar);
      tags.put("layout/search_default_hot_item_0", R.layout.search_default_hot_item);
      tags.put("layout/search_game_footer_0", R.layout.search_game_footer);
      tags.put("layout/search_game_index_item_0", R.layout.search_game_index_item);
      tags.put("layout/simulator_game_item_0", R.layout.simulator_game_item);
      tags.put("layout/stairs_comment_item_0", R.layout.stairs_comment_item);
      tags.put("layout/sub_catalog_item_0", R.layout.sub_catalog_item);
      tags.put("layout/sub_category_item_0", R.layout.sub_category_item);
      tags.put("layout/task_bottom_item_0", R.layout.task_bottom_item);
      tags.put("layout/task_title_item_0", R.layout.task_title_item);
      tags.put("layout/user_history_item_0", R.layout.user_history_item);
      tags.put("layout/user_home_amway_item_0", R.layout.user_home_amway_item);
      tags.put("layout/user_search_list_item_0", R.layout.user_search_list_item);
      tags.put("layout/video_draft_item_0", R.layout.video_draft_item);
      // "layout/video_item_0" leads to internal id 206, 205 / 50 = 4, in createBindingsBatchFive.
      tags.put("layout/video_item_0", R.layout.video_item);
      tags.put("layout/video_label_item_0", R.layout.video_label_item);
      tags.put("layout/video_new_item_0", R.layout.video_new_item);
      tags.put("layout/video_poster_preview_item_0", R.layout.video_poster_preview_item);
      tags.put("layout/video_status_item_0", R.layout.video_status_item);
      // Last of 211 puts, the same count layoutIds holds. Its tag leads to internal id 211, the
      // final case of batch five.
      tags.put("layout/video_verify_item_0", R.layout.video_verify_item);
    }
  }
}
