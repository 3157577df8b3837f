/*
 * Maps layout resource ids to generated binding classes for the data-binding library.
 * getDataBinder first turns the resource id into a local number from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the view's tag equals the expected
 * "layout/<name>_0" string before it builds the matching binding, and it returns null for layouts
 * not in the table. getLayoutId goes the other way, from tag string to resource id, and
 * convertBrIdToString turns BR ids into variable names. The static tables are filled when the
 * class loads and are only read afterwards.
 */
package com.android.apps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

public class DataBinderMapperImpl
  extends DataBinderMapper
{
  private static final int LAYOUT_FRAGMENTNOWPLAYING = 1;
  private static final int LAYOUT_ITEMALBUM = 2;
  private static final int LAYOUT_ITEMQUEUESONG = 3;
  private static final int LAYOUT_ITEMSONG = 4;
  private static final int LAYOUT_LAYOUTPLAYERBOTTOMBAR = 5;
  /**
   * Keys are R.layout resource ids and values are the LAYOUT_* numbers above; a missing key reads
   * as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
  
  static
  {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.apps.R.layout.fragment_now_playing, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.apps.R.layout.item_album, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.apps.R.layout.item_queue_song, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.apps.R.layout.item_song, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.android.apps.R.layout.layout_player_bottom_bar, 5);
  }
  
  @Override
  public java.util.List<DataBinderMapper> collectDependencies()
  {
    java.util.ArrayList<DataBinderMapper> dependencies = new java.util.ArrayList<>(1);
    // The returned list holds exactly one mapper, the one from the data-binding base-adapters
    // library.
    dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return dependencies;
  }
  
  @Override
  public String convertBrIdToString(int brId)
  {
    // Ids outside 0 to 6 give null, because SparseArray.get returns null for a missing key.
    return InnerBrLookup.sKeys.get(brId);
  }
  
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId)
  {
    int localLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it lacks, so any layout not in the table ends here
    // with null rather than an exception.
    if (localLayoutId <= 0) {
      return null;
    }
    Object tag = view.getTag();
    // A null tag throws this generic error before any string comparison; a wrong non-null tag gets
    // the more specific message in the branch below.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (localLayoutId == 1)
    {
      // Only the exact "_0" tag string is accepted, so a view whose tag names a different layout
      // throws instead of getting a binding.
      if (!"layout/fragment_now_playing_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for fragment_now_playing is invalid. Received: " + tag);
      }
      return new com.android.apps.databinding.FragmentNowPlayingBindingImpl(component, view);
    }
    if (localLayoutId == 2)
    {
      if (!"layout/item_album_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_album is invalid. Received: " + tag);
      }
      return new com.android.apps.databinding.ItemAlbumBindingImpl(component, view);
    }
    if (localLayoutId == 3)
    {
      if (!"layout/item_queue_song_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_queue_song is invalid. Received: " + tag);
      }
      return new com.android.apps.databinding.ItemQueueSongBindingImpl(component, view);
    }
    if (localLayoutId == 4)
    {
      if (!"layout/item_song_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
      }
      return new com.android.apps.databinding.ItemSongBindingImpl(component, view);
    }
    if (localLayoutId == 5)
    {
      if (!"layout/layout_player_bottom_bar_0".equals(tag)) {
        throw new IllegalArgumentException("The tag for layout_player_bottom_bar is invalid. Received: " + tag);
      }
      return new com.android.apps.databinding.LayoutPlayerBottomBarBindingImpl(component, view);
    }
    // This line is reached only if the table held a value outside 1 to 5.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag)
  {
    // A null tag returns 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    if (layoutId == null) {
      return 0;
    }
    return layoutId.intValue();
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId)
  {
    // Checks only that the first view of a known layout has a tag; no binding is built, so the
    // method returns null in every case that does not throw.
    if ((views != null) && (views.length != 0) && (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) && (views[0].getTag() == null)) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }
  
  /**
   * Index-to-name table that mirrors the BR constants; for example, key 3 gives "playbackState".
   */
  private static class InnerBrLookup
  {
    static final SparseArray<String> sKeys;
    
    static
    {
      SparseArray<String> keys = new SparseArray<>(8);
      sKeys = keys;
      keys.put(0, "_all");
      keys.put(1, "song");
      keys.put(2, "isPlaying");
      keys.put(3, "playbackState");
      keys.put(4, "viewModel");
      keys.put(5, "realmDownloadItem");
      keys.put(6, "realmAlbum");
    }
  }
  
  /**
   * The reverse of the tag checks in getDataBinder: getLayoutId("layout/item_song_0") returns
   * R.layout.item_song.
   */
  private static class InnerLayoutIdLookup
  {
    static final HashMap<String, Integer> sKeys = new HashMap<>(5);
    
    static
    {
      sKeys.put("layout/fragment_now_playing_0", com.android.apps.R.layout.fragment_now_playing);
      sKeys.put("layout/item_album_0", com.android.apps.R.layout.item_album);
      sKeys.put("layout/item_queue_song_0", com.android.apps.R.layout.item_queue_song);
      sKeys.put("layout/item_song_0", com.android.apps.R.layout.item_song);
      sKeys.put("layout/layout_player_bottom_bar_0", com.android.apps.R.layout.layout_player_bottom_bar);
    }
  }
}
