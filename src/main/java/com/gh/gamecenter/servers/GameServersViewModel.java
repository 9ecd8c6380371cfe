/*
 * Holds the state behind a day-grouped list of game server test openings for one column.
 * loadServerTest fetches the column's data and caches it in serverTest. buildList then flattens
 * the day slices into header, game and placeholder rows, records where each relative day starts,
 * indexes rows by apk package and posts the rows to listData. applyFilter rebuilds from the cache
 * when one exists and fetches only when it does not. The lookup methods read listData's current
 * value, so they return empty results until a list has been posted.
 */
package com.gh.gamecenter.servers;


import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;
import android.util.SparseIntArray;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ServerTestEntity;
import com.gh.gamecenter.entity.TestEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GameServersViewModel
  extends androidx.lifecycle.AndroidViewModel
{
  /**
   * Sent as the first argument of getServerTestData to pick the column's data.
   */
  private final String columnId;
  /**
   * Maps a RelativeDay value to the list position of the first row for that day; buildList clears
   * and refills it on every build.
   */
  private SparseIntArray dayIndexes;
  /**
   * Maps each apk key to the positions, in the flattened list, of every game row carrying that
   * apk; header and placeholder rows never appear.
   */
  private final androidx.collection.ArrayMap<String, ArrayList<Integer>> apkPositions;
  /**
   * Empty until setDayFilter is called, in which case getSelectedDay falls back to the first day
   * label.
   */
  private String dayFilter;
  private String filter;
  private String summary;
  private String remark;
  /**
   * Index i holds the label for RelativeDay value i - 2, which findDayPosition and getDayLabel
   * both rely on.
   */
  private ArrayList<String> dayList;
  private ArrayList<String> filterOptions;
  private final MutableLiveData<ArrayList<ServerItem>> listData;
  private final MutableLiveData<Boolean> resultLiveData;
  private final MutableLiveData<Boolean> finishLiveData;
  /**
   * Cached response from the last successful load; applyFilter reuses it so that changing the
   * filter does not trigger another request.
   */
  public ServerTestEntity serverTest;
  
  public GameServersViewModel(Application application, String columnId)
  {
    super(application);
    
    this.columnId = columnId;
    dayIndexes = new SparseIntArray();
    apkPositions = new androidx.collection.ArrayMap();
    dayFilter = "";
    filter = "";
    summary = "";
    remark = "";
    // Entry 0 is replaced after each successful load with a label built from the configured test
    // time range.
    dayList = CollectionsKt.arrayListOf(new String[] { "过去7天", "昨天", "今天", "明天", "后续" });
    filterOptions = CollectionsKt.arrayListOf(new String[] { "全部", "公测", "不删档内测", "删档内测" });
    listData = new MutableLiveData();
    resultLiveData = new MutableLiveData();
    finishLiveData = new MutableLiveData();
  }
  
  // Maps each apk's package name to the list positions of the games that contain it
  private final void buildApkIndex(ArrayList<GameServersViewModel.ServerItem> listDat)
  {
    // Cleared first so that positions from an earlier list never survive a rebuild.
    apkPositions.clear();
    int index = 0;
    int len = listDat.size();
    
    // The index counts every row, headers and placeholders included, so stored positions match
    // adapter positions.
    for (; index < len; index++)
    {
      GameEntity localGameEntity = listDat.get(index).getGame();
      if ((localGameEntity == null) || (localGameEntity.getApk().size() == 0)) {
        continue;
      }
      Iterator localIterator = ((Iterable)localGameEntity.getApk()).iterator();
      
      while (localIterator.hasNext())
      {
        ApkEntity localApkEntity = (ApkEntity)localIterator.next();
        // The first component of the apk entity is the map key.
        String aPackage = localApkEntity.component1();
        ArrayList localArrayList = (ArrayList)apkPositions.get(aPackage);
        if (localArrayList == null)
        {
          localArrayList = new ArrayList();
          apkPositions.put(aPackage, localArrayList);
        }
        if (localArrayList != null) {
          // A game carrying the same key twice records its position twice.
          localArrayList.add(Integer.valueOf(index));
        }
      }
    }
  }
  
  public final String getSelectedDay()
  {
    return dayFilter.length() == 0 ? CollectionsKt.first(dayList) : dayFilter;
  }
  
  public final String getFilter()
  {
    return filter;
  }
  
  public final ArrayList<String> getDayList()
  {
    return dayList;
  }
  
  /**
   * Returns the first row of the day whose label matches, or -1 for an unknown label; a known day
   * with no recorded rows yields 0, because SparseIntArray.get returns 0 for missing keys.
   */
  public final int findDayPosition(String day)
  {
    int index = 0;
    Iterator localIterator = dayList.iterator();
    
    while (localIterator.hasNext())
    {
      if (Intrinsics.areEqual((String)localIterator.next(), day)) {
        // Label index 0..4 corresponds to RelativeDay values -2..2; for example, "今天" at index 2
        // looks up TODAY (0).
        if (index == 0) {
          return dayIndexes.get(RelativeDay.PAST_DAY.getValue());
        } else if (index == 1) {
          return dayIndexes.get(RelativeDay.YESTERDAY.getValue());
        } else if (index == 2) {
          return dayIndexes.get(RelativeDay.TODAY.getValue());
        } else if (index == 3) {
          return dayIndexes.get(RelativeDay.TOMORROW.getValue());
        } else if (index == 4) {
          return dayIndexes.get(RelativeDay.UPCOMING_DAY.getValue());
        }
      }
      index++;
    }
    return -1;
  }
  
  /**
   * Maps the row's dayValue back to its dayList label, or to "" when the position has no row or
   * the value lies outside -2..2.
   */
  public final String getDayLabel(int position)
  {
    ArrayList<ServerItem> dataList = (ArrayList)listData.getValue();
    Integer day = null;
    if (dataList != null) {
      ServerItem item = CommonUtilsKt.safelyGetInRelease(dataList, position);
      if (item != null) {
        day = item.getDayValue();
      }
    }
    int value = RelativeDay.PAST_DAY.getValue();
    if ((day == null) || (day.intValue() != value))
    {
      value = RelativeDay.YESTERDAY.getValue();
      if ((day == null) || (day.intValue() != value))
      {
        value = RelativeDay.TODAY.getValue();
        if ((day == null) || (day.intValue() != value))
        {
          value = RelativeDay.TOMORROW.getValue();
          if ((day == null) || (day.intValue() != value))
          {
            value = RelativeDay.UPCOMING_DAY.getValue();
            if ((day != null) && (day.intValue() == value))
            {
              Object localObject = dayList.get(4);
              return (String)localObject;
            }
            return "";
          }
          Object localObject = dayList.get(3);
          return (String)localObject;
        }
        Object localObject = dayList.get(2);
        return (String)localObject;
      }
      Object localObject = dayList.get(1);
      return (String)localObject;
    }
    Object localObject = dayList.get(0);
    return (String)localObject;
  }
  
  public final MutableLiveData<ArrayList<ServerItem>> getListLiveData()
  {
    return listData;
  }
  
  /**
   * Returns the title of the nearest header at or before position, so game and placeholder rows
   * inherit their day heading; a position past the end gets the last header seen.
   */
  public final String getSectionTitle(int position)
  {
    ArrayList dataList = (ArrayList)listData.getValue();
    if (dataList != null)
    {
      int i = 0;
      String title = "";
      Iterator localIterator = ((Iterable)dataList).iterator();
      
      while (localIterator.hasNext())
      {
        ServerItem localServerItem = (ServerItem)localIterator.next();
        if (localServerItem.getTitle() != null) {
          title = localServerItem.getTitle();
          if (title == null) {
            title = "";
          }
        }
        if (i == position) {
          return title;
        }
        i++;
      }
      return title;
    }
    return "";
  }
  
  /**
   * Returns null when nothing has been posted or the position is out of range.
   */
  public final ServerItem getItem(int position)
  {
    ArrayList dataList = (ArrayList)listData.getValue();
    return dataList != null ? (GameServersViewModel.ServerItem)CommonUtilsKt.safelyGetInRelease(dataList, position) : null;
  }
  
  public final MutableLiveData<Boolean> getResultLiveData()
  {
    return resultLiveData;
  }
  
  public final androidx.collection.ArrayMap<String, ArrayList<Integer>> getApkPositions()
  {
    return apkPositions;
  }
  
  public final ServerTestEntity getServerTest()
  {
    return serverTest;
  }
  
  public final String getRemark()
  {
    return remark;
  }
  
  public final String getSummary()
  {
    return summary;
  }
  
  public final ArrayList<String> getFilterOptions()
  {
    return filterOptions;
  }
  
  public final MutableLiveData<Boolean> getFinishLiveData()
  {
    return finishLiveData;
  }
  
  @SuppressLint({"CheckResult"})
  public final void loadServerTest(final String filter)
  {
    // Stored before the request so getFilter reflects the choice immediately.
    this.filter = filter;
    RetrofitManager localObject = RetrofitManager.getInstance(HaloApp.getInstance());
    // The work runs on an io scheduler, and results are published with postValue, which may be
    // called off the main thread.
    localObject.getApi().getServerTestData(columnId, null).subscribeOn(Schedulers.io()).subscribe(new BiResponse<ServerTestEntity>()
    {
      @Override
      public void onSuccess(ServerTestEntity data)
      {
        GameServersViewModel.this.setRemark(data.getRemark());
        GameServersViewModel viewModel = GameServersViewModel.this;
        viewModel.serverTest = data;
        // For example, a test time range of 15 turns the first label into "过去15天", matching the
        // range the server returned.
        viewModel.getDayList().set(0, "过去" + data.getSettings().getTestTimeRange() + "天");
        // The list is built before the LiveData flags are set, so observers of resultLiveData see
        // the rows already queued.
        GameServersViewModel.this.buildList(data, filter);
        GameServersViewModel.this.getResultLiveData().postValue(Boolean.valueOf(true));
        GameServersViewModel.this.getFinishLiveData().postValue(Boolean.valueOf(true));
      }
      
      @Override
      public void onFailure(Exception exception)
      {
        super.onFailure(exception);
        // Failure posts false to both flags; listData keeps whatever it last held.
        GameServersViewModel.this.getResultLiveData().postValue(Boolean.valueOf(false));
        GameServersViewModel.this.getFinishLiveData().postValue(Boolean.valueOf(false));
      }
    });
  }
  
  public final void setRemark(String remark)
  {
    this.remark = remark;
  }
  
  public final void setSummary(String summary)
  {
    this.summary = summary;
  }
  
  /**
   * Flattens each day slice into one header row, its matching game rows and, for an otherwise
   * empty yesterday, today or tomorrow, a placeholder row.
   */
  public final void buildList(ServerTestEntity serverTest, String filter)
  {
    ArrayList list = new ArrayList();
    ArrayList gameList = new ArrayList();
    // Day positions are recomputed from scratch because the rows shift whenever the filter
    // changes.
    dayIndexes.clear();
    int isEmpty = 1;
    
    for (ServerTestEntity.SliceData slice : serverTest.getSliceData())
    {
      // gameList is reused as a per-slice buffer; addAll copies its elements into list, so
      // clearing here drops only the previous slice's buffer.
      gameList.clear();
      // A signed day offset from now: -1 is yesterday and 1 is tomorrow.
      int deltaDays = TimeUtils.INSTANCE.daysUntil(slice.getTestTime());
      String dayLabel;
      // Near days get a relative word plus the weekday, and other days get a full date plus the
      // weekday.
      if ((-1 <= deltaDays) && (1 >= deltaDays))
      {
        String suffix;
        if (deltaDays != -1) {
          if (deltaDays != 0) {
            suffix = "明天";
          } else {
            suffix = "今天";
          }
        } else {
          suffix = "昨天";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("(EEEE)", Locale.CHINA);
        // Test times are in seconds, so they are scaled to milliseconds for the formatter.
        dayLabel = suffix + ' ' + simpleDateFormat.format(Long.valueOf(slice.getTestTime() * 1000L));
      }
      else
      {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd (EEEE)", Locale.CHINA);
        dayLabel = sdf.format(Long.valueOf(slice.getTestTime() * 1000L));
      }
      
      int dayValue;
      // Offsets are clamped to -2..2: for example, -5 becomes PAST_DAY (-2), 4 becomes
      // UPCOMING_DAY (2), and 0 stays TODAY.
      if (deltaDays < RelativeDay.YESTERDAY.getValue()) {
        dayValue = RelativeDay.PAST_DAY.getValue();
      } else if (deltaDays > RelativeDay.TOMORROW.getValue()) {
        dayValue = RelativeDay.UPCOMING_DAY.getValue();
      } else {
        dayValue = deltaDays;
      }
      // Header row for the slice; it carries the day label as its title and no game.
      gameList.add(new ServerItem(dayLabel, null, null, dayValue, false));
      int index = 0;
      
      for (GameEntity localGameEntity : slice.getGameList())
      {
        TestEntity test = localGameEntity.getTest();
        String serverType;
        // The test type, when present, overrides the game's own server type, and the result is
        // written back so the filter compares against it.
        if ((test == null) || ((serverType = test.getType()) == null)) {
          serverType = localGameEntity.getServerType();
        }
        localGameEntity.setServerType(serverType);
        
        // "全部" keeps every game; any other value must equal the server type exactly.
        if ((Intrinsics.areEqual(filter, "全部")) || (Intrinsics.areEqual(localGameEntity.getServerType(), filter)))
        {
          ResponseMapper.removeInactiveApks(localGameEntity);
          // The brief style of every game comes from the column's settings (game_info).
          ServerTestEntity.Settings settings = serverTest.getSettings();
          localGameEntity.setBriefStyle(settings != null ? settings.getGameInfo() : null);
          // Hides the comment count of games whose comments are not shown.
          if (!localGameEntity.getShowComment()) {
            localGameEntity.setCommentCount(0);
          }
          // Sequence is the game's index in the slice's full game list, so filtered-out games
          // still take up numbers.
          localGameEntity.setSequence(index);
          localGameEntity.setTestTime(dayLabel);
          // isLast compares against the slice's unfiltered last index, so it is only set when that
          // final game passes the filter.
          ServerItem item = new ServerItem(null, localGameEntity, null, dayValue, index == CollectionsKt.getLastIndex(slice.getGameList()));
          
          gameList.add(item);
          isEmpty = 0;
        }
        index++;
      }
      
      // A slice is kept when at least one game matched, or always when it falls on yesterday,
      // today or tomorrow.
      if ((gameList.size() > 1) || (Math.abs(deltaDays) <= 1))
      {
        // 999 means no position has been recorded for this day yet
        if (dayIndexes.get(dayValue, 999) == 999) {
          // Several slices can share PAST_DAY or UPCOMING_DAY, so only the earliest slice's
          // position is recorded.
          dayIndexes.put(dayValue, list.size());
        }
        list.addAll(gameList);
        if (gameList.size() == 1) {
          // Only the header was added, so a placeholder row follows it; here deltaDays lies in
          // -1..1 and so equals dayValue.
          list.add(new ServerItem(null, null, "暂无开测游戏", deltaDays, false));
        }
      }
    }
    // When no slice matched any game, the near-day placeholders are dropped too and an empty list
    // is posted.
    if (isEmpty != 0) {
      list.clear();
    }
    // Apk positions are built from the final list, so they match the rows that observers will
    // receive.
    buildApkIndex(list);
    listData.postValue(list);
  }
  
  public final void setDayFilter(String filter)
  {
    dayFilter = filter;
  }
  
  /**
   * Rebuilds from the cached response when there is one and fetches otherwise; the filter field is
   * set in both cases.
   */
  public final void applyFilter(String filter)
  {
    ServerTestEntity localServerTestEntity = serverTest;
    if (localServerTestEntity != null) {
      buildList(localServerTestEntity, filter);
    } else {
      loadServerTest(filter);
    }
    this.filter = filter;
  }
  
  /**
   * Passes the column id into the view model, since the default factory cannot supply constructor
   * arguments.
   */
  public static final class ViewModelFactory
    extends ViewModelProvider.NewInstanceFactory
  {
    private final Application application;
    private final String columnId;
    
    public ViewModelFactory(Application mApplication, String mColumnId)
    {
      application = mApplication;
      columnId = mColumnId;
    }
    
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
      // modelClass is ignored and a GameServersViewModel is always created.
      return (T) new GameServersViewModel(application, columnId);
    }
  }
  
  /**
   * Relative day buckets; the value plus 2 gives the matching index in dayList.
   */
  public static enum RelativeDay
  {
    PAST_DAY(-2),  YESTERDAY(-1),  TODAY(0),  TOMORROW(1),  UPCOMING_DAY(2);
    private final int value;
    
    private RelativeDay(int value)
    {
      this.value = value;
    }
    
    public final int getValue()
    {
      return value;
    }
  }
  
  /**
   * A single list row: a day header when title is set, a game row when game is set, or a
   * placeholder when badge is set; dayValue ties every row to its day.
   */
  public static final class ServerItem
  {
    private String title;
    private GameEntity game;
    private String badge;
    private int dayValue;
    private boolean isLast;
    
    public final GameEntity getGame()
    {
      return game;
    }
    
    public final int getDayValue()
    {
      return dayValue;
    }
    
    public final String getBadge()
    {
      return badge;
    }
    
    public final String getTitle()
    {
      return title;
    }
    
    public final boolean isLast()
    {
      return isLast;
    }
    
    public ServerItem(String title, GameEntity game, String badge, int dayValue, boolean isLast)
    {
      this.title = title;
      this.game = game;
      this.badge = badge;
      this.dayValue = dayValue;
      this.isLast = isLast;
    }
    
    /**
     * Produces an empty row with dayValue 0, the TODAY value.
     */
    public ServerItem()
    {
      this(null, null, null, 0, false);
    }
  }
}
