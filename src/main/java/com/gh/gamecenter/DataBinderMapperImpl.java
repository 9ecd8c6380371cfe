package com.gh.gamecenter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.databinding.AskTagGroupsBinding;
import com.gh.gamecenter.databinding.CropImageBinding;
import com.gh.gamecenter.databinding.TitleContentToolbarBinding;
import com.gh.gamecenter.databinding.ServerCalendarBinding;
import com.gh.gamecenter.databinding.ServerCalendarBinding2;
import com.gh.gamecenter.databinding.ServerCalendarItemBinding;
import com.gh.gamecenter.databinding.ActivityTabBinding;
import com.gh.gamecenter.databinding.QuestionEditBinding2;
import com.gh.gamecenter.databinding.RatingEditBindingImpl;
import com.gh.gamecenter.databinding.CalendarBinding;
import com.gh.gamecenter.databinding.GameDetailHeadBinding;
import com.gh.gamecenter.databinding.UploadVideoBinding;
import com.gh.gamecenter.databinding.AmwayCommentItemBinding3;
import com.gh.gamecenter.databinding.GameItemBinding;
import com.gh.gamecenter.databinding.AnswerDraftItemBinding2;
import com.gh.gamecenter.databinding.ArticleDetailFourmTagItemBinding;
import com.gh.gamecenter.databinding.AskTagGroupsItemBinding;
import com.gh.gamecenter.databinding.SuggestedFollowItemBinding;
import com.gh.gamecenter.databinding.ConcernListBinding;
import com.gh.gamecenter.databinding.SubjectItemBinding;
import com.gh.gamecenter.databinding.QuestionHintItemBinding;
import com.gh.gamecenter.databinding.AskSubjectItemBinding;
import com.gh.gamecenter.databinding.SelectableGameItemBinding;
import com.gh.gamecenter.databinding.CheckableItemBinding;
import com.gh.gamecenter.databinding.ViewPagerIndicatorBinding;
import com.gh.gamecenter.databinding.SpecialLinkItemBinding2;
import com.gh.gamecenter.databinding.SpecialCatalogImageBinding2;
import com.gh.gamecenter.databinding.SubCatalogBinding;
import com.gh.gamecenter.databinding.RecyclerViewBinding2;
import com.gh.gamecenter.databinding.SingleImageItemBinding;
import com.gh.gamecenter.databinding.GameItemBinding2;
import com.gh.gamecenter.databinding.RecyclerBinding3;
import com.gh.gamecenter.databinding.SidebarItemBinding2;
import com.gh.gamecenter.databinding.ArticleItemBinding;
import com.gh.gamecenter.databinding.CommodityItemBinding2;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding2;
import com.gh.gamecenter.databinding.CommunityArticleDraftItemBinding2;
import com.gh.gamecenter.databinding.HistoryItemBinding;
import com.gh.gamecenter.databinding.AnswerItemBinding;
import com.gh.gamecenter.databinding.CommunityQuestionDraftItemBinding;
import com.gh.gamecenter.databinding.AnswerCountBinding;
import com.gh.gamecenter.databinding.SearchHottestItemBinding;
import com.gh.gamecenter.databinding.TextItemBinding;
import com.gh.gamecenter.databinding.CommunityHotSearchItemBinding;
import com.gh.gamecenter.databinding.SearchHottestItemBinding2;
import com.gh.gamecenter.databinding.AnswerTitleBinding;
import com.gh.gamecenter.databinding.CommunitySelectItemBinding;
import com.gh.gamecenter.databinding.CommunityVideoDraftItemBinding2;
import com.gh.gamecenter.databinding.TaskItemBinding5;
import com.gh.gamecenter.databinding.ContentDrawerBinding;
import com.gh.gamecenter.databinding.WebViewDialogBinding;
import com.gh.gamecenter.databinding.OverseaHintDialogBinding;
import com.gh.gamecenter.databinding.TitledListBinding;
import com.gh.gamecenter.databinding.SimpleGameItemBinding;
import com.gh.gamecenter.databinding.HistoryEntryBinding;
import com.gh.gamecenter.databinding.UploadProgressBinding;
import com.gh.gamecenter.databinding.WelcomeDialogItemBinding;
import com.gh.gamecenter.databinding.ApkItemBinding;
import com.gh.gamecenter.databinding.WebViewBinding2;
import com.gh.gamecenter.databinding.DownloadDialogItemBinding2;
import com.gh.gamecenter.databinding.DownloadDialogLinkItemBinding;
import com.gh.gamecenter.databinding.ContentTextBinding;
import com.gh.gamecenter.databinding.VersionItemBinding;
import com.gh.gamecenter.databinding.EditorToolbarBinding;
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding2;
import com.gh.gamecenter.databinding.FollowersItemBinding;
import com.gh.gamecenter.databinding.ForumActivityItemBinding2;
import com.gh.gamecenter.databinding.ForumItemBinding9;
import com.gh.gamecenter.databinding.ForumItemBinding11;
import com.gh.gamecenter.databinding.ForumItemBinding2;
import com.gh.gamecenter.databinding.ForumSearchContentListBinding2;
import com.gh.gamecenter.databinding.LinkItemBinding;
import com.gh.gamecenter.databinding.WelfareItemBinding;
import com.gh.gamecenter.databinding.SearchNoDataBinding;
import com.gh.gamecenter.databinding.AnswerDetailBinding2;
import com.gh.gamecenter.databinding.AnswerEditBinding;
import com.gh.gamecenter.databinding.MineHomeBackgroundBinding;
import com.gh.gamecenter.databinding.ForumDetailBinding2;
import com.gh.gamecenter.databinding.GameDetailBinding;
import com.gh.gamecenter.databinding.ListLoadingBinding;
import com.gh.gamecenter.databinding.SearchLayoutBinding;
import com.gh.gamecenter.databinding.UserHomeBinding;
import com.gh.gamecenter.databinding.FragmentPackageCheckBinding;
import com.gh.gamecenter.databinding.RecyclerViewBinding;
import com.gh.gamecenter.databinding.ListWithStatesBinding;
import com.gh.gamecenter.databinding.HistoryTagsBinding;
import com.gh.gamecenter.databinding.ReviewBinding;
import com.gh.gamecenter.databinding.VideoItemBinding5;
import com.gh.gamecenter.databinding.GameItemBinding6;
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding2;
import com.gh.gamecenter.databinding.ColumnCollectionBinding;
import com.gh.gamecenter.databinding.RatingCommentItemBinding;
import com.gh.gamecenter.databinding.GameInfoBinding;
import com.gh.gamecenter.databinding.GameIconGridBinding2;
import com.gh.gamecenter.databinding.GalleryItemBinding;
import com.gh.gamecenter.databinding.AutoScrollRecyclerBinding;
import com.gh.gamecenter.databinding.SubjectHeadBinding;
import com.gh.gamecenter.databinding.GameHorizontalItemBinding2;
import com.gh.gamecenter.databinding.FakeRemarkBinding;
import com.gh.gamecenter.databinding.GameIconItemBinding4;
import com.gh.gamecenter.databinding.GameItemBinding5;
import com.gh.gamecenter.databinding.ColumnItemBinding;
import com.gh.gamecenter.databinding.GameItemBinding8;
import com.gh.gamecenter.databinding.ServiceCardBinding;
import com.gh.gamecenter.databinding.ActivityGamePermissionBinding;
import com.gh.gamecenter.databinding.PermissionItemBinding;
import com.gh.gamecenter.databinding.NeverRemindBinding;
import com.gh.gamecenter.databinding.VersionHistoryItemBinding;
import com.gh.gamecenter.databinding.RecyclerPageBinding;
import com.gh.gamecenter.databinding.HomeSubjectBinding;
import com.gh.gamecenter.databinding.AnswerItemBinding2;
import com.gh.gamecenter.databinding.AllListBinding;
import com.gh.gamecenter.databinding.CustomColumnBinding;
import com.gh.gamecenter.databinding.TextContentBinding;
import com.gh.gamecenter.databinding.NoticeItemBinding;
import com.gh.gamecenter.databinding.GamedetailItemImageBinding;
import com.gh.gamecenter.databinding.ItemIconContentBinding;
import com.gh.gamecenter.databinding.DividerItemBinding;
import com.gh.gamecenter.databinding.HelpCategoryBinding;
import com.gh.gamecenter.databinding.AmwayCommentItemBinding;
import com.gh.gamecenter.databinding.RecyclerBinding2;
import com.gh.gamecenter.databinding.SingleConstraintBinding;
import com.gh.gamecenter.databinding.GameCardBinding;
import com.gh.gamecenter.databinding.HomeRecommendBinding;
import com.gh.gamecenter.databinding.RecyclerBinding4;
import com.gh.gamecenter.databinding.HomeSlideBinding;
import com.gh.gamecenter.databinding.ForumItemBinding7;
import com.gh.gamecenter.databinding.ApkItemBinding3;
import com.gh.gamecenter.databinding.CommentItemBinding4;
import com.gh.gamecenter.databinding.FooterLoadingBinding;
import com.gh.gamecenter.databinding.UserItemBinding;
import com.gh.gamecenter.databinding.RootOnlyBinding;
import com.gh.gamecenter.databinding.CategoryItemBinding2;
import com.gh.gamecenter.databinding.SizeItemBinding;
import com.gh.gamecenter.databinding.GameCardBinding2;
import com.gh.gamecenter.databinding.ForumItemBinding5;
import com.gh.gamecenter.databinding.ItemForumVideoBinding;
import com.gh.gamecenter.databinding.TimeContentItemBinding;
import com.gh.gamecenter.databinding.ServiceItemBinding;
import com.gh.gamecenter.databinding.NewsItemBinding;
import com.gh.gamecenter.databinding.CommentRatingItemBinding;
import com.gh.gamecenter.databinding.RelatedVersionBinding;
import com.gh.gamecenter.databinding.InfoActionTitleBinding;
import com.gh.gamecenter.databinding.LibaoItemBinding;
import com.gh.gamecenter.databinding.ItemTitleTimeBinding;
import com.gh.gamecenter.databinding.ApkUpdateBinding;
import com.gh.gamecenter.databinding.GameNameItemBinding;
import com.gh.gamecenter.databinding.PersonalRatingBinding;
import com.gh.gamecenter.databinding.GameItemOptionsBinding;
import com.gh.gamecenter.databinding.MyRatingItemBinding;
import com.gh.gamecenter.databinding.LineChartBinding;
import com.gh.gamecenter.databinding.VideoDataOverviewBinding;
import com.gh.gamecenter.databinding.ForumVideoDetailBinding;
import com.gh.gamecenter.databinding.GameIconFrameBinding;
import com.gh.gamecenter.databinding.ServerCalendarItemBinding2;
import com.gh.gamecenter.databinding.VideoItemBinding4;
import com.gh.gamecenter.databinding.VideoPreviewBinding;
import com.gh.gamecenter.databinding.MessageItemBinding2;
import com.gh.gamecenter.databinding.MessageListBinding;
import com.gh.gamecenter.databinding.PersonalInfoBinding;
import com.gh.gamecenter.databinding.TaskItemBinding2;
import com.gh.gamecenter.databinding.TaskContainerBinding;
import com.gh.gamecenter.databinding.ForumItemBinding4;
import com.gh.gamecenter.databinding.DetectionStatusBinding;
import com.gh.gamecenter.databinding.PersonalHistoryItemBinding;
import com.gh.gamecenter.databinding.CheckablePreviewItemBinding;
import com.gh.gamecenter.databinding.CommentFilterBinding2;
import com.gh.gamecenter.databinding.ItemVoteCountBinding;
import com.gh.gamecenter.databinding.PermissionItemBinding2;
import com.gh.gamecenter.databinding.QuestionsIndexItemBinding;
import com.gh.gamecenter.databinding.QuestionHistoryItemBinding2;
import com.gh.gamecenter.databinding.SingleTextBinding;
import com.gh.gamecenter.databinding.QuestionHistoryDetailBinding;
import com.gh.gamecenter.databinding.RatingCommentItemBinding3;
import com.gh.gamecenter.databinding.GameRatingBinding;
import com.gh.gamecenter.databinding.GameDownloadItemBinding;
import com.gh.gamecenter.databinding.RatingReplyItemBinding2;
import com.gh.gamecenter.databinding.ContainerBinding;
import com.gh.gamecenter.databinding.NetworkErrorBinding;
import com.gh.gamecenter.databinding.ReuseNoDataSkipBinding;
import com.gh.gamecenter.databinding.ReuseNoneDataBinding2;
import com.gh.gamecenter.databinding.NormalToolbarBinding;
import com.gh.gamecenter.databinding.HotSearchItemBinding;
import com.gh.gamecenter.databinding.SkipGuideBinding;
import com.gh.gamecenter.databinding.DividedGameItemBinding;
import com.gh.gamecenter.databinding.GameOptionsBinding;
import com.gh.gamecenter.databinding.CommentItemBinding;
import com.gh.gamecenter.databinding.SubCatalogItemBinding2;
import com.gh.gamecenter.databinding.CategoryItemBinding3;
import com.gh.gamecenter.databinding.DividerBinding;
import com.gh.gamecenter.databinding.TopPicBinding;
import com.gh.gamecenter.databinding.ForumArticleItemBinding;
import com.gh.gamecenter.databinding.PersonalRatingItemBinding;
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding;
import com.gh.gamecenter.databinding.VideoItemBinding;
import com.gh.gamecenter.databinding.ActivityLabelBinding;
import com.gh.gamecenter.databinding.VideoItemBinding2;
import com.gh.gamecenter.databinding.PreviewCardBinding;
import com.gh.gamecenter.databinding.GameVideoBinding;
import com.gh.gamecenter.databinding.VideoItemBinding3;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to binding instances in two steps. The layout id is first turned into a
 * dense internal id from 1 to 200. That internal id then picks one of four batch methods, and each
 * batch method checks the view's tag before it constructs the binding class for that layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 200 with no gaps, and 0 is never used. SparseIntArray.get returns 0
   * for a missing key, so 0 has to stay the "not registered" marker. The value also fixes the
   * batch: (id - 1) / 50 must land on the batch method that holds the case, so renumbering a
   * constant means moving its case as well.
   */
  private static final int LAYOUT_ACTIVITYASKCOLUMNDETAIL = 1;

  private static final int LAYOUT_ACTIVITYBACKGROUNDCLIP = 2;

  private static final int LAYOUT_ACTIVITYHELPDETAIL = 3;

  private static final int LAYOUT_ACTIVITYKAIFUADD = 4;

  private static final int LAYOUT_ACTIVITYKAIFUPATCH = 5;

  private static final int LAYOUT_ACTIVITYPOSTEREDIT = 6;

  private static final int LAYOUT_ACTIVITYQUESTIONSEDIT = 7;

  private static final int LAYOUT_ACTIVITYRATINGEDIT = 8;

  private static final int LAYOUT_ACTIVITYSERVERSCALENDAR = 9;

  private static final int LAYOUT_ACTIVITYVIDEOGAME = 10;

  private static final int LAYOUT_ACTIVITYVIDEOUPLAOD = 11;

  private static final int LAYOUT_AMWAYCOMMENTITEM = 12;

  private static final int LAYOUT_AMWAYSEARCHITEM = 13;

  private static final int LAYOUT_ANSWERDRAFTITEM = 14;

  private static final int LAYOUT_ARTICLEDETAILFOURMTAGITEM = 15;

  private static final int LAYOUT_ASKCOLUMNTAGITEM = 16;

  private static final int LAYOUT_ASKRECOMMENDSCONCERNLISTITEM = 17;

  private static final int LAYOUT_ASKRECOMMENDSITEMCONCERN = 18;

  private static final int LAYOUT_ASKRECOMMENDSSUBJECTITEM = 19;

  private static final int LAYOUT_ASKSEARCHQUESTIONITEM = 20;

  private static final int LAYOUT_ASKSUBJECTTOPITEM = 21;

  private static final int LAYOUT_AVATARBACKGROUNDITEM = 22;

  private static final int LAYOUT_AVATARITEM = 23;

  private static final int LAYOUT_CATALOGBANNERITEM = 24;

  private static final int LAYOUT_CATALOGHEADERITEM = 25;

  private static final int LAYOUT_CATALOGIMAGEITEM = 26;

  private static final int LAYOUT_CATALOGITEM = 27;

  private static final int LAYOUT_CATALOGSUBJECTCOLLECTIONITEM = 28;

  private static final int LAYOUT_CATALOGSUBJECTCOLLECTIONLISTITEM = 29;

  private static final int LAYOUT_CATALOGSUBJECTGAMEITEM = 30;

  private static final int LAYOUT_CATALOGSUBJECTITEM = 31;

  private static final int LAYOUT_CATEGORYV2ITEM = 32;

  private static final int LAYOUT_COLLECTIONCOMUNITYARTICLEITEM = 33;

  private static final int LAYOUT_COMMODITYITEM = 34;

  private static final int LAYOUT_COMMUNITYANSWERITEM = 35;

  private static final int LAYOUT_COMMUNITYARTICLEDRAFTITEM = 36;

  private static final int LAYOUT_COMMUNITYFOLLOWITEM = 37;

  private static final int LAYOUT_COMMUNITYMYANSWERITEM = 38;

  private static final int LAYOUT_COMMUNITYQUESTIONDRAFTITEM = 39;

  private static final int LAYOUT_COMMUNITYQUESTIONITEM = 40;

  private static final int LAYOUT_COMMUNITYSEARCHCOLUMMITEM = 41;

  private static final int LAYOUT_COMMUNITYSEARCHHISTORYITEM = 42;

  private static final int LAYOUT_COMMUNITYSEARCHHOTITEM = 43;

  private static final int LAYOUT_COMMUNITYSEARCHSPECIALCOLUMMITEM = 44;

  private static final int LAYOUT_COMMUNITYSELECTOPENEDHEADITEM = 45;

  private static final int LAYOUT_COMMUNITYSELECTOPENEDITEM = 46;

  private static final int LAYOUT_COMMUNITYVIDEODRAFTITEM = 47;

  private static final int LAYOUT_DAILYTASKITEM = 48;

  private static final int LAYOUT_DIALOGDOWNLOAD = 49;

  private static final int LAYOUT_DIALOGDOWNLOADLINK = 50;

  private static final int LAYOUT_DIALOGOVERSEACONFIRMATION = 51;

  private static final int LAYOUT_DIALOGRESERVE = 52;

  private static final int LAYOUT_DIALOGRESERVEITEM = 53;

  private static final int LAYOUT_DIALOGSERVERSCALENDEARDETAILITEM = 54;

  private static final int LAYOUT_DIALOGUPLOADSCHEDULE = 55;

  private static final int LAYOUT_DIALOGWELCOME = 56;

  private static final int LAYOUT_DOWNLOADDIALOGINSTALLEDITEM = 57;

  private static final int LAYOUT_DOWNLOADDIALOGINSTRUCTIONITEM = 58;

  private static final int LAYOUT_DOWNLOADDIALOGITEM = 59;

  private static final int LAYOUT_DOWNLOADDIALOGLINKITEM = 60;

  private static final int LAYOUT_DOWNLOADDIALOGPLATFORMREQUESTITEM = 61;

  private static final int LAYOUT_DOWNLOADDIALOGSECTIONITEM = 62;

  private static final int LAYOUT_EDITORINSERTCONTAINER = 63;

  private static final int LAYOUT_EDITORINSERTDEFAULTITEM = 64;

  private static final int LAYOUT_FOLLOWERSORFANSITEM = 65;

  private static final int LAYOUT_FORUMACTIVITYITEM = 66;

  private static final int LAYOUT_FORUMITEM = 67;

  private static final int LAYOUT_FORUMMYFOLLOW = 68;

  private static final int LAYOUT_FORUMRECORDITEM = 69;

  private static final int LAYOUT_FORUMSEARCHCONTENTLIST = 70;

  private static final int LAYOUT_FORUMTOPLINKITEM = 71;

  private static final int LAYOUT_FORUMWELFAREITEM = 72;

  private static final int LAYOUT_FRAGMENTAMWAYSEARCHDEFAULT = 73;

  private static final int LAYOUT_FRAGMENTANSWERDETAIL = 74;

  private static final int LAYOUT_FRAGMENTANSWEREDIT = 75;

  private static final int LAYOUT_FRAGMENTBACKGROUNDPREVIEW = 76;

  private static final int LAYOUT_FRAGMENTFORUMDETAIL = 77;

  private static final int LAYOUT_FRAGMENTFORUMVIDEODETAIL = 78;

  private static final int LAYOUT_FRAGMENTGAME = 79;

  private static final int LAYOUT_FRAGMENTHELPCONTAINER = 80;

  private static final int LAYOUT_FRAGMENTHOME = 81;

  private static final int LAYOUT_FRAGMENTPACKAGECHECK = 82;

  private static final int LAYOUT_FRAGMENTPHOTOPOSTER = 83;

  private static final int LAYOUT_FRAGMENTQACATEGORY = 84;

  private static final int LAYOUT_FRAGMENTSEARCHDEFAULT = 85;

  private static final int LAYOUT_FRAGMENTVIDEOPOSTER = 86;

  private static final int LAYOUT_GALLERYVIDEOITEM = 87;

  private static final int LAYOUT_GAMEATTACHITEM = 88;

  private static final int LAYOUT_GAMECOLUMNCOLLECTIONITEM = 89;

  private static final int LAYOUT_GAMECOLUMNCOLLECTIONLIST = 90;

  private static final int LAYOUT_GAMECOMMENTLOGITEM = 91;

  private static final int LAYOUT_GAMEDETAILINFO = 92;

  private static final int LAYOUT_GAMEGALLERYITEM = 93;

  private static final int LAYOUT_GAMEGALLERYLIST = 94;

  private static final int LAYOUT_GAMEGALLERYSLIDEITEM = 95;

  private static final int LAYOUT_GAMEHEADITEM = 96;

  private static final int LAYOUT_GAMEHORIZONTALITEM = 97;

  private static final int LAYOUT_GAMEHORIZONTALLIST = 98;

  private static final int LAYOUT_GAMEHORIZONTALSIMPLEITEM = 99;

  private static final int LAYOUT_GAMEIMAGEITEM = 100;

  private static final int LAYOUT_GAMEIMAGESLIDEITEM = 101;

  private static final int LAYOUT_GAMEITEM = 102;

  private static final int LAYOUT_GAMELATESTSERVICELIST = 103;

  private static final int LAYOUT_GAMEPERMISSIONDIALOG = 104;

  private static final int LAYOUT_GAMEPERMISSIONITEM = 105;

  private static final int LAYOUT_GAMEPLUGGABLEITEM = 106;

  private static final int LAYOUT_GAMEUPDATECONTENT = 107;

  private static final int LAYOUT_GAMEVERTICALSLIDEITEM = 108;

  private static final int LAYOUT_GAMEVIEWPAGERITEM = 109;

  private static final int LAYOUT_GAMEDETAILITEMANSWER = 110;

  private static final int LAYOUT_GAMEDETAILITEMCOMMENTS = 111;

  private static final int LAYOUT_GAMEDETAILITEMCUSTOMCOLUMN = 112;

  private static final int LAYOUT_GAMEDETAILITEMCUSTOMCOLUMNITEM = 113;

  private static final int LAYOUT_GAMEDETAILITEMDESCNOTICE = 114;

  private static final int LAYOUT_GAMEDETAILITEMIMAGE = 115;

  private static final int LAYOUT_HELPCATEGORYITEM = 116;

  private static final int LAYOUT_HELPITEM = 117;

  private static final int LAYOUT_HELPQACATEGORYITEM = 118;

  private static final int LAYOUT_HOMEAMWAYITEM = 119;

  private static final int LAYOUT_HOMEAMWAYLIST = 120;

  private static final int LAYOUT_HOMEDIVIDERITEM = 121;

  private static final int LAYOUT_HOMEGAMEITEM = 122;

  private static final int LAYOUT_HOMERECOMMENDITEM = 123;

  private static final int LAYOUT_HOMESLIDELIST = 124;

  private static final int LAYOUT_HOMESLIDELISTITEM = 125;

  private static final int LAYOUT_HOTFORUMITEM = 126;

  private static final int LAYOUT_IMPRINTCONTENTITEM = 127;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENT = 128;

  private static final int LAYOUT_ITEMARTICLEDETAILCOMMENTFOOTER = 129;

  private static final int LAYOUT_ITEMASKFOLLOWMORE = 130;

  private static final int LAYOUT_ITEMBLANKDIVIDER = 131;

  private static final int LAYOUT_ITEMCATEGORY = 132;

  private static final int LAYOUT_ITEMFILTERCOMMODITYSIZE = 133;

  private static final int LAYOUT_ITEMFOLLOWEDGAME = 134;

  private static final int LAYOUT_ITEMFORUMFOLLOW = 135;

  private static final int LAYOUT_ITEMFORUMVIDEO = 136;

  private static final int LAYOUT_ITEMGAMEDETAILBIGEVENT = 137;

  private static final int LAYOUT_ITEMGAMEDETAILLATESTSERVICE = 138;

  private static final int LAYOUT_ITEMGAMEDETAILNEWS = 139;

  private static final int LAYOUT_ITEMGAMEDETAILRATINGCOMMENT = 140;

  private static final int LAYOUT_ITEMGAMEDETAILRELATEDVERSION = 141;

  private static final int LAYOUT_ITEMGAMEINFO = 142;

  private static final int LAYOUT_ITEMGAMELIBAO = 143;

  private static final int LAYOUT_ITEMGAMERAIDERS = 144;

  private static final int LAYOUT_ITEMHISTORYAPK = 145;

  private static final int LAYOUT_ITEMHOMEPLAYEDGAME = 146;

  private static final int LAYOUT_ITEMMYGAMERATING = 147;

  private static final int LAYOUT_ITEMPLAYEDGAME = 148;

  private static final int LAYOUT_ITEMUSERCOMMENTHISTORY = 149;

  private static final int LAYOUT_ITEMVIDEODATACHART = 150;

  private static final int LAYOUT_ITEMVIDEODATAOVERVIEW = 151;

  private static final int LAYOUT_ITEMVIDEODESCTOP = 152;

  private static final int LAYOUT_ITEMWITHINGAMEGALLERYSLIDE = 153;

  private static final int LAYOUT_KAIFUADDITEM = 154;

  private static final int LAYOUT_KAIFUDETAILITEMROW = 155;

  private static final int LAYOUT_LAYOUTVIDEODETAILSURFACE = 156;

  private static final int LAYOUT_LOCALVIDEOITEM = 157;

  private static final int LAYOUT_MESSAGEITEM = 158;

  private static final int LAYOUT_MESSAGEITEMTOP = 159;

  private static final int LAYOUT_MODERATORLISTITEM = 160;

  private static final int LAYOUT_NOVICETASKITEM = 161;

  private static final int LAYOUT_NOVICETASKSITEM = 162;

  private static final int LAYOUT_OFFICIALFORUMITEM = 163;

  private static final int LAYOUT_PACKAGECHECKITEM = 164;

  private static final int LAYOUT_PERSONALHOMERATING = 165;

  private static final int LAYOUT_PHOTOPOSTERITEM = 166;

  private static final int LAYOUT_PIECEARTICLEDETAILCOMMENTFILTER = 167;

  private static final int LAYOUT_PIECECOMMUNITYVOTEANDCOMMENT = 168;

  private static final int LAYOUT_PRIVACYITEM = 169;

  private static final int LAYOUT_QUESTIONEDITTITLESEARCHITEM = 170;

  private static final int LAYOUT_QUESTIONHISTORYITEM = 171;

  private static final int LAYOUT_QUESTIONINVITEHEADERITEM = 172;

  private static final int LAYOUT_QUESTIONSHISTORYDETAIL = 173;

  private static final int LAYOUT_RATINGCOMMENTITEM = 174;

  private static final int LAYOUT_RATINGITEM = 175;

  private static final int LAYOUT_RATINGREPLYHEADITEM = 176;

  private static final int LAYOUT_RATINGREPLYITEM = 177;

  private static final int LAYOUT_REUSELOADING = 178;

  private static final int LAYOUT_REUSENOCONNECTION = 179;

  private static final int LAYOUT_REUSENODATASKIP = 180;

  private static final int LAYOUT_REUSENONEDATA = 181;

  private static final int LAYOUT_REUSETOOLBAR = 182;

  private static final int LAYOUT_SEARCHDEFAULTHOTITEM = 183;

  private static final int LAYOUT_SEARCHGAMEFOOTER = 184;

  private static final int LAYOUT_SEARCHGAMEINDEXITEM = 185;

  private static final int LAYOUT_SIMULATORGAMEITEM = 186;

  private static final int LAYOUT_STAIRSCOMMENTITEM = 187;

  private static final int LAYOUT_SUBCATALOGITEM = 188;

  private static final int LAYOUT_SUBCATEGORYITEM = 189;

  private static final int LAYOUT_TASKBOTTOMITEM = 190;

  private static final int LAYOUT_TASKTITLEITEM = 191;

  private static final int LAYOUT_USERHISTORYITEM = 192;

  private static final int LAYOUT_USERHOMEAMWAYITEM = 193;

  private static final int LAYOUT_USERSEARCHLISTITEM = 194;

  private static final int LAYOUT_VIDEOITEM = 195;

  private static final int LAYOUT_VIDEOLABELITEM = 196;

  private static final int LAYOUT_VIDEONEWITEM = 197;

  private static final int LAYOUT_VIDEOPOSTERPREVIEWITEM = 198;

  private static final int LAYOUT_VIDEOSTATUSITEM = 199;

  private static final int LAYOUT_VIDEOVERIFYITEM = 200;

  /**
   * The initial capacity of 200 matches the 200 put calls below, so filling the array during class
   * initialisation needs no resize.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(200);

  static  {
    // Every internal id constant is registered here exactly once. If a layout is left out,
    // layoutIds.get returns 0 for it, and getDataBinder then returns null instead of a binding.
    layoutIds.put(R.layout.activity_ask_column_detail, LAYOUT_ACTIVITYASKCOLUMNDETAIL);
    layoutIds.put(R.layout.activity_background_clip, LAYOUT_ACTIVITYBACKGROUNDCLIP);
    layoutIds.put(R.layout.activity_help_detail, LAYOUT_ACTIVITYHELPDETAIL);
    layoutIds.put(R.layout.activity_kaifu_add, LAYOUT_ACTIVITYKAIFUADD);
    layoutIds.put(R.layout.activity_kaifu_patch, LAYOUT_ACTIVITYKAIFUPATCH);
    layoutIds.put(R.layout.activity_poster_edit, LAYOUT_ACTIVITYPOSTEREDIT);
    layoutIds.put(R.layout.activity_questions_edit, LAYOUT_ACTIVITYQUESTIONSEDIT);
    layoutIds.put(R.layout.activity_rating_edit, LAYOUT_ACTIVITYRATINGEDIT);
    layoutIds.put(R.layout.activity_servers_calendar, LAYOUT_ACTIVITYSERVERSCALENDAR);
    layoutIds.put(R.layout.activity_video_game, LAYOUT_ACTIVITYVIDEOGAME);
    layoutIds.put(R.layout.activity_video_uplaod, LAYOUT_ACTIVITYVIDEOUPLAOD);
    layoutIds.put(R.layout.amway_comment_item, LAYOUT_AMWAYCOMMENTITEM);
    layoutIds.put(R.layout.amway_search_item, LAYOUT_AMWAYSEARCHITEM);
    layoutIds.put(R.layout.answer_draft_item, LAYOUT_ANSWERDRAFTITEM);
    layoutIds.put(R.layout.article_detail_fourm_tag_item, LAYOUT_ARTICLEDETAILFOURMTAGITEM);
    layoutIds.put(R.layout.ask_column_tag_item, LAYOUT_ASKCOLUMNTAGITEM);
    layoutIds.put(R.layout.ask_recommends_concern_list_item, LAYOUT_ASKRECOMMENDSCONCERNLISTITEM);
    layoutIds.put(R.layout.ask_recommends_item_concern, LAYOUT_ASKRECOMMENDSITEMCONCERN);
    layoutIds.put(R.layout.ask_recommends_subject_item, LAYOUT_ASKRECOMMENDSSUBJECTITEM);
    layoutIds.put(R.layout.ask_search_question_item, LAYOUT_ASKSEARCHQUESTIONITEM);
    layoutIds.put(R.layout.ask_subject_top_item, LAYOUT_ASKSUBJECTTOPITEM);
    layoutIds.put(R.layout.avatar_background_item, LAYOUT_AVATARBACKGROUNDITEM);
    layoutIds.put(R.layout.avatar_item, LAYOUT_AVATARITEM);
    layoutIds.put(R.layout.catalog_banner_item, LAYOUT_CATALOGBANNERITEM);
    layoutIds.put(R.layout.catalog_header_item, LAYOUT_CATALOGHEADERITEM);
    layoutIds.put(R.layout.catalog_image_item, LAYOUT_CATALOGIMAGEITEM);
    layoutIds.put(R.layout.catalog_item, LAYOUT_CATALOGITEM);
    layoutIds.put(R.layout.catalog_subject_collection_item, LAYOUT_CATALOGSUBJECTCOLLECTIONITEM);
    layoutIds.put(R.layout.catalog_subject_collection_list_item, LAYOUT_CATALOGSUBJECTCOLLECTIONLISTITEM);
    layoutIds.put(R.layout.catalog_subject_game_item, LAYOUT_CATALOGSUBJECTGAMEITEM);
    layoutIds.put(R.layout.catalog_subject_item, LAYOUT_CATALOGSUBJECTITEM);
    layoutIds.put(R.layout.category_v2_item, LAYOUT_CATEGORYV2ITEM);
    layoutIds.put(R.layout.collection_comunity_article_item, LAYOUT_COLLECTIONCOMUNITYARTICLEITEM);
    layoutIds.put(R.layout.commodity_item, LAYOUT_COMMODITYITEM);
    layoutIds.put(R.layout.community_answer_item, LAYOUT_COMMUNITYANSWERITEM);
    layoutIds.put(R.layout.community_article_draft_item, LAYOUT_COMMUNITYARTICLEDRAFTITEM);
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
    layoutIds.put(R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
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
    layoutIds.put(R.layout.fragment_game, LAYOUT_FRAGMENTGAME);
    layoutIds.put(R.layout.fragment_help_contaier, LAYOUT_FRAGMENTHELPCONTAINER);
    layoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    layoutIds.put(R.layout.fragment_package_check, LAYOUT_FRAGMENTPACKAGECHECK);
    layoutIds.put(R.layout.fragment_photo_poster, LAYOUT_FRAGMENTPHOTOPOSTER);
    layoutIds.put(R.layout.fragment_qa_category, LAYOUT_FRAGMENTQACATEGORY);
    layoutIds.put(R.layout.fragment_search_default, LAYOUT_FRAGMENTSEARCHDEFAULT);
    layoutIds.put(R.layout.fragment_video_poster, LAYOUT_FRAGMENTVIDEOPOSTER);
    layoutIds.put(R.layout.gallery_video_item, LAYOUT_GALLERYVIDEOITEM);
    layoutIds.put(R.layout.game_attach_item, LAYOUT_GAMEATTACHITEM);
    layoutIds.put(R.layout.game_column_collection_item, LAYOUT_GAMECOLUMNCOLLECTIONITEM);
    layoutIds.put(R.layout.game_column_collection_list, LAYOUT_GAMECOLUMNCOLLECTIONLIST);
    layoutIds.put(R.layout.game_comment_log_item, LAYOUT_GAMECOMMENTLOGITEM);
    layoutIds.put(R.layout.game_detail_info, LAYOUT_GAMEDETAILINFO);
    layoutIds.put(R.layout.game_gallery_item, LAYOUT_GAMEGALLERYITEM);
    layoutIds.put(R.layout.game_gallery_list, LAYOUT_GAMEGALLERYLIST);
    layoutIds.put(R.layout.game_gallery_slide_item, LAYOUT_GAMEGALLERYSLIDEITEM);
    layoutIds.put(R.layout.game_head_item, LAYOUT_GAMEHEADITEM);
    layoutIds.put(R.layout.game_horizontal_item, LAYOUT_GAMEHORIZONTALITEM);
    layoutIds.put(R.layout.game_horizontal_list, LAYOUT_GAMEHORIZONTALLIST);
    layoutIds.put(R.layout.game_horizontal_simple_item, LAYOUT_GAMEHORIZONTALSIMPLEITEM);
    layoutIds.put(R.layout.game_image_item, LAYOUT_GAMEIMAGEITEM);
    layoutIds.put(R.layout.game_image_slide_item, LAYOUT_GAMEIMAGESLIDEITEM);
    layoutIds.put(R.layout.game_item, LAYOUT_GAMEITEM);
    layoutIds.put(R.layout.game_latest_service_list, LAYOUT_GAMELATESTSERVICELIST);
    layoutIds.put(R.layout.game_permission_dialog, LAYOUT_GAMEPERMISSIONDIALOG);
    layoutIds.put(R.layout.game_permission_item, LAYOUT_GAMEPERMISSIONITEM);
    layoutIds.put(R.layout.game_pluggable_item, LAYOUT_GAMEPLUGGABLEITEM);
    layoutIds.put(R.layout.game_update_content, LAYOUT_GAMEUPDATECONTENT);
    layoutIds.put(R.layout.game_vertical_slide_item, LAYOUT_GAMEVERTICALSLIDEITEM);
    layoutIds.put(R.layout.game_viewpager_item, LAYOUT_GAMEVIEWPAGERITEM);
    layoutIds.put(R.layout.gamedetail_item_answer, LAYOUT_GAMEDETAILITEMANSWER);
    layoutIds.put(R.layout.gamedetail_item_comments, LAYOUT_GAMEDETAILITEMCOMMENTS);
    layoutIds.put(R.layout.gamedetail_item_custom_column, LAYOUT_GAMEDETAILITEMCUSTOMCOLUMN);
    layoutIds.put(R.layout.gamedetail_item_custom_column_item, LAYOUT_GAMEDETAILITEMCUSTOMCOLUMNITEM);
    layoutIds.put(R.layout.gamedetail_item_desc_notice, LAYOUT_GAMEDETAILITEMDESCNOTICE);
    layoutIds.put(R.layout.gamedetail_item_image, LAYOUT_GAMEDETAILITEMIMAGE);
    layoutIds.put(R.layout.help_category_item, LAYOUT_HELPCATEGORYITEM);
    layoutIds.put(R.layout.help_item, LAYOUT_HELPITEM);
    layoutIds.put(R.layout.help_qa_category_item, LAYOUT_HELPQACATEGORYITEM);
    layoutIds.put(R.layout.home_amway_item, LAYOUT_HOMEAMWAYITEM);
    layoutIds.put(R.layout.home_amway_list, LAYOUT_HOMEAMWAYLIST);
    layoutIds.put(R.layout.home_divider_item, LAYOUT_HOMEDIVIDERITEM);
    layoutIds.put(R.layout.home_game_item, LAYOUT_HOMEGAMEITEM);
    layoutIds.put(R.layout.home_recommend_item, LAYOUT_HOMERECOMMENDITEM);
    layoutIds.put(R.layout.home_slide_list, LAYOUT_HOMESLIDELIST);
    layoutIds.put(R.layout.home_slide_list_item, LAYOUT_HOMESLIDELISTITEM);
    layoutIds.put(R.layout.hot_forum_item, LAYOUT_HOTFORUMITEM);
    layoutIds.put(R.layout.imprint_content_item, LAYOUT_IMPRINTCONTENTITEM);
    layoutIds.put(R.layout.item_article_detail_comment, LAYOUT_ITEMARTICLEDETAILCOMMENT);
    layoutIds.put(R.layout.item_article_detail_comment_footer, LAYOUT_ITEMARTICLEDETAILCOMMENTFOOTER);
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
    layoutIds.put(R.layout.item_game_libao, LAYOUT_ITEMGAMELIBAO);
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
    layoutIds.put(R.layout.personal_home_rating, LAYOUT_PERSONALHOMERATING);
    layoutIds.put(R.layout.photo_poster_item, LAYOUT_PHOTOPOSTERITEM);
    layoutIds.put(R.layout.piece_article_detail_comment_filter, LAYOUT_PIECEARTICLEDETAILCOMMENTFILTER);
    layoutIds.put(R.layout.piece_community_vote_and_comment, LAYOUT_PIECECOMMUNITYVOTEANDCOMMENT);
    layoutIds.put(R.layout.privacy_item, LAYOUT_PRIVACYITEM);
    layoutIds.put(R.layout.question_edit_title_search_item, LAYOUT_QUESTIONEDITTITLESEARCHITEM);
    layoutIds.put(R.layout.question_history_item, LAYOUT_QUESTIONHISTORYITEM);
    layoutIds.put(R.layout.questioninvite_header_item, LAYOUT_QUESTIONINVITEHEADERITEM);
    layoutIds.put(R.layout.questions_history_detail, LAYOUT_QUESTIONSHISTORYDETAIL);
    layoutIds.put(R.layout.rating_comment_item, LAYOUT_RATINGCOMMENTITEM);
    layoutIds.put(R.layout.rating_item, LAYOUT_RATINGITEM);
    layoutIds.put(R.layout.rating_reply_head_item, LAYOUT_RATINGREPLYHEADITEM);
    layoutIds.put(R.layout.rating_reply_item, LAYOUT_RATINGREPLYITEM);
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
    layoutIds.put(R.layout.task_bottom_item, LAYOUT_TASKBOTTOMITEM);
    layoutIds.put(R.layout.task_title_item, LAYOUT_TASKTITLEITEM);
    layoutIds.put(R.layout.user_history_item, LAYOUT_USERHISTORYITEM);
    layoutIds.put(R.layout.user_home_amway_item, LAYOUT_USERHOMEAMWAYITEM);
    layoutIds.put(R.layout.user_search_list_item, LAYOUT_USERSEARCHLISTITEM);
    layoutIds.put(R.layout.video_item, LAYOUT_VIDEOITEM);
    layoutIds.put(R.layout.video_label_item, LAYOUT_VIDEOLABELITEM);
    layoutIds.put(R.layout.video_new_item, LAYOUT_VIDEONEWITEM);
    layoutIds.put(R.layout.video_poster_preview_item, LAYOUT_VIDEOPOSTERPREVIEWITEM);
    layoutIds.put(R.layout.video_status_item, LAYOUT_VIDEOSTATUSITEM);
    layoutIds.put(R.layout.video_verify_item, LAYOUT_VIDEOVERIFYITEM);
  }

  /**
   * Handles internal ids 1 to 50. Each case accepts only the tag "layout/<layout name>_0" and
   * throws IllegalArgumentException for any other tag. An id that has no case here falls through
   * and gets null.
   */
  private final ViewDataBinding createBindingsBatchOne(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Internal id 1 is the lowest id in this batch, because (1 - 1) / 50 = 0.
      case  LAYOUT_ACTIVITYASKCOLUMNDETAIL: {
        // The literal is the receiver of equals, so a tag that is not a String simply fails the
        // match instead of throwing a ClassCastException. A null tag is already rejected by
        // getDataBinder before this method runs.
        if ("layout/activity_ask_column_detail_0".equals(tag)) {
          return new AskTagGroupsBinding(component, view);
        }
        // The message includes the received tag so that a view inflated from a different layout
        // shows up directly in the exception.
        throw new IllegalArgumentException("The tag for activity_ask_column_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBACKGROUNDCLIP: {
        if ("layout/activity_background_clip_0".equals(tag)) {
          return new CropImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_background_clip is invalid. Received: " + tag);
      }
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
      case  LAYOUT_AMWAYCOMMENTITEM: {
        if ("layout/amway_comment_item_0".equals(tag)) {
          return new AmwayCommentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for amway_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AMWAYSEARCHITEM: {
        if ("layout/amway_search_item_0".equals(tag)) {
          return new GameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for amway_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ANSWERDRAFTITEM: {
        if ("layout/answer_draft_item_0".equals(tag)) {
          return new AnswerDraftItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for answer_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ARTICLEDETAILFOURMTAGITEM: {
        if ("layout/article_detail_fourm_tag_item_0".equals(tag)) {
          return new ArticleDetailFourmTagItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for article_detail_fourm_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKCOLUMNTAGITEM: {
        if ("layout/ask_column_tag_item_0".equals(tag)) {
          return new AskTagGroupsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_column_tag_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKRECOMMENDSCONCERNLISTITEM: {
        if ("layout/ask_recommends_concern_list_item_0".equals(tag)) {
          return new SuggestedFollowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_recommends_concern_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKRECOMMENDSITEMCONCERN: {
        if ("layout/ask_recommends_item_concern_0".equals(tag)) {
          return new ConcernListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_recommends_item_concern is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKRECOMMENDSSUBJECTITEM: {
        if ("layout/ask_recommends_subject_item_0".equals(tag)) {
          return new SubjectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_recommends_subject_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKSEARCHQUESTIONITEM: {
        if ("layout/ask_search_question_item_0".equals(tag)) {
          return new QuestionHintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_search_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ASKSUBJECTTOPITEM: {
        if ("layout/ask_subject_top_item_0".equals(tag)) {
          return new AskSubjectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ask_subject_top_item is invalid. Received: " + tag);
      }
      case  LAYOUT_AVATARBACKGROUNDITEM: {
        if ("layout/avatar_background_item_0".equals(tag)) {
          return new SelectableGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_background_item is invalid. Received: " + tag);
      }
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
      case  LAYOUT_CATALOGITEM: {
        if ("layout/catalog_item_0".equals(tag)) {
          return new SubCatalogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CATALOGSUBJECTCOLLECTIONITEM: {
        if ("layout/catalog_subject_collection_item_0".equals(tag)) {
          return new RecyclerViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for catalog_subject_collection_item is invalid. Received: " + tag);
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
          return new ArticleItemBinding(component, view);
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
          return new CommunityArticleDraftItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for community_article_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYFOLLOWITEM: {
        if ("layout/community_follow_item_0".equals(tag)) {
          return new HistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_follow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYMYANSWERITEM: {
        if ("layout/community_my_answer_item_0".equals(tag)) {
          return new AnswerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_my_answer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYQUESTIONDRAFTITEM: {
        if ("layout/community_question_draft_item_0".equals(tag)) {
          return new CommunityQuestionDraftItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_question_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYQUESTIONITEM: {
        if ("layout/community_question_item_0".equals(tag)) {
          return new AnswerCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_question_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHCOLUMMITEM: {
        if ("layout/community_search_columm_item_0".equals(tag)) {
          return new SearchHottestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_columm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHHISTORYITEM: {
        if ("layout/community_search_history_item_0".equals(tag)) {
          return new TextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHHOTITEM: {
        if ("layout/community_search_hot_item_0".equals(tag)) {
          return new CommunityHotSearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_hot_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSEARCHSPECIALCOLUMMITEM: {
        if ("layout/community_search_special_columm_item_0".equals(tag)) {
          return new SearchHottestItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for community_search_special_columm_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSELECTOPENEDHEADITEM: {
        if ("layout/community_select_opened_head_item_0".equals(tag)) {
          return new AnswerTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_select_opened_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYSELECTOPENEDITEM: {
        if ("layout/community_select_opened_item_0".equals(tag)) {
          return new CommunitySelectItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for community_select_opened_item is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMUNITYVIDEODRAFTITEM: {
        if ("layout/community_video_draft_item_0".equals(tag)) {
          return new CommunityVideoDraftItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for community_video_draft_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DAILYTASKITEM: {
        if ("layout/daily_task_item_0".equals(tag)) {
          return new TaskItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for daily_task_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOAD: {
        if ("layout/dialog_download_0".equals(tag)) {
          return new ContentDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
      }
      // Internal id 50 is the highest id in this batch, because (50 - 1) / 50 = 0. Id 51 already
      // goes to batch two.
      case  LAYOUT_DIALOGDOWNLOADLINK: {
        if ("layout/dialog_download_link_0".equals(tag)) {
          return new WebViewDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_link is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id with no case in this batch. With the dispatch in
    // getDataBinder, that happens only if a constant was added to the wrong batch.
    return null;
  }

  /**
   * Handles internal ids 51 to 100. For example, (51 - 1) / 50 = 1 and (100 - 1) / 50 = 1. The tag
   * rules are the same as in batch one.
   */
  private final ViewDataBinding createBindingsBatchTwo(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Internal id 51 is the first case routed here.
      case  LAYOUT_DIALOGOVERSEACONFIRMATION: {
        if ("layout/dialog_oversea_confirmation_0".equals(tag)) {
          return new OverseaHintDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_oversea_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESERVE: {
        if ("layout/dialog_reserve_0".equals(tag)) {
          return new TitledListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESERVEITEM: {
        if ("layout/dialog_reserve_item_0".equals(tag)) {
          return new SimpleGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reserve_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSERVERSCALENDEARDETAILITEM: {
        if ("layout/dialog_servers_calendear_detail_item_0".equals(tag)) {
          return new HistoryEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_servers_calendear_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUPLOADSCHEDULE: {
        if ("layout/dialog_upload_schedule_0".equals(tag)) {
          return new UploadProgressBinding(component, view);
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
          return new ApkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_installed_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGINSTRUCTIONITEM: {
        if ("layout/download_dialog_instruction_item_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_instruction_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGITEM: {
        if ("layout/download_dialog_item_0".equals(tag)) {
          return new DownloadDialogItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGLINKITEM: {
        if ("layout/download_dialog_link_item_0".equals(tag)) {
          return new DownloadDialogLinkItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_link_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADDIALOGPLATFORMREQUESTITEM: {
        if ("layout/download_dialog_platform_request_item_0".equals(tag)) {
          return new ContentTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for download_dialog_platform_request_item is invalid. Received: " + tag);
      }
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
          return new EditorInsertDefaultItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for editor_insert_default_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FOLLOWERSORFANSITEM: {
        if ("layout/followers_or_fans_item_0".equals(tag)) {
          return new FollowersItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for followers_or_fans_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMACTIVITYITEM: {
        if ("layout/forum_activity_item_0".equals(tag)) {
          return new ForumActivityItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_activity_item is invalid. Received: " + tag);
      }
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
          return new ForumSearchContentListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for forum_search_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FORUMTOPLINKITEM: {
        if ("layout/forum_top_link_item_0".equals(tag)) {
          return new LinkItemBinding(component, view);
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
          return new SearchNoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_amway_search_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANSWERDETAIL: {
        if ("layout/fragment_answer_detail_0".equals(tag)) {
          return new AnswerDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_answer_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTANSWEREDIT: {
        if ("layout/fragment_answer_edit_0".equals(tag)) {
          return new AnswerEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_answer_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBACKGROUNDPREVIEW: {
        if ("layout/fragment_background_preview_0".equals(tag)) {
          return new MineHomeBackgroundBinding(component, view);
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
          return new ListLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_game is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELPCONTAINER: {
        if ("layout/fragment_help_contaier_0".equals(tag)) {
          return new SearchLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help_contaier is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new UserHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPACKAGECHECK: {
        if ("layout/fragment_package_check_0".equals(tag)) {
          return new FragmentPackageCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_package_check is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPHOTOPOSTER: {
        if ("layout/fragment_photo_poster_0".equals(tag)) {
          return new RecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_photo_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQACATEGORY: {
        if ("layout/fragment_qa_category_0".equals(tag)) {
          return new ListWithStatesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qa_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHDEFAULT: {
        if ("layout/fragment_search_default_0".equals(tag)) {
          return new HistoryTagsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_default is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOPOSTER: {
        if ("layout/fragment_video_poster_0".equals(tag)) {
          return new ReviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_GALLERYVIDEOITEM: {
        if ("layout/gallery_video_item_0".equals(tag)) {
          return new VideoItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEATTACHITEM: {
        if ("layout/game_attach_item_0".equals(tag)) {
          return new GameItemBinding6(component, view);
        }
        throw new IllegalArgumentException("The tag for game_attach_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOLUMNCOLLECTIONITEM: {
        if ("layout/game_column_collection_item_0".equals(tag)) {
          return new GameColumnCollectionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_column_collection_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOLUMNCOLLECTIONLIST: {
        if ("layout/game_column_collection_list_0".equals(tag)) {
          return new ColumnCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_column_collection_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMECOMMENTLOGITEM: {
        if ("layout/game_comment_log_item_0".equals(tag)) {
          return new RatingCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_comment_log_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILINFO: {
        if ("layout/game_detail_info_0".equals(tag)) {
          return new GameInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_detail_info is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEGALLERYITEM: {
        if ("layout/game_gallery_item_0".equals(tag)) {
          return new GameIconGridBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_gallery_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEGALLERYLIST: {
        if ("layout/game_gallery_list_0".equals(tag)) {
          return new GalleryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_gallery_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEGALLERYSLIDEITEM: {
        if ("layout/game_gallery_slide_item_0".equals(tag)) {
          return new AutoScrollRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_gallery_slide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHEADITEM: {
        if ("layout/game_head_item_0".equals(tag)) {
          return new SubjectHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHORIZONTALITEM: {
        if ("layout/game_horizontal_item_0".equals(tag)) {
          return new GameHorizontalItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for game_horizontal_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHORIZONTALLIST: {
        if ("layout/game_horizontal_list_0".equals(tag)) {
          return new FakeRemarkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_horizontal_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEHORIZONTALSIMPLEITEM: {
        if ("layout/game_horizontal_simple_item_0".equals(tag)) {
          return new GameIconItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for game_horizontal_simple_item is invalid. Received: " + tag);
      }
      // Internal id 100 is the last case in this batch. For id 101, (101 - 1) / 50 = 2, so it goes
      // to batch three.
      case  LAYOUT_GAMEIMAGEITEM: {
        if ("layout/game_image_item_0".equals(tag)) {
          return new GameItemBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for game_image_item is invalid. Received: " + tag);
      }
    }
    // Null for an id outside 51 to 100, which getDataBinder never sends here.
    return null;
  }

  /**
   * Handles internal ids 101 to 150. For example, (150 - 1) / 50 = 2.
   */
  private final ViewDataBinding createBindingsBatchThree(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Internal id 101 is the first case routed here.
      case  LAYOUT_GAMEIMAGESLIDEITEM: {
        if ("layout/game_image_slide_item_0".equals(tag)) {
          return new ColumnItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_image_slide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEITEM: {
        if ("layout/game_item_0".equals(tag)) {
          return new GameItemBinding8(component, view);
        }
        throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMELATESTSERVICELIST: {
        if ("layout/game_latest_service_list_0".equals(tag)) {
          return new ServiceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_latest_service_list is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEPERMISSIONDIALOG: {
        if ("layout/game_permission_dialog_0".equals(tag)) {
          return new ActivityGamePermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_permission_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEPERMISSIONITEM: {
        if ("layout/game_permission_item_0".equals(tag)) {
          return new PermissionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_permission_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEPLUGGABLEITEM: {
        if ("layout/game_pluggable_item_0".equals(tag)) {
          return new NeverRemindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_pluggable_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEUPDATECONTENT: {
        if ("layout/game_update_content_0".equals(tag)) {
          return new VersionHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_update_content is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEVERTICALSLIDEITEM: {
        if ("layout/game_vertical_slide_item_0".equals(tag)) {
          return new RecyclerPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_vertical_slide_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEVIEWPAGERITEM: {
        if ("layout/game_viewpager_item_0".equals(tag)) {
          return new HomeSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for game_viewpager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMANSWER: {
        if ("layout/gamedetail_item_answer_0".equals(tag)) {
          return new AnswerItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMCOMMENTS: {
        if ("layout/gamedetail_item_comments_0".equals(tag)) {
          return new AllListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMCUSTOMCOLUMN: {
        if ("layout/gamedetail_item_custom_column_0".equals(tag)) {
          return new CustomColumnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_custom_column is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMCUSTOMCOLUMNITEM: {
        if ("layout/gamedetail_item_custom_column_item_0".equals(tag)) {
          return new TextContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_custom_column_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMDESCNOTICE: {
        if ("layout/gamedetail_item_desc_notice_0".equals(tag)) {
          return new NoticeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_desc_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_GAMEDETAILITEMIMAGE: {
        if ("layout/gamedetail_item_image_0".equals(tag)) {
          return new GamedetailItemImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gamedetail_item_image is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPCATEGORYITEM: {
        if ("layout/help_category_item_0".equals(tag)) {
          return new ItemIconContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPITEM: {
        if ("layout/help_item_0".equals(tag)) {
          return new DividerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HELPQACATEGORYITEM: {
        if ("layout/help_qa_category_item_0".equals(tag)) {
          return new HelpCategoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for help_qa_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEAMWAYITEM: {
        if ("layout/home_amway_item_0".equals(tag)) {
          return new AmwayCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_amway_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEAMWAYLIST: {
        if ("layout/home_amway_list_0".equals(tag)) {
          return new RecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for home_amway_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEDIVIDERITEM: {
        if ("layout/home_divider_item_0".equals(tag)) {
          return new SingleConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_divider_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEGAMEITEM: {
        if ("layout/home_game_item_0".equals(tag)) {
          return new GameCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMERECOMMENDITEM: {
        if ("layout/home_recommend_item_0".equals(tag)) {
          return new HomeRecommendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_recommend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESLIDELIST: {
        if ("layout/home_slide_list_0".equals(tag)) {
          return new RecyclerBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for home_slide_list is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESLIDELISTITEM: {
        if ("layout/home_slide_list_item_0".equals(tag)) {
          return new HomeSlideBinding(component, view);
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
          return new ApkItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for imprint_content_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCOMMENT: {
        if ("layout/item_article_detail_comment_0".equals(tag)) {
          return new CommentItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEDETAILCOMMENTFOOTER: {
        if ("layout/item_article_detail_comment_footer_0".equals(tag)) {
          return new FooterLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_detail_comment_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASKFOLLOWMORE: {
        if ("layout/item_ask_follow_more_0".equals(tag)) {
          return new UserItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ask_follow_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBLANKDIVIDER: {
        if ("layout/item_blank_divider_0".equals(tag)) {
          return new RootOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_blank_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORY: {
        if ("layout/item_category_0".equals(tag)) {
          return new CategoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERCOMMODITYSIZE: {
        if ("layout/item_filter_commodity_size_0".equals(tag)) {
          return new SizeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_commodity_size is invalid. Received: " + tag);
      }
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
          return new ItemForumVideoBinding(component, view);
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
      case  LAYOUT_ITEMGAMELIBAO: {
        if ("layout/item_game_libao_0".equals(tag)) {
          return new LibaoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_libao is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMERAIDERS: {
        if ("layout/item_game_raiders_0".equals(tag)) {
          return new ItemTitleTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_raiders is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHISTORYAPK: {
        if ("layout/item_history_apk_0".equals(tag)) {
          return new ApkUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_history_apk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPLAYEDGAME: {
        if ("layout/item_home_played_game_0".equals(tag)) {
          return new GameNameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_played_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYGAMERATING: {
        if ("layout/item_my_game_rating_0".equals(tag)) {
          return new PersonalRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_game_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYEDGAME: {
        if ("layout/item_played_game_0".equals(tag)) {
          return new GameItemOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_played_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERCOMMENTHISTORY: {
        if ("layout/item_user_comment_history_0".equals(tag)) {
          return new MyRatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_comment_history is invalid. Received: " + tag);
      }
      // Internal id 150 is the last case in this batch. For id 151, (151 - 1) / 50 = 3, so it goes
      // to batch four.
      case  LAYOUT_ITEMVIDEODATACHART: {
        if ("layout/item_video_data_chart_0".equals(tag)) {
          return new LineChartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_data_chart is invalid. Received: " + tag);
      }
    }
    // Null for an id outside 101 to 150.
    return null;
  }

  /**
   * Handles internal ids 151 to 200. For example, (200 - 1) / 50 = 3. An id of 201 would give 4,
   * which has no batch, so getDataBinder would return null for it.
   */
  private final ViewDataBinding createBindingsBatchFour(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Internal id 151 is the first case routed here.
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
          return new GameIconFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_within_game_gallery_slide is invalid. Received: " + tag);
      }
      case  LAYOUT_KAIFUADDITEM: {
        if ("layout/kaifu_add_item_0".equals(tag)) {
          return new ServerCalendarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kaifu_add_item is invalid. Received: " + tag);
      }
      case  LAYOUT_KAIFUDETAILITEMROW: {
        if ("layout/kaifu_detail_item_row_0".equals(tag)) {
          return new ServerCalendarItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for kaifu_detail_item_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEODETAILSURFACE: {
        if ("layout/layout_video_detail_surface_0".equals(tag)) {
          return new VideoItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_detail_surface is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCALVIDEOITEM: {
        if ("layout/local_video_item_0".equals(tag)) {
          return new VideoPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for local_video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MESSAGEITEM: {
        if ("layout/message_item_0".equals(tag)) {
          return new MessageItemBinding2(component, view);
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
      case  LAYOUT_PACKAGECHECKITEM: {
        if ("layout/package_check_item_0".equals(tag)) {
          return new DetectionStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for package_check_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSONALHOMERATING: {
        if ("layout/personal_home_rating_0".equals(tag)) {
          return new PersonalHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personal_home_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_PHOTOPOSTERITEM: {
        if ("layout/photo_poster_item_0".equals(tag)) {
          return new CheckablePreviewItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_poster_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PIECEARTICLEDETAILCOMMENTFILTER: {
        if ("layout/piece_article_detail_comment_filter_0".equals(tag)) {
          return new CommentFilterBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_article_detail_comment_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_PIECECOMMUNITYVOTEANDCOMMENT: {
        if ("layout/piece_community_vote_and_comment_0".equals(tag)) {
          return new ItemVoteCountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for piece_community_vote_and_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRIVACYITEM: {
        if ("layout/privacy_item_0".equals(tag)) {
          return new PermissionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for privacy_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONEDITTITLESEARCHITEM: {
        if ("layout/question_edit_title_search_item_0".equals(tag)) {
          return new QuestionsIndexItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for question_edit_title_search_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONHISTORYITEM: {
        if ("layout/question_history_item_0".equals(tag)) {
          return new QuestionHistoryItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for question_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONINVITEHEADERITEM: {
        if ("layout/questioninvite_header_item_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questioninvite_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTIONSHISTORYDETAIL: {
        if ("layout/questions_history_detail_0".equals(tag)) {
          return new QuestionHistoryDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for questions_history_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGCOMMENTITEM: {
        if ("layout/rating_comment_item_0".equals(tag)) {
          return new RatingCommentItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_comment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGITEM: {
        if ("layout/rating_item_0".equals(tag)) {
          return new GameRatingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGREPLYHEADITEM: {
        if ("layout/rating_reply_head_item_0".equals(tag)) {
          return new GameDownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_reply_head_item is invalid. Received: " + tag);
      }
      case  LAYOUT_RATINGREPLYITEM: {
        if ("layout/rating_reply_item_0".equals(tag)) {
          return new RatingReplyItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for rating_reply_item is invalid. Received: " + tag);
      }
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
          return new SkipGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_game_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHGAMEINDEXITEM: {
        if ("layout/search_game_index_item_0".equals(tag)) {
          return new DividedGameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for search_game_index_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMULATORGAMEITEM: {
        if ("layout/simulator_game_item_0".equals(tag)) {
          return new GameOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for simulator_game_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STAIRSCOMMENTITEM: {
        if ("layout/stairs_comment_item_0".equals(tag)) {
          return new CommentItemBinding(component, view);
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
      case  LAYOUT_TASKBOTTOMITEM: {
        if ("layout/task_bottom_item_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for task_bottom_item is invalid. Received: " + tag);
      }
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
      case  LAYOUT_USERHOMEAMWAYITEM: {
        if ("layout/user_home_amway_item_0".equals(tag)) {
          return new PersonalRatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_home_amway_item is invalid. Received: " + tag);
      }
      case  LAYOUT_USERSEARCHLISTITEM: {
        if ("layout/user_search_list_item_0".equals(tag)) {
          return new FollowersOrFansItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_search_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOITEM: {
        if ("layout/video_item_0".equals(tag)) {
          return new VideoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOLABELITEM: {
        if ("layout/video_label_item_0".equals(tag)) {
          return new ActivityLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_label_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEONEWITEM: {
        if ("layout/video_new_item_0".equals(tag)) {
          return new VideoItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for video_new_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOPOSTERPREVIEWITEM: {
        if ("layout/video_poster_preview_item_0".equals(tag)) {
          return new PreviewCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_poster_preview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSTATUSITEM: {
        if ("layout/video_status_item_0".equals(tag)) {
          return new GameVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_status_item is invalid. Received: " + tag);
      }
      // Internal id 200 is the highest registered id, so it is the last case of the last batch.
      case  LAYOUT_VIDEOVERIFYITEM: {
        if ("layout/video_verify_item_0".equals(tag)) {
          return new VideoItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for video_verify_item is invalid. Received: " + tag);
      }
    }
    // Null for an id outside 151 to 200.
    return null;
  }

  /**
   * Lists the extra mapper that is consulted alongside this one. The list has exactly one entry,
   * which is why the capacity is 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper from the androidx data binding library is added as the only
    // dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of the 200 registered layouts. Throws if the view has no
   * tag, or if the tag does not match the layout that the id resolves to.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 when layoutId is not a key in layoutIds.
    int internalId = layoutIds.get(layoutId);
    // Zero means the layout is unregistered, so execution skips to the final return null without
    // touching the view.
    if(internalId > 0) {
      // The tag has to be read from the root view. The batch methods compare it with
      // "layout/<name>_0" to confirm that the view was inflated from this layout.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here with a RuntimeException rather than as a tag mismatch later on.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are handled in batches of 50 internal ids.
      switch((internalId - 1) / 50) {
        // Quotients 0 to 3 cover internal ids 1 to 200. Any other quotient matches no case and
        // falls through to return null.
        case 0:  {
          return createBindingsBatchOne(component, view, internalId, tag);
        }
        case 1:  {
          return createBindingsBatchTwo(component, view, internalId, tag);
        }
        case 2:  {
          return createBindingsBatchThree(component, view, internalId, tag);
        }
        case 3:  {
          return createBindingsBatchFour(component, view, internalId, tag);
        }
      }
    }
    // Reached for unregistered layout ids, and for ids that fall outside the four batches.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. Returns 0 for a null tag or an
   * unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 for null here avoids HashMap.get being called with a null key, which would
    // simply miss anyway.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tags.get(tag);
    // The null check comes before auto-unboxing, because unboxing a missing entry would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As a nested holder class, this table is built only when getLayoutId first touches it, not when
   * the outer class loads.
   */
  private static class LayoutTagMap {
    /**
     * The capacity of 200 equals the number of entries. With the default load factor, the table
     * will still resize once while it is being filled.
     */
    static final HashMap<String, Integer> tags = new HashMap<String, Integer>(200);

    static  {
      // Each key must be exactly the same string that the matching batch case compares the tag
      // against. A typo in either place breaks the lookup for that layout.
      tags.put("layout/activity_ask_column_detail_0", R.layout.activity_ask_column_detail);
      tags.put("layout/activity_background_clip_0", R.layout.activity_background_clip);
      tags.put("layout/activity_help_detail_0", R.layout.activity_help_detail);
      tags.put("layout/activity_kaifu_add_0", R.layout.activity_kaifu_add);
      tags.put("layout/activity_kaifu_patch_0", R.layout.activity_kaifu_patch);
      tags.put("layout/activity_poster_edit_0", R.layout.activity_poster_edit);
      tags.put("layout/activity_questions_edit_0", R.layout.activity_questions_edit);
      tags.put("layout/activity_rating_edit_0", R.layout.activity_rating_edit);
      tags.put("layout/activity_servers_calendar_0", R.layout.activity_servers_calendar);
      tags.put("layout/activity_video_game_0", R.layout.activity_video_game);
      tags.put("layout/activity_video_uplaod_0", R.layout.activity_video_uplaod);
      tags.put("layout/amway_comment_item_0", R.layout.amway_comment_item);
      tags.put("layout/amway_search_item_0", R.layout.amway_search_item);
      tags.put("layout/answer_draft_item_0", R.layout.answer_draft_item);
      tags.put("layout/article_detail_fourm_tag_item_0", R.layout.article_detail_fourm_tag_item);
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
      tags.put("layout/catalog_subject_collection_item_0", R.layout.catalog_subject_collection_item);
      tags.put("layout/catalog_subject_collection_list_item_0", R.layout.catalog_subject_collection_list_item);
      tags.put("layout/catalog_subject_game_item_0", R.layout.catalog_subject_game_item);
      tags.put("layout/catalog_subject_item_0", R.layout.catalog_subject_item);
      tags.put("layout/category_v2_item_0", R.layout.category_v2_item);
      tags.put("layout/collection_comunity_article_item_0", R.layout.collection_comunity_article_item);
      tags.put("layout/commodity_item_0", R.layout.commodity_item);
      tags.put("layout/community_answer_item_0", R.layout.community_answer_item);
      tags.put("layout/community_article_draft_item_0", R.layout.community_article_draft_item);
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
      tags.put("layout/dialog_download_0", R.layout.dialog_download);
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
      tags.put("layout/game_item_0", R.layout.game_item);
      tags.put("layout/game_latest_service_list_0", R.layout.game_latest_service_list);
      tags.put("layout/game_permission_dialog_0", R.layout.game_permission_dialog);
      tags.put("layout/game_permission_item_0", R.layout.game_permission_item);
      tags.put("layout/game_pluggable_item_0", R.layout.game_pluggable_item);
      tags.put("layout/game_update_content_0", R.layout.game_update_content);
      tags.put("layout/game_vertical_slide_item_0", R.layout.game_vertical_slide_item);
      tags.put("layout/game_viewpager_item_0", R.layout.game_viewpager_item);
      tags.put("layout/gamedetail_item_answer_0", R.layout.gamedetail_item_answer);
      tags.put("layout/gamedetail_item_comments_0", R.layout.gamedetail_item_comments);
      tags.put("layout/gamedetail_item_custom_column_0", R.layout.gamedetail_item_custom_column);
      tags.put("layout/gamedetail_item_custom_column_item_0", R.layout.gamedetail_item_custom_column_item);
      tags.put("layout/gamedetail_item_desc_notice_0", R.layout.gamedetail_item_desc_notice);
      tags.put("layout/gamedetail_item_image_0", R.layout.gamedetail_item_image);
      tags.put("layout/help_category_item_0", R.layout.help_category_item);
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
      tags.put("layout/message_item_0", R.layout.message_item);
      tags.put("layout/message_item_top_0", R.layout.message_item_top);
      tags.put("layout/moderator_list_item_0", R.layout.moderator_list_item);
      tags.put("layout/novice_task_item_0", R.layout.novice_task_item);
      tags.put("layout/novice_tasks_item_0", R.layout.novice_tasks_item);
      tags.put("layout/official_forum_item_0", R.layout.official_forum_item);
      tags.put("layout/package_check_item_0", R.layout.package_check_item);
      tags.put("layout/personal_home_rating_0", R.layout.personal_home_rating);
      tags.put("layout/photo_poster_item_0", R.layout.photo_poster_item);
      tags.put("layout/piece_article_detail_comment_filter_0", R.layout.piece_article_detail_comment_filter);
      tags.put("layout/piece_community_vote_and_comment_0", R.layout.piece_community_vote_and_comment);
      tags.put("layout/privacy_item_0", R.layout.privacy_item);
      tags.put("layout/question_edit_title_search_item_0", R.layout.question_edit_title_search_item);
      tags.put("layout/question_history_item_0", R.layout.question_history_item);
      tags.put("layout/questioninvite_header_item_0", R.layout.questioninvite_header_item);
      tags.put("layout/questions_history_detail_0", R.layout.questions_history_detail);
      tags.put("layout/rating_comment_item_0", R.layout.rating_comment_item);
      tags.put("layout/rating_item_0", R.layout.rating_item);
      tags.put("layout/rating_reply_head_item_0", R.layout.rating_reply_head_item);
      tags.put("layout/rating_reply_item_0", R.layout.rating_reply_item);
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
      tags.put("layout/video_item_0", R.layout.video_item);
      tags.put("layout/video_label_item_0", R.layout.video_label_item);
      tags.put("layout/video_new_item_0", R.layout.video_new_item);
      tags.put("layout/video_poster_preview_item_0", R.layout.video_poster_preview_item);
      tags.put("layout/video_status_item_0", R.layout.video_status_item);
      tags.put("layout/video_verify_item_0", R.layout.video_verify_item);
    }
  }
}
