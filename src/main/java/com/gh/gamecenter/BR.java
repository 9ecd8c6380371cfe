/*
 * Fixed int ids, one per data-binding variable name: _all is 0, and the names are numbered 1 to
 * 108 in alphabetical order. Binding code refers to a variable by these ids, for example
 * setVariable(BR.game, value) or notifyPropertyChanged(BR.rating). The fields are static final int
 * constants, so Java copies their values into every class that uses them. Changing a number
 * therefore means compiling all of those classes again.
 */
package com.gh.gamecenter;

/**
 * Ids of the data-binding variables (the data-binding compiler normally generates this class).
 */
public class BR {
  /**
   * 0 means every property of an object changed. The data-binding library sends it from
   * BaseObservable.notifyChange(), and it lies outside the range of the names below.
   */
  public static final int _all = 0;

  /**
   * The numbering is alphabetical with no gaps, so a new name shifts every id after it. A name
   * that sorts between ad (2) and adapter (3) would take 3 and move adapter to 4.
   */
  public static final int activity = 1;

  public static final int ad = 2;

  public static final int adapter = 3;

  public static final int amwayComment = 4;

  public static final int answer = 5;

  public static final int answerEntity = 6;

  public static final int apk = 7;

  public static final int apkEntity = 8;

  public static final int arrowResId = 9;

  public static final int article = 10;

  public static final int associationVisible = 11;

  public static final int backgroundRes = 12;

  public static final int bottomMargin = 13;

  public static final int category = 14;

  public static final int categoryVisible = 15;

  public static final int clickListener = 16;

  public static final int comment = 17;

  public static final int commodity = 18;

  public static final int count = 19;

  public static final int customColumn = 20;

  public static final int detailEntity = 21;

  public static final int detectionObject = 22;

  public static final int draft = 23;

  public static final int editMode = 24;

  public static final int entities = 25;

  public static final int entity = 26;

  public static final int expanded = 27;

  public static final int exposureEvent = 28;

  public static final int firstValue = 29;

  public static final int flag = 30;

  public static final int forum = 31;

  public static final int forumDetail = 32;

  public static final int game = 33;

  public static final int gameEntity = 34;

  public static final int gameName = 35;

  public static final int handler = 36;

  public static final int history = 37;

  /**
   * historyVisible (38) follows history (37) because a name sorts before every longer name that
   * begins with it.
   */
  public static final int historyVisible = 38;

  public static final int hotSearch = 39;

  public static final int hotTagVisible = 40;

  public static final int hotVisible = 41;

  public static final int hottestEntity = 42;

  public static final int iconResId = 43;

  public static final int image = 44;

  public static final int imageResId = 45;

  public static final int index = 46;

  public static final int item = 47;

  public static final int keyword = 48;

  public static final int labelEntity = 49;

  public static final int leftSelected = 50;

  public static final int link = 51;

  public static final int listener = 52;

  public static final int messageUnread = 53;

  public static final int moderator = 54;

  public static final int myRating = 55;

  public static final int nameFlag = 56;

  public static final int packageName = 57;

  public static final int padding = 58;

  public static final int path = 59;

  public static final int permission = 60;

  public static final int personal = 61;

  public static final int personalEntity = 62;

  public static final int personalHistory = 63;

  public static final int platformName = 64;

  public static final int pluggableStyle = 65;

  public static final int pluginLinks = 66;

  public static final int position = 67;

  public static final int presenter = 68;

  public static final int question = 69;

  public static final int rating = 70;

  public static final int ratingComment = 71;

  public static final int recommends = 72;

  public static final int relatedVersion = 73;

  public static final int rightSelected = 74;

  public static final int searchHottest = 75;

  public static final int secondValue = 76;

  /**
   * In the same way, selected (77) precedes selectedFlag (78) and selectedItem (79); after the
   * shared prefix, F sorts before I.
   */
  public static final int selected = 77;

  public static final int selectedFlag = 78;

  public static final int selectedItem = 79;

  public static final int serverCalendar = 80;

  public static final int serverCalendars = 81;

  public static final int showArrow = 82;

  public static final int showDivider = 83;

  public static final int showFollow = 84;

  public static final int showIcon = 85;

  public static final int showName = 86;

  public static final int showTag = 87;

  public static final int sidebar = 88;

  public static final int size = 89;

  public static final int slide = 90;

  public static final int source = 91;

  public static final int subCatalog = 92;

  public static final int subject = 93;

  public static final int suggestion = 94;

  public static final int tagGroups = 95;

  public static final int task = 96;

  public static final int text = 97;

  public static final int title = 98;

  public static final int topMargin = 99;

  public static final int uploadFailed = 100;

  public static final int user = 101;

  public static final int video = 102;

  public static final int videoData = 103;

  public static final int videoDraft = 104;

  public static final int videoEntity = 105;

  public static final int viewModel = 106;

  public static final int visibleFlag = 107;

  /**
   * welcome has the highest id, 108, so together with _all the ids cover 0 to 108, 109 values in
   * all.
   */
  public static final int welcome = 108;
}
